package com.galrolin.merchantForAndroid;

import android.content.Intent;
import android.provider.Settings;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AreaAScratchTest {
    @BeforeClass public static void backend() { AppDriver.startBackend(); }
    @org.junit.Before public void clicks() throws Exception {
        java.lang.reflect.Field f = com.galrolin.merchantForAndroid.commons.CommonMethod.class.getDeclaredField("lastClickTime");
        f.setAccessible(true); f.setLong(null, 0L);
    }

    static void run(AppDriver app, String... steps) {
        for (String st : steps) {
            try {
                if (st.startsWith("sms ")) { String[] p = st.split(" "); st = "type " + p[1] + " " + Backend.smsCode(p[2]); }
                app.step(st);
                System.out.println("## " + st + "\n" + app.screen());
            } catch (Throwable t) {
                System.out.println("## " + st + " FAILED: " + t);
                t.printStackTrace(System.out);
            }
        }
    }

    static AppDriver startOn(String device) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        AppDriver app = new AppDriver();
        app.launch(Activity_RedyAndCheck.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        app.settle(2500);
        return app;
    }

    static void drawStep(AppDriver app, String id, int... cells) {
        try { app.draw(id, cells); System.out.println("## draw " + id + "\n" + app.screen()); }
        catch (Throwable t) { System.out.println("## draw FAILED " + t); t.printStackTrace(System.out); }
    }
    @Test public void update() {
        Backend.release("android_merchant", "3", "2", "http://download.example/down/merchant-3.apk", new byte[]{1,2,3,4});
        try {
            AppDriver app = AppDriver.start();
            System.out.println("## start\n" + app.screen());
            run(app, "click ok", "wait 2000");
        } finally { Backend.release("android_merchant", "1", "0", "http://download.example/down/v2", new byte[0]); }
    }
    @Test public void newUser() {
        AppDriver app = AppDriver.start();
        String m = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        run(app, "click textview_welcome_registgeted", "type inputview_regist_telnum " + m, "click tv_regist_getverificationcode",
            "wait 1000", "sms inputview_regist_verificationcode " + m, "click button_actionbar_operation2",
            "type inputview_regist_nicheng NewUser", "type inputview_regist_password secret123", "type inputview_regist_passwordagain secret123", "click checkbox_regist_check", "click button_actionbar_operation2", "wait 1000",
            "click 新建店铺", "type textview_shop_name 新店", "click linearLayout_shoptype_set", "click button_datapicker_positive", "click button_actionbar_operation2", "wait 1000",
            "item listview_shops 0", "click btn_not_withcash", "click ok",
            "click linearLayout_personal_details", "click linearlayout_userinfomation_nickName", "type edittext_changenikename_newnickname 老板", "click button_actionbar_operation2",
            "click linearlayout_userinfomation_sex", "click relativelayout_changesex_layout_female", "click button_actionbar_operation2", "click linearlayout_userinfomation_mobileNum", "click 0");
    }
    @Test public void account() {
        AppDriver app = AppDriver.startLoggedIn();
        run(app, "click setinglabel_safe_center", 
            "click relativelayout_safe_center_mobanquestion", "click relative_question_set_question1", "item listview_question_all 0",
            "click relative_question_set_question2", "item listview_question_all 1", "click relative_question_set_question3", "item listview_question_all 2",
            "type edittext_question_set_question1 a1", "type edittext_question_set_question2 a2", "type edittext_question_set_question3 a3", "click button_actionbar_operation2",
            "type edittext_question_sure_question1 a1", "type edittext_question_sure_question2 a2", "type edittext_question_sure_question3 a3", "click button_actionbar_operation2", "wait 1000", "click ok",
            "click relativelayout_safe_center_mobanquestion", "back", "click relativelayout_safe_center_idnum", "type edittext_changeidnum_newidnum 110101199001011234", "click button_actionbar_operation2", "back", "back",
            "click imagelabel_shop_change", "item listview_shops 0", "back");
    }
    @Test public void other() {
        AppDriver app = AppDriver.startLoggedIn();
        run(app, "click setinglabel_edition_update", "click down_button", "back", "click setinglabel_switch_account", "click button_actionbar_operation2", "item listview_switchaccount_users 0", "back", "click relativelayout_switchaccount_all");
    }
}
