/*
 * Sets up shared objects once per process: logging, analytics, the preferences store and the chant
 * database, which other classes read through the static getters. On a first start, marked by a
 * stored sync time of zero, it loads rows from assets/chants.txt into the database in one
 * transaction and then stores the current time, so later starts skip the load. If reading the file
 * fails, the exception goes to Crashlytics and the sync time stays zero, so the next start tries
 * the load again.
 */
package com.zalmelix;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.zalmelix.data.LocalStorage;
import com.zalmelix.data.Query;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collections;

import timber.log.Timber;

public class ZalmeLixApp extends Application {
	/**
	 * These fields stay null until onCreate runs, and field initializers such as
	 * FragmentBase.query read them, so nothing may use them before the application is created.
	 */
	private static Analytics sAnalytics;
	private static LocalStorage sLocalStorage;
	private static Query sQuery;

	@Override
	public void onCreate() {
		super.onCreate();
		Timber.plant(new Timber.DebugTree());
		sAnalytics = new Analytics();
		sLocalStorage = new LocalStorage(this);
		sQuery = new Query(this);
		// On a first start the local database is filled from the chant data shipped in assets.
		if (sLocalStorage.getTeamChantsSyncedTime() == 0) {
			try {
				fillDatabase();
				sLocalStorage.setTeamChantsSyncedTime(System.currentTimeMillis());
			} catch (IOException e) {
				Crashlytics.logException(e);
			}
		}
	}

	/**
	 * Each line of assets/chants.txt is a row: the table's name, then its values in column order,
	 * separated by ';'.
	 */
	private void fillDatabase() throws IOException {
		SQLiteDatabase db = sQuery.getWritableDatabase();
		BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open("chants.txt"), "UTF-8"));
		db.beginTransaction();
		try {
			for (String line; (line = in.readLine()) != null; ) {
				// Each line becomes one INSERT with one '?' per value: for example, "team;1;A;B"
				// gives "INSERT INTO team VALUES (?,?,?)" bound to 1, A and B. split drops
				// trailing empty strings, so a line ending in ';' binds fewer values.
				String[] row = line.split(";");
				String[] values = Arrays.copyOfRange(row, 1, row.length);
				db.execSQL("INSERT INTO " + row[0] + " VALUES (" + TextUtils.join(",", Collections.nCopies(values.length, "?")) + ")", values);
			}
			// Without this call, endTransaction rolls back every insert. An IOException part-way
			// through the file therefore leaves the tables empty rather than half-filled.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// The reader is closed on both the success path and the failure path.
			in.close();
		}
	}

	public static Analytics getAnalytics() {
		return sAnalytics;
	}

	public static LocalStorage getLocalStorage() {
		return sLocalStorage;
	}

	public static Query getQuery() {
		return sQuery;
	}
}
