/*
 * Turns a server request result into an IAdapterCallback call. Code 0 passes the ext channel_uid
 * as the message, and any other code passes the server code and msg unchanged.
 */
package com.welbelix.fusionsdk.baseadapter;

import com.welbelix.fusionsdk.inf.IFusionRequestCallback;

import java.util.Map;

/**
 * 渠道UID查询结果：成功回调0和渠道UID，失败回调服务器的错误码和信息
 */
final class ChannelUIDRequestCallback implements IFusionRequestCallback {

    private final IAdapterCallback callback;

    ChannelUIDRequestCallback(BaseAdapter adapter, IAdapterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFusionSDKRequestCallback(int code, String msg, Map ext) {
        if (0 == code) {
            // A missing channel_uid arrives as the text "null", not as null.
            callback.callback(0, String.valueOf(ext.get("channel_uid")));
        } else {
            callback.callback(code, msg);
        }
    }
}
