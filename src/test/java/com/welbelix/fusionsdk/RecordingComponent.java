/*
 * Writes each third-component hook into ChannelInterface.RECEIVED with a component: prefix. Tests
 * can then see in one list whether a hook ran before the matching channel call. Pay requests log
 * the bill number and role reports log the data type, which PayTest counts and
 * RoleExitLifecycleTest compares.
 */
package com.welbelix.fusionsdk;

import android.app.Activity;

import com.dalan.union.dl_base.channelapi.ChannelInterface;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.inf.IThirdComponent;

/** The third component that the tests' config names; it writes beside what the channel receives. */
public class RecordingComponent implements IThirdComponent {

    public void onPayRequest(Activity app, FsOrderInfo orderInfo) {
        ChannelInterface.RECEIVED.add("component:onPayRequest:" + orderInfo.getUsBillNo());
    }

    public void onLoginRequest(Activity app) {
        ChannelInterface.RECEIVED.add("component:onLoginRequest");
    }

    public void submitGameRoleInfo(Activity app, GameRoleInfo roleInfo) {
        // RoleExitLifecycleTest expects this hook only for data types 3 and 4.
        ChannelInterface.RECEIVED.add("component:submitGameRoleInfo:" + roleInfo.getDataType());
    }

    public void onStart(Activity app) {
        ChannelInterface.RECEIVED.add("component:onStart");
    }

    public void onResume(Activity app) {
        ChannelInterface.RECEIVED.add("component:onResume");
    }

    public void onPause(Activity app) {
        ChannelInterface.RECEIVED.add("component:onPause");
    }

    public void onStop(Activity app) {
        ChannelInterface.RECEIVED.add("component:onStop");
    }

    public void onDestroy(Activity app) {
        ChannelInterface.RECEIVED.add("component:onDestroy");
    }
}
