/*
 * Stand-in for the Umeng feedback SDK, which can't be had here: a plain dialog that takes a
 * message, logs it and thanks the user. Nothing is sent anywhere.
 */
package com.umeng.fb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

public class UMFeedbackService {
	public static void openUmengFeedbackSDK(final Activity act) {
		final EditText edit = new EditText(act);
		edit.setHint("请输入您的意见或建议");
		edit.setMinLines(3);
		new AlertDialog.Builder(act)
				.setTitle("意见反馈")
				.setView(edit)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d("UMFeedbackService", "feedback: " + edit.getText());
						Toast.makeText(act, "谢谢您的反馈！", Toast.LENGTH_SHORT).show();
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
