/*
 * Provides three unrelated helpers: the app's label text, a JSON object from a map and a short
 * toast.
 */
package com.welbelix.fusionsdk.util;

import android.app.Activity;
import android.widget.Toast;

import java.util.Map;

import org.json.JSONObject;

/**
 * SDK工具方法
 */
public final class MkUtil {

    public static String getAppName(Activity app) {
        return app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
    }

    public static JSONObject getJsonObject4Map(Map map) {
        return new JSONObject(map);
    }

    public static void showTip(Activity app, String msg) {
        // Toasts are shown from the main thread, so call this from callbacks posted there.
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }
}
