package com.talravan.ksjoke.bean;

import java.util.HashMap;

//The pages of a group to download, and which of them are already on the SD card.
public class KJPageBean
{
	private int GroupID;
	private int Count;
	public HashMap<Integer, Boolean> FileExists = new HashMap<Integer, Boolean>();//page -> cached

	public KJPageBean(int groupID, int count)
	{
		GroupID = groupID;
		Count = count;
	}

	public int getGroupID()
	{
		return GroupID;
	}

	public int getCount()
	{
		return Count;
	}
}
