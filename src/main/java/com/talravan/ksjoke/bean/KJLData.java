package com.talravan.ksjoke.bean;

import com.talravan.joke10.R;

public class KJLData
{//   this is span data of the joke title list
    private String title;
    private int ID;//the article id
    private int GroupID;
    private int Flag=0;//the state of the title is read or unread;
    private Boolean CheckItem=false;//the flag of if the item is selected
    private Boolean CheckVisible=true;//the checkbox flag of whether visible
    private String ModifyDate="";//the date which the data modified.
   
	public Boolean getCheckVisible() {
		return CheckVisible;
	}
	public void setCheckVisible(Boolean checkVisible) {
		CheckVisible = checkVisible;
	}
	public String getModifyDate() {
		return ModifyDate;
	}
	public void setModifyDate(String modifyDate) {
		ModifyDate = modifyDate;
	}
	/**
	 * Flag 0 means unread. Any other value, not just 1, selects the read icon.
	 */
	public int getImageID()
    {
    	if (Flag==0)
    		return R.drawable.kjlitemlogo_unread;
    	else
    		return R.drawable.kjlitemlogo_read;
    }
    public  Boolean getCheckItem()
    {
    	return CheckItem;
    }
    public void setCheckItem(Boolean checkItem)
    {
        CheckItem=checkItem;
    }   
    public  int getFlag()
    {
    	return Flag;
    }
    public void setFlag(int flag)
    {
    	Flag=flag;
    }
    
    public int getID()
    {
        return ID;
    }
    
    /**
     * Non-numeric text throws NumberFormatException and leaves the ID unchanged.
     * setGroupID(String) behaves the same way.
     */
    public void setID(String iD)
    {//it will changed to match the int value type
        ID=Integer.valueOf(iD);
    }

    public void setID(int iD)
    {
        ID=iD;
    }
    public int getGroupID()
    {
        return GroupID;
    }

    public void setGroupID(String groupID)
    {//it will changed to match the int value type
        GroupID=Integer.valueOf(groupID);
    } 
    public String getTitle()
    {
        return title;
    }
    
    /**
     * The title is stored trimmed, so surrounding whitespace never reaches the list. A null title
     * throws NullPointerException.
     */
    public void setTitle(String title)
    {
        this.title =title.trim();
    }
   
    public String toString()
    {
    	return title;
    }

}
