/*
 * Mutable bean for settings returned by the backend: a version, a token, an email on/off flag and
 * one PackageInfo each for admission, SOP, reco and visa. Of these, only isEmailEnable is read by
 * the code shown here, in EmailService.sendEmail.
 */
package com.zalridor.model;

public class InitialServiceResp {
	private String version;
	private String token;
	/**
	 * This is a boxed Boolean so a missing value stays null; EmailService sends mail when it is
	 * null or true and skips sending only when it is false.
	 */
	private Boolean isEmailEnable;
	private PackageInfo admission;
	private PackageInfo sop;
	private PackageInfo reco;
	private PackageInfo visa;
	
	public Boolean getIsEmailEnable() {
		return isEmailEnable;
	}

	public void setIsEmailEnable(Boolean isEmailEnable) {
		this.isEmailEnable = isEmailEnable;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public PackageInfo getAdmission() {
		return admission;
	}

	public void setAdmission(PackageInfo admission) {
		this.admission = admission;
	}

	public PackageInfo getSop() {
		return sop;
	}

	public void setSop(PackageInfo sop) {
		this.sop = sop;
	}

	public PackageInfo getReco() {
		return reco;
	}

	public void setReco(PackageInfo reco) {
		this.reco = reco;
	}

	public PackageInfo getVisa() {
		return visa;
	}

	public void setVisa(PackageInfo visa) {
		this.visa = visa;
	}

}
