/*
 * listAllTopchantSortedByTopchantDateDesc builds these from joined rows; StaffPicksAdapter shows
 * the date as the second line.
 */
package com.zalmelix.data.model;

/**
 * A chant with the date it became a top chant.
 */
public class Topchant extends Chant {
	private final String mTopchantDate;

	public Topchant(String title, String topchantDate) {
		super(title);
		mTopchantDate = topchantDate;
	}

	public String getTopchantDate() {
		return mTopchantDate;
	}
}
