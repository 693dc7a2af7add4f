package com.framework.page;

import android.app.Activity;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.framework.event.AbsEvent;
import com.framework.main.PageManage;
import com.framework.syseng.SysEng;
import com.framework.util.CommLayer;

/**
 * 页面基类. 页面的视图由 setContentView 用 mInflater 生成, PageManage 把它放进 ViewFlipper.
 */
public abstract class AbsPage {
	protected Activity m_act;
	// NextPageEvent 在显示页面前设置
	public LayoutInflater mInflater;
	private Object obj;
	private View m_view;

	public AbsPage(Activity act) {
		m_act = act;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public Object getObj() {
		return obj;
	}

	public void onCreate() {
	}

	public void setContentView(int layoutResID) {
		m_view = mInflater.inflate(layoutResID, null);
	}

	// 页面的视图
	public View getView() {
		return m_view;
	}

	public View findViewById(int id) {
		return m_view.findViewById(id);
	}

	public void setBackgroundColor(int color) {
		m_view.setBackgroundColor(color);
	}

	public Resources getResources() {
		return m_act.getResources();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		clear();
	}

	/**
	 * 离开本页面: 返回上一页, 最底层的页面则结束 Activity.
	 * 页面还没显示时 (在 onCreate 里调用) 等它显示后再离开.
	 */
	public void finish() {
		if (CommLayer.getPMG().getCurrentPage() == this) {
			leave();
		} else {
			SysEng.getInstance().addHandlerEvent(new AbsEvent() {
				public void ok() {
					if (CommLayer.getPMG().getCurrentPage() == AbsPage.this)
						leave();
				}
			});
		}
	}

	private void leave() {
		PageManage pmg = CommLayer.getPMG();
		if (!pmg.backView(1))
			m_act.finish();
	}

	/**
	 * 返回键: 默认离开本页面并返回 true. 返回 false 时由 PageManage 返回上一页.
	 */
	public boolean backKey() {
		finish();
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	// true 表示事件已处理
	public boolean dispatchKeyEvent(KeyEvent event) {
		return false;
	}

	public abstract boolean onTouchEvent(MotionEvent event);

	public abstract void clear();

	// 默认没有菜单
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		return false;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	// 用页面的菜单资源重建菜单
	public boolean onCreateOptionsMenu(Menu menu, int menuRes) {
		menu.clear();
		m_act.getMenuInflater().inflate(menuRes, menu);
		return true;
	}
}
