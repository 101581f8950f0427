/*
 * Stand-in for the host framework's U8SDK, which loads this plug-in into a game and cannot be had
 * here. It holds what the host hands it (the game Activity and the SDK params) and only the members
 * the plug-in calls, plus onDestroy, which the game Activity's destroy reaches through the host.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

public class U8SDK {
	private static U8SDK instance;

	private Activity context;
	private SDKParams sdkParams;
	private ActivityCallbackAdapter activityCallback;

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	/** Called by the host when the game starts. */
	public void init(Activity context, SDKParams params) {
		this.context = context;
		this.sdkParams = params;
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	public void runOnMainThread(Runnable runnable) {
		context.runOnUiThread(runnable);
	}

	public void onResult(int code, String msg) {
		Log.d("U8SDK", "onResult: code = " + code + ", msg = " + msg);
	}

	/** Called by the host from the game Activity's onDestroy. */
	public void onDestroy() {
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}
}
