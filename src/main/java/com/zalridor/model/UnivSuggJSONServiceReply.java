/*
 * Mutable pair of strings, status and sause, set through the constructor or the setters.
 */
package com.zalridor.model;

public class UnivSuggJSONServiceReply {
	private String status;
	private String sause;
	public String getStatus() {
		return status;
	}
	public String getSause() {
		return sause;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSause(String sause) {
		this.sause = sause;
	}
	public UnivSuggJSONServiceReply(String status, String sause) {
		super();
		this.status = status;
		this.sause = sause;
	}
}
