/*
 * Payment adapter that reports support for every method and hands each pay request to the shared
 * _360SDK instance.
 */
package com.u8.sdk;

import android.app.Activity;

public class _360Pay implements IPay {
	
	public _360Pay(Activity context) {
		
	}
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	@Override
	public void pay(PayParams data) {
		_360SDK.getInstance().pay(data);
	}

}
