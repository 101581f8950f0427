/*
 * Callback interface through which a caller is handed a QihooUserInfo once it has been obtained.
 */
package com.u8.sdk.utils;

public interface QihooUserInfoListener {
	public void onGotUserInfo(QihooUserInfo userInfo);
}
