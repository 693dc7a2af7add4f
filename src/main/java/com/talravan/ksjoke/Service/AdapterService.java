/*
 * Loads a group's ranked item list into a list adapter, first from an SD-card cache and then page
 * by page over HTTP on a background thread, and lets callers step through the items one at a time.
 * RankingInitData fills m_ArrayData from the cache file and starts a page-1 download when there is
 * no cache or it was saved on another day of the month. Reaching the bottom of the list shows the
 * loading view, and when scrolling stops while it is visible the page numbered KIndex is fetched.
 * The worker posts its result to myHandler, which replaces or extends the list, advances KIndex
 * and hides the loading view. getItem sets the position that NextItem and PreItem move from.
 */
package com.talravan.ksjoke.Service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.talravan.ksjoke.Adapter.KJHAdapter;
import com.talravan.ksjoke.Interface.IMService;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.bean.MyGroupBean;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.file.SaveData;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.NetConst;
import com.talravan.ksjoke.xml.KItemParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

public class AdapterService implements OnScrollListener,IMService{
	
	/**
	 * Message code shared by the worker thread and myHandler to mark a finished page download.
	 */
	public static final int XML_PARSE_DOWNLOAD = 0x153;//项目下载
	
	private Activity m_context;
	private View m_LoadView;
	private MyGroupBean groupBean;
	private String param;
	private int groupid;
	/**
	 * Highest page number that may be fetched, taken from the group bean and compared with KIndex
	 * in onScroll.
	 */
	private int PageCount=0;
	/**
	 * Number of the next page to download. It starts at 2 because page 1 comes from the cache, is
	 * set to 1 when a fresh download is needed, and rises by one after each successful page.
	 */
	private int KIndex=2;
	private ArrayAdapter Adapter;
	/**
	 * Backing list for the adapter; RankingInitData may swap in a parsed list before the adapter
	 * is built, and later the handler changes it in place rather than replacing it.
	 */
	private ArrayList<KJHData> m_ArrayData = new ArrayList<KJHData>();
	/**
	 * A single Runnable reused for every page fetch, so its Index and isThread are shared by all
	 * runs.
	 */
	private ThreadDownLoad  m_downThread = new ThreadDownLoad();
	private String FileDay = "_RankDay";
	private String FileName = "_RankData";
	/**
	 * Index of the item last returned by getItem, moved by NextItem and PreItem; after a failed
	 * step it rests at size or -1.
	 */
	private int m_ItemPos = 0;
    
	public AdapterService(Activity context, View LoadView) {
		this.m_context=context;
		this.m_LoadView=LoadView;
	}
	
	public MyGroupBean getGroupBean() {
		return groupBean;

	}
	/**
	 * Built with the looper of the thread that creates the service, so handleMessage runs there
	 * and not on the worker.
	 */
	Handler myHandler = new Handler() {
		// 定义处理消息的方法
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case XML_PARSE_DOWNLOAD:
				// arg1 is the result code from run(): 1 means items are in obj, 2 means no
				// network, and any other value means the download failed.
				if (msg.arg1 == 1) {
					// Page 1 (arg2) replaces the list and other pages append, here on the list
					// view's thread, which is then told.
					if (msg.arg2 == 1)
						m_ArrayData.clear();
					m_ArrayData.addAll((ArrayList<KJHData>) msg.obj);
					notifyDataSetChanged();
				  // Only a successful page moves KIndex on, so a failed page is retried with the
				  // same number at the next scroll stop; e.g. after the cached page, page 2 is
				  // fetched and KIndex becomes 3.
				  KIndex+=1;//下载成功后加1
				}else if (msg.arg1 == 2){
					CharSequence message = "未找到可用网络，请稍候在试！";
					Toast.makeText(m_context, message, Toast.LENGTH_SHORT).show();
				}else{
					CharSequence message = "下载失败，请稍候在试！";
					Toast.makeText(m_context, message, Toast.LENGTH_SHORT).show();
				}
				// Hidden in every outcome, because onScroll treats a visible loading view as a
				// load in progress and onScrollStateChanged starts a download only while it is
				// visible.
				m_LoadView.setVisibility(View.GONE);
				break;
			default:
				super.handleMessage(msg);
			}
		}
	};
	//初始化数据
	public ArrayAdapter RankingInitData(int type, MyGroupBean groupBean) {

		// Request parameters and per-group cache names are set before anything is read; param ends
		// with a separator, and run() appends the page number and one more, e.g. type 3, group 7,
		// page 2 gives value=3|7|2|.
		this.groupid= groupBean.getID();
		this.groupBean = groupBean;
		param = "code=1&uid=0&key=1429&value="+type+"|"+this.groupid+"|";
		FileDay = groupid+"_RankDay";
		FileName =groupid+"_RankData";

		KItemParser hip = new KItemParser();
		PageCount = groupBean.getPageCount();
        
        //从SD卡缓存中读取
        String Buffer=null;
		// A read failure is only logged, leaving Buffer null so the download branch below is
		// taken.
		try {
			Buffer = SDFile.ReadSDFile(FileName);
		} catch (Exception e) {
			e.printStackTrace();
		}

		m_ArrayData.clear();
		if (Buffer != null) { // 如果文件存在
			
			// The cache holds page 1, since run() writes it only for that page, so the next page
			// to fetch is 2 unless the cache is stale.
			m_ArrayData = hip.parseJokeByData(m_context, Buffer);
			KIndex=2;
			// Today's day of month is compared with the day stored at the last page-1 download;
			// e.g. saved 14 and today 15 means page 1 is fetched again while the cached items stay
			// shown.
			int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			int oldDay = SaveData.readPreferencesInt(m_context, FileDay);
			if (day != oldDay) { // 不是今日数据，重新下载
				KIndex=1;
				m_downThread.Start(KIndex);
			}
		} else {

			// Without a cache the list stays empty until the handler receives page 1.
			KIndex=1;
			m_downThread.Start(KIndex);
		}

		// The adapter is built over whichever list m_ArrayData refers to at this point.
		Adapter = new KJHAdapter(m_context.getBaseContext(), m_ArrayData);

		return Adapter;
	}

	public void notifyDataSetChanged() {
		if (Adapter != null) {
			Adapter.notifyDataSetChanged();
		}
	}
	
	


	@Override
	public KJHData getItem(int pos) {
		// A position at or past the end returns null and leaves m_ItemPos unchanged.
		if( m_ArrayData.size() > pos){
			m_ItemPos = pos;
			return m_ArrayData.get(pos);
		}
		
		return null;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Triggers when the last row is visible, and the visibility test keeps it from
		// re-triggering while a page is loading.
		if (totalItemCount != 0
			&&(firstVisibleItem + visibleItemCount == totalItemCount)
			&&m_LoadView.getVisibility() != View.VISIBLE) {
			// Only shows the loading view when pages remain and a network is present; the download
			// itself starts in onScrollStateChanged.
			if(KIndex <= PageCount){
				if(KCommand.isNetConnectNoMsg(m_context)){
					m_LoadView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if(m_LoadView.getVisibility()==View.VISIBLE){
				// Start ignores this call if a download is already running.
				m_downThread.Start(KIndex);
			}
		}
	}

	@Override
	public int getPagePos() {
		return 0;
	}

	@Override
	public void SetPagePos(int pos, int index) {
		
	}

	@Override
	public int NextItem(INotifyDataSetChanged notif) {
		// Example: with 10 items and m_ItemPos 9 it becomes 10, fails the check and stays at size,
		// so a following PreItem lands on item 9.
		++m_ItemPos;
		if( m_ArrayData.size() > m_ItemPos){
			if(notif != null){
				notif.NotifyDataSetChanged(1009, m_ArrayData.get(m_ItemPos));
			}
			return 0;
		}
		m_ItemPos = m_ArrayData.size();
		CharSequence message = "到达最后一条";
		Toast.makeText(m_context, message, Toast.LENGTH_SHORT).show();
		return -1;
	}
	
	@Override
	public int PreItem(INotifyDataSetChanged notif) {
		// Below the start it is held at -1, so a NextItem after a failed step returns item 0.
		--m_ItemPos;
		if( m_ItemPos >= 0){
			if(notif != null){
				notif.NotifyDataSetChanged(1009, m_ArrayData.get(m_ItemPos));
			}
			return 0;
		}
		m_ItemPos = -1;
		CharSequence message = "已经到达第一条";
		Toast.makeText(m_context, message, Toast.LENGTH_SHORT).show();
		return -1;
	}


	/**
	 * Each Start spawns a new low-priority thread over this same instance, and the lock guards
	 * isThread and Index between the caller and the worker.
	 */
	class ThreadDownLoad implements Runnable {
		private int Index =0;
		private boolean isThread = false;
		private Object lock = new Object();
		
		public void Start(int index) {
			// Only one download runs at a time, with the page it was started for. run() clears the
			// flag on both branches.
			synchronized (lock) {
				if (isThread) {
					return;
				}
				isThread = true;
				Index=index;
			}
			// Shown from the caller's thread before the worker starts, and hidden again by
			// myHandler when the result arrives.
			m_LoadView.setVisibility(View.VISIBLE);
			Thread myThread = new Thread(this);// 创建子线程
			myThread.setPriority(Thread.MIN_PRIORITY);
			myThread.start();// 启动子线程
		}

		// 重写接口中的run方法，该方法中定义耗时的操作（子线程），
		@Override
		public void run() {
			ArrayList<KJHData> ItemBean = null;
			KItemParser hip = new KItemParser();
			// arg2 carries the page number so the handler knows whether to clear the list before
			// adding.
			Message msg = new Message();
			
			if (KCommand.isNetConnectNoMsg(m_context)) {
			    try {
			    	InputStream is = KHttpPost.doPost(NetConst.WebSide(),param + Index+"|");
			    	ItemBean=hip.parseJokeByStream(m_context, is);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
		
				if (ItemBean != null) { // 数据流解释成功
					// Page 1 refreshes the cache file and saved day. The handler puts the items in
					// the list.
					if (Index == 1) { // 是第一页数据
						SDFile.WriteSDFile(hip.GetBuffer(), FileName,
								1);// 写入SD卡缓存
						int day = Calendar.getInstance()
								.get(Calendar.DAY_OF_MONTH);
						SaveData.writePreferencesInt(m_context,
								FileDay, day);// 记录下载天数
					}
					msg.obj = ItemBean;
					msg.arg2 = Index;
					msg.arg1 = 1;
				}else{
					msg.arg1 = 0;
				}
				
				msg.what = XML_PARSE_DOWNLOAD;
				myHandler.sendMessage(msg);
				// The flag is cleared only after the result is queued, so the next Start cannot
				// run before this result is posted.
				synchronized (lock) {
					isThread = false;
				}
			}else{
				msg.arg1 = 2;
				msg.what = XML_PARSE_DOWNLOAD;
				myHandler.sendMessage(msg);
				synchronized (lock) {
					isThread = false;
				}
			}
		}
	}

}
