/*
 * Stand-in for the host framework's application hooks interface.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
	public void onProxyCreate();
	public void onProxyAttachBaseContext(Context base);
	public void onProxyConfigurationChanged(Configuration newConfig);
	public void onTerminate();
}
