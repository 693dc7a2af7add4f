/*
 * Carries the texts and events for a two-button dialog: a title, content, the left and right
 * strings leftcmd and rightcmd, and the AbsEvent for each side. The single constructor sets all
 * fields together, and each one may be read or replaced through its getter and setter.
 */
package com.velberia.data;

import com.framework.event.AbsEvent;

/**
 * <p>Title:DialogData.java </p>
 * <p>Description: dialog数据，包含左、右按钮所触发的事件 </p>
 */

public class DialogData {
    
    /**
     * The only constructor always overwrites these empty-string and null initializers, so a null
     * argument leaves the field null.
     */
    private String title = "";
    
    private String content = "";
    
    private String leftcmd = "";
    
    private String rightcmd = "";
    
    private AbsEvent leftevent = null;
    
    private AbsEvent rightevent = null;

    public DialogData(String message, String content,String leftcmd,String rightcmd, AbsEvent leftevent,
            AbsEvent rightevent) {
        super();
        // The parameter named message is stored as the title, matching setTitle.
        this.title = message;
        this.content = content;
        this.leftcmd = leftcmd;
        this.rightcmd = rightcmd;
        this.leftevent = leftevent;
        this.rightevent = rightevent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String message) {
        this.title = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLeftcmd() {
        return leftcmd;
    }

    public void setLeftcmd(String leftcmd) {
        this.leftcmd = leftcmd;
    }

    public String getRightcmd() {
        return rightcmd;
    }

    public void setRightcmd(String rightcmd) {
        this.rightcmd = rightcmd;
    }

    public AbsEvent getLeftevent() {
        return leftevent;
    }

    public void setLeftevent(AbsEvent leftevent) {
        this.leftevent = leftevent;
    }

    public AbsEvent getRightevent() {
        return rightevent;
    }

    public void setRightevent(AbsEvent rightevent) {
        this.rightevent = rightevent;
    }
    
    
}
