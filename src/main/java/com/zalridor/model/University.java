/*
 * A university whose link is read through getUrl and whose name is read through toString.
 */
package com.zalridor.model;

public class University {
	private String name;
	private String url;

	public String getUrl() {
		return url;
	}

	/** The name is what a row of the suggestions list shows. */
	@Override
	public String toString() {
		return name;
	}
}
