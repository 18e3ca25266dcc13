/*
 * Owns the SQLite file of teams, chants and top chants, creates the three tables on first open and
 * answers the screens' lookups. The chant queries read only the title column into Chant objects.
 * Top chants join the chant table to get their titles. Each query returns a new list, and every
 * cursor is closed in finally, even when reading throws.
 */
package com.zalmelix.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalmelix.data.model.Chant;
import com.zalmelix.data.model.ChantType;
import com.zalmelix.data.model.Team;
import com.zalmelix.data.model.Topchant;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * The local database of teams, chants and top chants.
 */
public class Query extends SQLiteOpenHelper {

	public Query(Context context) {
		super(context, "zalmelix.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE team (id INTEGER PRIMARY KEY, name TEXT, abbrev TEXT)");
		db.execSQL("CREATE TABLE chant (id INTEGER PRIMARY KEY, teamId INTEGER, title TEXT, type TEXT, releaseDate TEXT)");
		// chantId is the key, so a chant can be a top chant only once. The inner join in
		// listAllTopchantSortedByTopchantDateDesc drops top chants that have no matching chant
		// row.
		db.execSQL("CREATE TABLE topchant (chantId INTEGER PRIMARY KEY, topchantDate TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<Chant> findByTeam(int teamId) {
		// Orders by id, ascending.
		return findByTeam(teamId, "id", Sort.ASCENDING);
	}

	/** field is a column of the chant table. */
	public List<Chant> findByTeam(int teamId, String field, Sort sort) {
		// field is put into the SQL text rather than bound, so it must be a column name. For
		// example, findByTeam(10, "releaseDate", Sort.ASCENDING) runs "... ORDER BY releaseDate
		// ASC" with teamId bound to "10". Any sort value other than ASCENDING gives DESC.
		return listChants("SELECT title FROM chant WHERE teamId = ? ORDER BY " + field + (sort == Sort.ASCENDING ? " ASC" : " DESC"),
				String.valueOf(teamId));
	}

	public List<Chant> findByTeamAndType(int teamId, ChantType type) {
		// The type is matched by enum name, so the column must hold names such as "AWAY".
		// ALL_CATEGORIES matches only rows whose type is literally that name.
		return listChants("SELECT title FROM chant WHERE teamId = ? AND type = ? ORDER BY id", String.valueOf(teamId), type.name());
	}

	public List<Topchant> listAllTopchantSortedByTopchantDateDesc() {
		List<Topchant> topchants = new ArrayList<>();
		Cursor c = getReadableDatabase().rawQuery(
				"SELECT title, topchantDate FROM topchant JOIN chant ON chant.id = topchant.chantId ORDER BY topchantDate DESC", null);
		try {
			while (c.moveToNext()) topchants.add(new Topchant(c.getString(0), c.getString(1)));
		} finally {
			c.close();
		}
		return topchants;
	}

	public Team findTeamById(int id) {
		Cursor c = getReadableDatabase().rawQuery("SELECT abbrev FROM team WHERE id = ?", new String[]{String.valueOf(id)});
		try {
			// Returns null when no row has the id. Only the abbrev column is loaded.
			return c.moveToFirst() ? new Team(c.getString(0)) : null;
		} finally {
			c.close();
		}
	}

	/**
	 * Every caller selects title as the first column, which is read here as column 0.
	 */
	private List<Chant> listChants(String sql, String... args) {
		List<Chant> chants = new ArrayList<>();
		Cursor c = getReadableDatabase().rawQuery(sql, args);
		try {
			while (c.moveToNext()) chants.add(new Chant(c.getString(0)));
		} finally {
			c.close();
		}
		return chants;
	}
}
