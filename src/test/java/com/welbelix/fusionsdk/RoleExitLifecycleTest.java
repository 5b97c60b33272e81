/*
 * Checks role reports, exit and lifecycle forwarding against the order of lines in
 * ChannelInterface.RECEIVED and EVENTS. Each role data type maps to a different channel action,
 * exit finishes the activity only for some channel answers, and lifecycle events that have a
 * RecordingComponent hook reach the component before the channel.
 */
package com.welbelix.fusionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalan.union.dl_base.channelapi.ChannelInterface;
import com.welbelix.fusionsdk.baseadapter.IAdapter;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Role report, exit, lifecycle. */
public class RoleExitLifecycleTest extends GameTestBase {

    @Test
    public void roleReportsReachTheChannelByDataType() throws Exception {
        Map ext = login();
        // Cleared after login so the list holds only what the four role reports cause.
        ChannelInterface.RECEIVED.clear();
        GameRoleInfo last = role(4);
        for (GameRoleInfo role : List.of(role(1), role(2), role(3), last)) {
            adapter.submitGameRoleInfo(activity, role);
        }
        assertSame(last, UsLocalSaveHelper.getInstance().getGameRoleInfo());
        // Type 1 sends the login response with uid and token, and type 2 uploads action 2. Types 3
        // and 4 first call the component, then upload actions 1 and 3 respectively.
        assertEquals(List.of(
                "onLoginRsp:{\"code\":0,\"loginInfo\":{\"uid\":\"" + ext.get("user_id") + "\",\"token\":\""
                        + ext.get("access_token") + "\"}}",
                "uploadUserData:2",
                "component:submitGameRoleInfo:3", "uploadUserData:1",
                "component:submitGameRoleInfo:4", "uploadUserData:3"), ChannelInterface.RECEIVED);
    }

    @Test
    public void exitFinishesTheGameOnlyFor25WithContentOtherThan33And26() {
        assertTrue(adapter.isShowExitDialog());
        // Code 25 with content 33, and code 27, must both leave the game running and report
        // nothing.
        ChannelInterface.setNextResult("exit", 25, new JSONObject(Map.of("content", 33)));
        adapter.exit(activity);
        ChannelInterface.setNextResult("exit", 27, new JSONObject());
        adapter.exit(activity);
        assertFalse(activity.isFinishing());
        assertEquals(List.of(), EVENTS);

        // Code 25 with content 1 finishes the game. The second exit gets ChannelInterface's
        // default code 26 and must also finish and report success.
        ChannelInterface.setNextResult("exit", 25, new JSONObject(Map.of("content", 1)));
        adapter.exit(activity);
        assertTrue(activity.isFinishing());
        GameActivity second = Robolectric.buildActivity(GameActivity.class).setup().get();
        adapter.setAppActivity(second);
        adapter.exit(second);
        assertTrue(second.isFinishing());
        assertEquals(List.of("onExitSuccess:退出游戏成功", "onExitSuccess:退出游戏成功"), EVENTS);
    }

    @Test
    public void lifecycleEventsReachThirdComponentsThenTheChannel() {
        IAdapter game = com.welbelix.fusionsdk.baseadapter.a.a();
        Intent intent = new Intent();
        // onCreate, onRestart, onNewIntent and onActivityResult have no component hook, so only
        // their channel line is expected.
        game.onCreate(activity, null);
        game.onStart(activity);
        game.onRestart(activity);
        game.onResume(activity);
        game.onPause(activity);
        game.onStop(activity);
        game.onDestroy(activity);
        game.onNewIntent(intent);
        game.onActivityResult(activity, 1, 0, intent);
        assertEquals(List.of("onCreate", "component:onStart", "onStart", "onRestart", "component:onResume", "onResume",
                "component:onPause", "onPause", "component:onStop", "onStop", "component:onDestroy", "onDestroy",
                "onNewIntent", "onActivityResult"), ChannelInterface.RECEIVED);
    }
}
