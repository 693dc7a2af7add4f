/*
 * A WebView with a plain WebViewClient, so followed links load inside this same view.
 */
package com.talravan.ksjoke.webview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 笑话网页: 链接在本视图中打开
 */
public class KWebView extends WebView {
	public KWebView(Context context) {
		super(context);
		// 有WebViewClient时链接不交给浏览器
		setWebViewClient(new WebViewClient());
	}
}
