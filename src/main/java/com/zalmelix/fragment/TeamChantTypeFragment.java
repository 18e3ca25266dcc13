/*
 * Shows one page of team 10's chants, limited to the ChantType in the "category" argument, or
 * every chant of the team for ALL_CATEGORIES. TeamChantTypePagerFragment supplies the arguments
 * when it builds each page.
 */
package com.zalmelix.fragment;

import android.os.Bundle;

import com.zalmelix.data.model.Chant;
import com.zalmelix.data.model.ChantType;
import com.zalmelix.team10.R;

import java.util.List;

public class TeamChantTypeFragment extends BrowseFragmentBase {
	private ChantType mCategory;
	private int mInitialSilhouette;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments are required; a fragment created without them throws NullPointerException
		// here.
		Bundle args = getArguments();
		mCategory = (ChantType) args.getSerializable("category");
		mInitialSilhouette = args.getInt("initial_silhouette");

		super.onCreate(savedInstanceState);
	}

	@Override
	public List<Chant> getChantList() {
		// ALL_CATEGORIES is not a real type filter, so it falls back to the unfiltered team query.
		if (mCategory == ChantType.ALL_CATEGORIES) {
			return query.findByTeam(10);
		}
		return query.findByTeamAndType(10, mCategory);
	}

	@Override
	protected String getMessageEmptyText() {
		return getString(R.string.message_no_team_chants_in_category);
	}

	@Override
	public boolean isWholeListFreePlay() {
		return false;
	}

	@Override
	public String getPlaylistTitle() {
		return getString(R.string.menu_browse);
	}
}
