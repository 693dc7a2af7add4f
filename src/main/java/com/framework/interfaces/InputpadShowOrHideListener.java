/*
 * Callback for the soft keyboard showing or hiding, and for size changes.
 */
package com.framework.interfaces;

/**
 * 键盘显示或隐藏的回调
 * 
 * 
 */
public interface InputpadShowOrHideListener {
	public abstract void show();

	public abstract void hide();
	
	public void onSizeChanged(int w, int h, int oldw, int oldh);
}
