/*
 * Records SDK events as info lines under the FusionSDK log tag.
 */
package com.welbelix.fusionsdk.util;

/**
 * SDK事件记录
 */
public final class FusionEventUtil {

    /** 登录校验成功 */
    public static void onLoginVerified() {
        MkLog.i("event: login verified");
    }

    public static void onLoginSuccess(String msg) {
        MkLog.i("event: login success " + msg);
    }

    public static void onLoginFailed(String msg) {
        MkLog.i("event: login failed " + msg);
    }

    /**
     * money is a float, so it prints in float form, for example 6.0, and large amounts lose
     * precision.
     */
    public static void onPayRequest(String orderId, float money) {
        MkLog.i("event: pay request " + orderId + " " + money);
    }
}
