package com.talravan.ksjoke.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.talravan.ksjoke.Service.MAdapterService;

/**
 * 页码选择: 列出第1页到第size()页, 选中后跳到该页
 */
public class PackageDialog {
	public void ShowDialog(Activity act, final MAdapterService service) {
		int count = service.size();
		String[] items = new String[count];
		for (int i = 0; i < count; i++)
			items[i] = "第" + (i + 1) + "页";
		new AlertDialog.Builder(act)
				.setTitle("选择页码")
				.setSingleChoiceItems(items, service.getPagePos() - 1, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 显示的页码, 倒序由SetPosData自己换算
						service.SetPosData(which + 1);
					}
				})
				.setNegativeButton("取消", null)
				.create().show();
	}
}
