package com.talravan.ksjoke.xml;

import android.content.Context;

import com.talravan.ksjoke.bean.KJHData;
import com.talravan.ksjoke.db.DataParam;
import com.talravan.ksjoke.db.DataPersist;
import com.talravan.ksjoke.util.KCommand;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A page of jokes: items with id, groupid, title, desc, author, groupname, pubdate, link, imgurl,
 * weburl, new and the counters favor, support, oppose, share, comment.
 */
public class KItemParser
{
	private String buffer;

	/**
	 * The XML text parsed last, as the callers cache it.
	 */
	public String GetBuffer()
	{
		return buffer;
	}

	/**
	 * The server's gzip-compressed answer; null when it is no joke list.
	 */
	public ArrayList<KJHData> parseJokeByStream(Context context, InputStream is)
	{
		try
		{
			buffer = KCommand.GZipStreamToString(is, 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			buffer = null;
			return null;
		}
		return parse(context, buffer);
	}

	/**
	 * Cached text; an empty list when it can't be read.
	 */
	public ArrayList<KJHData> parseJokeByData(Context context, String data)
	{
		buffer = data;
		ArrayList<KJHData> list = parse(context, data);
		return list == null ? new ArrayList<KJHData>() : list;
	}

	/**
	 * Each joke that is in the favorites is marked so.
	 */
	private static ArrayList<KJHData> parse(Context context, String xml)
	{
		ArrayList<HashMap<String, String>> items = RssItems.parse(xml);
		if (items == null)
			return null;
		ArrayList<KJHData> list = new ArrayList<KJHData>();
		DataParam db = DataPersist.OpenRead(context);
		for (HashMap<String, String> item : items)
		{
			KJHData joke = ToJoke(item);
			joke.setFavorite(DataPersist.IsFavoriten(db, joke.getID()));
			list.add(joke);
		}
		DataPersist.closeDB(db);
		return list;
	}

	static KJHData ToJoke(HashMap<String, String> item)
	{
		KJHData joke = new KJHData();
		joke.setID(RssItems.number(item, "id"));
		joke.setGroupID(RssItems.number(item, "groupid"));
		joke.setTitle(RssItems.text(item, "title"));
		joke.setDesc(RssItems.text(item, "desc"));
		joke.setAuthor(RssItems.text(item, "author"));
		joke.setGroupName(RssItems.text(item, "groupname"));
		joke.setPubDate(RssItems.text(item, "pubdate"));
		joke.setLink(RssItems.text(item, "link"));
		joke.setImgUrl(RssItems.text(item, "imgurl"));
		joke.setWebUrl(RssItems.text(item, "weburl"));
		joke.setNew(RssItems.text(item, "new"));
		joke.setFavor(RssItems.number(item, "favor"));
		joke.setSupport(RssItems.number(item, "support"));
		joke.setOppose(RssItems.number(item, "oppose"));
		joke.setShare(RssItems.number(item, "share"));
		joke.setComment(RssItems.number(item, "comment"));
		return joke;
	}
}
