/*
 * Fetches a web page when the network is up, saves its text to a file and reports it to a
 * listener. ok() does the whole fetch in one call. Only an HTTP 200 reply is read, written through
 * SDFile and passed on. Any other reply, or an exception, produces neither a file nor a
 * notification.
 */
package com.talravan.ksjoke.Event;

import android.content.Context;

import com.framework.event.AbsEvent;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.T;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 网络获取网页信息,直接存放文件中 通知网络数据操作
 * 
 */
public class NetWebPagebyFileEvent extends AbsEvent {
	private Context m_ctx = null;
	/**
	 * Created once and reused, so each ok() call passes the same map, holding url and file and,
	 * after a success, buffer.
	 */
	private HashMap<String, Object> m_ReceiveMap = new HashMap<String, Object>();
	private INotifyDataSetChanged notify;
	private String strUrl;
	private String strFile;

	public NetWebPagebyFileEvent(Context ctx, String strUrl, String strFile,
			INotifyDataSetChanged notify) {
		m_ReceiveMap.put("url", strUrl);
		m_ReceiveMap.put("file", strFile);
		this.strUrl = strUrl;
		this.strFile = strFile;
		m_ctx = ctx;
		this.notify = notify;
	}

	// ---------------------------------------------------------------------
	@Override
	public void ok() {
		if (KCommand.isNetConnectNoMsg(m_ctx)) {
			HttpURLConnection connection = null;
			try {
				URL url = new URL(strUrl);
				connection = (HttpURLConnection) url.openConnection();
				// getResponseCode() already sends the request, so a non-200 code skips all
				// reading.
				int code = connection.getResponseCode();
				if (HttpURLConnection.HTTP_OK == code) {
					connection.connect();
					// Read In The Output
					// 读取返回信息
					String buffer = T.StreamToString(connection
							.getInputStream());
					SDFile.WriteSDFile(buffer, strFile, 1);
					if (notify != null) {
						m_ReceiveMap.put("buffer", buffer);
						// Passes code 15 with the map; when there is no listener, the page is
						// still written to the file.
						notify.NotifyDataSetChanged(15, m_ReceiveMap);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
	}
	// ---------------------------------------------------------------------
}
