/*
 * Queues count-statistics events on SysEng. AddTotal turns an RMark into a numeric flag and sends
 * it with an item id and an optional notifier, and AddAllTotal sends a NetAllTotalEvent.
 */
package com.talravan.ksjoke.total;

import android.content.Context;

import com.framework.syseng.SysEng;
import com.talravan.ksjoke.Event.NetAddTotalEvent;
import com.talravan.ksjoke.Event.NetAllTotalEvent;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;

public class KTotal {
	public static void AddTotal(Context context,RMark mark, int id) {
		AddTotal(context,mark, id, null);
	}
	public static void AddTotal(Context context,RMark mark, int id, INotifyDataSetChanged notify) {// 添加次数统计
		int flag;
		// The flag values do not follow enum order: support maps to 1, share to 4 and delete to 8.
		// JFeedBack and CFeedBack reach the default and send no event.
		switch (mark) {
		case share:
			flag = 4;
			break;
		case Read:
			flag = 0;
			break;
		case Favoriten:
			flag = 3;
			break;
		case support:
			flag = 1;
			break;
		case oppose:
			flag = 2;
			break;
		case delete:
			flag = 8;
			break;
		case ProRead:
			flag = 5;
			break;
		case ProSupport:
			flag = 6;
			break;
		case ProDownLoad:
			flag = 7;
			break;
		default:
			return;
		}
		SysEng.getInstance().addEvent(new NetAddTotalEvent(context,id, flag, notify));
	}
	public static void AddAllTotal(Context context){
		SysEng.getInstance().addEvent(new NetAllTotalEvent(context));
		
	}
	public enum RMark {// 统计类型
		Read, share, Favoriten, support, oppose, delete, ProRead, ProSupport, ProDownLoad,JFeedBack,CFeedBack
	}
     
}
