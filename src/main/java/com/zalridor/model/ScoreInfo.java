/*
 * Holds one applicant's test scores and background answers along with the requested suggestion
 * type. All fields are boxed or String types, so any of them may be null when it has not been
 * filled in.
 */
package com.zalridor.model;

public class ScoreInfo {
	private Integer verbal;
	private Integer quant;
	private Double awa;
	private Integer toefl;
	private Double ilets;
	private String ug;
	private String jobex;
	private String paper;
	private String suggType;
	
	/**
	 * The nine arguments are positional and several share a type, so swapping two of them, for
	 * example verbal and quant or ug and jobex, still compiles. Keep the argument order in line
	 * with the field order.
	 */
	public ScoreInfo(Integer verbal, Integer quant, Double awa, Integer toefl,
			Double ilets, String ug, String jobex, String paper, String suggType) {
		super();
		this.verbal = verbal;
		this.quant = quant;
		this.awa = awa;
		this.toefl = toefl;
		this.ilets = ilets;
		this.ug = ug;
		this.jobex = jobex;
		this.paper = paper;
		this.suggType = suggType;
	}
	public Double getAwa() {
		return awa;
	}
	public void setAwa(Double awa) {
		this.awa = awa;
	}
	public String getSuggType() {
		return suggType;
	}
	public void setSuggType(String suggType) {
		this.suggType = suggType;
	}
	public void setVerbal(Integer verbal) {
		this.verbal = verbal;
	}
	public void setQuant(Integer quant) {
		this.quant = quant;
	}
	public void setToefl(Integer toefl) {
		this.toefl = toefl;
	}
	public void setIlets(Double ilets) {
		this.ilets = ilets;
	}
	public void setUg(String ug) {
		this.ug = ug;
	}
	public void setJobex(String jobex) {
		this.jobex = jobex;
	}
	public void setPaper(String paper) {
		this.paper = paper;
	}
	public String getPaper() {
		return paper;
	}
	public String getJobex() {
		return jobex;
	}
	public String getUg() {
		return ug;
	}
	public Double getIlets() {
		return ilets;
	}
	public Integer getToefl() {
		return toefl;
	}
	public Integer getQuant() {
		return quant;
	}
	public Integer getVerbal() {
		return verbal;
	}
	/**
	 * The output covers seven fields; awa and suggType are not included, so log lines built from
	 * it will not show them.
	 */
	@Override
	public String toString() {
		return "ScoreInfo{" +
				"verbal=" + verbal +
				", quant=" + quant +
				", toefl=" + toefl +
				", ilets=" + ilets +
				", ug='" + ug + '\'' +
				", jobex='" + jobex + '\'' +
				", paper='" + paper + '\'' +
				'}';
	}
	
}
