package com.talravan.ksjoke.Dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.framework.event.AbsEvent;
import com.framework.syseng.SysEng;
import com.talravan.ksjoke.Event.NetDownLoadItemEvent;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.util.KCommand;

/**
 * 全部下载: 逐页下载分组的第1页到第count页(每页由NetDownLoadItemEvent存成A<group>_<page>),
 * 显示进度, 可取消
 */
public class DownProgressDialog implements INotifyDataSetChanged {
	private Activity m_act;
	private ProgressDialog m_dialog;
	private Handler handler;
	private int m_groupId;
	private int m_count;
	private boolean m_order;
	private int m_index = 0; // 已下载的页数
	private boolean m_cancel = false;
	private boolean m_received = false; // 本页是否收到回调

	public void ShowDialog(Activity act, int groupId, int count, boolean order) {
		m_act = act;
		m_groupId = groupId;
		m_count = count;
		m_order = order;
		handler = new Handler(Looper.getMainLooper());
		m_dialog = new ProgressDialog(act);
		m_dialog.setTitle("全部下载");
		m_dialog.setMessage("正在下载,请稍候...");
		m_dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		m_dialog.setMax(count);
		m_dialog.setProgress(0);
		m_dialog.setCancelable(true);
		m_dialog.setCanceledOnTouchOutside(false);
		m_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				m_cancel = true;
				Toast.makeText(m_act, "已取消下载", Toast.LENGTH_SHORT).show();
			}
		});
		m_dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		m_dialog.show();
		DownLoadPage();
	}

	// 下载下一页, 全部完成时关闭
	private void DownLoadPage() {
		if (m_cancel)
			return;
		if (m_index >= m_count) {
			m_dialog.dismiss();
			Toast.makeText(m_act, "下载完成", Toast.LENGTH_SHORT).show();
			return;
		}
		// 升序从第1页往后, 倒序从第count页往前
		final int page = m_order ? m_index + 1 : m_count - m_index;
		SysEng.getInstance().addEvent(new AbsEvent() {
			@Override
			public void ok() {
				m_received = false;
				// 在同一线程里运行, 成功时回调已在ok()返回前到达
				new NetDownLoadItemEvent(m_act, m_groupId, page, DownProgressDialog.this).ok();
				// 无网络或下载出错时NetDownLoadItemEvent不回调, 停止下载
				if (!m_received) {
					final boolean net = KCommand.isNetConnectNoMsg(m_act);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (m_cancel)
								return;
							m_dialog.dismiss();
							Toast.makeText(m_act, net ? "下载失败，请稍候在试！" : "未找到可用网络，请稍候在试！",
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		});
	}

	// 后台线程回调, 转到主线程处理
	@Override
	public void NotifyDataSetChanged(int cmd, Object value) {
		if (cmd == 14) {
			m_received = true;
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (m_cancel)
						return;
					m_index++;
					m_dialog.setProgress(m_index);
					DownLoadPage();
				}
			});
		}
	}
}
