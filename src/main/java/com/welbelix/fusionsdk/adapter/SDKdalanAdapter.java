/*
 * Connects the shared adapter base class to ChannelInterface, the channel library. Init, login,
 * logout, pay, role reports, exit and the activity lifecycle are each forwarded to the matching
 * ChannelInterface call. The result code in each library callback is turned into the base class's
 * after* success or failure method, which passes the outcome on. Login builds an account map from
 * ChannelInterface getters plus the returned session_id and uid, and that map goes to server
 * verification. Each lifecycle hook runs the base class version before the library's.
 */
package com.welbelix.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalan.union.dl_base.adapter.ActionListenerAdapter;
import com.dalan.union.dl_base.channelapi.ChannelInterface;
import com.dalan.union.dl_base.interfaces.IDispatcherCb;
import com.welbelix.fusionsdk.baseadapter.BaseAdapter;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKdalanAdapter extends BaseAdapter {

    /**
     * Only result code 0 counts as success. Every other code becomes init failure 31001, which
     * reaches the activity only if it implements IAdapterHelperCallback.
     */
    public void initSDK(Activity app) {
        ChannelInterface.init(app, true, new IDispatcherCb() {
            public void onFinished(int resultCode, JSONObject resultJson) {
                if (resultCode == 0) {
                    SDKdalanAdapter.this.afterInitSDK();
                } else {
                    SDKdalanAdapter.this.afterInitSDKFailed(31001, "初始化失败");
                }

            }
        });
    }

    /**
     * Two listeners are registered here. The second stays active after login, so a logout started
     * from the channel side also runs afterLogoutSDK.
     */
    public void login(Activity app, String extra) {
        ChannelInterface.login(app, new IDispatcherCb() {
            public void onFinished(int resultCode, JSONObject resultJson) {
                // Result 0 is passed on to verification. Every other code becomes login failure 32002.
                if (resultCode == 0) {
                    // The map goes as it is into ApiLoginAccount for server verification.
                    // optString gives an empty string for an absent key, so a missing uid or
                    // session_id is sent empty instead of failing here.
                    HashMap<String, String> accountHashMap = new HashMap();
                    accountHashMap.put("game_id", ChannelInterface.getGameId());
                    accountHashMap.put("channel_id", ChannelInterface.getChannelID());
                    accountHashMap.put("game_name", ChannelInterface.getGameName());
                    accountHashMap.put("game_ver", ChannelInterface.getGameVersion());
                    accountHashMap.put("game_channel_id", ChannelInterface.getGameChannelId());
                    accountHashMap.put("session_id", resultJson.optString("session_id"));
                    accountHashMap.put("uid", resultJson.optString("uid"));
                    SDKdalanAdapter.this.afterLoginSDK(SDKdalanAdapter.getApiLoginAccount(accountHashMap));
                } else {
                    SDKdalanAdapter.this.afterLoginSDKFailed(32002, "登录失败");
                }

            }
        }, new ActionListenerAdapter() {
            public void onAccountLogout() {
                SDKdalanAdapter.this.afterLogoutSDK();
            }
        });
    }

    /**
     * Unlike init, login and pay, success here is result code 22. Every other code, including 0,
     * becomes logout failure 33002.
     */
    public void logout(Activity app) {
        ChannelInterface.logout(app, new IDispatcherCb() {
            public void onFinished(int resultCode, JSONObject resultJson) {
                if (resultCode == 22) {
                    SDKdalanAdapter.this.afterLogoutSDK();
                } else {
                    SDKdalanAdapter.this.afterLogoutSDKFailed(33002, "账号登出失败");
                }

            }
        });
    }

    /**
     * The bill number is passed in two argument positions, getPayMoneyLong is cast to int, and
     * role level and server ID are turned into strings. Code 0 reports success; any other code
     * reports failure 34002.
     */
    public void pay(Activity app, FsOrderInfo orderInfo, GameRoleInfo roleInfo, JSONObject jsObject) {
        ChannelInterface.buy(app, orderInfo.getUsBillNo(), roleInfo
                        .getRoleID(), roleInfo.getRoleName(), String.valueOf(roleInfo.getRoleLevel()),
                String.valueOf(roleInfo.getServerID()), roleInfo.getServerName(),
                orderInfo.getGoodsName(), orderInfo.getGoodsId(), orderInfo
                        .getGoodsDesc(), orderInfo.getGoodsCount(), (int) orderInfo.getPayMoneyLong(),
                orderInfo.getUsNotifyUrl(), orderInfo.getUsBillNo(), new IDispatcherCb() {
                    public void onFinished(int resultCode, JSONObject resultJson) {
                        if (resultCode == 0) {
                            SDKdalanAdapter.this.afterPaySDK();
                        } else {
                            SDKdalanAdapter.this.afterPaySDKFailed(34002, "支付失败");
                        }

                    }
                });
    }

    /**
     * The data type is remapped to the library's action numbers: 3 becomes 1, 2 stays 2, and 4
     * becomes 3, so a type 4 report uploads action 3. Type 1 only sends the login extras through
     * loginRsp. Any other type leaves dataType at 0 and uploads nothing.
     */
    public void submitGameRoleInfo(Activity app, GameRoleInfo roleInfo) {
        super.submitGameRoleInfo(app, roleInfo);
        int dataType = 0;
        if (roleInfo.getDataType() == 1) {
            loginRsp();
        } else if (roleInfo.getDataType() == 3) {
            dataType = 1;
        } else if (roleInfo.getDataType() == 2) {
            dataType = 2;
        } else if (roleInfo.getDataType() == 4) {
            dataType = 3;
        }

        if (dataType != 0) {
            onSubmitGameRole(app, roleInfo, dataType);
        }
    }

    /**
     * Sends {"code":0,"loginInfo":{"uid":…,"token":…}}, filled from the stored user_id and
     * access_token. JSONObject.put with a null value leaves that key out. A JSON error is only
     * printed, and then nothing is sent.
     */
    private void loginRsp() {
        try {
            Map<String, Object> loginMap = this.getUsLoginExts();
            JSONObject loginInfo = new JSONObject();
            loginInfo.put("uid", loginMap.get("user_id"));
            loginInfo.put("token", loginMap.get("access_token"));
            JSONObject result = new JSONObject();
            result.put("code", 0);
            result.put("loginInfo", loginInfo);
            ChannelInterface.onLoginRsp(result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fields are renamed for the upload: coin count becomes balance, family name becomes partyName
     * and level-up time becomes role_update_time. action is never 0 here.
     */
    private void onSubmitGameRole(Activity app, GameRoleInfo roleInfo, int action) {

        HashMap<String, Object> params = new HashMap();
        params.put("action", action);
        params.put("serverID", roleInfo.getServerID());
        params.put("serverName", roleInfo.getServerName());
        params.put("roleID", roleInfo.getRoleID());
        params.put("roleName", roleInfo.getRoleName());
        params.put("roleLevel", roleInfo.getRoleLevel());
        params.put("vipLevel", roleInfo.getVipLevel());
        params.put("balance", roleInfo.getCoinNum());
        params.put("partyName", roleInfo.getFamilyName());
        params.put("role_create_time", roleInfo.getCreateRoleTime());
        params.put("role_update_time", roleInfo.getLevelupTime());
        ChannelInterface.uploadUserData(app, params);
    }

    public boolean isShowExitDialog() {
        return true;
    }

    /**
     * The activity is finished and afterExitSDK is called in two cases: result code 26, or code 25
     * whose content is anything but 33. 33 is also the default when content is absent. Any other
     * case leaves the game running and reports nothing.
     */
    public void exit(Activity app) {
        ChannelInterface.exit(app, new IDispatcherCb() {
            public void onFinished(int resultCode, JSONObject resultJson) {
                if (resultCode == 25) {
                    int result = resultJson.optInt("content", 33);
                    if (result != 33) {
                        app.finish();
                        SDKdalanAdapter.this.afterExitSDK();
                    }
                } else if (resultCode == 26) {
                    app.finish();
                    SDKdalanAdapter.this.afterExitSDK();
                }

            }
        });
    }

    /**
     * The base onCreate is empty. The base onStart, onResume, onPause, onStop and onDestroy notify
     * third components.
     */
    public void onCreate(Activity app, Bundle savedInstanceState) {
        super.onCreate(app, savedInstanceState);
        ChannelInterface.onCreate(app);
    }

    public void onResume(Activity app) {
        super.onResume(app);
        ChannelInterface.onResume(app);
    }

    public void onPause(Activity app) {
        super.onPause(app);
        ChannelInterface.onPause(app);
    }

    public void onStop(Activity app) {
        super.onStop(app);
        ChannelInterface.onStop(app);
    }

    public void onRestart(Activity app) {
        super.onRestart(app);
        ChannelInterface.onRestart(app);
    }

    public void onDestroy(Activity app) {
        super.onDestroy(app);
        ChannelInterface.onDestroy(app);
    }

    public void onStart(Activity app) {
        super.onStart(app);
        ChannelInterface.onStart(app);
    }

    /**
     * No activity is passed in, so the one stored by setAppActivity is handed on, and it is null
     * until that setter has run.
     */
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ChannelInterface.onNewIntent(this.getAppActivity(), intent);
    }

    public void onActivityResult(Activity app, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(app, requestCode, resultCode, data);
        ChannelInterface.onActivityResult(app, requestCode, resultCode, data);
    }
}
