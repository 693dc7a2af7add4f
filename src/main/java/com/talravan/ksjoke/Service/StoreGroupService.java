/*
 * Fills an adapter-backed list of store groups, showing a cached copy stored under the name given
 * to Init and then refreshing it from the server on a background thread. isThread under lock lets
 * only one download thread run at a time. The handler clears that flag, hides the load view and,
 * on success, replaces the list contents in place so the adapter shows them. Downloads yielding at
 * least one group are written back to the same file for the next Init.
 */
package com.talravan.ksjoke.Service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.talravan.ksjoke.Adapter.KJSGroupAdapter;
import com.talravan.ksjoke.bean.StoreGroupBean;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.NetConst;
import com.talravan.ksjoke.xml.KStoreGroupParser;

import java.io.InputStream;
import java.util.ArrayList;

public class StoreGroupService implements Runnable{
    private ArrayList<StoreGroupBean> m_ArrayData;
	private ArrayAdapter Adapter;
	private Object lock = new Object();
	private boolean isThread;
	private View m_LoadView;
	private Activity m_context;
	private String FileName;
	private int KCount=0;
	private String url;
	public int size(){
		return KCount;
	}
	public  final static int XML_PARSE_DOWNLOAD=0x153;
	public void notifyDataSetChanged(){
		if(Adapter!=null)
			Adapter.notifyDataSetChanged();
	}
	public StoreGroupService(Activity context,View LoadView) {
		
		m_context = context;
		m_LoadView = LoadView;

	}
	/**
	 * The final DownLoadData call refreshes a cached list; without a cache the earlier call has
	 * already started the thread, so this Start returns at once.
	 */
	public ArrayAdapter Init(String FileName)
	{
		this.FileName=FileName;
		KStoreGroupParser hip = new KStoreGroupParser();
		String Buffer=null;
		try{
			Buffer = SDFile.ReadRAMFile(m_context, FileName);
		}catch(Exception e){
			e.printStackTrace();
		}
		if (Buffer != null) {
			m_ArrayData=hip.parseJokeByData(m_context, Buffer);
			// 设置Adapter
			 Adapter = new KJSGroupAdapter(m_context.getBaseContext(), m_ArrayData);
		}else{
			m_ArrayData =new ArrayList<StoreGroupBean>();
			if(KCount==-1){
				KCount=1;
			}
			Adapter = new KJSGroupAdapter(m_context.getBaseContext(), m_ArrayData);			
			// 下载数据
			DownLoadData();
		}
		DownLoadData();
		return Adapter;
	}
	
	private void DownLoadData(){
		if(KCommand.isNetConnect(m_context)){
			m_LoadView.setVisibility(View.VISIBLE);
			Start();
		}
	}
	public void PreData(){
		DownLoadData();
	}

	public void NextData(){
		DownLoadData();
	}
	
	/**
	 * pos must lie in 0..list size-1; ArrayList.get throws IndexOutOfBoundsException otherwise.
	 */
	public StoreGroupBean get(int pos){
		return  m_ArrayData.get(pos);
	}
	private void Start() {
		synchronized (lock) {
			// A running download makes this call return without a second thread; the flag is
			// cleared only in myHandler.
			if (isThread)
				return;
			isThread = true;
		}
		Thread thread = new Thread(this);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();

	}
	public void run() {
		
		KStoreGroupParser hip = new KStoreGroupParser();

		Message msg = new Message();

		try {
			String param = "?code=1&uid=0&key=1429&value=4";
			InputStream is = KHttpPost.doPost(NetConst.WebSide(), param);
			ArrayList<StoreGroupBean> ItemBean = hip.parseJokeByStream(m_context,is);
			// A null or empty result counts as a failure, so the cache file is never overwritten
			// with no groups.
			if (ItemBean!=null&&ItemBean.size()>0) {
				msg.obj = ItemBean;
				//保存最后的数据
				SDFile.WriteRAMFile(m_context,hip.GetBuffer(), FileName);
				msg.arg1 = 1;
			} else
				msg.arg1 = 0;
		} catch (Exception e) {
			// Failures still send the message, so the load view is hidden and isThread cleared.
			msg.arg1 = 0;
			e.printStackTrace();
		}
		msg.what=XML_PARSE_DOWNLOAD;
		myHandler.sendMessage(msg);
	}
	/**
	 * Created along with the service, so handleMessage runs on that thread's looper, not on the
	 * download thread.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case XML_PARSE_DOWNLOAD:
			 	if(   msg.arg1==1   )
			 	{
			 		// The list is refilled on this thread, then the list view is told.
			 		m_ArrayData.clear();
			 		m_ArrayData.addAll((ArrayList<StoreGroupBean>) msg.obj);
			 		Adapter.notifyDataSetChanged();

			 	}
				else
				{
			 		String message="下载失败，稍候重试！";
			 		Toast.makeText(m_context,  message, Toast.LENGTH_SHORT).show();
				}
			 	m_LoadView.setVisibility(View.GONE);
				synchronized (lock) {
					isThread = false;
				}
				break;
			default:
                super.handleMessage(msg);
				break;
			}
		}
	};
}
