package com.talravan.ksjoke.xml;

import android.content.Context;

import com.talravan.ksjoke.bean.KJHData;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A joke's status: one item with id, favor, support, oppose, share, comment.
 */
public class KItemStatusParser
{
	/**
	 * A KJHData with the id and the counters; null on a bad answer.
	 */
	public KJHData parseJokeByStream(Context context, InputStream is)
	{
		ArrayList<HashMap<String, String>> items = RssItems.parse(is);
		if (items == null || items.size() == 0)
			return null;
		return KItemParser.ToJoke(items.get(0));
	}
}
