package com.talravan.ksjoke.bean;

//A row of the favorites tab: a group of favorites (nFlag 2) or the recently read jokes (nFlag 3).
public class KJFData
{
	private int ID;//the group id
	private String title;
	private String desc;
	private int count;
	private int nFlag;

	public KJFData(int iD, String title, String desc, int count, int nFlag)
	{
		ID = iD;
		this.title = title;
		this.desc = desc;
		this.count = count;
		this.nFlag = nFlag;
	}

	public int getID()
	{
		return ID;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDesc()
	{
		return desc;
	}

	public int getCount()
	{
		return count;
	}

	public int getnFlag()
	{
		return nFlag;
	}

	public String GetStatus()
	{
		return "共" + count + "条";
	}
}
