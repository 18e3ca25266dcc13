/*
 * Robolectric tests that drive MainActivity through its menu and check each screen against the
 * data loaded from assets on first start. The helpers open a screen by menu index and idle the
 * main looper so that queued fragment transactions and posted work run; they then read rows,
 * visible texts and tabs from the resulting views. Tests change the database or preferences only
 * after their other checks, since each test starts from a newly filled app. The recording tests
 * write the output file themselves, and MonoOnlyAudioRecord makes AudioRecord offer mono only.
 */
package com.zalmelix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmelix.ZalmeLixApp;
import com.zalmelix.data.model.ChantType;
import com.zalmelix.team10.R;
import com.zalmelix.ui.MainActivity;
import com.zalmelix.ui.submit.ReviewAndSubmitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each job run from MainActivity, on the data that the app ships. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * setupActivity takes the activity through create, start and resume, so the browse screen
	 * chosen in onCreate is already attached when each test begins.
	 */
	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	/** The app's start: prints the title and texts of each screen that the menu opens. */
	@Test
	public void startsOnBrowseAndMenuOpensEveryScreen() {
		// RoboMenu collects the items MainActivity adds, so their count and titles can be compared
		// with the screens.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		Class<?>[] screens = {TeamChantTypePagerFragment.class, RecordChantFragment.class, SettingsFragment.class,
				StaffPicksFragment.class, TeamNewChantsFragment.class};
		assertEquals(screens.length, menu.size());
		for (int i = 0; i < screens.length; i++) {
			// Screen 0 is already showing from the start; each other screen is opened by clicking
			// menu item i, whose id is i.
			Fragment screen = i == 0 ? content() : open(i);
			assertEquals(screens[i], screen.getClass());
			// The texts are printed rather than asserted, so each screen's wording can be read in
			// the test log.
			System.out.println("== " + menu.getItem(i).getTitle() + " | title: " + activity.getTitle() + texts(screen.getView()));
		}
	}

	@Test
	public void browseHasATabPerCategoryListingTeamChants() {
		TeamChantTypePagerFragment browse = (TeamChantTypePagerFragment) content();
		List<String> tabs = new ArrayList<>();
		// Each title is looked up by its type's ordinal, so the titles come out in enum order.
		for (ChantType type : ChantType.values()) tabs.add(pager(browse).getAdapter().getPageTitle(type.getIndex()).toString());
		assertEquals(Arrays.asList("ALL", "CLASSICS", "PLAYERS", "AWAY DAYS"), tabs);
		// The ALL and CLASSIC tabs list only team 10's chants, in an order different from the
		// releaseDate order that QueryTest checks.
		assertEquals(Arrays.asList("Oh Team Ten", "We Are Ten", "Captain Song"), rows(tab(browse, ChantType.ALL_CATEGORIES), android.R.id.text1));
		assertEquals(Arrays.asList("Oh Team Ten", "We Are Ten"), rows(tab(browse, ChantType.CLASSIC), android.R.id.text1));
		assertFalse(((BrowseFragmentBase) tab(browse, ChantType.CLASSIC)).isWholeListFreePlay());
		// The one AWAY chant is another team's.
		assertTrue(tab(browse, ChantType.AWAY) instanceof TeamNoChantsFragment);

		// A category_name argument that holds an enum name chooses the tab the pager starts on.
		// commitNow attaches the fragment at once, so getCurrentItem can be read straight away.
		Bundle args = new Bundle();
		args.putString("category_name", "PLAYER");
		browse = new TeamChantTypePagerFragment();
		browse.setArguments(args);
		activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, browse).commitNow();
		assertEquals(ChantType.PLAYER.getIndex(), pager(browse).getCurrentItem());
	}

	@Test
	public void newChantsListNewestFirstOrSwapForNoChantsPage() {
		BrowseFragmentBase newChants = (BrowseFragmentBase) open(4);
		// Screen 4 lists team 10's chants newest first; its title comes from the activity after
		// onStart.
		assertEquals(Arrays.asList("We Are Ten", "Captain Song", "Oh Team Ten"), rows(newChants, android.R.id.text1));
		assertEquals("New T10 chants", activity.getTitle());
		assertFalse(newChants.isWholeListFreePlay());

		// After team 10's chants are deleted, a new-chants screen opened afresh replaces itself
		// with the no-chants page instead of showing an empty list.
		ZalmeLixApp.getQuery().getWritableDatabase().delete("chant", "teamId = 10", null);
		assertTrue(open(4) instanceof TeamNoChantsFragment);
	}

	@Test
	public void staffPicksListTopChantsNewestFirstOrTheEmptyMessage() {
		BrowseFragmentBase staffPicks = (BrowseFragmentBase) open(3);
		// Top chants are sorted by topchantDate, newest first, and may belong to other teams;
		// StaffPicksAdapter puts the dates in text2.
		assertEquals(Arrays.asList("Captain Song", "Rovers Forever", "We Are Ten"), rows(staffPicks, android.R.id.text1));
		assertEquals(Arrays.asList("2026-12-01", "2026-11-20", "2026-11-02"), rows(staffPicks, android.R.id.text2));
		assertEquals("Staff picks", activity.getTitle());
		// Unlike the browse tab and the new-chants list, staff picks report the whole list as free
		// play.
		assertTrue(staffPicks.isWholeListFreePlay());

		ZalmeLixApp.getQuery().getWritableDatabase().delete("topchant", null, null);
		// texts puts "\n   " before each visible text, so this string means the empty message is
		// the only visible text on the reopened screen.
		assertEquals("\n   No chants here yet.", texts(open(3).getView()));
	}

	@Test
	public void noChantsPageButtonsOpenScreensAndSpinnerShowsUntilSynced() {
		// Each button on the AWAY tab's no-chants page must open the screen at the same position
		// in screens.
		int[] buttons = {R.id.button_record, R.id.button_cod, R.id.button_new_chants};
		Class<?>[] screens = {RecordChantFragment.class, StaffPicksFragment.class, TeamNewChantsFragment.class};
		for (int i = 0; i < buttons.length; i++) {
			// Browse is reopened on each pass, because the previous click replaced it.
			View page = tab((TeamChantTypePagerFragment) open(0), ChantType.AWAY).getView();
			assertEquals(View.VISIBLE, page.findViewById(R.id.no_chants_info_wrapper).getVisibility());
			assertEquals(View.GONE, page.findViewById(R.id.no_chants_progress).getVisibility());
			page.findViewById(buttons[i]).performClick();
			// Idling runs the fragment replacement that the click committed.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(screens[i], content().getClass());
		}
		// With the sync time back at 0, the page shows the progress spinner and hides the info and
		// buttons.
		ZalmeLixApp.getLocalStorage().setTeamChantsSyncedTime(0);
		View page = tab((TeamChantTypePagerFragment) open(0), ChantType.AWAY).getView();
		assertEquals(View.GONE, page.findViewById(R.id.no_chants_info_wrapper).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.no_chants_progress).getVisibility());
	}

	/** Robolectric's MediaRecorder writes no file: the test writes what the phone's would have. */
	@Test
	public void recordAsksThenRecordsAndAt10kBOpensReview() throws IOException {
		RecordChantFragment record = (RecordChantFragment) open(1);
		// The first click asks for RECORD_AUDIO; answer then delivers the result by calling
		// onRequestPermissionsResult directly.
		record.getView().findViewById(R.id.record_button).performClick();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
		answer(request, PackageManager.PERMISSION_GRANTED);
		assertTrue(texts(record.getView()).contains("Press to stop"));
		// The output file is placed in the app's external files directory.
		assertTrue(record.mOutputFilePath.startsWith(activity.getExternalFilesDir(null).getPath()));
		// Advancing the clock 3.1 s lets the timer pass three seconds, which the screen shows as
		// 00:03.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
		assertTrue(texts(record.getView()).contains("00:03"));

		// 10239 bytes is one short of 10 × 1024 = 10240, so stopping opens no review screen; at
		// 10240 bytes the next stop does open it.
		write(record, 10239);
		record.getView().findViewById(R.id.record_button).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		write(record, 10240);
		record.getView().findViewById(R.id.record_button).performClick();
		assertReviewOpened(record);
	}

	/** A phone whose microphone takes mono only: the recorder falls back to one channel. */
	@Implements(AudioRecord.class)
	public static class MonoOnlyAudioRecord {
		@Implementation
		protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
			// Any channels argument other than 1 reports ERROR_BAD_VALUE, so only the mono buffer
			// size of 4096 is available.
			return channels == 1 ? 4096 : AudioRecord.ERROR_BAD_VALUE;
		}
	}

	@Test
	@Config(shadows = MonoOnlyAudioRecord.class)
	public void recordDenialDoesNothingAutostartRecordsAndLeavingOrTheLimitHandsTheFileOn() throws IOException {
		RecordChantFragment record = (RecordChantFragment) open(1);
		record.getView().findViewById(R.id.record_button).performClick();
		answer(shadowOf(activity).getLastRequestedPermission(), PackageManager.PERMISSION_DENIED);
		// A denied permission leaves no output path, so nothing was recorded.
		assertNull(record.mOutputFilePath);

		Bundle args = new Bundle();
		args.putBoolean("autostart", true);
		// Runs twice: pass 0 lets the recording reach its limit, and pass 1 leaves by opening
		// browse. Both passes must open review with the file.
		for (int leave = 0; leave < 2; leave++) {
			record = new RecordChantFragment();
			record.setArguments(args);
			// commitNow attaches the fragment at once, and the autostart argument starts recording
			// without a click, so the output path is already set for write.
			activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, record).commitNow();
			write(record, 10240);
			// The recorder stops at 300 s, and so must the timer.
			if (leave == 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
			else open(0);
			assertReviewOpened(record);
		}
	}

	@Test
	public void settingsSaveStoresChoicesThatANewScreenShows() {
		SettingsFragment settings = (SettingsFragment) open(2);
		// The text comes from settings_version formatted with the installed version name.
		assertEquals("Version 1.0", settings.tvAppVersion.getText().toString());
		settings.cbBlogAlerts.setChecked(true);
		settings.etAccount.setText("fan@example.org");
		// Only Save writes the choices; the reopened screen reads them back from LocalStorage.
		settings.getView().findViewById(R.id.btnSave).performClick();

		settings = (SettingsFragment) open(2);
		assertTrue(settings.cbBlogAlerts.isChecked());
		// A box that was never checked reads false, the default of isAlertOn.
		assertFalse(settings.cbNewsAlerts.isChecked());
		assertEquals("fan@example.org", settings.etAccount.getText().toString());
	}

	private Fragment open(int menuIndex) {
		// clickMenuItem passes the item to onOptionsItemSelected, whose id is the screen index.
		shadowOf(activity).clickMenuItem(menuIndex);
		// Also lets ButterKnife's debounced click listener take clicks again.
		shadowOf(Looper.getMainLooper()).idle();
		return content();
	}

	private Fragment content() {
		return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	private static ViewPager pager(TeamChantTypePagerFragment browse) {
		return browse.getView().findViewById(R.id.pager);
	}

	private static Fragment tab(TeamChantTypePagerFragment browse, ChantType type) {
		pager(browse).setCurrentItem(type.getIndex());
		shadowOf(Looper.getMainLooper()).idle();
		// FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + position.
		// setCurrentItem followed by idle makes sure the page has been created first.
		return browse.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + type.getIndex());
	}

	/** The text of the given view in each row of a list screen. */
	private static List<String> rows(Fragment screen, int textId) {
		ListView list = screen.getView().findViewById(R.id.list);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds each row afresh from the adapter, with no recycled view, so rows off screen
			// are included.
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
		}
		return texts;
	}

	/** The texts that a view shows, a line each. */
	private static String texts(View view) {
		String texts = "";
		// Views that are not visible, and all their children, are skipped, so only visible text is
		// collected.
		if (view.getVisibility() != View.VISIBLE) return texts;
		// Empty text views add nothing. Each other text adds a newline and three spaces: a single
		// view showing "Hi" gives "\n   Hi".
		if (view instanceof TextView && ((TextView) view).length() > 0) texts += "\n   " + ((TextView) view).getText();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts += texts(((ViewGroup) view).getChildAt(i));
		}
		return texts;
	}

	private void answer(ShadowActivity.PermissionsRequest request, int result) {
		// Clears the started activities, so a later getNextStartedActivity sees only those started
		// after the answer.
		shadowOf(activity).clearNextStartedActivities();
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
	}

	private static void write(RecordChantFragment record, int bytes) throws IOException {
		// Overwrites the file at the fragment's output path with the given number of zero bytes,
		// so its size is exactly that when recording stops.
		FileOutputStream out = new FileOutputStream(record.mOutputFilePath);
		out.write(new byte[bytes]);
		out.close();
	}

	private void assertReviewOpened(RecordChantFragment record) {
		// Takes the next started intent; if none was started, review is null and the next line
		// throws.
		Intent review = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReviewAndSubmitActivity.class.getName(), review.getComponent().getClassName());
		assertEquals(record.mOutputFilePath, review.getStringExtra(ReviewAndSubmitActivity.EXTRA_PATH));
	}
}
