/*
 * Wraps android.util.Log so every SDK message goes under the fixed tag FusionSDK, with an optional
 * throwable for the stack trace.
 */
package com.welbelix.fusionsdk.util;

import android.util.Log;

/**
 * SDK日志
 */
public final class MkLog {

    private static final String TAG = "FusionSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg, Throwable tr) {
        Log.d(TAG, msg, tr);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
