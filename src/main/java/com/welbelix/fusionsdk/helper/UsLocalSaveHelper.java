/*
 * Holds one in-memory store shared across the SDK. It keeps the game's listener, the init
 * callback, the verified account, the current login user, the order and the role. removeCache
 * clears the per-login fields. getUserCenterInfoFromUserVerify and getThirdPartUserInfo4Token fill
 * them from server ext maps, and createOrder later reads accountID. Nothing is written to disk, so
 * everything is lost when the process ends.
 */
package com.welbelix.fusionsdk.helper;

import com.welbelix.fusionsdk.entity.ApiLoginAccount;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.entity.UserInfo;
import com.welbelix.fusionsdk.inf.IAdapterHelperCallback;
import com.welbelix.fusionsdk.listener.FusionSDKListener;

import java.util.Map;

/**
 * SDK运行时保存的监听器、登录、订单及角色信息
 */
public final class UsLocalSaveHelper {

    private static final UsLocalSaveHelper instance = new UsLocalSaveHelper();

    private FusionSDKListener usListener;
    private IAdapterHelperCallback adapterHelperCallback;
    private ApiLoginAccount sdkUserLoginRet;
    private boolean logoutState;
    private String accountID;
    private String sdkAdapterUid;
    private String payCurrencySymbol;
    private Map usLoginExts;
    private Map usPayExts;
    private UserInfo thirdPartUserInfo;
    private FsOrderInfo usOrderInfo;
    private GameRoleInfo gameRoleInfo;

    public static UsLocalSaveHelper getInstance() {
        return instance;
    }

    public FusionSDKListener getUsListener() {
        return usListener;
    }

    public void setUsListener(FusionSDKListener usListener) {
        this.usListener = usListener;
    }

    public IAdapterHelperCallback getAdapterHelperCallback() {
        return adapterHelperCallback;
    }

    public void setAdapterHelperCallback(IAdapterHelperCallback callback) {
        this.adapterHelperCallback = callback;
    }

    public void setSdkUserLoginRet(ApiLoginAccount sdkUserLoginRet) {
        this.sdkUserLoginRet = sdkUserLoginRet;
    }

    public void setLogoutState(boolean logoutState) {
        this.logoutState = logoutState;
    }

    /**
     * 清除上次登录保存的信息
     */
    public void removeCache() {
        // Leaves the listeners, login account, logout flag, pay exts, order and role untouched;
        // only per-login user data is cleared.
        accountID = null;
        sdkAdapterUid = null;
        payCurrencySymbol = null;
        usLoginExts = null;
        thirdPartUserInfo = null;
    }

    /**
     * 保存服务器登录校验返回的帐号ID、渠道UID和支付货币符号
     */
    public void getUserCenterInfoFromUserVerify(Map ext) {
        // String.valueOf turns a missing key into the text "null", so these fields are never null
        // after this call, even when the server left a key out.
        accountID = String.valueOf(ext.get("account_id"));
        sdkAdapterUid = String.valueOf(ext.get("channel_uid"));
        payCurrencySymbol = String.valueOf(ext.get("currency_symbol"));
    }

    /**
     * 保存登录扩展信息，并生成回调给游戏的用户信息
     */
    public void getThirdPartUserInfo4Token(Map ext) {
        // Keeps the map itself, not a copy, so later changes to it show through getUsLoginExts.
        usLoginExts = ext;
        // A missing user_id or access_token becomes the text "null" in UserInfo; a null ext map
        // throws NullPointerException on the line above's use here.
        thirdPartUserInfo = new UserInfo(String.valueOf(ext.get("user_id")),
                String.valueOf(ext.get("access_token")));
    }

    public UserInfo getThirdPartUserInfo() {
        return thirdPartUserInfo;
    }

    public Map getUsLoginExts() {
        return usLoginExts;
    }

    public void setUsPayExts(Map usPayExts) {
        this.usPayExts = usPayExts;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getSdkAdapterUid() {
        return sdkAdapterUid;
    }

    public String getPayCurrencySymbol() {
        return payCurrencySymbol;
    }

    public void setUsOrderInfo(FsOrderInfo usOrderInfo) {
        this.usOrderInfo = usOrderInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public void setGameRoleInfo(GameRoleInfo gameRoleInfo) {
        this.gameRoleInfo = gameRoleInfo;
    }
}
