/*
 * Per-instance image cache that looks up a URL in memory, then in its own folder on external
 * storage, then on the network. loadDrawable() returns a drawable at once when memory or the
 * folder holds it. Otherwise it starts a download thread, returns null, and later calls the
 * callback on the caller's thread. A download is saved as a PNG named after the URL's last path
 * segment and then cached. A failed download is recorded as a null entry, so that URL is not
 * fetched again until Clear().
 */
package com.talravan.ksjoke.Image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 图片缓存,自己获取资源
 * 
 */

public class ItemImageLoader {
	// 下载线程也会写入
	private Map<String, SoftReference<Drawable>> imageCache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	private Context m_ctx;

	public ItemImageLoader(Context ctx) {
		m_ctx = ctx;
	}

	// -----------------------------------------------------------------------------
	public void Clear() {
		// Also drops the null markers of failed downloads, so those URLs can be fetched again.
		imageCache.clear();
	}

	// -----------------------------------------------------------------------------
	public Drawable loadDrawable(final String imageUrl,
			final ImageCallback callback) {
		Drawable result = null;
		if (T.checkSDCard()) {
			// 内存不足时被回收的图片, 重新从SD卡或网络读取
			SoftReference<Drawable> cached = imageCache.get(imageUrl);
			// Removing an entry whose drawable was reclaimed makes the containsKey() test below
			// fail, so the image is read again from storage or the network.
			if (cached != null && cached.get() == null)
				imageCache.remove(imageUrl);
			// A present key holds either a live drawable or the null marker of a failed download;
			// the marker gives a null result and no new download.
			if (imageCache.containsKey(imageUrl)) {
				SoftReference<Drawable> softReference = imageCache
						.get(imageUrl);
				if (softReference != null) {
					result = softReference.get();
				}
			} else {
				Drawable drawable = ReadImageFile(m_ctx, imageUrl);
				if (drawable != null) {
					imageCache.put(imageUrl, new SoftReference<Drawable>(
							drawable));
					result = drawable;
				} else {
					// With no network or no storage, nothing is loaded and null is returned.
					if (KCommand.isNetConnect(m_ctx)
							&& T.checkSDCard()) {
						// Bound to the calling thread's Looper, so callback.imageLoaded() runs on
						// that thread.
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
								Drawable d = loadImageFromUrl(imageUrl);
								// On failure the null marker is stored; HashMap accepts null
								// values, so containsKey() finds the URL on later calls.
								if (d != null)
									handler.sendMessage(handler.obtainMessage(
											0, d));
								else {
									// 记下失败的地址,不再重复下载
									imageCache.put(imageUrl, null);
								}
							}
						}.start();
					}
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
			WriteImageFile(m_ctx, imageUrl, bitmap);
			drawable = T.bitmap2drawable(bitmap);
			// Cached before the handler message is sent, so a loadDrawable() call made after this
			// returns the image from memory.
			imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
		} catch (Exception e) {
			e.printStackTrace();
			drawable = null;
		}
		return drawable;
	}

	// -----------------------------------------------------------------
	private Drawable ReadImageFile(Context context, String url) {
		Drawable drawable = null;
		if (T.checkSDCard()) {
			String externalStoragePath = Environment
					.getExternalStorageDirectory().getAbsolutePath();
			// Must match the folder WriteImageFile() uses, since both build the path the same way.
			final String Image_FilePath = "/km530/joke50/image/";
			String path = externalStoragePath + Image_FilePath;
			String szFileName = URL2FileName(url);
			try {
				File tempFile = new File(path);
				// Creates the folder on reads too, so it exists before the first write.
				tempFile.mkdirs();
				path += szFileName;
				File file = new File(path);
				if (file.exists()) {
					drawable = Drawable.createFromPath(path);
				}
			} catch (Exception e) {
				// On an error the file at path is deleted and null is returned.
				e.printStackTrace();
				File file = new File(path);
				file.delete();
			}
		}
		return drawable;
	}

	// -----------------------------------------------------------------
	private boolean WriteImageFile(Context context, String url, Bitmap bitmap) {
		boolean write = false;
		if (T.checkSDCard()) {
			String externalStoragePath = Environment
					.getExternalStorageDirectory().getAbsolutePath();
			final String Image_FilePath = "/km530/joke50/image/";
			String path = externalStoragePath + Image_FilePath;
			String szFileName = URL2FileName(url);
			try {
				File tempFile = new File(path);
				tempFile.mkdirs();
				path += szFileName;
				File file = new File(path);
				if (file.exists()) {
					// An old copy is removed so that the new image replaces it.
					file.delete();
				}
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				// Stored as PNG whatever the source format, under the name from URL2FileName().
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
				write = true;
			} catch (Exception e) {
				e.printStackTrace();
				File file = new File(path);
				// A partly written file is removed on failure, and false is returned.
				file.delete();
			}
		}
		return write;
	}

	// ----------------------------------------------------------------------------
	public String URL2FileName(String url) {
		// Example: a/b/pic.png gives pic.png, and because split() drops trailing empty parts, a/b/
		// gives b. URLs that end in the same segment share one file.
		String[] urlData = url.split("/");
		return urlData[urlData.length - 1];
	}
	// ----------------------------------------------------------------------------
}
