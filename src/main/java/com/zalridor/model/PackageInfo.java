/*
 * Getter-only price, time and description of a package. The price is an Integer, so it may be
 * null.
 */
package com.zalridor.model;

public class PackageInfo {
	private Integer price;
	private String time;
	private String desc;

	public Integer getPrice() {
		return price;
	}

	public String getTime() {
		return time;
	}

	public String getDesc() {
		return desc;
	}
}
