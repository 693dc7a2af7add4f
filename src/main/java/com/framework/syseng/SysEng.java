package com.framework.syseng;

import android.os.Handler;
import android.os.Looper;

import com.framework.event.AbsEvent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 事件引擎: 后台 (Timer), 同步 (当前线程), 主线程 (Handler).
 */
public class SysEng {
	private static SysEng instance;
	// 所有后台事件共用一个守护线程
	private final Timer timer = new Timer("SysEng", true);

	public static synchronized SysEng getInstance() {
		if (instance == null)
			instance = new SysEng();
		return instance;
	}

	// 后台执行
	public void addEvent(AbsEvent evt) {
		addEvent(evt, 0);
	}

	// 延迟 ms 毫秒后在后台执行
	public void addEvent(final AbsEvent evt, long ms) {
		// 包一层, 事件抛出异常时 Timer 不会停止
		timer.schedule(new TimerTask() {
			public void run() {
				try {
					evt.run();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}, ms);
	}

	// 在调用者的线程立即执行
	public void addSynchEvent(AbsEvent evt) {
		evt.run();
	}

	// 在主线程执行
	public void addHandlerEvent(AbsEvent evt) {
		new Handler(Looper.getMainLooper()).post(evt);
	}
}
