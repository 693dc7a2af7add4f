/*
 * Stand-in for the Domob ad SDK's banner, which can't be had here: a fixed-height text view
 * showing a plain placeholder ad.
 */
package cn.domob.android.ads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

public class DomobAdView extends TextView {
	public DomobAdView(Activity activity) {
		super(activity);
		setText("广告");
		setTextColor(0xFF333333);
		setBackgroundColor(0xFFE0E0E0);
		setGravity(Gravity.CENTER);
		setHeight((int) (48 * activity.getResources().getDisplayMetrics().density));
	}

	// The placeholder never refreshes.
	public void setRequestInterval(int seconds) {
	}
}
