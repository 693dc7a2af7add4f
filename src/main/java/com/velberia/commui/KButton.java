/*
 * Turns a button into one that disables itself for about a second after each click. Its own
 * onClick runs the listener set through setOnKsClickListener between two queued handler messages:
 * 0 disables the button, and 1 schedules re-enabling it 1000 ms later.
 */
package com.velberia.commui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.framework.log.P;

public class KButton extends Button implements View.OnClickListener, Handler.Callback  {
	
	OnClickListener listener;
	private void init(){
		// A later setOnClickListener call replaces this and drops the disable logic.
		setOnClickListener(this);
		 handler = new Handler(this);
	}
	
	public KButton(Context context) {
		super(context);
		this.init();
	}
	
	public KButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}
	
	public KButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}
	public void setOnKsClickListener(OnClickListener listener){
		this.listener = listener;
	}
	@Override
	public void onClick(View v) {
		handler.sendEmptyMessage(0);
		// Exceptions from the listener are caught, so message 1 is still sent and the button comes
		// back.
		try {
			if(null != listener){
				listener.onClick(v);
				P.debug("ksbutton lick=======");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		handler.sendEmptyMessage(1);
	}
	Handler handler;
	@Override
	public boolean handleMessage(Message msg) {
		 switch (msg.what) {
		case 0:
			this.setEnabled(false);
			break;
		case 1:
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					setEnabled(true);
				}
			}, 1000);
			break;
		default:
			break;
		}
		return false;
	}

}
