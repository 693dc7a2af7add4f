/*
 * Calls public classes of the app directly on a bare Activity built fresh for each test, checking
 * their results against the local content server. Some calls run work off the main thread and
 * deliver results through the main looper, so the tests choose between waitOffMain and waitFor.
 * The event tests pass the notify callback, which records the command code it receives in cmd so
 * the test can assert on it.
 */
package com.talravan.ksjoke;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;

import com.talravan.ksjoke.Event.NetAddMsgCommnetEvent;
import com.talravan.ksjoke.Event.NetWebPagebyFileEvent;
import com.talravan.ksjoke.Image.AsyncIcoLoader;
import com.talravan.ksjoke.Image.ItemImageLoader;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.Service.DownLoadService;
import com.talravan.ksjoke.Service.StoreGroupService;
import com.talravan.ksjoke.bean.KJPageBean;
import com.talravan.ksjoke.bean.StoreGroupBean;
import com.talravan.ksjoke.bean.StoreItemBean;
import com.talravan.ksjoke.file.KGroupManage;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.file.SaveData;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The public calls that no page makes, each through its own entry point. */
public class PublicCallsTest extends JokeTestBase {
	private Activity act;
	private int cmd;

	@Before
	public void activity() {
		act = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Keeps only the command code; the second argument is ignored.
	 */
	private final INotifyDataSetChanged notify = (c, v) -> cmd = c;

	@Test
	public void storeGroupServiceFillsItsListFromTheServer() {
		View loading = new View(act);
		// Init returns the adapter at once and shows the loading view before any data arrives.
		ArrayAdapter<?> adapter = new StoreGroupService(act, loading).Init("store.xml");
		assertEquals(View.VISIBLE, loading.getVisibility());
		// the fetched list is kept by the worker, and shown only on the main thread
		waitOffMain("the kept list", () -> SDFile.CheckRAMFile(act, "store.xml"));
		assertEquals(0, adapter.getCount());
		// Running the main looper delivers the list: loading is hidden and the adapter holds the
		// two server groups.
		waitFor("the store list", () -> loading.getVisibility() == View.GONE);
		assertEquals(2, adapter.getCount());
		assertEquals("冷笑话", ((StoreGroupBean) adapter.getItem(0)).getTitle());
		assertEquals("那些年的课堂", ((StoreGroupBean) adapter.getItem(1)).getDesc());
	}

	@Test
	public void groupManageAddsGroupsAndUpdatesPageCounts() {
		KGroupManage groups = KGroupManage.GetHandler();
		// The handler is shared, so the context is set before reading the group file.
		groups.SetContext(act);
		groups.ReadRAMFile(); // group 21 from the assets
		StoreItemBean cold = new StoreItemBean(22, "冷笑话", "听完请添衣", 6, 9, "", 1, "", 2);
		// The first Add returns 1 and the repeat returns 2, while the list stays at two groups, so
		// the repeated group is not stored twice.
		assertEquals(1, groups.Add(cold));
		assertEquals(2, groups.Add(cold));
		assertEquals(2, groups.Get().size());
		groups.UpdateGroupPage(true);
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// The update runs in the background and is done when the saved day equals today's day of
		// month.
		waitFor("the group update", () -> SaveData.readPreferencesInt(act, "MyGroupListDay") == today);
		assertEquals(1, groups.Get(1).getPageCount()); // the server's pcount of group 22
		assertEquals(3, groups.Get(0).getPageCount());
		// Rereading from the file keeps both groups and the updated page count.
		groups.ReadRAMFile(); // as the next start reads them: the saved groups
		assertEquals(2, groups.Get().size());
		assertEquals(1, groups.Get(1).getPageCount());
	}

	@Test
	public void downLoadServiceRegistersAGroupOnce() {
		DownLoadService service = new DownLoadService(act, "Home_");
		KJPageBean bean = new KJPageBean(22, 3);
		// A second bean for group 22 is ignored, and the first registered bean is returned.
		assertSame(bean, service.AddDownLoad(22, bean));
		assertSame(bean, service.AddDownLoad(22, new KJPageBean(22, 5)));
		// A bean made with a count of 3 gets keys 1 and 2 in FileExists.
		assertEquals(new HashSet<>(Arrays.asList(1, 2)), bean.FileExists.keySet());
		assertFalse(bean.FileExists.get(1)); // nothing on the fresh card
	}

	@Test
	public void imageLoadersDownloadOnceThenReadTheCard() throws Exception {
		String url = server.base() + "img/j03.png";
		Drawable[] got = new Drawable[2];
		boolean[] onMain = new boolean[2];
		// Both loaders return null while downloading and report the drawable later through the
		// callback.
		assertNull(AsyncIcoLoader.GetObject(act).loadDrawable(url, (d, u) -> {
			got[0] = d;
			onMain[0] = Looper.myLooper() == Looper.getMainLooper();
		}));
		ItemImageLoader items = new ItemImageLoader(act);
		assertNull(items.loadDrawable(url, (d, u) -> {
			got[1] = d;
			onMain[1] = Looper.myLooper() == Looper.getMainLooper();
		}));
		waitFor("both images", () -> got[0] != null && got[1] != null);
		// Both callbacks ran on the main thread.
		assertTrue(onMain[0] && onMain[1]);
		AsyncIcoLoader.GetObject(act).RemoveAll(); // so the card, not the memory cache, answers
		// After RemoveAll, the non-null result comes synchronously from the file written by the
		// download.
		assertNotNull(AsyncIcoLoader.GetObject(act).loadDrawable(url, null));
		assertNotNull(new ItemImageLoader(act).loadDrawable(url, null));
		// memory pressure clears the loader's kept image: it is read from the card again
		Field cache = ItemImageLoader.class.getDeclaredField("imageCache");
		cache.setAccessible(true);
		((SoftReference<?>) ((Map<?, ?>) cache.get(items)).get(url)).clear();
		assertNotNull(items.loadDrawable(url, null));
	}

	@Test
	public void guestbookMessageReachesTheServer() {
		// ok() is called directly, so the post is done before the next line reads the guestbook.
		new NetAddMsgCommnetEvent(act, "user", "留言内容", notify).ok();
		List<String> book = server.guestbook();
		assertEquals("留言内容", book.get(book.size() - 1));
		assertEquals(13, cmd);
	}

	@Test
	public void webPageIsSavedToTheCache() throws Exception {
		// The saved cache file must match the server's stub file byte for byte after UTF-8
		// decoding, and the callback gets code 15.
		new NetWebPagebyFileEvent(act, server.base() + "page/17.html", "page17", notify).ok();
		String html = new String(Files.readAllBytes(Paths.get("stubs/server/files/page/17.html")),
				StandardCharsets.UTF_8);
		assertEquals(html, SDFile.ReadSDFile("page17"));
		assertEquals(15, cmd);
	}
}
