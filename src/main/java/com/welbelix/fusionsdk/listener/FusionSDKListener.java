/*
 * Defines the results the game receives, with the listener kept in UsLocalSaveHelper. The example
 * activity chains login, pay and exit through these methods and calls exit on either pay outcome.
 */
package com.welbelix.fusionsdk.listener;

import com.welbelix.fusionsdk.entity.UserInfo;

/**
 * 游戏设置的SDK结果监听器
 */
public interface FusionSDKListener {

    void onLoginSuccess(UserInfo userInfo, int type);

    void onLoginResult(int result);

    void onLoginFailed(int result, int errorCode, String errorMsg);

    void onLogoutSuccess(String msg);

    void onLogoutFailed(int result, int errorCode, String errorMsg);

    void onLogoutResult(int result, String msg);

    void onPaySuccess(String msg);

    void onPayFailed(int type, int errorCode, String errorMsg);

    void onExitSuccess(String msg);
}
