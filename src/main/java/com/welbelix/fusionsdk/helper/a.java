package com.welbelix.fusionsdk.helper;

import android.app.Activity;

import com.welbelix.fusionsdk.entity.GameRoleInfo;

/**
 * 记录游戏上报的角色信息
 */
public final class a {

    public static void a(Activity app, GameRoleInfo roleInfo) {
        UsLocalSaveHelper.getInstance().setGameRoleInfo(roleInfo);
    }
}
