/*
 * Implemented by a page that handles the restart step.
 */
package com.framework.interfaces;

public interface OnRestartAble {
	void onRestart();
}
