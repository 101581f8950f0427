/*
 * Stand-in for the host framework's pay plug-in interface.
 */
package com.u8.sdk;

public interface IPay {
	public boolean isSupportMethod(String methodName);
	public void pay(PayParams data);
}
