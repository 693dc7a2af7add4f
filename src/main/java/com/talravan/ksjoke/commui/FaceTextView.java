/*
 * Renders chat text with inline face icons. processFacetxt scans a string for face codes that
 * start with '/', looks each one up in the KCommand face caches and covers its characters with an
 * ImageSpan. setText(String, Activity) then shows the resulting SpannableString.
 */
package com.talravan.ksjoke.commui;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talravan.ksjoke.data.FaceItem;
import com.talravan.ksjoke.util.KCommand;

public class FaceTextView extends TextView {
	  public FaceTextView(Context context) {
	        super(context);
	    }

	    public FaceTextView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	    }

	    public void setText(String txt,Activity maincanvas)
	    {
	    	 SpannableString sps=processFacetxt(txt,maincanvas);
	    	 super.setText(sps);
	    }
	    /**得到面部图标内容
	     * 
	     * @param str 匹配名字
	     * @param maincanvas
	     * @return
	     */
        public static ImageSpan getFaceIcon(String str,Activity maincanvas)
        {
        	  // Goes from key to id, then from id to FaceItem; processFacetxt calls this only
        	  // after containsKey has confirmed the key.
        	  int faceid=KCommand.facecacheid.get(str);
          	  FaceItem fi=KCommand.facecache.get(faceid);
          	  ImageSpan span = new ImageSpan(fi.drawable, ImageSpan.ALIGN_BASELINE);
          	  return span;
        }
        /**对文件中含有的图文混排的图片处理
         * 
         * @param s 处理的字符串
         * @param maincanvas
         * @return spannablestring
         */
        public static  SpannableString processFacetxt(String s,Activity maincanvas)
        {
	       	 // 首先将你的字符串构造成SpannableString
	         SpannableString spanni = new SpannableString(s);
	         char[] ca=s.toCharArray();
	         for(int i=0;i<ca.length;i++)
	        	 if (ca[i]=='/')
	        	 {
	        		 // Candidates run from the longest, 9 chars (j=8), down to 2, so the longest
	        		 // registered code wins: if both "/ab" and "/abc" are keys, "/abc" is matched.
	        		 for(int j=8;j>0;j--)
	        		 {
	        			 // Skips lengths that would run past the end, so a '/' near the end tries
	        			 // only shorter codes.
	        			 if (i+j<=ca.length-1)
	        			 {	        				 
		        			 String st=s.substring(i, i+j+1);
		        			 if (KCommand.facecacheid.containsKey(st))        			
		        			 {	        			
		        				 // The span covers [i, i+j+1), exactly the matched code, and the
		        				 // characters underneath stay in the text.
		        				 spanni.setSpan(FaceTextView.getFaceIcon(st,maincanvas), i, i+j+1, 
		                         Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		                         // Together with the loop's i++, scanning resumes at i+j, the last
		                         // character of the match.
		                         i=i+j-1;
		        				 break;//直接锁定，无重复的
		        			 }   		        			
	        			 }        			 
	        		 }	        		
	        	 }
	         return spanni;
        }
}
