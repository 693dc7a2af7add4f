package com.talravan.ksjoke.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.talravan.joke10.R;
import com.talravan.ksjoke.Interface.KActivityStatus;
import com.talravan.ksjoke.file.SaveData;
import com.talravan.ksjoke.util.KCommand;

/**
 * 屏幕亮度: 0-10 存入 "ScreenBrightValue", 拖动时屏幕跟着变, 关闭时通知调用者
 */
public class SeekDialog {
	public void ShowDialog(final Activity act, final KActivityStatus status) {
		View view = LayoutInflater.from(act).inflate(R.layout.alert_dialog_seekbar, null);
		final SeekBar sb = (SeekBar) view.findViewById(R.id.alert_sbDisplayLuminosity);
		sb.setMax(10);
		sb.setProgress(SaveData.readPreferencesInt(act, "ScreenBrightValue", 5));
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				SaveData.writePreferencesInt(act, "ScreenBrightValue", progress);
				KCommand.SetScreenBrightness(act);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		AlertDialog dialog = new AlertDialog.Builder(act)
				.setTitle("屏幕亮度")
				.setView(view)
				.setPositiveButton("确定", null)
				.create();
		// 确定、返回键都会走到这里
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (status != null)
					status.KActivityResult(0, 0, sb.getProgress(), null);
			}
		});
		dialog.show();
	}
}
