/*
 * Base for list screens. Subclasses supply the chants and the title through ChantList and may
 * replace the adapter or the empty-list handling. The list is copied once in onCreate, so database
 * changes appear only in a new fragment. onViewCreated then either binds the adapter or calls
 * onDataEmpty, and onStart sets the activity title from getPlaylistTitle.
 */
package com.zalmelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmelix.adapter.ChantsAdapterBase;
import com.zalmelix.data.model.Browsable;
import com.zalmelix.interf.ChantList;
import com.zalmelix.team10.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that lists the chants of getChantList().
 */
public abstract class BrowseFragmentBase extends FragmentBase implements ChantList {
	/**
	 * A copy typed as List<Browsable>, which the adapter needs, taken from the wildcard list that
	 * getChantList returns.
	 */
	private List<Browsable> mChants;

	public abstract boolean isWholeListFreePlay();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mChants = new ArrayList<Browsable>(getChantList());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_browse, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// super binds the ButterKnife views before either branch below runs.
		super.onViewCreated(view, savedInstanceState);
		// Runs once the view is in its container, so onDataEmpty may replace this fragment there.
		if (mChants.isEmpty()) {
			onDataEmpty();
		} else {
			((ListView) view.findViewById(R.id.list)).setAdapter(getChantsAdapter(mChants));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		getActivity().setTitle(getPlaylistTitle());
	}

	protected ChantsAdapterBase getChantsAdapter(List<Browsable> chantList) {
		return new ChantsAdapterBase(getActivity(), chantList);
	}

	protected void onDataEmpty() {
		// getView() is already set when onViewCreated calls this, so the message view of
		// fragment_browse can be found. The list keeps no adapter.
		TextView message = getView().findViewById(R.id.message_empty);
		message.setText(getMessageEmptyText());
		message.setVisibility(View.VISIBLE);
	}

	protected String getMessageEmptyText() {
		// Subclasses override this to change the empty-list text that onDataEmpty shows.
		return getString(R.string.message_no_chants);
	}
}
