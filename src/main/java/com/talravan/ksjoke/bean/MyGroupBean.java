/*
 * Holds one group's fields as plain getters and setters, with no checks or defaults beyond Java's
 * own; StoreGroupBean and StoreItemBean extend it, and StoreItemBean's constructor fills every
 * field except Unread.
 */
package com.talravan.ksjoke.bean;

//A group (column) of jokes.
public class MyGroupBean
{
	private int ID;
	private String Title;
	private String Desc;
	private int Count;
	/**
	 * Kept apart from Count; nothing here ties the two values together.
	 */
	private int PageCount;
	private String PubDate;
	private int Type;//1 joke list, 2 other, else unsupported
	private String LogoUrl;
	private int Order;//1 pages in order, else reversed
	/**
	 * StoreItemBean's constructor never sets this, so it stays 0 until setUnread is called.
	 */
	private int Unread;

	public int getID()
	{
		return ID;
	}

	public void setID(int iD)
	{
		ID = iD;
	}

	public String getTitle()
	{
		return Title;
	}

	public void setTitle(String title)
	{
		Title = title;
	}

	public String getDesc()
	{
		return Desc;
	}

	public void setDesc(String desc)
	{
		Desc = desc;
	}

	public int getCount()
	{
		return Count;
	}

	public void setCount(int count)
	{
		Count = count;
	}

	public int getPageCount()
	{
		return PageCount;
	}

	public void setPageCount(int pageCount)
	{
		PageCount = pageCount;
	}

	public String getPubDate()
	{
		return PubDate;
	}

	public void setPubDate(String pubDate)
	{
		PubDate = pubDate;
	}

	public int getType()
	{
		return Type;
	}

	public void setType(int type)
	{
		Type = type;
	}

	public String getLogoUrl()
	{
		return LogoUrl;
	}

	public void setLogoUrl(String logoUrl)
	{
		LogoUrl = logoUrl;
	}

	public int getOrder()
	{
		return Order;
	}

	public void setOrder(int order)
	{
		Order = order;
	}

	public int getUnread()
	{
		return Unread;
	}

	public void setUnread(int unread)
	{
		Unread = unread;
	}
}
