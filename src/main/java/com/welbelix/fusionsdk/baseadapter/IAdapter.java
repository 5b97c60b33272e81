/*
 * Defines what every channel adapter offers the SDK: init, login and account switching, logout,
 * pay for a server-made order, role reports, exit and channel UID lookup. It also takes the
 * lifecycle and activity-result events the host Activity forwards from its own callbacks.
 */
package com.welbelix.fusionsdk.baseadapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welbelix.fusionsdk.entity.ChannelUserInfo;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;

import org.json.JSONObject;

/**
 * 渠道适配器接口
 */
public interface IAdapter {

    /**
     * Gives the adapter the game's Activity; the example calls it before onCreate and initSDK.
     */
    void setAppActivity(Activity app);

    void initSDK(Activity app);

    void login(Activity app, String extra);

    void switchLogin(Activity app, String extra);

    void logout(Activity app);

    void pay(Activity app, FsOrderInfo orderInfo, GameRoleInfo roleInfo, JSONObject jsObject);

    void submitGameRoleInfo(Activity app, GameRoleInfo roleInfo);

    boolean isShowExitDialog();

    void exit(Activity app);

    /**
     * The result comes back through mIAdapterCallback, not as a return value.
     */
    void getChannelUID4FsAccountID(Activity activity, String accountID, IAdapterCallback mIAdapterCallback);

    void onCreate(Activity app, Bundle savedInstanceState);

    void onStart(Activity app);

    void onRestart(Activity app);

    void onResume(Activity app);

    void onPause(Activity app);

    void onStop(Activity app);

    void onDestroy(Activity app);

    void onNewIntent(Intent intent);

    void onActivityResult(Activity app, int requestCode, int resultCode, Intent data);

    ChannelUserInfo getChannelUserInfo();

    void onWindowFocusChanged(Activity app, boolean hasFocus);

    boolean isUseAdapterUpdataDialog();

    void showUpdataDialog(Activity activity, JSONObject jsonObject);
}
