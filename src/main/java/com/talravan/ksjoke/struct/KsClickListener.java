/*
 * A click callback that also carries an object chosen by whoever calls it.
 */
package com.talravan.ksjoke.struct;

import android.view.View;

/**
 * 带数据的点击回调
 */
public interface KsClickListener {
	public void ksonClick(View v, Object obj);
}
