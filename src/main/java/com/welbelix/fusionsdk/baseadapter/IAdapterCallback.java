/*
 * Receives one code and message per adapter request; ChannelUIDRequestCallback sends 0 on success.
 */
package com.welbelix.fusionsdk.baseadapter;

/**
 * 适配器请求结果回调
 */
public interface IAdapterCallback {

    void callback(int code, String msg);
}
