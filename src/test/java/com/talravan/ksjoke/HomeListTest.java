/*
 * Robolectric tests of the home list as KListItem shows it: loading from the stub server, paging
 * with the buttons and the page picker, bookmark jumps, and the SD cache used when the network is
 * off. The helpers read the status text "(page/total)" and the list adapter from act, and they
 * wait for both to settle, because pages load in the background. reversedOrder builds
 * MAdapterService directly, on a bare activity, to check how it flips page and item order for a
 * reversed group.
 */
package com.talravan.ksjoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.main.Main;
import com.talravan.joke10.R;
import com.talravan.ksjoke.Service.MAdapterService;
import com.talravan.ksjoke.bean.KBookListBean;
import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.bean.MyGroupBean;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.page.HomeContent;
import com.talravan.ksjoke.page.KListItem;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** KListItem's home list: start, paging, page picker, bookmark jump; MAdapterService's rules. */
public class HomeListTest extends JokeTestBase {
	/**
	 * Set by start() or by reversedOrder. status() and list() look up their views in this
	 * activity.
	 */
	private Activity act;

	/** Starts Main and waits for the home list once the group fetch has answered 3 pages. */
	private ActivityController<Main> start() {
		ActivityController<Main> c = startMain();
		act = c.get();
		// Page 1 of group 21 holds 10 jokes, and the group has 3 pages.
		waitFor("page 1 of 3", () -> status().equals("(1/3)") && list().getCount() == 10);
		return c;
	}

	private String status() {
		return ((TextView) act.findViewById(R.id.btStatus)).getText().toString();
	}

	private ListAdapter list() {
		return ((ListView) act.findViewById(R.id.lvJokeTypeHome)).getAdapter();
	}

	/** Clicks a home button and waits for the status to read want. */
	private void tap(int button, String want) {
		act.findViewById(button).performClick();
		// Waits for rows as well as the status, so the tests read the list only after the page's
		// jokes are in.
		waitFor(want, () -> status().equals(want) && list().getCount() > 0);
	}

	/** Ids of the shown items, first to last. */
	private static String ids(ListAdapter a) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < a.getCount(); i++)
			s.append(((KJHData) a.getItem(i)).getID()).append(i + 1 < a.getCount() ? "," : "");
		return s.toString();
	}

	private static String ids(List<KJHData> l) {
		StringBuilder s = new StringBuilder();
		for (KJHData d : l)
			s.append(d.getID()).append(d == l.get(l.size() - 1) ? "" : ",");
		return s.toString();
	}

	@Test
	public void startFillsHomeListFromServer() {
		start();
		assertEquals("1,2,3,4,5,6,7,8,9,10", ids(list()));
		assertEquals("迟到的理由", ((KJHData) list().getItem(0)).getTitle());
	}

	@Test
	public void pagingMovesPageAndNextRunReadsCache() {
		ActivityController<Main> c = start();
		tap(R.id.btNext, "(2/3)");
		// Page 2 starts at joke 11.
		assertEquals(11, ((KJHData) list().getItem(0)).getID());
		tap(R.id.btEnd, "(3/3)");
		// The last page holds 5 jokes, 21 to 25.
		assertEquals("21,22,23,24,25", ids(list()));
		tap(R.id.btPre, "(2/3)");
		tap(R.id.btFirst, "(1/3)");
		assertEquals(1, ((KJHData) list().getItem(0)).getID());
		// Visiting page 1 stored it in the SD cache as A21_1.
		assertNotNull(SDFile.ReadSDFile("A21_1"));
		c.pause().stop().destroy();
		// next run without network: page 1 from the SD cache
		setNetwork(false);
		start();
		assertEquals("1,2,3,4,5,6,7,8,9,10", ids(list()));
	}

	@Test
	public void pagePickerJumpsToChosenPage() {
		start();
		// Tapping the status opens the page picker, whose third choice is page 3.
		act.findViewById(R.id.lyStatus).performClick();
		ListView choices = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
		assertEquals("第3页", choices.getAdapter().getItem(2));
		clickRow(choices, 2);
		waitFor("(3/3)", () -> status().equals("(3/3)") && list().getCount() == 5);
		assertEquals("21,22,23,24,25", ids(list()));
	}

	@Test
	public void bookmarkOpensJokeOnItsPage() {
		start();
		((KListItem) currentPage()).onItemClick(new KBookListBean(2, 3));
		waitFor("the joke page", () -> currentPage() instanceof HomeContent);
		assertEquals("钓鱼", ((TextView) act.findViewById(R.id.tvGroupName)).getText().toString());
		assertEquals("(2/3)", status());
	}

	/** Previous on the first page and next on the last keep the page and say so. */
	@Test
	public void pageBounds() {
		start();
		// Previous on page 1 keeps the status at (1/3), so tap's wait passes at once and the toast
		// is checked.
		tap(R.id.btPre, "(1/3)");
		assertEquals("已经到达第一条", toast());
		tap(R.id.btEnd, "(3/3)");
		// Next on the last page keeps page 3, with joke 21 still first.
		tap(R.id.btNext, "(3/3)");
		assertEquals("到达最后一条", toast());
		assertEquals(21, ((KJHData) list().getItem(0)).getID());
	}

	/** A group with order != 1 shows stored page p as page N-p+1, its items last-first. */
	@Test
	public void reversedOrder() {
		act = Robolectric.buildActivity(Activity.class).setup().get();
		View loading = new View(act);
		loading.setVisibility(View.GONE);
		TextView st = new TextView(act);
		MyGroupBean g = new MyGroupBean();
		g.setID(21);
		g.setPageCount(3);
		// Any order other than 1 is reversed.
		g.setOrder(0);
		MAdapterService s = new MAdapterService(act, loading, st);
		Object[] opened = new Object[1];
		// The callback keeps the value passed with command 1, the position of the bookmarked joke.
		s.JokeInitData(1, g, (cmd, v) -> { if (cmd == 1) opened[0] = v; });
		waitFor("(3/3)", () -> st.getText().toString().equals("(3/3)") && loading.getVisibility() == View.GONE);
		// Stored page 1 shows as page 3 of 3, its items last first.
		assertEquals("10,9,8,7,6,5,4,3,2,1", ids(s.Array()));
		s.NextPage();
		assertEquals("到达最后一条", toast());
		assertEquals("(3/3)", st.getText().toString());
		// Previous goes to shown page 2, which is stored page 2 reversed.
		s.PrePage();
		waitFor("(2/3)", () -> st.getText().toString().equals("(2/3)") && loading.getVisibility() == View.GONE);
		assertEquals("20,19,18,17,16,15,14,13,12,11", ids(s.Array()));
		// Shown page 1 is stored page 3, the five jokes 21 to 25, reversed.
		s.SetPosData(1);
		waitFor("(1/3)", () -> st.getText().toString().equals("(1/3)") && loading.getVisibility() == View.GONE);
		assertEquals("25,24,23,22,21", ids(s.Array()));
		// a bookmark (stored page 2, item 3) hands the position of joke 14 in the reversed list
		s.SetPagePos(2, 3);
		waitFor("the bookmark", () -> opened[0] != null);
		// Item 3 of stored page 2 (11 to 20, counted from 0) is joke 14. In the reversed list 20
		// to 11 it sits at index 6.
		assertEquals(14, s.getItem((Integer) opened[0]).getID());
	}
}
