package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.Backend;

/** Area A: start (version check), log in, new-device SMS check, gesture lock at start. */
@RunWith(RobolectricTestRunner.class)
public class AreaAStartTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** Each test is a fresh start of the app: no tap of an earlier test counts as the one just before. */
    @Before
    public void freshClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.galrolin.merchantForAndroid.commons.CommonMethod.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Starts the app on a device of that id (the seed user has not used it yet), as the start command's setting device.id does. */
    static AppDriver startOn(String device) {
        System.setProperty("device.id", device);
        try {
            return AppDriver.start();
        } finally {
            System.clearProperty("device.id");
        }
    }

    /** Logs the seed user in on a new device: the login asks for the SMS code first; ends on the main menu. */
    static void loginOnNewDevice(AppDriver app) {
        app.type("lactv_welcome_loginname", AppDriver.MOBILE);
        app.type("lactv_welcome_loginpassword", AppDriver.PASSWORD);
        app.click("button_login");
        assertTrue(app.screen(), app.top() instanceof Activity_Qrcode_Login);
        app.click("button_login_getverificationcode");
        app.type("inputview_login_verificationcode", Backend.smsCode(AppDriver.MOBILE));
        app.click("button_actionbar_operation2");
        app.click("btn_not_withcash");
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
    }

    /** From the start to the main screen by touch on a 360 x 740 dp phone; each tap must reach its control. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void walkFromTheStartOnAPhone() {
        AppDriver app = AppDriver.start();
        app.touch("lactv_welcome_loginname");
        app.type("lactv_welcome_loginname", AppDriver.MOBILE);
        app.touch("lactv_welcome_loginpassword");
        app.type("lactv_welcome_loginpassword", AppDriver.PASSWORD);
        app.touch("button_login");
        app.touch("btn_not_withcash");
        app.touch("ok");
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
        app.touch("店铺设置"); // a tile below the fold, scrolled into sight
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Set);
        app.back();
        app.touch("菜单");
        app.touch("切换店铺"); // in the sliding menu: reached only once it has slid open
        assertTrue(app.screen(), app.top() instanceof Activity_Switch_Shops);
        app.touch("新建店铺");
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Create);
    }

    @Test
    public void forcedUpdateDownloadsTheNewVersion() {
        Backend.release("android_merchant", "3", "2", "http://download.example/down/merchant-3.apk", new byte[]{1, 2, 3});
        try {
            AppDriver app = AppDriver.start();
            assertTrue(app.screen(), app.shows("update force"));
            app.click("ok");
            assertTrue(app.screen(), app.top() instanceof Activity_Down);
        } finally {
            Backend.release("android_merchant", "1", "0", "http://download.example/down/v2", new byte[0]);
        }
    }

    @Test
    public void optionalUpdateDeclinedGoesOnToLogin() {
        Backend.release("android_merchant", "2", "0", "http://download.example/down/merchant-2.apk", new byte[]{1});
        try {
            AppDriver app = AppDriver.start();
            assertTrue(app.screen(), app.shows("dialogNegativeButton"));
            app.click("dialogNegativeButton");
            assertTrue(app.screen(), app.top() instanceof Activity_Login);
        } finally {
            Backend.release("android_merchant", "1", "0", "http://download.example/down/v2", new byte[0]);
        }
    }

    @Test
    public void loginShowsTheMainMenu() {
        AppDriver app = AppDriver.startLoggedIn();
        assertTrue(app.screen(), app.shows("示例小店") && app.shows("店主") && app.shows(AppDriver.MOBILE));
        com.galrolin.merchantForAndroid.customerControls.SlidingMenu.SlidingMenu menu = (com.galrolin.merchantForAndroid.customerControls.SlidingMenu.SlidingMenu) app.find("id_menu");
        assertEquals(2, ((android.view.ViewGroup) menu.getChildAt(0)).getChildCount());
        app.click("菜单");
        assertTrue(menu.isOpen());
        app.click("linearLayout_personal_details");
        assertEquals(app.screen(), "man", AreaAAccountTest.text(app, "textview_userinfomation_infodetails_sex_str"));
    }

    @Test
    public void wrongPasswordOrEmptyFieldIsRefused() {
        AppDriver app = AppDriver.start();
        app.click("button_login");
        assertTrue(app.screen(), app.shows("usernamenull"));
        app.click("ok");
        app.type("lactv_welcome_loginname", AppDriver.MOBILE);
        app.type("lactv_welcome_loginpassword", "wrong-password");
        app.click("button_login");
        assertTrue(app.screen(), app.top() instanceof Activity_Login && app.shows("ok"));
    }

    @Test
    public void newDeviceLogsInAfterSmsCheck() {
        AppDriver app = startOn("a3-" + System.nanoTime());
        app.type("lactv_welcome_loginname", AppDriver.MOBILE);
        app.type("lactv_welcome_loginpassword", AppDriver.PASSWORD);
        app.click("button_login");
        assertTrue(app.screen(), app.top() instanceof Activity_Qrcode_Login);
        app.click("button_login_getverificationcode");
        app.type("inputview_login_verificationcode", "000000".equals(Backend.smsCode(AppDriver.MOBILE)) ? "111111" : "000000");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Qrcode_Login);
        app.click("ok");
        app.type("inputview_login_verificationcode", Backend.smsCode(AppDriver.MOBILE));
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Shift_Onshift);
        // the device is known now: the next login from it asks for no code
        app.click("btn_not_withcash");
        app.click("ok");
        app.click("菜单");
        app.click("退出");
        app.type("lactv_welcome_loginname", AppDriver.MOBILE);
        app.type("lactv_welcome_loginpassword", AppDriver.PASSWORD);
        app.click("button_login");
        assertTrue(app.screen(), app.top() instanceof Activity_Shift_Onshift);
    }

    /** Sets and changes the gesture; then the next start asks for it, and so does the wake-up after three minutes off. */
    @Test
    public void gestureLockSetChangedAndAskedAtStart() {
        // its own device, so that going on shift at the unlock does not touch the shared test device
        AppDriver app = startOn("a6-" + System.nanoTime());
        loginOnNewDevice(app);
        app.click("setinglabel_safe_center");
        app.click("relativelayout_safe_center_boutjustr");
        app.click("switchbutton_gesturekey_enable");
        app.draw("gestureview_gesturekey_setup_keymap", 1, 2, 3, 6);
        assertTrue(app.screen(), app.shows("drawkeyagain"));
        app.draw("gestureview_gesturekey_setup_keymap", 1, 2, 3, 6);
        app.click("relativelayout_safe_center_boutjustr");
        assertTrue(app.screen(), app.shows("changegesturekey"));
        app.click("linearlayout_gesturekey_change_details");
        app.draw("gestureview_gesturekey_setup_keymap", 1, 2, 3, 6);
        app.draw("gestureview_gesturekey_setup_keymap", 1, 4, 7, 8);
        app.draw("gestureview_gesturekey_setup_keymap", 1, 4, 7, 8);
        assertTrue(app.screen(), app.top() instanceof Activity_UserInfo_GestureKey);

        app.launch(Activity_RedyAndCheck.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        app.settle(2500);
        assertTrue(app.screen(), app.top() instanceof Activity_Gestruekey_Unlock);
        app.draw("gestureview_getstrurekey_unlock_keymap", 1, 2, 3, 6);
        assertTrue(app.screen(), app.shows("lockpattern error"));
        app.settle(1200);
        app.draw("gestureview_getstrurekey_unlock_keymap", 1, 4, 7, 8);
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);

        // Wake-up: the screen goes off for more than three minutes (the time recorded at screen-off is moved back)
        app.screenOff();
        GlobalInfo globalInfo = (GlobalInfo) app.top().getApplication();
        assertTrue(globalInfo.getLastTimer_forWakeUp() > 0);
        globalInfo.setLastTimer_forWakeUp(globalInfo.getLastTimer_forWakeUp() - 181);
        app.screenOn();
        assertTrue(app.screen(), app.top() instanceof Activity_Gestruekey_WakeUp);
        app.draw("gestureview_getstrurekey_wakeup_keymap", 1, 4, 7, 8);
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
    }

    /** The gesture set by the user is kept with the login records in the app's own database, not on shared storage. */
    @Test
    public void gestureKeyIsKeptInTheAppsOwnDatabase() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("setinglabel_safe_center");
        app.click("relativelayout_safe_center_boutjustr");
        app.click("switchbutton_gesturekey_enable");
        app.draw("gestureview_gesturekey_setup_keymap", 1, 2, 3, 6);
        app.draw("gestureview_gesturekey_setup_keymap", 1, 2, 3, 6);
        assertTrue(app.screen(), app.top() instanceof Activity_Safe_Center);
        assertFalse(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "GalroLinMerchant/DB/GalroLinMerchant.db").exists());
        try (android.database.sqlite.SQLiteDatabase d = android.database.sqlite.SQLiteDatabase.openDatabase(app.top().getDatabasePath("GalroLinMerchant.db").getPath(), null, 0);
             android.database.Cursor c = d.rawQuery("SELECT gestureKey FROM com_galrolin_merchantForAndroid_entity_LoginRecord WHERE gestureKey IS NOT NULL", null)) {
            assertEquals(1, c.getCount());
        }
    }
}
