/*
 * Keeps small settings in a private SharedPreferences file: the time the team chants were synced,
 * one boolean per alert under a key the caller chooses, and the account text. Writes use apply, so
 * they show at once in memory and reach disk in the background.
 */
package com.zalmelix.data;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalStorage {
	private static final String TEAM_CHANTS_SYNCED_TIME = "team_chants_synced_time";
	private static final String ACCOUNT = "account";

	private final SharedPreferences mPrefs;

	public LocalStorage(Context context) {
		mPrefs = context.getSharedPreferences("local_storage", Context.MODE_PRIVATE);
	}

	/** 0 while the team chants were never synced. */
	public long getTeamChantsSyncedTime() {
		return mPrefs.getLong(TEAM_CHANTS_SYNCED_TIME, 0);
	}

	public void setTeamChantsSyncedTime(long time) {
		mPrefs.edit().putLong(TEAM_CHANTS_SYNCED_TIME, time).apply();
	}

	public boolean isAlertOn(String alert) {
		// An alert that was never saved reads as false.
		return mPrefs.getBoolean(alert, false);
	}

	public void setAlertOn(String alert, boolean on) {
		mPrefs.edit().putBoolean(alert, on).apply();
	}

	public String getAccount() {
		// An account that was never saved reads as an empty string.
		return mPrefs.getString(ACCOUNT, "");
	}

	public void setAccount(String account) {
		mPrefs.edit().putString(ACCOUNT, account).apply();
	}
}
