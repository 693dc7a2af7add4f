package com.talravan.ksjoke.Interface;

/**
 * 对话框等返回结果给页面
 */
public interface KActivityStatus {
	public boolean KActivityResult(int cmd, int msg, int arg1, String arg2);
}
