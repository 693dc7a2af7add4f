/*
 * Implemented by a page that handles the resume step.
 */
package com.framework.interfaces;

public interface OnResumeAble {
	void onResume();
}
