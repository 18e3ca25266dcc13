/*
 * An immutable team that holds only the abbreviation findTeamById loads.
 */
package com.zalmelix.data.model;

public class Team {
	private final String mAbbrev;

	public Team(String abbrev) {
		mAbbrev = abbrev;
	}

	public String getAbbrev() {
		return mAbbrev;
	}
}
