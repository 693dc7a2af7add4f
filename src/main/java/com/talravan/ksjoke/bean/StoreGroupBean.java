package com.talravan.ksjoke.bean;

//A row of the store's group list.
public class StoreGroupBean
{
	private String Title;
	private String Desc;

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
}
