/*
 * Hosts every screen as a fragment that replaces the content view. The screen is chosen by an
 * index, which comes from the options menu or from fragments through CallBack. Menu item ids are
 * these indexes, so the order of MENU_TITLES must match the cases in newFragment.
 */
package com.zalmelix.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zalmelix.fragment.FragmentBase;
import com.zalmelix.fragment.RecordChantFragment;
import com.zalmelix.fragment.SettingsFragment;
import com.zalmelix.fragment.StaffPicksFragment;
import com.zalmelix.fragment.TeamChantTypePagerFragment;
import com.zalmelix.fragment.TeamNewChantsFragment;
import com.zalmelix.team10.R;

/**
 * Shows one screen at a time, by index: 0 Browse, 1 Record, 2 Settings, 3 Staff picks, 4 New chants.
 */
public class MainActivity extends FragmentActivity implements FragmentBase.CallBack {
	/**
	 * Position i becomes menu item id i, and that id is the screen index.
	 */
	private static final int[] MENU_TITLES = {R.string.menu_browse, R.string.menu_record, R.string.menu_settings,
			R.string.title_staff_picks, R.string.menu_new_chants};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a recreation, the fragment manager restores the screen that was showing, so screen
		// 0 is opened only on a fresh start.
		if (savedInstanceState == null) onSelectFragment(0);
	}

	@Override
	public void onSelectFragment(int index) {
		// commit runs later, on the main looper, so the new fragment is in place only after the
		// looper has run; the tests idle the looper for this reason.
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, newFragment(index)).commit();
	}

	private Fragment newFragment(int index) {
		switch (index) {
			case 1: return new RecordChantFragment();
			case 2: return new SettingsFragment();
			case 3: return new StaffPicksFragment();
			case 4: return new TeamNewChantsFragment();
			// Index 0 and any id not listed open the browse pager.
			default: return new TeamChantTypePagerFragment();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for (int i = 0; i < MENU_TITLES.length; i++) {
			menu.add(Menu.NONE, i, i, MENU_TITLES[i]);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// onCreateOptionsMenu gave each item its index as its id, so the id can be passed straight
		// through.
		onSelectFragment(item.getItemId());
		return true;
	}
}
