package com.talravan.ksjoke.bean;

//A group offered by the store, as KGroupManage.Add takes it into the local groups.
public class StoreItemBean extends MyGroupBean
{
	public StoreItemBean(int iD, String title, String desc, int count, int pageCount,
			String pubDate, int type, String logoUrl, int order)
	{
		setID(iD);
		setTitle(title);
		setDesc(desc);
		setCount(count);
		setPageCount(pageCount);
		setPubDate(pubDate);
		setType(type);
		setLogoUrl(logoUrl);
		setOrder(order);
	}
}
