/*
 * Drives shifts end to end. enter starts the app, logs in when the login screen shows, and goes on
 * shift with or without cash until the main menu is reached. Sales and employees are made directly
 * with the app's web request classes; their callbacks write into small arrays that the test reads
 * after settle has given the requests time to finish. Tests then open the caller's open shift from
 * the shift records to hand over, go off shift, collect takings or write a memo. A @Before hook
 * resets the static last-tap time so a new test's taps are not measured against an earlier test's
 * clock.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.web.WebUtil_Consume;
import com.galrolin.merchantForAndroid.web.WebUtil_Employees_Add;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_UserRegist;
import com.galrolin.merchantForAndroid.web.inter.Interface_Employees_Add;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_UserRegist;
import com.galrolin.merchantForAndroid.web.inter.Interface_Consume;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Area F: going on shift, shift records, hand-over / off-shift, collecting a shift's takings and its memo. */
@RunWith(RobolectricTestRunner.class)
public class AreaFShiftsTest {
    /** The seed shop's cash pay type (stubs/backend/seed.json). */
    static final String CASH = "5f0000000000000000000041";
    /** The seed shop's administrator role. */
    static final String ADMIN_ROLE = "5f0000000000000000000021";

    @BeforeClass
    public static void backend() {
        // Runs once for the class, so the shifts, sales and employees of each test stay in the
        // backend for the rest.
        AppDriver.startBackend();
    }

    /** CommonMethod.isFastDoubleClick keeps the last tap time in a static field while each test's clock restarts. */
    @Before
    public void forgetLastTap() throws Exception {
        // Reflection reaches the private static field; null is the target because the field is
        // static, and 0 puts the last tap at the start of the clock.
        java.lang.reflect.Field f = com.galrolin.merchantForAndroid.commons.CommonMethod.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    /**
     * Starts the app, logs in if asked (the login is remembered between starts) and, on the going-on-shift
     * screen, goes on shift without cash (cash null) or keeping that cash in the drawer.
     */
    static AppDriver enter(String cash) {
        AppDriver app = AppDriver.start();
        // The login is remembered between starts, so the login screen may or may not appear.
        if (app.top() instanceof Activity_Login) {
            app.type("lactv_welcome_loginname", AppDriver.MOBILE);
            app.type("lactv_welcome_loginpassword", AppDriver.PASSWORD);
            app.click("button_login");
        }
        // If the device goes straight to another screen, no shift step is taken and cash is
        // ignored.
        if (app.top() instanceof Activity_Shift_Onshift) {
            if (cash == null) {
                // Going on shift without cash asks for a confirmation, which ok accepts.
                app.click("btn_not_withcash");
                app.click("ok");
            } else {
                app.type("et_preserved_cash", cash);
                app.click("btn_withcash");
            }
        }
        // Every path must end on the main menu, or the caller's next tap would miss.
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
        return app;
    }

    /** Books a cash sale the way the quick cashier does (WebUtil_Consume, check "0"). */
    static void sell(AppDriver app, long cents) {
        // One payment line of the cash type for the whole amount in cents; 2500 is 25.00, which
        // the hand-over test later expects on hand.
        List<Map<String, Object>> pays = new ArrayList<>();
        Map<String, Object> pay = new HashMap<>();
        pay.put("pay_typeid", CASH);
        pay.put("payment", cents);
        pays.add(pay);
        // The callback runs later, so a one-element array carries its result out of the anonymous
        // class; if no callback has run by the check, it stays null and the assertion fails.
        final String[] result = new String[1];
        new WebUtil_Consume(app.top(), new Interface_Consume() {
            public void onConsumeSuccess(String data, String check) {
                result[0] = "ok";
            }

            public void onConsumeFailed(ResponseError error, String check) {
                result[0] = error.errorMessage;
            }
        }).onConsume("passer", null, cents, pays, "0", 0, null);
        // Gives the request time to reach its callback before the result is checked.
        app.settle(1000);
        assertEquals("ok", result[0]);
    }

    /** Main menu > shift records > filter "on work" > the open shift (the seed shop has one employee). */
    static void openOwnOpenShift(AppDriver app) {
        app.click("linearLayout_shifts_record");
        assertTrue(app.screen(), app.top() instanceof Activity_Shifts_Record_Manage);
        app.click("search_btn");
        // The filter option toggles on touch, hence the touch helper rather than a click.
        touch(app, "tv_on_work");
        app.click("iv_go_search");
        // Row 0 is taken because the seed shop has one employee, so the "on work" filter leaves
        // that employee's shift.
        app.item("listview_shifts_manage", 0);
        assertTrue(app.screen(), app.top() instanceof Activity_Shifts_Record_Detaile);
    }

    /** Touches a view (FontCheckTextView toggles on touch, not on click). */
    static void touch(AppDriver app, String id) {
        android.view.View v = app.find(id);
        // A down and an up at (1,1) in the view's coordinates, both stamped now and with no meta
        // keys, make one tap.
        long now = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        app.settle(200);
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void goingOnShiftWithCashNeedsAnAmount() {
        AppDriver app = AppDriver.start();
        if (app.top() instanceof Activity_Login) {
            app.type("lactv_welcome_loginname", AppDriver.MOBILE);
            app.type("lactv_welcome_loginpassword", AppDriver.PASSWORD);
            app.click("button_login");
        }
        // a lone decimal point, as when starting to type ".5", adds nothing to the total
        app.type("et_preserved_cash", ".");
        // The total is read with only "." typed and compared with the total for an empty field;
        // they must be equal, so "." adds nothing.
        String total = text(app, "tv_total_amount");
        app.type("et_preserved_cash", "");
        assertEquals(app.screen(), text(app, "tv_total_amount"), total);
        app.click("btn_withcash");
        // With no amount, going on shift with cash is refused and the screen stays.
        assertTrue(app.screen(), app.shows("shifts res cash null") && app.top() instanceof Activity_Shift_Onshift);
        app.click("ok");
        // The test then goes on shift without cash and confirms.
        app.click("btn_not_withcash");
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
    }

    @Test
    public void shiftRecordsFilterByStatus() {
        AppDriver app = enter(null);
        app.click("linearLayout_shifts_record");
        app.click("search_btn");
        assertTrue(app.screen(), app.top() instanceof Activity_Shifts_Search);
        touch(app, "tv_on_work");
        app.click("iv_go_search");
        assertTrue(app.screen(), app.top() instanceof Activity_Shifts_Record_Manage);
        ListView list = (ListView) app.find("listview_shifts_manage");
        assertTrue(app.screen(), list.getCount() > 0);
        // The filtered list has at least one shift, all marked as on work.
        assertTrue(app.screen(), app.shows("shifts on work") && !app.shows("shifts hand accounts not"));
    }

    @Test
    public void memoOfOwnShift() {
        AppDriver app = enter(null);
        openOwnOpenShift(app);
        // Tapping the memo field opens a separate memo screen instead of editing in place.
        app.click("ev_memo");
        assertTrue(app.screen(), app.top() instanceof Activity_Shift_Memo);
        app.type("ev_memo", "till short 2 yuan");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Shifts_Record_Detaile);
        // The saved memo is shown back in the detail's memo field.
        assertEquals("till short 2 yuan", text(app, "ev_memo"));
    }

    /** On a cash shift; ends off shift, so the device has no cashier on it afterwards. */
    @Test
    public void cashShiftHandOverOffShiftAndCollect() {
        // Goes on shift keeping 10 in the drawer, then sells 25.00 in cash.
        AppDriver app = enter("10");
        sell(app, 2500);
        openOwnOpenShift(app);
        // The own open shift shows the 店主 role and both the off-shift and hand-over actions.
        assertTrue(app.screen(), app.shows("店主") && app.shows("下班") && app.shows("交班"));
        app.click("textview_onshift");
        assertTrue(app.screen(), app.top() instanceof Activity_Shift_ToShift);
        double onHand = Double.parseDouble(text(app, "tv_cash"));
        // Cash on hand includes at least the 25.00 just sold.
        assertTrue(app.screen(), onHand >= 25);
        app.click("button_actionbar_operation2");
        // Saving the hand-over without an amount to keep is refused.
        assertTrue(app.screen(), app.shows("shifts res cash null"));
        app.click("ok");
        app.type("ev_preserved_cash", "30");
        // The shown cash drops by the 30 kept, to two decimals: with 35.00 on hand it shows 5.00.
        assertEquals(String.format("%.2f", onHand - 30), text(app, "tv_cash"));
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Shift_ToSubmit);
        assertEquals("30.00", text(app, "tv_preserved_cash"));
        app.click("button_actionbar_operation2");
        // Submitting without a successor's mobile is refused.
        assertTrue(app.screen(), app.shows("shift successer mobile null"));
        app.click("ok");
        app.type("ev_successer_mobile", AppDriver.MOBILE);
        app.type("ev_login_password", "wrong");
        app.click("button_actionbar_operation2");
        // A wrong password is refused with 密码错误.
        assertTrue(app.screen(), app.shows("密码错误"));
        app.click("ok");
        app.type("ev_login_password", AppDriver.PASSWORD);
        app.click("button_actionbar_operation2");
        // The hand-over gets a longer wait before the main menu is checked.
        app.settle(3500);
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
        // the successor's new shift starts with the 30.00 kept in the drawer
        openOwnOpenShift(app);
        assertEquals(app.screen(), "30.00", text(app, "textview_shifts_pre_cash"));
        app.click("textview_offshift");
        // Going off shift lists exactly one device.
        assertEquals(app.screen(), 1, ((ListView) app.find("listview_devices")).getCount());
        app.click("button_positive");
        app.settle(3500);
        // After going off shift, the shift shows 下班 and the collect action appears.
        assertTrue(app.screen(), app.shows("下班") && app.find("tv_collect").isShown());
        app.click("tv_collect");
        assertTrue(app.screen(), app.top() instanceof Activity_Shift_Collect);
        assertTrue(app.screen(), app.shows("现金"));
        app.type("ev_memo", "drawer ok");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Shifts_Record_Detaile);
        // Once collected, the memo is shown and the collect action is hidden.
        assertTrue(app.screen(), app.shows("drawer ok") && !app.find("tv_collect").isShown());
    }

    /** Registers a user and adds them to the seed shop as an employee, through the app's own requests. */
    static void newEmployee(AppDriver app, String mobile, String password, String nickname) throws Exception {
        // One slot per request: message code, registration, employee add.
        final String[] r = new String[3];
        new WebUtil_GetMsgCode(app.top(), new Interface_GetMsgCode() {
            public void onGetMsgCodeFailed(String error) {
                r[0] = error;
            }

            public void onGetMsgCodeSuccess() {
                r[0] = "ok";
            }
        }).getMsgCodeForAppKey(mobile, "regist");
        app.settle(1000);
        assertEquals("ok", r[0]);
        // Reads the code the backend issued for this mobile through reflection on a backend class
        // looked up by name, then registers with it.
        String code = (String) Class.forName("standin.backend.Backend").getMethod("smsCode", String.class).invoke(null, mobile);
        new WebUtil_UserRegist(app.top(), new Interface_UserRegist() {
            public void onUserRegistSuccess(UserInfo userInfo) {
                r[1] = "ok";
            }

            public void onUserRegistFailed(String errMsg) {
                r[1] = errMsg;
            }
        }).userRegist(mobile, password, nickname, code);
        app.settle(1000);
        assertEquals("ok", r[1]);
        TreeMap<String, Object> emp = new TreeMap<>();
        emp.put("mobile", mobile);
        emp.put("roleid", ADMIN_ROLE);
        emp.put("nickname", nickname);
        // The new employee gets the seed shop's administrator role, with status 1.
        emp.put("status", 1);
        new WebUtil_Employees_Add(app.top(), new Interface_Employees_Add() {
            public void onEmployees_AddSuccess(Employee e) {
                r[2] = "ok";
            }

            public void onEmployees_AddFailde(ResponseError error) {
                r[2] = error.errorMessage;
            }
        }).addEmployee(emp);
        app.settle(1000);
        assertEquals("ok", r[2]);
    }

    /** The owner hands the till over to a new cashier, logs in again on the same device and forces the cashier off. */
    @Test
    public void forceAnotherCashierOffShift() throws Exception {
        AppDriver app = enter(null);
        // Builds an 11-digit mobile from "139" and the last 8 digits of nanoTime, zero-padded: a
        // nanoTime ending in 00012345 gives 13900012345.
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        // substring(7) of the 11-character number keeps its last four digits, so the nickname
        // above would be cashier2345.
        String nickname = "cashier" + mobile.substring(7);
        newEmployee(app, mobile, "pw123456", nickname);
        openOwnOpenShift(app);
        app.click("textview_onshift");
        // The owner keeps 0 in the drawer and hands the till to the new cashier.
        app.type("ev_preserved_cash", "0");
        app.click("button_actionbar_operation2");
        app.type("ev_successer_mobile", mobile);
        app.type("ev_login_password", "pw123456");
        app.click("button_actionbar_operation2");
        app.settle(3500);
        // The main menu now shows the new cashier's nickname.
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu && app.shows(nickname));
        app.click("setinglabel_exit");
        assertTrue(app.screen(), app.top() instanceof Activity_Login);
        app.type("lactv_welcome_loginname", AppDriver.MOBILE);
        app.type("lactv_welcome_loginpassword", AppDriver.PASSWORD);
        app.click("button_login");
        // the device's till is held by the new cashier: the owner enters without cash
        assertTrue(app.screen(), app.shows("【" + nickname + "】正在本机收银"));
        // The owner accepts entering while the cashier holds the till, then confirms going on
        // without cash.
        app.click("button_iosdialog_positive");
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
        app.click("linearLayout_shifts_record");
        // Searching the shift records by nickname brings the cashier's shift to row 0.
        app.type("id_searchEditText", nickname);
        app.click("button_search");
        app.item("listview_shifts_manage", 0);
        assertTrue(app.screen(), app.top() instanceof Activity_Shifts_Record_Detaile && app.shows(nickname));
        assertTrue(app.screen(), app.shows("强制下班"));
        app.click("tv_force_off");
        // After the force, the shift shows 下班 and the force action is gone.
        assertTrue(app.screen(), app.shows("下班") && !app.shows("强制下班"));
    }
}
