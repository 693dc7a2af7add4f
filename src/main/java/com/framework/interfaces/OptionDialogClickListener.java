/*
 * Item-click callback with AdapterView.OnItemClickListener's parameters plus an extra String.
 */
package com.framework.interfaces;

import android.view.View;
import android.widget.AdapterView;

/**
 * 项对话框的 实现“点击”回调
 * 
 * 
 */
public interface OptionDialogClickListener {
	void onItemClick(AdapterView<?> parent, View view, int position, long id, String obj);
}
