/*
 * Callback interface for an HTTP request's outcome: a string result or a cancellation.
 */
package com.u8.sdk.utils;

public interface SdkHttpListener {
	public void onCancelled();
	public void onResponse(String result);
}
