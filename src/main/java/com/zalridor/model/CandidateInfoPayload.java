/*
 * Carries an e-mail, a text and a counselling type. They are set only by the constructor, and no
 * getter reads them.
 */
package com.zalridor.model;

public class CandidateInfoPayload {
	private String email;
	private String text;
	private String counsellingType;

	public CandidateInfoPayload(String email, String text, String counsellingType) {
		this.email = email;
		this.text = text;
		this.counsellingType = counsellingType;
	}
}
