/*
 * Chooses an ad source code and, for the source loaded here, adds that library's ad view and an
 * optional close icon to a given container. SetParam must be called first, because it supplies the
 * activity, container and source code that Load reads. Load works only on WiFi and only when
 * today's day of month differs from the day stored by the close icon, so closing hides ads until
 * the day number changes. The NetConfig and Random codes are resolved from preferences that the
 * inner AdvertiseUrl thread fills from a server's XML reply.
 */
package com.talravan.ksjoke.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobAdView;

import com.talravan.joke10.R;
import com.talravan.ksjoke.bean.VersionBean;
import com.talravan.ksjoke.file.SaveData;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class KAdvertisement {
	/**
	 * Codes 0 to 5 name ad sources; 100 to 102 are choices that Load resolves, or stops at, before
	 * it picks a loader.
	 */
	public final static int Wooboo = 0;
	public final static int WiYun = 1;
	public final static int Cassee = 2;
	public final static int SmartMad = 3;
	public final static int Guohe = 4;
	public final static int Domob=5;
	public final static int Random=100;// 随机广告
	public final static int NetConfig=101;//网络配置广告位
	public final static int Nothing=102;//无广告位
	
	private Activity m_context = null;
	private ViewGroup layout;
	private View adView = null;
	private int m_KFlag =WiYun;
	private boolean m_CloseVisible=true;
	private int GroupID = 0;
	public void SetParam(Activity context, int LayoutID,int Flag,boolean closeVisible) {
		m_context = context;
		m_CloseVisible=closeVisible;
		layout = (ViewGroup) m_context.findViewById(LayoutID);
		m_KFlag=Flag;
	}
	public void SetParam(Activity context, ViewGroup viewgroup,int Flag,boolean closeVisible) {
		m_context = context;
		m_CloseVisible=closeVisible;
		layout = viewgroup;
		m_KFlag=Flag;
	}

	public void Load(int GroupID) {
		this.GroupID = GroupID;
		try {
			if (KCommand.isWiFiActive(m_context)) {
				int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
				int oldDay = SaveData.readPreferencesInt(m_context,"KAdvertisementDay");
				// Only the day of month is compared, so a close on the 5th also suppresses ads on
				// the 5th of a later month.
				if (day != oldDay) {
					// NetConfig is resolved before Random, so a server-selected AdID of 100 is
					// resolved by Random in the same call. The resolved code overwrites m_KFlag,
					// so a later Load uses it directly.
					if(m_KFlag==NetConfig)
					    m_KFlag=NetConfig();
					if(m_KFlag==Random)
						m_KFlag=Random();
					switch (m_KFlag) {
					case Cassee:
						LoadCassee();
						break;
					case SmartMad:
						LoadSmartMad();
						break;
					case Guohe:
						LoadGuohe();
						break;
					case Domob:
						LoadDomob();
						break;
					// Nothing returns before LoadClose. Other unhandled codes fall through to
					// LoadClose, which adds no icon while adView is null.
					case Nothing: return;
					}
					if (m_CloseVisible)
						LoadClose();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private int NetConfig(){
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// The server is asked at most once per day number, and the day is stored before the
		// request, so a failed fetch is not retried until the day changes.
		int oldDay = SaveData.readPreferencesInt(m_context,"AdUrlDay",-1);
		if(day!=oldDay){
			if(KCommand.isNetConnectNoMsg(m_context)){
				SaveData.writePreferencesInt(m_context, "AdUrlDay", day);
				new AdvertiseUrl(m_context);
			}
			
		}  
		// The fetch runs on its own thread, so this returns the AdID saved by an earlier fetch, or
		// Guohe (4) if none was saved.
		return	SaveData.readPreferencesInt(m_context, "AdID", Guohe);
	}
	public int Random() {
		int adid;
		try{
		// ADRandom holds dash-separated codes and each entry is equally likely, so 5-5-1 yields 5
		// two times in three; any parse failure falls back to code 1.
		String[]kadvalues=SaveData.readPreferencesString(m_context, "ADRandom","").split("-");
		int flag=(new Random()).nextInt(kadvalues.length);
		adid=Integer.valueOf(kadvalues[flag]);
		}catch(Exception e){
			e.printStackTrace();
			adid=1;
		}
		return adid;
	}

	public void Refurbish() {
	}

	private void LoadClose() {
		// A close icon is added only after a loader has set adView.
		if (adView != null) {
			ImageView close = new ImageView(m_context);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			close.setScaleType(ImageView.ScaleType.FIT_END);
			close.setLayoutParams(params);
			close.setBackgroundColor(0);
			close.setImageResource(R.drawable.ico_delete);
			close.setPadding(adView.getPaddingLeft(),
					adView.getTop(), adView.getRight(), adView.getBottom());
			layout.addView(close);
			close.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
					SaveData.writePreferencesInt(m_context, "KAdvertisementDay",
							day);
					layout.setVisibility(View.GONE);
					return false;
				}
			});

		}
	}

	private void LoadGuohe() {
	}
 
	private void LoadSmartMad() {
		if (m_context == null)
			return;
	}

	private void LoadCassee() {
		if (m_context == null)
			return;
	}
	private void LoadDomob(){
		DomobAdView adLayout=new DomobAdView(m_context);
		DomobAdManager.setPublisherId("YOUR_DOMOB_PUBLISHER_ID");
		adLayout.setRequestInterval(50);
		RelativeLayout.LayoutParams DomobAdLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(adLayout, DomobAdLayoutParams);
		// Recording the view lets Load follow it with a close icon.
		adView = adLayout;
	}
	
	/* 从服务器获取广告配置 */
	public class AdvertiseUrl 
			extends DefaultHandler implements Runnable {
		private Context m_ctx = null;
		private StringBuilder sb = new StringBuilder();
		public VersionBean vb=new VersionBean();
		public AdvertiseUrl(Context context) {
			m_ctx = context;
			// The constructor starts the fetch itself on a low-priority thread, so callers only
			// need to construct the object.
			Thread t = new Thread(this);
			t.setPriority(Thread.MIN_PRIORITY);
			t.start();
		}

		@Override
		public void run() {
			try {
				int code=SaveData.readPreferencesInt(m_ctx, "vscode", 1);
				String url=NetConst.WebSide();
				int adid=SaveData.readPreferencesInt(m_context, "AdID", 1);
				String APPID=m_ctx.getString(R.string.APPID);
				// With vscode 1 and AdID 4, the NetConst.WebSide() base gets
				// ADManage.aspx?vscode=1&appid=…&uid=…&adid=4 appended.
				url+="ADManage.aspx";
				url+="?vscode="+code+"&";
				url+="appid="+APPID+"&";
				url+="uid="+KCommand.GetIMEI(m_context)+"&";
				url+="adid="+adid;
				URL location = new URL(url);
				URLConnection conn = location.openConnection();
				conn.addRequestProperty("User-Agent", "J2me/MIDP2.0");
				
				conn.connect();
				InputStream inStream = conn.getInputStream();
				InputSource is = new InputSource(inStream);
				SAXParserFactory spf = SAXParserFactory.newInstance();
			
				SAXParser parser = spf.newSAXParser();
				XMLReader xmlReader = parser.getXMLReader();
				xmlReader.setContentHandler(this);            
				xmlReader.setEntityResolver(this);

				
				xmlReader.parse(is);
				inStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// 不加载外部实体
		@Override
		public InputSource resolveEntity(String publicId, String systemId)
				throws IOException, SAXException {
			return new InputSource(new StringReader(""));
		}

		public void startElement(String uri, String localName,
				String qName, Attributes attributes) throws SAXException {// 获取XML属性
			// Each aditem's key attribute is saved under Ad_ plus its id attribute; for example,
			// id 3 is saved as Ad_3.
			if (qName.equals("aditem") || "aditem".equals(localName)) {
				String id=attributes.getValue("id");
				String key=attributes.getValue("key");
				SaveData.writePreferencesString(m_ctx, "Ad_"+id, key);
				
			}
		}

		public void characters(char[] ch, int start, int length)
				throws SAXException {
			// Text may arrive in several chunks, so it accumulates until the next end tag clears
			// it.
			sb.append(new String(ch, start, length));
		}

		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			// select sets the AdID that NetConfig returns, vscode sets the code sent on the next
			// request, and random sets the list that Random picks from. A non-numeric select or
			// vscode throws and ends the parse.
			if (qName.equals("select") || "select".equals(localName)) {
				SaveData.writePreferencesInt(m_ctx, "AdID",Integer.valueOf(sb.toString().trim()));
			} else if (qName.equals("vscode") || "vscode".equals(localName)) {
				SaveData.writePreferencesInt(m_ctx, "vscode",(Integer.valueOf(sb.toString().trim())));
			}else if (qName.equals("random") || "random".equals(localName)) {
				SaveData.writePreferencesString(m_ctx, "ADRandom",sb.toString().trim());
			}
			
			// Clearing at every end tag means each value is the trimmed text since the previous
			// end tag.
			sb.setLength(0);
		}

		public void startDocument() throws SAXException {
		}

		public void endDocument() throws SAXException {
		}
	}

}
