/*
 * Event whose ok has an empty body, so running it only logs.
 */
package com.framework.event;

public class DoNothingEvent extends AbsEvent {
	public void ok() {

	}
}
