/*
 * Drives Main and the two list services against the content server and checks what the screen and
 * the stored data show. The cases are: ranking order and refresh by day, the random tab and its
 * kept page offline, the effects of settings, the feedback menu and the exit confirmation. One
 * case checks where previous and next stop at each end of both services. Several helpers share one
 * pattern: register a change counter on an adapter, act, then poll. waitFor runs the main looper
 * while it polls; waitOffMain does not.
 */
package com.talravan.ksjoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.framework.main.Main;
import com.talravan.joke10.R;
import com.talravan.ksjoke.Interface.IMService;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.Service.AdapterService;
import com.talravan.ksjoke.Service.RAdapterService;
import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.bean.MyGroupBean;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.file.SaveData;
import com.talravan.ksjoke.page.KListItem;
import com.talravan.ksjoke.page.KSetting;
import com.talravan.ksjoke.total.KTotal;
import com.talravan.ksjoke.util.Theme;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Ranking and random tabs, settings, feedback and exit. */
public class TabsSettingsTest extends JokeTestBase {

	/**
	 * Every list in these tests holds KJHData rows, so the cast fails on any other adapter.
	 */
	private static KJHData row(ListView list, int pos) {
		return (KJHData) list.getAdapter().getItem(pos);
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** Presses the latest alert's positive button (its click goes through the looper). */
	private static void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// performClick only posts the dialog's click, so the looper is idled before the caller
		// checks its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rankingFollowsThePostedSupports() {
		Activity act = startMain().get();
		ListView list = act.findViewById(R.id.lvJokeTypeRanking);
		View loading = act.findViewById(R.id.lyRankingLoading);
		act.findViewById(R.id.btRanking).performClick();
		waitFor("the ranking", () -> list.getAdapter().getCount() >= 10);
		for (int i = 0; i < 10; i++) {
			// The first 10 rows must all be in group 21, with supports that never rise down the
			// list: 9, 7, 7 passes and 7, 9 fails.
			assertEquals(21, row(list, i).getGroupID());
			if (i > 0)
				assertTrue(row(list, i - 1).getSupport() >= row(list, i).getSupport());
		}
		int top = row(list, 0).getID();
		// target is the top joke's support count plus one, so joke 25 ends strictly ahead. For
		// example, top 12 and joke 25 at 5 gives 8 posts and target 13.
		int target = server.counter(top, 1) + 1;
		for (int n = server.counter(25, 1); n < target; n++)
			KTotal.AddTotal(act, KTotal.RMark.support, 25);
		// The posts are counted by the server as they arrive, so the test polls until joke 25
		// reaches target.
		waitFor("the supports", () -> server.counter(25, 1) >= target);
		// the same day: the refresh shows the day's cached ranking
		act.findViewById(R.id.btRankRefresh).performClick();
		waitFor("the refresh", () -> loading.getVisibility() == View.GONE);
		assertEquals(top, row(list, 0).getID());
		// the next day (the saved day differs): the refresh fetches the new order
		SaveData.writePreferencesInt(act, "21_RankDay", 0);
		act.findViewById(R.id.btRankRefresh).performClick();
		waitFor("joke 25 on top", () -> row(list, 0).getID() == 25);
	}

	@Test
	public void randomTabAndRefreshFillAPage() {
		ActivityController<Main> first = startMain();
		TextView status = first.get().findViewById(R.id.btStatus);
		// The status text shows "/3)" once the group's page count of 3 has been fetched, which the
		// second start reads back.
		waitFor("the group fetch", () -> status.getText().toString().contains("/3)"));
		first.pause().stop().destroy();
		// the second start knows the group's 3 pages
		ActivityController<Main> second = startMain();
		Activity act = second.get();
		ListView list = act.findViewById(R.id.lvJYRandom);
		View loading = act.findViewById(R.id.lyRandomLoading);
		waitFor("the start's page", () -> loading.getVisibility() == View.GONE);
		act.findViewById(R.id.btRandom).performClick();
		assertEquals(View.VISIBLE, act.findViewById(R.id.lyJYRandom).getVisibility());
		// The observer is registered before the refresh, so changed counts only the refresh's
		// notices.
		int[] changed = changes(list.getAdapter());
		act.findViewById(R.id.btRefresh).performClick();
		waitFor("the refreshed page", () -> changed[0] > 0 && loading.getVisibility() == View.GONE);
		assertEquals(10, list.getAdapter().getCount());
		for (int i = 0; i < 10; i++)
			assertEquals(21, row(list, i).getGroupID());
		// a new start without network shows the page it kept
		int firstId = row(list, 0).getID();
		second.pause().stop().destroy();
		// With the network off, the third start can only show the page the second start kept, so
		// its first id must match.
		setNetwork(false);
		ListView kept = startMain().get().findViewById(R.id.lvJYRandom);
		assertEquals(10, kept.getAdapter().getCount());
		assertEquals(firstId, row(kept, 0).getID());
	}

	@Test
	public void settingsChangeWhatThePagesShow() {
		Activity act = startMain().get();
		// The page A21_1 must be on the SD card first, so that the reset at the end of the test
		// has something to remove.
		waitFor("the page cache", () -> SDFile.ReadSDFile("A21_1") != null);
		menu(act, R.id.menu_SettingPage);
		assertTrue(currentPage() instanceof KSetting);
		View set = currentPage().getView();
		// brightness: the window follows the bar, the label follows when the dialog closes
		set.findViewById(R.id.btSetDisplay).performClick();
		SeekBar bar = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_sbDisplayLuminosity);
		bar.setProgress(8);
		// Progress 8 is expected as brightness 0.8 right away, before the dialog closes; the label
		// changes only after yes.
		assertEquals(0.8f, act.getWindow().getAttributes().screenBrightness, 0.001f);
		yes();
		assertEquals("亮度为80%", text(set, R.id.tvSetDiaplay));
		set.findViewById(R.id.btSetFontSize).performClick();
		// Row 5 of the font list is expected to be 22pt, and row 0 of the mode list is expected to
		// be night mode.
		clickRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), 5);
		assertEquals("字体大小为22pt", text(set, R.id.tvSetFontSize));
		set.findViewById(R.id.btSetDrawMode).performClick();
		clickRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), 0);
		assertEquals("当前为夜间模式", text(set, R.id.tvSetDrawMode));
		((TextView) set.findViewById(R.id.etUserName)).setText("小明");
		pressKey(act, KeyEvent.KEYCODE_BACK);
		assertTrue(currentPage() instanceof KListItem);
		// A background equal to the theme colour but not white shows that night mode reached the
		// list page.
		int bg = ((ColorDrawable) act.findViewById(R.id.lyKListItemMain).getBackground()).getColor();
		assertEquals(Theme.getBackGroupColor(), bg);
		assertNotEquals(Color.WHITE, bg);
		// the joke page takes the font size
		clickRow(act.findViewById(R.id.lvJokeTypeHome), 0);
		TextView desc = currentPage().getView().findViewById(R.id.tvDesc);
		// The 22 sp setting is turned into pixels with the display metrics, because getTextSize
		// returns pixels.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
				act.getResources().getDisplayMetrics()), desc.getTextSize(), 0.01f);
		pressKey(act, KeyEvent.KEYCODE_BACK);
		waitFor("the list", () -> currentPage() instanceof KListItem);
		menu(act, R.id.menu_SettingPage);
		set = currentPage().getView();
		// Reopening the settings page must show the user name typed before back was pressed.
		assertEquals("小明", text(set, R.id.etUserName));
		set.findViewById(R.id.btSetResumeFavorite).performClick();
		yes();
		// After the reset is confirmed, the cached page A21_1 is expected to be gone.
		assertNull(SDFile.ReadSDFile("A21_1"));
	}

	@Test
	public void feedbackMenuOpensTheStandIn() {
		Activity act = startMain().get();
		// No dialog exists before the menu, so the dialog checked next must come from the feedback
		// item.
		assertNull(ShadowDialog.getLatestDialog());
		menu(act, R.id.menu_FeedBack);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backOnTheListAsksAndYesCloses() {
		Activity act = startMain().get();
		pressKey(act, KeyEvent.KEYCODE_BACK);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Back only shows the question; the activity finishes only after yes.
		assertFalse(act.isFinishing());
		yes();
		assertTrue(act.isFinishing());
	}

	@Test
	public void rankingAndRandomStepStopAtEitherEnd() {
		// A plain Activity with a bare View is the context, so the services run without Main.
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		MyGroupBean group = new MyGroupBean();
		group.setID(21);
		group.setPageCount(3);
		AdapterService rank = new AdapterService(act, new View(act));
		ArrayAdapter<?> ranked = rank.RankingInitData(2, group);
		// The ranking worker is done saving once 21_RankDay is non-zero; random is done once the
		// "ramdom" file exists.
		filledOnMain(ranked, () -> SaveData.readPreferencesInt(act, "21_RankDay") != 0);
		steps(rank, ranked);
		group.setPageCount(1); // a group of one page has a random page too
		RAdapterService random = new RAdapterService(act, new View(act));
		ArrayAdapter<?> page = random.RandomInit(group);
		filledOnMain(page, () -> SDFile.CheckRAMFile(act, "ramdom"));
		steps(random, page);
	}

	/** The worker has kept its page (saved), yet the list changes only on the main thread, which
	 * tells the list view. */
	private static void filledOnMain(ArrayAdapter<?> a, BooleanSupplier saved) {
		int[] changed = changes(a);
		// waitOffMain does not run the looper, so the adapter must still be empty after the worker
		// has saved; waitFor then delivers the 10 rows and a notice.
		waitOffMain("the kept page", saved);
		assertEquals(0, a.getCount());
		waitFor("a page", () -> a.getCount() == 10 && changed[0] > 0);
	}

	/** Counts the adapter's change notices from now on. */
	private static int[] changes(Adapter a) {
		// A one-element array lets the anonymous observer change the count that the caller reads.
		int[] changed = { 0 };
		a.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				changed[0]++;
			}
		});
		return changed;
	}

	private static void steps(IMService s, ArrayAdapter<?> a) {
		List<Object> seen = new ArrayList<Object>();
		// Each notify adds its cmd and value to seen, so the order of the calls can be compared at
		// the end.
		INotifyDataSetChanged n = (cmd, v) -> seen.addAll(Arrays.asList(cmd, v));
		s.getItem(1);
		// From item 1, the first PreItem reaches item 0 and returns 0; the next two return -1 and
		// show the first-item toast.
		assertEquals(0, s.PreItem(n));
		assertEquals(-1, s.PreItem(n));
		assertEquals(-1, s.PreItem(n));
		assertEquals("已经到达第一条", toast());
		assertEquals(0, s.NextItem(n)); // back to the first item, however often previous was pressed
		// From item 8, NextItem reaches item 9 and returns 0; the next two return -1 and show the
		// last-item toast.
		s.getItem(8);
		assertEquals(0, s.NextItem(n));
		assertEquals(-1, s.NextItem(n));
		assertEquals(-1, s.NextItem(n));
		assertEquals("到达最后一条", toast());
		// This PreItem lands on item 9 again, as NextItem landed on item 0 before. So seen holds
		// four pairs with cmd 1009 and items 0, 0, 9, 9, and the calls that return -1 add nothing.
		assertEquals(0, s.PreItem(n));
		// only the steps inside the list notify
		assertEquals(Arrays.asList(1009, a.getItem(0), 1009, a.getItem(0), 1009, a.getItem(9), 1009,
				a.getItem(9)), seen);
	}
}
