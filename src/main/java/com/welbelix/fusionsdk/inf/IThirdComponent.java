/*
 * Lists the events a configured third-party class receives. ThirdComponentsUtil builds each one by
 * reflection, so it needs a public no-argument constructor, and calls them in config order.
 */
package com.welbelix.fusionsdk.inf;

import android.app.Activity;

import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;

/**
 * 第三方组件，由配置 third_components 指定，ThirdComponentsUtil 依次转发事件
 */
public interface IThirdComponent {

    void onPayRequest(Activity app, FsOrderInfo orderInfo);

    void onLoginRequest(Activity app);

    void submitGameRoleInfo(Activity app, GameRoleInfo roleInfo);

    void onStart(Activity app);

    void onResume(Activity app);

    void onPause(Activity app);

    void onStop(Activity app);

    void onDestroy(Activity app);
}
