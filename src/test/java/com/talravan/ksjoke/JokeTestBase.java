package com.talravan.ksjoke;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.framework.main.Main;
import com.framework.page.AbsPage;
import com.framework.util.CommLayer;

import contentserver.ContentServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * A device as the app expects one: the content server replacement on this machine, a mounted
 * SD card and a connected Wi-Fi network.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JokeTestBase {
	protected static ContentServer server;

	@Before
	public void device() throws Exception {
		if (server == null) {
			server = ContentServer.start();
			System.setProperty("ksjoke.server", server.base());
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		setNetwork(true);
	}

	/** Wi-Fi connected, or no network at all. */
	protected static void setNetwork(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(online ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(online ? wifi : null);
	}

	protected static ActivityController<Main> startMain() {
		return Robolectric.buildActivity(Main.class).setup();
	}

	protected static AbsPage currentPage() {
		return CommLayer.getPMG().getCurrentPage();
	}

	/** Taps row pos of a list as a user would. */
	protected static void clickRow(ListView list, int pos) {
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	protected static void pressKey(Activity act, int keyCode) {
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** Opens the options menu (the page fills it) and picks the item. */
	protected static void menu(Activity act, int itemId) {
		act.onPrepareOptionsMenu(new RoboMenu(act));
		shadowOf(act).clickMenuItem(itemId);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Runs the main looper (and its clock) until the condition holds, while the app's threads work. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		poll(what, condition, true);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the app's threads alone: nothing that they post to the main looper runs meanwhile. */
	protected static void waitOffMain(String what, BooleanSupplier condition) {
		poll(what, condition, false);
	}

	private static void poll(String what, BooleanSupplier condition, boolean runMainLooper) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			if (runMainLooper)
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
