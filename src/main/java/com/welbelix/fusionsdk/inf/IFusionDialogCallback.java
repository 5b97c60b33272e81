/*
 * Defines four distinct codes, 1 to 4, for login and logout success and failure.
 */
package com.welbelix.fusionsdk.inf;

/**
 * 登录、登出结果类型
 */
public interface IFusionDialogCallback {

    int LOGIN_SUCESS = 1;
    int LOGIN_FAIL = 2;
    int LOGOUT_SUCCESS = 3;
    int LOGOUT_FAIL = 4;
}
