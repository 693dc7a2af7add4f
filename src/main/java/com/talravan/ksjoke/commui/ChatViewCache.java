/*
 * Caches the child views of one chat row. Each getter looks its view up by id in the base view on
 * the first call and returns the stored reference after that, so binding the same row again skips
 * findViewById.
 */
package com.talravan.ksjoke.commui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravan.joke10.R;

public class ChatViewCache {
	  //用这一个类来缓存一个项的所有组件将会提高我的性能效率
	  private View baseView;  
	  private FaceTextView chatcon;	  
	  private TextView username;
	  private TextView time;
	  private ImageView head;
	  LinearLayout nopic_alm;//空消息容器
	  /**
	   * Every getter searches inside this view, so it must be the row layout that contains these
	   * ids.
	   */
	  public ChatViewCache(View baseView) {  
	        this.baseView = baseView;  
	    }
	  public LinearLayout getAlmLinearLayout() {  
		   // If the id is absent, findViewById yields null and the field stays null, so the lookup
		   // is tried again on the next call.
		   if (nopic_alm == null) {  
			   nopic_alm = (LinearLayout)baseView.findViewById(R.id.picture_alm);  
		    }  
		   return nopic_alm;  
		}
	  public TextView getUsername() {  
		   if (username == null) {  
			   username = (TextView)baseView.findViewById(R.id.username);  
		    }  
		   return username;  
		}
	  
	  public TextView getChatTime() {  
		   if (time == null) {  
			   time = (TextView)baseView.findViewById(R.id.chattime);  
		    }  
		   return time;  
		} 
	  public FaceTextView getChatcon() {  
		   if (chatcon== null) {  
			   chatcon = (FaceTextView) baseView.findViewById(R.id.chatcon);  
		    }  
		   return chatcon;
		}
	  
	  public ImageView getImageHead() {  
		   if (head== null) {  
			   head = (ImageView) baseView.findViewById(R.id.headimg);  
		    }  
		   return head;  
		}

}
