/*
 * Callback pair invoked when an event starts and ends, with elapsed time.
 */
package com.framework.callback;

import com.framework.event.AbsEvent;

public interface EventCallBack {	
	//事件开始启动
	public void exceStart(AbsEvent evt);
	//事件执行完毕
	public void exceEnd(AbsEvent evt, long time);	
}
