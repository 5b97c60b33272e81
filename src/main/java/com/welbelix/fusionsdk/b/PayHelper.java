/*
 * Drops repeated payment calls using a static timestamp shared by every caller, then starts server
 * order creation with a PayRequestCallback that carries the parameters, role and activity.
 */
package com.welbelix.fusionsdk.b;

import android.app.Activity;

import com.welbelix.fusionsdk.a.FusionRequestHelper;
import com.welbelix.fusionsdk.entity.FsPayParams;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.inf.IFusionRequestCallback;

/**
 * 支付帮助类
 * 
 */
public final class PayHelper {

    private static long lastPayTime = 0;

    // 1200 毫秒内的重复支付请求被忽略
    public static void pay(Activity app, FsPayParams myPayParams,
            GameRoleInfo myRoleInfo) {
        // The test is strict: calls at 1000 and 2200 ms differ by exactly 1200, so the second is
        // dropped with no callback at all.
        if (System.currentTimeMillis() - lastPayTime > 1200) {
            lastPayTime = System.currentTimeMillis();
            IFusionRequestCallback callback = new PayRequestCallback(myPayParams, myRoleInfo, app);
            FusionRequestHelper.getInstance().createOrder(app, myPayParams, myRoleInfo, callback);
        }

    }

}
