/*
 * Loads fusion_config.properties from the class path as UTF-8 once, on the first getInstance, and
 * returns its values by key.
 */
package com.welbelix.fusionsdk.helper;

import com.welbelix.fusionsdk.util.MkLog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * SDK配置，读取类路径中的 fusion_config.properties
 */
public final class FusionConfigParamsHelper {

    private static FusionConfigParamsHelper instance;

    private final Properties params = new Properties();

    /**
     * If the file is missing, getResourceAsStream gives null and the reader constructor throws.
     * The error is logged, and every key then reads as null.
     */
    private FusionConfigParamsHelper() {
        try (InputStream in = FusionConfigParamsHelper.class.getClassLoader()
                .getResourceAsStream("fusion_config.properties")) {
            params.load(new InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            MkLog.e("读取SDK配置失败", e);
        }
    }

    public static synchronized FusionConfigParamsHelper getInstance() {
        if (null == instance) {
            instance = new FusionConfigParamsHelper();
        }
        return instance;
    }

    public String getSDKName() {
        return getSDKParam("sdk_name");
    }

    public int getGameID() {
        // Throws NumberFormatException when game_id is missing or not a whole number, for example
        // "12a".
        return Integer.parseInt(getSDKParam("game_id"));
    }

    public String getSDKParam(String key) {
        return params.getProperty(key);
    }
}
