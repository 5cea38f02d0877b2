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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The approver's side of a manager authorisation: a cashier's request becomes a token shown as a QR
 * link; the manager scans it from the main menu, the matching Auth_* screen shows what is asked, and
 * the answer goes back on the token.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaZApproverTest {
    @BeforeClass public static void backend() { AppDriver.startBackend(); }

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
