/*
 * Mutable bean of lookup tables. Each table maps an input value, such as an undergraduate
 * category, a verbal or quant score, a TOEFL or ILETS score, job experience or papers, to a
 * number. gradeUnivsMap groups University lists under integer keys. Every map starts null until
 * its setter is called.
 */
package com.zalridor.model;

import java.util.ArrayList;
import java.util.Map;

public class Maps  {
	/**
	 * Unlike the other maps, this field has package-private access, so classes in
	 * com.zalridor.model can read and write it directly without the accessors.
	 */
	Map<Integer, ArrayList<University>> gradeUnivsMap;
	
	public Map<Integer, ArrayList<University>> getGradeUnivsMap() {
		return gradeUnivsMap;
	}
	public void setGradeUnivsMap(
			Map<Integer, ArrayList<University>> gradeUnivsMap) {
		this.gradeUnivsMap = gradeUnivsMap;
	}
	private Map<String, Integer> ug;	
	/**
	 * Verbal and quant scores map to Float values, while the other tables map to Integer values.
	 */
	private Map<Integer, Float> verbal;
	private Map<Integer, Float> qunat;
	private Map<Integer, Integer> toelf;
	/**
	 * Lookups with a Double key need an exactly equal value. A key of 7.5 is found by 7.5, but a
	 * computed value such as 0.1 + 0.2 will not match a stored 0.3.
	 */
	private Map<Double, Integer> ilets;
	private Map<String, Integer> jobex;
	private Map<String, Integer> paper;
	public Map<String, Integer> getUg() {
		return ug;
	}
	public void setUg(Map<String, Integer> ug) {
		this.ug = ug;
	}
	public Map<Integer, Float> getVerbal() {
		return verbal;
	}
	public void setVerbal(Map<Integer, Float> verbal) {
		this.verbal = verbal;
	}
	public Map<Integer, Float> getQunat() {
		return qunat;
	}
	public void setQunat(Map<Integer, Float> qunat) {
		this.qunat = qunat;
	}
	public Map<Integer, Integer> getToelf() {
		return toelf;
	}
	public void setToelf(Map<Integer, Integer> toelf) {
		this.toelf = toelf;
	}
	public Map<Double, Integer> getIlets() {
		return ilets;
	}
	public void setIlets(Map<Double, Integer> ilets) {
		this.ilets = ilets;
	}
	public Map<String, Integer> getJobex() {
		return jobex;
	}
	public void setJobex(Map<String, Integer> jobex) {
		this.jobex = jobex;
	}
	public Map<String, Integer> getPaper() {
		return paper;
	}
	public void setPaper(Map<String, Integer> paper) {
		this.paper = paper;
	}
	
	
}
