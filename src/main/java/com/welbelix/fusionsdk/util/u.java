package com.welbelix.fusionsdk.util;

/**
 * SDK事件记录
 */
public final class u {

    /** 登录校验成功 */
    public static void a() {
        MkLog.i("event: login verified");
    }

    public static void a(String msg) {
        MkLog.i("event: login success " + msg);
    }

    public static void b(String msg) {
        MkLog.i("event: login failed " + msg);
    }

    public static void a(String orderId, float money) {
        MkLog.i("event: pay request " + orderId + " " + money);
    }
}
