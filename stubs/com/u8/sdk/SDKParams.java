/*
 * Stand-in for the host framework's SDKParams: the channel's key/value config as a game gives it.
 */
package com.u8.sdk;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {
	private final Map<String, String> params;

	public SDKParams(Map<String, String> params) {
		this.params = new HashMap<String, String>(params);
	}

	public String getString(String key) {
		return params.get(key);
	}

	/** Null for an absent key. */
	public Boolean getBoolean(String key) {
		String value = params.get(key);
		return value == null ? null : Boolean.valueOf(value);
	}
}
