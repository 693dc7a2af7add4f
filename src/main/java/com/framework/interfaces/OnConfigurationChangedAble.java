/*
 * Implemented by a page that handles configuration changes.
 */
package com.framework.interfaces;

import android.content.res.Configuration;

public interface OnConfigurationChangedAble {
	void onConfigurationChanged(Configuration newConfig);
}
