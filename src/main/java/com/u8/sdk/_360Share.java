/*
 * Share adapter that reports support for every method and forwards each share call to _360SDK,
 * which uploads role data.
 */
package com.u8.sdk;

import android.app.Activity;

public class _360Share implements IShare {
	
	public _360Share(Activity context) {
		
	}
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	@Override
	public void share(ShareParams params) {
		_360SDK.getInstance().share(params);
	}

}
