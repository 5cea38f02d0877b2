package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galrolin.merchantForAndroid.wechat.ui.activity.RecentMessageActivity;
import com.galrolin.merchantForAndroid.wechat.ui.activity.SessionActivity;
import com.galrolin.merchantForAndroid.wechat.ui.activity.SysMessageActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Backend;

/** Area I: push messages, system messages, chat. */
@RunWith(RobolectricTestRunner.class)
public class AreaIMessagesTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** CommonMethod.isFastDoubleClick keeps the last tap time in a static field while each test's clock restarts. */
    @Before
    public void forgetLastTap() throws Exception {
        java.lang.reflect.Field f = com.galrolin.merchantForAndroid.commons.CommonMethod.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    static String shopid() {
        return ((GlobalInfo) RuntimeEnvironment.getApplication()).getShop().getShopid();
    }

    static int badge(AppDriver app) {
        CharSequence t = ((android.widget.TextView) app.find("mtv_message")).getText();
        return t.length() == 0 ? 0 : Integer.parseInt(t.toString());
    }

    /**
     * Notices pushed to the shop raise the menu badge, show in the system messages, and a
     * shop-verification notice opens the verification state fetched from the backend.
     */
    @Test
    public void shopNoticesRaiseBadgeAndOpen() {
        AppDriver app = AppDriver.startLoggedIn();
        app.settle(1000);
        int before = badge(app);
        String title = "营业通知" + System.nanoTime() % 100000;
        Backend.publish("shops:" + shopid(), "{\"type\":\"notify\",\"title\":\"" + title + "\",\"info\":\"今晚22点系统维护\",\"url\":\"\"}");
        Backend.publish("shops:" + shopid(), "{\"type\":\"verify\",\"verify_type\":1,\"verify_status\":2}");
        app.settle(2000);
        assertEquals(app.screen(), before + 2, badge(app));

        app.click("ll_message");
        assertTrue(app.screen(), app.top() instanceof RecentMessageActivity);
        assertTrue(app.screen(), app.shows("系统消息"));
        app.click("系统消息");
        assertTrue(app.screen(), app.top() instanceof SysMessageActivity);
        assertTrue(app.screen(), app.shows(title) && app.shows("今晚22点系统维护") && app.shows("店铺认证") && app.shows("失败"));
        app.click("查看详情");
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Rove_First);
        app.back();
        app.back();
        app.back();
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
        // read: the notices no longer count (only unread chats may remain)
        assertTrue(app.screen(), badge(app) <= before);
    }

    /** A new-version notice on the system channel shows its version and opens its details page. */
    @Test
    public void versionNoticeOpensDetails() {
        AppDriver app = AppDriver.startLoggedIn();
        String version = "9." + System.nanoTime() % 1000 + ".0";
        Backend.publish("sys", "{\"type\":\"new\",\"version\":\"" + version + "\",\"date\":\"2026-12-20\","
                + "\"url\":\"http://www.merchant.example/release/" + version + "\"}");
        app.settle(1500);
        app.click("ll_message");
        assertTrue(app.screen(), app.shows("新版本上线"));
        app.click("系统消息");
        assertTrue(app.screen(), app.shows(version) && app.shows("2026-12-20"));
        app.click("查看详情");
        assertTrue(app.screen(), app.top() instanceof Activity_Online_Service);
        assertEquals("http://www.merchant.example/release/" + version, app.top().getIntent().getStringExtra("url"));
    }

    /**
     * A table sale's receipt printed on a network printer lists its line (quantity and amount as ordered);
     * the printer's notice names the sale's order, which opens the sale.
     */
    @Test
    public void printNoticeOpensTheSale() {
        AppDriver app = AppDriver.startLoggedIn();
        String printerid = AreaJPrintersTest.addNetPrinter(app, "收银打印机" + System.nanoTime() % 100000);
        app.click("linearLayout_cash_operation_cash");
        app.item("grideview_scenes", AreaBCashTest.position(app, "grideview_scenes", "2号桌"));
        app.click("button_actionbar_operation2");
        AreaBCashTest.addTempDish(app, "6.30", "2");
        app.click("tv_order_settle");
        app.type("et_amount", "20");
        app.click("tv_commit");
        app.click("ok");
        app.click("打印小票");
        app.item("listview_printer_list", 0);
        app.click("button_actionbar_operation2");
        app.settle(3000);
        String receipt = AreaJPrintersTest.jobs(printerid).get(0);
        assertTrue(receipt, receipt.contains("临时商品1 x2  12.60\n合计 12.60"));
        app.click("button_actionbar_back");
        app.click("首页");
        app.click("ll_message");
        app.click("系统消息");
        String orderid = null; // the sale's order: its record's source
        for (JsonElement e : new JsonParser().parse(Backend.stored("records")).getAsJsonArray())
            if (e.getAsJsonObject().get("total").getAsLong() == 1260) orderid = e.getAsJsonObject().get("sourceid").getAsString();
        assertTrue(app.screen(), app.top() instanceof SysMessageActivity && app.shows("订单编号： | " + orderid));
        app.click(orderid);
        assertTrue(app.screen(), app.top() instanceof Activity_Record_Statements_Detaile && app.shows("12.60"));
        // printed again from the notice, read there: the job's new status leaves no unread notice behind
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        int read = badge(app);
        app.click("ll_message");
        app.click("系统消息");
        app.click("再次打印");
        app.settle(2000);
        app.back();
        app.back();
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
        assertEquals(app.screen(), read, badge(app));
    }

    /** A forced off-shift pushed to the employee ends the session: the dialog names who did it, then login. */
    @Test
    public void forcedOffShiftReturnsToLogin() {
        AppDriver app = AppDriver.startLoggedIn();
        String employeeid = ((GlobalInfo) RuntimeEnvironment.getApplication()).getEmployeeid();
        Backend.publish("employees:" + employeeid, "{\"type\":\"force_offshift\",\"name\":\"值班经理\"}");
        app.settle(2000);
        assertTrue(app.screen(), app.top() instanceof DialogActivity && app.shows("您已被值班经理强制下班"));
        app.click("button_iosdialog_single");
        assertTrue(app.screen(), app.top() instanceof Activity_Login);
    }

    /** Tapping the notification (JPush) of a customer's chat message opens that chat. */
    @Test
    public void chatNotificationOpensChat() throws Exception {
        AppDriver app = AppDriver.startLoggedIn();
        String customer = "访客" + System.nanoTime() % 100000, question = "可以外卖吗" + customer;
        String msg = "{\"type\":\"chat\",\"ty\":\"text\",\"content\":\"" + question + "\",\"from\":\"users:" + customer
                + "\",\"to\":\"shops:" + shopid() + "\",\"name\":\"" + customer + "\",\"img\":\"\"}";
        Backend.publish("shops:" + shopid(), msg);
        app.settle(1500);
        JSONObject extra = new JSONObject().put("uid", "notice-" + customer).put("msg", msg)
                .put("channel", "shops:" + shopid()).put("timestamp", System.currentTimeMillis() * 1000000L);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(pkg).setPackage(pkg).putExtra("cn.jpush.android.EXTRA", extra.toString()));
        app.settle();
        assertTrue(app.screen(), app.top() instanceof SessionActivity);
        assertTrue(app.screen(), app.shows(question));
    }

    /** A customer's chat message shows in the message list; the reply is published on the shop channel. */
    @Test
    public void chatWithCustomer() {
        AppDriver app = AppDriver.startLoggedIn();
        String customer = "顾客" + System.nanoTime() % 100000, question = "今晚还有包间吗" + customer, answer = "有的，给您留一间" + customer;
        Backend.publish("shops:" + shopid(), "{\"type\":\"chat\",\"ty\":\"text\",\"content\":\"" + question + "\","
                + "\"from\":\"users:" + customer + "\",\"to\":\"shops:" + shopid() + "\",\"name\":\"" + customer + "\",\"img\":\"\"}");
        app.settle(2000);
        app.click("ll_message");
        assertTrue(app.screen(), app.shows(customer) && app.shows(question));
        app.click(customer);
        assertTrue(app.screen(), app.top() instanceof SessionActivity);
        assertTrue(app.screen(), app.shows(question));
        app.type("etContent", answer);
        app.click("btnSend");
        app.settle(1500);
        assertTrue(app.screen(), app.shows(answer));
        String sent = Backend.published("shops:" + shopid());
        assertTrue(sent, sent.contains(answer) && sent.contains("users:" + customer));
    }

    /** After a message arrives in the open chat, pulling down still brings the oldest stored message. */
    @Test
    public void pullDownAfterANewMessage() throws Exception {
        AppDriver app = AppDriver.startLoggedIn();
        String customer = "常客" + System.nanoTime() % 100000;
        for (int i = 1; i <= 21; i++) customerSays(customer, String.format("问题%02d", i));
        app.settle(2000);
        app.click("ll_message");
        app.click(customer);
        assertTrue(app.screen(), app.top() instanceof SessionActivity && !app.shows("问题01"));
        customerSays(customer, "问题22");
        app.settle(1500);
        assertTrue(app.screen(), app.shows("问题22"));
        ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) app.find("refreshLayout")).beginRefreshing();
        app.settle();
        ((android.support.v7.widget.RecyclerView) app.find("rvMsg")).scrollToPosition(0);
        app.settle();
        assertTrue(app.screen(), app.shows("问题01"));
    }

    /** A customer's text message to the shop, a millisecond after the last (the push stamps milliseconds). */
    static void customerSays(String customer, String text) throws InterruptedException {
        Thread.sleep(2);
        Backend.publish("shops:" + shopid(), "{\"type\":\"chat\",\"ty\":\"text\",\"content\":\"" + text + "\","
                + "\"from\":\"users:" + customer + "\",\"to\":\"shops:" + shopid() + "\",\"name\":\"" + customer + "\",\"img\":\"\"}");
    }
}
