/*
 * Holds the title, body text, button label and button event for a dialog with a single button. The
 * constructor fills all four fields, and the setters can change any of them later.
 */
package com.velberia.data;

import com.framework.event.AbsEvent;

public class AlertDialogData {

    private String title;

    private String content;

    private String buttonStr;

    private AbsEvent buttonEvent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonStr() {
        return buttonStr;
    }

    public void setButtonStr(String buttonStr) {
        this.buttonStr = buttonStr;
    }

    public AbsEvent getButtonEvent() {
        return buttonEvent;
    }

    public void setButtonEvent(AbsEvent buttonEvent) {
        this.buttonEvent = buttonEvent;
    }
    
    /**
     * No field has a default, so any null argument stays null until a setter replaces it.
     */
    public AlertDialogData(String title, String content, String buttonStr, AbsEvent buttonEvent) {
        super();
        this.title = title;
        this.content = content;
        this.buttonStr = buttonStr;
        this.buttonEvent = buttonEvent;
    }

}
