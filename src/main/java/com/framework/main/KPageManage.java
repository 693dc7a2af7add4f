/*
 * Page manager that shows each page as a child of a ViewFlipper. Init must run first, because both
 * navigation methods use the stored flipper and activity. NextPage appends a view and flips
 * forward to it. BackPage flips back and then drops the last child, so the children act as a
 * stack.
 */
package com.framework.main;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.talravan.joke10.R;

/**
 * PageManage的子类KPageManage
 * 实现了PageManage的Init(Activity m_Activity, ViewFlipper flipper)方法和NextPage(View obj, int anim)方法。
 * */
public class KPageManage extends PageManage {
	private ViewFlipper flipper;
	protected Activity m_Activity;
	
	@Override
	public void Init(Activity context, ViewFlipper flipper) {
		this.flipper = flipper;
		this.m_Activity = context;
	}

	@Override
	protected void NextPage(View obj, int anim) {
		flipper.clearAnimation();
		flipper.addView(obj);
		// Only code 1 loads the slide animations. Any other value keeps whatever in and out
		// animations the flipper already holds.
		if (anim == 1) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(m_Activity,
					R.anim.left_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(m_Activity,
					R.anim.left_out));
		}
		flipper.showNext();
	}

	@Override
	protected void BackPage(View obj, int anim) {
		flipper.clearAnimation();
		if (anim == 1) {
			flipper.setInAnimation(AnimationUtils.loadAnimation(m_Activity,
					R.anim.right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(m_Activity,
					R.anim.right_out));
		}
		// The flipper shows the page below before the top one is removed.
		flipper.showPrevious();
		// Assumes the displayed page was the last child, as NextPage leaves it. With three
		// children, showing index 2, showPrevious shows index 1 and index 2 is removed.
		flipper.removeViewAt(flipper.getChildCount()-1);
	}
}
