package com.talravan.ksjoke.bean;

//A feedback entry: who wrote it and what.
public class CFeedBackBean
{
	private String UserName;
	private String Content;

	public CFeedBackBean(String userName, String content)
	{
		UserName = userName;
		Content = content;
	}

	public String getUserName()
	{
		return UserName;
	}

	public String getContent()
	{
		return Content;
	}
}
