/*
 * Keeps the app's one shared list of groups in memory, loads it from a saved XML file or from the
 * bundled asset, and writes it back as XML to app storage and to the SD card. UpdateGroupPage
 * starts HttpGroupThread on a low-priority thread. That thread posts to the server, copies changed
 * page counts into the matching local groups, saves the list and records today's day of month, so
 * the download is skipped for the rest of that day unless forced. onItemClick reads the same list
 * by position, clears a group's unread mark and opens its item page. SetContext must be called
 * first, because file access, toasts and preferences all use that Activity.
 */
package com.talravan.ksjoke.file;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.framework.event.NextPageEvent;
import com.framework.log.P;
import com.framework.syseng.SysEng;
import com.talravan.joke10.R;
import com.talravan.ksjoke.bean.MyGroupBean;
import com.talravan.ksjoke.bean.StoreItemBean;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.page.KListItem;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.NetConst;
import com.talravan.ksjoke.util.T;
import com.talravan.ksjoke.xml.KMyGroupParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.xml.sax.helpers.DefaultHandler;

/**
 * @说明 栏目管理
 */

public class KGroupManage extends DefaultHandler implements AdapterView.OnItemClickListener {
	/**
	 * Progress states of HttpGroupThread; run moves it to Run and then to finish.
	 */
	public enum NetStatus {
		NotStart,
		Run,
		finish,
		close
	}

	/**
	 * The single instance handed out by GetHandler; the constructor is private, so all callers
	 * share one ItemList.
	 */
	private static final KGroupManage m_KGroupManage = new KGroupManage();
	private String buffer;
	private HttpGroupThread m_httpGroup = new HttpGroupThread();
	/**
	 * Get() returns this same object, and ReadRAMFile clears and refills it in place, so a
	 * reference a caller holds sees every reload.
	 */
	private ArrayList<MyGroupBean> ItemList = new ArrayList<MyGroupBean>();
	private KMyGroupParser MyGroupParser = new KMyGroupParser();
	private Activity m_context = null; // 上下文

	private String errorMsg = "";
	/**
	 * 0 until a download starts, 1 while DownLoadGroup runs and 3 after it; it is never set back
	 * to 0, so once a download has begun UpdateGroupPage returns at once for the life of this
	 * instance.
	 */
	private int UpdateThreadLive = 0;

	// 单个类，保证全局唯一
	private KGroupManage() {
		super();
	}

	public static KGroupManage GetHandler() {
		return m_KGroupManage;
	}

	public String GetBuffer() {
		return buffer;
	}
	
	public String GetLastError() {
		return errorMsg;
	}

	public MyGroupBean Get(int pos) {
		return ItemList.get(pos);
	}

	// 根据栏目ID号来获取栏目名称
	public String FindGroupName(int gid) {
		String title = "未知";
		// Linear search by ID where the first match wins; an unknown ID is logged and gets the
		// fixed fallback title.
		for (int i = 0; i < ItemList.size(); i++) {
			if (ItemList.get(i).getID() == gid) {
				return ItemList.get(i).getTitle();
			}
		}
		P.v("FindGroupName gid=" + gid);
		return title;
	}

	public ArrayList<MyGroupBean> Get() {
		return ItemList;
	}

	public void SetContext(Activity context) {
		m_context = context;
	}

	/**
	 * @函数说明 添加栏目到本地列表
	 * @参数说明 groupBean 栏目详细资料
	 * @返回参数 1添加成功，2重复，-1失败
	 */
	public synchronized int Add(StoreItemBean groupBean) {
		try {
			// Duplicates are detected by ID only: adding a second bean with ID 7 returns 2 and
			// leaves the existing entry untouched. A null groupBean throws inside the try and
			// yields -1.
			for (int i = 0; i < ItemList.size(); i++) {
				if (ItemList.get(i).getID() == groupBean.getID()) {
					return 2;
				}
			}

			MyGroupBean m_rb = new MyGroupBean();
			m_rb.setID(groupBean.getID());
			m_rb.setTitle(groupBean.getTitle());
			m_rb.setDesc(groupBean.getDesc());
			m_rb.setCount(groupBean.getCount());
			m_rb.setPageCount(groupBean.getPageCount());
			m_rb.setPubDate(groupBean.getPubDate());
			m_rb.setType(groupBean.getType());
			m_rb.setLogoUrl(groupBean.getLogoUrl());
			m_rb.setOrder(groupBean.getOrder());
			// New groups start unread. Only the in-memory list changes here; nothing reaches disk
			// until SaveRamdFile is called.
			m_rb.setUnread(1);
			ItemList.add(m_rb);

			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return -1;
	}

	/**
	 * @函数说明 修改更新栏目总页数
	 * @参数说明 id-栏目ID，newCount-新的总页数
	 * @返回参数 0 未找到栏目，1成功，-1失败
	 */
	private synchronized int UpdatePageCount(int id, int newCount) {
		int ret = 1;
		try {
			for (int i = 0; i < ItemList.size(); i++) {
				MyGroupBean bean = ItemList.get(i);
				if (bean.getID() == id) {
					// Unread is raised only when the count really changes: local 10 with a new
					// count of 12 stores 12 and sets unread to 1, while a new count of 10 leaves
					// both fields alone. IDs not in the list return 0 and are not added.
					if (newCount != bean.getPageCount()) {
						bean.setPageCount(newCount);
						bean.setUnread(1);
					}
					return ret;
				}
			}

			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			ret = -1;
		}
		return ret;
	}

	// 写文件
	public boolean SaveRamdFile() {
		// WriteRAMFile is synchronized, so a save from the UI and a save from the download thread
		// cannot interleave.
		return WriteRAMFile(ItemList);
	}

	public synchronized boolean WriteRAMFile(ArrayList<MyGroupBean> ItemList) {
		StringBuilder szBuffer = new StringBuilder();
		// The XML is built by hand. Title and desc go through htmlEncode, so characters such as <
		// or & keep the text well formed; the other fields are written as they are.
		szBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		szBuffer.append("<rss version=\"2.0\">");
		szBuffer.append("<channel>");
		szBuffer.append("<title>KM530</title>");

		for (int i = 0; i < ItemList.size(); i++) {
			MyGroupBean temp = ItemList.get(i);
			szBuffer.append("<item>");
			szBuffer.append("<id>");
			szBuffer.append(temp.getID());
			szBuffer.append("</id>");
			szBuffer.append("<title>");
			szBuffer.append(TextUtils.htmlEncode(temp.getTitle()));
			szBuffer.append("</title>");
			szBuffer.append("<desc>");
			szBuffer.append(TextUtils.htmlEncode(temp.getDesc()));
			szBuffer.append("</desc>");
			szBuffer.append("<logourl>" + temp.getLogoUrl() + "</logourl>");

			szBuffer.append("<count>" + temp.getCount() + "</count>");
			szBuffer.append("<order>" + temp.getOrder() + "</order>");
			szBuffer.append("<type>" + temp.getType() + "</type>");
			szBuffer.append("<unread>" + temp.getUnread() + "</unread>");
			szBuffer.append("<pcount>");
			szBuffer.append(temp.getPageCount());
			szBuffer.append("</pcount>");

			szBuffer.append("</item>");
		}

		szBuffer.append("</channel>");
		szBuffer.append("</rss>");

		// The same text is written twice: a plain copy to the SD card, whose result is ignored,
		// and the app-storage copy, whose result is returned and which ReadRAMFile reads.
		String m_File = m_context.getString(R.string.MyFileName);
		SDFile.WriteSDFile(szBuffer.toString(), m_File, 0);
		return SDFile.WriteRAMFile(m_context, szBuffer.toString(), m_File, 0);
	}

	// 读栏目文件
	public ArrayList<MyGroupBean> ReadRAMFile() {
		try {
			// The list is cleared first, so a read or parse failure leaves it empty instead of
			// holding stale entries.
			ItemList.clear();
			// The list saved by WriteRAMFile; the bundled one until a list is saved.
			String m_File = m_context.getString(R.string.MyFileName);
			String Data = SDFile.CheckRAMFile(m_context, m_File) ? SDFile.ReadRAMFile(m_context, m_File, 0)
					: T.ReadAssetsFile(m_context, m_File);
			if (Data != null) {
				ItemList.addAll(MyGroupParser.parseJokeStringByData(Data));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ItemList;
	}

	public class HttpGroupThread implements Runnable {
		private NetStatus live;
		private Context m_cx;
		private boolean isLock = false;
		private Object lock = new Object();
		public String url;

		public void SetContext(Context context) {
			m_cx = context;
			url = NetConst.WebSide();
		}

		public boolean isLock() {
			synchronized (lock) {
				return isLock;
			}
		}

		public void setLock(boolean isLock) {
			synchronized (lock) {
				this.isLock = isLock;
			}
		}

		public NetStatus getLive() {
			synchronized (lock) {
				return live;
			}
		}

		public void setLive(NetStatus live) {
			synchronized (lock) {
				this.live = live;
			}
		}

		// 下载栏目
		private boolean DownLoadGroup() throws IOException {
			// A local parser and a local list keep parsing apart from the shared ItemList; only
			// UpdatePageCount touches the shared list.
			KMyGroupParser MyGroupParser = new KMyGroupParser(); // 栏目列表解析器

			ArrayList<MyGroupBean> TypeBean = new ArrayList<MyGroupBean>(); // 栏目列表

			UpdateThreadLive = 1;

			try {
				// 下载栏目列表
				String param = "code=1&uid=0&key=1429&value=9|21";
				InputStream is = KHttpPost.doPost(
						NetConst.WebSide(), param);
				TypeBean = MyGroupParser.parseRssByUrl(is);
				// Only groups already in the local list get new page counts, and groups found only
				// on the server are ignored. The file is saved only when the server returned at
				// least one group.
				if (TypeBean != null && TypeBean.size() > 0) {
					for (int i = 0; i < TypeBean.size(); i++) {
						MyGroupBean source = TypeBean.get(i);
						UpdatePageCount(source.getID(), source.getPageCount());
					}

					SaveRamdFile();
				}
			} catch (Exception e) {
				e.printStackTrace();
				TypeBean = null;
			}

			UpdateThreadLive = 3;
			// false when the list could not be fetched or read, so the day is not saved
			return TypeBean != null;
		}

		@Override
		public void run() {
			// UpdateGroupPage sets the lock before starting this thread; clearing it at the end
			// allows a later start.
			isLock = true;
			setLive(NetStatus.Run);
			try {
				if (DownLoadGroup()) {
					// Only the day of the month is stored and compared, so a run on the 5th also
					// suppresses automatic runs on the 5th of a later month unless ReLoad is
					// passed.
					int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
					SaveData.writePreferencesInt(m_cx, "MyGroupListDay", day);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			setLive(NetStatus.finish);
			isLock = false;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes ItemList directly, so the adapter must show the list in the same order.
		MyGroupBean temp = ItemList.get(position);

		// Type 1 opens the group's item page, type 2 only clears the unread mark, and any other
		// type shows the upgrade message. A cleared mark is saved at once so it survives a
		// restart.
		if (temp.getType() == 1) {
			if (temp.getUnread() == 1) {
				temp.setUnread(0);
				SaveRamdFile();
			}

			SysEng.getInstance().addSynchEvent(
					new NextPageEvent(m_context, new KListItem(m_context), 1,
							temp));
		} else if (temp.getType() == 2) {
			if (temp.getUnread() == 1) {
				temp.setUnread(0);
				SaveRamdFile();
			}
		} else {
			String message = "无法阅当前栏目,请升级版本！";
			Toast.makeText(m_context, message, Toast.LENGTH_SHORT).show();
		}
	}

	// 尝试栏目更新
	public void UpdateGroupPage(boolean ReLoad) {
		// The checks run from cheapest to costliest: run state, then network, then the stored day,
		// then the thread lock.
		if (UpdateThreadLive != 0) { // 更新已经开始或完毕
			return;
		}

		// 当前是没有移动网络
		boolean netWorkOk = KCommand.isNetConnectNoMsg(m_context);
		if (!netWorkOk) {
			return;
		}

		// Returns when today's day of month equals the stored one, unless ReLoad forces a
		// download.
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		int nday = SaveData.readPreferencesInt(m_context, "MyGroupListDay");

		if (day == nday && !ReLoad) {
			return;
		}

		// The lock is set here, before the thread starts, so a second call made before run begins
		// cannot start a duplicate download.
		if (!m_httpGroup.isLock()) {
			m_httpGroup.setLock(true);
			m_httpGroup.SetContext(m_context);
			Thread show = new Thread(m_httpGroup);
			show.setPriority(Thread.MIN_PRIORITY);
			show.start();
		}
	}
}
