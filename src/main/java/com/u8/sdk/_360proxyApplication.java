/*
 * Application listener whose four lifecycle hooks are empty, so the 360 integration does no work
 * at application level and all setup happens when _360User is constructed.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

public class _360proxyApplication implements IApplicationListener{
	/***********************************************SDK接口函数部分**************************************************/

	@Override
	public void onProxyCreate() {

	}

	@Override
	public void onProxyAttachBaseContext(Context base) {

	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onTerminate() {

	}
}
