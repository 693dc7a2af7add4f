/*
 * Implemented by a page that restores state from a Bundle.
 */
package com.framework.interfaces;

import android.os.Bundle;

public interface OnRestoreInstanceStateAble {
	void onRestoreInstanceState(Bundle savedInstanceState);
}
