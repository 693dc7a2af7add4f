/*
 * Gathers static helpers used across the app: network checks, screen orientation, brightness and
 * wake lock, sharing, posting comments, timestamps, gzip reading and a device id. Settings come
 * from SaveData, and the face maps are shared static state that LoadFaceEvent fills and
 * getFaceItems reads. PowerStart and PowerClose share one static wake lock, so a PowerClose
 * releases what any earlier PowerStart took.
 */
package com.talravan.ksjoke.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.framework.syseng.SysEng;
import com.talravan.ksjoke.Event.NetAddItemCommnetEvent;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.data.FaceItem;
import com.talravan.ksjoke.file.SaveData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

/**
 * 公共方法: 网络状态, 屏幕设置, 分享, 评论, 表情缓存等
 */
public class KCommand {
	// 表情缓存, 由 LoadFaceEvent 填充: id -> 表情, 快捷键 -> id
	public static HashMap<Integer, FaceItem> facecache = new HashMap<Integer, FaceItem>();
	public static HashMap<String, Integer> facecacheid = new HashMap<String, Integer>();

	// 阅读页在前台时保持屏幕常亮
	private static PowerManager.WakeLock m_WakeLock = null;

	// SDFile 缓存的列表页文件目录
	private final static String filePath = "/km530/joke60/file/";

	/**
	 * @函数说明 已载入的表情, 按 id 排序
	 */
	public static ArrayList<FaceItem> getFaceItems() {
		// HashMap keys come in no fixed order, so the ids are sorted to give a stable order, e.g.
		// 3, 1, 2 becomes 1, 2, 3.
		ArrayList<Integer> ids = new ArrayList<Integer>(facecache.keySet());
		Collections.sort(ids);
		ArrayList<FaceItem> list = new ArrayList<FaceItem>();
		for (Integer id : ids) {
			list.add(facecache.get(id));
		}
		return list;
	}

	/**
	 * @函数说明 网络是否可用, 不可用时提示
	 */
	public static boolean isNetConnect(Context context) {
		if (isNetConnectNoMsg(context)) {
			return true;
		}
		// A Toast needs a Looper, so this is for the UI thread.
		Toast.makeText(context, "未找到可用网络，请检查网络设置", Toast.LENGTH_SHORT).show();
		return false;
	}

	/**
	 * @函数说明 网络是否可用, 不提示
	 */
	public static boolean isNetConnectNoMsg(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one still connecting, counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * @函数说明 WiFi 是否已连接
	 */
	public static boolean isWiFiActive(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}

	/**
	 * @函数说明 恢复到初始状态: 删除 SD 卡上缓存的列表页文件, 列表重新下载
	 */
	public static void RestorationInit(Activity act) {
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + filePath;
		File dir = new File(path);
		// null when the directory is missing or cannot be read, so there is nothing to delete.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Only plain files go; subdirectories and the directory itself stay.
			if (file.isFile()) {
				file.delete();
			}
		}
	}

	/**
	 * @函数说明 "AutoSensor" 打开时随重力感应旋转, 否则竖屏
	 */
	public static void SetSensor(Activity act) {
		if (SaveData.readPreferencesBoolean(act, "AutoSensor", false)) {
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * @函数说明 按 "ScreenBrightValue" (0-10, 默认 5) 设置窗口亮度
	 */
	public static void SetScreenBrightness(Activity act) {
		int value = SaveData.readPreferencesInt(act, "ScreenBrightValue", 5);
		// e.g. the default 5 gives 0.5, and 0 gives 0.0, which is raised below to 0.05.
		float brightness = value / 10f;
		// 亮度 0 时保留一点, 不至于黑屏
		if (brightness < 0.05f) {
			brightness = 0.05f;
		}
		WindowManager.LayoutParams lp = act.getWindow().getAttributes();
		lp.screenBrightness = brightness;
		act.getWindow().setAttributes(lp);
	}

	/**
	 * @函数说明 保持屏幕常亮(阅读页 onResume)
	 */
	public static void PowerStart(Activity act) {
		// Created once and kept in a static, so PowerClose from another activity releases the same
		// lock.
		if (m_WakeLock == null) {
			PowerManager pm = (PowerManager) act.getApplicationContext()
					.getSystemService(Context.POWER_SERVICE);
			m_WakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
					"ksjoke:reader");
		}
		// The lock counts acquires by default, so without this check a second PowerStart would
		// need two PowerClose calls.
		if (!m_WakeLock.isHeld()) {
			m_WakeLock.acquire();
		}
	}

	/**
	 * @函数说明 取消屏幕常亮(阅读页 onPause)
	 */
	public static void PowerClose() {
		if (m_WakeLock != null && m_WakeLock.isHeld()) {
			m_WakeLock.release();
		}
	}

	/**
	 * @函数说明 分享文字
	 */
	public static void SendShare(Activity act, String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		act.startActivity(Intent.createChooser(intent, "分享"));
	}

	/**
	 * @函数说明 发表评论, 内容为空时只提示
	 */
	public static void SendComment(Activity act, int ItemID, String Content,
			INotifyDataSetChanged notify) {
		// Whitespace-only text such as "   " counts as empty.
		if (Content == null || Content.trim().length() == 0) {
			Toast.makeText(act, "评论内容不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// The comment is queued as an event rather than sent here; the name comes from the saved
		// UserName, empty if never set.
		SysEng.getInstance().addEvent(
				new NetAddItemCommnetEvent(act, ItemID, GetUserName(act),
						Content, notify));
	}

	public static String GetUserName(Context context) {
		return SaveData.readPreferencesString(context, "UserName");
	}

	// 当前时间, 如 2012-05-01 08:30:00
	public static String now() {
		// A new formatter per call because SimpleDateFormat is not thread-safe; this fixed-width
		// form sorts as text in time order, which DataPersist's ORDER BY ModifyDate depends on.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/**
	 * @函数说明 gzip 压缩的应答解压为文本(UTF-8), 读完关闭
	 * @参数说明 type 未用, 调用方传 0
	 */
	public static String GZipStreamToString(InputStream is, int type)
			throws IOException {
		return T.StreamToString(new GZIPInputStream(is));
	}

	// 阅读页翻页广播的 action
	public static String getReaderFilter(Context context) {
		// e.g. package a.b gives the action a.b.reader.
		return context.getPackageName() + ".reader";
	}

	/**
	 * @函数说明 设备号(广告请求用), 取不到时用 ANDROID_ID, 再取不到用固定值
	 */
	public static String GetIMEI(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Reading the device id can throw without the phone permission, so each lookup is
			// caught and the next one tried.
			id = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (id == null || id.length() == 0) {
			try {
				id = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (id == null || id.length() == 0) {
			// Used only when neither id could be read.
			id = "000000000000000";
		}
		return id;
	}
}
