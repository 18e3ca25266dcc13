/*
 * Shared fragment base. It gives subclasses the Query object and, when the host activity
 * implements CallBack, a way to switch screens. It binds ButterKnife views once the view exists
 * and unbinds them when the view is destroyed.
 */
package com.zalmelix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalmelix.ZalmeLixApp;
import com.zalmelix.data.Query;

public class FragmentBase extends Fragment {

	/** The host activity: shows the screen of the given index. */
	public interface CallBack {
		void onSelectFragment(int index);
	}

	/**
	 * Read when the fragment is constructed, so the application's onCreate must already have run.
	 */
	protected Query query = ZalmeLixApp.getQuery();

	protected CallBack callBack;

	private Unbinder unbinder;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// callBack stays null for a host that does not implement CallBack.
		if (context instanceof CallBack) callBack = (CallBack) context;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// unbinder is set only in onViewCreated, so a subclass that skips super there makes this
		// call throw.
		unbinder.unbind();
	}
}
