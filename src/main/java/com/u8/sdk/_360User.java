/*
 * User adapter that starts the 360 SDK when it is constructed. Login and switch login both open
 * the 360 login screen, and exit opens the SDK's quit screen.
 */
package com.u8.sdk;

import android.app.Activity;

public class _360User extends U8UserAdapter {
	
	public _360User(Activity context) {
		_360SDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
	}
	
	@Override
	public boolean isSupportMethod(String methodName){
		return true;
	}
	
	@Override
	public void login() {
		_360SDK.getInstance().login();
	}

	@Override
	public void switchLogin() {
		login();
	}

	@Override
	public void exit() {
		_360SDK.getInstance().sdkExit();
	}

}
