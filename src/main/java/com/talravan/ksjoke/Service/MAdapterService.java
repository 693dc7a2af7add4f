/*
 * Pages through a group's items one page at a time, loading each page from a cached SD file and
 * falling back to a network event when that file is missing. JokeInitData must run first: it sets
 * the listener, the group, the cache and preference keys, the page count and the order, then loads
 * the saved page. Every page move goes through PosData, which will not start while the load view
 * is visible. That view therefore marks a pending download until the two-argument
 * NotifyDataSetChanged handles the result on the handler's thread. When the group's order is not
 * 1, page numbers and the items within a page are both shown reversed.
 */
package com.talravan.ksjoke.Service;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.log.P;
import com.framework.syseng.SysEng;
import com.talravan.joke10.R;
import com.talravan.ksjoke.Event.NetItemDataEvent;
import com.talravan.ksjoke.Interface.IMService;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.bean.MyGroupBean;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.file.SaveData;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.xml.KItemParser;

import java.util.ArrayList;
import java.util.HashMap;

public class MAdapterService implements INotifyDataSetChanged,IMService {
	/**
	 * Items of the current page in display order; AddItemData refills this same list object, so a
	 * reference taken from Array() keeps seeing new pages.
	 */
	private ArrayList<KJHData> m_ArrayData;
	
	private View m_LoadView;
	/**
	 * Page count, at least 1 once FirstData has run; valid stored page numbers are 1..KCount.
	 */
	private int KCount=1;
	private Activity m_context;
	private INotifyDataSetChanged m_INotifyDataSetChanged;
	/**
	 * Stored number of the page now shown, 0 until the first page loads; in reversed order the
	 * shown number is KCount-m_LocalPos+1.
	 */
	private int m_LocalPos = 0;
	/**
	 * Page being loaded; a download result is applied only when its pos equals this value.
	 */
	private int m_DownLoadPos = 1;
	/**
	 * Set by SetPagePos so the next list notification carries an item index; cleared after that
	 * notification.
	 */
	private boolean m_bFlag=false;
	private boolean Order=true;
	private int m_DownLoadIndex=0;
	
	private String fileName;
	private String fileFlag ;
	private String fileCount ;
	/**
	 * Item index recorded by getItem and moved by NextItem and PreItem.
	 */
	private int m_ItemPos = 0;
	private MyGroupBean groupBean;
	public  final static int XML_PARSE_DOWNLOAD=0x153;
	private Handler handler = new Handler();
	private TextView btStatus;
	public MyGroupBean getGroupBean(){
		return groupBean;
	}
	public MAdapterService(Activity context,View LoadView,TextView btStatus) {
		m_context=context;
		m_LoadView=LoadView;
		this.btStatus=btStatus;
	}
	public  int size(){
		return KCount;
	}
	/**
	 * Before any page loads m_LocalPos is 0, which gives 1 in order, and KCount+1 (so 1) when
	 * reversed.
	 */
	public int getPagePos(){
		int pos;
		if(Order){
			pos=m_LocalPos;
		}else{
			pos = KCount-m_LocalPos+1;
		}
		if( pos<1 || KCount < pos )
			pos = 1;
		return pos;
	}
	public ArrayList<KJHData> Array(){
		return m_ArrayData;
	}
	public KJHData getItem(int pos){
		if(pos>=0&&m_ArrayData.size()>pos)
			{
				m_ItemPos = pos;
				return  m_ArrayData.get(pos);
			}
		else
			return null;
	}
	
	
	/**
	 * pos is a stored page number, not a displayed one; index is the item to select once the page
	 * is loaded, applied by NotifyDataSetChanged(true).
	 */
	public void SetPagePos(int pos,int index){
		m_bFlag=true;
		m_DownLoadIndex=index;
		if(pos<=KCount)
		{
			PosData(pos);
		}else{
			PosData(1);
		}
	}
	/**
	 * Takes a displayed page number: reversed with KCount 10, page 3 maps to stored page 8; out of
	 * range goes to the last page in order, and to stored page 1 (shown last) when reversed.
	 */
	public void SetPosData(int pos)
	{ 
		if(Order)
		{
			if(1<=pos&&pos<=KCount)
			{
				PosData(pos);
			}else{
				PosData(KCount);
			}
		}else
		{
			if(pos<=KCount)
			{
				PosData(KCount-pos+1);
			}else{
				PosData(1);
			}
		}
	}
	
	public void NotifyDataSetChanged(boolean bFlag){
		if(m_INotifyDataSetChanged!=null)
			if(bFlag){
				
				// AddItemData reverses the list when Order is false, so the index is counted from
				// the end: size 20 and index 2 give 17. An index past the end goes to the last
				// item (or the first when reversed). The position itself is passed under cmd 1; an
				// empty list yields -1.
				int tempCount = m_ArrayData.size();
				int tempIndex;
				if(Order){
					if(m_DownLoadIndex<tempCount)
						tempIndex=m_DownLoadIndex;
					else
						tempIndex=tempCount-1;
				}
				else
				{
					if(m_DownLoadIndex<tempCount)
						tempIndex=tempCount-m_DownLoadIndex-1;
					else
						tempIndex=0;
				}
				m_INotifyDataSetChanged.NotifyDataSetChanged(1,tempIndex);
			}
			else
				m_INotifyDataSetChanged.NotifyDataSetChanged(0,null);
	}
	public int JokeInitData(int i,MyGroupBean groupBean,INotifyDataSetChanged m_INotifyDataSetChanged){
		this.m_INotifyDataSetChanged=m_INotifyDataSetChanged;
		this.groupBean=groupBean;
		
		// For group 7 the keys are A7_ plus the page number for cache files, A7pos for the saved
		// page and A7count for the count compared against KCount.
		fileName= "A"+ groupBean.getID() + "_";
		fileFlag = "A"+groupBean.getID() + "pos";
		fileCount = "A"+groupBean.getID() + "count";
		m_ArrayData = new ArrayList<KJHData>();
		
		Order= (groupBean.getOrder()==1);
		//读取记录点
		int tempIndex=SaveData.readPreferencesInt(m_context,fileFlag,1);
		btStatus.setText("");
		// FirstData must come first because it sets KCount, which PosData checks every page number
		// against.
		FirstData(tempIndex,groupBean.getPageCount());
		PosData(tempIndex);
		return 1;
	}
	
	
	/**
	 * Raises an index below 1 to 1, lowers one above KCount to KCount, and uses 1 as the page
	 * count when count is 0 or less.
	 */
	private void FirstData(int index,int count){
		if(index<1)
			index=1;
		if(count>0)
			KCount= count;
		else
			KCount = 1;
		PosData(index>KCount?KCount:index);
	}
	private void ShowStatus(int pos,int count){
		// Saving on every status update records the shown page, so JokeInitData reopens it next
		// time.
		SaveData.writePreferencesInt(m_context, fileFlag, pos);

		
		if(Order)
		{
			btStatus.setText("(" + m_LocalPos + "/" + KCount + ")");
		}else
		{
			// With KCount 10 and m_LocalPos 3 the label reads (8/10).
			int tempindex= KCount-m_LocalPos+1;
			btStatus.setText("(" + tempindex + "/" + KCount + ")");
		}
	}
	private void PosData(int pos){
		// A visible load view means a download is pending; m_DownLoadPos must not change until its
		// result arrives.
		if(m_LoadView.getVisibility()!=View.VISIBLE){
			if(pos<=KCount&&pos>=1)
			{
				m_DownLoadPos=pos;
				KItemParser hip = new KItemParser();
				// A page file found under the plain name is used as-is and no download is started.
				String Buffer = SDFile.ReadSDFile(fileName+pos);
				ArrayList<KJHData> tempArrayData;
				if (Buffer != null) {
					tempArrayData=hip.parseJokeByData(m_context, Buffer);
					AddItemData(tempArrayData);
					NotifyDataSetChanged(m_bFlag);
					m_bFlag=false;
					m_LocalPos=m_DownLoadPos;
					ShowStatus(m_LocalPos,KCount);
					
					
				}else{
					// A file with the _ing suffix is shown at once, but the download still runs
					// unless the saved count equals KCount; m_bFlag stays set, so the item index
					// is applied when the download result arrives.
					Buffer = SDFile.ReadSDFile(fileName+pos + "_ing");
					if(Buffer!=null)
					{
						tempArrayData =  hip.parseJokeByData(m_context,Buffer);
						AddItemData(tempArrayData);
						NotifyDataSetChanged(false);
						m_LocalPos=m_DownLoadPos;
						ShowStatus(m_LocalPos,KCount);
						int count = SaveData.readPreferencesInt(m_context, fileCount, -1);
						P.v("count=" + count + ",KCount=" + KCount);
						if(count==KCount)//数据读完了，不需要再下载
						{
							return;
						}
					}
					if(KCommand.isNetConnect(m_context)){
						m_LoadView.setVisibility(View.VISIBLE);
						// Passes this object as the listener; the two-argument
						// NotifyDataSetChanged expects a map with id, pos, result and list.
						SysEng.getInstance().addEvent(new NetItemDataEvent(m_context, groupBean.getID(), m_DownLoadPos, KCount, this));
					}
				}
			}
			else
			{
				
				Toast.makeText(m_context, "获取数据出错,请稍候在试", Toast.LENGTH_SHORT).show();
			}
		}else
		{
			Toast.makeText(m_context,m_context.getString(R.string.DownLoading), Toast.LENGTH_SHORT).show();
		}
		
	}

	
	public void PrePage(){

		if(m_LoadView.getVisibility()!=View.VISIBLE){
			int tempindex;
			String message;
			if(Order)
			{
				// Previous means a lower displayed number, so when reversed the stored page goes
				// up: m_LocalPos 8 of 10 (shown 3) moves to 9 (shown 2).
				tempindex=m_LocalPos-1;
			}else
			{
				tempindex=m_LocalPos+1;
			}
			if(tempindex<=KCount&&tempindex>=1)
				{

					PosData(tempindex);
					
				}
				else
				{
					message="已经到达第一条";
					Toast.makeText(m_context,message, Toast.LENGTH_SHORT).show();
				}
		}else
		{
			Toast.makeText(m_context,m_context.getString(R.string.DownLoading), Toast.LENGTH_SHORT).show();
		}
	}
	
	public void NextPage(){

		if(m_LoadView.getVisibility()!=View.VISIBLE){
			String message;
			int tempindex;
			if(Order)
			{
				tempindex=m_LocalPos+1;
			}else
			{
				// Mirror of PrePage: the stored page goes down when the order is reversed.
				tempindex=m_LocalPos-1;
			}
			if(tempindex<=KCount&&tempindex>=1)
			{
				PosData(tempindex);
			}
			else
			{
				message="到达最后一条";
				Toast.makeText(m_context,message, Toast.LENGTH_SHORT).show();
			}
		}
		else{
			Toast.makeText(m_context,m_context.getString(R.string.DownLoading), Toast.LENGTH_SHORT).show();
		
		}
		
	}
	
	public void AddItemData(ArrayList<KJHData> ItemBean){
		// When Order is false, [a, b, c] is stored as [c, b, a].
		m_ArrayData.clear();
		if(Order)
		{
			m_ArrayData.addAll(ItemBean);
		}else
		{
			for(int i=ItemBean.size()-1;i>=0;i--){
				m_ArrayData.add(ItemBean.get(i));
			}
		}
	}


	
	public void NotifyDataSetChanged(int cmd,final Object value) {
		// Posting runs the result on the thread the handler was created on, so the list and views
		// change there rather than on the caller's thread.
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				HashMap<String,Object> m_ReceiveMap = (HashMap<String,Object>) value;
				int id= (Integer) m_ReceiveMap.get("id");
				Integer pos=(Integer)m_ReceiveMap.get("pos");
				// Results for another group, or for a page that is no longer awaited, are ignored.
				if((id==groupBean.getID()) && (pos==m_DownLoadPos))
				{
					Integer result=(Integer) m_ReceiveMap.get("result");
				
					switch(result){
						case 1:
							@SuppressWarnings("unchecked")
							ArrayList<KJHData> tempArrayData=(ArrayList<KJHData>)m_ReceiveMap.get("list");
							m_LocalPos=m_DownLoadPos;
							AddItemData(tempArrayData);
							break;
						case -2:
							Toast.makeText(m_context, "出现异常，请稍候在试！", Toast.LENGTH_SHORT).show();
							break;
						case -1:
							Toast.makeText(m_context, "未找到可用网络，请稍候在试！", Toast.LENGTH_SHORT).show();
							break;
						case -3:
							Toast.makeText(m_context, "下载失败，请稍候在试！", Toast.LENGTH_SHORT).show();
							break;
					}
					// Reached for every matching result: on failure m_LocalPos and the list keep
					// their previous page, and hiding the load view lets page moves start again.
					ShowStatus(m_LocalPos,KCount);
					m_LoadView.setVisibility(View.GONE);
					NotifyDataSetChanged(m_bFlag);
					m_bFlag=false;
					SaveData.writePreferencesInt(m_context, fileFlag, m_LocalPos);
				}
			}
		}, 1);

	}
	public int NextItem(INotifyDataSetChanged notif){
		int nReturn=0;
		// count is the last valid index, -1 for an empty list.
		int count = m_ArrayData.size()-1;
		if(m_ItemPos<=count)
		{
			m_ItemPos=m_ItemPos+1;
		}
		if(m_ItemPos<0)
			m_ItemPos=0;
		// With 5 items and m_ItemPos 4, the increment gives 5, which is pulled back to 4 and
		// returns 2; an empty list ends at -1 and also returns 2.
		if(m_ItemPos>count)
		{
			m_ItemPos=count;
			String message="到达最后一条";
			Toast.makeText(m_context,message, Toast.LENGTH_SHORT).show();
			nReturn=2;
		}else{
			if(notif!=null)
				notif.NotifyDataSetChanged(1009,m_ArrayData.get(m_ItemPos));
		}
		return nReturn;
	}
	public int PreItem(INotifyDataSetChanged notif){
		// Returns 1 after notifying with cmd 10010, and 2 at the first item, where m_ItemPos is
		// pinned to 0.
		int nReturn=1;
		if(m_ItemPos>=0){
			m_ItemPos=m_ItemPos-1;
		}
		// Pulls an index left past the end, for example by a shorter new page, back to the last
		// item.
		if(m_ItemPos>m_ArrayData.size()-1){
			m_ItemPos=m_ArrayData.size()-1;
		}
		if(m_ItemPos<0)
		{
			m_ItemPos=0;
			String message="已经到达第一条";
			Toast.makeText(m_context,message, Toast.LENGTH_SHORT).show();
			nReturn=2;
		}else{
			if(notif!=null)
				notif.NotifyDataSetChanged(10010,m_ArrayData.get(m_ItemPos));
		}
		return nReturn;
	}

	
}
