/*
 * Stand-in for the Domob ad SDK's settings, which can't be had here: it only logs the id.
 */
package cn.domob.android.ads;

import android.util.Log;

public class DomobAdManager {
	public static void setPublisherId(String id) {
		Log.d("DomobAdManager", "setPublisherId " + id);
	}
}
