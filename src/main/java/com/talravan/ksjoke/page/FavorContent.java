/*
 * Shows one group's stored entries, chosen by the flag and group ID in the page object, either as
 * a full list or as a one-entry reader. onCreate counts the rows and loads a window of up to ten
 * entries into coll, and it loads every row into the list adapter. Buttons, the menu and
 * broadcasts move through that window with itemPos and m_nfirstVisibleItem, reloading from
 * DataPersist when a step crosses a window edge and wrapping around at either end. ContentChanged
 * draws the current entry into the title, web, image and text views, and SwitchInit's flags decide
 * whether reading writes back read marks and latest records. The receiver registered in onCreate
 * is unregistered in onDestroy.
 */
package com.talravan.ksjoke.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.framework.interfaces.MenuAble;
import com.framework.interfaces.OnConfigurationChangedAble;
import com.framework.page.AbsPage;
import com.talravan.joke10.R;
import com.talravan.ksjoke.Adapter.KJLAdapter;
import com.talravan.ksjoke.bean.JokeData;
import com.talravan.ksjoke.bean.KJFData;
import com.talravan.ksjoke.bean.KJLData;
import com.talravan.ksjoke.db.DataParam;
import com.talravan.ksjoke.db.DataPersist;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.total.KTotal;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.Theme;
import com.talravan.ksjoke.webview.KWebView;

import java.util.ArrayList;

public class FavorContent extends AbsPage implements View.OnClickListener,AdapterView.OnItemClickListener,OnConfigurationChangedAble,MenuAble{
	private Button btFavoriten,btFontSize,btShare,btNext,btDel,btComment,btBack;
	private ViewFlipper flipper;
	private ScrollView svJoke;
	private ListView lv;
	/**
	 * Ids for the views built in onCreate; onClick tests only imageid, which drives the image size
	 * toggle.
	 */
	private static final int tvid = 62280;
	private static final int imageid = 62281;
	
	
	/**
	 * m_nfirstVisibleItem is the absolute index of coll's first entry and is kept a multiple of
	 * m_nvisibleItemCount; itemPos is the offset inside coll, so the shown row is their sum.
	 */
	private int m_nfirstVisibleItem=0;
	private int m_nvisibleItemCount = 10;
	/**
	 * Row count for this group and flag; DelContentData refreshes it after each deletion.
	 */
	private int m_ntotalItemCount=0;
	private JokeData m_JokeData = null;
	private ArrayList<JokeData> coll = null;
	public ArrayList<KJLData> lvcoll = null;
	private KJLAdapter arrayAdapter;
	private boolean m_bEUKFlag = false;//是否可以更新数据的阅读标记
	private boolean m_bEAddLtestData = false;//是否可以添加最新浏览的数据
	private int GroupID;
	private LinearLayout flJokecontent;
	private LinearLayout lyContentMain;
	private FrameLayout frameJokecontent;
	private TextView title = null;
	private TextView tv  = null;
	private ImageView iv = null;
	private WebView wv   = null;
	private int itemCount,itemPos;
	public FavorContent(Activity context) {
		super(context);
	}
	/**
	 * Chooses the DataPersist query, which buttons ChangeForm hides and, through SwitchInit,
	 * whether reading writes back.
	 */
	private int m_nFlag;
	@Override
	public void onCreate() {
		super.onCreate();
		setContentView(R.layout.kcontent);
		
		KCommand.SetSensor(m_act);
		flipper = (ViewFlipper) findViewById(R.id.ViewFlipper01);
		btFavoriten=(Button) findViewById(R.id.btFavoriten);
		btFontSize=(Button) findViewById(R.id.btFontSize);
		btShare=(Button) findViewById(R.id.btShare);
		btNext=(Button) findViewById(R.id.btNext);
		btDel=(Button) findViewById(R.id.btDel);
		btComment=(Button) findViewById(R.id.btComment);
		btBack = (Button) findViewById(R.id.btBack);
		flJokecontent = (LinearLayout) findViewById(R.id.flJokecontent);
		frameJokecontent = (FrameLayout) findViewById(R.id.frameJokecontent);
		lyContentMain = (LinearLayout) findViewById(R.id.lyContentMain);
		svJoke = (ScrollView)findViewById(R.id.svJoke);
		
		
		//listview
		lv = (ListView) findViewById(R.id.lvJokelist);
		lv.setOnItemClickListener(this);
		lv.setItemsCanFocus(false);
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		// Views are stacked in flJokecontent in order title, image, web view, text; ContentChanged
		// fills them per entry.
		title = new TextView(m_act);
		title.setId(tvid);
		title.setMinimumWidth(120);
		title.setVisibility(View.VISIBLE);
		title.setOnClickListener(this);
		flJokecontent.addView(title);
		iv = new ImageView(m_act);
		iv.setId(imageid);
		iv.setOnClickListener(this);
		flJokecontent.addView(iv);
		wv = new KWebView(m_act);
		wv.setId(tvid);
		wv.setMinimumWidth(120);
		wv.setVisibility(View.VISIBLE);
		wv.setSelected(false);
		wv.setOnClickListener(this);
		flJokecontent.addView(wv);
		tv = new TextView(m_act);
		tv.setId(tvid);
		tv.setMinimumWidth(120);
		tv.setMinimumHeight(120);
		tv.setVisibility(View.VISIBLE);
		tv.setOnClickListener(this);
		flJokecontent.addView(tv);
		
		tv.setOnClickListener(this);
		btFavoriten.setOnClickListener(this);
		btShare.setOnClickListener(this);
		btNext.setOnClickListener(this);
		btDel.setOnClickListener(this);
		btComment.setOnClickListener(this);
		btBack.setOnClickListener(this);

		
		// The page object must be a KJFData; if the cast or the count throws, the trace is printed
		// and flag and group stay at 0.
		try {
			KJFData jfData = (KJFData)getObj();
			m_nFlag = jfData.getnFlag();
			GroupID = jfData.getID();
			DataParam m_dbHandler = DataPersist.OpenRead(m_act);
			itemCount =DataPersist.GetCount(m_dbHandler,m_nFlag,GroupID);
			DataPersist.closeDB(m_dbHandler);
			m_ntotalItemCount = itemCount;
			// Resets the window to start 0 and offset 0.
			ConvertPos(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		SwitchInit(m_nFlag);
		// First window of up to ten entries; an empty result shows a toast and finishes the page.
		coll = JokeDataList(m_nfirstVisibleItem,m_nvisibleItemCount,GroupID,m_nFlag);
		if(coll.size() == 0){
			Toast.makeText(m_act, "请更新数据,该列表没有数据", Toast.LENGTH_SHORT).show();
			finish();
		}
		
		ChangeForm(m_nFlag);
		
		RegisterFilter();
		
		DataParam m_dbHandler = DataPersist.OpenRead(m_act);
		// The list adapter gets rows 0 to the total, not just the ten-entry window in coll.
		lvcoll = DataPersist.KJokeList(m_dbHandler, 0, m_ntotalItemCount, GroupID, m_nFlag);
		DataPersist.closeDB(m_dbHandler);
		arrayAdapter = new KJLAdapter(m_act, lvcoll);
		lv.setAdapter(arrayAdapter);
		lv.setSelection(m_nfirstVisibleItem);
		// The page opens in list mode: text hidden, list shown, reader scroll view removed from
		// layout.
		tv.setVisibility(View.INVISIBLE);
		lv.setVisibility(View.VISIBLE);
		svJoke.setVisibility(View.GONE);
		ThemeMode();
	}
	private UpdateReceiver receiver;
	/**
	 * Listens on the action KCommand.getReaderFilter returns; onDestroy must call UnRegisterFilter
	 * to pair with this.
	 */
	public void RegisterFilter(){
		receiver = new UpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(KCommand.getReaderFilter(m_act));
        m_act.registerReceiver(receiver, filter);
	}
	public void UnRegisterFilter(){
		m_act.unregisterReceiver(receiver);
	}
	/**
	 * Reads the int extra "msg": 1 steps back, 2 steps forward, and any other value, including a
	 * missing extra (default 0), is ignored.
	 */
	public class UpdateReceiver extends BroadcastReceiver {
		String szMessage;
		@Override
		public void onReceive(Context context, Intent intent) {
			int msg = intent.getIntExtra("msg", 0);
			switch (msg) 
	        {
	        case 1:
	        	PreviousPage();
	        	break;
	        case 2:
	        	NextPage();
	        	break;
	        }
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with KCommand.PowerStart in onResume.
		KCommand.PowerClose();
	}
	@Override
	public void onResume() {
		super.onResume();
		KCommand.PowerStart(m_act);
		KCommand.SetScreenBrightness(m_act);
		// Font size is re-read from Theme each time the page resumes.
		tv.setTextSize(Theme.getTextFontSize());
	}
	/**
	 * Splits an absolute row into window start and offset, e.g. pos 23 with a window of 10 gives
	 * start 20 and returns offset 3.
	 */
	public int ConvertPos(int pos){
		itemPos = pos % m_nvisibleItemCount;
		m_nfirstVisibleItem = (pos / m_nvisibleItemCount) * m_nvisibleItemCount;
		return itemPos;
	}
	
	/**
	 * Flags 0, 1 and 2 mark items read and record them as latest. Flag 3 and any other value do
	 * neither.
	 */
	public void SwitchInit(int nFlag){
		switch (nFlag) {
		case 0:
			m_bEUKFlag = true;
			m_bEAddLtestData = true;
			break;
		case 1:
			m_bEUKFlag = true;
			m_bEAddLtestData = true;
			break;
		case 2:
			m_bEUKFlag = true;
			m_bEAddLtestData = true;
			break;
		case 3:
			m_bEUKFlag = false;
			m_bEAddLtestData = false;
			break;
		default:
			m_bEUKFlag = false;
			m_bEAddLtestData = false;
			break;
		}
	}
	/**
	 * The font size button is always hidden; flags 0 and 1 hide next and delete, 2 hides favorite
	 * and comment, 3 leaves only next and back, and any other flag keeps the buttons but disables
	 * them.
	 */
	private void ChangeForm(int flag){
		btFontSize.setVisibility(View.GONE);
		switch (flag) {
		case 0:
			btNext.setVisibility(View.GONE);
			btDel.setVisibility(View.GONE);
			break;
		case 1:
			btNext.setVisibility(View.GONE);
			btDel.setVisibility(View.GONE);
			break;
		case 2:
			btFavoriten.setVisibility(View.GONE);
			btComment.setVisibility(View.GONE);
			break;
		case 3:
			btFavoriten.setVisibility(View.GONE);
			btDel.setVisibility(View.GONE);
			btShare.setVisibility(View.GONE);
			btComment.setVisibility(View.GONE);
			break;
		default:
			btNext.setEnabled(false);
			btFavoriten.setEnabled(false);
			btShare.setEnabled(false);
			btDel.setEnabled(false);
			btComment.setEnabled(false);
			btBack.setEnabled(false);
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Reapplies button visibility and enabled state after a configuration change.
		ChangeForm(m_nFlag);
	}
	
	/**
	 * Opens a read handle, fetches up to length entries from StartIndex for the group and flag,
	 * and closes the handle before returning.
	 */
	private ArrayList<JokeData> JokeDataList(int StartIndex,int length,int Groupid,int nFlag){
		DataParam m_dbHandler = DataPersist.OpenRead(m_act);
		ArrayList<JokeData> result = DataPersist.KJokeContent(m_dbHandler, StartIndex,length,Groupid,nFlag);
		DataPersist.closeDB(m_dbHandler);
		return result;
	}

	/**
	 * Result 1 also records a favorite statistic; 0 and unknown codes report failure, 2 reports a
	 * duplicate; nothing happens when no entry is shown.
	 */
	private void AddFavoriten(){
		if(m_JokeData != null){
			String msg="";
			DataParam m_dbHandler = DataPersist.OpenWrite(m_act);
			int result =DataPersist.AddFavoriten(m_dbHandler,m_JokeData);
			DataPersist.closeDB(m_dbHandler);
			switch (result) {
			case 0:
				msg="插入失败";
				break;
			case 1:
				msg="成功添加到您的收藏夹";
				KTotal.AddTotal(m_act, KTotal.RMark.Favoriten,m_JokeData.getID(),null);
				break;
			case 2:
				msg="收藏夹里已经存在";
				break;
			default:
				msg="插入失败";
				break;
			}
			Toast.makeText(m_act, msg, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * At offset 0 of a later window, loads the preceding window and shows its last slot; at offset
	 * 0 of the first window it wraps to the last row, e.g. total 23 gives start 20 and offset 2.
	 */
	public void PreviousPage(){
		if(itemPos<=0){
			if(m_nfirstVisibleItem>0){
				m_nfirstVisibleItem -= m_nvisibleItemCount;
				itemPos = m_nvisibleItemCount - 1;
				coll = JokeDataList(m_nfirstVisibleItem,m_nvisibleItemCount,GroupID,m_nFlag);
				ContentChanged(itemPos,m_nFlag);
			}
			else{
				String msg = "已经到达最后一条";
				Toast.makeText(m_act, msg, Toast.LENGTH_SHORT).show();
				// wrap around to the last item
				m_nfirstVisibleItem = ((m_ntotalItemCount - 1)/ m_nvisibleItemCount) * m_nvisibleItemCount;
				itemPos = (m_ntotalItemCount - 1) % m_nvisibleItemCount;
				coll = JokeDataList(m_nfirstVisibleItem,m_nvisibleItemCount,GroupID,m_nFlag); 
				ContentChanged(itemPos,m_nFlag);
			}
		}
		else{
			// Guards against an offset beyond the loaded window before stepping back one slot.
			if (coll.size() > itemPos) {
				ContentChanged(itemPos - 1,m_nFlag);
				itemPos--;
			}
			else{
				Toast.makeText(m_act, m_act.getString(R.string.JokeContent_Error),Toast.LENGTH_SHORT).show();
			}
		}
		// Right-push animations mark a backward step; the flipper moves regardless of which branch
		// ran.
		flipper.setInAnimation(AnimationUtils.loadAnimation(m_act,R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(m_act,R.anim.push_right_out));
		flipper.showPrevious();
	}
	public void NextPage(){
		
		// Steps only if a row exists after the shown absolute index; e.g. start 20, offset 2,
		// total 23 fails and wraps to row 0.
		if(m_ntotalItemCount>m_nfirstVisibleItem+itemPos+1){
			// Offset 9 is the window's last slot, so the next window is fetched and offset resets
			// to 0.
			if((m_nvisibleItemCount<=itemPos+1)){
				
				m_nfirstVisibleItem += m_nvisibleItemCount;
				itemPos=0;
				coll = JokeDataList(m_nfirstVisibleItem,m_nvisibleItemCount,GroupID,m_nFlag);
				ContentChanged(0,m_nFlag);
			}else{
				ContentChanged(itemPos+1,m_nFlag);
				itemPos++;
			}
		}
		else{
			String msg = "跳转到第一条";
			Toast.makeText(m_act, msg, Toast.LENGTH_SHORT).show();
			m_nfirstVisibleItem = 0;
			coll = JokeDataList(m_nfirstVisibleItem,m_nvisibleItemCount,GroupID,m_nFlag);
			itemPos=0;
			ContentChanged(itemPos,m_nFlag);
		}
		flipper.setInAnimation(AnimationUtils.loadAnimation(m_act,R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(m_act,R.anim.push_left_out));
		flipper.showNext();
	}
	@Override
	public void onClick(View v) {
		Drawable drawImage;
		ViewGroup.LayoutParams param;
		DisplayMetrics dm ;
		// Back finishes the page but does not return; the remaining actions run only while an
		// entry is shown.
		int id = v.getId();
		if (id == R.id.btBack)
			finish();
		if (m_JokeData != null) {
			if (id == imageid) {
				param = iv.getLayoutParams();
				// A fitted image (fixed height) switches to natural size, centered, wrapping width
				// only when the image is wider than the screen.
				if (param.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
					// 重新计算iv的大小
					drawImage = iv.getDrawable();
					dm = new DisplayMetrics();
					m_act.getWindowManager().getDefaultDisplay().getMetrics(dm);
					if (dm.widthPixels < drawImage.getIntrinsicWidth()) {
						param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
					} else {
						param.width = ViewGroup.LayoutParams.MATCH_PARENT;
					}
					param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					iv.setScaleType(ImageView.ScaleType.CENTER);
				} else {
					// Fit to width: height equals intrinsic height times screen width over
					// intrinsic width, e.g. a 240x300 image on a 480-pixel screen gets height 600.
					param.width = ViewGroup.LayoutParams.MATCH_PARENT;
					drawImage = iv.getDrawable();
					iv.setScaleType(ImageView.ScaleType.FIT_START);
					dm = new DisplayMetrics();
					m_act.getWindowManager().getDefaultDisplay().getMetrics(dm);
					float displayWidth = dm.widthPixels;
					float width = displayWidth
							/ drawImage.getIntrinsicWidth();
					float height = drawImage.getIntrinsicHeight();
					param.height = (int) (height * width);
				}
				iv.setLayoutParams(param);
			}

			if (id == R.id.btFavoriten) {
				AddFavoriten();
			}
			else if (id == R.id.btShare) {
				KTotal.AddTotal(m_act, KTotal.RMark.share,
						m_JokeData.getID(), null);
				KCommand.SendShare(m_act, m_JokeData.getTitle(),
						m_JokeData.getDesc());
			}
			else if (id == R.id.btNext) {
				NextPage();
			}
			else if (id == R.id.btDel) {
				// Deletes only when the shown absolute row is still below the total; otherwise the
				// page closes.
				if (m_ntotalItemCount > m_nfirstVisibleItem + itemPos
						&& itemPos >= 0) {
					DelContentData(m_nFlag, m_JokeData.getID());
				} else {
					String msg = "当前没有数据,返回首页";
					Toast.makeText(m_act, msg, Toast.LENGTH_SHORT)
							.show();
					finish();
				}
			}
		}
	}
	/**
	 * Records a delete statistic, removes the KProductList row whose first PL_FIELD column equals
	 * ID, recounts and reloads the window; returns true only when an entry was shown.
	 */
	private boolean DelContentData(int flag,int ID){
		boolean bReturn = false;
		if(m_JokeData!=null){
			DataParam m_dbHandler = DataPersist.OpenWrite(m_act);
			KTotal.AddTotal(m_act, KTotal.RMark.delete,m_JokeData.getID(),null);
			DataPersist.KDelete(m_dbHandler, "KProductList", DataPersist.PL_FIELD[0] +"="+ID);
			m_ntotalItemCount =DataPersist.GetCount(m_dbHandler,flag,GroupID);
			// If the window now starts past the end, steps back one window and points at its last
			// slot, e.g. total 21 to 20 at start 20 gives start 10, offset 9.
			if(m_ntotalItemCount<=m_nfirstVisibleItem&&m_nfirstVisibleItem>0){
				m_nfirstVisibleItem -= m_nvisibleItemCount;
				itemPos = m_nvisibleItemCount - 1;
			}
			coll = DataPersist.KJokeContent(m_dbHandler, m_nfirstVisibleItem, m_nvisibleItemCount, GroupID, flag);
			DataPersist.closeDB(m_dbHandler);
			// Clamps the offset to the last loaded entry; an empty window leaves -1, which closes
			// the page below.
			if(coll.size()<=itemPos)
				itemPos = coll.size() - 1;
			if(coll.size()>itemPos&&itemPos>=0){
				ContentChanged(itemPos,m_nFlag);
			}else{
				String msg = "当前没有数据,返回首页";
				Toast.makeText(m_act, msg, Toast.LENGTH_SHORT).show();
				finish();
			}
			bReturn = true;
		}
		return bReturn;
	}
	/**
	 * Returns false with a toast when pos lies outside coll; otherwise makes coll[pos] the current
	 * entry and redraws every view.
	 */
	private boolean ContentChanged(int pos,int flag){
		boolean bReturn = true;
		if(pos >= coll.size()){
			Toast.makeText(m_act, m_act.getString(R.string.JokeContent_Error),Toast.LENGTH_SHORT).show();
			bReturn = false;
		}else{
			m_JokeData=coll.get(pos);
			// Marks the entry read by writing 1, only when SwitchInit allowed it and the entry's
			// flag is still 0.
			if(m_bEUKFlag&&m_JokeData.getFlag()==0){
				DataParam m_dbHandler = DataPersist.OpenWrite(m_act);
				DataPersist.UpdateKFlag(m_dbHandler, 1, m_JokeData.getID(), flag);
				DataPersist.closeDB(m_dbHandler);
			}
			if(m_bEAddLtestData){
				DataParam m_dbHandler = DataPersist.OpenWrite(m_act);
				DataPersist.AddLatestData(m_dbHandler,m_JokeData);
				DataPersist.closeDB(m_dbHandler);
			}
			
		
			DataParam dbHandler = DataPersist.OpenRead(m_act);
			DataPersist.closeDB(dbHandler);
			// One-based position label, e.g. start 20, pos 2, total 23 gives "(23/23)".
			String TitleStatus ="("+(m_nfirstVisibleItem+pos+1)+"/"+m_ntotalItemCount+")";
			StringBuilder strHtml = new StringBuilder();
			strHtml.append("标题："); 
			strHtml.append(m_JokeData.getTitle());
			strHtml.append(" ");
			strHtml.append(TitleStatus);
			strHtml.append("\n");
			strHtml.append("来源:"+m_JokeData.getAuthor());strHtml.append("\n");
			if(m_JokeData.getGroupName().length()>0){
				strHtml.append("分组:"+m_JokeData.getGroupName());strHtml.append("\n");
			}
			strHtml.append("更新时间:");
			strHtml.append(m_JokeData.getPubDate()+"\n");
			title.setText(strHtml);
			// Image and web view are hidden first so an entry without a URL or image shows none of
			// the previous entry's content.
			iv.setVisibility(View.GONE);
			wv.setVisibility(View.GONE);
			if(m_JokeData.getWebUrl()!=null&&m_JokeData.getWebUrl().length()>0){
				wv.loadUrl(m_JokeData.getWebUrl());
				wv.setVisibility(View.VISIBLE);
			}
			if(m_JokeData.getImgUrl()!=null&&m_JokeData.getImgUrl().length()>0){
				Bitmap drawImage =  SDFile.ReadFileToBitmap(m_JokeData.getImgUrl(),480,400);
				// If no bitmap comes back, the image view stays hidden.
				if(drawImage!=null){
					iv.setImageBitmap(drawImage);
					ViewGroup.LayoutParams param = iv.getLayoutParams();
					param.width = ViewGroup.LayoutParams.MATCH_PARENT;
					iv.setScaleType(ImageView.ScaleType.FIT_START);
					DisplayMetrics dm = new DisplayMetrics();
					m_act.getWindowManager().getDefaultDisplay().getMetrics(dm);
					float displayWidth  = dm.widthPixels;
					float width = displayWidth/drawImage.getWidth();
					float height = drawImage.getHeight();
					// Same fit-to-width height rule as the image tap in onClick, using the
					// bitmap's own size.
					param.height = (int)(height*width);
					iv.setVisibility(View.VISIBLE);
				}
			}
			tv.setText(m_JokeData.getDesc());
			bReturn = true;
		}
		return bReturn;
	}
	/**
	 * Applies Theme background, text color and font size to both text views and both containers.
	 */
	private void ThemeMode(){
		int BackGroupColor = Theme. getBackGroupColor(); 
		int TextColor = Theme.getTextColor();
		tv.setBackgroundColor(BackGroupColor);
		tv.setTextColor(TextColor);
		title.setBackgroundColor(BackGroupColor);
		title.setTextColor(TextColor);
		frameJokecontent.setBackgroundColor(BackGroupColor);
		lyContentMain.setBackgroundColor(BackGroupColor);
		tv.setTextSize(Theme.getTextFontSize());
		title.setTextSize(Theme.getTextFontSize());
	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered before the base teardown, then both lists are emptied.
		UnRegisterFilter();
		super.onDestroy();
		if(coll!=null){
			coll.clear();
		}
		if(lvcoll!=null){
			lvcoll.clear();
			// Clears the adapter as well, so the list view shows no stale rows.
			arrayAdapter.clear();
		}
	}
	@Override
	public void clear() {
		
	}
	
	/**
	 * From list mode, switches to the reader only when an entry has been shown; otherwise reloads
	 * the full list, selects the current window start and hides the reader.
	 */
	public void ShowListView(){
		if(lv.getVisibility()==View.VISIBLE&&m_JokeData!=null){
			lv.setVisibility(View.INVISIBLE);
			tv.setVisibility(View.VISIBLE);
			svJoke.setVisibility(View.VISIBLE);
		}else{
			tv.setVisibility(View.INVISIBLE);
			lv.setVisibility(View.VISIBLE);
			DataParam m_dbHandler = DataPersist.OpenRead(m_act);
			lvcoll = DataPersist.KJokeList(m_dbHandler, 0, m_ntotalItemCount, GroupID, m_nFlag);
			DataPersist.closeDB(m_dbHandler);
			arrayAdapter = new KJLAdapter(m_act, lvcoll);
			lv.setAdapter(arrayAdapter);
			lv.setSelection(m_nfirstVisibleItem);
			svJoke.setVisibility(View.GONE);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Turns the tapped list row into window start and offset, reloads that window, then shows
		// the entry in reader mode.
		int itempos = ConvertPos(position);
		coll = JokeDataList(m_nfirstVisibleItem,m_nvisibleItemCount,GroupID,m_nFlag);
		ContentChanged(itempos,m_nFlag);
		lv.setVisibility(View.INVISIBLE);
		tv.setVisibility(View.VISIBLE);
		svJoke.setVisibility(View.VISIBLE);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch events are never consumed by this page.
		return false;
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Builds the options menu from menu_favorcontent each time it is prepared.
		return super.onCreateOptionsMenu(menu,R.menu.menu_favorcontent);
	};
	@Override
	public boolean onOptionsItemSelected(MenuItem i) {
		switch(i.getItemId()){
		case R.id.menu_ProPage:
			PreviousPage();
			break;
		case R.id.menu_NextPage:
			NextPage();
			break;
		case R.id.menu_Back:
			finish();
			break;
		}
		// Reports every item as handled, including ids not listed in the switch.
		return true;
	}
}
