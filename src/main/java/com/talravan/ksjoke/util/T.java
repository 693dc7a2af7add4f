/*
 * Static helpers for Android screens: opening this app's page through a market URI, reading the
 * installed version code, reading asset files into UTF-8 text, wrapping and scaling bitmaps,
 * converting dp to pixels, and checking the SD card through SDFile. Each method stands alone and
 * shares no state. Failures are caught and turned into a toast, a 0 or a null, except in the
 * stream helpers, which throw IOException.
 */
package com.talravan.ksjoke.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import com.talravan.ksjoke.file.SDFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 工具方法
 */
public class T {
	/**
	 * @函数说明 打开电子市场中本程序的页面(评分)
	 */
	public static void DetailsIntent(Activity act) {
		// The URI carries this app's package name, so the page opened belongs to whichever package
		// is running.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + act.getPackageName()));
		try {
			act.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(act, "未找到电子市场", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * @函数说明 程序的版本号(versionCode)
	 * @返回参数 版本号 | 0
	 */
	public static int GetAppVerCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * @函数说明 读 assets 下的文本文件
	 * @返回参数 文件内容 | null
	 */
	public static String ReadAssetsFile(Context context, String FileName) {
		try {
			// An IOException from opening the asset or from reading it gives null. StreamToString
			// closes the stream in both cases.
			return StreamToString(getAssetFile(context, FileName));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static InputStream getAssetFile(Context context, String FileName)
			throws IOException {
		return context.getAssets().open(FileName);
	}

	// 读完整个流(UTF-8), 读完关闭
	public static String StreamToString(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			// The bytes are decoded only once, at the end, so a multi-byte UTF-8 character split
			// across two 4096-byte reads is still decoded whole.
			return new String(bos.toByteArray(), "UTF-8");
		} finally {
			// The stream is closed even when reading fails, so the caller hands its ownership over
			// with the call.
			is.close();
		}
	}

	public static Drawable bitmap2drawable(Bitmap bitmap) {
		// The drawable takes the system resources' density, not the calling app's.
		return new BitmapDrawable(Resources.getSystem(), bitmap);
	}

	// 缩放到 width x height
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		// The target size is used as given, so the aspect ratio is not kept. The true flag turns
		// on filtering while scaling.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds a positive result to the nearest pixel: 11dp at
		// density 1.5 is 16.5, plus 0.5 gives 17.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * @函数说明 判断SDCard是否可用
	 */
	public static boolean checkSDCard() {
		return SDFile.checkSDCard();
	}
}
