/*
 * Stand-in for the Umeng analytics SDK, which can't be had here: it only logs what the app
 * reports.
 */
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onError(Context context) {
		Log.d(TAG, "onError");
	}

	public static void setAutoLocation(boolean auto) {
		Log.d(TAG, "setAutoLocation " + auto);
	}

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "setDebugMode " + debug);
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		Log.d(TAG, "setUpdateOnlyWifi " + onlyWifi);
	}

	public static void onEvent(Context context, String event, String label) {
		Log.d(TAG, "onEvent " + event + " " + label);
	}
}
