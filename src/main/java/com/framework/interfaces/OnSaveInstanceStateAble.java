/*
 * Implemented by a page that saves state into a Bundle.
 */
package com.framework.interfaces;

import android.os.Bundle;

public interface OnSaveInstanceStateAble {
	void onSaveInstanceState(Bundle outState);
}
