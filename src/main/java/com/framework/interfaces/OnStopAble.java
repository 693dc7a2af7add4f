/*
 * Implemented by a page that handles the stop step.
 */
package com.framework.interfaces;

public interface OnStopAble {
	void onStop();
}
