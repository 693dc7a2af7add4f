/*
 * Robolectric tests for the menu's full download into the SD page cache, and for the version check
 * and update flow against the stub server. Each test starts Main and polls with waitFor until
 * background work shows in preferences, dialogs, toasts, notifications or started intents. The
 * update test publishes a higher version, then restores version 1 in finally, so the other tests
 * see no offer.
 */
package com.talravan.ksjoke;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.framework.event.AbsEvent;
import com.framework.syseng.SysEng;
import com.talravan.joke10.R;
import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.file.SaveData;
import com.talravan.ksjoke.xml.KItemParser;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The full download into the page cache, and the version update. */
public class DownloadTest extends JokeTestBase {
	@Test
	public void fullDownloadFillsTheCacheForTheGroupsPages() {
		Activity main = startMain().get();
		// The download needs the group's page count, so the menu is used only after the group
		// fetch has saved PGCount as 3.
		waitFor("the group fetch", () -> SaveData.readPreferencesInt(main, "PGCount", 0) == 3);
		menu(main, R.id.menu_AllDownLoad);
		ProgressDialog d = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals(2, d.getMax()); // pages 1..pcount-1
		waitFor("the download", () -> !d.isShowing());
		assertEquals(2, d.getProgress());
		assertEquals("下载完成", toast());
		for (int page = 1; page <= 2; page++) {
			// Each cached page is parsed back with the same parser the app uses for cached text.
			List<KJHData> jokes = new KItemParser().parseJokeByData(main, SDFile.ReadSDFile("A21_" + page));
			assertEquals(10, jokes.size());
			// Page p starts at joke id p*10-9, so page 2 begins at 11.
			assertEquals(page * 10 - 9, jokes.get(0).getID());
			assertEquals(21, jokes.get(9).getGroupID());
		}
		// Page 3 is outside the counted range, so it must not be in the cache.
		assertNull(SDFile.ReadSDFile("A21_3"));
	}

	@Test
	public void sameVersionOffersNoUpdate() {
		startMain();
		// An array, so the anonymous event can set the flag that the polling lambda reads.
		boolean[] checked = { false };
		// SysEng's one thread runs this after Main's version check
		SysEng.getInstance().addEvent(new AbsEvent() {
			public void ok() {
				checked[0] = true;
			}
		}, 100);
		waitFor("the version check", () -> checked[0]);
		// A null latest alert dialog means Main's check put up no update offer.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		// Makes the stub server announce version 2 with this message and file name.
		server.publishVersion(2, "新版本", "joke10.apk");
		try {
			Activity main = startMain().get();
			waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("新版本", shadowOf(offer).getMessage().toString());
			offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).runOneTask(); // the click, not yet the download's posts
			NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
			// The progress notification, under id R.string.m1, must already show 0% right after
			// the click.
			assertEquals("正在下载更新...0%", shadowOf(nm).getNotification(R.string.m1).tickerText.toString());
			waitFor("the install intent", () -> shadowOf(main).peekNextStartedActivity() != null);
			Intent install = shadowOf(main).getNextStartedActivity();
			// The download is expected under km530/apk on external storage, and the install intent
			// must point at that file.
			File apk = new File(Environment.getExternalStorageDirectory(), "km530/apk/joke10.apk");
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals("file", install.getData().getScheme());
			assertEquals(apk.getAbsolutePath(), install.getData().getPath());
			// The saved APK must match the stub server's file byte for byte.
			assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/joke10.apk")),
					Files.readAllBytes(apk.toPath()));
			assertEquals(0, shadowOf(nm).size()); // progress removed when done
		} finally {
			// Restores the version the other tests expect, even when an assertion above fails.
			server.publishVersion(1, "笑话大全 1.0", "joke10.apk");
		}
	}
}
