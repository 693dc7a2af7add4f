package com.talravan.ksjoke.Service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.talravan.ksjoke.Adapter.KJHAdapter;
import com.talravan.ksjoke.Interface.IMService;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.bean.MyGroupBean;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.net.KHttpPost;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.NetConst;
import com.talravan.ksjoke.xml.KItemParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Shows one randomly chosen page of a group, cached under "ramdom" between runs. Only one download
 * runs at a time.
 */
public class RAdapterService implements Runnable,IMService {
	private ArrayAdapter Adapter;
	private ArrayList<KJHData> m_ArrayData;
	private Object lock = new Object();
	private boolean isThread;
	private View m_LoadView;
	private Activity m_context;
	private int groupid;
	private int pcount;
	private static final String RandomFile = "ramdom";
	private MyGroupBean groupBean;
	public  final static int XML_PARSE_DOWNLOAD=0x153;
	private int m_ItemPos=0;
	public void notifyDataSetChanged(){
		if(Adapter!=null)
			Adapter.notifyDataSetChanged();
	}
	public MyGroupBean getGroupBean(){
		return groupBean;
	}
	
	
	public RAdapterService(Activity context,View LoadView) {
		
		m_context = context;
		m_LoadView = LoadView;

	}
	/**
	 * The adapter wraps m_ArrayData itself, so refilling that list in myHandler and calling
	 * notifyDataSetChanged shows the new items. Without a cache the list starts empty and a
	 * download begins.
	 */
	public ArrayAdapter RandomInit(MyGroupBean groupBean){
		this.groupBean=groupBean;
		groupid=groupBean.getID();
		pcount=groupBean.getPageCount();
		KItemParser hip = new KItemParser();
		String Buffer=null;
		try{
			Buffer = SDFile.ReadRAMFile(m_context,RandomFile);
		}catch(Exception e){
			e.printStackTrace();
		}
		if (Buffer != null) {
			m_ArrayData=hip.parseJokeByData(m_context, Buffer);
			// 设置Adapter
			 Adapter = new KJHAdapter(m_context.getBaseContext(), m_ArrayData);
		}else{
			m_ArrayData =new ArrayList<KJHData>();
			Adapter = new KJHAdapter(m_context.getBaseContext(), m_ArrayData);
			// 下载数据
			DownLoadData();
		}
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
	
	public KJHData getItem(int pos){
		if(pos>=0&&m_ArrayData.size()>pos){
			m_ItemPos=pos;
			return  m_ArrayData.get(pos);
		}else
			return null;
	}
	/**
	 * isThread is set under the lock and cleared only by myHandler after the result arrives, so
	 * calls made during a download return at once.
	 */
	private void Start() {
		synchronized (lock) {
			if (isThread)
				return;
			isThread = true;
		}
		Thread thread = new Thread(this);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();

	}
	@Override
	public int getPagePos() {
		return 0;
	}
	@Override
	public void SetPagePos(int pos, int index) {
		
	}
	public void run() {
		ArrayList<KJHData> ItemBean = null;
		KItemParser hip = new KItemParser();
		Message msg = new Message();
		// With groupid 3 and Index 5 the request body is "code=1&uid=0&key=1429&value=1|3|5|".
		String param = "code=1&uid=0&key=1429&value=1|" + groupid + "|";
		Random random = new Random();  
		// Picks a page from 1 to pcount-1, for example 1..9 for pcount 10; page 1 when pcount is 2
		// or less, since Random.nextInt rejects a bound of zero or less.
		int Index=random.nextInt(Math.max(pcount-1, 1))+1;
		if(KCommand.isNetConnectNoMsg(m_context)){
			try {
				InputStream is = KHttpPost.doPost(NetConst.WebSide(), param + Index + "|");
				ItemBean = hip.parseJokeByStream(m_context, is);
			} catch (Exception e) {				
				e.printStackTrace();
			}
		}
		// A failed request leaves the old list and the cache untouched.
		if (ItemBean != null) {
			msg.obj = ItemBean;
			//保存最后的数据
			SDFile.WriteRAMFile(m_context,hip.GetBuffer(), RandomFile);
			msg.arg1 = 1;
		}else
			msg.arg1 = 0;
		msg.what = XML_PARSE_DOWNLOAD;
		myHandler.sendMessage(msg);
	}
	/**
	 * Created together with the service, so results are handled on that thread, which may touch
	 * views.
	 */
	Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case XML_PARSE_DOWNLOAD:
			 	if(   msg.arg1==1   )
			 	{
			 		// The list is refilled on this thread, then the list view is told.
			 		m_ArrayData.clear();
			 		m_ArrayData.addAll((ArrayList<KJHData>) msg.obj);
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
	
	/**
	 * Returns 0 after notifying and -1 past the last item, where m_ItemPos stays at the size, so a
	 * later PreItem returns to the last item.
	 */
	public int NextItem(INotifyDataSetChanged notif){
		int nReturn=0;
		m_ItemPos=m_ItemPos+1;
		if(m_ArrayData.size()>m_ItemPos)
		{
			if(notif!=null)
				notif.NotifyDataSetChanged(1009,m_ArrayData.get(m_ItemPos));
		}
		else
		{
			m_ItemPos=m_ArrayData.size();
			String message="到达最后一条";
			Toast.makeText(m_context,message, Toast.LENGTH_SHORT).show();
			nReturn=-1;
		}
		return nReturn;
	}
	
	/**
	 * Returns 0 after notifying and -1 before the first item, where m_ItemPos stays at -1, so a
	 * later NextItem returns to the first item.
	 */
	public int PreItem(INotifyDataSetChanged notif){
		int nReturn=0;
		m_ItemPos=m_ItemPos-1;
		if(m_ItemPos>=0){
			if(notif!=null)
				notif.NotifyDataSetChanged(1009,m_ArrayData.get(m_ItemPos));
		}else
		{
			m_ItemPos=-1;
			String message="已经到达第一条";
			Toast.makeText(m_context,message, Toast.LENGTH_SHORT).show();
			nReturn=-1;
		}
		return nReturn;
	}
}
