package com.talravan.ksjoke.xml;

import com.talravan.ksjoke.bean.ItemCommentBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A page of comments: items with username, content, pubdate.
 */
public class KItemCommnetParser
{
	/**
	 * The comments in the answer's order; null on a bad answer.
	 */
	public ArrayList<ItemCommentBean> parseJokeByStream(InputStream is)
	{
		ArrayList<HashMap<String, String>> items = RssItems.parse(is);
		if (items == null)
			return null;
		ArrayList<ItemCommentBean> list = new ArrayList<ItemCommentBean>();
		for (HashMap<String, String> item : items)
		{
			ItemCommentBean comment = new ItemCommentBean();
			comment.setUserName(RssItems.text(item, "username"));
			comment.Content = RssItems.text(item, "content");
			comment.setPubDate(RssItems.text(item, "pubdate"));
			list.add(comment);
		}
		return list;
	}
}
