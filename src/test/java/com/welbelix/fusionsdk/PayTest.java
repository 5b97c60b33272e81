/*
 * Exercises payment. PayHelper creates an order on FusionServer and then buys through
 * ChannelInterface, while afterPayNotify and the channel-UID look-up ask the server to confirm
 * orders and accounts.
 */
package com.welbelix.fusionsdk;

import static org.junit.Assert.assertEquals;

import com.dalan.union.dl_base.channelapi.ChannelInterface;
import com.welbelix.fusionsdk.a.FusionRequestHelper;
import com.welbelix.fusionsdk.b.PayHelper;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.FsPayParams;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Pay, pay notify, channel UID look-up. */
public class PayTest extends GameTestBase {

    static FsPayParams goods(String goodsId) {
        FsPayParams goods = new FsPayParams();
        goods.setGoodsId(goodsId);
        goods.setGoodsName("60钻石");
        goods.setGoodsCount(1);
        goods.setPayMoney(6);
        return goods;
    }

    /** Pays once the 1200 ms window of any earlier pay is over, and returns what the game heard. */
    String pay(String goodsId) throws Exception {
        // 1300 ms clears the window with 100 ms to spare. EVENTS is cleared after the sleep, so
        // late events from the previous pay cannot appear in the result.
        Thread.sleep(1300);
        EVENTS.clear();
        PayHelper.pay(activity, goods(goodsId), role(3));
        return await("onPay");
    }

    @Test
    public void payCreatesAnOrderThenBuysFromTheChannel() throws Exception {
        // ChannelInterface's buy answers 1 by default, so the first pay fails with type 2 and code
        // 34002.
        assertEquals("onPayFailed:2,34002,支付失败", pay("gem_60"));
        // Sent inside the previous pay's window. The counts below, two of each, show it reached
        // neither the channel nor the component.
        PayHelper.pay(activity, goods("gem_60"), role(3));
        ChannelInterface.setNextResult("buy", 0, new JSONObject());
        assertEquals("onPaySuccess:", pay("gem_60"));
        // Bill numbers start with FS as FusionServer issues them, and RecordingComponent logs the
        // same number, so each count covers one line per order that reached the channel.
        assertEquals(2, ChannelInterface.RECEIVED.stream().filter(line -> line.startsWith("buy:FS")).count());
        assertEquals(2, ChannelInterface.RECEIVED.stream().filter(line -> line.startsWith("component:onPayRequest:FS")).count());

        // FusionServer's /pay/order refuses an empty goods id, and its message must reach both
        // onPayFailed (type 3, code 14002) and a toast.
        assertEquals("onPayFailed:3,14002,订单参数错误", pay(""));
        assertEquals("订单参数错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payNotifyIsCheckedByTheServer() throws Exception {
        login();
        FusionRequestHelper.getInstance().createOrder(activity, goods("gem_60"), role(3),
                (code, msg, ext) -> EVENTS.add("order:" + ext.get("orderId")));
        // substring(6) strips the "order:" prefix, leaving the FS id that the server stored; FS0
        // is never issued because numbering starts at FS10001.
        FsOrderInfo known = new FsOrderInfo(6, "60钻石", "", "gem_60", 1, await("order:").substring(6), "", "", 0, 0, "");
        FsOrderInfo unknown = new FsOrderInfo(6, "60钻石", "", "gem_60", 1, "FS0", "", "", 0, 0, "");
        adapter.afterPayNotify(activity, known, new JSONObject());
        adapter.afterPayNotify(activity, unknown, new JSONObject());
        adapter.afterPayNotify(activity, known, new JSONObject(), (code, msg) -> EVENTS.add("known:" + code + "," + msg));
        adapter.afterPayNotify(activity, unknown, new JSONObject(), (code, msg) -> EVENTS.add("unknown:" + code + "," + msg));
        // Besides the server's verdict, the known order's callback must carry the ¥ currency
        // symbol that FusionServer sent at login, and the unknown order gets code 6 with the
        // refusal text. Only one toast is expected across all four notifies.
        assertEquals("known:0,¥", await("known:"));
        assertEquals("unknown:6,订单不存在", await("unknown:"));
        awaitTrue(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelUidIsLookedUpByAccountId() throws Exception {
        login();
        // Login mapped this account id to channel uid dl_20001; account 999 never exists because
        // FusionServer numbers accounts from 100001.
        adapter.getChannelUID4FsAccountID(activity, adapter.getLoginAccount(), (code, msg) -> EVENTS.add("known:" + code + "," + msg));
        adapter.getChannelUID4FsAccountID(activity, "999", (code, msg) -> EVENTS.add("unknown:" + code + "," + msg));
        assertEquals("known:0,dl_20001", await("known:"));
        assertEquals("unknown:1,帐号不存在", await("unknown:"));
    }
}
