/*
 * Creates a branch of the seed shop, switches into it, then initialises, deletes or transfers it
 * from Shop_Set, checking both the screens and the backend's stored shops. enterNewBranch leaves
 * the branch's Shop_Set open for each test, and passwordAndSms fills the password and SMS check
 * those screens ask for.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/**
 * Area H: init / transfer / delete a shop. Each test works on a new branch of the seed shop (made through
 * Shop_Set > 新建分店 and entered through 切换店铺), so the seed shop stays as it is for the other tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaHShopLifecycleTest {
    @BeforeClass
    public static void backend() {
        // Runs once for the class, so both tests use one backend and must pick different branch
        // names.
        AppDriver.startBackend();
    }

    /** Logs in, opens a new branch named name, enters it and opens its Shop_Set. */
    private static AppDriver enterNewBranch(String name) {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_shop_set");
        app.click("lin_shopSet_branch_new");
        app.type("edittext_shop_subbranch_name", name);
        for (String choice : new String[]{"lv_syn_member", "lv_commodity", "lv_syn_paytype"}) {
            app.click(choice);
            // The option is clicked by its text, so it must match the syn_shop_false string
            // exactly.
            app.click(app.top().getString(R.string.syn_shop_false));
        }
        app.click("button_actionbar_operation2");
        app.click("lin_shopSet_change");
        // The branch is picked by name in the switcher, then btn_not_withcash and a confirmation
        // dialog lead to the main menu.
        app.click(name);
        app.click("btn_not_withcash");
        app.click("ok");
        // Proves the main menu now belongs to the branch, so later Shop_Set steps act on it and
        // not on the seed shop.
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu && app.shows(name));
        app.click("linearLayout_shop_set");
        return app;
    }

    /** Password, then the SMS code sent to the owner's mobile, then the screen's own OK. */
    private static void passwordAndSms(AppDriver app, String password) {
        app.type("edittext_user_password", password);
        app.click("tv_user_getverificationcode");
        // The code is read back for AppDriver.MOBILE, so that must be the logged-in owner's
        // mobile.
        app.type("edittext_user_verificationcode", Backend.smsCode(AppDriver.MOBILE));
        app.click("button_actionbar_operation2");
    }

    @Test
    public void initThenDeleteBranchAfterWrongPassword() {
        AppDriver app = enterNewBranch("H10初始化店");
        app.click("lin_shopSet_init");
        app.click("iv_data_opera");
        app.click("button_actionbar_operation2");
        passwordAndSms(app, AppDriver.PASSWORD);
        app.click("ok");
        // ShadowToast keeps the latest toast, which here is the done message raised when init
        // finishes.
        assertEquals(app.top().getString(R.string.done), ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Set);

        app.click("lin_shopSet_delete");
        app.type("edittext_user_password", "wrong-password");
        app.click("tv_user_getverificationcode");
        // A wrong password makes a dialog appear while Activity_Shop_Del stays on top; the screen
        // text then begins with [dialog].
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Del && app.screen().startsWith("[dialog]"));
        app.click("ok");
        // After the dialog is dismissed, the same screen is filled again with the right password.
        passwordAndSms(app, AppDriver.PASSWORD);
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Activity_Switch_Shops);
        // The branch must be gone from both the switcher and the stored shops.
        assertFalse(app.screen(), app.shows("H10初始化店"));
        assertFalse(Backend.stored("shops").contains("H10初始化店"));
    }

    @Test
    public void transferBranchToAnotherUser() {
        AppDriver app = enterNewBranch("H10转让店");
        app.click("lin_shopSet_trans");
        passwordAndSms(app, AppDriver.PASSWORD);
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Trans_Submit);
        app.type("edittext_receive_mobile", "13000000002");
        app.click("tv_receive_getverificationcode");
        app.type("edittext_receive_verificationcode", Backend.smsCode("13000000002"));
        app.click("button_submit");
        assertTrue(app.screen(), app.top() instanceof Activity_Switch_Shops);
        assertFalse(app.screen(), app.shows("H10转让店"));
        // Takes the userid of the stored row named after the branch; if no row matches, owner
        // stays null and the next assertion fails.
        String owner = null;
        for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(Backend.stored("shops")).getAsJsonArray())
            if ("H10转让店".equals(e.getAsJsonObject().get("shop_name").getAsString())) owner = e.getAsJsonObject().get("userid").getAsString();
        assertEquals("5f0000000000000000000002", owner);
    }
}
