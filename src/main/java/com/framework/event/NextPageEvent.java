/*
 * Event that passes a prepared page to the page manager for forward navigation. ok skips
 * everything when nextpage is null; otherwise it gives the page a LayoutInflater and the payload
 * object, logs, and calls NextView with the animation code.
 */
package com.framework.event;

import android.app.Activity;
import android.view.LayoutInflater;

import com.framework.log.P;
import com.framework.page.AbsPage;
import com.framework.util.CommLayer;

public class NextPageEvent extends AbsEvent {
	private int anim;
	private Object obj;
	private Activity act;
	private LayoutInflater mInflater=null;
	private AbsPage nextpage=null;

	public NextPageEvent(Activity act ,AbsPage nextpage, int anim, Object obj) {
		this.obj = obj;
		this.anim = anim;
		this.act=act;
		this.nextpage=nextpage;
	}

	public void ok() {
		if (nextpage != null) {
			// The inflater is built from the activity on first run only and reused afterwards.
			if(mInflater==null)
				mInflater = LayoutInflater.from(act);
			
			nextpage.mInflater = mInflater;
			nextpage.setObj(obj);
			P.v(anim+" create page suc =" + nextpage.getClass().getName());
			CommLayer.getPMG().NextView(nextpage, anim);
		}
	}
}
