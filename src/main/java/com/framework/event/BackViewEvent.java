/*
 * Event that asks the page manager to go back, with animation code defaulting to 1.
 */
package com.framework.event;

import com.framework.util.CommLayer;

public class BackViewEvent extends AbsEvent{
	int anim=1;	
	public BackViewEvent() {
		
	}
	public BackViewEvent(int anim) {
		this.anim=anim;
	}
	public void ok() {
		CommLayer.getPMG().backView(anim);
	}

}
