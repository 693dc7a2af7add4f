package com.talravan.ksjoke.xml;

import android.content.Context;

import com.talravan.ksjoke.bean.VersionBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The newest version: one item with versioncode, description, url, filename.
 */
public class VersionParser
{
	/**
	 * An empty VersionBean (code 0, so no update is offered) on a bad answer.
	 */
	public VersionBean parseXmlByStream(Context context, InputStream is)
	{
		VersionBean version = new VersionBean();
		ArrayList<HashMap<String, String>> items = RssItems.parse(is);
		if (items == null || items.size() == 0)
			return version;
		HashMap<String, String> item = items.get(0);
		version.setVersionCode(RssItems.number(item, "versioncode"));
		version.setDescription(RssItems.text(item, "description"));
		version.setUrl(RssItems.text(item, "url"));
		version.setFileName(RssItems.text(item, "filename"));
		return version;
	}
}
