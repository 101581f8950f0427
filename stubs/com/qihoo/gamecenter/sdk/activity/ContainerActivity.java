/*
 * Stand-in for the Qihoo game SDK's screen host: a plain Activity.
 */
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
