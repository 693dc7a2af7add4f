/*
 * Carries one chat message as public fields with defaults, plus two helpers. toString builds a
 * multi-line dump with the time rendered as a date. formatMessage rewrites msg in place: it
 * replaces bracketed face codes with each face's en_hotkey text, replaces image markers with
 * "/nosp_ ", and sets hpicture when a marker is present.
 */
package com.talravan.ksjoke.data;

import com.talravan.ksjoke.util.KCommand;
import com.framework.log.P;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KsMessage {
	//短消息协议类型
	public static final byte MSG_P2P = 0;//个人聊天信息
	public static final byte MSG_GROUP =1;//群组信息
	
	public static final byte HAVE_PIC=1;//信息包含图片，必须在xml下载完成以后才可以判定图片真正大小
	public static final byte NOTHAVE_PIC=0;//无图片无需等待直接显示
	//h http msg type
	public static final byte ME=1;//发送者为自己
	public static final byte OTHER=2;//为他人
	
	//以平台自身的数据为主，发送者id，接受者名字，组为发送接受通用list
	public long CID;//The common ID
	public long ownerid;
	public long senduserid;
	public String sendusername="sendusername";
	public long reuserid;
	public String reusername="游客";
	/**
	 * Holds seconds, not milliseconds; toString multiplies by 1000 before building a Date.
	 */
	public int msgtime;//Time 秒
	public String dateTime;//当使用时间时转换到的字符串
	public String msg="/gh /hanx";
	public String option="ft=宋体|cr=0|hi=16|bd=0|it=0|ul=0";
	public byte msgtype=MSG_P2P;//默认MSG_P2P信息类型为点对点消息
	public byte showtype=OTHER;//default show for other person
	public String o1="";//extra reserve parameter
	public String o2="";//extra reserve parameter
	public byte hpicture=NOTHAVE_PIC;
	public int CardInfoVer=-1;//该用戶的名片信息在服务器的版本号-1无版本信息
	
	public String toString()
	{
	    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    	// The 1000L literal makes the product a long. In int arithmetic, any msgtime above 2147483
    	// (about 25 days) would overflow.
    	long ltimes=msgtime*1000L;
    	P.v("U","aaaa="+ltimes);
	    Date date = new Date(ltimes);
       String s="\n<KsMessage>\n[ownerid="+ownerid+" sid="+senduserid+" sna="+sendusername+" \nmsg="+msg+" \ntime="+msgtime+" stime="+sdf.format(date)+" \noption="+option+" msttype="+msgtype+" showtype="+showtype+"]\n";
       return s;
	}
	public void formatMessage()
	{
		int idx=-1;
		P.v("U","message format idx="+idx+" msg="+msg);
		
		
		// Overwrites msg with the rewritten text and may set hpicture as a side effect.
		msg=formatMessage(msg);
	}
	private String formatMessage(String s)
	{//format the string's content
		char[] ca=s.toCharArray();
		StringBuffer sb=new StringBuffer();
        for(int i=0;i<ca.length;i++)			
		{
      	  boolean isfaceadd=false;		  	
        	 char c=ca[i];
        	P.v("U","-"+(short)(c)+" n=10 t=9");
        	 // Carriage returns (13) become '\n', so a CRLF pair yields two line breaks.
        	 if(c==13)
			{
				c='\n';
			}

        	if (c=='[')
        	{//may is a id match with ' '
        		   // Tries codes from 15 chars (j=14) down to 2, starting at '[', so the longest
        		   // key registered in facecacheid wins.
        		   for(int j=14;j>0;j--)
        		    {
       			 if (i+j<=ca.length-1)
       			 {       			
       				 String st=s.substring(i, i+j+1);
       				 if (KCommand.facecacheid.containsKey(st))        			
       				 {
       					 /**加入被消息的face代表的内容*/
       					 isfaceadd=true;
       		        	  int faceid=KCommand.facecacheid.get(st);
       		          	  FaceItem fi=KCommand.facecache.get(faceid);
       		          	 // The code is replaced by the face's en_hotkey followed by a space.
       		          	 sb.append(fi.en_hotkey+" ");
       		          	 // Moves i to the last char of the match, and the for loop's i++ then
       		          	 // continues right after the code.
       		          	 i=i+j;
       		         	break;
       				 }   	
       			 }        			 
       		}
        	}
       	 
        	// When a face was substituted, isfaceadd keeps the '[' from also being copied, and the
        	// flag is cleared for the next character.
        	if (!isfaceadd)
        	{
       		 sb.append(c);//无效的参数直接添加是必须的
        	}
        	else
        	{
        		isfaceadd=false;
        	}
		}
        String temps=sb.toString();    	
        // Matches "[Image:{" followed by 38 to 41 arbitrary characters and "]".
        String regxs="\\[Image:\\{.{38,41}\\]";//解析图片id的正则表达式
        Pattern pattern = Pattern.compile(regxs);
        Matcher matcher=pattern.matcher(temps);
    	// find only decides hpicture. It is only ever set to HAVE_PIC here, so an earlier value
    	// stays when no marker exists.
    	if (matcher.find())
    	{
    		hpicture=HAVE_PIC;
    	}
    	// replaceAll resets the matcher and replaces every marker, not just the one find located.
    	return matcher.replaceAll("/nosp_ ");
	}
}
