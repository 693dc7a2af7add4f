package com.talravan.ksjoke.xml;

import com.talravan.ksjoke.bean.MyGroupBean;

import com.talravan.ksjoke.util.T;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The group list: items with id, title, desc, logourl, count, order, type, unread, pcount,
 * pubdate (the form KGroupManage.WriteRAMFile writes).
 */
public class KMyGroupParser
{
	/**
	 * The server's answer; null when it is no group list.
	 */
	public ArrayList<MyGroupBean> parseRssByUrl(InputStream is)
	{
		try
		{
			return parse(T.StreamToString(is));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Stored text; an empty list when it can't be read.
	 */
	public ArrayList<MyGroupBean> parseJokeStringByData(String data)
	{
		ArrayList<MyGroupBean> list = parse(data);
		return list == null ? new ArrayList<MyGroupBean>() : list;
	}

	private static ArrayList<MyGroupBean> parse(String xml)
	{
		ArrayList<HashMap<String, String>> items = RssItems.parse(xml);
		if (items == null)
			return null;
		ArrayList<MyGroupBean> list = new ArrayList<MyGroupBean>();
		for (HashMap<String, String> item : items)
		{
			MyGroupBean group = new MyGroupBean();
			group.setID(RssItems.number(item, "id"));
			group.setTitle(RssItems.text(item, "title"));
			group.setDesc(RssItems.text(item, "desc"));
			group.setLogoUrl(RssItems.text(item, "logourl"));
			group.setCount(RssItems.number(item, "count"));
			group.setOrder(RssItems.number(item, "order"));
			group.setType(RssItems.number(item, "type"));
			group.setUnread(RssItems.number(item, "unread"));
			group.setPageCount(RssItems.number(item, "pcount"));
			group.setPubDate(RssItems.text(item, "pubdate"));
			list.add(group);
		}
		return list;
	}
}
