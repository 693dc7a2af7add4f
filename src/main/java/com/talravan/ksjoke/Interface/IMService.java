/*
 * Gives positional access to KJHData items and steps to the next or previous one, notifying a
 * listener.
 */
package com.talravan.ksjoke.Interface;

import com.talravan.ksjoke.bean.KJHData;

public interface IMService {

	public KJHData getItem(int pos);
	public int  getPagePos();
	
	public void  SetPagePos(int pos, int index);
	public int   NextItem(INotifyDataSetChanged notif);
	public int   PreItem (INotifyDataSetChanged notif);
}
