package com.framework.util;

import com.framework.main.PageManage;

/**
 * 保存 Main 建立的页面管理器.
 */
public class CommLayer {
	private static PageManage pmg;

	public static PageManage getPMG() {
		return pmg;
	}

	public static void setPMG(PageManage p) {
		pmg = p;
	}
}
