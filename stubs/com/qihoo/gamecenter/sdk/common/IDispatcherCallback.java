/*
 * Stand-in for the Qihoo game SDK's result callback.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	public void onFinished(String data);
}
