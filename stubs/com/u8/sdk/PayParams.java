/*
 * Stand-in for the host framework's PayParams; the plug-in reads none of its fields.
 */
package com.u8.sdk;

public class PayParams {
}
