/*
 * Holds a fixed table of SDK message texts, filled once when the class loads.
 */
package com.welbelix.fusionsdk.resource.a;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK文本，按key取值
 */
public final class FusionStrings {

    private static final Map<String, String> TEXTS = new HashMap<String, String>();

    static {
        TEXTS.put("fs_init_success", "初始化成功");
        TEXTS.put("fs_msg_logout_success", "账号登出成功");
        TEXTS.put("fs_msg_logout_failed", "账号登出失败");
        TEXTS.put("fs_msg_exit_success", "退出游戏成功");
        TEXTS.put("fs_msg_payment_failed", "支付失败");
    }

    /**
     * Returns null for any key not in the table; matching is exact and case-sensitive.
     */
    public static String getString(String key) {
        return TEXTS.get(key);
    }
}
