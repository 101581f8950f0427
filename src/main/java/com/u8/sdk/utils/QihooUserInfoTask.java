package com.u8.sdk.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.u8.sdk.U8SDK;

/**
 * Asks the game's app server for the Qihoo user of an access token. The server's address is the
 * SDK param APP_SERVER_URL.
 */
public class QihooUserInfoTask {
	private SdkHttpTask mHttpTask;

	public static QihooUserInfoTask newInstance() {
		return new QihooUserInfoTask();
	}

	/**
	 * The listener gets the user, or null when the request failed; a cancelled request delivers none.
	 */
	public void doRequest(Context context, String accessToken, String appKey, final QihooUserInfoListener listener) {
		String url = Uri.parse(U8SDK.getInstance().getSDKParams().getString("APP_SERVER_URL")).buildUpon()
				.appendQueryParameter("access_token", accessToken)
				.appendQueryParameter("app_key", appKey)
				.build().toString();
		mHttpTask = new SdkHttpTask(new SdkHttpListener() {
			@Override
			public void onResponse(String result) {
				listener.onGotUserInfo(QihooUserInfo.parseJson(result));
			}

			@Override
			public void onCancelled() {
				Log.d("QihooUserInfoTask", "user info request cancelled");
			}
		});
		mHttpTask.execute(url);
	}

	public void doCancel() {
		if (mHttpTask != null) {
			mHttpTask.cancel(true);
		}
	}
}
