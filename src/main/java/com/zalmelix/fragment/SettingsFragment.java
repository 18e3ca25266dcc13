/*
 * Settings screen. When its view is made, it loads four alert check boxes and an account field
 * from LocalStorage, and it writes them back only when Save is pressed, so leaving without saving
 * discards edits. It also shows the installed version name. The views are bound by FragmentBase's
 * ButterKnife call, which must run before the fields are read.
 */
package com.zalmelix.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmelix.ZalmeLixApp;
import com.zalmelix.data.LocalStorage;
import com.zalmelix.team10.R;

public class SettingsFragment extends FragmentBase {

	/**
	 * The bound fields are not private because ButterKnife cannot set private fields; the tests
	 * also read them directly.
	 */
	@BindView(R.id.cbBlogAlerts)
	CheckBox cbBlogAlerts;
	@BindView(R.id.cbMyTeamChantAlerts)
	CheckBox cbMyTeamChantAlerts;
	@BindView(R.id.cbNewsAlerts)
	CheckBox cbNewsAlerts;
	@BindView(R.id.cbStaffPicksAlerts)
	CheckBox cbStaffPicksAlerts;
	@BindView(R.id.etAccount)
	EditText etAccount;
	@BindView(R.id.settings_appversion)
	TextView tvAppVersion;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// With no parent given, the root's layout parameters from the XML are dropped; the
		// fragment manager adds the view to its container itself.
		return inflater.inflate(R.layout.fragment_settings, null);
	}

	@Override
	public void onStart() {
		super.onStart();
		getActivity().setTitle(R.string.menu_settings);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// super runs ButterKnife.bind, so the check box and text fields are set from here on.
		super.onViewCreated(view, savedInstanceState);
		LocalStorage storage = ZalmeLixApp.getLocalStorage();
		// Each alert choice is stored under its check box's id name.
		for (CheckBox alert : alerts()) {
			// Renaming a check box id in the layout changes its key, so that box's stored choice
			// is lost and reads false.
			alert.setChecked(storage.isAlertOn(getResources().getResourceEntryName(alert.getId())));
		}
		etAccount.setText(storage.getAccount());
		try {
			String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
			tvAppVersion.setText(getString(R.string.settings_version, versionName));
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package is not found, the version line is left blank.
			tvAppVersion.setText(null);
		}
	}

	@OnClick(R.id.btnSave)
	void save() {
		LocalStorage storage = ZalmeLixApp.getLocalStorage();
		for (CheckBox alert : alerts()) {
			// Uses the same id-name keys as the read in onViewCreated, so both loops must go over
			// the same boxes from alerts().
			storage.setAlertOn(getResources().getResourceEntryName(alert.getId()), alert.isChecked());
		}
		storage.setAccount(etAccount.getText().toString());
	}

	private CheckBox[] alerts() {
		// The order does not matter, because both loops key each box by its id name.
		return new CheckBox[]{cbBlogAlerts, cbMyTeamChantAlerts, cbNewsAlerts, cbStaffPicksAlerts};
	}
}
