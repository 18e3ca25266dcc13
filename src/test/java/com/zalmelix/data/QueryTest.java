/*
 * Checks the state after the app's first start under Robolectric: the sync time is set, and the
 * queries return rows loaded from assets/chants.txt. Robolectric creates ZalmeLixApp for each
 * test, so every test starts from a newly filled database.
 */
package com.zalmelix.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalmelix.ZalmeLixApp;
import com.zalmelix.data.model.Browsable;
import com.zalmelix.data.model.ChantType;

import io.realm.Sort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The database as the app fills it on a first start from assets/chants.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {
	/**
	 * Read in the field initializer, after Robolectric has already created the application for
	 * this test.
	 */
	private final Query query = ZalmeLixApp.getQuery();

	@Test
	public void firstStartFillsTheDatabaseAndSetsTheSyncTime() {
		assertTrue(ZalmeLixApp.getLocalStorage().getTeamChantsSyncedTime() > 0);
		// This is releaseDate order, which differs from the order of the Browse tab in
		// MainActivityTest.
		assertEquals(Arrays.asList("Oh Team Ten", "Captain Song", "We Are Ten"), titles(query.findByTeam(10, "releaseDate", Sort.ASCENDING)));
		assertEquals(Arrays.asList("Rovers Forever"), titles(query.findByTeamAndType(11, ChantType.AWAY)));
		assertEquals("ROV", query.findTeamById(11).getAbbrev());
		// No team has id 12, so findTeamById returns null instead of throwing.
		assertNull(query.findTeamById(12));
	}

	private static List<String> titles(List<? extends Browsable> chants) {
		List<String> titles = new ArrayList<>();
		for (Browsable chant : chants) titles.add(chant.getTitle());
		return titles;
	}
}
