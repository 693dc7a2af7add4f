/*
 * Holds one joke entry on top of the JokeData fields it inherits; title, link and pubDate are read
 * and written here but declared in JokeData. Along with an image and flags for favorite, new and
 * description display, it keeps five counters. Each counter has an int setter and a String setter
 * that parses text such as "42" into the same field.
 */
package com.talravan.ksjoke.bean;

import android.graphics.drawable.Drawable;

//This is single data of The joke.
public class KJHData extends JokeData
{
	/**
	 * The image is kept as a Drawable that is already built, and stays null until setImg is
	 * called.
	 */
	private Drawable img;
	private boolean Favorite;
	private int favor;
	private int support;
	private int oppose;
	private int share;
	private int comment;
    /**
     * Starts false, and only setDescShow changes it.
     */
    private boolean DescShow=false;
    private boolean isNew ;
    private String PackageName;
    private String DownLoadUrl;

    public Drawable getImg()
    {
        return img;
    }

    public void setImg(Drawable img)
    {
        this.img = img;
    }

    public boolean isFavorite()
    {
        return Favorite;
    }

    public void setFavorite(boolean favorite)
    {
        Favorite = favorite;
    }

    public int getFavor()
    {
        return favor;
    }

    /**
     * Integer.valueOf parses the text and unboxes it into the int field, so "12" gives 12. Null,
     * empty or non-numeric text throws NumberFormatException and leaves the old value. The other
     * String counter setters follow the same rule.
     */
    public void setFavor(String favor)
    {
        this.favor = Integer.valueOf(favor);
    }

    public void setFavor(int favor)
    {
        this.favor = favor;
    }

    public int getSupport()
    {
        return support;
    }

    public void setSupport(String support)
    {
        this.support = Integer.valueOf(support);
    }
    public void setSupport(int support)
    {
        this.support = support;
    }

    public int getOppose()
    {
        return oppose;
    }

    public void setOppose(String oppose) {
        this.oppose = Integer.valueOf(oppose);
    }
    public void setOppose(int oppose)
    {
        this.oppose = oppose;
    }

    public int getShare()
    {
        return share;
    }

    public void setShare(String share)
    {
        this.share = Integer.valueOf(share);
    }

    public void setShare(int share)
    {
        this.share = share;
    }

    public int getComment()
    {
        return comment;
    }

    public void setComment(String comment)
    {
        this.comment = Integer.valueOf(comment);
    }
    public void setComment(int comment)
    {
        this.comment = comment;
    }

    public boolean isDescShow()
    {
        return DescShow;
    }

    public void setDescShow(boolean descShow)
    {
        DescShow = descShow;
    }

    public String getPackageName()
    {
        return PackageName;
    }

    public void setPackageName(String packageName)
    {
        PackageName = packageName;
    }

    public String getDownLoadUrl()
    {
        return DownLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl)
    {
        DownLoadUrl = downLoadUrl;
    }
    public boolean getIsNew()
    {
        return isNew;
    }

    /**
     * Only the exact string "1" marks the entry new, so "0", "true" or " 1" all give false. Null
     * throws NullPointerException because equals is called on it.
     */
    public void setNew(String szNew)
    {
        if(szNew.equals("1"))
            isNew=true;
        else
            isNew=false;
    }
    public String getPubDate()
    {
        return pubDate;
    }

    public void setPubDate(String pubDate)
    {
        this.pubDate = pubDate;
    }

    public String getLink()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

    /**
     * Returns the inherited title alone, so converting the entry to text, as string concatenation
     * does, yields only its title.
     */
    public String toString() {
        return title;
    }

	
	
}
