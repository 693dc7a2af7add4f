package com.talravan.ksjoke.bean;

//A bookmark in the home list: the page (packet) and the joke's position on it.
public class KBookListBean
{
	private int Packetpos;
	private int Itempos;

	public KBookListBean(int packetpos, int itempos)
	{
		Packetpos = packetpos;
		Itempos = itempos;
	}

	public int getPacketpos()
	{
		return Packetpos;
	}

	public int getItempos()
	{
		return Itempos;
	}
}
