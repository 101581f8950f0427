/*
 * Stand-in for the host framework's share plug-in interface.
 */
package com.u8.sdk;

public interface IShare {
	public boolean isSupportMethod(String methodName);
	public void share(ShareParams params);
}
