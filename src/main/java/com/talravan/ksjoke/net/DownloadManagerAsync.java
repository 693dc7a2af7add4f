/*
 * Downloads a URL into a file on a new thread per download call and reports back through four
 * optional listeners. Every callback is posted to the main looper, so listeners run on the UI
 * thread in the order connect, updates, then either complete or error. Listener fields are read
 * when each posted Runnable runs, so a listener set or cleared late still takes effect for the
 * remaining callbacks.
 */
package com.talravan.ksjoke.net;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载文件, 在主线程通知连接、进度、完成或出错
 */
public class DownloadManagerAsync {
	public interface OnDownloadCompleteListener {
		void onDownloadComplete(DownloadManagerAsync manager, Object result);
	}

	public interface OnDownloadConnectListener {
		void onDownloadConnect(DownloadManagerAsync manager);
	}

	public interface OnDownloadErrorListener {
		void onDownloadError(DownloadManagerAsync manager, Exception e);
	}

	public interface OnDownloadUpdateListener {
		void onDownloadUpdate(DownloadManagerAsync manager, int percent);
	}

	private OnDownloadCompleteListener completeListener;
	private OnDownloadConnectListener connectListener;
	private OnDownloadErrorListener errorListener;
	private OnDownloadUpdateListener updateListener;
	/**
	 * Bound to the main looper, so the instance may be built on any thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public void setOnDownloadCompleteListener(OnDownloadCompleteListener l) {
		completeListener = l;
	}

	public void setOnDownloadConnectListener(OnDownloadConnectListener l) {
		connectListener = l;
	}

	public void setOnDownloadErrorListener(OnDownloadErrorListener l) {
		errorListener = l;
	}

	public void setOnDownloadUpdateListener(OnDownloadUpdateListener l) {
		updateListener = l;
	}

	// -------------------------------------------------------------------
	// 下载url到path, 完成时的结果为path
	public void download(final String url, final String path) {
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				OutputStream os = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					int code = conn.getResponseCode();
					// Any status but 200 goes to the error path, before any file is opened.
					if (code != HttpURLConnection.HTTP_OK)
						throw new IOException("HTTP " + code);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (connectListener != null)
								connectListener.onDownloadConnect(DownloadManagerAsync.this);
						}
					});
					// An int that is -1 when the server sends no length, widened to long so done *
					// 100 cannot overflow for large files.
					long total = conn.getContentLength();
					is = conn.getInputStream();
					os = new FileOutputStream(path);
					byte[] buffer = new byte[4096];
					long done = 0;
					int last = 0;
					int len;
					while ((len = is.read(buffer)) != -1) {
						os.write(buffer, 0, len);
						done += len;
						// 长度未知时不报进度; 百分比变了才通知
						if (total > 0) {
							// e.g. total 8192 and done 4096 gives 50; each new percent posts once,
							// so at most 100 updates are sent.
							final int percent = (int) (done * 100 / total);
							if (percent != last) {
								last = percent;
								handler.post(new Runnable() {
									@Override
									public void run() {
										if (updateListener != null)
											updateListener.onDownloadUpdate(DownloadManagerAsync.this, percent);
									}
								});
							}
						}
					}
					// Closed and nulled before the complete callback so the file is flushed and
					// the finally block does not close it again.
					os.close();
					os = null;
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (completeListener != null)
								completeListener.onDownloadComplete(DownloadManagerAsync.this, path);
						}
					});
				} catch (final Exception e) {
					e.printStackTrace();
					// 不留下不完整的文件
					if (os != null) {
						try {
							os.close();
						} catch (IOException e1) {
						}
						os = null;
					}
					// Runs for every failure, including a non-200 answer before the file was
					// opened.
					new File(path).delete();
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (errorListener != null)
								errorListener.onDownloadError(DownloadManagerAsync.this, e);
						}
					});
				} finally {
					if (os != null) {
						try {
							os.close();
						} catch (IOException e) {
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
						}
					}
					if (conn != null)
						conn.disconnect();
				}
			}
		}.start();
	}
}
