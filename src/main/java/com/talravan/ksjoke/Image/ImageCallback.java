/*
 * Callback through which the image loaders hand back a downloaded drawable together with its URL.
 */
package com.talravan.ksjoke.Image;

import android.graphics.drawable.Drawable;

/**
 * 
 * 回调接口
 * 
 */

public interface ImageCallback {
	public void imageLoaded(Drawable imageDrawable, String imageUrl);
}
