/*
 * Carries a counselling request's contact details, a ScoreInfo, university names and SOP text, all
 * set only by the constructor. Only the e-mail can be read, and CounsellingTest checks it on
 * DataModel.counsellInfo.
 */
package com.zalridor.model;

import java.util.List;

public class CounsellInfo {
	private String name;
	private String email;
	private String phone;
	private ScoreInfo scoreInfo;
	private List<String> universityNames;
	private String sop;

	public CounsellInfo(String name, String email, String phone, ScoreInfo scoreInfo,
			List<String> universityNames, String sop) {
		this.name = name;
		this.email = email;
		this.phone = phone;
		this.scoreInfo = scoreInfo;
		this.universityNames = universityNames;
		this.sop = sop;
	}

	public String getEmail() {
		return email;
	}
}
