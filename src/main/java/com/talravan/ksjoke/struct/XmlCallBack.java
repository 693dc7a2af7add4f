package com.talravan.ksjoke.struct;

/**
 * XmlParserManager 每遇到一个元素回调一次, obj 为该元素的属性表
 */
public interface XmlCallBack {
	public void xmlcallback(String name, Object obj);
}
