/*
 * Drives login, switch login and logout through ChannelInterface and FusionServer. It checks that
 * the game hears a login only after the server has accepted it, and which outcome each channel
 * code produces.
 */
package com.welbelix.fusionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dalan.union.dl_base.channelapi.ChannelInterface;
import com.welbelix.fusionsdk.inf.IFusionDialogCallback;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

/** Login and switch login, logout. */
public class LoginTest extends GameTestBase {

    @Test
    public void loginIsVerifiedByTheServerBeforeTheGameHearsIt() throws Exception {
        adapter.login(activity, "");
        String success = await("onLoginSuccess:");
        Map ext = adapter.getUsLoginExts();
        // FusionServer puts user_id and access_token into the login ext, and the trailing 0 is the
        // type passed to onLoginSuccess.
        assertEquals("onLoginSuccess:" + ext.get("user_id") + "," + ext.get("access_token") + ",0", success);
        assertEquals(List.of(success, "onLoginResult:" + IFusionDialogCallback.LOGIN_SUCESS), EVENTS);
        assertEquals(ext.get("account_id"), adapter.getLoginAccount());
        assertEquals("dl_20001", adapter.getSDKApaterUid());

        EVENTS.clear();
        adapter.switchLogin(activity, "");
        await("onLoginResult:");
        // Switching logs in the same channel uid again, so the account id stays the same while
        // FusionServer issues a new random access_token.
        assertEquals(ext.get("account_id"), adapter.getLoginAccount());
        assertNotEquals(ext.get("access_token"), adapter.getUsLoginExts().get("access_token"));

        // An empty session_id makes FusionServer refuse verification, and its code 1 and message
        // must reach onLoginFailed unchanged.
        ChannelInterface.setNextResult("login", 0, new JSONObject(Map.of("uid", "dl_20001", "session_id", "")));
        adapter.login(activity, "");
        assertEquals("onLoginFailed:" + IFusionDialogCallback.LOGIN_FAIL + ",1,登录校验失败", await("onLoginFailed:"));

        EVENTS.clear();
        // A channel login code of 1 must fail with 32002 and a different message.
        ChannelInterface.setNextResult("login", 1, new JSONObject());
        adapter.login(activity, "");
        assertEquals("onLoginFailed:" + IFusionDialogCallback.LOGIN_FAIL + ",32002,登录失败", await("onLoginFailed:"));
    }

    @Test
    public void logoutReportsSuccessOnlyForCode22AndForTheChannelsOwnLogout() throws Exception {
        login();
        // The default code 22 must give success followed by a result with an empty message. Code 5
        // must give failure type 3. accountLogout calls the listener stored at login and must
        // report success the same way.
        adapter.logout(activity);
        ChannelInterface.setNextResult("logout", 5, new JSONObject());
        adapter.logout(activity);
        ChannelInterface.accountLogout();
        String success = "onLogoutSuccess:账号登出成功";
        String successResult = "onLogoutResult:" + IFusionDialogCallback.LOGOUT_SUCCESS + ",";
        assertEquals(List.of(success, successResult,
                "onLogoutFailed:" + IFusionDialogCallback.LOGOUT_FAIL + ",3,账号登出失败",
                "onLogoutResult:" + IFusionDialogCallback.LOGOUT_FAIL + ",",
                success, successResult), EVENTS);
    }
}
