/*
 * Base event as a TimerTask: run calls the subclass's ok, then logs the class name.
 */
package com.framework.event;

import com.framework.log.P;

import java.util.TimerTask;

/**
 * 事件
 *
 */
public abstract class AbsEvent extends TimerTask {
	public final void run() {		
		ok();
		P.v("delay time="+getClass().getName());
	}
	
	public abstract void ok();
	
}
