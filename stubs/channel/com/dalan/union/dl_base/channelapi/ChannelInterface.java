// Stand-in for the channel's SDK (sign-in and billing service), which can't be had here. See README.
// Each call answers through its IDispatcherCb at once: init 0, login 0 with a uid and a new session_id,
// logout 22, exit 26, buy unpaid (1). A test may set the next answer of any call with setNextResult,
// and reads what the SDK handed to the channel in RECEIVED.
package com.dalan.union.dl_base.channelapi;

import android.app.Activity;
import android.content.Intent;

import com.dalan.union.dl_base.adapter.ActionListenerAdapter;
import com.dalan.union.dl_base.interfaces.IDispatcherCb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChannelInterface {

    /** What the channel received, one line a call: "name" or "name:argument". */
    public static final List<String> RECEIVED = new ArrayList<String>();

    private static final Map<String, Object[]> nextResults = new HashMap<String, Object[]>();
    private static ActionListenerAdapter accountListener;
    private static int sessions;

    /** Sets the code and JSON that the next call of this name answers with. */
    public static void setNextResult(String call, int code, JSONObject json) {
        nextResults.put(call, new Object[] {code, json});
    }

    /** The player logs out from the channel's own screen. */
    public static void accountLogout() {
        accountListener.onAccountLogout();
    }

    private static void answer(String call, int code, JSONObject json, IDispatcherCb cb) {
        Object[] next = nextResults.remove(call);
        RECEIVED.add(call);
        cb.onFinished(null == next ? code : (Integer) next[0], null == next ? json : (JSONObject) next[1]);
    }

    public static void init(Activity app, boolean debug, IDispatcherCb cb) {
        answer("init", 0, new JSONObject(), cb);
    }

    public static void login(Activity app, IDispatcherCb cb, ActionListenerAdapter listener) {
        accountListener = listener;
        Map<String, Object> account = new HashMap<String, Object>();
        account.put("uid", "dl_20001");
        account.put("session_id", "session_" + (++sessions));
        answer("login", 0, new JSONObject(account), cb);
    }

    public static void logout(Activity app, IDispatcherCb cb) {
        answer("logout", 22, new JSONObject(), cb);
    }

    public static void exit(Activity app, IDispatcherCb cb) {
        answer("exit", 26, new JSONObject(), cb);
    }

    public static void buy(Activity app, String orderId, String roleId, String roleName,
            String roleLevel, String serverId, String serverName, String goodsName,
            String goodsId, String goodsDesc, int goodsCount, int money, String notifyUrl,
            String extra, IDispatcherCb cb) {
        RECEIVED.add("buy:" + orderId + "," + money);
        answer("buy", 1, new JSONObject(), cb);
    }

    public static void onLoginRsp(String rsp) {
        RECEIVED.add("onLoginRsp:" + rsp);
    }

    public static void uploadUserData(Activity app, Map<String, Object> params) {
        RECEIVED.add("uploadUserData:" + params.get("action"));
    }

    public static String getGameId() {
        return "9001";
    }

    public static String getChannelID() {
        return "dalan";
    }

    public static String getGameName() {
        return "demo";
    }

    public static String getGameVersion() {
        return "1.0";
    }

    public static String getGameChannelId() {
        return "9001_dalan";
    }

    public static void onCreate(Activity app) {
        RECEIVED.add("onCreate");
    }

    public static void onStart(Activity app) {
        RECEIVED.add("onStart");
    }

    public static void onRestart(Activity app) {
        RECEIVED.add("onRestart");
    }

    public static void onResume(Activity app) {
        RECEIVED.add("onResume");
    }

    public static void onPause(Activity app) {
        RECEIVED.add("onPause");
    }

    public static void onStop(Activity app) {
        RECEIVED.add("onStop");
    }

    public static void onDestroy(Activity app) {
        RECEIVED.add("onDestroy");
    }

    public static void onNewIntent(Activity app, Intent intent) {
        RECEIVED.add("onNewIntent");
    }

    public static void onActivityResult(Activity app, int requestCode, int resultCode, Intent data) {
        RECEIVED.add("onActivityResult");
    }
}
