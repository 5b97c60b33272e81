/*
 * Holds the user id and token, fixed once built, that UsLocalSaveHelper builds from the server's
 * login ext; onLoginSuccess receives it.
 */
package com.welbelix.fusionsdk.entity;

/**
 * 登录成功后回调给游戏的用户信息
 */
public class UserInfo {

    private final String userId;
    private final String token;

    public UserInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
