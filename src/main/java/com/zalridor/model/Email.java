/*
 * Holds a message's recipient, sender, subject and body. All four are set once by the constructor
 * and exposed only through getters, so an instance never changes.
 */
package com.zalridor.model;

public class Email {
	private String to;
	private String from;
	private String subject;
	private String text;

	public Email(String to, String from, String subject, String text) {
		this.to = to;
		this.from = from;
		this.subject = subject;
		this.text = text;
	}

	public String getTo() {
		return to;
	}

	public String getFrom() {
		return from;
	}

	public String getSubject() {
		return subject;
	}

	public String getText() {
		return text;
	}
}
