package com.talravan.ksjoke.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talravan.joke10.R;
import com.talravan.ksjoke.Interface.KActivityStatus;
import com.talravan.ksjoke.file.SaveData;
import com.talravan.ksjoke.util.Theme;

/**
 * 字体大小: 选中的数值存入 "HCFontSize"
 */
public class FontSizeDialog {
	// flag: 设置页传 false, 这里不区分
	public void ShowDialog(final Activity act, final KActivityStatus status, boolean flag) {
		final String[] arr = act.getResources().getStringArray(R.array.select_dialog_FontSize);
		int fontSize = SaveData.readPreferencesInt(act, "HCFontSize", 16);
		int checked = -1;
		for (int i = 0; i < arr.length; i++) {
			if (String.valueOf(fontSize).equals(arr[i].trim()))
				checked = i;
		}
		new AlertDialog.Builder(act)
				.setTitle("字体大小")
				.setSingleChoiceItems(arr, checked, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int size = Integer.parseInt(arr[which].trim());
						SaveData.writePreferencesInt(act, "HCFontSize", size);
						Theme.setTextFontSize(size);
						dialog.dismiss();
						if (status != null)
							status.KActivityResult(0, 0, size, null);
					}
				})
				.setNegativeButton("取消", null)
				.create().show();
	}
}
