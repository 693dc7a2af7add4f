/*
 * Contract of the page manager. Init supplies the activity and ViewFlipper before any navigation.
 * NextView pushes a page, and backView returns to the previous page with an animation code. The
 * remaining methods let the host pass on its lifecycle and menu events.
 */
package com.framework.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ViewFlipper;

import com.framework.page.AbsPage;

public interface IPageManage {
	//初始化context
	public void Init(Activity context,ViewFlipper flipper);

	//进入下一个页面
	public void NextView(AbsPage obj,int anim);
	
	//返回上一个页面
	public boolean backView(int anim);
	
	public void flashApp();
	
	// 系统方法
	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void onConfigurationChanged(Configuration newConfig);

	public void onDestroy();

	public boolean onKeyDown(int keyCode, KeyEvent event);

	public boolean onOptionsItemSelected(MenuItem item);

	public void onPause();

	public boolean onPrepareOptionsMenu(Menu menu);

	public void onRestart();

	public void onRestoreInstanceState(Bundle savedInstanceState);

	public void onResume();

	public void onSaveInstanceState(Bundle outState);

	public void onStart();

	public void onStop();
}
