/*
 * Implemented by a page that handles the destroy step.
 */
package com.framework.interfaces;

public interface OnDestroyAble {
	void onDestroy();
}
