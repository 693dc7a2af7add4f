package com.talravan.ksjoke.Interface;

import com.talravan.ksjoke.bean.KJHData;

/**
 * 条目状态(计数)取回后的回调
 */
public interface INetItemStatus {
	public boolean KNetStatusResult(int id, KJHData data);
}
