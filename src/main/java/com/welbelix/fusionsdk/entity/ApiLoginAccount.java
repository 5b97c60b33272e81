/*
 * Wraps the channel's login account map, which verifyLogin copies and sends to the server
 * unchanged.
 */
package com.welbelix.fusionsdk.entity;

import java.util.Map;

/**
 * 渠道登录帐号信息，校验时原样发送给服务器
 */
public class ApiLoginAccount {

    private final Map accountInfo;

    public ApiLoginAccount(Map accountInfo) {
        this.accountInfo = accountInfo;
    }

    public Map getAccountInfo() {
        return accountInfo;
    }
}
