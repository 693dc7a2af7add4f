/*
 * Implemented by a page that handles the pause step.
 */
package com.framework.interfaces;

public interface OnPauseAble {
	void onPause();
}
