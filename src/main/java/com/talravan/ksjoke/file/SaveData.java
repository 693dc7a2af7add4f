/*
 * Reads and writes single int, boolean and string settings in the private SharedPreferences file
 * "ksjoke", opening it anew on each call with the given Context.
 */
package com.talravan.ksjoke.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @说明 配置项读写 (SharedPreferences "ksjoke")
 */
public class SaveData {
	private final static String PREFS_NAME = "ksjoke";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	// 未保存过时返回 0
	public static int readPreferencesInt(Context context, String key) {
		return readPreferencesInt(context, key, 0);
	}

	public static int readPreferencesInt(Context context, String key,
			int defValue) {
		return getPreferences(context).getInt(key, defValue);
	}

	/**
	 * There is no shorter form for booleans, so callers always pick the default themselves.
	 */
	public static boolean readPreferencesBoolean(Context context, String key,
			boolean defValue) {
		return getPreferences(context).getBoolean(key, defValue);
	}

	// 未保存过时返回 ""
	public static String readPreferencesString(Context context, String key) {
		return readPreferencesString(context, key, "");
	}

	public static String readPreferencesString(Context context, String key,
			String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static void writePreferencesInt(Context context, String key,
			int value) {
		// commit writes to storage synchronously and blocks the calling thread until done; its
		// boolean result is dropped, so a failed write goes unnoticed by the caller.
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static void writePreferencesBoolean(Context context, String key,
			boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static void writePreferencesString(Context context, String key,
			String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}
}
