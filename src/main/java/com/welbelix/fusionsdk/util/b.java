package com.welbelix.fusionsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;

/**
 * 快速登录：在Activity的SharedPreferences中保存已校验的帐号ID
 */
public final class b {

    private static final String PREFS = "fusion_quick_login";
    private static final String KEY_ACCOUNT_ID = "account_id";

    private static b instance;

    public static synchronized b a() {
        if (null == instance) {
            instance = new b();
        }
        return instance;
    }

    public static synchronized void b() {
        instance = null;
    }

    private static SharedPreferences prefs(Activity app) {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** initQuickLogin：保存已校验的帐号 */
    public void a(Activity app) {
        prefs(app).edit().putString(KEY_ACCOUNT_ID,
                UsLocalSaveHelper.getInstance().getAccountID()).apply();
    }

    /** 开始登录时忘记保存的帐号 */
    public void d(Activity app) {
        prefs(app).edit().remove(KEY_ACCOUNT_ID).apply();
    }
}
