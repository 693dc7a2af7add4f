/*
 * Robolectric tests of favorites, from the home list checkbox and the favorites reader to clearing
 * and DataPersist's return values. The helpers drive the UI through currentPage, waitFor and
 * clickRow and check the results in the database with stored, which reads group 21's favorites
 * (flag 2) or recently read (flag 3). The stub server supplies group 21 with three pages and 25
 * jokes, and the tests rely on that.
 */
package com.talravan.ksjoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.main.Main;
import com.talravan.joke10.R;
import com.talravan.ksjoke.bean.JokeData;
import com.talravan.ksjoke.bean.KJLData;
import com.talravan.ksjoke.db.DataParam;
import com.talravan.ksjoke.db.DataPersist;
import com.talravan.ksjoke.page.FavorContent;
import com.talravan.ksjoke.page.KListItem;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Favorites: the home list checkbox, the favorites reader, clearing, and the rules under them. */
public class FavoritesTest extends JokeTestBase {

	/** Ticking a home row stores the joke; its page loaded again (paging away and
	 * back, a new start) shows it ticked, and ticking it again deletes it. */
	@Test
	public void listCheckboxTogglesFavorite() {
		ActivityController<Main> first = startMain();
		ListView list = homePage(first.get(), 1);
		// The joke is taken from the adapter before ticking, so its id can be compared with the
		// stored row.
		JokeData joke = (JokeData) list.getAdapter().getItem(2);
		tick(list, 2);
		assertEquals("成功添加到您的收藏夹", toast());
		List<KJLData> rows = stored(2);
		assertEquals(1, rows.size());
		assertEquals(joke.getID(), rows.get(0).getID());
		// Paging away and back rebuilds page 1, so the ticked box below must come from the stored
		// favorite and not from the old row view.
		currentPage().findViewById(R.id.btNext).performClick();
		homePage(first.get(), 2);
		currentPage().findViewById(R.id.btPre).performClick();
		assertTrue(box(homePage(first.get(), 1), 2).isChecked());
		// The activity is destroyed and started again, to check that the favorite outlasts a
		// restart.
		first.pause().stop().destroy();
		list = homePage(startMain().get(), 1);
		assertTrue(box(list, 2).isChecked());
		tick(list, 2);
		assertEquals("删除成功", toast());
		assertFalse(box(list, 2).isChecked());
		assertEquals(0, stored(2).size());
	}

	/** The Favorites tab lists the group; its reader lists, shows, marks read, pages, lists
	 * what was read under recently read, and deletes. */
	@Test
	public void favoritesReader() {
		Activity main = startMain().get();
		// Twelve favorites span page 1 (10 rows) and two rows of page 2.
		favorite(main, 12);
		KListItem home = (KListItem) currentPage();
		home.findViewById(R.id.btFavoriten).performClick();
		ListView groups = (ListView) home.findViewById(R.id.lvJokeTypeFavoriten);
		// The group row, then the recently read row.
		assertEquals(2, groups.getAdapter().getCount());
		View row = groups.getAdapter().getView(0, null, groups);
		assertEquals("开心笑话", text(row, R.id.ItemTitle));
		assertEquals("共12条", text(row, R.id.ItemStatus));
		assertEquals("最近阅读", text(groups.getAdapter().getView(1, null, groups), R.id.ItemTitle));

		FavorContent reader = openReader(groups);
		ListView jokes = (ListView) reader.findViewById(R.id.lvJokelist);
		assertEquals(12, jokes.getAdapter().getCount());
		// Flag 0 means unread. Opening the joke sets it to 1.
		assertEquals(0, stored(2).get(9).getFlag());
		clickRow(jokes, 9);
		// The title line ends with the one-based position and the total, so index 9 shows as
		// 10/12.
		assertTrue(shown(reader), shown(reader).contains(reader.lvcoll.get(9).getTitle() + " (10/12)"));
		assertEquals(1, stored(2).get(9).getFlag());
		reader.findViewById(R.id.btNext).performClick();
		assertTrue(shown(reader), shown(reader).contains(reader.lvcoll.get(10).getTitle() + " (11/12)"));
		// Both jokes opened in the reader now appear under recently read.
		List<KJLData> read = stored(3);
		assertEquals(2, read.size());
		assertEquals(Set.of(reader.lvcoll.get(9).getID(), reader.lvcoll.get(10).getID()),
				read.stream().map(KJLData::getID).collect(Collectors.toSet()));
		// Deleting the shown joke leaves 11 favorites, and the reader shows the last remaining
		// position, 11/11.
		reader.findViewById(R.id.btDel).performClick();
		List<KJLData> left = stored(2);
		assertEquals(11, left.size());
		assertTrue(shown(reader), shown(reader).contains(" (11/11)"));
		for (KJLData k : left)
			assertTrue(k.getID() != reader.lvcoll.get(10).getID());
	}

	/** Clear history and clear favorites each empty their own table after "Yes". */
	@Test
	public void clearHistoryAndFavorites() {
		Activity main = startMain().get();
		ListView list = homePage(main, 1);
		// One favorite from row 0, and row 1 is written straight into recently read, so each table
		// holds exactly one row.
		tick(list, 0);
		DataParam db = DataPersist.OpenWrite(main);
		DataPersist.AddLatestData(db, (JokeData) list.getAdapter().getItem(1));
		DataPersist.closeDB(db);
		assertEquals(1, stored(3).size());
		KListItem home = (KListItem) currentPage();
		// ClearHistory only asks. The table is emptied once yes() confirms, and the favorites
		// table is left alone.
		home.ClearHistory();
		yes();
		assertEquals(0, stored(3).size());
		assertEquals(1, stored(2).size());
		home.ClearFavoriten();
		yes();
		assertEquals(0, stored(2).size());
	}

	/** AddFavoriten answers 1 then 2; KDelete counts the rows a where text removes, or all. */
	@Test
	public void addFavoritenAndDeleteCounts() {
		DataParam db = DataPersist.OpenWrite(RuntimeEnvironment.getApplication());
		try {
			// A first add answers 1. Adding the same joke again answers 2.
			assertEquals(1, DataPersist.AddFavoriten(db, joke(1, 21)));
			assertEquals(2, DataPersist.AddFavoriten(db, joke(1, 21)));
			assertEquals(1, DataPersist.AddFavoriten(db, joke(2, 21)));
			assertEquals(1, DataPersist.AddFavoriten(db, joke(26, 22)));
			// Jokes 1 and 2 are in group 21, so 2 rows go. ItemID=1 then finds nothing. With no
			// where text, the one remaining row (joke 26) goes, and a second clear finds 0.
			assertEquals(2, DataPersist.KDelete(db, "KProductList", "GroupID=21"));
			assertEquals(0, DataPersist.KDelete(db, "KProductList", "ItemID=1"));
			assertEquals(1, DataPersist.KDelete(db, "KProductList"));
			assertEquals(0, DataPersist.KDelete(db, "KProductList"));
		} finally {
			DataPersist.closeDB(db);
		}
	}

	/** FavorContent's page arithmetic and its wrap at either end, by button and by Main's menu. */
	@Test
	public void readerPagingWrapsAround() {
		Activity main = startMain().get();
		// Twenty-five favorites span all three pages: 10, 10 and 5.
		favorite(main, 25);
		KListItem home = (KListItem) currentPage();
		home.findViewById(R.id.btFavoriten).performClick();
		FavorContent reader = openReader((ListView) home.findViewById(R.id.lvJokeTypeFavoriten));
		ListView jokes = (ListView) reader.findViewById(R.id.lvJokelist);
		clickRow(jokes, 23);
		assertTrue(shown(reader), shown(reader).contains(reader.lvcoll.get(23).getTitle() + " (24/25)"));
		assertEquals(3, reader.ConvertPos(23));
		View next = reader.findViewById(R.id.btNext);
		next.performClick();
		assertTrue(shown(reader).contains(" (25/25)"));
		// Next past the last position wraps to the first and says so in a toast.
		next.performClick();
		assertEquals("跳转到第一条", toast());
		assertTrue(shown(reader), shown(reader).contains(reader.lvcoll.get(0).getTitle() + " (1/25)"));
		// Menu previous from the first position wraps to the last.
		menu(main, R.id.menu_ProPage);
		assertEquals("已经到达最后一条", toast());
		assertTrue(shown(reader), shown(reader).contains(reader.lvcoll.get(24).getTitle() + " (25/25)"));
		menu(main, R.id.menu_NextPage);
		assertTrue(shown(reader), shown(reader).contains(" (1/25)"));
		// Stepping back from row 10 with the menu shows index 9, position 10/25.
		clickRow(jokes, 10);
		menu(main, R.id.menu_ProPage);
		assertTrue(shown(reader), shown(reader).contains(reader.lvcoll.get(9).getTitle() + " (10/25)"));
		// joke 17's web page shows with it, and the next joke, which has none, hides it
		View web = ((ViewGroup) reader.findViewById(R.id.flJokecontent)).getChildAt(2);
		// Joke 17 is found by id, because its index in the reader's list is not fixed.
		for (int i = 0; i < reader.lvcoll.size(); i++)
			if (reader.lvcoll.get(i).getID() == 17)
				clickRow(jokes, i);
		assertEquals(View.VISIBLE, web.getVisibility());
		next.performClick();
		assertEquals(View.GONE, web.getVisibility());
	}

	/** Waits until the home list shows page p of the group's 3. */
	private static ListView homePage(Activity main, int p) {
		ListView list = (ListView) currentPage().findViewById(R.id.lvJokeTypeHome);
		TextView status = (TextView) currentPage().findViewById(R.id.btStatus);
		View loading = currentPage().findViewById(R.id.lyHomeLoading);
		// Ready means the status reads p of the group's 3 pages, the loading view is hidden, and
		// rows are present.
		waitFor("home page " + p, () -> ("(" + p + "/3)").contentEquals(status.getText())
				&& loading.getVisibility() != View.VISIBLE && list.getAdapter().getCount() > 0);
		return list;
	}

	/** Ticks the favorite box of the first n home rows, page after page. */
	private static void favorite(Activity main, int n) {
		// done counts ticks across pages. The loop moves to the next page only while more are
		// needed, so it ends on the page of the last tick.
		for (int p = 1, done = 0; done < n; p++) {
			ListView list = homePage(main, p);
			for (int i = 0; i < list.getAdapter().getCount() && done < n; i++, done++)
				tick(list, i);
			if (done < n)
				currentPage().findViewById(R.id.btNext).performClick();
		}
	}

	private static CheckBox box(ListView list, int pos) {
		// With no view to reuse, the adapter builds a fresh row, so the checkbox state comes from
		// its data.
		return list.getAdapter().getView(pos, null, list).findViewById(R.id.ItemFavoriten);
	}

	private static void tick(ListView list, int pos) {
		box(list, pos).performClick();
	}

	private static FavorContent openReader(ListView groups) {
		// Row 0 is the favorite group, which opens the favorites reader.
		clickRow(groups, 0);
		waitFor("the favorites reader", () -> currentPage() instanceof FavorContent);
		return (FavorContent) currentPage();
	}

	/** The reader's title line (the first view of its content). */
	private static String shown(FavorContent reader) {
		return ((TextView) ((ViewGroup) reader.findViewById(R.id.flJokecontent)).getChildAt(0)).getText().toString();
	}

	/** The rows of group 21's favorites (nFlag 2) or of recently read (3), as the reader lists them. */
	private static List<KJLData> stored(int nFlag) {
		DataParam db = DataPersist.OpenRead(RuntimeEnvironment.getApplication());
		try {
			// Up to 100 rows of group 21 from offset 0, which covers every test here.
			return DataPersist.KJokeList(db, 0, 100, 21, nFlag);
		} finally {
			DataPersist.closeDB(db);
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted to the main looper, so the table is cleared before the
		// test reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Only the id and the group are set, which is all the add and delete calls in this test use.
	 */
	private static JokeData joke(int id, int group) {
		JokeData j = new JokeData();
		j.setID(id);
		j.setGroupID(group);
		return j;
	}
}
