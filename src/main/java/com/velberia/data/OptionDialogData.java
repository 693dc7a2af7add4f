/*
 * Keeps an option dialog's title, mark, arraysid, array, click listener and color values in
 * private fields.
 */
package com.velberia.data;

import com.framework.interfaces.OptionDialogClickListener;

public class OptionDialogData {
    private String title ="";
    private String mark = "mark";
    private int arraysid;
    private String[] array;
    private OptionDialogClickListener listener;
    
    private int[] color;
}
