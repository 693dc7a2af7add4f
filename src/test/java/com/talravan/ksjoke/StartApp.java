/*
 * Starts Main against the local content server and waits for the home list to fill. It then prints
 * the server base, the red tab, the status text and each home row. Last, it lays the window out at
 * 480x800 and saves that drawing as a PNG.
 */
package com.talravan.ksjoke;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talravan.joke10.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs Main as a device would, prints what the screen shows and writes
 * target/start.png. Run with `mvn -q test -Dtest=StartApp`; the test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends JokeTestBase {
	@Test
	public void start() throws Exception {
		Activity main = startMain().get();
		ListView list = main.findViewById(R.id.lvJokeTypeHome);
		// waitFor runs the main looper while it polls, so the rows that the app's threads post can
		// reach the adapter; it fails after 15 seconds.
		waitFor("the home list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		System.out.println("Server: " + server.base());
		for (int id : new int[] {R.id.btHome, R.id.btFavoriten, R.id.btRanking, R.id.btRandom}) {
			Button tab = main.findViewById(id);
			// The tab whose text colour is red is printed as the current one; other tabs print
			// nothing.
			if (tab.getCurrentTextColor() == android.graphics.Color.RED)
				System.out.println("Tab: " + tab.getText());
		}
		System.out.println("Page: " + ((TextView) main.findViewById(R.id.btStatus)).getText());
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			System.out.println("  " + list.getAdapter().getItem(i));
		View root = main.getWindow().getDecorView();
		// The decor view is measured with exact specs and then laid out by hand, because draw uses
		// the bounds that layout sets.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		File png = new File("target/start.png");
		// try-with-resources closes the file even when compress throws; the target directory has
		// to exist already.
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + png.getAbsolutePath());
	}
}
