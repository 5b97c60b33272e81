/*
 * Base for channel adapters: it holds the main activity and display flags, reads configuration and
 * stored session data through helper singletons, and turns channel results into callbacks. Most
 * after* methods post their work to the stored activity's UI thread. setAppActivity must therefore
 * run first, or the exception from the null activity is only logged and the result is lost. Init
 * and extension results go to the activity if it implements IAdapterHelperCallback. Login, logout,
 * pay and exit results go to the FusionSDKListener in UsLocalSaveHelper. A login is verified with
 * the server before the game hears of it.
 */
package com.welbelix.fusionsdk.baseadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.welbelix.fusionsdk.a.FusionRequestHelper;
import com.welbelix.fusionsdk.entity.ApiLoginAccount;
import com.welbelix.fusionsdk.entity.ChannelUserInfo;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;
import com.welbelix.fusionsdk.helper.GameRoleInfoHelper;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;
import com.welbelix.fusionsdk.inf.IAdapterHelperCallback;
import com.welbelix.fusionsdk.inf.IFusionDialogCallback;
import com.welbelix.fusionsdk.inf.IFusionRequestCallback;
import com.welbelix.fusionsdk.listener.FusionSDKListener;
import com.welbelix.fusionsdk.resource.a.FusionStrings;
import com.welbelix.fusionsdk.util.FusionEventUtil;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.fusionsdk.util.MkUtil;
import com.welbelix.fusionsdk.util.QuickLoginUtil;
import com.welbelix.fusionsdk.util.ThirdComponentsUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * SDK的渠道接入SDK基类 控制渠道接入SDK的管理
 * 
 */
public abstract class BaseAdapter implements IAdapter {

    public String getAppName(Activity app) {
        return MkUtil.getAppName(app);
    }

    public String getSdkName() {
        return FusionConfigParamsHelper.getInstance().getSDKName();
    }

    public int getGameID() {
        return FusionConfigParamsHelper.getInstance().getGameID();
    }

    public String getSdkParam(String key) {
        return FusionConfigParamsHelper.getInstance().getSDKParam(key);
    }

    /**
     * The value is compared without regard to case, so "TRUE" or "True" turn debug on. A null
     * value or any other text, such as "1", means false.
     */
    public boolean isDebugMode() {
        String isdebug = this.getSdkParam("is_debug");
        return null != isdebug && isdebug.toLowerCase(Locale.US).equals("true");
    }

    /**
     * 横竖屏，默认横屏true
     */
    private boolean landScape = true;
    /**
     * 是否由渠道适配account login dialog,默认false,由fs做account dialog
     */
    private boolean adapterLoginDialog = false;

    public void setIsLandScape(boolean isLandScape) {
        landScape = isLandScape;
    }

    public boolean isLandScape() {
        return landScape;
    }

    public boolean isAdapterLoginDialog() {
        return adapterLoginDialog;
    }

    public boolean isShowUserCenter() {
        return false;
    }

    public void setIsAdapterLoginDialog(boolean isAdapterLoginDialog) {
        this.adapterLoginDialog = isAdapterLoginDialog;
    }

    /**
     * Null until setAppActivity runs. Every runOnUiThread dispatch uses it, and so do the server
     * requests in afterPayNotify and getChannelUID4FsAccountID.
     */
    Activity appActivity = null;

    /**
     * 设置当前应用主Activity
     */
    public void setAppActivity(Activity app) {
        appActivity = app;
    }

    public Activity getAppActivity() {
        return appActivity;
    }

    /**
     * <p>
     * 获取渠道帐号ID，在登录成功后调用
     * </p>
     * 
     * @return 渠道帐号ID
     */
    public String getLoginAccount() {
        return String.valueOf(UsLocalSaveHelper.getInstance().getAccountID());
    }

    /**
     * Stores the three values under accountName, accountID and token. The map overload below hands
     * a caller-built map to ApiLoginAccount, so other keys can be sent, as SDKdalanAdapter does.
     */
    public static ApiLoginAccount getApiLoginAccount(String accountName,
            String accountID, String token) {
        HashMap<String, String> mapAccountInfo = new HashMap<String, String>();
        mapAccountInfo.put("accountName", accountName);
        mapAccountInfo.put("accountID", accountID);
        mapAccountInfo.put("token", token);
        return new ApiLoginAccount(mapAccountInfo);
    }

    public static ApiLoginAccount getApiLoginAccount(
            HashMap hashMapAccountInfo) {
        return new ApiLoginAccount(hashMapAccountInfo);
    }

    public Map getUsLoginExts() {
        return UsLocalSaveHelper.getInstance().getUsLoginExts();
    }

    public void setUsPayExts(Map usPayExts) {
        UsLocalSaveHelper.getInstance().setUsPayExts(usPayExts);
    }

    public String getSDKApaterUid() {
        return UsLocalSaveHelper.getInstance().getSdkAdapterUid();
    }

    /**
     * <p>
     * 切换账号
     * </p>
     */
    public void switchLogin(Activity app, String extra) {
        // By default a switch is a fresh call to the subclass login with the same arguments.
        this.login(app, extra);
    }

    /**
     * 渠道SDK初始化成功后的回调
     */
    public void afterInitSDK() {
        dispatchInitResult(true, 0, "");
    }

    /**
     * 渠道SDK初始化失败后的回调
     */
    public void afterInitSDKFailed(int errorCode, String errorMsg) {
        dispatchInitResult(false, errorCode, errorMsg);
    }

    /**
     * Success calls onInitSuccess with an empty message. Failure calls onInitFailed with 2 before
     * the code and message, for example onInitFailed(2, 31001, msg) from SDKdalanAdapter. An
     * activity that does not implement IAdapterHelperCallback only causes a log line.
     */
    private void dispatchInitResult(final boolean result,
            final int mErrorCode, final String errorMessage) {
        try {
            appActivity.runOnUiThread(new Runnable() {
                public void run() {

                    if (BaseAdapter.this.appActivity instanceof IAdapterHelperCallback) {
                        IAdapterHelperCallback myAdapterHelperCallback = (IAdapterHelperCallback) BaseAdapter.this.appActivity;
                        if (result) {
                            myAdapterHelperCallback.onInitSuccess(errorMessage);
                        } else {
                            myAdapterHelperCallback.onInitFailed(
                                    2, mErrorCode,
                                    errorMessage);
                        }
                    } else {
                        MkLog.e("未设置SDK初始化监听器，无法回调初始化结果");
                    }
                }
            });
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * These two use the callback stored in UsLocalSaveHelper instead of the activity, run on the
     * calling thread and do nothing when no callback is stored.
     */
    public void adapterInitSuccessStartFsSplash() {
        IAdapterHelperCallback myIAdapterHelperCallback = UsLocalSaveHelper.getInstance()
                .getAdapterHelperCallback();
        if (null != myIAdapterHelperCallback) {
            myIAdapterHelperCallback.onInitSuccess(FusionStrings.getString("fs_init_success"));
        }
    }

    public void adapterInitFailedStartFsSplash(int errorCode, String errorMsg) {
        IAdapterHelperCallback myIAdapterHelperCallback = UsLocalSaveHelper.getInstance()
                .getAdapterHelperCallback();
        if (null != myIAdapterHelperCallback) {
            myIAdapterHelperCallback.onInitFailed(2,errorCode,errorMsg);
        }
    }

    /**
     * 渠道SDK登出成功后的回调
     */
    public void afterLogoutSDK() {
        dispatchLogoutResult(true, 0, "");
    }

    public void afterLogoutSDKFailed(int errorCode, String errorMsg) {
        dispatchLogoutResult(false, errorCode, errorMsg);
    }

    /**
     * Success sets the logout flag before calling onLogoutSuccess and then
     * onLogoutResult(LOGOUT_SUCCESS). On failure the listener gets LOGOUT_FAIL, 3 and the
     * fs_msg_logout_failed text in place of the code and message passed in. With no listener,
     * success is silent and failure is logged.
     */
    private void dispatchLogoutResult(final boolean result,
            final int mErrorCode, final String errorMessage) {
        try {
            appActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // This inner try catches listener exceptions inside the runnable, because the
                    // outer try covers only the posting.
                    try {
                        if (result) {
                            UsLocalSaveHelper.getInstance().setLogoutState(
                                    true);
                            FusionSDKListener usListener = UsLocalSaveHelper
                                    .getInstance().getUsListener();
                            if (null != usListener) {
                                usListener.onLogoutSuccess(FusionStrings.getString("fs_msg_logout_success"));
                                usListener.onLogoutResult(
                                        IFusionDialogCallback.LOGOUT_SUCCESS,
                                        "");
                            }

                        } else {
                            FusionSDKListener usListener = UsLocalSaveHelper
                                    .getInstance().getUsListener();
                            if (null != usListener) {
                                usListener.onLogoutFailed(
                                        IFusionDialogCallback.LOGOUT_FAIL,
                                        3, FusionStrings.getString("fs_msg_logout_failed"));
                                usListener
                                        .onLogoutResult(
                                                IFusionDialogCallback.LOGOUT_FAIL,
                                                "");
                            } else {
                                MkLog.e("afterLogoutSDKFailed，未设置SDK登出监听器,无法回调登出");
                            }
                        }

                    } catch (Exception e) {
                        MkLog.e(e.getMessage(), e);
                    }
                }
            });
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * 渠道SDK退出界面的回调
     */
    public void afterExitSDK() {

        // With no listener set, nothing happens, not even a log line.
        try {
            appActivity.runOnUiThread(new Runnable() {
                public void run() {
                    FusionSDKListener usListener = UsLocalSaveHelper
                            .getInstance().getUsListener();
                    if (null != usListener) {
                        // 回掉游戏
                        usListener.onExitSuccess(FusionStrings.getString("fs_msg_exit_success"));
                    }
                }
            });
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }

    }

    /**
     * 渠道SDK登录失败后的回调
     */
    public void afterLoginSDKFailed(final int errorCode, final String errorMsg) {

        // The code and message pass through as given, for example SDKdalanAdapter's 32002,
        // together with LOGIN_FAIL.
        try {
            appActivity.runOnUiThread(new Runnable() {
                public void run() {
                    FusionSDKListener usListener = UsLocalSaveHelper
                            .getInstance().getUsListener();
                    if (null != usListener) {
                        usListener.onLoginFailed(
                                IFusionDialogCallback.LOGIN_FAIL, errorCode,
                                errorMsg);
                    } else {
                        MkLog.e("afterLoginSDKFailed，未设置SDK登录监听器,无法回调登录");
                    }
                }
            });
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }

    }

    /**
     * Clears the cache and then runs the full flow below on the UI thread, with an empty extra and
     * no adapter callback.
     */
    public void afterLoginSDK(final ApiLoginAccount myApiLoginAccount) {
        try {
            appActivity.runOnUiThread(new Runnable() {
                public void run() {
                    UsLocalSaveHelper.getInstance().removeCache();
                    afterLoginSDK(BaseAdapter.this.appActivity,
                            myApiLoginAccount, "", null);
                }
            });
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * 渠道SDK登录成功后回调（登录窗未处理登录信息的回调方法）
     */
    public void afterLoginSDK(final Activity app,
            final ApiLoginAccount myApiLoginAccount, String extra, IAdapterCallback mIAdapterCallback) {
        // The account is saved and the logout flag cleared before verification, so both hold even
        // if verification fails. The old quick login is cleared now and set up again only on
        // success.
        UsLocalSaveHelper.getInstance().setSdkUserLoginRet(
                myApiLoginAccount);
        UsLocalSaveHelper.getInstance().setLogoutState(false);
        QuickLoginUtil.getInstance().clearQuickLogin(app);
        // The listener is read once here, so one set while verification is pending is not used.
        final FusionSDKListener usListener = UsLocalSaveHelper
                .getInstance().getUsListener();

        IFusionRequestCallback callback = new IFusionRequestCallback() {
            public void onFusionSDKRequestCallback(int resultCode,
                    String resultMessage, Map ext) {
                // User info is stored from ext before onLoginSuccess reads it through
                // getThirdPartUserInfo. Quick login errors are logged at debug level and do not
                // stop the success callbacks.
                if (0 == resultCode) {
                	UsLocalSaveHelper.getInstance().getUserCenterInfoFromUserVerify(ext);
                    UsLocalSaveHelper.getInstance().getThirdPartUserInfo4Token(ext);
                    FusionEventUtil.onLoginVerified();
                    FusionEventUtil.onLoginSuccess(resultMessage);
                    try {
                        QuickLoginUtil.getInstance().initQuickLogin(app);
                    } catch (Exception e) {
                        MkLog
                                .d("initQuickLogin error:" + e.getMessage(), e);
                    }
                } else {
                    // A failed verification passes the server's code and message to the game and
                    // returns early, so third components never hear of this login.
                    FusionEventUtil.onLoginFailed(resultMessage);
                    if (null != usListener) {
                        usListener.onLoginFailed(
                                IFusionDialogCallback.LOGIN_FAIL, resultCode,
                                resultMessage);
                    } else {
                        MkLog.e("afterLoginSDK，未设置SDK登录监听器,无法回调登录");
                    }
                    return;
                }
                if (null != usListener) {
                    // 回调游戏
                    usListener.onLoginSuccess(UsLocalSaveHelper
                            .getInstance().getThirdPartUserInfo(), 0);

                    usListener
                            .onLoginResult(IFusionDialogCallback.LOGIN_SUCESS);
                } else {
                    MkLog.e("afterLoginSDK，未设置SDK登录监听器,无法回调登录");
                }

                // Third components are told only after the game listener, and their errors are
                // only logged.
                try {
                    ThirdComponentsUtil.getInstance().onLoginRequest(app);
                } catch (Exception e) {

                    MkLog.e(e.getMessage(), e);
                }

            }
        };

        FusionRequestHelper.getInstance().verifyLogin(app, myApiLoginAccount, callback);
    }

    /**
     * 渠道SDK支付成功后的回调
     */
    public void afterPaySDK() {
        dispatchPayResult(true, 0, "");
    }

    public void afterPaySDKFailed(int errorCode, String errorMsg) {
        dispatchPayResult(false, errorCode, errorMsg);
    }

    /**
     * Success calls onPaySuccess with an empty string, and failure calls onPayFailed(2, code,
     * message). If the runOnUiThread call throws, for example with no activity set, failure 34002
     * with the exception message goes straight to the listener on the calling thread.
     */
    private void dispatchPayResult(final boolean result,
            final int mErrorCode, final String errorMessage) {
        try {
            appActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (result) {
                        FusionSDKListener usListener = UsLocalSaveHelper
                                .getInstance().getUsListener();

                        if (null != usListener) {
                            usListener.onPaySuccess("");
                        } else {
                            MkLog
                                    .e("afterPaySDK，未设置SDK支付监听器,无法回调支付");
                        }
                    } else {
                        FusionSDKListener usListener = UsLocalSaveHelper
                                .getInstance().getUsListener();

                        if (null != usListener) {
                            usListener.onPayFailed(
                                    2,
                                    mErrorCode, errorMessage);
                        } else {
                            MkLog
                                    .e("afterPaySDKFailed，未设置SDK支付监听器,无法回调支付");
                        }

                    }

                }
            });
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
            FusionSDKListener usListener = UsLocalSaveHelper
                    .getInstance().getUsListener();

            if (null != usListener) {
                usListener.onPayFailed(2,
                        34002, e.getMessage());
            }
        }
    }

    /**
     * SDK渠道支付结果通知
     * 
     */
    public void afterPayNotify(final Activity activity,
            FsOrderInfo orderInfo, JSONObject jsonOrderParams) {
        // Asks the server to record the channel's payment notice. Only a failure shows, as a tip
        // with the server message, and an exception while sending is logged at debug level.
        MkLog.i("afterPayNotify");
        try {
            IFusionRequestCallback callback = new IFusionRequestCallback() {
                public void onFusionSDKRequestCallback(int resultCode,
                        String resultMessage, Map ext) {
                    if (0 != resultCode) {
                        MkUtil.showTip(BaseAdapter.this.appActivity, resultMessage);
                    }

                }
            };

            FusionRequestHelper.getInstance().notifyPay(appActivity, orderInfo,
                    jsonOrderParams, callback);
        } catch (Exception e) {
            MkLog.d(e.getMessage(), e);
        }

    }

    /**
     * Same request, but the result goes to the adapter callback: 0 with the pay currency symbol on
     * success, and 6 with the server message otherwise. The callback is used without a null check
     * when the reply arrives.
     */
    public void afterPayNotify(final Activity activity,
            FsOrderInfo orderInfo, JSONObject jsonOrderParams, IAdapterCallback mIAdapterCallback) {
        MkLog.i("afterPayNotify");
        try {
            IFusionRequestCallback callback = new IFusionRequestCallback() {
                public void onFusionSDKRequestCallback(int resultCode,
                        String resultMessage, Map ext) {
                    if (0 == resultCode) {
                        mIAdapterCallback
                                .callback(0, UsLocalSaveHelper.getInstance()
                                        .getPayCurrencySymbol());
                    } else {
                        mIAdapterCallback.callback(6, resultMessage);
                    }

                }
            };

            FusionRequestHelper.getInstance().notifyPay(appActivity, orderInfo,
                    jsonOrderParams, callback);
        } catch (Exception e) {
            MkLog.d(e.getMessage(), e);
        }

    }

    /**
     * The reply is handled by ChannelUIDRequestCallback, which gets this adapter and the caller's
     * callback.
     */
    public void getChannelUID4FsAccountID(final Activity activity,
            String accountID, IAdapterCallback mIAdapterCallback) {
        MkLog.i("getChannelUID4FsAccountID");
        try {
            IFusionRequestCallback callback = new ChannelUIDRequestCallback(this, mIAdapterCallback);

            FusionRequestHelper.getInstance().getChannelUID(appActivity, accountID, callback);
        } catch (Exception e) {
            MkLog.d(e.getMessage(), e);
        }

    }

    /**
     * 渠道SDK扩展其他方法的回调
     */
    public void afterCallExtMethod(final String extMethodName,
            final boolean result, final Object... params) {
        // Extension results take the same route as init results. They reach the activity only if
        // it implements IAdapterHelperCallback; otherwise the method name is logged.
        try {
            appActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (BaseAdapter.this.appActivity instanceof IAdapterHelperCallback) {
                        IAdapterHelperCallback myAdapterHelperCallback = (IAdapterHelperCallback) BaseAdapter.this.appActivity;
                        myAdapterHelperCallback.onExtMethod(extMethodName,
                                result, params);
                    } else {
                        MkLog.e("未设置SDK扩展监听器，无法回调" + extMethodName
                                + "结果");
                    }
                }
            });
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }

    }

    /**
     * Same route as afterCallExtMethod, keyed by an int type instead of a method name.
     */
    public void afterExtendSDK(final int extendType, final String msg) {
        try {
            appActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (BaseAdapter.this.appActivity instanceof IAdapterHelperCallback) {
                        IAdapterHelperCallback myAdapterHelperCallback = (IAdapterHelperCallback) BaseAdapter.this.appActivity;
                        myAdapterHelperCallback.onExtendSDK(extendType,
                                msg);
                    } else {
                        MkLog
                                .e("未设置SDK扩展监听器，无法回调" + extendType + "结果");
                    }
                }
            });
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }

    }

    /**
     * 扩展接口
     */
    public String getPayTokens() {
        // The defaults below report no extra features: empty tokens, no supported ext methods, a
        // callExtMethod that does nothing and a null config.
        return "";
    }

    /**
     * 支持其他方法
     */
    public boolean isSupportMethod(String functionname) {
        return false;
    }

    /**
     * 调用SDK其他方法
     */
    public void callExtMethod(Activity app, String functionname,
            Object... params) {

    }

    /**
     * 得到SDK中特定配置
     */
    public String getExtrasConfig(String configName) {
        return null;
    }

    /**
     * Every role report is saved by GameRoleInfoHelper. Types 3 and 4 also go to third components,
     * and type 3 repeats the initQuickLogin call made after a successful login. Exceptions are only
     * logged, so a subclass that calls super first still reaches its channel upload.
     */
    public void submitGameRoleInfo(Activity app, GameRoleInfo roleinfo) {
        try {
            MkLog.i("syncSubmitGameRole");
            GameRoleInfoHelper.saveGameRoleInfo(app, roleinfo);
            if (roleinfo.getDataType() == 3
                    || roleinfo.getDataType() == 4) {
                ThirdComponentsUtil.getInstance().submitGameRoleInfo(
                        appActivity, roleinfo);
            }
            if (roleinfo.getDataType() == 3) {
                QuickLoginUtil.getInstance().initQuickLogin(app);
            }
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * 展示渠道悬浮窗
     */
    public void showFloatView(Activity activity, boolean show) {

    }

    /**
     * 展示渠道用户中心
     */
    public void showUserCenter(Activity activity, boolean show) {

    }
    
    @Override
    public ChannelUserInfo getChannelUserInfo() {
        return null;
    }

    /**
     * The base onCreate, onRestart, onSaveInstanceState and the activity result, intent,
     * configuration and back-press hooks do nothing. Start, resume, pause and stop go on to third
     * components.
     */
    public void onCreate(Activity app, Bundle savedInstanceState) {
    }

    public void onStart(Activity app) {
        ThirdComponentsUtil.getInstance().onStart(app);
    }

    public void onRestart(Activity app) {
    }

    public void onResume(Activity app) {
        ThirdComponentsUtil.getInstance().onResume(app);
    }

    public void onPause(Activity app) {
        ThirdComponentsUtil.getInstance().onPause(app);
    }

    public void onStop(Activity app) {
        ThirdComponentsUtil.getInstance().onStop(app);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Third components are told first, then the quick login instance is released.
     */
    public void onDestroy(Activity app) {
        ThirdComponentsUtil.getInstance().onDestroy(app);
        QuickLoginUtil.getInstance();
        QuickLoginUtil.releaseInstance();
    }

    public boolean isShowLogoutButton() {
        return false;
    }

    public void onActivityResult(Activity app, int requestCode, int resultCode,
            Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onBackPressed() {
    }

    public void onExtend(int extendType, Activity app) {
    }

    public boolean isForeign() {
        return false;
    }

    public String getChannelFeatureFsUrl() {
        return null;
    }

    @Override
    public void onWindowFocusChanged(Activity app, boolean hasFocus) {

    }

    public Context attachBaseContext(Context base) {
        return null;
    }

    @Override
    public boolean isUseAdapterUpdataDialog() {
        return false;
    }

    @Override
    public void showUpdataDialog(final Activity activity, JSONObject jsonObject) {
    }
}
