package com.talravan.ksjoke.bean;

//A joke as the reader pages show it and the favorites store keeps it.
public class JokeData
{
	protected String title;
	protected String pubDate;
	protected String link;
	private int ID;
	private int GroupID;
	private String desc;
	private String author;
	private String groupName;
	private String imgUrl;
	private String webUrl;
	private int flag;//0 unread, else read
	private int favor;
	private int support;
	private int oppose;
	private int share;
	private int comment;

	public int getID()
	{
		return ID;
	}

	public void setID(int iD)
	{
		ID = iD;
	}

	public int getGroupID()
	{
		return GroupID;
	}

	public void setGroupID(int groupID)
	{
		GroupID = groupID;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public String getAuthor()
	{
		return author;
	}

	public void setAuthor(String author)
	{
		this.author = author;
	}

	/**
	 * "" when the group is unknown, never null.
	 */
	public String getGroupName()
	{
		return groupName == null ? "" : groupName;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	public String getPubDate()
	{
		return pubDate;
	}

	public void setPubDate(String pubDate)
	{
		this.pubDate = pubDate;
	}

	public String getImgUrl()
	{
		return imgUrl;
	}

	public void setImgUrl(String imgUrl)
	{
		this.imgUrl = imgUrl;
	}

	public String getWebUrl()
	{
		return webUrl;
	}

	public void setWebUrl(String webUrl)
	{
		this.webUrl = webUrl;
	}

	public int getFlag()
	{
		return flag;
	}

	public void setFlag(int flag)
	{
		this.flag = flag;
	}

	public int getFavor()
	{
		return favor;
	}

	public void setFavor(int favor)
	{
		this.favor = favor;
	}

	public int getSupport()
	{
		return support;
	}

	public void setSupport(int support)
	{
		this.support = support;
	}

	public int getOppose()
	{
		return oppose;
	}

	public void setOppose(int oppose)
	{
		this.oppose = oppose;
	}

	public int getShare()
	{
		return share;
	}

	public void setShare(int share)
	{
		this.share = share;
	}

	public int getComment()
	{
		return comment;
	}

	public void setComment(int comment)
	{
		this.comment = comment;
	}
}
