/*
 * Stand-in for the Umeng analytics SDK's settings, which can't be had here: a plain flag.
 */
package com.mobclick.android;

public class UmengConstants {
	public static boolean enableCacheInUpdate = true;
}
