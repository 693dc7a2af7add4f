package com.talravan.ksjoke.Interface;

import com.talravan.ksjoke.bean.KBookListBean;

/**
 * 书签条目点击
 */
public interface IKListItemClickListener {
	public void onItemClick(KBookListBean bookList);
}
