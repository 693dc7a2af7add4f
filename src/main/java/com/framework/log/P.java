/*
 * Static wrappers over android.util.Log with fixed tags "game" or "def" when no tag is given.
 */
package com.framework.log;

import android.util.Log;

public class P {
	public static void debug(String message) {
		// Prefixing "" turns a null argument into the text "null", so Log never receives null.
		Log.v("game", ""+message);
	}

	public static void debug(String tag,String message) {
		Log.v(""+tag, ""+message);
	}
	
	public static void v(String message) {
		Log.v("def", "" + message);
	}
	
	public static void v(String tag,String message){
		Log.v(""+tag, ""+message);
	}
	public static void i(String flag, String message){
		Log.i(""+flag,""+message);
	}

}
