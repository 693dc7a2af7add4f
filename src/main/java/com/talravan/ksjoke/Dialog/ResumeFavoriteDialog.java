package com.talravan.ksjoke.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.talravan.ksjoke.util.KCommand;

/**
 * 恢复初始状态确认框
 */
public class ResumeFavoriteDialog {
	public static void showdialog(final Activity act, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						KCommand.RestorationInit(act);
						Toast.makeText(act, "已恢复到初始状态", Toast.LENGTH_SHORT).show();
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
