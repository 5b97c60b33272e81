/*
 * Creates the channel adapter lazily by reflection from the sdk_name setting and keeps one shared
 * instance.
 */
package com.welbelix.fusionsdk.baseadapter;

import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;
import com.welbelix.fusionsdk.util.MkLog;

/**
 * 按配置 sdk_name 创建渠道适配器 com.welbelix.fusionsdk.adapter.SDK{sdk_name}Adapter
 */
public final class a {

    private static IAdapter adapter;

    /**
     * @return 渠道适配器，无法创建时为null
     */
    public static synchronized IAdapter a() {
        // After a failed attempt the field stays null and the next call tries again; synchronized
        // stops two threads from each creating an adapter.
        if (null == adapter) {
            String name = "com.welbelix.fusionsdk.adapter.SDK"
                    + FusionConfigParamsHelper.getInstance().getSDKName() + "Adapter";
            try {
                // The named class needs a public no-argument constructor.
                adapter = (IAdapter) Class.forName(name).newInstance();
            } catch (Exception e) {
                MkLog.e("无法创建渠道适配器 " + name, e);
            }
        }
        return adapter;
    }
}
