package com.talravan.ksjoke.bean;

//A counter post (joke id, KTotal flag) kept until it is uploaded.
public class TotalBean
{
	private int ItemID;
	private int Flag;

	public TotalBean(int itemID, int flag)
	{
		ItemID = itemID;
		Flag = flag;
	}

	public int getItemID()
	{
		return ItemID;
	}

	public int getFlag()
	{
		return Flag;
	}
}
