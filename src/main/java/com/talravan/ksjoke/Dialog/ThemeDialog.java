package com.talravan.ksjoke.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talravan.joke10.R;
import com.talravan.ksjoke.Interface.KActivityStatus;
import com.talravan.ksjoke.file.SaveData;
import com.talravan.ksjoke.util.Theme;

/**
 * 显示模式: 选中的序号存入 "ThemeMode"
 */
public class ThemeDialog {
	public void ShowDialog(final Activity act, final KActivityStatus status) {
		String[] arr = act.getResources().getStringArray(R.array.select_dialog_ThemeMode);
		int checked = SaveData.readPreferencesInt(act, "ThemeMode", 1);
		new AlertDialog.Builder(act)
				.setTitle("显示模式")
				.setSingleChoiceItems(arr, checked, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SaveData.writePreferencesInt(act, "ThemeMode", which);
						Theme.setThemeMode(which);
						dialog.dismiss();
						if (status != null)
							status.KActivityResult(0, 0, which, null);
					}
				})
				.setNegativeButton("取消", null)
				.create().show();
	}
}
