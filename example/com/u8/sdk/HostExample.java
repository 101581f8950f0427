/*
 * Plays one full session against the plug-in: U8SDK gets the game Activity and config first, then
 * the proxy application hooks run, and the user, pay and share objects are built on that Activity.
 * Each step that opens an SDK screen is followed by printScreen, which takes that screen's Intent,
 * and then by a result JSON handed to the callback Matrix kept for it. A local AppServer answers
 * the user info request that follows login.
 */
package com.u8.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import appserver.AppServer;

/**
 * Plays the host: loads the plug-in into a game Activity under Robolectric, runs each job once and
 * plays the SDK's screens. Run with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	/**
	 * printScreen reads the screens this Activity started.
	 */
	private Activity activity;

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		AppServer appServer = new AppServer();
		// The login answer below carries demo-token, so the app server answers with id 360001.
		appServer.addUser("demo-token", "360001", "demo player");
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		activity = controller.get();

		Map<String, String> config = new HashMap<String, String>();
		config.put("DOISLANDSCAPE", "true");
		config.put("DOISSUPPORTOFFLINE", "false");
		config.put("PRODUCTNAME", "100 gems");
		config.put("SETAPPNAME", "Demo Game");
		config.put("APPUSERNAME", "demo player");
		config.put("APP_SERVER_URL", appServer.getUrl());
		config.put("GAME_ID", "1");
		config.put("GAME_ROLEID", "9527");
		config.put("GAME_ROLENAME", "hero");
		config.put("GAME_ROLELEVEL", "30");
		config.put("GAME_ZONEID", "2");
		config.put("GAME_ZONENAME", "zone two");
		config.put("GAME_BALANCE", "500");
		config.put("GAME_VIP", "3");
		config.put("GAME_PARTYNAME", "guild");
		// This must come before any plug-in call, because the user info request reads
		// APP_SERVER_URL back from U8SDK's params.
		U8SDK.getInstance().init(activity, new SDKParams(config));
		Matrix.setAppKey("demo-app-key");

		_360proxyApplication application = new _360proxyApplication();
		application.onProxyAttachBaseContext(activity);
		application.onProxyCreate();
		application.onProxyConfigurationChanged(activity.getResources().getConfiguration());
		_360User user = new _360User(activity);
		_360Pay pay = new _360Pay(activity);
		_360Share share = new _360Share(activity);

		System.out.println("== login");
		user.login();
		printScreen();
		// Matrix keeps only the callback of the screen last started, so each answer must come
		// right after the call that opened its screen.
		Matrix.getCallback().onFinished("{\"errno\":0,\"data\":{\"access_token\":\"demo-token\"}}");
		Dialog progress = ShadowDialog.getLatestDialog();
		// Waits up to 500 × 10 ms = 5 s, idling the main looper each turn because the request's
		// result is delivered there; it stops once the dialog closes.
		for (int i = 0; progress.isShowing() && i < 500; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Qihoo user fetched: " + _360SDK.getInstance().mQihooUserInfo);

		System.out.println("== switch login");
		user.switchLogin();
		printScreen();

		System.out.println("== pay: tick 微信 then 支付宝, default 支付宝");
		pay.pay(new PayParams());
		// Positions 5 and 1 are ticked and confirmed with OK, then position 1 of the next list is
		// chosen as the default and confirmed.
		latestAlert().getListView().performItemClick(null, 5, 5);
		latestAlert().getListView().performItemClick(null, 1, 1);
		pressOk();
		latestAlert().getListView().performItemClick(null, 1, 1);
		pressOk();
		printScreen();
		Matrix.getCallback().onFinished("{\"error_code\":0,\"error_msg\":\"paid\"}");
		System.out.println("token valid: " + _360SDK.isAccessTokenValid + ", login valid: " + _360SDK.isQTValid);

		System.out.println("== share");
		share.share(new ShareParams());
		System.out.println("statEvent: " + Matrix.getStatEvent());

		System.out.println("== exit: which 1");
		user.exit();
		printScreen();
		// which 1 should leave the Activity finishing, while which 0 would keep it running.
		Matrix.getCallback().onFinished("{\"which\":1,\"label\":\"quit\"}");
		System.out.println("Activity finishing: " + activity.isFinishing());

		System.out.println("== destroy");
		controller.destroy();
		// This follows the Activity's destroy, as in the host; U8SDK passes it on only to a
		// callback registered with setActivityCallback.
		U8SDK.getInstance().onDestroy();
		application.onTerminate();
		System.out.println("Matrix initialised: " + Matrix.isInitialized());
		appServer.stop();
	}

	private AlertDialog latestAlert() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private void pressOk() {
		latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void printScreen() {
		// Takes and removes the oldest started Intent, so calls print screens in the order they
		// opened; one must be waiting.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		Bundle extras = intent.getExtras();
		StringBuilder text = new StringBuilder("SDK screen " + intent.getComponent().getShortClassName() + ":");
		for (String key : extras.keySet()) {
			Object value = extras.get(key);
			text.append(' ').append(key).append('=')
					.append(value instanceof String[] ? Arrays.toString((String[]) value) : value);
		}
		System.out.println(text);
	}
}
