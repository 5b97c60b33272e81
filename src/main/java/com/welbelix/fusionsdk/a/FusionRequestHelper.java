/*
 * Sends SDK requests to the server and hands back the parsed answer. Each public method builds a
 * parameter map and calls request. request appends a path to the configured server_url and POSTs
 * the map as a UTF-8 JSON body on a new thread. It then reads code, msg and ext from the reply.
 * Every outcome reaches the callback exactly once on the main looper, including network or parse
 * errors mapped to -1. One eagerly created instance is shared.
 */
package com.welbelix.fusionsdk.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.welbelix.fusionsdk.entity.ApiLoginAccount;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.FsPayParams;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;
import com.welbelix.fusionsdk.inf.IFusionRequestCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * SDK服务器请求：POST JSON 到 server_url 下的路径，应答 {"code":…,"msg":…,"ext":{…}}，
 * 在主线程回调
 */
public final class FusionRequestHelper {

    private static final FusionRequestHelper instance = new FusionRequestHelper();

    public static FusionRequestHelper getInstance() {
        return instance;
    }

    /**
     * 登录校验
     */
    public void verifyLogin(Activity app, ApiLoginAccount account, IFusionRequestCallback callback) {
        // The account map is copied into a new map before it reaches the request thread.
        request("/login/verify", new HashMap<String, Object>(account.getAccountInfo()), callback);
    }

    /**
     * 下单
     */
    public void createOrder(Activity app, FsPayParams payParams, GameRoleInfo roleInfo,
            IFusionRequestCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        // Taken from the last verified login saved in UsLocalSaveHelper; before any verification
        // it is null.
        params.put("account_id", UsLocalSaveHelper.getInstance().getAccountID());
        params.put("goods_id", payParams.getGoodsId());
        params.put("goods_name", payParams.getGoodsName());
        params.put("goods_count", payParams.getGoodsCount());
        params.put("pay_money", payParams.getPayMoney());
        params.put("role_id", roleInfo.getRoleID());
        params.put("server_id", roleInfo.getServerID());
        request("/pay/order", params, callback);
    }

    /**
     * 支付结果通知
     */
    public void notifyPay(Activity app, FsOrderInfo orderInfo, JSONObject jsonOrderParams,
            IFusionRequestCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("order_id", orderInfo.getUsBillNo());
        // Nests the given JSON object inside the request body under order_params.
        params.put("order_params", jsonOrderParams);
        request("/pay/notify", params, callback);
    }

    /**
     * 按SDK帐号ID查询渠道UID
     */
    public void getChannelUID(Activity app, String accountID, IFusionRequestCallback callback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("account_id", accountID);
        request("/user/channel_uid", params, callback);
    }

    private void request(final String path, final Map<String, Object> params,
            final IFusionRequestCallback callback) {
        // Read on every call. If server_url is missing, the text becomes "null" plus the path, new
        // URL fails inside the thread, and the callback gets -1.
        final String url = FusionConfigParamsHelper.getInstance().getSDKParam("server_url") + path;
        // A fresh thread per request, so the caller never blocks; several requests may be in
        // flight and their answers can arrive in any order.
        new Thread(new Runnable() {
            public void run() {
                int code;
                String msg;
                // Final so the main-thread runnable can read it; it stays empty when the answer
                // has no ext object or the request fails before ext is read.
                final Map<String, Object> ext = new HashMap<String, Object>();
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    // Closing the body stream before asking for the reply finishes sending the
                    // request.
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8));
                    }
                    JSONObject answer;
                    // getInputStream throws for HTTP error statuses, so a 4xx or 5xx reply reaches
                    // the callback as -1, not as a server code.
                    try (InputStream in = conn.getInputStream()) {
                        answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                    // code is required, so a missing or non-numeric code throws and becomes -1; a
                    // missing msg becomes an empty string through optString.
                    code = answer.getInt("code");
                    msg = answer.optString("msg");
                    JSONObject answerExt = answer.optJSONObject("ext");
                    if (null != answerExt) {
                        // Copies every ext entry into a plain map, and values keep their JSON
                        // types, so a nested object stays a JSONObject.
                        for (Iterator<String> keys = answerExt.keys(); keys.hasNext();) {
                            String key = keys.next();
                            ext.put(key, answerExt.get(key));
                        }
                    }
                } catch (Exception e) {
                    // Every failure becomes -1 with the exception message; String.valueOf turns a
                    // null message into the text "null".
                    code = -1;
                    msg = String.valueOf(e.getMessage());
                }
                final int resultCode = code;
                final String resultMsg = msg;
                // Posting through a main-looper Handler makes the callback run on the UI thread,
                // never on the request thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        callback.onFusionSDKRequestCallback(resultCode, resultMsg, ext);
                    }
                });
            }
        }).start();
    }
}
