/*
 * Drives the real Main activity under Robolectric: it waits for the home list, opens a row's joke
 * page and checks the page against that row's data. The tests cover moving between jokes by
 * buttons, flings, the menu and back, the row image on the card, recycled adapter rows, favorites,
 * support posts kept while offline, comments with faces, and ads. start() sets the shared ctl,
 * main and list fields, so every test that opens a page calls it first. The helpers v, text and
 * showsRow look up views through the current page, so after a page change they see that page's
 * views and not Main's.
 */
package com.talravan.ksjoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.domob.android.ads.DomobAdView;

import com.framework.main.Main;
import com.talravan.joke10.R;
import com.talravan.ksjoke.Adapter.KJHAdapter;
import com.talravan.ksjoke.Image.ImageLoader;
import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.bean.TotalBean;
import com.talravan.ksjoke.db.DataParam;
import com.talravan.ksjoke.db.DataPersist;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.file.SaveData;
import com.talravan.ksjoke.page.HomeContent;
import com.talravan.ksjoke.page.KListItem;
import com.talravan.ksjoke.total.TotalPersist;
import com.talravan.ksjoke.util.KAdvertisement;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The joke page (HomeContent), opened from a row of the home list. */
public class JokePageTest extends JokeTestBase {
	/**
	 * Kept as well as main so a test can pause and resume the activity later.
	 */
	private ActivityController<Main> ctl;
	private Activity main;
	private ListView list;

	private void start() {
		ctl = startMain();
		main = ctl.get();
		list = main.findViewById(R.id.lvJokeTypeHome);
		// Waits for at least three rows from the server before any test reads a row.
		waitFor("the home list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
	}

	// A sending dialog closes on its 5 s timeout from SysEng's timer: let it close within its test.
	@After
	public void dialogsClosed() {
		// waitFor idles the main looper and advances its clock, so each dialog's own timer can
		// close it here.
		for (Dialog d : ShadowDialog.getShownDialogs())
			waitFor("the dialog's timeout", () -> !d.isShowing());
	}

	/**
	 * Reads the home list's adapter directly, so the expected values are whatever the list holds
	 * when it is called.
	 */
	private KJHData row(int pos) {
		return (KJHData) list.getAdapter().getItem(pos);
	}

	private HomeContent open(int pos) {
		clickRow(list, pos);
		// The click switches pages asynchronously, so the cast is made only after the current page
		// is a HomeContent.
		waitFor("the joke page", () -> currentPage() instanceof HomeContent);
		return (HomeContent) currentPage();
	}

	private static <T extends View> T v(int id) {
		// Searches the current page's view rather than the activity, so ids that appear on several
		// pages resolve on the page in front.
		return currentPage().getView().findViewById(id);
	}

	private static String text(int id) {
		return ((TextView) v(id)).getText().toString();
	}

	private void showsRow(int pos) {
		// The description arrives after the page change, so it is polled; the title is checked
		// only once the description matches.
		waitFor("joke " + row(pos).getID(), () -> text(R.id.tvDesc).equals(row(pos).getDesc()));
		assertEquals(row(pos).getTitle(), text(R.id.tvGroupName));
	}

	/**
	 * Sends one gesture at y=300: down at fromX, a move halfway at 20 ms, and up at toX at 40 ms.
	 * For example, fling(400, 150) moves 250 px to the left, which the test expects to show the
	 * next joke.
	 */
	private void fling(float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	@Test
	public void pageShowsJokeMovesAndGoesBack() {
		start();
		HomeContent page = open(0);
		showsRow(0);
		// The page title only has to contain the row title, not equal it.
		assertTrue(text(R.id.tvTitle).contains(row(0).getTitle()));
		page.btNextItem.performClick();
		showsRow(1);
		page.btPreItem.performClick();
		showsRow(0);
		fling(400, 150);
		showsRow(1);
		fling(150, 400);
		showsRow(0);
		menu(main, R.id.muNext);
		showsRow(1);
		menu(main, R.id.muPre);
		showsRow(0);
		page.btBack.performClick();
		waitFor("the list after the back button", () -> currentPage() instanceof KListItem);
		open(2);
		showsRow(2);
		pressKey(main, KeyEvent.KEYCODE_BACK);
		waitFor("the list after the back key", () -> currentPage() instanceof KListItem);
	}

	private static int imageWidth(ImageView v) {
		// Returns 0 while the view has no bitmap yet, so a waitFor on a width keeps polling until
		// the bitmap is set.
		return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() : 0;
	}

	@Test
	public void rowImageIsDownloadedCachedAndShownOnThePage() throws Exception {
		// Starts with empty loader maps, so the image has to be downloaded and is not served from
		// memory.
		freshImageLoader();
		start();
		KJHData joke = row(2);
		assertEquals(3, joke.getID()); // joke 3 carries a 120x80 image
		// A fresh row view from the adapter starts the image load for joke 3.
		ImageView cell = list.getAdapter().getView(2, null, list).findViewById(R.id.ItemImage);
		waitFor("the row's image", () -> imageWidth(cell) == 120);
		// The image must also be on the card, readable at the given bounds.
		assertNotNull(SDFile.ReadFileToBitmap(joke.getImgUrl(), 480, 400));
		open(2);
		ImageView im = v(R.id.im);
		assertEquals(View.VISIBLE, im.getVisibility());
		// The page shows the same 120-pixel-wide image that the row got.
		assertEquals(120, imageWidth(im));
	}

	/** A row recycled for another joke keeps that joke's image when the old joke's image arrives
	 * late; an expanded description shows in a row that is not laid out yet. */
	@Test
	public void recycledRowShowsItsOwnJoke() throws Exception {
		freshImageLoader();
		// A bare Activity is used, so the adapter is exercised without Main or any page.
		main = Robolectric.buildActivity(Activity.class).setup().get();
		KJHData late = new KJHData(), shown = new KJHData();
		late.setImgUrl(server.base() + "img/j14.png");
		shown.setImgUrl(server.base() + "img/j22.png");
		KJHAdapter adapter = new KJHAdapter(main, Arrays.asList(late, shown));
		ListView parent = new ListView(main);
		// Row is first bound to the second joke, and its image is fully loaded before the row is
		// reused.
		View row = adapter.getView(1, null, parent);
		waitFor("the second image", () -> shown.getImg() != null);
		// The row is rebound to the first joke and then back to the second before the first joke's
		// image has arrived.
		adapter.getView(0, row, parent);
		adapter.getView(1, row, parent);
		// When the late image lands, the row must still show the second joke's drawable.
		waitFor("the first image", () -> late.getImg() != null);
		assertSame(shown.getImg(), ((ImageView) row.findViewById(R.id.ItemImage)).getDrawable());
		late.setDescShow(true);
		// With setDescShow(true), a fresh row's description is allowed more than 8 lines.
		TextView desc = adapter.getView(0, null, parent).findViewById(R.id.ItemDesc);
		assertTrue(desc.getMaxLines() > 8);
	}

	/** A new process: the shared loader holds no image and no download yet. */
	private static void freshImageLoader() throws Exception {
		// Clears both maps on the instance that GetObject(null) returns, via reflection because
		// the fields are private.
		for (String name : new String[] { "imageCache", "loading" }) {
			Field f = ImageLoader.class.getDeclaredField(name);
			f.setAccessible(true);
			((Map<?, ?>) f.get(ImageLoader.GetObject(null))).clear();
		}
	}

	private int favorites() {
		// Opens a read handle for each count and closes it again, so every call reads the current
		// state.
		DataParam db = DataPersist.OpenRead(main);
		int n = DataPersist.GetCount(db, 2, 21);
		DataPersist.closeDB(db);
		return n;
	}

	@Test
	public void favoriteFromPageIsStoredOnce() {
		start();
		HomeContent page = open(3);
		int before = favorites();
		// The first click adds a row and shows one toast. The second shows a different toast and
		// leaves the count at before + 1.
		page.btItemFavor.performClick();
		assertEquals("成功添加到您的收藏夹", toast());
		assertEquals(before + 1, favorites());
		page.btItemFavor.performClick();
		assertEquals("收藏夹里已经存在", toast());
		assertEquals(before + 1, favorites());
	}

	@Test
	public void supportPostsOrIsKeptUntilNextStart() {
		start();
		int id = row(4).getID();
		// Flag 1 is the support counter, matching RMark.support in RulesTest.
		int before = server.counter(id, 1);
		HomeContent page = open(4);
		// Before the click, the button shows the support count carried by the row.
		assertEquals("顶(" + row(4).getSupport() + ")", page.btItemSupport.getText().toString());
		page.btItemSupport.performClick();
		// the status answer rewrites the button as HomeContent does: 顶(n)
		waitFor("the support status", () -> page.btItemSupport.getText().toString().equals("顶(" + (before + 1) + ")"));
		assertEquals(before + 1, server.counter(id, 1));

		// With no network, the click stores the post locally instead of sending it, so the server
		// counter stays at before + 1.
		setNetwork(false);
		page.btItemSupport.performClick();
		waitFor("the kept post", () -> !new TotalPersist(main).TotalList().isEmpty());
		List<TotalBean> kept = new TotalPersist(main).TotalList();
		// Exactly one kept entry, holding the joke id and flag 1.
		assertEquals(1, kept.size());
		assertEquals(id, kept.get(0).getItemID());
		assertEquals(1, kept.get(0).getFlag());
		assertEquals(before + 1, server.counter(id, 1));

		setNetwork(true);
		// A new Main start with the network back sends the kept post, which raises the counter to
		// before + 2 and then empties the store.
		startMain();
		waitFor("the upload", () -> server.counter(id, 1) == before + 2);
		waitFor("the cleared store", () -> new TotalPersist(main).TotalList().isEmpty());
	}

	private ListView comments(HomeContent page, int atLeast) {
		// Clicks the comment button, then waits because the comments load after the view switch.
		page.btItemComment.performClick();
		ListView chat = v(R.id.chatlistview);
		waitFor("the comments", () -> chat.getAdapter().getCount() >= atLeast);
		return chat;
	}

	private static TextView comment(ListView chat, int pos) {
		View row = chat.getAdapter().getView(pos, null, chat);
		// Builds a row and reads the content text inside the left-hand head layout.
		return row.findViewById(R.id.line_head_left_chatlistitem).findViewById(R.id.chatcon);
	}

	private static boolean hasFace(TextView t) {
		CharSequence s = t.getText();
		// Counts as a face only when the text is Spanned and carries at least one ImageSpan.
		return s instanceof Spanned && ((Spanned) s).getSpans(0, s.length(), ImageSpan.class).length > 0;
	}

	@Test
	public void commentsListSendAndFaces() {
		start();
		assertEquals(1, row(0).getID());
		HomeContent page = open(0);
		int count = row(0).getComment();
		ListView chat = comments(page, 2);
		int n = chat.getAdapter().getCount();
		String newest = comment(chat, 0).getText().toString();

		v(R.id.btSendComment).performClick();
		// An empty text box is refused with a toast and nothing is sent.
		assertEquals("评论内容不能为空", toast());

		v(R.id.btMsgface).performClick();
		GridView faces = v(R.id.facegridview);
		assertEquals(View.VISIBLE, faces.getVisibility());
		// The face at grid position 1 inserts the hotkey "/gh " and renders it as an image span in
		// the edit box.
		faces.performItemClick(null, 1, 1);
		TextView edit = v(R.id.etContent);
		assertEquals("/gh ", edit.getText().toString());
		assertTrue(hasFace(edit));

		v(R.id.btSendComment).performClick();
		// The sent comment is added at the top of the local list, and the button count goes from
		// count to count + 1.
		waitFor("the sent comment", () -> chat.getAdapter().getCount() == n + 1);
		assertEquals("/gh ", comment(chat, 0).getText().toString());
		assertEquals("评论(" + (count + 1) + ")", page.btItemComment.getText().toString());

		// reopened, the list comes from the server: the face comment is the newest, nothing else was added
		pressKey(main, KeyEvent.KEYCODE_BACK);
		pressKey(main, KeyEvent.KEYCODE_BACK);
		waitFor("the list", () -> currentPage() instanceof KListItem);
		ListView again = comments(open(0), 2);
		TextView top = comment(again, 0);
		assertTrue(top.getText().toString().startsWith("/gh"));
		assertTrue(hasFace(top));
		// The comment that was newest before the send is now second, so only one comment was added
		// on the server.
		assertEquals(newest, comment(again, 1).getText().toString());

		// two jokes on (joke 2 has none), joke 3's own comment is listed
		pressKey(main, KeyEvent.KEYCODE_BACK);
		page = (HomeContent) currentPage();
		page.btNextItem.performClick();
		// Two clicks go from row 0 to row 2.
		page.btNextItem.performClick();
		showsRow(2);
		ListView third = comments(page, 1);
		assertEquals(1, third.getAdapter().getCount());
		assertEquals("我家猫也是这样！", comment(third, 0).getText().toString());
		// a pause and a resume drop the loaded comments, and the list view is told
		ctl.pause().resume();
		assertEquals(0, third.getCount());
		// a comment with the form's own marks reaches the server whole
		((TextView) v(R.id.etContent)).setText("1+1=2 & 100%");
		v(R.id.btSendComment).performClick();
		// After the pause emptied the list, the sent comment is its only entry.
		waitFor("the sent comment", () -> third.getAdapter().getCount() == 1);
		pressKey(main, KeyEvent.KEYCODE_BACK);
		pressKey(main, KeyEvent.KEYCODE_BACK);
		waitFor("the list", () -> currentPage() instanceof KListItem);
		// Reopening row 2 lists the text unchanged at the top, with its +, & and % intact.
		assertEquals("1+1=2 & 100%", comment(comments(open(2), 2), 0).getText().toString());
	}

	private static boolean hasAd(ViewGroup g) {
		// Checks only direct children of the group, not nested views.
		for (int i = 0; i < g.getChildCount(); i++)
			if (g.getChildAt(i) instanceof DomobAdView)
				return true;
		return false;
	}

	@Test
	public void adsOnWifiOnlyAndChosenByServer() {
		start();
		open(0);
		// On Wi-Fi the joke page's ad layout holds a DomobAdView.
		assertTrue(hasAd(v(R.id.KAdLayout)));

		// the server's <select> (5, Domob) is fetched once and used by the next NetConfig load
		FrameLayout first = new FrameLayout(main);
		KAdvertisement ad = new KAdvertisement();
		ad.SetParam(main, first, KAdvertisement.NetConfig, false);
		ad.Load(21);
		// The first NetConfig load starts the settings fetch; the result arrives as the saved
		// AdID, and the first frame gets no ad.
		waitFor("the ad settings", () -> SaveData.readPreferencesInt(main, "AdID", 0) == 5);
		assertFalse(hasAd(first));
		FrameLayout second = new FrameLayout(main);
		ad = new KAdvertisement();
		ad.SetParam(main, second, KAdvertisement.NetConfig, false);
		ad.Load(21);
		// The second load uses the saved AdID 5 and adds the ad at once, with no wait.
		assertTrue(hasAd(second));

		// on a mobile network the joke page has no ad
		pressKey(main, KeyEvent.KEYCODE_BACK);
		waitFor("the list", () -> currentPage() instanceof KListItem);
		setNetwork(false);
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		// Wi-Fi is off and the active network is mobile, so the page opened next should leave its
		// ad layout empty.
		shadowOf(cm).setActiveNetworkInfo(mobile);
		open(1);
		assertEquals(0, ((ViewGroup) v(R.id.KAdLayout)).getChildCount());
	}
}
