/*
 * Stand-in for the host framework's user plug-in base class.
 */
package com.u8.sdk;

public abstract class U8UserAdapter {
	public abstract boolean isSupportMethod(String methodName);
	public abstract void login();
	public abstract void switchLogin();
	public abstract void exit();
}
