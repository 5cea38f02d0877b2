package com.galrolin.merchantForAndroid;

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
        f.setLong(null, 0L);
    }

    /** Taps the row holding a text, for rows whose click listener sits on a parent of the text. */
    static void tapRow(AppDriver app, String text) {
        android.view.View v = app.find(text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        v.performClick();
        app.settle();
    }

    /** Position of the row of an adapter view that shows a text. */
    static int rowOf(AppDriver app, String list, String text) {
        android.widget.AdapterView<?> v = (android.widget.AdapterView<?>) app.find(list);
        for (int i = 0; i < v.getAdapter().getCount(); i++)
            if (hasText(v.getAdapter().getView(i, null, v), text)) return i;
        throw new AssertionError("no row " + text + " in " + list + ": " + app.screen());
    }

    private static boolean hasText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static String unique(String prefix) {
        return prefix + Long.toString(System.nanoTime() % 100000);
    }

    /** Opens a card from the main menu (C1); returns on the main menu. */
    static void addMember(AppDriver app, String name, String mobile) {
        app.click("linearLayout_member_manage_add");
        app.type("et_username", name);
        if (mobile != null) app.type("et_usermobile", mobile);
        app.click("button_actionbar_operation2");
        app.click("ok");
        app.settle(3500);
    }

    /** Member management, searched by name, first row opened (C2 > C3). */
    static void openMember(AppDriver app, String name) {
        app.click("linearLayout_member_manage");
        app.type("et_search", name);
        app.click("btn_search");
        app.item("asset_grid", 0);
    }

    @Test
    public void openCardFromMenuThenFindInMemberList() {
        AppDriver app = AppDriver.startLoggedIn();
        String name = unique("开卡");
        addMember(app, name, "139" + Long.toString(10000000L + System.nanoTime() % 89999999L));
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
        app.click("linearLayout_member_manage");
        System.out.println("== list\n" + app.screen());
        app.type("et_search", name);
        app.click("btn_search");
        System.out.println("== search\n" + app.screen());
        assertTrue(app.screen(), app.shows(name));
        app.item("asset_grid", 0);
        System.out.println("== detail\n" + app.screen());
    }

    static String mobile() {
        return "139" + Long.toString(10000000L + System.nanoTime() % 89999999L);
    }

    @Test
    public void editFreezeAndDeleteMember() {
        AppDriver app = AppDriver.startLoggedIn();
        String name = unique("编辑");
        addMember(app, name, null);
        openMember(app, name);
        app.click("button_actionbar_operation2");
        System.out.println("== edit\n" + app.screen());
        String renamed = unique("改名");
        app.type("et_username", renamed);
        app.click("button_actionbar_operation2");
        app.click("ok");
        app.settle(3500);
        System.out.println("== after edit\n" + app.screen());
        assertTrue(app.screen(), app.top() instanceof Activity_Member_Detaile && app.shows(renamed));
        app.click("button_actionbar_operation2");
        app.click("tv_fro");
        app.click("ok");
        app.settle(3500);
        System.out.println("== after freeze\n" + app.screen());
        app.click("button_actionbar_operation2");
        System.out.println("== edit after freeze\n" + app.screen());
        app.click("tv_member_del");
        app.click("ok");
        System.out.println("== after delete\n" + app.screen());
    }

    @Test
    public void bindPhoneAndAdjustPoints() {
        AppDriver app = AppDriver.startLoggedIn();
        String name = unique("积分");
        addMember(app, name, null);
        openMember(app, name);
        String mobile = mobile();
        app.click("textview_member_mobile");
        System.out.println("== bind\n" + app.screen());
        app.type("et_phoneNumber", mobile);
        app.click("button_actionbar_operation2");
        System.out.println("== after bind\n" + app.screen());
        assertTrue(app.screen(), app.top() instanceof Activity_Member_Detaile && app.shows(mobile));
        app.click("relativelayout_member_point");
        System.out.println("== points\n" + app.screen());
        app.type("edittview_member_integra", "50");
        app.type("edittext_member_dis_integra", "奖励");
        app.click("button_actionbar_operation2");
        app.settle(3500);
        System.out.println("== after points\n" + app.screen());
        assertTrue(app.screen(), app.shows("修改积分"));
    }

    @Test
    public void memberSettingsSaveConsumeToPointRate() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_shop_set");
        app.click("iv_all");
        app.type("et_cashToPoint", "2.5");
        app.click("button_actionbar_operation2");
        app.click("ok");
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
        app.click("switchbutton_allowArrears");
        app.click("button_actionbar_operation2");
        app.click("ok");
        app.settle(3500);
        app.click("linearLayout_cash_operation_quick");
        app.type("et_cashAmount", "30");
        app.click("linearLayout_toMembers");
        app.item("listView", rowOf(app, "listView", name));
        System.out.println("== member chosen\n" + app.screen());
        app.click("linearLayout_payTypes");
        System.out.println("== pay types\n" + app.screen());
    }
}
