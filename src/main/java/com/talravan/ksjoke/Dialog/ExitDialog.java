package com.talravan.ksjoke.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.framework.syseng.SysEng;
import com.talravan.ksjoke.Event.ExitEvent;

/**
 * 退出确认框: 确定时关闭activity, 取消时只关闭对话框
 */
public class ExitDialog {
	public static void showdialog(final Activity act, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						SysEng.getInstance().addSynchEvent(new ExitEvent(act));
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
