/*
 * Builds the third-party components named in the third_components setting once, on the first
 * getInstance. Each SDK event is then forwarded to them in the listed order. Every forwarding
 * method wraps its call in a lambda and runs it over the list through each. Blank names and
 * classes that fail to load are skipped with a log, so one bad entry does not stop the rest.
 */
package com.welbelix.fusionsdk.util;

import android.app.Activity;

import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;
import com.welbelix.fusionsdk.inf.IThirdComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * 第三方组件：配置 third_components 中以逗号分隔的类名，各创建一次，事件依次转发
 */
public final class ThirdComponentsUtil {

    private static ThirdComponentsUtil instance;

    private final List<IThirdComponent> components = new ArrayList<IThirdComponent>();

    private ThirdComponentsUtil() {
        String names = FusionConfigParamsHelper.getInstance().getSDKParam("third_components");
        // Without the setting the list stays empty and every event does nothing.
        if (null == names) {
            return;
        }
        // For example "A, ,B" splits into three parts; the blank one is skipped, and A and B are
        // loaded after trimming.
        for (String name : names.split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            try {
                // A class that does not implement IThirdComponent fails the cast; that exception
                // is caught and logged like a missing class.
                components.add((IThirdComponent) Class.forName(name.trim()).newInstance());
            } catch (Exception e) {
                MkLog.e("第三方组件创建失败:" + name, e);
            }
        }
    }

    public static synchronized ThirdComponentsUtil getInstance() {
        if (null == instance) {
            instance = new ThirdComponentsUtil();
        }
        return instance;
    }

    private void each(Consumer<IThirdComponent> event) {
        // An exception from one component ends the loop, so components later in the list miss that
        // event.
        for (IThirdComponent component : components) {
            event.accept(component);
        }
    }

    public void onPayRequest(Activity app, FsOrderInfo orderInfo) {
        each(component -> component.onPayRequest(app, orderInfo));
    }

    public void onLoginRequest(Activity app) {
        each(component -> component.onLoginRequest(app));
    }

    public void submitGameRoleInfo(Activity app, GameRoleInfo roleInfo) {
        each(component -> component.submitGameRoleInfo(app, roleInfo));
    }

    public void onStart(Activity app) {
        each(component -> component.onStart(app));
    }

    public void onResume(Activity app) {
        each(component -> component.onResume(app));
    }

    public void onPause(Activity app) {
        each(component -> component.onPause(app));
    }

    public void onStop(Activity app) {
        each(component -> component.onStop(app));
    }

    public void onDestroy(Activity app) {
        each(component -> component.onDestroy(app));
    }
}
