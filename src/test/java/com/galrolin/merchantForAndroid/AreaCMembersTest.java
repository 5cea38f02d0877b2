/*
 * Drives the merchant app under Robolectric through its member flows: opening a card, search and
 * detail, edits, points, phone binding, refused input, point rate, arrears, lunar birthday, the
 * tab home and recharge. Each test starts a logged-in app through AppDriver against a backend that
 * is started once per class, then taps views by id name or by shown text. addMember returns on the
 * main menu, so openMember can follow it directly. The backend's data persists across tests, so
 * names and mobiles get time-based suffixes. Tests that change shop settings set them back: the
 * point rate is restored, and the cash default is flipped a second time.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area C: members (open card, list/search, detail, edit, phone, points). */
@RunWith(RobolectricTestRunner.class)
public class AreaCMembersTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Robolectric restarts the clock for each test while CommonMethod keeps its last click time,
     * so a later test's first taps would count as double clicks.
     */
    @Before
    public void freshClickClock() throws ReflectiveOperationException {
        java.lang.reflect.Field f = com.galrolin.merchantForAndroid.commons.CommonMethod.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        // The target is null because the field is static; setLong also requires the field to be a
        // long.
        f.setLong(null, 0L);
    }

    /** Position of the row of an adapter view that shows a text. */
    static int rowOf(AppDriver app, String list, String text) {
        // Each row is built through the adapter's getView instead of being read from the visible
        // children, so rows scrolled off screen are also checked; the first matching position
        // wins.
        android.widget.AdapterView<?> v = (android.widget.AdapterView<?>) app.find(list);
        for (int i = 0; i < v.getAdapter().getCount(); i++)
            if (hasText(v.getAdapter().getView(i, null, v), text)) return i;
        throw new AssertionError("no row " + text + " in " + list + ": " + app.screen());
    }

    /**
     * Depth-first over the view tree, matching a TextView's whole text exactly, not as a
     * substring.
     */
    private static boolean hasText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static String unique(String prefix) {
        // The suffix has at most five digits, so a two-character prefix such as "开卡" gives at most
        // seven characters, within the 1-10 nickname limit the add screen enforces. For example, a
        // nanoTime ending in 12345678 gives "开卡45678".
        return prefix + Long.toString(System.nanoTime() % 100000);
    }

    static String mobile() {
        // For a non-negative nanoTime, the added value lies between 10000000 and 99999998, so it
        // has eight digits and the result is an 11-digit number starting with 139.
        return "139" + Long.toString(10000000L + System.nanoTime() % 89999999L);
    }

    /** Opens a card from the main menu; returns on the main menu. */
    static void addMember(AppDriver app, String name, String mobile) {
        app.click("linearLayout_member_manage_add");
        app.type("et_username", name);
        if (mobile != null) app.type("et_usermobile", mobile);
        // Save, then confirm the dialog; the wait below lets the asynchronous save finish so that
        // a following search finds the member.
        app.click("button_actionbar_operation2");
        app.click("ok");
        app.settle(3500);
    }

    /** Member management, searched by name, first row opened. */
    static void openMember(AppDriver app, String name) {
        app.click("linearLayout_member_manage");
        app.type("et_search", name);
        app.click("btn_search");
        // Opens row 0, relying on the unique name to narrow the search to this member.
        app.item("asset_grid", 0);
    }

    @Test
    public void openCardFromMenuThenFindInMemberList() throws Exception {
        AppDriver app = AppDriver.startLoggedIn();
        String name = unique("开卡"), mobile = mobile();
        // a head photo by camera: it is uploaded over the mutual-TLS API before the member is saved
        app.click("linearLayout_member_manage_add");
        app.click("relativeLayout_headclick");
        app.click(app.top().getString(R.string.photograph));
        // Hands the driver the picture built from a blank 30-by-40 bit matrix before the shutter
        // is pressed.
        app.step("picture " + AreaKMiscTest.picture(new com.google.zxing.common.BitMatrix(30, 40)));
        app.click("imageview_camera_shutter");
        app.click("linearlayout_camera_operations_useit");
        app.click("imageview_cropimage_operations_preview");
        app.click("imageview_cropimage_preview_useit");
        app.type("et_username", name);
        app.type("et_usermobile", mobile);
        app.click("button_actionbar_operation2");
        app.click("ok");
        app.settle(3500);
        String headimg = "";
        // Reads the backend's stored members as a JSON array; the last entry with this nickname
        // wins, and headimg stays empty if there is none, so the assertion fails in that case too.
        for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(standin.backend.Backend.stored("members")).getAsJsonArray())
            if (name.equals(e.getAsJsonObject().get("nickname").getAsString())) headimg = e.getAsJsonObject().get("headimg").getAsString();
        assertTrue(headimg, !headimg.isEmpty());
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
        openMember(app, name);
        assertTrue(app.screen(), app.top() instanceof Activity_Member_Detaile && app.shows(name) && app.shows(mobile));
        // The detail screen lists a log line for the creation, with the name in quotes.
        assertTrue(app.screen(), app.shows("新增会员\"" + name + "\""));
    }

    @Test
    public void editFreezeAndDeleteMember() {
        AppDriver app = AppDriver.startLoggedIn();
        String name = unique("编辑"), renamed = unique("改名");
        addMember(app, name, null);
        openMember(app, name);
        app.click("button_actionbar_operation2");
        app.type("et_username", renamed);
        app.click("button_actionbar_operation2");
        app.click("ok");
        app.settle(3500);
        assertTrue(app.screen(), app.top() instanceof Activity_Member_Detaile && app.shows(renamed));
        assertTrue(app.screen(), app.shows("昵称：" + name + " → " + renamed));
        app.click("button_actionbar_operation2");
        app.click("tv_fro");
        app.click("ok");
        app.settle(3500);
        assertTrue(app.screen(), app.shows("冻结会员\"" + renamed + "\""));
        app.click("button_actionbar_operation2");
        // Once the member is frozen, the same menu offers unfreezing instead.
        assertTrue(app.screen(), app.shows("解冻会员"));
        app.click("tv_member_del");
        app.click("ok");
        // Deleting returns to the member list, where searching for the new name must find no rows.
        assertTrue(app.screen(), app.top() instanceof Activity_Found_Member_List);
        app.type("et_search", renamed);
        app.click("btn_search");
        assertEquals(app.screen(), 0, ((android.widget.AdapterView<?>) app.find("asset_grid")).getAdapter().getCount());
        // a consume range whose lower bound is only a decimal point: the search still goes back to the list
        app.click("ll_grzl");
        app.type("editview_search_star_consume", ".");
        app.type("editview_search_end_consume", "5");
        app.click("button_search_search");
        assertTrue(app.screen(), app.top() instanceof Activity_Found_Member_List);
    }

    @Test
    public void bindPhoneAndAdjustPoints() {
        AppDriver app = AppDriver.startLoggedIn();
        String name = unique("积分"), mobile = mobile();
        addMember(app, name, null);
        openMember(app, name);
        app.click("relativelayout_member_point");
        app.type("edittview_member_integra", "1200");
        app.type("edittext_member_dis_integra", "奖励");
        app.click("button_actionbar_operation2");
        app.settle(3500);
        // The change log records the old and new points, 0 → 1200, along with the remark.
        assertTrue(app.screen(), app.top() instanceof Activity_Member_Detaile && app.shows("积分: 0 → 1200") && app.shows("修改积分备注: 奖励"));
        // the points pay 0.12 of a quick sale (the seed shop's point_to_cash: 100 points a cent)
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.click("linearLayout_cash_operation_quick");
        app.type("et_cashAmount", "10");
        app.click("linearLayout_toMembers");
        // The member is picked by name, since the row order of the member list is not fixed.
        app.item("listView", rowOf(app, "listView", name));
        app.click("linearLayout_points");
        app.type("et_points", "1200");
        app.click("button_actionbar_operation2");
        // 1200 points are worth 0.12, so 10 − 0.12 = 9.88 is left to pay.
        app.type("et_amount", "9.88");
        app.click("tv_commit");
        app.click("ok");
        app.click("activity_cash_success_layout_orderDetail");
        // The order detail separates its parts with U+2000 spaces; all 1200 points were used, so 0
        // remain.
        assertTrue(app.screen(), app.shows("积分使用\u20001200抵\u20000.12，余\u20000"));
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        openMember(app, name);
        app.click("textview_member_mobile");
        app.type("et_phoneNumber", mobile);
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Member_Detaile && app.shows(mobile));
    }

    @Test
    public void refusedMemberInput() {
        AppDriver app = AppDriver.startLoggedIn();
        // no nickname: the add screen refuses before sending
        app.click("linearLayout_member_manage_add");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("昵称限制1-10个字"));
        app.click("ok");
        // Leaves the add screen, so the next addMember starts from the main menu.
        app.back();
        // a mobile that belongs to another member: the backend refuses the binding
        String taken = mobile(), name = unique("重号");
        // The first member takes the mobile, so binding the same number to the second member
        // conflicts.
        addMember(app, unique("已有"), taken);
        addMember(app, name, null);
        openMember(app, name);
        app.click("textview_member_mobile");
        app.type("et_phoneNumber", taken);
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_BindPhoneNumber && app.shows("此手机号属于另一位会员"));
        app.click("ok");
        // points without a remark are not sent
        app.back();
        app.click("relativelayout_member_point");
        app.type("edittview_member_integra", "5");
        app.click("button_actionbar_operation2");
        // Without a remark the screen stays open and shows the prompt instead of saving.
        assertTrue(app.screen(), app.top() instanceof Activity_Member_Integral && app.shows("edit remark"));
    }

    @Test
    public void memberSettingsSaveConsumeToPointRate() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_shop_set");
        app.click("iv_all");
        app.type("et_cashToPoint", "2.5");
        app.click("button_actionbar_operation2");
        app.click("ok");
        // Leaving and reopening the settings checks that 2.5 was actually saved, not just typed.
        app.back();
        app.click("iv_all");
        assertTrue(app.screen(), app.shows("2.5"));
        // back to the seed's rate, which other jobs' points rest on
        app.type("et_cashToPoint", "1");
        app.click("button_actionbar_operation2");
        app.click("ok");
    }

    @Test
    public void settleArrears() {
        AppDriver app = AppDriver.startLoggedIn();
        String name = unique("欠款");
        app.click("linearLayout_member_manage_add");
        app.type("et_username", name);
        // Arrears must be allowed on the card before a sale can be put on the member's account.
        app.click("switchbutton_allowArrears");
        app.click("button_actionbar_operation2");
        app.click("ok");
        app.settle(3500);
        // a quick cash sale of 30 put on the member's account
        app.click("linearLayout_cash_operation_quick");
        app.type("et_cashAmount", "30");
        app.click("linearLayout_toMembers");
        app.item("listView", rowOf(app, "listView", name));
        app.click("linearLayout_payTypes");
        app.click("arrear");
        app.click("现金");
        app.click("ok");
        app.type("et_amount", "30");
        app.click("tv_commit");
        app.click("ok");
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        openMember(app, name);
        // The detail shows the debt as 30.0, while the clearing screens show it as 30.00.
        assertTrue(app.screen(), app.shows("30.0"));
        app.click("linearLayout_arrears_amount");
        app.click("ll_select_all");
        app.click("ll_commit");
        assertTrue(app.screen(), app.top() instanceof Activity_Arrears_Clear && app.shows("30.00"));
        app.type("et_amount", "30");
        app.click("btn_clear_arrears");
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Activity_Arrears_Clear_Success && app.shows("30.00"));
        app.click("button_close");
        // After clearing, the detail no longer shows the 30.0 debt.
        assertTrue(app.screen(), app.top() instanceof Activity_Member_Detaile && !app.shows("30.0"));
    }

    /** A lunar birthday without a year (二月初一, a tap on the month wheel's row two below the middle), picked again and confirmed unchanged, is sent as month 2. */
    @Test
    public void lunarBirthdayMonthKeptWhenPickedAgain() {
        AppDriver app = AppDriver.startLoggedIn();
        String name = unique("农历");
        app.click("linearLayout_member_manage_add");
        app.type("et_username", name);
        app.click("linearLayout_lunarBir");
        android.view.View wheel = app.find("picker_month"), root = wheel.getRootView();
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        // The tap lands at the horizontal centre, 2/5 of the height below the middle. If the wheel
        // shows five rows, each row is height/5 tall, so for a height of 500 the tap falls at 250
        // + 200 = 450, the centre of the fifth row.
        float x = at[0] + wheel.getWidth() / 2f, y = at[1] + wheel.getHeight() / 2f + 2 * wheel.getHeight() / 5f;
        long t = android.os.SystemClock.uptimeMillis();
        // A DOWN and an UP with the same time and position form a tap. They are dispatched at the
        // root view because the coordinates are window coordinates.
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, action, x, y, 0);
            root.dispatchTouchEvent(e);
            // Returns the event to the MotionEvent pool once it has been dispatched.
            e.recycle();
        }
        app.settle();
        assertTrue(app.screen(), app.shows("二月初一"));
        app.click("button_datapicker_positive");
        app.click("linearLayout_lunarBir");
        // Reopening the picker and confirming without a change must not reset the month.
        app.click("button_datapicker_positive");
        assertTrue(app.screen(), app.shows("二月初一"));
        app.click("button_actionbar_operation2");
        app.click("ok");
        app.settle(3500);
        String birthday = null;
        for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(standin.backend.Backend.stored("members")).getAsJsonArray())
            if (name.equals(e.getAsJsonObject().get("nickname").getAsString())) birthday = e.getAsJsonObject().get("birthday").toString();
        // year 0 means no year was given; the trailing comma keeps a month such as 20 from
        // matching "month":2.
        assertTrue(String.valueOf(birthday), birthday != null && birthday.contains("\"year\":0") && birthday.contains("\"month\":2,"));
    }

    /** The tab home opens on the logged-in cashier's open-card tab, titled with the shop's name. */
    @Test
    public void tabHomeOpensCashierOpenCardTab() {
        AppDriver app = AppDriver.startLoggedIn();
        // The tab home is launched directly with an explicit intent rather than reached through a
        // menu.
        app.launch(MyFragmentActivity.class, new android.content.Intent(app.top(), MyFragmentActivity.class));
        assertTrue(app.screen(), app.shows("示例小店") && app.find("button_OpenCard_NEW").isShown());
    }

    /** Left with back, the tab home no longer listens for the screen going off. */
    @Test
    public void tabHomeLeftStopsScreenReceiver() {
        AppDriver app = AppDriver.startLoggedIn();
        app.launch(MyFragmentActivity.class, new android.content.Intent(app.top(), MyFragmentActivity.class));
        app.back();
        // Robolectric's shadow of the application lists the receivers registered for
        // ACTION_SCREEN_OFF; after back, none may be a ScreenBroadcastReceiverFragment.
        assertTrue(org.robolectric.Shadows.shadowOf(app.top().getApplication()).getReceiversForIntent(new android.content.Intent(android.content.Intent.ACTION_SCREEN_OFF)).stream().noneMatch(r -> r instanceof ScreenBroadcastReceiverFragment));
    }

    /** Shop settings > pay types > cash: its default switch flipped and saved; back on the main menu. */
    static void flipCashDefault(AppDriver app) {
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.click("linearLayout_shop_set");
        app.click("linearLayout_payType_set");
        // Row 0 of the shop's own pay types is the cash entry whose default switch is flipped.
        app.item("listview_payment_method_own", 0);
        app.click("switchbutton_paytype_default_xianjin");
        app.click("button_actionbar_operation2");
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
    }

    /** With no default pay type in the shop, a package chosen to recharge a card shows its amount and no pay type. */
    @Test
    public void rechargeWithoutDefaultPayType() {
        AppDriver app = AppDriver.startLoggedIn();
        String pkg = unique("无默认"), name = unique("无默认");
        AreaCCardsTest.addBalancePackage(app, pkg, "100", "120");
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        AreaCCardsTest.sellCard(app, name, pkg);
        // The switch is toggled, so a second call restores it; the finally block makes that happen
        // even when the assertion fails.
        flipCashDefault(app);
        try {
            openMember(app, name);
            app.click("tv_recharge");
            app.click("linearlayout_choosePackage");
            app.click(pkg);
            // The package amount is filled in, while the pay type name stays empty.
            assertTrue(app.screen(), app.top() instanceof Activity_PackageAndRecharge && app.shows("100.00") && AreaBCashTest.text(app, "tv_payTypeName").isEmpty());
        } finally {
            flipCashDefault(app);
        }
    }
}
