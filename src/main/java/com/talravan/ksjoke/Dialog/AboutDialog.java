package com.talravan.ksjoke.Dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.talravan.joke10.R;

/**
 * 关于
 */
public class AboutDialog {
	public void showDialog(Activity act) {
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setTitle(R.string.aboutTitle)
				.setMessage(R.string.aboutContent)
				.setPositiveButton("确定", null);
		builder.create().show();
	}
}
