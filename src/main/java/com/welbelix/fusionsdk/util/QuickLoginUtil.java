/*
 * Keeps one saved account ID in private SharedPreferences; initQuickLogin copies the current
 * verified ID in and clearQuickLogin removes it.
 */
package com.welbelix.fusionsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;

/**
 * 快速登录：在Activity的SharedPreferences中保存已校验的帐号ID
 */
public final class QuickLoginUtil {

    private static final String PREFS = "fusion_quick_login";
    private static final String KEY_ACCOUNT_ID = "account_id";

    private static QuickLoginUtil instance;

    /**
     * Created lazily; after releaseInstance the next call builds a new one, while the stored
     * preference stays as it was.
     */
    public static synchronized QuickLoginUtil getInstance() {
        if (null == instance) {
            instance = new QuickLoginUtil();
        }
        return instance;
    }

    public static synchronized void releaseInstance() {
        instance = null;
    }

    private static SharedPreferences prefs(Activity app) {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 保存已校验的帐号 */
    public void initQuickLogin(Activity app) {
        // apply writes in the background; if accountID is still null, storing null acts as
        // removing the key.
        prefs(app).edit().putString(KEY_ACCOUNT_ID,
                UsLocalSaveHelper.getInstance().getAccountID()).apply();
    }

    /** 开始登录时忘记保存的帐号 */
    public void clearQuickLogin(Activity app) {
        prefs(app).edit().remove(KEY_ACCOUNT_ID).apply();
    }
}
