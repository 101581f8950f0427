/*
 * Stand-in for the Qihoo game SDK's Matrix, a sign-in and billing service that is not rebuilt here.
 * It starts ContainerActivity with the Intent it is given and keeps the callback; it never answers
 * by itself: whoever plays the SDK's screen hands that callback the result JSON.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Matrix {
	private static final String TAG = "Matrix";

	private static boolean initialized;
	private static String appKey;
	private static IDispatcherCallback callback;
	private static List<Object> statEvent;

	public static void init(Context context) {
		initialized = true;
		Log.d(TAG, "init");
	}

	public static void destroy(Context context) {
		initialized = false;
		Log.d(TAG, "destroy");
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback dispatcherCallback) {
		invokeActivity(context, intent, dispatcherCallback);
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback dispatcherCallback) {
		callback = dispatcherCallback;
		context.startActivity(intent);
	}

	public static String getAppKey(Context context) {
		return appKey;
	}

	public static void statEvent(String id, String roleId, String roleName, String roleLevel, String zoneId,
			String zoneName, String balance, String vip, String partyName, HashMap<String, String> map) {
		statEvent = Arrays.<Object>asList(id, roleId, roleName, roleLevel, zoneId, zoneName, balance, vip, partyName, map);
		Log.d(TAG, "statEvent " + statEvent);
	}

	/** The app key the host configured for this game. */
	public static void setAppKey(String key) {
		appKey = key;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	/** The callback of the screen last started, for whoever plays that screen. */
	public static IDispatcherCallback getCallback() {
		return callback;
	}

	/** The arguments of the last statEvent, in order. */
	public static List<Object> getStatEvent() {
		return statEvent;
	}
}
