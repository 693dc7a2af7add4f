/*
 * An EditText whose insertFace puts text at a given place and then redraws the whole content
 * through FaceTextView.processFacetxt, so hotkeys show as face pictures.
 */
package com.talravan.ksjoke.commui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可插入表情的输入框
 */
public class ChatEditText extends EditText {
	public ChatEditText(Context context) {
		super(context);
	}

	public ChatEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 在光标处插入文字, 表情热键显示为图片, 光标停在插入的文字之后
	 */
	public void insertFace(int cursor, String text) {
		int len = getText().length();
		// A cursor of -1 or one past the end appends, e.g. with length 5 a cursor of 9 inserts at
		// 5.
		if (cursor < 0 || cursor > len)
			cursor = len;
		getText().insert(cursor, text);
		Activity act = getContext() instanceof Activity ? (Activity) getContext() : null;
		setText(FaceTextView.processFacetxt(getText().toString(), act));
		setSelection(cursor + text.length());
	}
}
