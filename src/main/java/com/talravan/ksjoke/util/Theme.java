/*
 * Holds the reading theme mode and the font size as process-wide static state. Init loads both
 * from saved preferences, and the setters change only the in-memory values. The colour getters
 * switch on the current mode, so any mode other than 0 or 2 gets the day colours.
 */
package com.talravan.ksjoke.util;

import android.content.Context;

import com.talravan.ksjoke.file.SaveData;

/**
 * 阅读主题: 模式为 select_dialog_ThemeMode 的下标, 0 夜间, 1 白天, 2 护眼
 */
public class Theme {
	/**
	 * Starts at 1, the same default Init uses when nothing is saved, so the colours are the day
	 * ones before Init runs.
	 */
	private static int ThemeMode = 1;
	private static int TextFontSize = 16;

	// 读取保存的模式和字体大小
	public static void Init(Context context) {
		ThemeMode = SaveData.readPreferencesInt(context, "ThemeMode", 1);
		TextFontSize = SaveData.readPreferencesInt(context, "HCFontSize", 16);
	}

	public static int getThemeMode() {
		return ThemeMode;
	}

	public static void setThemeMode(int mode) {
		ThemeMode = mode;
	}

	public static int getTextFontSize() {
		return TextFontSize;
	}

	public static void setTextFontSize(int size) {
		TextFontSize = size;
	}

	// 当前模式的背景色
	public static int getBackGroupColor() {
		switch (ThemeMode) {
		case 0: // 夜间
			return 0xFF101010;
		case 2: // 护眼
			return 0xFFC7EDCC;
		default: // 白天
			return 0xFFFFFFFF;
		}
	}

	// 当前模式的文字颜色
	public static int getTextColor() {
		switch (ThemeMode) {
		case 0: // 夜间
			return 0xFFC8C8C8;
		case 2: // 护眼
			return 0xFF2E3B2E;
		default: // 白天
			return 0xFF000000;
		}
	}
}
