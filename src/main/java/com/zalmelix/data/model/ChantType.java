/*
 * Chant categories whose order of declaration is the position of their tab, so reordering the
 * constants moves the tabs. Each also carries the string resource for its tab title.
 */
package com.zalmelix.data.model;

import com.zalmelix.team10.R;

/**
 * The categories of chants, in tab order.
 */
public enum ChantType {
	ALL_CATEGORIES(R.string.chant_type_all_categories),
	CLASSIC(R.string.chant_type_classic),
	PLAYER(R.string.chant_type_player),
	AWAY(R.string.chant_type_away);

	private final int mResId;

	ChantType(int resId) {
		mResId = resId;
	}

	/** The position of the category's tab. */
	public int getIndex() {
		return ordinal();
	}

	/** The title of the category's tab. */
	public int getResId() {
		return mResId;
	}
}
