package com.talravan.ksjoke.xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import com.talravan.ksjoke.util.T;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The server's answers and the cached lists are rss/channel/item, one child element per field.
 * This turns the items into maps of field name to text for the parsers beside.
 */
final class RssItems
{
	private RssItems()
	{
	}

	/**
	 * One map per item, in document order; null when the text is not XML with a channel.
	 */
	static ArrayList<HashMap<String, String>> parse(String xml)
	{
		if (xml == null)
			return null;
		try
		{
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(xml));
			ArrayList<HashMap<String, String>> items = null;
			HashMap<String, String> item = null;
			int type;
			while ((type = parser.next()) != XmlPullParser.END_DOCUMENT)
			{
				if (type == XmlPullParser.START_TAG)
				{
					String name = parser.getName();
					if (item != null)
						item.put(name, parser.nextText());
					else if (items != null && name.equals("item"))
						item = new HashMap<String, String>();
					else if (name.equals("channel"))
						items = new ArrayList<HashMap<String, String>>();
				}
				else if (type == XmlPullParser.END_TAG && item != null && parser.getName().equals("item"))
				{
					items.add(item);
					item = null;
				}
				else if (type == XmlPullParser.END_TAG && items != null && parser.getName().equals("channel"))
					return items;
			}
			// cut off before </channel>
			return null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The same for a server's answer; null also when it can't be read.
	 */
	static ArrayList<HashMap<String, String>> parse(InputStream is)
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
	 * The field's text, "" when the item has no such field.
	 */
	static String text(HashMap<String, String> item, String name)
	{
		String value = item.get(name);
		return value == null ? "" : value;
	}

	/**
	 * The field as a number, 0 when it is missing or no number.
	 */
	static int number(HashMap<String, String> item, String name)
	{
		try
		{
			return Integer.parseInt(text(item, name).trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
