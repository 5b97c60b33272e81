/*
 * Drives the SDK end to end inside a Robolectric test, with each callback starting the next step.
 * The activity registers itself as the SDK listener, builds the channel adapter and starts init.
 * Init success leads to login, login success leads to four role reports and one pay, and either
 * pay outcome leads to exit. The test starts FusionServer, creates the activity and pumps the main
 * looper until the activity is finishing or about five seconds pass. Every step only prints what
 * it receives, so the output shows how far the flow got.
 */
package com.welbelix.fusionsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.welbelix.fusionsdk.b.PayHelper;
import com.welbelix.fusionsdk.baseadapter.IAdapter;
import com.welbelix.fusionsdk.entity.FsPayParams;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.entity.UserInfo;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;
import com.welbelix.fusionsdk.inf.IAdapterHelperCallback;
import com.welbelix.fusionsdk.listener.FusionSDKListener;
import com.welbelix.fusionsdk.server.FusionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A game that embeds the SDK: init, login, role reports, one pay and exit, printing what it hears.
 * Run it with: mvn -B test -Dtest=ExampleGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * Implements both callback interfaces, so one object gets init results as well as login, pay
     * and exit results; the adapter field is shared by every step.
     */
    public static class GameActivity extends Activity implements IAdapterHelperCallback, FusionSDKListener {

        private IAdapter adapter;
        /**
         * Built in onLoginSuccess and reused for the pay call, so it stays null until a login
         * succeeds.
         */
        private GameRoleInfo role;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Stores this activity as the listener in the shared UsLocalSaveHelper before the
            // adapter exists, so it is already set when init begins.
            UsLocalSaveHelper.getInstance().setUsListener(this);
            // Returns the one shared adapter built from the sdk_name setting, or null when that
            // class cannot be created; the calls below assume it is not null.
            adapter = com.welbelix.fusionsdk.baseadapter.a.a();
            adapter.setAppActivity(this);
            adapter.onCreate(this, savedInstanceState);
            // Called last, after the adapter has the activity and its onCreate has run; the
            // outcome is reported through the IAdapterHelperCallback methods below.
            adapter.initSDK(this);
        }

        public void onInitSuccess(String msg) {
            System.out.println("game: init success");
            // Login starts only after init succeeds, with an empty extra string.
            adapter.login(this, "");
        }

        public void onInitFailed(int type, int errorCode, String errorMsg) {
            // No further step is started here, so the test loop then waits its full length.
            System.out.println("game: init failed " + errorCode + " " + errorMsg);
        }

        public void onExtMethod(String extMethodName, boolean result, Object... params) {
        }

        public void onExtendSDK(int extendType, String msg) {
        }

        public void onLoginSuccess(UserInfo userInfo, int type) {
            System.out.println("game: logged in as user " + userInfo.getUserId() + ", token " + userInfo.getToken());
            role = new GameRoleInfo();
            role.setRoleID("r1");
            role.setRoleName("勇者");
            role.setServerID(1);
            role.setServerName("一区");
            // Reports once for each dataType from 1 to 4. The level is 1 for the first three and 2
            // for dataType 4, so the last report shows a level gain. The same object is changed
            // between calls, so anyone holding the reference sees only the latest values.
            for (int dataType : new int[] {1, 2, 3, 4}) {
                role.setDataType(dataType);
                role.setRoleLevel(dataType == 4 ? 2 : 1);
                adapter.submitGameRoleInfo(this, role);
            }
            // One item priced 6; goodsDesc and exchangeGoldRate keep their defaults, null and 0.
            FsPayParams goods = new FsPayParams();
            goods.setGoodsId("gem_60");
            goods.setGoodsName("60钻石");
            goods.setGoodsCount(1);
            goods.setPayMoney(6);
            // The role from the reports above goes along with the pay request.
            PayHelper.pay(this, goods, role);
        }

        public void onLoginResult(int result) {
            System.out.println("game: login result " + result);
        }

        public void onLoginFailed(int result, int errorCode, String errorMsg) {
            System.out.println("game: login failed " + errorCode + " " + errorMsg);
        }

        public void onLogoutSuccess(String msg) {
            System.out.println("game: " + msg);
        }

        public void onLogoutFailed(int result, int errorCode, String errorMsg) {
            System.out.println("game: logout failed " + errorMsg);
        }

        public void onLogoutResult(int result, String msg) {
        }

        public void onPaySuccess(String msg) {
            System.out.println("game: paid");
            // Both pay outcomes call exit, so the test loop can end whether or not the payment
            // went through.
            adapter.exit(this);
        }

        public void onPayFailed(int type, int errorCode, String errorMsg) {
            System.out.println("game: pay failed " + errorCode + " " + errorMsg);
            adapter.exit(this);
        }

        public void onExitSuccess(String msg) {
            System.out.println("game: " + msg);
        }
    }

    @Test
    public void play() throws Exception {
        // Started before the activity is created, because creating it begins init at once.
        FusionServer.start();
        // setup() runs create, start and resume, so onCreate and initSDK run here.
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // At most 500 rounds of 10 ms, about 5 seconds, ending early once the activity is
        // finishing. The sleep lets request threads run, and idle() then runs the callbacks they
        // posted to the main looper.
        for (int i = 0; i < 500 && !game.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs anything posted during the last sleep before the result is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("game: " + (game.isFinishing() ? "finished" : "still running"));
    }
}
