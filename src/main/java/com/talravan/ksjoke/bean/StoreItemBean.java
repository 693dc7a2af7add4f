package com.talravan.ksjoke.bean;

//A group offered by the store, as KGroupManage.Add takes it into the local groups.
public class StoreItemBean
{
	private int ID;
	private String Title;
	private String Desc;
	private int Count;
	private int PageCount;
	private String PubDate;
	private int Type;
	private String LogoUrl;
	private int Order;

	public StoreItemBean(int iD, String title, String desc, int count, int pageCount,
			String pubDate, int type, String logoUrl, int order)
	{
		ID = iD;
		Title = title;
		Desc = desc;
		Count = count;
		PageCount = pageCount;
		PubDate = pubDate;
		Type = type;
		LogoUrl = logoUrl;
		Order = order;
	}

	public int getID()
	{
		return ID;
	}

	public String getTitle()
	{
		return Title;
	}

	public String getDesc()
	{
		return Desc;
	}

	public int getCount()
	{
		return Count;
	}

	public int getPageCount()
	{
		return PageCount;
	}

	public String getPubDate()
	{
		return PubDate;
	}

	public int getType()
	{
		return Type;
	}

	public String getLogoUrl()
	{
		return LogoUrl;
	}

	public int getOrder()
	{
		return Order;
	}
}
