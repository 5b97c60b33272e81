// Stand-in for the SDK's own server (login verification, order creation, pay notify, channel-UID
// look-up), which can't be had here. See README. It listens on the address of server_url and keeps
// its accounts and orders in memory.
package com.welbelix.fusionsdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public final class FusionServer {

    private static FusionServer running;

    /** channel id + ":" + uid -> account ID */
    private final Map<String, String> accounts = new HashMap<>();
    /** account ID -> channel uid */
    private final Map<String, String> channelUids = new HashMap<>();
    private final Set<String> orders = new HashSet<>();

    /** Starts the server once for this class loader. */
    public static synchronized void start() throws IOException {
        if (null == running) {
            URI url = URI.create(FusionConfigParamsHelper.getInstance().getSDKParam("server_url"));
            HttpServer http = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
            running = new FusionServer();
            http.createContext("/", running::handle);
            http.start();
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        JSONObject ext = new JSONObject();
        try {
            JSONObject in = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String refusal = answer(exchange.getRequestURI().getPath(), in, ext,
                    "http://" + exchange.getRequestHeaders().getFirst("Host"));
            answer.put("code", null == refusal ? 0 : 1).put("msg", null == refusal ? "ok" : refusal).put("ext", ext);
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Fills ext and returns null, or returns why the request is refused. */
    private String answer(String path, JSONObject in, JSONObject ext, String base) throws Exception {
        switch (path) {
            case "/login/verify": {
                String uid = in.optString("uid");
                if (in.optString("session_id").isEmpty() || uid.isEmpty()) {
                    return "登录校验失败";
                }
                String accountId = accounts.computeIfAbsent(in.optString("channel_id") + ":" + uid,
                        key -> String.valueOf(100001 + accounts.size()));
                channelUids.put(accountId, uid);
                ext.put("user_id", accountId).put("account_id", accountId).put("channel_uid", uid)
                        .put("access_token", UUID.randomUUID().toString()).put("currency_symbol", "¥");
                return null;
            }
            case "/pay/order": {
                if (in.optString("goods_id").isEmpty() || in.optDouble("pay_money", 0) <= 0) {
                    return "订单参数错误";
                }
                String orderId = "FS" + (10001 + orders.size());
                orders.add(orderId);
                ext.put("orderId", orderId).put("notifyUrl", base + "/pay/notify")
                        .put("ext", in.optString("account_id"));
                return null;
            }
            case "/pay/notify":
                return orders.contains(in.optString("order_id")) ? null : "订单不存在";
            case "/user/channel_uid": {
                String uid = channelUids.get(in.optString("account_id"));
                if (null == uid) {
                    return "帐号不存在";
                }
                ext.put("channel_uid", uid);
                return null;
            }
            default:
                return "unknown path " + path;
        }
    }
}
