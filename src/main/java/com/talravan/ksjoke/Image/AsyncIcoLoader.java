/*
 * Loads images by URL from a shared memory cache, then from external storage through SDFile, and
 * last from the network on a background thread. loadDrawable() returns a drawable at once when
 * memory or storage holds it. Otherwise it returns null and calls the callback on the caller's
 * thread after a download succeeds. Downloads are saved back to storage and put in the cache, and
 * nothing loads when T.checkSDCard() fails.
 */
package com.talravan.ksjoke.Image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.T;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 图片缓存,外部获取资源
 * 
 */

public class AsyncIcoLoader {
	/**
	 * A single shared instance; GetObject() overwrites its context, so the latest caller's context
	 * is used for every later load.
	 */
	private static AsyncIcoLoader m_object = new AsyncIcoLoader();
	// 下载线程也会写入
	private Map<String, SoftReference<Drawable>> imageCache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	private Context m_ctx;

	private AsyncIcoLoader() {

	}

	public static AsyncIcoLoader GetObject(Context ctx) {
		m_object.m_ctx = ctx;
		return m_object;
	}

	public void RemoveAll() {
		imageCache.clear();
	}

	// -----------------------------------------------------------------------------
	public Drawable loadDrawable(final String imageUrl,
			final ImageCallback callback) {
		Drawable result = null;
		if (T.checkSDCard()) {

			// A key whose soft reference was cleared is removed and loaded again below; a key
			// mapped to null returns null without loading.
			if (imageCache.containsKey(imageUrl)) {
				SoftReference<Drawable> softReference = imageCache
						.get(imageUrl);
				if (softReference != null) {
					Drawable drawable = softReference.get();
					if (drawable != null) {
						return drawable;
					} else
						imageCache.remove(imageUrl);
				} else {
					return null;
				}
			}

			Drawable drawable = SDFile.ReadSDLogoFile(m_ctx, imageUrl);
			if (drawable != null) {
				imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				result = drawable;
			} else {
				// 从网络地址下载
				if (KCommand.isNetConnectNoMsg(m_ctx)
						&& T.checkSDCard()) {
					// Created here so it binds to the calling thread's Looper; the callback
					// therefore runs on that thread, which must have a Looper.
					final Handler handler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							if (msg.obj != null)
								callback.imageLoaded((Drawable) msg.obj,
										imageUrl);
						}
					};
					new Thread() {
						@Override
						public void run() {
							// A failed download sends no message, so the callback is not called
							// for that URL.
							Drawable d = loadImageFromUrl(imageUrl);
							if (d != null)
								handler.sendMessage(handler.obtainMessage(0, d));
						}
					}.start();
				}
			}
		}
		return result;
	}

	// -----------------------------------------------------------------------------
	protected Drawable loadImageFromUrl(String imageUrl) {
		Drawable drawable = null;
		try {
			InputStream is = new URL(imageUrl).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			SDFile.WriteSDLogoFile(m_ctx, imageUrl, bitmap);
			drawable = T.bitmap2drawable(bitmap);
			// Written from the download thread, which is why the map is synchronized.
			imageCache
					.put(imageUrl, new SoftReference<Drawable>(drawable));
		} catch (Exception e) {
			e.printStackTrace();
			drawable = null;
		}
		return drawable;
	}

}
