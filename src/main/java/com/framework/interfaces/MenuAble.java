/*
 * Lets a page take part in options-menu preparation and item selection.
 */
package com.framework.interfaces;

import android.view.Menu;
import android.view.MenuItem;

public interface MenuAble {
	boolean onPrepareOptionsMenu(Menu menu);
	boolean onOptionsItemSelected(MenuItem item);
}
