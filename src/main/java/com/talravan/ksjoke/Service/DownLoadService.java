/*
 * Keeps a map of groups queued for download. Adding a group records which of its page files are
 * already on the SD card and starts a background run. AddDownLoad returns the bean already stored
 * for a group id, so each group is set up and started once. The worker reports a result code to
 * myHandler, which advances KIndex on success and otherwise shows a toast on the handler's thread.
 * Start is ignored while an earlier run is active.
 */
package com.talravan.ksjoke.Service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.talravan.ksjoke.bean.KJPageBean;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.xml.KItemParser;

import java.util.HashMap;

public class DownLoadService{

	public static final int XML_PARSE_DOWNLOAD = 0x153;//项目下载
	
	private Activity m_context;
	private int PageCount=0;
	private int KIndex=2;
	private ArrayAdapter Adapter;
	/**
	 * Maps a group id to its page bean; the first bean stored for an id is the one later callers
	 * get back.
	 */
	private HashMap<Integer,KJPageBean> m_ArrayDownLoad = new HashMap<Integer,KJPageBean>();
	private String url;
	private ThreadDownLoad  m_downThread = new ThreadDownLoad();
	private boolean Order = true;
	private String szFileName = "Home_";
	private String FileDay = "_RankDay";
	private String FileName = "_RankData";
    
	public DownLoadService(Activity context,String szFileName) {
		
		this.m_context = context;
		this.szFileName  = szFileName;
	}
	
	
	Handler myHandler = new Handler() {
		// 定义处理消息的方法
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case XML_PARSE_DOWNLOAD:
				// Only result code 1 advances KIndex; code 2 means no network and any other value
				// a failed download.
				if (msg.arg1 == 1) {
				  KIndex+=1;//下载成功后加1
				}else if (msg.arg1 == 2){
					CharSequence message = "未找到可用网络，请稍候在试！";
					Toast.makeText(m_context, message, Toast.LENGTH_SHORT).show();
				}else{
					CharSequence message = "下载失败，请稍候在试！";
					Toast.makeText(m_context, message, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				super.handleMessage(msg);
			}
		}
	};

	public void notifyDataSetChanged() {
		if (Adapter != null) {
			Adapter.notifyDataSetChanged();
		}
	}
	
	public KJPageBean AddDownLoad(int GroupID,KJPageBean Bean){
		// A new group is checked for files before it is stored, and a run is then started with
		// index 0.
		if(null == m_ArrayDownLoad.get(GroupID)){
			FileExist(Bean);
			m_ArrayDownLoad.put(GroupID, Bean);
			m_downThread.Start(0);
		}else{
			Bean = m_ArrayDownLoad.get(GroupID);
		}
		return Bean;
	}
    
	public void  FileExist(KJPageBean Bean){
       if(SDFile.checkSDCard()){
		// Pages from 1 up to getCount() minus one are checked, each by a name built from the group
		// id and page number; e.g. group 4, page 2 gives KAJoke4_2.km.
		for(int i = 1;i< Bean.getCount();++i){
		    boolean isExists = SDFile.CheckSDFile("KAJoke"+Bean.getGroupID()+"_"+i +".km");
		    Bean.FileExists.put(i,isExists);	
		}
       }else{
   		CharSequence message ="未找到SD卡,无法完成下载";
   		Toast.makeText(m_context, message, Toast.LENGTH_SHORT).show();
       }
	}
	
	class ThreadDownLoad implements Runnable {
		private int Index =0;
		private boolean isThread = false;
		private Object lock = new Object();
		
		public void Start(int index) {
			Index=index;
			synchronized (lock) {
				if (isThread) {
					return;
				}
				isThread = true;
			}
			url += Index+".xml";
			Thread myThread = new Thread(this);// 创建子线程
			myThread.setPriority(Thread.MIN_PRIORITY);
			myThread.start();// 启动子线程
		}

		// 重写接口中的run方法，该方法中定义耗时的操作（子线程），
		@Override
		public void run() {
			KItemParser hip = new KItemParser();
			Message msg = new Message();
			
			if (KCommand.isNetConnectNoMsg(m_context)) {
			    boolean bResult = false;
				
				if (bResult) { // 文件存在
					msg.arg1 = 1;
				}else{
					msg.arg1 = 0;
				}
				msg.what = XML_PARSE_DOWNLOAD;
				myHandler.sendMessage(msg);
				// isThread is cleared on both branches after the message is queued, which lets the
				// next Start proceed.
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
