package com.talravan.ksjoke.Image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.T;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 笑话图片缓存: 内存, SD卡, 网络
 * 
 */

public class ImageLoader {
	private static ImageLoader m_object = new ImageLoader();
	private Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	// 正在下载的地址及等待的回调, 只在主线程访问
	private Map<String, List<ImageCallback>> loading = new HashMap<String, List<ImageCallback>>();
	private Context m_ctx;

	private ImageLoader() {

	}

	public static ImageLoader GetObject(Context ctx) {
		m_object.m_ctx = ctx;
		return m_object;
	}

	// -----------------------------------------------------------------------------
	// 内存或SD卡中有图片时直接返回, 否则返回null, 下载完成后在主线程回调
	public Drawable loadDrawable(final KJHData bean, ImageCallback callback) {
		final String imageUrl = bean.getImgUrl();
		if (imageUrl == null || imageUrl.length() == 0)
			return null;
		SoftReference<Drawable> softReference = imageCache.get(imageUrl);
		if (softReference != null) {
			Drawable drawable = softReference.get();
			if (drawable != null) {
				bean.setImg(drawable);
				return drawable;
			}
			imageCache.remove(imageUrl);
		}
		// 已在下载(SD卡文件可能还没写完), 只记下回调
		if (loading.containsKey(imageUrl)) {
			loading.get(imageUrl).add(callback);
			return null;
		}
		// 宽高不限
		Drawable drawable = SDFile.ReadImageFile(imageUrl, 0, 0);
		if (drawable != null) {
			imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
			bean.setImg(drawable);
			return drawable;
		}
		if (!KCommand.isNetConnectNoMsg(m_ctx))
			return null;
		List<ImageCallback> callbacks = new ArrayList<ImageCallback>();
		callbacks.add(callback);
		loading.put(imageUrl, callbacks);
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final Drawable d = loadImageFromUrl(imageUrl);
				handler.post(new Runnable() {
					@Override
					public void run() {
						List<ImageCallback> waiting = loading.remove(imageUrl);
						if (d == null)
							return;
						imageCache.put(imageUrl, new SoftReference<Drawable>(d));
						bean.setImg(d);
						if (waiting != null)
							for (ImageCallback cb : waiting)
								if (cb != null)
									cb.imageLoaded(d, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}

	// -----------------------------------------------------------------------------
	// 后台线程: 下载并存到SD卡
	protected Drawable loadImageFromUrl(String imageUrl) {
		Drawable drawable = null;
		InputStream is = null;
		try {
			is = new URL(imageUrl).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			if (bitmap != null) {
				SDFile.WriteImageFile(imageUrl, bitmap);
				drawable = T.bitmap2drawable(bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
			drawable = null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
		return drawable;
	}

}
