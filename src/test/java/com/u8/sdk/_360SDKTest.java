/*
 * Each test starts from setUp's fresh AppServer, which knows token-1 as user 10001, and from a
 * resumed Activity. It then calls start before touching the plug-in, because the plug-in reads the
 * Activity and params back from U8SDK. Screens are answered by hand through Matrix.getCallback,
 * and the main looper is idled wherever a click or a request result is delivered through it.
 */
package com.u8.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import appserver.AppServer;

/**
 * Drives the plug-in as the host does: U8SDK gets the game Activity and params, then _360User,
 * _360Pay and _360Share are created with that Activity. The test plays the SDK's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class _360SDKTest {
	/**
	 * Parallel to ROLE_KEYS: start puts ROLE[i] under ROLE_KEYS[i], e.g. "r1" under GAME_ROLEID,
	 * so both need the same length; the order also matches Matrix.statEvent's arguments.
	 */
	private static final String[] ROLE = {"1", "r1", "hero", "30", "z1", "zone one", "500", "3", "guild"};
	private static final String[] ROLE_KEYS = {"GAME_ID", "GAME_ROLEID", "GAME_ROLENAME", "GAME_ROLELEVEL",
			"GAME_ZONEID", "GAME_ZONENAME", "GAME_BALANCE", "GAME_VIP", "GAME_PARTYNAME"};

	/**
	 * Made in setUp and stopped in tearDown, so each test has its own port and token table.
	 */
	private AppServer appServer;
	private ActivityController<Activity> controller;
	private Activity activity;
	private _360User user;

	@Before
	public void setUp() throws Exception {
		// Log output goes to stdout, while ShadowLog still records it for getLogsForTag.
		ShadowLog.stream = System.out;
		appServer = new AppServer();
		appServer.addUser("token-1", "10001", "player one");
		controller = Robolectric.buildActivity(Activity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		appServer.stop();
	}

	/**
	 * supportOffline travels as "true" or "false", which SDKParams.getBoolean parses back.
	 */
	private void start(boolean supportOffline) {
		Map<String, String> config = new HashMap<String, String>();
		config.put("DOISLANDSCAPE", "true");
		config.put("DOISSUPPORTOFFLINE", String.valueOf(supportOffline));
		config.put("PRODUCTNAME", "gems");
		config.put("SETAPPNAME", "test game");
		config.put("APPUSERNAME", "player");
		config.put("APP_SERVER_URL", appServer.getUrl());
		for (int i = 0; i < ROLE.length; i++) {
			config.put(ROLE_KEYS[i], ROLE[i]);
		}
		U8SDK.getInstance().init(activity, new SDKParams(config));
		Matrix.setAppKey("app-key");
		user = new _360User(activity);
	}

	/**
	 * Removes the Intent it returns, so calls yield screens in the order they were started.
	 */
	private Intent nextScreen() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Hands the login screen's result to the SDK's callback and waits for the user info request. */
	private void answer(String result) throws InterruptedException {
		Matrix.getCallback().onFinished(result);
		Dialog progress = ShadowDialog.getLatestDialog();
		// progress is null when no dialog has appeared; otherwise this waits up to 500 × 10 ms = 5
		// s for it to close, idling the main looper so the request's result gets delivered.
		for (int i = 0; progress != null && progress.isShowing() && i < 500; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String loginResult(String accessToken) {
		return "{\"errno\":0,\"data\":{\"access_token\":\"" + accessToken + "\"}}";
	}

	@Test
	public void loginStoresTheUserOfAKnownToken() throws Exception {
		start(false);
		user.login();
		Intent screen = nextScreen();
		// 257 is the function_code the login screen is expected to carry; the two booleans mirror
		// DOISLANDSCAPE and DOISSUPPORTOFFLINE.
		assertEquals(257, screen.getIntExtra("function_code", 0));
		assertTrue(screen.getBooleanExtra("screen_orientation", false));
		assertFalse(screen.getBooleanExtra("support_offline", true));

		answer(loginResult("token-1"));
		assertEquals("10001", _360SDK.getInstance().mQihooUserInfo.getId());
	}

	@Test
	public void loginWithAnUnknownOrCancelledRequestStoresNoUser() throws Exception {
		start(false);
		user.login();
		// For an unknown token the app server answers with an error JSON that has no id. parseJson
		// turns that into an object whose isValid is false.
		answer(loginResult("token-unknown"));
		assertNull(_360SDK.getInstance().mQihooUserInfo);

		// The request waits until the dialog is cancelled, as a user would cancel a slow one.
		PausedExecutorService requests = new PausedExecutorService();
		// The background work of later AsyncTasks waits here until runAll, so the dialog is
		// cancelled while the request is still pending.
		ShadowPausedAsyncTask.overrideExecutor(requests);
		user.login();
		Matrix.getCallback().onFinished(loginResult("token-1"));
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		// Only now does the held request run; the idle after it delivers whatever the task
		// reports, and no user may be stored.
		requests.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(_360SDK.getInstance().mQihooUserInfo);
	}

	@Test
	public void offlineOrCancelledLoginSendsNoRequest() throws Exception {
		start(true);
		user.login();
		assertTrue(nextScreen().getBooleanExtra("support_offline", false));
		answer(loginResult("token-1"));
		assertEquals("10001", _360SDK.getInstance().mQihooUserInfo.getId());

		user.login();
		answer("{\"errno\":0,\"data\":{\"mode\":\"offline\"}}");
		assertTrue(_360SDK.getInstance().mIsInOffline);
		assertNull(_360SDK.getInstance().mQihooUserInfo);

		user.login();
		answer("{\"data\":{\"access_token\":\"token-1\"}}");
		assertFalse(_360SDK.getInstance().mIsInOffline);
		// Of the three logins, the offline answer and the one without errno opened no progress
		// dialog, so only the first sent a user info request.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void switchLoginOpensTheLoginScreenAgain() {
		start(false);
		user.switchLogin();
		assertEquals(257, nextScreen().getIntExtra("function_code", 0));
	}

	private AlertDialog latestAlert() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * ticks are positions clicked in the first list before OK; defaultItem is then clicked in the
	 * list that follows.
	 */
	private void pay(int[] ticks, int defaultItem) {
		new _360Pay(activity).pay(new PayParams());
		for (int item : ticks) {
			latestAlert().getListView().performItemClick(null, item, item);
		}
		pressOk();
		latestAlert().getListView().performItemClick(null, defaultItem, defaultItem);
		pressOk();
	}

	/** OK's click reaches its listener through the main looper. */
	private void pressOk() {
		latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void payOpensThePayScreenWithTheTickedTypes() {
		start(false);
		// Ticking 1 then 0 is expected to give zfb, BANK_QUICKPAY, and default position 1 is
		// expected to give BANK_QUICKPAY.
		pay(new int[] {1, 0}, 1);
		Intent screen = nextScreen();
		assertEquals(1025, screen.getIntExtra("function_code", 0));
		assertArrayEquals(new String[] {"zfb", "BANK_QUICKPAY"}, screen.getStringArrayExtra("pay_type_definition"));
		assertEquals("BANK_QUICKPAY", screen.getStringExtra("pay_type_default"));
		// The names match PRODUCTNAME and SETAPPNAME from start.
		assertEquals("0", screen.getStringExtra("amount"));
		assertEquals("gems", screen.getStringExtra("product_name"));
		assertEquals("test game", screen.getStringExtra("app_name"));
	}

	@Test
	public void payWithNothingTickedAndPayResultsUpdateTheTokenFlags() {
		start(false);
		pay(new int[0], 5);
		Intent screen = nextScreen();
		// With nothing ticked the extra is absent, and default position 5 gives MOBILE_WEIXIN.
		assertFalse(screen.hasExtra("pay_type_definition"));
		assertEquals("MOBILE_WEIXIN", screen.getStringExtra("pay_type_default"));

		// The token flags are static: 4010201 clears isAccessTokenValid, 4009911 clears isQTValid,
		// a non-JSON answer sets neither, and error_code 0 sets both.
		Matrix.getCallback().onFinished("{\"error_code\":4010201}");
		assertFalse(_360SDK.isAccessTokenValid);
		Matrix.getCallback().onFinished("{\"error_code\":4009911}");
		assertFalse(_360SDK.isQTValid);
		Matrix.getCallback().onFinished("not json");
		assertFalse(_360SDK.isAccessTokenValid || _360SDK.isQTValid);
		Matrix.getCallback().onFinished("{\"error_code\":0,\"error_msg\":\"ok\"}");
		assertTrue(_360SDK.isAccessTokenValid && _360SDK.isQTValid);
	}

	@Test
	public void shareSendsTheRoleFieldsAndReportsResult23() {
		start(false);
		_360SDK.getInstance().mGetUserInfoFlag = false;
		_360Share share = new _360Share(activity);
		share.share(new ShareParams());
		// The first share passes nine role arguments in ROLE order and then a null map; the second
		// passes a map holding key1.
		assertEquals(Arrays.<Object>asList(ROLE), Matrix.getStatEvent().subList(0, 9));
		assertNull(Matrix.getStatEvent().get(9));
		share.share(new ShareParams());
		assertEquals("value1", ((Map<?, ?>) Matrix.getStatEvent().get(9)).get("key1"));

		// U8SDK.onResult logs "code = <code>", so the first onResult call must carry code 23.
		assertTrue(ShadowLog.getLogsForTag("U8SDK").get(0).msg.contains("code = 23"));
	}

	@Test
	public void exitFinishesTheActivityUnlessWhichIsZero() {
		start(false);
		user.exit();
		// 2050 is the exit screen's expected function_code; which 0 keeps the Activity, and which
		// 1 finishes it.
		assertEquals(2050, nextScreen().getIntExtra("function_code", 0));
		Matrix.getCallback().onFinished("{\"which\":0,\"label\":\"stay\"}");
		assertFalse(activity.isFinishing());

		user.exit();
		Matrix.getCallback().onFinished("{\"which\":1,\"label\":\"quit\"}");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyingTheGameActivityDestroysMatrix() {
		start(false);
		assertTrue(Matrix.isInitialized());
		controller.destroy();
		// Only Matrix.destroy clears isInitialized, and U8SDK.onDestroy reaches the plug-in only
		// through a callback set with setActivityCallback.
		U8SDK.getInstance().onDestroy();
		assertFalse(Matrix.isInitialized());
	}
}
