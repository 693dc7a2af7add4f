/*
 * Tests the lower layers the pages build on: the card page cache, the XML parsers on good, empty
 * and broken answers, the counter flag codes posted to the server, face hotkey spans, message
 * formatting, and two small UI parts. Each test calls the class directly, using a fresh bare
 * Activity or the application context.
 */
package com.talravan.ksjoke;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talravan.joke10.R;
import com.talravan.ksjoke.Adapter.CFeedBackAdapter;
import com.talravan.ksjoke.Event.LoadFaceEvent;
import com.talravan.ksjoke.bean.CFeedBackBean;
import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.commui.FaceTextView;
import com.talravan.ksjoke.data.KsMessage;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.total.KTotal;
import com.talravan.ksjoke.total.KTotal.RMark;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.NetConst;
import com.talravan.ksjoke.xml.*;
import com.velberia.commui.EditTextDialog;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules the pages rest on: page cache, parsers, counter flags, faces, and two small UI parts. */
public class RulesTest extends JokeTestBase {
	private static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Uses the platform default charset, while gz writes UTF-8 and closes the GZIP stream before
	 * copying so the trailer is complete.
	 */
	private static InputStream in(String s) {
		return new ByteArrayInputStream(s.getBytes());
	}

	private static InputStream gz(String s) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (GZIPOutputStream z = new GZIPOutputStream(b)) {
			z.write(s.getBytes("UTF-8"));
		}
		return new ByteArrayInputStream(b.toByteArray());
	}

	@Test
	public void pageCacheIsEncryptedAndReadInTheNextRun() throws Exception {
		String page = "<rss version=\"2.0\"><channel><title>T</title><item><id>7</id></item></channel></rss>";
		assertTrue(SDFile.WriteSDFile(page, "A99_1", 1));
		File f = new File(Environment.getExternalStorageDirectory(), "km530/joke60/file/A99_1.km");
		// ISO-8859-1 maps every byte to one char, so any file content decodes, and the plain
		// markup must not appear in it.
		assertFalse(new String(Files.readAllBytes(f.toPath()), "ISO-8859-1").contains("<rss"));
		assertEquals(page, SDFile.ReadSDFile("A99_1"));
		Field key = SDFile.class.getDeclaredField("key");
		key.setAccessible(true);
		key.set(null, null); // a new process derives the key again
		assertEquals(page, SDFile.ReadSDFile("A99_1"));
		// A name that was never written reads as null rather than empty.
		assertNull(SDFile.ReadSDFile("A99_2"));
	}

	@Test
	public void parsersOnBadOrEmptyAnswers() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		assertNull(new KItemParser().parseJokeByStream(c, in("<rss><channel/></rss>"))); // not gzip
		// A gzip stream that is not XML gives null; a valid, empty channel gives an empty list
		// instead.
		assertNull(new KItemParser().parseJokeByStream(c, gz("502 Bad Gateway")));
		assertEquals(0, new KItemParser().parseJokeByStream(c, gz("<rss><channel><title>T</title></channel></rss>")).size());
		List<KJHData> page = new KItemParser().parseJokeByStream(c,
				KHttpPost.doPost(NetConst.WebSide(), "code=1&uid=0&key=1429&value=1|21|1|"));
		assertEquals(10, page.size());
		KJHData j = page.get(2);
		assertEquals(3, j.getID());
		assertEquals(21, j.getGroupID());
		assertEquals("猫和纸箱", j.getTitle());
		assertEquals("木木", j.getAuthor());
		assertEquals("开心笑话", j.getGroupName());
		assertTrue(j.getDesc().startsWith("我给猫买了"));
		assertEquals(server.base() + "img/j03.png", j.getImgUrl());
		// An item without an image has an empty URL, not null.
		assertEquals("", page.get(0).getImgUrl());
		// The parsed support count equals the server's flag-1 counter.
		assertEquals(server.counter(3, 1), j.getSupport());
		String bad = "<rss><channel><item><id>3</id></item><item><id>4</id>"; // cut off
		assertNull(new KItemStatusParser().parseJokeByStream(c, in(bad)));
		assertNull(new KItemCommnetParser().parseJokeByStream(in(bad)));
		// The version parser returns an object with code 0 instead of null on broken input.
		assertEquals(0, new VersionParser().parseXmlByStream(c, in(bad)).getVersionCode());
		assertNull(new KMyGroupParser().parseRssByUrl(in(bad)));
		assertEquals(0, new KMyGroupParser().parseJokeStringByData(bad).size());
	}

	@Test
	public void counterFlagCodes() {
		Context c = RuntimeEnvironment.getApplication();
		int id = 33;
		// Snapshots all 12 flag counters so only this test's posts are counted.
		int[] before = new int[12];
		for (int f = 0; f < 12; f++)
			before[f] = server.counter(id, f);
		KTotal.AddTotal(c, RMark.JFeedBack, id); // queued first on SysEng's one thread
		RMark[] marks = { RMark.share, RMark.support, RMark.oppose, RMark.Favoriten, RMark.delete };
		int[] flags = { 4, 1, 2, 3, 8 };
		for (int k = 0; k < marks.length; k++) {
			int f = flags[k];
			KTotal.AddTotal(c, marks[k], id);
			// Each mark is awaited on its own flag counter, for example support on flag 1 and
			// delete on flag 8.
			waitFor(marks[k] + " posted as " + f, () -> server.counter(id, f) == before[f] + 1);
		}
		for (int f = 0; f < 12; f++) // one post each, none for JFeedBack
			assertEquals("flag " + f, before[f] + ("41238".indexOf('0' + f) >= 0 ? 1 : 0), server.counter(id, f));
	}

	@Test
	public void faceSpansTakeTheLongestHotkey() {
		Activity act = activity();
		// Runs the loader synchronously to fill the face tables before processing.
		new LoadFaceEvent(act).run();
		KCommand.facecacheid.put("/ha", 1); // a face on a prefix of /hanx
		try {
			// In "a/hanx /zz b/gh", the first span covers 1 to 6, the whole "/hanx" rather than
			// "/ha". "/zz" gets no span, and "/gh" at 12 to 15 ends the text.
			SpannableString s = FaceTextView.processFacetxt("a/hanx /zz b/gh", act);
			ImageSpan[] spans = s.getSpans(0, s.length(), ImageSpan.class);
			assertEquals(2, spans.length);
			assertEquals(1, s.getSpanStart(spans[0]));
			assertEquals(6, s.getSpanEnd(spans[0]));
			assertSame(KCommand.facecache.get(3).drawable, spans[0].getDrawable());
			// a face ending the text is matched too
			assertEquals(12, s.getSpanStart(spans[1]));
			assertEquals(15, s.getSpanEnd(spans[1]));
			assertSame(KCommand.facecache.get(2).drawable, spans[1].getDrawable());
		} finally {
			// Removed in finally so the shared table is left as loaded even if an assertion fails.
			KCommand.facecacheid.remove("/ha");
		}
	}

	@Test
	public void messageFormat() {
		new LoadFaceEvent(RuntimeEnvironment.getApplication()).run();
		KsMessage m = new KsMessage();
		// [Emote:{2}] becomes "/gh " and \r becomes \n; the image tag with a 37-character name
		// becomes "/nosp_ ", while the one-character tag is kept as text.
		m.msg = "[Emote:{2}]ok\r[Image:{" + "a".repeat(37) + "}][Image:{b}]";
		m.formatMessage();
		assertEquals("/gh ok\n/nosp_ [Image:{b}]", m.msg);
		assertEquals(KsMessage.HAVE_PIC, m.hpicture);
	}

	@Test
	public void feedbackRowShowsNameAndContent() {
		Activity act = activity();
		ArrayList<CFeedBackBean> beans = new ArrayList<>(List.of(new CFeedBackBean("小明", "很好笑"),
				new CFeedBackBean("小红", "再来一个")));
		ListView list = new ListView(act);
		CFeedBackAdapter a = new CFeedBackAdapter(act, beans);
		// The row for position 1 shows the second entry's name and content.
		View row = a.getView(1, null, list);
		assertEquals("小红", ((TextView) row.findViewById(R.id.ItemTitle)).getText().toString());
		assertEquals("再来一个", ((TextView) row.findViewById(R.id.ItemContent)).getText().toString());
		assertSame(row, a.getView(0, row, list)); // a reused row shows the other entry
		assertEquals("小明", ((TextView) row.findViewById(R.id.ItemTitle)).getText().toString());
		assertEquals("很好笑", ((TextView) row.findViewById(R.id.ItemContent)).getText().toString());
	}

	@Test
	public void editDialogGivesWhatWasTyped() {
		EditTextDialog d = new EditTextDialog(activity());
		d.setCustomTitle("用户名");
		String[] got = { null };
		// The OK listener reads the content when clicked, so got holds what was typed.
		d.setBtnOkListener(v -> got[0] = d.getContent());
		d.setBtnCancelListener(v -> d.dismiss());
		d.show();
		assertTrue(((TextView) d.findViewById(R.id.dt_title)).getText().toString().startsWith("用户名"));
		((EditText) d.findViewById(R.id.dt_edit)).setText("小明");
		d.findViewById(R.id.dt_ok).performClick();
		assertEquals("小明", got[0]);
		// init() empties the content, and the cancel button's listener then closes the dialog.
		d.init();
		assertEquals("", d.getContent());
		d.findViewById(R.id.dt_cancel).performClick();
		assertFalse(d.isShowing());
	}
}
