/*
 * Sends a form as an HTTP POST and hands back the open response stream; the caller reads and
 * closes it, and the connection stays open until then.
 */
package com.talravan.ksjoke.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * @说明 HTTP POST, 返回应答的输入流; 应答不是 200 时抛 IOException
 */
public class KHttpPost {
	private final static int CONNECT_TIMEOUT = 15000;
	private final static int READ_TIMEOUT = 30000;

	/**
	 * @函数说明 按原样提交表单文本(以 "?" 开头的也一样)
	 */
	public static InputStream doPost(String url, String form)
			throws IOException {
		// Encoded first because the fixed length must be the byte count, e.g. a two-character
		// Chinese value takes 6 UTF-8 bytes.
		byte[] data = form.getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url)
				.openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestProperty("Content-Type",
				"application/x-www-form-urlencoded");
		conn.setFixedLengthStreamingMode(data.length);
		OutputStream os = conn.getOutputStream();
		try {
			os.write(data);
		} finally {
			os.close();
		}
		int code = conn.getResponseCode();
		// Only 200 returns a stream; any other code closes the connection and throws with the url
		// in the message.
		if (code != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new IOException("HTTP " + code + " " + url);
		}
		return conn.getInputStream();
	}

	/**
	 * @函数说明 提交表单字段(UTF-8 URL 编码)
	 */
	public static InputStream doPost(String url, List<NameValuePair> params)
			throws IOException {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair param : params) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(param.getName(), "UTF-8"));
			sb.append('=');
			String value = param.getValue();
			// Each name and value is URL-encoded and pairs are joined by '&', a null value
			// becoming empty: (q, "a b") and (n, null) give "q=a+b&n=".
			sb.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		}
		return doPost(url, sb.toString());
	}
}
