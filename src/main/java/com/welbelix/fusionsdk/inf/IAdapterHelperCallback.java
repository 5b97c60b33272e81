/*
 * Receives init and extension results; the example activity starts login from onInitSuccess.
 */
package com.welbelix.fusionsdk.inf;

/**
 * 初始化及扩展结果回调，由游戏的Activity实现
 */
public interface IAdapterHelperCallback {

    void onInitSuccess(String msg);

    void onInitFailed(int type, int errorCode, String errorMsg);

    void onExtMethod(String extMethodName, boolean result, Object... params);

    void onExtendSDK(int extendType, String msg);
}
