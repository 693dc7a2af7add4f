/*
 * Finishes the Activity given at construction when the event's ok() method is called.
 */
package com.talravan.ksjoke.Event;

import android.app.Activity;

import com.framework.event.AbsEvent;

public class ExitEvent extends AbsEvent {
    private Activity act;

    public ExitEvent(Activity a) {
        super();
        act = a;
    }

    @Override
    public void ok() {
        act.finish();
    }
}
