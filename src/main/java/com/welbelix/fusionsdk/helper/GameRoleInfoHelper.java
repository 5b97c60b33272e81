/*
 * Stores the reported role as the current role in UsLocalSaveHelper, keeping the reference and
 * replacing any earlier role.
 */
package com.welbelix.fusionsdk.helper;

import android.app.Activity;

import com.welbelix.fusionsdk.entity.GameRoleInfo;

/**
 * 记录游戏上报的角色信息
 */
public final class GameRoleInfoHelper {

    public static void saveGameRoleInfo(Activity app, GameRoleInfo roleInfo) {
        UsLocalSaveHelper.getInstance().setGameRoleInfo(roleInfo);
    }
}
