/*
 * Stand-in for the host framework's ShareParams; the plug-in reads none of its fields.
 */
package com.u8.sdk;

public class ShareParams {
}
