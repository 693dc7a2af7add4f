/*
 * Shows a non-cancelable loading dialog with a message. For a positive timeout it also hands
 * SysEng a StopLoadEvent for the same dialog.
 */
package com.talravan.ksjoke.Event;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.framework.event.AbsEvent;
import com.framework.log.P;
import com.framework.syseng.SysEng;
import com.talravan.joke10.R;

/**
 * 提前显示等待信息
 * 
 */
public class StartLoadEvent extends AbsEvent {
	public static final int startload = 3;
	private String con = "please wait";
	private Dialog loaddialog;
	public static final int stopload = 4;

	private long timeout = 0;

	public StartLoadEvent(Dialog loaddialog, String con, long timeout) {
		this.loaddialog = loaddialog;
		this.con = con;
		this.timeout = timeout;
	}

	@Override
	public void ok() {
		// Must come before setContentView(), since Android rejects window feature requests after
		// content is added.
		loaddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loaddialog.setContentView(R.layout.load_type1);
		loaddialog.setCancelable(false);
		TextView txt = (TextView) loaddialog.findViewById(R.id.loadtxt1);
		// Appending empty text turns a null message into the text null.
		txt.setText(con + "");
		loaddialog.show();
		// With a timeout of zero or below, no stop event is queued and the caller must dismiss the
		// dialog.
		if (timeout > 0) {
			SysEng.getInstance().addEvent(new StopLoadEvent(loaddialog),
					timeout);
		}
		P.v("cmd", "---dia start");
	}

}
