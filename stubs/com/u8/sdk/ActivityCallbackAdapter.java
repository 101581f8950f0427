/*
 * Stand-in for the host framework's activity callback: the host calls it on the game Activity's
 * lifecycle events; only onDestroy is used.
 */
package com.u8.sdk;

public class ActivityCallbackAdapter {
	public void onDestroy() {
	}
}
