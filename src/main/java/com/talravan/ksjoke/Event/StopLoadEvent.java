/*
 * Dismisses a loading dialog once, and logs each time ok() runs.
 */
package com.talravan.ksjoke.Event;

import android.app.Dialog;

import com.framework.event.AbsEvent;
import com.framework.log.P;

public class StopLoadEvent extends AbsEvent {

	private Dialog loaddialog;

	public StopLoadEvent(Dialog loaddialog) {
		this.loaddialog = loaddialog;
	}

	@Override
	public void ok() {
		if (loaddialog != null) {
			loaddialog.dismiss();
			// Clearing the field makes a second ok() call skip the dismiss.
			loaddialog = null;
		}
		P.v("cmd", "---dismiss");
	}
}
