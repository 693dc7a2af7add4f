package com.talravan.ksjoke.util;

/**
 * 服务器地址
 */
public class NetConst {
	/**
	 * 内容服务器地址, 以 "/" 结尾. 由系统属性 ksjoke.server 指定, 默认本机.
	 */
	public static String WebSide() {
		String url = System.getProperty("ksjoke.server", "http://localhost:8080/");
		if (!url.endsWith("/")) {
			url += "/";
		}
		return url;
	}
}
