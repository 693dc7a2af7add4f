/*
 * Shows one joke item with its text, optional image and vote, share, favorite and comment
 * counters, and lets the user move to the neighbouring items and read or post comments. onCreate
 * builds and wires the views once, and InitData fills them from the current item on every resume
 * and after each item change. SwitchPage toggles between the content layout and the comment list,
 * and bTypePage records which one is showing. Network and service work goes through SysEng events,
 * KCommand, KTotal and the IMService, and results come back through KNetStatusResult and
 * NotifyDataSetChanged, which both post their view updates onto the page's Handler. m_JokeData is
 * the shared current item: service callbacks replace it and onPause saves it per group.
 */
package com.talravan.ksjoke.page;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.framework.event.BackViewEvent;
import com.framework.log.P;
import com.framework.page.AbsPage;
import com.framework.syseng.SysEng;
import com.talravan.joke10.R;
import com.talravan.ksjoke.Adapter.ChatListAdapter;
import com.talravan.ksjoke.Adapter.FaceImageAdapter;
import com.talravan.ksjoke.Event.NetCommentEvent;
import com.talravan.ksjoke.Event.NetStatusEvent;
import com.talravan.ksjoke.Event.StartLoadEvent;
import com.talravan.ksjoke.Event.StopLoadEvent;
import com.talravan.ksjoke.Interface.IMService;
import com.talravan.ksjoke.Interface.INetItemStatus;
import com.talravan.ksjoke.Interface.INotifyDataSetChanged;
import com.talravan.ksjoke.bean.ItemCommentBean;
import com.talravan.ksjoke.bean.JokeData;
import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.commui.ChatEditText;
import com.velberia.commui.KButton;
import com.talravan.ksjoke.data.KsMessage;
import com.talravan.ksjoke.db.DataParam;
import com.talravan.ksjoke.db.DataPersist;
import com.talravan.ksjoke.file.SDFile;
import com.talravan.ksjoke.file.SaveData;
import com.talravan.ksjoke.total.KTotal;
import com.talravan.ksjoke.util.KAdvertisement;
import com.talravan.ksjoke.util.KCommand;
import com.talravan.ksjoke.util.Theme;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the click listener for its buttons and text views, as a gesture listener for
 * horizontal flings, and as the callback target for status and data-change notifications.
 */
public class HomeContent extends AbsPage implements View.OnClickListener,
		View.OnLongClickListener,INetItemStatus,INotifyDataSetChanged,GestureDetector.OnGestureListener {
	/**
	 * Minimum horizontal travel in pixels that onFling needs to change item. For example, a swipe
	 * from x=400 to x=250 travels 150 and moves on, while one to x=300 travels 100 and is not
	 * consumed.
	 */
	private static final int FLING_MIN_DISTANCE = 120;
	public Button btItemFavor;
	public Button btItemShare;
	public Button btItemOppose;
	public Button btItemSupport;
	public Button btBack;
	public Button btPreItem;
	public Button btNextItem;	
	public Button btItemComment;
	private LinearLayout lyContentview;

	private ImageView iv;
	private TextView title;
	private TextView tv;
	private TextView tvGroupName;
	/**
	 * The empty instance is replaced in the constructor by Service.getItem(pos), and later by the
	 * items delivered to cases 1009 and 10010.
	 */
	private JokeData m_JokeData = new JokeData();
	/**
	 * Created during field initialization, so it is bound to the thread that constructs the page;
	 * both callbacks route their view changes through it.
	 */
	private Handler handler = new Handler();

	private ChatListAdapter adapter;
	public ListView chatlist;
	/**
	 * The adapter shares this list object, so each clear or add must be followed by
	 * adapter.notifyDataSetChanged(). SwitchPage uses its emptiness to decide whether to fetch
	 * comments.
	 */
	public ArrayList<KsMessage> chatlistitem;
	private ChatEditText editComment;
	private GridView facegv;
	private IMService Service;
	private LinearLayout flJokecontent;
	private ViewFlipper flipper;
	
	/** The loaddialog. */
	private Dialog loaddialog = null;
	/**
	 * Joined after the group ID to form the preference key, e.g. group 7 gives "7_itemid".
	 */
	private final String itemid = "_itemid";
	private boolean bTypePage = true;// true: content page, false: comment list
	

	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean handled = true;

	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	if(!bTypePage)
	    		SwitchPage(!bTypePage);
	    	else SysEng.getInstance().addHandlerEvent(new BackViewEvent());
	    }
	    else {
	      handled = false;
	    }

	    return handled;
	  }
	
	public HomeContent(final Activity context, IMService Service, int pos) {
		super(context);
		// Reads the item through the parameter, because the field is assigned on the next line. No
		// views exist yet, so InitData cannot run before onCreate.
		m_JokeData = Service.getItem(pos);
		this.Service = Service;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before every findViewById below, since each lookup searches this layout.
		setContentView(R.layout.homecontent);
		KCommand.SetScreenBrightness(m_act);
		// Gives loaddialog a value before any send, because case 12 of NotifyDataSetChanged
		// dismisses it.
		loaddialog = new Dialog(m_act);

		flipper = (ViewFlipper) findViewById(R.id.ViewFlipper01);
		btBack = (Button) findViewById(R.id.btBack);
		btBack.setOnClickListener(this);
		
		btPreItem = (Button) findViewById(R.id.btPreItem);
		btPreItem.setOnClickListener(this);
		btNextItem = (Button) findViewById(R.id.btNextItem);
		btNextItem.setOnClickListener(this);
		
		btItemFavor = (Button) findViewById(R.id.btItemFavor);
		btItemFavor.setOnClickListener(this);
		btItemShare = (Button) findViewById(R.id.btItemShare);
		btItemShare.setOnClickListener(this);

		btItemOppose = (Button) findViewById(R.id.btItemOppose);
		btItemOppose.setOnClickListener(this);
		btItemSupport = (Button) findViewById(R.id.btItemSupport);
		btItemSupport.setOnClickListener(this);
		flJokecontent = (LinearLayout) findViewById(R.id.flJokecontent);
		flJokecontent.setOnClickListener(this);

		iv = (ImageView)findViewById(R.id.im);
		iv.setOnClickListener(this);
		tvGroupName = (TextView) findViewById(R.id.tvGroupName);
		title = (TextView) findViewById(R.id.tvTitle);
		title.setOnClickListener(this);
		tv = (TextView) findViewById(R.id.tvDesc);
		tv.setOnClickListener(this);

		btItemComment = (Button) findViewById(R.id.btCommentList);
		btItemComment.setOnClickListener(this);

		chatlist = (ListView) findViewById(R.id.chatlistview);
		chatlistitem = new ArrayList<KsMessage>();
		lyContentview = (LinearLayout)findViewById(R.id.lyContentview);
		adapter = new ChatListAdapter(m_act, chatlistitem);
		chatlist.setAdapter(adapter);
		
		editComment = (ChatEditText) findViewById(R.id.etContent);
		KButton btMsgface = (KButton) findViewById(R.id.btMsgface);
		facegv = (GridView) findViewById(R.id.facegridview);
		final FaceImageAdapter faceadapter = new FaceImageAdapter(m_act,
				KCommand.getFaceItems());

		facegv.setAdapter(faceadapter);
		facegv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Inserts the face hotkey plus a trailing space at the cursor, so consecutive
				// faces and following text stay apart.
				int cursor = editComment.getSelectionStart();
				editComment.insertFace(cursor, faceadapter.getItem(position).en_hotkey
						+ " ");
			}
		});

		btMsgface.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (facegv.getVisibility() == View.VISIBLE) {
					facegv.setVisibility(View.GONE);
				} else {
					facegv.setVisibility(View.VISIBLE);

				}

			}
		});

		KButton btSendComment = (KButton) findViewById(R.id.btSendComment);
		btSendComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A fresh dialog for each send; StartLoadEvent gets it here and case 13 later
				// stops it with StopLoadEvent.
				loaddialog = new Dialog(m_act);
				SysEng.getInstance().addSynchEvent(new StartLoadEvent(loaddialog, "\u6b63\u5728\u53d1\u9001\u6570\u636e", 5000L));
				// On success, case 13 reads editComment again to build the local list entry, so
				// the box must still hold the sent text at that point.
				KCommand.SendComment(m_act, m_JokeData.getID(), editComment
						.getText().toString(), HomeContent.this);
				if (facegv.getVisibility() == View.VISIBLE) {
					facegv.setVisibility(View.GONE);
				}
			}
		});
		
		ViewGroup layout = (ViewGroup) findViewById(R.id.KAdLayout);
		KAdvertisement av = new KAdvertisement();
		av.SetParam(m_act, layout, KAdvertisement.Domob, false);
		// The ad request is keyed by the current item's group ID.
		av.Load(m_JokeData.getGroupID());

	}

	// Remember the last shown item of this group
	@Override
	public void onPause() {

		// One value per group, so later items overwrite earlier ones. For example, leaving item
		// 120 of group 3 stores 120 under "3_itemid".
		SaveData.writePreferencesInt(m_act, m_JokeData.getGroupID() + itemid,
				m_JokeData.getID());
	}

	@Override
	public void onResume() {
		// The loaded comments are dropped on every resume, and the list view is told. SwitchPage
		// only requests comments when the adapter is empty.
		if(chatlistitem!=null){
			chatlistitem.clear();
			adapter.notifyDataSetChanged();
		}
		MobclickAgent.onEvent(m_act, "ContentGroup", String.valueOf(m_JokeData.getGroupID()));
		// Theme colors and fonts are reapplied on every resume, through this call and through
		// InitData.
		setBackgroundColor(Theme.getBackGroupColor());
		InitData(m_JokeData);
	}
	
	
	/**
	 * true shows the content layout and false shows the comment list. Comments are requested with
	 * offset 0 only when the item has any and the adapter is empty, so toggling back and forth
	 * does not fetch again. The reply arrives as case 12 of NotifyDataSetChanged. The flag is
	 * written only after the views change.
	 */
	private void SwitchPage(boolean type)
	{
		if(type)
		{
			chatlist.setVisibility(View.GONE);
			lyContentview.setVisibility(View.VISIBLE);
		}
		else
		{
			chatlist.setVisibility(View.VISIBLE);
			lyContentview.setVisibility(View.GONE);
			// With zero comments the list is still shown but stays empty, and a toast is raised
			// instead of a request.
			if (m_JokeData.getComment() > 0) {
				if (adapter.getCount() <= 0)
					SysEng.getInstance().addEvent(
							new NetCommentEvent(m_act, m_JokeData.getID(), 0,HomeContent.this));
			} else {
				Toast.makeText(m_act, "\u672a\u83b7\u53d6\u5230\u76f8\u5173\u8bc4\u8bba", Toast.LENGTH_SHORT).show();

			}
		}
		bTypePage=type;
	}
	

	@Override
	public void onClick(View v) {
		// The image view has no case here; its tap is handled after the switch.
		switch (v.getId()) {
		case R.id.btItemFavor:
			AddFavoriten();
			break;
		case R.id.btItemShare:
			// Share also counts a support, through the three-argument form that is not given this
			// page, unlike the support and oppose buttons below, which pass this page as listener.
			KTotal.AddTotal(m_act, KTotal.RMark.share,m_JokeData.getID());
			KTotal.AddTotal(m_act, KTotal.RMark.support,m_JokeData.getID());
			KCommand.SendShare(m_act, m_JokeData.getTitle(), m_JokeData
					.getDesc());
			break;
		case R.id.btItemSupport:
			KTotal.AddTotal(m_act, KTotal.RMark.support,m_JokeData.getID(),this);
			break;
		case R.id.btItemOppose:
			KTotal.AddTotal(m_act, KTotal.RMark.oppose,m_JokeData.getID(),this);
			break;
		case R.id.btBack:
			backKey();
			break;
		case R.id.btCommentList:

			// The same count check gates both directions of the toggle.
			if (m_JokeData.getComment() > 0) {
				SwitchPage(!bTypePage);
			} else {
				Toast.makeText(m_act, "\u672a\u83b7\u53d6\u5230\u76f8\u5173\u8bc4\u8bba", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btPreItem:
			// The service answers the previous and next requests through NotifyDataSetChanged with
			// 10010 and 1009.
			Service.PreItem(this);
			break;
		case R.id.btNextItem:
			Service.NextItem(this);
			break;
		}
		// Tapping the image toggles between natural size and a width-fitted size computed from the
		// screen width.
		if(v.getId() == R.id.im){
			ViewGroup.LayoutParams param = iv.getLayoutParams();
			// A fixed height means the image is currently fitted. It returns to natural height,
			// and its width wraps only when the image is wider than the screen.
			if(param.height != ViewGroup.LayoutParams.WRAP_CONTENT){
				Drawable drawImage =  iv.getDrawable();
				DisplayMetrics dm = new DisplayMetrics();
				m_act.getWindowManager().getDefaultDisplay().getMetrics(dm);
				if(dm.widthPixels < drawImage.getIntrinsicWidth())
				{
					param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				}
				else
				{
					param.width = ViewGroup.LayoutParams.FILL_PARENT;
					
				}
				
				param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				iv.setScaleType(ImageView.ScaleType.CENTER);
				
				
			}
			else{
				
				param.width = ViewGroup.LayoutParams.FILL_PARENT ;
				Drawable drawImage =  iv.getDrawable();
				iv.setScaleType(ImageView.ScaleType.FIT_START);
						
				DisplayMetrics dm = new DisplayMetrics();
				m_act.getWindowManager().getDefaultDisplay().getMetrics(dm);
				float sw = dm.widthPixels;  
				
				// Height follows the width ratio. For example, screen 480 and a 320×200 drawable
				// give scale 1.5 and height 300.
				float scale = sw/drawImage.getIntrinsicWidth();
				float h = drawImage.getIntrinsicHeight();
				
				param.height = (int)(scale * h);			
				
			    
			} 
			// The params were edited in place; setting them again makes the view lay out with the
			// new size.
			iv.setLayoutParams(param);
		}

	}

	/**
	 * Fills the header, body, counter labels and optional image, and applies the theme font size
	 * and color. Every call site passes m_JokeData, which is also where the image path is read.
	 * Always returns true.
	 */
	public boolean InitData(JokeData jokeData) {

		// Four labeled lines joined by "\n", with no newline after the publish date.
		StringBuilder strHtml = new StringBuilder();
		strHtml.append("\u6807\u9898\uff1a");
		strHtml.append(jokeData.getTitle());
		strHtml.append("\n");
		strHtml.append("\u6765\u6e90:"+jokeData.getAuthor());
		strHtml.append("\n");
		strHtml.append("\u5206\u7ec4:");
		strHtml.append(jokeData.getGroupName());
		strHtml.append("\n");
		strHtml.append("\u66f4\u65b0\u65f6\u95f4:");
		strHtml.append(jokeData.getPubDate());

		title.setText(strHtml);
		tvGroupName.setText(jokeData.getTitle());
		tv.setText(jokeData.getDesc());

		tv.setTextSize(Theme.getTextFontSize());
		title.setTextSize(Theme.getTextFontSize());
		tv.setTextColor(Theme.getTextColor());
		title.setTextColor(Theme.getTextColor());

		btItemSupport.setText("\u9876("
				+ String.valueOf(jokeData.getSupport()) + ")");
		btItemOppose.setText("\u8e29("
				+ String.valueOf(jokeData.getOppose()) + ")");
		btItemComment.setText("\u8bc4\u8bba("
				+ String.valueOf(jokeData.getComment()) + ")");
		btItemShare.setText("\u5206\u4eab("
				+ String.valueOf(jokeData.getShare()) + ")");
		btItemFavor.setText("\u6536\u85cf(" + String.valueOf(jokeData.getFavor())+")");
		// Hidden first, so an item without an image never shows the previous item's picture.
		iv.setVisibility(View.GONE);
		// The null check comes first, so an empty path skips the image just like a null one.
		if(m_JokeData.getImgUrl()!=null)
		if(m_JokeData.getImgUrl().length()>0)
		{
			// A null bitmap still shows the view, with a centered loading placeholder in place of
			// the picture.
			Bitmap drawImage =  SDFile.ReadFileToBitmap(m_JokeData.getImgUrl(),480,400);
			if(drawImage!=null){
			iv.setImageBitmap(drawImage);
			ViewGroup.LayoutParams param = iv.getLayoutParams();
			
			param.width = ViewGroup.LayoutParams.FILL_PARENT ;
			iv.setScaleType(ImageView.ScaleType.FIT_START);
					
			// Scale the image height to fit the screen width
			DisplayMetrics dm = new DisplayMetrics();
			m_act.getWindowManager().getDefaultDisplay().getMetrics(dm);
			float sw = dm.widthPixels;  
			
			// Same width fit as a tap. For example, screen 720 and a 480×400 bitmap give scale 1.5
			// and height 600.
			float scale = sw/drawImage.getWidth();
			float h = drawImage.getHeight();
			  
			param.height = (int)(scale * h);		
			iv.setVisibility(View.VISIBLE);
			}
			else {
				iv.setImageResource(R.drawable.image_loading);
				iv.setScaleType(ImageView.ScaleType.CENTER);
				iv.setVisibility(View.VISIBLE);
			}
		}

		return true;
	}

	private void AddFavoriten() {
		// The database is closed before the result is examined, so every outcome releases it.
		DataParam m_dbHandler = DataPersist.OpenWrite(m_act);
		int result = DataPersist.AddFavoriten(m_dbHandler, m_JokeData);
		DataPersist.closeDB(m_dbHandler);
		String strTips;
		// 1 means newly added and also counts a support and a favorite. 2 means it was already
		// stored. Any other value means failure, so only the tip text changes.
		switch (result) {
		case 1:
			strTips = "\u6210\u529f\u6dfb\u52a0\u5230\u60a8\u7684\u6536\u85cf\u5939";
			KTotal.AddTotal(m_act, KTotal.RMark.support,m_JokeData.getID(),null);
			KTotal.AddTotal(m_act, KTotal.RMark.Favoriten,m_JokeData.getID(),null);
			break;
		case 2:
			strTips = "\u6536\u85cf\u5939\u91cc\u5df2\u7ecf\u5b58\u5728";
			break;
		default:
			strTips = "\u63d2\u5165\u5931\u8d25";
			break;
		}
		Toast.makeText(m_act, strTips, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public boolean onLongClick(View v) {
		// Stretches the image to screen width and grows its height by the same number of pixels.
		// For example, width 300 on a 480 screen gives 180, so a height of 200 becomes 380.
		ViewGroup.LayoutParams param = iv.getLayoutParams();
		DisplayMetrics dm = new DisplayMetrics();
		
		m_act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int sw = dm.widthPixels;
		int sh = sw - param.width;
		param.width = sw;
		param.height = param.height + sh;
		iv.setLayoutParams(param);
		// Do not consume the long click
		return false;
	}
	
	@Override
	public boolean KNetStatusResult(final int id, final KJHData jhData) {
		if(id==m_JokeData.getID() )
    	{
			handler.postDelayed(new Runnable() {
	    		public void run() {
	    			m_JokeData.setSupport(jhData.getSupport());
	    			m_JokeData.setOppose(jhData.getOppose());
	    			m_JokeData.setComment(jhData.getComment());
	    			m_JokeData.setShare(jhData.getShare());
	    			m_JokeData.setFavor(jhData.getFavor());
	    			
	    			btItemSupport.setText("\u9876("
	    					+ String.valueOf(jhData.getSupport()) + ")");
	    			btItemOppose.setText("\u8e29("
	    					+ String.valueOf(jhData.getOppose()) + ")");
	    			btItemComment.setText("\u8bc4\u8bba("
	    					+ String.valueOf(jhData.getComment()) + ")");
	    			btItemShare.setText("\u5206\u4eab("
	    					+ String.valueOf(jhData.getShare()) + ")");
	    			btItemFavor.setText("\u6536\u85cf(" + String.valueOf(jhData.getFavor())+")");
	    		
			}
	    }, 1L);
		}
		return false;
	}


	@Override
	public void NotifyDataSetChanged(final int cmd, final Object value) {
		handler.post(new Runnable() {
			public void run() {

				switch (cmd) {
				case 10: // submit succeeded
					Toast.makeText(m_act, "\u63d0\u4ea4\u6210\u529f", Toast.LENGTH_SHORT).show();
					// A fresh status request whose answer refreshes the counters through
					// KNetStatusResult.
					SysEng.getInstance().addEvent(new NetStatusEvent(m_act,
									m_JokeData.getID(),HomeContent.this));
					break;
				case 12: // comment list received
					SysEng.getInstance().addSynchEvent(new StopLoadEvent(loaddialog));
					loaddialog.dismiss();
					// value must be a HashMap whose "list" entry holds ItemCommentBean objects.
					// The list replaces the current entries rather than adding to them.
					HashMap<String, Object> m_ReceiveMap = (HashMap) value;
					ArrayList<ItemCommentBean> list = (ArrayList<ItemCommentBean>) m_ReceiveMap
							.get("list");
					chatlistitem.clear();
					for (int i = 0; i < list.size(); i++) {

						ItemCommentBean temp = list.get(i);
						KsMessage ksMsg = new KsMessage();
						ksMsg.msg = temp.Content;
						ksMsg.sendusername = temp.getUserName();
						ksMsg.dateTime = temp.getPubDate();
						chatlistitem.add(ksMsg);

					}
					adapter.notifyDataSetChanged();
					break;
				case 13: // comment sent
					KsMessage sendmsg = new KsMessage();
					// Read before setText("") below, so the entry shows what was sent. It goes to
					// the top and the count grows by one locally without a refetch.
					sendmsg.msg = editComment.getText().toString();
					sendmsg.sendusername = KCommand.GetUserName(m_act);
					sendmsg.dateTime = KCommand.now();

					chatlistitem.add(0, sendmsg);

					m_JokeData.setComment(m_JokeData.getComment() + 1);
					btItemComment.setText("\u8bc4\u8bba("
							+ String.valueOf(m_JokeData.getComment())
							+ ")");
					editComment.setText("");
					if (facegv.getVisibility() == View.VISIBLE) {
						facegv.setVisibility(View.GONE);
					}
					editComment.setEnabled(true);
					Toast.makeText(m_act, "\u8bc4\u8bba\u63d0\u4ea4\u6210\u529f", Toast.LENGTH_SHORT).show();
					adapter.notifyDataSetChanged();
					
					SysEng.getInstance().addSynchEvent(new StopLoadEvent(loaddialog));

					break;
				case 1009: // next item loaded
					// The new item is bound to the views before the flipper animates. The old
					// item's comments are dropped, so opening the list fetches the new item's.
					m_JokeData = (JokeData) value;
					chatlistitem.clear();
					adapter.notifyDataSetChanged();
					InitData(m_JokeData);
					flipper.setInAnimation(AnimationUtils.loadAnimation(m_act,
							R.anim.push_left_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(
							m_act, R.anim.push_left_out));
					flipper.showNext();					

					break;
				case 10010: // previous item loaded
					// Mirrors case 1009, with right-hand animations and showPrevious.
					m_JokeData = (JokeData) value;
					chatlistitem.clear();
					adapter.notifyDataSetChanged();
					InitData(m_JokeData);
					flipper.setInAnimation(AnimationUtils.loadAnimation(m_act,
							R.anim.push_right_in));
					flipper.setOutAnimation(AnimationUtils.loadAnimation(
							m_act, R.anim.push_right_out));
					flipper.showPrevious();					

					break;

				}
			}
		});
	}

	
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Builds the menu from homepagemenu each time it is prepared.
		return super.onCreateOptionsMenu(menu, R.menu.homepagemenu);
	}

	@Override
	public void clear() {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Same previous and next requests as the buttons. Always returns false.
		switch (item.getItemId()) {
		case R.id.muPre:
			Service.PreItem(this);
			break;
		case R.id.muNext:
			Service.NextItem(this);
			break;		
		}
		
		
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean bReturn = true;
		// Without both events there is no distance to measure, so the fling is not consumed.
		if (e1 == null || e2 == null)
		{ 
			P.v("onFling==null e1 e2");
			bReturn = false;
		}else{ 
			// Positive difference means the finger moved left, which asks for the next item. A
			// negative difference past the threshold asks for the previous item.
			if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE) {
				// Fling left: next item
				if (Service!=null)
					Service.NextItem(this);					
				else
					bReturn = false;
			} else if (e1.getX() - e2.getX() < -FLING_MIN_DISTANCE) {
				// Fling right: previous item
				if (Service!=null)
					Service.PreItem(this);
				else
					bReturn = false;
			} else {
				// Travel within 120 pixels in either direction is not treated as a fling.
				bReturn = false;
			}
		}
		return bReturn;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {    
    	// Logs and returns false, so touches are never consumed here.
    	P.v("ScrollView:onTouch");
       
        return false;
        
    }
      
 
    
}
