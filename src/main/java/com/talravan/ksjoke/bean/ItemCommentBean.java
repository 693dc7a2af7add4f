package com.talravan.ksjoke.bean;

//A comment on a joke.
public class ItemCommentBean
{
	public String Content;
	private String UserName;
	private String PubDate;

	public String getUserName()
	{
		return UserName;
	}

	public void setUserName(String userName)
	{
		UserName = userName;
	}

	public String getPubDate()
	{
		return PubDate;
	}

	public void setPubDate(String pubDate)
	{
		PubDate = pubDate;
	}
}
