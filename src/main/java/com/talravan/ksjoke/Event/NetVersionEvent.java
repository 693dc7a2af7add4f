/*
 * Checks a server for a newer app version and, when one exists, offers it to the user, then
 * downloads and installs the APK. The constructor reads the local version code and creates the APK
 * folder on external storage. ok() runs checkUpdate() only when T.checkSDCard() passes.
 * checkUpdate() parses the server reply into verBean and posts showUpdataDialog() through handler
 * when the server's code is higher. Confirming starts DownloadManagerAsync with this object as
 * every listener, so progress updates one notification and completion installs the file from
 * getApkFile() and cancels that notification.
 */
package com.talravan.ksjoke.Event;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.framework.event.AbsEvent;
import com.framework.main.Main;
import com.talravan.joke10.R;
import com.talravan.ksjoke.bean.VersionBean;
import com.talravan.ksjoke.net.DownloadManagerAsync;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.util.NetConst;
import com.framework.log.P;
import com.talravan.ksjoke.util.T;
import com.talravan.ksjoke.xml.VersionParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 网络升级,更新
 * 
 */
public class NetVersionEvent extends AbsEvent implements
		DownloadManagerAsync.OnDownloadCompleteListener,
		DownloadManagerAsync.OnDownloadConnectListener,
		DownloadManagerAsync.OnDownloadErrorListener,
		DownloadManagerAsync.OnDownloadUpdateListener {
	/**
	 * Replaced by the parsed reply in checkUpdate(); its file name, URL and description drive the
	 * dialog, the download and the install.
	 */
	private VersionBean verBean = new VersionBean();
	/**
	 * Compared with the server's code; an update is offered only when the server's code is
	 * strictly higher, e.g. 5 against 4 but not 4 against 4.
	 */
	private int VerCode = 0; // 本地版本号
	private final String TAG = "version";
	private Activity m_cx;
	/**
	 * Ends with a separator, so a bare file name can be joined to it.
	 */
	private String path; // SD 路径
	/**
	 * Created with the object, so it posts to the Looper of the thread that constructs this event;
	 * the dialog shows on that thread even when checkUpdate() runs elsewhere.
	 */
	private Handler handler = new Handler();
	/**
	 * Assigned in downLoadApk() before the first ShowNotification() call, which posts through it;
	 * onDownloadComplete() checks it for null.
	 */
	private NotificationManager nm = null; // 系统通知
	public String url;

	// ---------------------------------------------------------------------
	public NetVersionEvent(Activity context) {
		m_cx = context;
		url = NetConst.WebSide();
		VerCode = T.GetAppVerCode(m_cx);
		// 存放路径
		final String Apk_FilePath = "/km530/apk/";
		String sdroot = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		path = sdroot + Apk_FilePath;
		File file = new File(path);
		// Creates the whole folder chain if it is absent; an existing folder is left as is.
		file.mkdirs();
	}

	// -------------------------------------------------------------------
	@Override
	public void ok() {
		// 自动升级
		if (T.checkSDCard()) {
			// 打开一个服务器链接
			checkUpdate();
		}
	}

	// -------------------------------------------------------------------
	// 检测版本更新
	public void checkUpdate() {
		try {
			VersionParser checkParser = new VersionParser();
			String param = "?code=1&uid=0&key=1429&value=8";
			InputStream inputStream = KHttpPost.doPost(NetConst.WebSide(),
					param);

			// Replaces verBean, so the later dialog, download and install all use this reply.
			verBean = checkParser.parseXmlByStream(m_cx, inputStream);

			if (verBean.getVersionCode() > VerCode) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						showUpdataDialog();
					}
				});
			}
		} catch (Exception e) {
			// Any failure in the request or the parsing ends the check with no dialog.
			e.printStackTrace();
		}
	}

	/*
	 * 弹出对话框通知用户更新程序 弹出对话框的步骤： 1.创建alertDialog的builder. 2.要给builder设置属性, 对话框的内容,样式,按钮
	 * 3.通过builder 创建一个对话框 4.对话框show()出来
	 */
	protected void showUpdataDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(m_cx);
		builer.setTitle("版本升级");
		builer.setMessage(verBean.getDescription());
		// 当点确定按钮时从服务器上下载 新的app apk 然后安装
		builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				P.v(TAG, "下载apk,更新");
				// Starts the download; the dialog closes by itself after a button click.
				downLoadApk();
			}
		});
		// 当点取消按钮时关闭对话框
		builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	// -------------------------------------------------------------------
	/*
	 * 从服务器中下载APK
	 */
	protected void downLoadApk() {
		File apkFile = getApkFile();
		// A null file means the reply had no file name or the name resolves outside path, and then
		// no download starts.
		if (apkFile == null)
			return;
		nm = (NotificationManager) m_cx
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		ShowNotification(R.string.m1, "软件更新", "正在下载更新...0%");
		DownloadManagerAsync down = new DownloadManagerAsync();
		down.setOnDownloadCompleteListener(this);
		down.setOnDownloadConnectListener(this);
		down.setOnDownloadErrorListener(this);
		down.setOnDownloadUpdateListener(this);
		// Callbacks come back to this object; the target is the same file that getApkFile() yields
		// again on completion.
		down.download(verBean.getUrl(), apkFile.getAbsolutePath());
	}

	// 存放路径下的apk文件,超出存放路径时返回null
	private File getApkFile() {
		String fileName = verBean.getFileName();
		if (fileName == null)
			return null;
		File file = new File(path, fileName);
		try {
			// The canonical folder plus a separator is the required prefix; the separator keeps a
			// sibling folder such as km530/apkold from matching km530/apk.
			String base = new File(path).getCanonicalPath() + File.separator;
			// Example: the name a.apk resolves inside km530/apk and is returned, while ../x.apk
			// resolves to km530/x.apk and yields null.
			if (file.getCanonicalPath().startsWith(base))
				return file;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	// -------------------------------------------------------------------
	/*
	 * 安装apk
	 */
	protected void installApk(File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		m_cx.startActivity(intent);
	}

	// -------------------------------------------------------------------
	// 下载工作完成
	@Override
	public void onDownloadComplete(DownloadManagerAsync manager, Object result) {
		// Rebuilds the file from verBean instead of using result, so verBean must stay the same
		// between the start of the download and its completion.
		File apkFile = getApkFile();
		if (apkFile != null)
			installApk(apkFile);
		if (nm != null)
			nm.cancel(R.string.m1);
	}

	// -------------------------------------------------------------------
	// 文件链接
	@Override
	public void onDownloadConnect(DownloadManagerAsync manager) {
	}

	// 下载错误
	@Override
	public void onDownloadError(DownloadManagerAsync manager, Exception e) {
	}

	// 下载更新
	@Override
	public void onDownloadUpdate(DownloadManagerAsync manager, int percent) {
		// Called for each progress step; e.g. percent 42 gives text ending in 42%, replacing the
		// previous notice.
		ShowNotification(R.string.m1, "软件更新", "正在下载更新..." + percent + "%");
	}

	// -------------------------------------------------------------------
	// 显示通知信息
	private void ShowNotification(int moodId, String title, String text) {
		Notification notification = new Notification(R.drawable.m1, text,
				System.currentTimeMillis());
		// Tapping the notice opens Main, with request code 0.
		PendingIntent contentIntent = PendingIntent.getActivity(m_cx, 0,
				new Intent(m_cx, Main.class), 0);
		notification.setLatestEventInfo(m_cx, title, text, contentIntent);
		// Always posted under R.string.m1, so each call replaces the earlier notice instead of
		// adding one.
		nm.notify(R.string.m1, notification);
	}
	// -------------------------------------------------------------------
}
