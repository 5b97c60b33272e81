/*
 * Checks the adapter that GameTestBase binds to a GameActivity. It covers the configured identity,
 * how ChannelInterface's init codes become activity callbacks, splash-init reports that reach only
 * the callback held by UsLocalSaveHelper, and extension reports that arrive with their arguments
 * intact.
 */
package com.welbelix.fusionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalan.union.dl_base.channelapi.ChannelInterface;
import com.welbelix.fusionsdk.adapter.SDKdalanAdapter;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** Adapter and settings, init, splash init reports, extension reports. */
public class AdapterTest extends GameTestBase {

    @Test
    public void adapterIsTheConfiguredChannelsWithItsSettings() {
        assertTrue(adapter instanceof SDKdalanAdapter);
        assertSame(adapter, com.welbelix.fusionsdk.baseadapter.a.a());
        assertEquals("dalan", adapter.getSdkName());
        assertEquals(9001, adapter.getGameID());
        // FusionServer.start binds its HTTP listener to this same server_url, so every network
        // call in the other tests lands there.
        assertEquals("http://127.0.0.1:18731", adapter.getSdkParam("server_url"));
        assertTrue(adapter.isDebugMode());
        assertFalse(adapter.getAppName(activity).isEmpty());
    }

    @Test
    public void initReportsTheChannelsAnswerToTheActivity() {
        // The first init gets ChannelInterface's default code 0 and must report success with an
        // empty message. The second is forced to code 5 and must fail with type 2 and code 31001.
        adapter.initSDK(activity);
        ChannelInterface.setNextResult("init", 5, new JSONObject());
        adapter.initSDK(activity);
        assertEquals(List.of("onInitSuccess:", "onInitFailed:2,31001,初始化失败"), EVENTS);
    }

    @Test
    public void splashInitReportsGoToTheStoredCallbackOnly() {
        // With the stored callback cleared, the first splash report must be dropped, so EVENTS
        // holds only the two reports made after the activity is stored again.
        UsLocalSaveHelper.getInstance().setAdapterHelperCallback(null);
        adapter.adapterInitSuccessStartFsSplash();
        UsLocalSaveHelper.getInstance().setAdapterHelperCallback(activity);
        adapter.adapterInitSuccessStartFsSplash();
        adapter.adapterInitFailedStartFsSplash(31002, "闪屏失败");
        assertEquals(List.of("onInitSuccess:初始化成功", "onInitFailed:2,31002,闪屏失败"), EVENTS);
    }

    @Test
    public void extensionReportsReachTheActivity() {
        adapter.afterCallExtMethod("share", true, "wx", 2);
        adapter.afterExtendSDK(7, "done");
        assertEquals(List.of("onExtMethod:share,true,[wx, 2]", "onExtendSDK:7,done"), EVENTS);
    }
}
