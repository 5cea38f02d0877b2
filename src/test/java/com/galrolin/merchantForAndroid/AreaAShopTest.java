/*
 * Robolectric tests that drive the app through AppDriver taps over the shop flows: switching shop
 * and going on shift, opening a first shop and a branch, switching account, logging out and the
 * download link. The backend is started once per class. Before each test a static click time is
 * reset, so that a tap from an earlier test never counts as the previous tap. AreaAAccountTest
 * helpers register fresh users and open their shops. Each test checks the top activity and the
 * text on screen, and some also read backend storage or the per-user SQLite database on external
 * storage.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;

/** Area A: shops and shift at entry, first shop, switch account, log out, download link. */
@RunWith(RobolectricTestRunner.class)
public class AreaAShopTest {
    @BeforeClass
    public static void backend() {
        // One backend serves every test in the class, so state stored by one test, such as new
        // users and shops, stays visible to the later ones.
        AppDriver.startBackend();
    }

    /** Each test is a fresh start of the app: no tap of an earlier test counts as the one just before. */
    @Before
    public void freshClicks() throws ReflectiveOperationException {
        // The field is read by reflection and set with a null receiver, which works only because
        // it is static.
        java.lang.reflect.Field last = com.galrolin.merchantForAndroid.commons.CommonMethod.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero puts the last click as far back as possible, so the first tap of this test is never
        // treated as one just before it.
        last.setLong(null, 0L);
    }

    @Test
    public void switchShopFromTheMenuAndGoOnShift() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("imagelabel_shop_change");
        assertTrue(app.screen(), app.top() instanceof Activity_Switch_Shops && app.shows("示例小店"));
        app.click("relativelayout_shop_main");
        assertTrue(app.screen(), app.top() instanceof Activity_Shift_Onshift);
        // Going on shift without cash needs a confirmation, which the ok tap gives.
        app.click("btn_not_withcash");
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu && app.shows("示例小店"));
    }

    @Test
    public void openFirstShop() {
        AppDriver app = AppDriver.start();
        // A fresh mobile for each run keeps registration from hitting an account the shared
        // backend already holds.
        String mobile = AreaAAccountTest.newMobile();
        AreaAAccountTest.register(app, mobile, "secret123");
        app.click("新建店铺");
        // Saving with the name left empty is refused with a message, and ok dismisses it before
        // the real shop is opened.
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("shop name null"));
        app.click("ok");
        AreaAAccountTest.openFirstShop(app, "新开小馆");
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu && app.shows("新开小馆"));
        app.click("imagelabel_shop_change");
        assertTrue(app.screen(), app.top() instanceof Activity_Switch_Shops && app.shows("餐饮-中餐"));
    }

    @Test
    public void openBranchOfOwnShop() {
        String mobile = AreaAAccountTest.newMobile();
        AppDriver app = AreaAAccountTest.newUserWithShop(mobile);
        app.click("imagelabel_shop_change");
        app.click("textview_create_shop");
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Branch_Create);
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("shop subbranch name null"));
        app.click("ok");
        app.type("edittext_shop_subbranch_name", "东门分店");
        // Each of the three sync options is opened and set to not sync with the first shop.
        for (String choice : new String[]{"lv_syn_member", "lv_commodity", "lv_syn_paytype"}) {
            app.click(choice);
            app.click("syn shop false");
        }
        // OK tapped twice before the create request returns
        android.view.View ok = app.find("button_actionbar_operation2");
        // Two taps made before the app settles exercise a double submit, and the count of stored
        // branches below must still be one.
        ok.performClick();
        ok.performClick();
        app.settle();
        assertTrue(app.screen(), app.top() instanceof Activity_Switch_Shops && app.shows("东门分店") && !app.shows("null-null"));
        // Splitting with limit -1 keeps trailing empty parts, so parts minus one is the number of
        // times the name occurs. For example "x东门分店" splits into 2 parts, which is 1 occurrence.
        assertEquals(Backend.stored("shops"), 1, Backend.stored("shops").split("东门分店", -1).length - 1);
        // entering the branch stores its config beside the first shop's, which stays on the device
        app.click("东门分店");
        // The shift screen appears here only in some cases, so it is handled only when it is on
        // top.
        if (app.top() instanceof Activity_Shift_Onshift) {
            app.click("btn_not_withcash");
            app.click("ok");
        }
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu && app.shows("东门分店"));
        String db = android.os.Environment.getExternalStorageDirectory() + "/GalroLinMerchant/DB/" + mobile + "/" + com.galrolin.merchantForAndroid.commons.DataConst.DBPERSONALNAME;
        try (android.database.sqlite.SQLiteDatabase d = android.database.sqlite.SQLiteDatabase.openDatabase(db, null, 0);
             android.database.Cursor c = d.rawQuery("SELECT DISTINCT shopid FROM com_galrolin_merchantForAndroid_entity_Config", null)) {
            // The first shop and the branch each keep their own config rows, which makes two
            // distinct shop ids.
            assertEquals(2, c.getCount());
        }
    }

    /** A shop without branches, entered after one with a branch, lists no branch of the other in its statistics. */
    @Test
    public void shopWithoutBranchesListsNoneOfTheShopBefore() {
        String mobile = AreaAAccountTest.newMobile();
        AppDriver app = AreaAAccountTest.newUserWithShop(mobile);
        app.click("imagelabel_shop_change");
        app.click("textview_create_shop");
        app.type("edittext_shop_subbranch_name", "南门分店");
        for (String choice : new String[]{"lv_syn_member", "lv_commodity", "lv_syn_paytype"}) {
            app.click(choice);
            app.click("syn shop false");
        }
        app.click("button_actionbar_operation2");
        app.click("新建店铺");
        app.type("textview_shop_name", "无分店小馆");
        app.click("linearLayout_shoptype_set");
        app.click("button_datapicker_positive");
        app.click("button_actionbar_operation2");
        app.back();
        // each shop is entered on a cash shift, then again from the shop list, which sets its branches
        for (String shop : new String[]{"店" + mobile.substring(7), "无分店小馆"}) {
            app.click("imagelabel_shop_change");
            app.click(shop);
            // Entering each shop goes on a cash shift of 100, and entering it again from the list
            // sets its branches.
            app.type("et_preserved_cash", "100");
            app.click("btn_withcash");
            app.click("imagelabel_shop_change");
            app.click(shop);
        }
        app.click("linearLayout_cash_form");
        app.click("stat_trade_consume");
        app.click("bar_line_shop");
        assertTrue(app.screen(), app.shows("主店-无分店小馆") && !app.shows("分店-南门分店"));
    }

    @Test
    public void switchToAnotherAccount() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("setinglabel_exit");
        AreaAAccountTest.register(app, AreaAAccountTest.newMobile(), "secret123");
        AreaAAccountTest.openFirstShop(app, "第二家店");
        app.click("setinglabel_switch_account");
        assertTrue(app.screen(), app.shows("店主") && app.shows("新用户"));
        android.widget.ListView users = (android.widget.ListView) app.find("listview_switchaccount_users");
        // The list is scanned for the seed user's row, because its position there depends on the
        // users the shared backend already holds.
        int seed = 0;
        while (!AppDriver.MOBILE.equals(((com.galrolin.merchantForAndroid.entity.UserInfo) users.getAdapter().getItem(seed)).getMobile())) seed++;
        app.item("listview_switchaccount_users", seed);
        assertTrue(app.screen(), app.top() instanceof Activity_Login);
        assertEquals(AppDriver.MOBILE, AreaAAccountTest.text(app, "lactv_welcome_loginname"));
    }

    @Test
    public void logOut() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("setinglabel_exit");
        assertTrue(app.screen(), app.top() instanceof Activity_Login);
        assertEquals(AppDriver.MOBILE, AreaAAccountTest.text(app, "lactv_welcome_loginname"));
    }

    @Test
    public void downloadLinkOpensInTheBrowser() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("setinglabel_edition_update");
        assertTrue(app.screen(), app.top() instanceof Activity_Download);
        app.find("down_button").performClick();
        // Robolectric records the intent the download button started, and this reads it back
        // without leaving the test.
        Intent browser = shadowOf(app.top()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://download.example/down/v2", browser.getDataString());
    }
}
