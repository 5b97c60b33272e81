/*
 * Shared fixture that runs each SDK test under Robolectric against a fresh GameActivity. The
 * activity serves as the adapter's helper callback, and an anonymous FusionSDKListener is
 * registered too; both append one formatted line per callback to the static EVENTS list, so tests
 * assert on exact strings in exact order. Before every test the server is started (once per class
 * loader), EVENTS and ChannelInterface.RECEIVED are emptied, and the adapter is rebound to the new
 * activity. Asynchronous results are awaited by polling EVENTS while draining the main looper.
 */
package com.welbelix.fusionsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalan.union.dl_base.channelapi.ChannelInterface;
import com.welbelix.fusionsdk.baseadapter.BaseAdapter;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.entity.UserInfo;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;
import com.welbelix.fusionsdk.inf.IAdapterHelperCallback;
import com.welbelix.fusionsdk.listener.FusionSDKListener;
import com.welbelix.fusionsdk.server.FusionServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the game: its Activity and listener write what they hear into EVENTS. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /**
     * Static, so it outlives a test and must be cleared in startGame. The line formats written
     * here are what every expected list compares against, so changing one breaks those lists.
     */
    static final List<String> EVENTS = new ArrayList<>();

    public static class GameActivity extends Activity implements IAdapterHelperCallback {
        public void onInitSuccess(String msg) {
            EVENTS.add("onInitSuccess:" + msg);
        }

        public void onInitFailed(int type, int errorCode, String errorMsg) {
            EVENTS.add("onInitFailed:" + type + "," + errorCode + "," + errorMsg);
        }

        public void onExtMethod(String name, boolean result, Object... params) {
            EVENTS.add("onExtMethod:" + name + "," + result + "," + Arrays.toString(params));
        }

        public void onExtendSDK(int extendType, String msg) {
            EVENTS.add("onExtendSDK:" + extendType + "," + msg);
        }
    }

    GameActivity activity;
    BaseAdapter adapter;

    @Before
    public void startGame() throws Exception {
        FusionServer.start();
        // Both logs are static, so the previous test's lines are wiped before anything in this
        // test can write to them.
        EVENTS.clear();
        ChannelInterface.RECEIVED.clear();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        adapter = (BaseAdapter) com.welbelix.fusionsdk.baseadapter.a.a();
        // Each test builds a new activity, so the adapter must be rebound to it; the exit test
        // rebinds it once more for a second activity.
        adapter.setAppActivity(activity);
        // Registered fresh each test. onLoginSuccess records user id, token and type, which
        // LoginTest rebuilds from getUsLoginExts to compare.
        UsLocalSaveHelper.getInstance().setUsListener(new FusionSDKListener() {
            public void onLoginSuccess(UserInfo userInfo, int type) {
                EVENTS.add("onLoginSuccess:" + userInfo.getUserId() + "," + userInfo.getToken() + "," + type);
            }

            public void onLoginResult(int result) {
                EVENTS.add("onLoginResult:" + result);
            }

            public void onLoginFailed(int result, int errorCode, String errorMsg) {
                EVENTS.add("onLoginFailed:" + result + "," + errorCode + "," + errorMsg);
            }

            public void onLogoutSuccess(String msg) {
                EVENTS.add("onLogoutSuccess:" + msg);
            }

            public void onLogoutFailed(int result, int errorCode, String errorMsg) {
                EVENTS.add("onLogoutFailed:" + result + "," + errorCode + "," + errorMsg);
            }

            public void onLogoutResult(int result, String msg) {
                EVENTS.add("onLogoutResult:" + result + "," + msg);
            }

            public void onPaySuccess(String msg) {
                EVENTS.add("onPaySuccess:" + msg);
            }

            public void onPayFailed(int type, int errorCode, String errorMsg) {
                EVENTS.add("onPayFailed:" + type + "," + errorCode + "," + errorMsg);
            }

            public void onExitSuccess(String msg) {
                EVENTS.add("onExitSuccess:" + msg);
            }
        });
    }

    /** Runs the main looper until an event with this prefix arrives, and returns the event. */
    static String await(String prefix) throws InterruptedException {
        awaitTrue(() -> EVENTS.stream().anyMatch(event -> event.startsWith(prefix)));
        // Returns the first matching event, not the newest, so callers clear EVENTS before waiting
        // for a second event of the same kind.
        return EVENTS.stream().filter(event -> event.startsWith(prefix)).findFirst().get();
    }

    static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        // Checks first, then sleeps 10 ms and drains the looper, for at most 500 rounds, about 5
        // seconds. After that the assertion fails and prints the whole EVENTS list.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Robolectric keeps tasks posted to the main looper queued until it is idled, so
            // callbacks delivered there only reach EVENTS through this call.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out; events: " + EVENTS, condition.getAsBoolean());
    }

    /**
     * Always role r1 at level 12 on server 3; only the data type varies, and RoleExitLifecycleTest
     * relies on it to choose how the report travels.
     */
    static GameRoleInfo role(int dataType) {
        GameRoleInfo role = new GameRoleInfo();
        role.setRoleID("r1");
        role.setRoleName("勇者");
        role.setRoleLevel(12);
        role.setServerID(3);
        role.setServerName("三区");
        role.setDataType(dataType);
        return role;
    }

    /** Logs in through the channel and the server; returns the login extras. */
    Map login() throws InterruptedException {
        // Waits for onLoginResult, which LoginTest shows arrives after onLoginSuccess. It then
        // clears EVENTS so the caller's assertions start from an empty log.
        adapter.login(activity, "");
        await("onLoginResult:");
        EVENTS.clear();
        return adapter.getUsLoginExts();
    }
}
