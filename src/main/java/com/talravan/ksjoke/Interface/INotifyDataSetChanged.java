package com.talravan.ksjoke.Interface;

/**
 * 数据变化通知, cmd 为命令码, value 为随命令传递的数据
 */
public interface INotifyDataSetChanged {
	public void NotifyDataSetChanged(int cmd, Object value);
}
