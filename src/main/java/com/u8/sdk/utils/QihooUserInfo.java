package com.u8.sdk.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Qihoo user as the game's app server answers it: {"id": ..., "name": ...}.
 */
public class QihooUserInfo {
	private String id;
	private String name;

	/**
	 * Null when the answer is empty or not JSON.
	 */
	public static QihooUserInfo parseJson(String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(jsonString);
			QihooUserInfo userInfo = new QihooUserInfo();
			userInfo.id = json.optString("id");
			userInfo.name = json.optString("name");
			return userInfo;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(id);
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return "QihooUserInfo [id=" + id + ", name=" + name + "]";
	}
}
