/*
 * Wraps the 360 game-center Matrix SDK behind one lazily created singleton that the user, pay and
 * share adapters all call. initSDK must run first: it copies the configuration out of SDKParams
 * and starts Matrix, and it registers a hook so Matrix is destroyed with the host activity. login
 * opens the 360 login screen. Its callback turns the result into an access token, and then into
 * user info fetched from the app server. pay then shows two dialogs that choose the allowed and
 * default pay types. It builds an order from the stored config and whatever user id login left
 * behind, and launches the 360 pay screen. Exit and role-data upload use the same context and the
 * same stored fields.
 */
package com.u8.sdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.u8.sdk.payment.QihooPayInfo;
import com.u8.sdk.utils.ProgressUtil;
import com.u8.sdk.utils.QihooUserInfo;
import com.u8.sdk.utils.QihooUserInfoListener;
import com.u8.sdk.utils.QihooUserInfoTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class _360SDK {
	private static _360SDK instance;
	
	/**
	 * The user, pay and share adapters all go through this one instance, so login state and config
	 * set by one are seen by the others.
	 */
	public static _360SDK getInstance() {
		if(instance == null) {
			instance = new _360SDK();
		}
		
		return instance;
	}
	
	/**
	 * Parsing comes before Matrix.init so the orientation and offline flags are already in place
	 * when login or pay first reads them.
	 */
	public void initSDK(SDKParams params) {
		parseSDKParams(params);
		initSDK();
	}
	
	/**
	 * These Boolean fields stay null until parseSDKParams runs; login and pay unbox them, so
	 * calling either before initSDK throws.
	 */
	private Boolean isLandScape, isSupportOffline;
	private String productName, appName, appUserName;
	private String id, roleId, roleName, roleLevel, zoneId, zoneName,balance, vip, partyName;
	
	//注意：新旧参数在这里同时取了
	private void parseSDKParams(SDKParams params) {
		isLandScape = params.getBoolean("DOISLANDSCAPE");
		isSupportOffline = params.getBoolean("DOISSUPPORTOFFLINE");
		productName = params.getString("PRODUCTNAME");
		appName = params.getString("SETAPPNAME");
		appUserName = params.getString("APPUSERNAME");
		
		// The GAME_* values are read only by doSdkGetUserInfoByCP, which passes them to
		// Matrix.statEvent.
		id = params.getString("GAME_ID");
		roleId = params.getString("GAME_ROLEID");
		roleName = params.getString("GAME_ROLENAME");
		roleLevel = params.getString("GAME_ROLELEVEL");
		zoneId = params.getString("GAME_ZONEID");
		zoneName = params.getString("GAME_ZONENAME");
		balance = params.getString("GAME_BALANCE");
		vip = params.getString("GAME_VIP");
		partyName = params.getString("GAME_PARTYNAME");
	}
	
	private void initSDK() {
		// The hook is registered before Matrix.init, so Matrix.destroy is paired with this init
		// when the host activity is destroyed.
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
			@Override
			public void onDestroy() {
				super.onDestroy();
				
				Matrix.destroy(U8SDK.getInstance().getContext());
			}
		});
		
		Matrix.init(U8SDK.getInstance().getContext());
	}	
	
	protected boolean mIsInOffline = false; //是否使用离线模式
	/**
	 * 登录，根据配置选择是否支持离线模式的回调
	 */
	public void login() {
		mIsInOffline = false;
		// With offline support on, the offline-aware callback runs first and passes online results
		// on to mLoginCallback.
		Intent toIntent = getLoginIntent(isLandScape);
		IDispatcherCallback callback = mLoginCallback;
		if(isSupportOffline){
			callback = mLoginCallbackSupportOffline;
		}

		Matrix.execute(U8SDK.getInstance().getContext(), toIntent, callback);
	}
	
	/**
	 * 创建Intent
	 * @param isLandScape 界面是否是横屏
	 * @return
	 */
	private Intent getLoginIntent(boolean isLandScape){
		Log.e("360_intent", "intent start");
		Intent intent = new Intent(U8SDK.getInstance().getContext(), ContainerActivity.class);
		intent.putExtra("screen_orientation", isLandScape);
		intent.putExtra("function_code", 257);
		intent.putExtra("support_offline", isSupportOffline);
		// 可以通过data数据中的键值mode，直接针对返回数据做出登录成功进入游戏的处理
		Log.e("360_intent", "intent end");
		return intent;
	}
	
	
	/**
	 * Handles an online login result on the main thread. It clears any earlier user, takes the
	 * access token, and fetches user info only when a token was found, so a failed parse leaves
	 * mQihooUserInfo null.
	 */
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
		
		@Override
		public void onFinished(final String data) {
			U8SDK.getInstance().runOnMainThread(new Runnable(){

				@Override
				public void run() {
					// 用户取消登录时直接返回
					if (isCancelLogin(data)) {
						return;
					}
					Log.e("360_mLoginCallback", "login result received");
					//登录结果的demo展示
					mIsInOffline = false;  //登录成功(非离线模式)后，要把是否离线模式置为false
					mQihooUserInfo = null; //先置空再赋值，避免保留旧用户信息
					Log.d("360_mLoginCallback", "mLoginCallback, data received");
					mAccessToken = parseAccessTokenFromLoginResult(data);
					//成功登录后得到access_token, 使用该 access_token去应用服务器获取用户信息
					if (!TextUtils.isEmpty(mAccessToken)) {
						//应用服务器获取用户信息接口,获取用户信息参数为: access_token和应用的appKey
						getUserInfo();
						Log.e("360_error", "通过了getUserInfo()");
					} else {
						Log.e("360_mLoginCallback", "get access_token failed!");
					}
				}
				
			});
		}
	};
	
	/**
	 * Returns early on cancel. Then, if data.mode is "offline", it stays offline with no user; any
	 * other mode goes down the normal online path.
	 */
	private IDispatcherCallback mLoginCallbackSupportOffline = new IDispatcherCallback() {
		
		@Override
		public void onFinished(String data) {
			// 用户取消登录时直接返回
			if (isCancelLogin(data)) {
				return;
			}
			Log.d("360_mLoginCallbackSupportOffline", "mLoginCallbackSupportOffline, data received");
			//登录结果的demo展示
			JSONObject joRes;
			try {
				joRes = new JSONObject(data);
				JSONObject joData = joRes.getJSONObject("data");
				// A missing mode key gives "", which is treated as an online login.
				String mode = joData.optString("mode","");
				// In offline mode no token is fetched and mQihooUserInfo is cleared, so pay never
				// uses an earlier user's id.
				if(!TextUtils.isEmpty(mode) && mode.equals("offline")){ //服务器无法连接，进入单机登录的状态
					Log.e("360_mLoginCallbackSupportOffline", "login success in offline mode");
					//其他不支持单机的处做补救处理
					mIsInOffline = true;
					mQihooUserInfo = null;
					Log.e("360_mLoginCallbackSupportOffline", data);
				}else{ //联网登录，走正常流程
					// This call is synchronous, but mLoginCallback posts its work to the main
					// thread, so the token parse happens later.
					mLoginCallback.onFinished(data);
				}
			} catch (Exception e) {
				Log.e("360_mLoginCallbackSupportOffline", "mLoginCallbackSupportOffline exception");
			}
		}
	};
	
	/**
	 * 判断是否取消登陆
	 * @param data
	 * @return
	 */
	private boolean isCancelLogin(String data) {
		// Returns true only when data parses and its errno is -1 or absent, because optInt
		// defaults to -1. For example {"errno":0} gives false, and {"errno":-1} or {} gives true.
		// Unparseable data gives false, so it is not treated as a cancel.
		try {
			JSONObject joData = new JSONObject(data);
			int errno = joData.optInt("errno", -1);
			if (-1 != errno) {
				return false;
			}
			Log.e("360_isCancelLogin", data);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	
	/**
	 * 从登录回调jsonStr中解析出AccessToken
	 * @param loginRes 360服务器返回的登录结果
	 * @return
	 */
	private String parseAccessTokenFromLoginResult(String loginRes) {
		// Returns null if the JSON fails to parse or data.access_token is missing; the caller's
		// TextUtils.isEmpty check catches that null.
		String accessToken = null;
		JSONObject joRes;
		try {
			joRes = new JSONObject(loginRes);
			JSONObject joData = joRes.getJSONObject("data");
			accessToken = joData.getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accessToken;
	}
	
	//记录AccessToken是否有效的标志，
	//仅当AccessToken有效/AccessToken过期/通行证失效时，才能修改该标志的值
	//只有在收到AccessToken过期回调后，才能去拿AccessToken进行应用服务端的用户登录请求，
	//否则将导致AccessToken过期后一直进行登录
	//建议接入方：某次游戏过程中，只设置一个retry的机会，并且每次游戏过程中收到AccessToken过期(错误码为4010201)时都让用户进行重新登录
	protected static boolean isAccessTokenValid = true;
	/**
	 * These flags are static, so they are shared by every instance. They are written here, in
	 * getUserInfo and in mPayCallback.
	 */
	protected static boolean isQTValid = true;
	
	/**
	 * 获取用户信息
	 */
	protected String mAccessToken = null; //务必确保登录后放在Activity的全局变量中，供请求用户信息等接口使用
	/**
	 * Needs mAccessToken set by the login callback. Both validity flags are reset before the
	 * request, and the result goes back through onGotUserInfo, so mQihooUserInfo changes only once
	 * the server answers.
	 */
	private void getUserInfo() {
		//每次重新获取用户信息时，isAccessTokenValid都需要置为true，原因如下：
		//如果用户的手机上同时有某款游戏在游戏过程中登录了新的用户，则可能出现isAccessTokenValid为false
		//但是isQTValid仍然为true的情况，此时需要重置isAccessTokenValid为true，否则进行新用户支付时，仍然取旧用户的值
		isAccessTokenValid = true;
		isQTValid = true;
		
		final QihooUserInfoTask userInfoTask = QihooUserInfoTask.newInstance();
		Log.e("360_error", "error1"+userInfoTask);
		//当用户调用getQihooUserInfo之后，在获取应用服务器返回结果期间用户不能关闭，所以弹出ProgressDialog提示用户不要关闭
		final ProgressDialog progress = ProgressUtil.show(U8SDK.getInstance().getContext(), "获取Qihoo UserInfo", "正在请求应用服务器,请稍候……", new ProgressDialog.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				Log.e("360_error", "通过了");
				if (userInfoTask != null) {
					userInfoTask.doCancel();
				}				
			}
		});
		Log.e("360_error", "error2");
		// The request sends the access token together with the app key that Matrix reads from the
		// current context.
		userInfoTask.doRequest(U8SDK.getInstance().getContext(), mAccessToken, Matrix.getAppKey(U8SDK.getInstance().getContext()), new QihooUserInfoListener() {
			@Override
			public void onGotUserInfo(QihooUserInfo userInfo) {
				//用户完成应用服务器请求后,去除ProgressDialog提示
				progress.dismiss();
				//应用服务器请求用户信息成功后就可以使用userInfo了
				if (userInfo != null && userInfo.isValid()) {
					Log.e("360_doRequest", "从应用服务器获取用户信息开始");
					// This goes through the singleton rather than this, though both refer to the
					// same object once getInstance has run.
					_360SDK.getInstance().onGotUserInfo(userInfo);
					Log.e("360_doRequest", "从应用服务器获取用户信息成功");
				} else {
					Log.e("360_doRequest", "从应用服务器获取用户信息失败");
				}			
			}
		});
	}
	
	protected QihooUserInfo mQihooUserInfo; //获取用户信息得到的用户信息存储在该变量中, 务必确保用户修改为其他用户后该变量为null
	/**
	 * 从应用服务器获取用户信息后回调该函数
	 * @param userInfo 应用服务器请求用户信息得到用户信息
	 */
	public void onGotUserInfo(QihooUserInfo userInfo) {
		// The listener has already checked validity; the check is repeated so that any direct
		// caller also clears the stored user on bad input.
		if (userInfo != null && userInfo.isValid()) {
			//应用服务器请求用户信息成功后就可以使用userInfo了
			mQihooUserInfo = userInfo;
		} else {
			Log.e("360_onGotUserInfo", "未从获取Qihoo UserInfo");
			mQihooUserInfo = null;
		}
	}
	
	/**
	 * Starts the two-dialog pay-type flow. isFixed is false, so getQihooPayInfo later sets the
	 * order amount to "0".
	 */
	public void pay(PayParams data) {
		doFlowTestSdkPay(isLandScape, false);
	}
	
	/**
	 * 第一步
	 * 序列化多种支付方式开关
	 */
	private List<String> mPayTypeList = new ArrayList<String>();
	/**
	 * mPayTypeList and mDefaultPayType carry the choices from the two dialogs into doCustomSdkPay,
	 * so they stay valid only within one pay flow.
	 */
	private String mDefaultPayType;
	private static final String[] PAY_TYPE_DES = {"银行卡", "支付宝", "充值卡", "骏网卡", "360币", "微信"};
	/**
	 * Labels and values are matched by index, so both arrays must keep the same length and order.
	 * For example, index 1 maps 支付宝 to "zfb".
	 */
	private static final String[] PAY_TYPE_VAL = {"BANK_QUICKPAY", "zfb", "MOBILE_CARD", "JCARD", "360bi", "MOBILE_WEIXIN"};	
	/**
	 * 测试用，选择多个类型
	 */
	protected void doFlowTestSdkPay(final boolean isLandScape, final boolean isFixed) {
		// The list is cleared here because the multi-choice dialog starts with nothing checked;
		// leftover entries from an earlier pay would no longer match it.
		mPayTypeList.clear();
		new AlertDialog.Builder(U8SDK.getInstance().getContext())
				.setTitle("请定制支付方式")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMultiChoiceItems(PAY_TYPE_DES, null, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						String payType = PAY_TYPE_VAL[which];
						// Adding only when absent and removing only when present keeps the list
						// free of duplicates, in the order the boxes were ticked.
						if (isChecked && !mPayTypeList.contains(payType)) {
							mPayTypeList.add(payType);
						} else if (!isChecked && mPayTypeList.contains(payType)) {
							mPayTypeList.remove(payType);
						}
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showDefaultPayTypeDialog(isLandScape, isFixed);
					}
				})
				.setNegativeButton("取消", null)
				.show();	
	}
	
	/**
	 * 第二步：
	 * 不是必选的，是否选择一个默认支付方式(通过这个接入方式，可以把支付方式定位到微信支付或支付宝支付)
	 */
	private void showDefaultPayTypeDialog(final boolean isLandScape, final boolean isFixed) {
		// The default is cleared at the start of each flow, so confirming without a pick sends ""
		// rather than the previous choice.
		mDefaultPayType = null;
		String[] tempValues = PAY_TYPE_VAL;
		// With no types ticked, every type is offered. For example, ticking 支付宝 then 微信 gives
		// values {"zfb","MOBILE_WEIXIN"}, and picking row 1 makes the default "MOBILE_WEIXIN".
		if (!mPayTypeList.isEmpty()) {
			tempValues = mPayTypeList.toArray(new String[mPayTypeList.size()]);
		}
		final String[] values = tempValues;
		new AlertDialog.Builder(U8SDK.getInstance().getContext())	           
				.setTitle("请选择默认定位到哪个支付类型上")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(values, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (null != values && values.length != 0) {
							mDefaultPayType = values[which];
						}
					}
				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Choosing cancel in either dialog stops the flow here, so no pay screen
						// opens.
						_360SDK.getInstance().doCustomSdkPay(isLandScape, isFixed);
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
	
	
	private void doCustomSdkPay(boolean isLandScape, boolean isFixed) {
		// Builds the order intent first, then adds the pay-type restriction and the default pay
		// type to it.
		Intent intent = getPayIntent(isLandScape, getQihooPayInfo(isFixed));
		Bundle bundle = new Bundle();
		//充值类型:出于私密性考虑，取模糊定制模式
		int iLen = mPayTypeList.size();
		// The definition key is added only when at least one type was ticked; when it is absent,
		// the pay screen receives no type list.
		if (iLen > 0) {		
			String[] payType = mPayTypeList.toArray(new String[iLen]);
			bundle.putStringArray("pay_type_definition", payType);					
		}
		//默认定位到哪个支付类型
		bundle.putString("pay_type_default", (mDefaultPayType == null) ? "" : mDefaultPayType);
		// putExtras merges this bundle into the extras that getPayIntent has already set on the
		// intent.
		intent.putExtras(bundle);		
		intent.putExtra("function_code", 1025);
		// The pay screen's result comes back through mPayCallback.
		Matrix.invokeActivity(U8SDK.getInstance().getContext(), intent, mPayCallback);
	}
	
	/**
	 * 固定金额支付传入"100"，否则传入"0"
	 */
	protected QihooPayInfo getQihooPayInfo(boolean isFixed) {
		// The only difference between the two branches is the amount string, "100" or "0".
		QihooPayInfo payInfo = null;
		if (isFixed) {
			payInfo = getQihooPay("100");
		} else {
			payInfo = getQihooPay("0");
		}
		return payInfo;
	}
	
	/**
	 * Each field of pay is copied under its own bundle key; a null user id (offline or no user
	 * info) is copied as null.
	 */
	protected Intent getPayIntent(boolean isLandScape, QihooPayInfo pay) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putString("qihoo_user_id", pay.getQihooUserId());
		bundle.putString("amount", pay.getMoneyAmount());
		bundle.putString("product_name", pay.getProductName());
		bundle.putString("product_id", pay.getProductId());
		bundle.putString("notify_uri", pay.getNotifyUri());
		bundle.putString("app_name", pay.getAppName());
		bundle.putString("app_user_name", pay.getAppUserName());
		bundle.putString("app_user_id", pay.getAppUserId());
		bundle.putString("app_ext_1", pay.getAppExt1());
		bundle.putString("app_ext_2", pay.getAppExt2());
		bundle.putString("app_order_id", pay.getAppOrderId());
		bundle.putInt("function_code", 1025);
		Intent intent = new Intent(U8SDK.getInstance().getContext(), ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	//充值界面日志回调方法
	protected IDispatcherCallback mPayCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			// Empty data is ignored with no log, unlike data that fails to parse.
			if (TextUtils.isEmpty(data)) {
				return;
			}
			boolean isCallbackParseOk = false;
			try {
				JSONObject jsonRes = new JSONObject(data);
				// optInt defaults to 0, so a result with no error_code falls into the 0 case and
				// sets both flags to true.
				int errorCode = jsonRes.optInt("error_code");
				isCallbackParseOk = true;
				switch (errorCode) {
				case 4010201://判断AccessToken是否过期
					//说明：AccessToken过期，该AccessToken就不能使用了。
					isAccessTokenValid = false;
					Log.d("360_mPayCallback", "AccessToken已失效，请重新登录");
					//此时就需要用户调用SDK login()重新去获取新的AccessToken，并用新的AccessToken去应用服务端登录，更新session/cookie
					break;
				case 4009911://判断用户通行证是否处于登录状态
					//说明：用户通行证失效，AccessToken也就失效了
					isQTValid = false;
					Log.d("360_mPayCallback", "QT已失效，请重新登录");
					//此时就需要用户调用SDK login()重新去获取新的AccessToken，并用新的AccessToken去应用服务端登录，更新session/cookie
					break;
				// Any other code parses fine but leaves both flags unchanged.
				case -2:
				case -1:
				case 0:
				case 1:
					//不管成功还是失败，说明已经有匹配的AccessToken
					isAccessTokenValid = true;
					//不管成功还是失败，说明已经匹配到有效通行证
					isQTValid = true;					
					String errorMsg = jsonRes.optString("error_msg");
					Log.d("360_mPayCallback", errorMsg);
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This flag is false only when the JSONException was thrown before it was set.
			if (!isCallbackParseOk) {
				Log.d("360_mPayCallback", "严重错误！！接口返回数据格式错误！！");
			}
		}
	};
	
	private QihooPayInfo getQihooPay(String moneyAmount) {
		String qihooUserId= null;
		// The user id stays null unless the login flow stored valid user info.
		if (mQihooUserInfo != null) {
			qihooUserId = mQihooUserInfo.getId();
		}
		Log.d("360_qihooUserId", "qihooUserId = " + qihooUserId + " ---- mQihooUserInfo = " + mQihooUserInfo);		
		// Only the product name, app name and app user name come from SDK params; the other fields
		// are set to the values written here.
		QihooPayInfo qihooPay = new QihooPayInfo();
		qihooPay.setQihooUserId(qihooUserId);
		qihooPay.setMoneyAmount(moneyAmount);
		qihooPay.setExchangeRate("1"); //游戏币充值比例: 例如10元人民币等于1000游戏币，这里就应该是100
		qihooPay.setProductName(productName);
		qihooPay.setProductId("100");//虚拟物品ID
		qihooPay.setNotifyUri("http://mgame.360.cn/gamecp/status");
		qihooPay.setAppName(appName);
		qihooPay.setAppUserName(appUserName);
		qihooPay.setAppUserId("1888");
		qihooPay.setAppExt1("abcdefg"); //应用扩展信息1
		qihooPay.setAppExt2("1234567"); //应用扩展信息2
		qihooPay.setAppOrderId(""); //应用订单号
		return qihooPay;
	}
	
	
	/**
	 * sdk退出接口
	 */
	public void sdkExit() {
		doSdkQuit(isLandScape);
	}
	
	/**
	 * Opens the 360 quit screen with the current orientation; the user's choice comes back through
	 * mQuitCallback.
	 */
	protected void doSdkQuit(boolean isLandScape) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putInt("function_code", 2050);
		bundle.putString("ui_background_pictrue", ""); //自定义360退出界面背景图地址
		Intent intent = new Intent(U8SDK.getInstance().getContext(), ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(U8SDK.getInstance().getContext(), intent, mQuitCallback);
	}
	
	/**
	 * 如下代码是SDK退出回调代码
	 * which为0时不退出，其他情况结束当前Activity
	 */
	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {
			// A which of 0 keeps the game running. Any other value, including -1 when the key is
			// missing, finishes the context activity. A parse failure does nothing.
			try {
				JSONObject json = new JSONObject(data);
				int which = json.optInt("which", -1);
				String label = json.optString("label");
				Log.e("360_mQuitCallback", "按钮标识：" + which + "，按钮描述:" + label);
				//这里可以适当添加其他SDK退出以后需要处理的代码
				switch (which) {
				case 0:			
					break;
				default:
					U8SDK.getInstance().getContext().finish();
					break;
				}
				return;			
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}	
		}
	};
	
	/**
	 * 游戏角色信息上传
	 * 该接口主要采集角色的等级、vip、游戏币、所在区服、角色名称等用户数据。
	 * @param params 
	 */
	public void share(ShareParams params) {
		// params is not read; the upload uses only the GAME_* fields stored by parseSDKParams.
		Log.e("360_share", "游戏角色信息上传");
		doSdkGetUserInfoByCP();
	}
	
	//每次上传时切换，决定是否附带扩展键值对
	protected boolean mGetUserInfoFlag = false;
	protected void doSdkGetUserInfoByCP() {
		//下面代码仅为示例数据，需要替换为服务器上填写的键值
		HashMap<String, String> mapParams = new HashMap<String, String>();
		mapParams.put("key1", "value1");
		mapParams.put("key2", "value2");
		// The flag flips on every call, so the first upload sends no extra map, the second sends
		// key1 and key2, and so on in turn.
		HashMap<String, String> map = mGetUserInfoFlag ? mapParams : null;
		mGetUserInfoFlag = !mGetUserInfoFlag;
		Matrix.statEvent(id, roleId, roleName, roleLevel, zoneId, zoneName, balance, vip, partyName, map);
		// The result is reported to U8SDK right after statEvent returns; no upload outcome is
		// waited for.
		U8SDK.getInstance().onResult(23, "分享成功");
		Log.e("360_share", "分享结束");
	}
}
