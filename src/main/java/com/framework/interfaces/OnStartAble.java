/*
 * Implemented by a page that handles the start step.
 */
package com.framework.interfaces;

public interface OnStartAble {
	void onStart();
}
