/*
 * Lists team 10's chants with the newest release date first, and titles the playlist with the
 * team's abbreviation. When the base class reports empty data, TeamNoChantsFragment takes this
 * fragment's place in its container.
 */
package com.zalmelix.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.zalmelix.data.model.Chant;
import com.zalmelix.team10.R;

import io.realm.Sort;

import java.util.List;

@SuppressLint("StringFormatInvalid")
public class TeamNewChantsFragment extends BrowseFragmentBase {


	@Override
	public boolean isWholeListFreePlay() {
		return false;
	}

	@Override
	protected void onDataEmpty() {
		FragmentTransaction tr = getFragmentManager().beginTransaction();
		// The container id is taken from this view's parent, so the view must sit directly inside
		// the container the fragment was added to.
		tr.replace(((ViewGroup)getView().getParent()).getId(), TeamNoChantsFragment.instantiate(getActivity(), TeamNoChantsFragment.class.getName()));
		// commitAllowingStateLoss lets the swap run even after state was saved, but then the swap
		// is not restored with that state.
		tr.commitAllowingStateLoss();
	}

	@Override
	public List<Chant> getChantList() {
		return query.findByTeam(10, "releaseDate", Sort.DESCENDING);
	}

	@Override
	public String getPlaylistTitle() {
		// findTeamById(10) must return a team, or getAbbrev() throws NullPointerException.
		return  getString(R.string.title_team_new_chants, query.findTeamById(10).getAbbrev());
	}
}
