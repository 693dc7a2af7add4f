package com.talravan.ksjoke.data;

import android.graphics.drawable.Drawable;

//A face (emoticon) of assets face/config.xml, as LoadFaceEvent fills it.
public class FaceItem
{
	public int id;
	public byte type;
	public String pic_name;
	public String en_hotkey;
	public String cn_hotkey;
	public String ot_hotkey;//[Emote:{id}]
	public String tip;
	public Drawable drawable;
}
