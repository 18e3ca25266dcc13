/*
 * An immutable chant that holds only the title the queries load.
 */
package com.zalmelix.data.model;

public class Chant implements Browsable {
	private final String mTitle;

	public Chant(String title) {
		mTitle = title;
	}

	@Override
	public String getTitle() {
		return mTitle;
	}
}
