package com.framework.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.framework.interfaces.IPageManage;
import com.framework.interfaces.OnConfigurationChangedAble;
import com.framework.interfaces.OnRestartAble;
import com.framework.interfaces.OnRestoreInstanceStateAble;
import com.framework.interfaces.OnSaveInstanceStateAble;
import com.framework.interfaces.OnStartAble;
import com.framework.interfaces.OnStopAble;
import com.framework.page.AbsPage;

import java.util.ArrayList;

/**
 * 页面栈. 栈顶是当前页面, Activity 的回调交给它. 子类负责显示 (NextPage/BackPage).
 */
public abstract class PageManage implements IPageManage {
	private final ArrayList<AbsPage> pages = new ArrayList<AbsPage>();
	// 当前页面实现 OnGestureListener 时的手势识别
	private GestureDetector gesture;
	// Activity 在前台时才 resume 页面
	private boolean resumed = false;

	// 显示新页面的视图
	protected abstract void NextPage(View obj, int anim);

	// 去掉离开的页面的视图, 显示下面一页
	protected abstract void BackPage(View obj, int anim);

	public AbsPage getCurrentPage() {
		return pages.isEmpty() ? null : pages.get(pages.size() - 1);
	}

	@Override
	public void NextView(AbsPage page, int anim) {
		page.onCreate();
		AbsPage cur = getCurrentPage();
		if (cur != null && resumed)
			cur.onPause();
		pages.add(page);
		setGesture(page);
		NextPage(page.getView(), anim);
		if (resumed)
			page.onResume();
	}

	@Override
	public boolean backView(int anim) {
		if (pages.size() < 2)
			return false;
		AbsPage top = pages.remove(pages.size() - 1);
		if (resumed)
			top.onPause();
		top.onDestroy();
		AbsPage cur = getCurrentPage();
		setGesture(cur);
		BackPage(top.getView(), anim);
		if (resumed)
			cur.onResume();
		return true;
	}

	private void setGesture(AbsPage page) {
		gesture = null;
		if (page instanceof GestureDetector.OnGestureListener)
			gesture = new GestureDetector(page.getView().getContext(),
					(GestureDetector.OnGestureListener) page);
	}

	// 重新显示当前页面
	@Override
	public void flashApp() {
		AbsPage page = getCurrentPage();
		if (page != null && resumed) {
			page.onPause();
			page.onResume();
		}
	}

	// 按键先交给当前页面, true 表示已处理
	public boolean dispatchKeyEvent(KeyEvent event) {
		AbsPage page = getCurrentPage();
		return page != null && page.dispatchKeyEvent(event);
	}

	// 触摸事件交给当前页面的手势识别和 onTouchEvent
	public boolean dispatchTouchEvent(MotionEvent ev) {
		AbsPage page = getCurrentPage();
		if (page == null)
			return false;
		boolean done = gesture != null && gesture.onTouchEvent(ev);
		return page.onTouchEvent(ev) || done;
	}

	// 页面没有对应的接口
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (getCurrentPage() instanceof OnConfigurationChangedAble)
			((OnConfigurationChangedAble) getCurrentPage()).onConfigurationChanged(newConfig);
	}

	// 从栈顶起销毁所有页面
	@Override
	public void onDestroy() {
		while (!pages.isEmpty())
			pages.remove(pages.size() - 1).onDestroy();
		gesture = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AbsPage page = getCurrentPage();
		if (page == null)
			return false;
		if (page.onKeyDown(keyCode, event))
			return true;
		// backKey() 为 false 时由这里返回上一页
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return page.backKey() || backView(1);
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		AbsPage page = getCurrentPage();
		return page != null && page.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		resumed = false;
		AbsPage page = getCurrentPage();
		if (page != null)
			page.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		AbsPage page = getCurrentPage();
		return page != null && page.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onRestart() {
		if (getCurrentPage() instanceof OnRestartAble)
			((OnRestartAble) getCurrentPage()).onRestart();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (getCurrentPage() instanceof OnRestoreInstanceStateAble)
			((OnRestoreInstanceStateAble) getCurrentPage()).onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		resumed = true;
		AbsPage page = getCurrentPage();
		if (page != null)
			page.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (getCurrentPage() instanceof OnSaveInstanceStateAble)
			((OnSaveInstanceStateAble) getCurrentPage()).onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		if (getCurrentPage() instanceof OnStartAble)
			((OnStartAble) getCurrentPage()).onStart();
	}

	@Override
	public void onStop() {
		if (getCurrentPage() instanceof OnStopAble)
			((OnStopAble) getCurrentPage()).onStop();
	}
}
