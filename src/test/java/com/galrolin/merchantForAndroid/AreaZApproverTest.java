package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.OtherResultActivity;
import com.galrolin.merchantForAndroid.web.WebUtil_TokenAdd;
import com.galrolin.merchantForAndroid.web.inter.Interface_TokenAdd;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * The approver's side of a manager authorisation: a cashier's request becomes a token shown as a QR
 * link; the manager scans it from the main menu, the matching Auth_* screen shows what is asked, and
 * the answer goes back on the token. The cashier's requests come last (z_): the app started again on a cashier's
 * request puts the cashier at this device's till, so later owner logins are asked to enter as non-cashier.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AreaZApproverTest {
    @BeforeClass public static void backend() { AppDriver.startBackend(); }

    /** Each test is a fresh start of the app: no tap of an earlier test counts as the one just before. */
    @Before
    public void freshClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.galrolin.merchantForAndroid.commons.CommonMethod.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** The token a cashier's Activity_Auth asks for (same call), for a quick refund of one item. */
    private static String requestQuickRefundAuth(AppDriver app, String item) {
        GlobalInfo g = (GlobalInfo) app.top().getApplication();
        com.galrolin.merchantForAndroid.entity.Record record = new Gson().fromJson("{recordid:'',addtime:" + System.currentTimeMillis() / 1000
                + ",memo:'broken cup',refund:{total:1200,item_list:[{commodity_name:'" + item + "',type:0,num:200,total_price:1200}],"
                + "paylist:[{pay_typeid:'cash',pay_type_tag:1,payment:12}]}}", com.galrolin.merchantForAndroid.entity.Record.class);
        record.setEmployee(g.getEmployee());
        final String[] token = new String[1];
        new WebUtil_TokenAdd(app.top(), new Interface_TokenAdd() {
            @Override public void onTokenAddSuccess(String t) { token[0] = t; }
            @Override public void onTokenAddFaield(String message) { throw new AssertionError(message); }
        }).onTokenAdd(g.getShop().getShopid(), g.getEmployeeid(), "quick_refund-" + item, record, "300");
        app.settle(1500);
        assertTrue("no token", token[0] != null);
        return token[0];
    }

    private static void scan(AppDriver app, String text) {
        app.click("imagelabel_sys");
        assertTrue(app.screen(), app.top() instanceof CaptureActivity);
        ((CaptureActivity) app.top()).handleDecode(new Result(text, null, null, null), null);
        app.settle(1500);
    }

    private static String tokenState(String token) {
        for (JsonElement e : new JsonParser().parse(Backend_stored()).getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            if (token.equals(t.get("token").getAsString())) return t.get("state").getAsString();
        }
        return null;
    }

    private static String Backend_stored() { return standin.backend.Backend.stored("tokens"); }

    @Test
    public void managerApprovesQuickRefundByScanningTheCashiersCode() {
        AppDriver app = AppDriver.startLoggedIn();
        String token = requestQuickRefundAuth(app, "Cup" + System.nanoTime());
        scan(app, "http://www.shop-portal.example/down/v2?token=" + token);
        assertTrue(app.screen(), app.top() instanceof Activity_Auth_Refund_Quick);
        assertTrue(app.screen(), app.shows("-12.00") && app.shows("broken cup"));
        app.click("button_auth");
        app.click("ok");
        assertEquals("confirm", tokenState(token));
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
    }

    /**
     * The cashier's request is on the cashier's Activity_Auth: the app is started again, the owner logs in
     * instead (the cashier keeps the device's till) and holds the code up to the scanner of 扫一扫.
     */
    private static void ownerScansTheCashiersCode(AppDriver app) {
        app.step("launch");
        app.click("菜单");
        app.click("退出");
        app.type("lactv_welcome_loginname", AppDriver.MOBILE);
        app.type("lactv_welcome_loginpassword", AppDriver.PASSWORD);
        app.click("button_login");
        app.click("enter for notcashier");
        app.click("ok");
        app.click("扫一扫");
        app.step("picture qr:http://www.shop-portal.example/down/v2?token={token}");
    }

    /** The owner sees the discount the cashier asked for (7折 on 46.00) and agrees. */
    @Test
    public void z_ownerGrantsCashiersDiscountOnAuthArrears() {
        AppDriver app = AreaBCashTest.cashierDiscountsBelowMinimum();
        ownerScansTheCashiersCode(app);
        assertTrue(app.screen(), app.top() instanceof Activity_Auth_Arrears && app.shows("46.00") && app.shows("13.80") && app.shows("32.20"));
        String token = app.top().getIntent().getStringExtra("token");
        app.click("tv_authorization");
        app.click("ok");
        assertEquals("confirm", tokenState(token));
    }

    /** The owner sees the table order the cashier asked to reverse and refuses. */
    @Test
    public void z_ownerRefusesCashiersReverseOnAuthRefundOrReverse() {
        AppDriver app = AppDriver.startLoggedIn(AppDriver.CASHIER, AppDriver.CASHIER_PASSWORD);
        app.click("linearLayout_cash_operation_cash");
        app.click("3号桌");
        app.click("button_actionbar_operation2");
        AreaBCashTest.addTempDish(app, "19", "2");
        app.click("tv_order_settle");
        app.type("et_amount", "38");
        app.click("tv_commit");
        app.click("ok");
        app.click("activity_cash_success_layout_orderDetail");
        app.click("chargeback anti");
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Activity_Auth);
        ownerScansTheCashiersCode(app);
        assertTrue(app.screen(), app.top() instanceof Activity_Auth_RefundOrReverse && app.shows("3号桌") && app.shows("38.00"));
        String token = app.top().getIntent().getStringExtra("token");
        app.click("tv_notAuthorization");
        assertEquals("cancel", tokenState(token));
    }

    /** The shop's web page asks for a QR login (a "login" token); the manager scans it and confirms on Activity_Makesure_Login. */
    @Test
    public void webLoginIsConfirmedByScanning() {
        AppDriver app = AppDriver.startLoggedIn();
        final String[] token = new String[1];
        java.util.TreeMap<String, Object> map = new java.util.TreeMap<>();
        map.put("extras", "{\"type\":\"login\"}");
        map.put("timeout", "300");
        new com.galrolin.merchantForAndroid.shengyunTool.RequestUtils(app.top()).sendRequestForAppUser(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
                "http://api.merchant.example:18080", "/utils/token/add", map, 0, new com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback() {
                    @Override public void onSuccess(com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack b) {
                        token[0] = new JsonParser().parse(b.data).getAsJsonObject().get("token").getAsString();
                    }
                    @Override public void onFailure(com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError e) { throw new AssertionError(e.errorMessage); }
                });
        app.settle(1000);
        scan(app, "http://www.shop-portal.example/login?token=" + token[0]);
        assertTrue(app.screen(), app.top() instanceof Activity_Makesure_Login);
        app.click("login_qrcode");
        assertEquals("confirm", tokenState(token[0]));
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
    }

    @Test
    public void refusalIsSentBackAndOtherCodesAreNotAuthorisations() {
        AppDriver app = AppDriver.startLoggedIn();
        String token = requestQuickRefundAuth(app, "Plate" + System.nanoTime());
        scan(app, "http://www.shop-portal.example/down/v2?token=" + token);
        app.click("button_not_auth");
        assertEquals("cancel", tokenState(token));

        scan(app, "http://www.shop-portal.example/down/v2?token=nosuchtoken");
        assertTrue(app.screen(), app.top() instanceof CaptureActivity);
        app.back();
        scan(app, "6901234567892");
        assertTrue(app.screen(), app.top() instanceof OtherResultActivity && app.shows("6901234567892"));
    }
}
