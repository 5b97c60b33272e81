/*
 * Handles the server's reply to order creation. On code 0 it builds an FsOrderInfo from the stored
 * payment parameters and the returned orderId, notifyUrl and ext. It saves that order, records pay
 * events and hands the order with the role to the current adapter's pay. Every failure is reported
 * through the game listener's onPayFailed instead.
 */
package com.welbelix.fusionsdk.b;

import android.app.Activity;

import com.welbelix.fusionsdk.baseadapter.IAdapter;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.FsPayParams;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;
import com.welbelix.fusionsdk.inf.IFusionRequestCallback;
import com.welbelix.fusionsdk.listener.FusionSDKListener;
import com.welbelix.fusionsdk.resource.a.FusionStrings;
import com.welbelix.fusionsdk.util.FusionEventUtil;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.fusionsdk.util.MkUtil;
import com.welbelix.fusionsdk.util.ThirdComponentsUtil;

import java.util.Map;

/**
 * 支付回调
 * 
 */

final class PayRequestCallback implements IFusionRequestCallback {
    /**
     * Kept from the request, so the reply uses the parameters, role and activity of the payment
     * that created the order.
     */
    private final FsPayParams payParams;
    private final GameRoleInfo roleInfo;
    private final Activity activity;

    /**
     * 构造函数
     */
    PayRequestCallback(FsPayParams myPayParams, GameRoleInfo myRoleInfo,
            Activity app) {

        this.payParams = myPayParams;
        this.roleInfo = myRoleInfo;
        this.activity = app;
    }

    /**
     * 服务器返回结果
     */
    @Override
    public final void onFusionSDKRequestCallback(int code, String msg, Map ext) {
        if (code == 0) {
            // 下单成功，调起渠道支付
            IAdapter myAdapter = com.welbelix.fusionsdk.baseadapter.a.a();
            // With no adapter, the server order exists but no payment starts, and the game gets
            // failure 24002.
            if (null != myAdapter) {
                String orderId = (String) ext.get("orderId");
                String notifyUrl = (String) ext.get("notifyUrl");
                // String.valueOf turns a missing ext entry into the text "null", while the casts
                // above leave a missing orderId or notifyUrl null; a non-String value there throws
                // ClassCastException.
                String payExts = String.valueOf(ext.get("ext"));
                String goodsId = payParams.getGoodsId();

                FsOrderInfo orderInfo = new FsOrderInfo(
                        payParams.getPayMoney(), payParams.getGoodsName(),
                        payParams.getGoodsDesc(), goodsId, payParams
                                .getGoodsCount(), orderId, notifyUrl, payExts,
                        0, payParams
                                .getExchangeGoldRate(), "");
                MkLog.i(orderInfo.toString());
                MkLog.i(roleInfo.toString());
                // 设置订单信息

                UsLocalSaveHelper.getInstance().setUsOrderInfo(orderInfo);
                // The order was stored just above, before the pay events and the adapter's pay
                // call, so it is already saved when the channel payment starts.
                FusionEventUtil.onPayRequest(orderId, (float) payParams.getPayMoney());
                ThirdComponentsUtil.getInstance().onPayRequest(activity,
                        orderInfo);
                // ext is passed again as JSON, so the adapter gets every server field and not only
                // the three read above.
                myAdapter.pay(activity, orderInfo, roleInfo,
                        MkUtil.getJsonObject4Map(ext));
            } else {
                try {
                    FusionSDKListener usListener = UsLocalSaveHelper
                            .getInstance().getUsListener();
                    if (null != usListener) {
                        usListener.onPayFailed(
                                3,
                                24002,
                                FusionStrings.getString("fs_msg_payment_failed"));
                    } else {
                        MkLog
                                .e("afterPaySDKFailed，未设置SDK支付监听器,无法回调支付结果");
                    }
                } catch (Exception e) {
                    MkLog.e(e.getMessage(), e);
                }
            }
        } else {// 下单失败，回调支付失败
            // A failed order shows the server message as a tip, then reports 14002 with that
            // message. Both failure paths here pass 3 as the first argument, while BaseAdapter's
            // channel pay failures pass 2.
            MkUtil.showTip(activity, msg);
            try {
                FusionSDKListener usListener = UsLocalSaveHelper.getInstance()
                        .getUsListener();
                if (null != usListener) {
                    usListener.onPayFailed(3,
                            14002, msg);
                } else {
                    MkLog.e("afterPaySDKFailed，未设置SDK支付监听器,无法回调支付结果");
                }
            } catch (Exception e) {
                MkLog.e(e.getMessage(), e);
            }
        }

    }

}
