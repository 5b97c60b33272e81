/*
 * FusionRequestHelper calls it once per request; -1 marks a failed request.
 */
package com.welbelix.fusionsdk.inf;

import java.util.Map;

/**
 * 服务器请求回调，在主线程调用
 */
public interface IFusionRequestCallback {

    void onFusionSDKRequestCallback(int code, String msg, Map ext);
}
