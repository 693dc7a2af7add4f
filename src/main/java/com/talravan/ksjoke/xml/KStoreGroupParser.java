package com.talravan.ksjoke.xml;

import android.content.Context;

import com.talravan.ksjoke.bean.StoreGroupBean;

import com.talravan.ksjoke.util.T;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The store's groups: items with title and desc (and id, logourl, counts that the list does not
 * show).
 */
public class KStoreGroupParser
{
	private String buffer;

	/**
	 * The XML text parsed last, as StoreGroupService caches it.
	 */
	public String GetBuffer()
	{
		return buffer;
	}

	/**
	 * The server's answer; null when it is no group list.
	 */
	public ArrayList<StoreGroupBean> parseJokeByStream(Context context, InputStream is)
	{
		try
		{
			buffer = T.StreamToString(is);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			buffer = null;
			return null;
		}
		return parse(buffer);
	}

	/**
	 * Cached text; an empty list when it can't be read.
	 */
	public ArrayList<StoreGroupBean> parseJokeByData(Context context, String data)
	{
		buffer = data;
		ArrayList<StoreGroupBean> list = parse(data);
		return list == null ? new ArrayList<StoreGroupBean>() : list;
	}

	private static ArrayList<StoreGroupBean> parse(String xml)
	{
		ArrayList<HashMap<String, String>> items = RssItems.parse(xml);
		if (items == null)
			return null;
		ArrayList<StoreGroupBean> list = new ArrayList<StoreGroupBean>();
		for (HashMap<String, String> item : items)
		{
			StoreGroupBean group = new StoreGroupBean();
			group.setTitle(RssItems.text(item, "title"));
			group.setDesc(RssItems.text(item, "desc"));
			list.add(group);
		}
		return list;
	}
}
