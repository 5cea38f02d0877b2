/*
 * Drives the app screen by screen through AppDriver, by tapping views found by id or label, and
 * checks the top activity, shown texts and the records the backend keeps. The backend is started
 * once per class and keeps its data between tests, so each test registers a fresh mobile from
 * newMobile. Tests that use the seed user AppDriver.MOBILE must leave its password as
 * AppDriver.PASSWORD. The helpers chain together: newUserWithShop runs register and then
 * openFirstShop, and setQuestions must come before answerQuestions. Every SMS code is read from
 * Backend.smsCode only after the app has requested one for that mobile.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.zxing.common.BitMatrix;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import standin.backend.Backend;

/** Area A: register, recover the password, change password, secret questions, mobile and profile. */
@RunWith(RobolectricTestRunner.class)
public class AreaAAccountTest {
    /**
     * Runs once, before any test creates an application, so every AppDriver in this class talks to
     * the same running backend.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** Each test is a fresh start of the app: no tap of an earlier test counts as the one just before. */
    @Before
    public void freshClicks() throws ReflectiveOperationException {
        // getDeclaredField finds the field whatever its access, and setAccessible lifts the access
        // check; setLong with a null target works only while lastClickTime stays a static long,
        // otherwise every test fails here with a ReflectiveOperationException.
        java.lang.reflect.Field last = com.galrolin.merchantForAndroid.commons.CommonMethod.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /**
     * nanoTime/1000 counts microseconds, and %100000000 keeps the last eight digits, zero-padded:
     * 12345678901 µs gives 45678901, so the result is "13945678901" (11 digits); two calls within
     * the same microsecond return the same mobile.
     */
    static String newMobile() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    /** From the login screen: registers that mobile; ends on the shop list of the new user. */
    static void register(AppDriver app, String mobile, String password) {
        app.click("textview_welcome_registgeted");
        app.type("inputview_regist_telnum", mobile);
        app.click("tv_regist_getverificationcode");
        // Valid only after the code request just before it, because that click is what makes the
        // backend hold a code for this mobile.
        app.type("inputview_regist_verificationcode", Backend.smsCode(mobile));
        // The first confirm accepts the code and opens the page with nickname and passwords; the
        // second, after the checkbox is ticked, commits the registration.
        app.click("button_actionbar_operation2");
        app.type("inputview_regist_nicheng", "新用户");
        app.type("inputview_regist_password", password);
        app.type("inputview_regist_passwordagain", password);
        app.click("checkbox_regist_check");
        app.click("button_actionbar_operation2");
    }

    /** From the shop list: opens the first shop and enters it without cash; ends on the main menu. */
    static void openFirstShop(AppDriver app, String shopName) {
        // After registration the app may already show the create screen, so the create entry is
        // tapped only when it does not.
        if (!(app.top() instanceof Activity_Shop_Create)) app.click("新建店铺");
        app.type("textview_shop_name", shopName);
        // The shop type picker is opened and accepted with whatever it preselects.
        app.click("linearLayout_shoptype_set");
        app.click("button_datapicker_positive");
        app.click("button_actionbar_operation2");
        // Opens the newly created shop, chooses entry without cash and dismisses the dialog that
        // follows, which leaves the main menu on top.
        app.click("relativelayout_shop_main");
        app.click("btn_not_withcash");
        app.click("ok");
    }

    /** A new user with a shop, on the main menu. */
    static AppDriver newUserWithShop(String mobile) {
        AppDriver app = AppDriver.start();
        register(app, mobile, "secret123");
        // substring(7) of the 11-digit mobile keeps its last four digits, so "13945678901" names
        // its shop with "8901" after the prefix.
        openFirstShop(app, "店" + mobile.substring(7));
        // Passing app.screen() as the message prints the reached screen whenever the activity is
        // not the expected one.
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
        return app;
    }

    static String text(AppDriver app, String id) {
        // Throws ClassCastException when the id names a view that is not a TextView.
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void registerNewUser() {
        AppDriver app = AppDriver.start();
        String mobile = newMobile();
        register(app, mobile, "secret123");
        assertTrue(app.screen(), app.top() instanceof Activity_Switch_Shops && app.shows("新建店铺"));
    }

    @Test
    public void registeredMobileOrMismatchedPasswordIsRefused() {
        AppDriver app = AppDriver.start();
        // AppDriver.MOBILE is the seed user, who is already registered, so requesting a code is
        // refused with a dialog before any code exists.
        app.click("textview_welcome_registgeted");
        app.type("inputview_regist_telnum", AppDriver.MOBILE);
        app.click("tv_regist_getverificationcode");
        assertTrue(app.screen(), app.shows("userhasregist"));
        app.click("ok");
        String mobile = newMobile();
        app.type("inputview_regist_telnum", mobile);
        app.click("tv_regist_getverificationcode");
        app.type("inputview_regist_verificationcode", Backend.smsCode(mobile));
        app.click("button_actionbar_operation2");
        app.type("inputview_regist_nicheng", "新用户");
        app.type("inputview_regist_password", "secret123");
        // The second password differs by one character, and the commit must keep the app on the
        // same screen with the mismatch text.
        app.type("inputview_regist_passwordagain", "secret124");
        app.click("checkbox_regist_check");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Regist_Commit && app.shows("passwordnotsame"));
    }

    @Test
    public void recoverPasswordThenLogInWithIt() {
        AppDriver app = AppDriver.start();
        String mobile = newMobile();
        register(app, mobile, "secret123");
        // Going back from the new user's shop list returns to login, where the recovery entry is
        // tapped.
        app.click("button_actionbar_back");
        assertTrue(app.screen(), app.top() instanceof Activity_Login);
        app.click("textview_welcome_recoverpassword");
        app.type("inputview_recoverpwd_telnum", mobile);
        app.click("button_recoverpwd_getverificationcode");
        app.type("inputview_recoverpwd_verificationcode", Backend.smsCode(mobile));
        app.click("button_actionbar_operation2");
        app.type("inputview_recoverpwd_password", "found456");
        app.type("inputview_recoverpwd_passwordagain", "found456");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("recoverpwdsucceful"));
        app.click("ok");
        app.type("lactv_welcome_loginname", mobile);
        app.type("lactv_welcome_loginpassword", "found456");
        app.click("button_login");
        assertTrue(app.screen(), app.top() instanceof Activity_Switch_Shops);
    }

    @Test
    public void changePasswordAndLogInWithTheNewOne() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("setinglabel_safe_center");
        app.click("relativelayout_safe_center_loginPassword");
        // A wrong old password first: the screen must stay without the success text, and
        // afterwards only the old password field is retyped while the new ones keep their values.
        app.type("editext_resetpassword_inlogin_oldpwd", "not-the-password");
        app.type("editext_resetpassword_inlogin_newpwd", "newpass1");
        app.type("editext_resetpassword_inlogin_newpwdcheck", "newpass1");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_UserInfo_ChangePassword && !app.shows("changepwdsuccessful"));
        app.click("ok");
        app.type("editext_resetpassword_inlogin_oldpwd", AppDriver.PASSWORD);
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("changepwdsuccessful"));
        app.click("ok");
        app.back();
        app.click("setinglabel_exit");
        // Only the password is typed, so this step relies on the login name field still holding
        // the seed mobile.
        app.type("lactv_welcome_loginpassword", "newpass1");
        app.click("button_login");
        app.click("btn_not_withcash");
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);
        // the seed user gets its password back for the other tests
        app.click("setinglabel_safe_center");
        // Changes the password back to the original, because later tests log in as the seed user
        // with AppDriver.PASSWORD.
        changePassword(app, "newpass1", AppDriver.PASSWORD);
    }

    /** On the safety centre: changes the password; ends back there. */
    private static void changePassword(AppDriver app, String old, String now) {
        app.click("relativelayout_safe_center_loginPassword");
        app.type("editext_resetpassword_inlogin_oldpwd", old);
        app.type("editext_resetpassword_inlogin_newpwd", now);
        app.type("editext_resetpassword_inlogin_newpwdcheck", now);
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("changepwdsuccessful"));
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Activity_Safe_Center);
    }

    @Test
    public void setSecretQuestions() {
        AppDriver app = newUserWithShop(newMobile());
        setQuestions(app);
        app.click("relativelayout_safe_center_mobanquestion");
        assertTrue(app.screen(), app.top() instanceof Activity_Secret_Question_Check);
        answerQuestions(app);
        assertTrue(app.screen(), app.top() instanceof Activity_Secret_Question_Set);
    }

    /** From the main menu: sets three secret questions; ends on the safety centre. */
    static void setQuestions(AppDriver app) {
        app.click("setinglabel_safe_center");
        app.click("relativelayout_safe_center_mobanquestion");
        // For question i the list row i-1 is picked, giving three different questions, and each
        // answer is computed from the question text shown, so the later screens can compute it
        // again.
        for (int i = 1; i <= 3; i++) {
            app.click("relative_question_set_question" + i);
            app.item("listview_question_all", i - 1);
            app.type("edittext_question_set_question" + i, answer(text(app, "textview_question_set_question" + i)));
        }
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Secret_Question_Sure);
        // Wrong confirmations are entered first and must be refused with the mismatch dialog
        // before the right answers are typed.
        for (int i = 1; i <= 3; i++)
            app.type("edittext_question_sure_question" + i, "wrong");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("answer no same"));
        app.click("ok");
        for (int i = 1; i <= 3; i++)
            app.type("edittext_question_sure_question" + i, answer(text(app, "textview_question_sure_question" + i)));
        app.click("button_actionbar_operation2");
        // The safety centre is expected only after settle(2500) has let that much time pass.
        app.settle(2500);
        assertTrue(app.screen(), app.top() instanceof Activity_Safe_Center);
    }

    /** On the question check: answers the questions shown and goes on. */
    static void answerQuestions(AppDriver app) {
        // Each answer comes from the question text displayed on this screen, so the order in which
        // the questions are shown does not matter.
        for (int i = 1; i <= 3; i++)
            app.type("edittext_question_check_question" + i, answer(text(app, "textview_question_check_question" + i)));
        app.click("button_actionbar_operation2");
    }

    @Test
    public void recoverPasswordThroughSecretQuestions() {
        String mobile = newMobile();
        AppDriver app = newUserWithShop(mobile);
        setQuestions(app);
        // Back from the safety centre to the main menu, where the exit entry leads to login.
        app.back();
        app.click("setinglabel_exit");
        app.click("textview_welcome_recoverpassword");
        app.type("inputview_recoverpwd_telnum", mobile);
        app.click("button_recoverpwd_getverificationcode");
        app.type("inputview_recoverpwd_verificationcode", Backend.smsCode(mobile));
        app.click("button_actionbar_operation2");
        // Once questions are set, recovery goes through the question check after the SMS code, not
        // straight to the new password.
        assertTrue(app.screen(), app.top() instanceof Activity_Secret_Question_Check);
        answerQuestions(app);
        app.type("inputview_recoverpwd_password", "found789");
        app.type("inputview_recoverpwd_passwordagain", "found789");
        app.click("button_actionbar_operation2");
        app.click("ok");
        app.type("lactv_welcome_loginname", mobile);
        app.type("lactv_welcome_loginpassword", "found789");
        app.click("button_login");
        // This user already has a shop, and login lands on Activity_Shift_Onshift rather than the
        // shop list reached in recoverPasswordThenLogInWithIt.
        assertTrue(app.screen(), app.top() instanceof Activity_Shift_Onshift);
    }

    @Test
    public void changeMobileThroughSecretQuestions() {
        AppDriver app = newUserWithShop(newMobile());
        setQuestions(app);
        app.back();
        app.click("linearLayout_personal_details");
        app.click("linearlayout_userinfomation_mobileNum");
        // Picks the verification route that the next assertion shows leads to the secret
        // questions.
        app.click("mibao yz");
        assertTrue(app.screen(), app.top() instanceof Activity_Secret_Question_Check);
        answerQuestions(app);
        String newMobile = newMobile();
        app.type("edittext_changemobile2_newtelnum_str", newMobile);
        app.click("textview_changemobile2_newtelnummsg_getmsgcode");
        app.type("edittext_changemobile2_newtelnummsg_str", Backend.smsCode(newMobile));
        app.click("button_actionbar_operation2");
        app.back();
        // The detail screen must show the new mobile once the menu is back on top.
        assertEquals(newMobile, text(app, "textview_detailsuser_info_mobile"));
    }

    private static String answer(String question) {
        // hashCode % 1000 lies in -999..999 and abs maps it to 0..999: a hash of -123456 gives
        // -456, so the answer is "答456"; the same question always yields the same answer.
        return "答" + Math.abs(question.hashCode() % 1000);
    }

    @Test
    public void changeMobileWithPasswordAndSms() {
        String mobile = newMobile();
        AppDriver app = newUserWithShop(mobile);
        app.click("linearLayout_personal_details");
        app.click("linearlayout_userinfomation_mobileNum");
        app.click("dx mima");
        app.type("textview_changemobile2_password_str", "secret123");
        app.click("textview_changemobile2_oldtelnummsg_getmsgcode");
        // The code goes to the current mobile, so it is read for that number before the new mobile
        // is entered.
        app.type("edittext_changemobile2_oldtelnummsg_str", Backend.smsCode(mobile));
        app.click("button_actionbar_operation2");
        String newMobile = newMobile();
        app.type("edittext_changemobile2_newtelnum_str", newMobile);
        app.click("textview_changemobile2_newtelnummsg_getmsgcode");
        app.type("edittext_changemobile2_newtelnummsg_str", Backend.smsCode(newMobile));
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_UserInfomation);
        app.back();
        assertEquals(newMobile, text(app, "textview_detailsuser_info_mobile"));
    }

    @Test
    public void editNicknameSexAndIdNumber() {
        AppDriver app = newUserWithShop(newMobile());
        app.click("linearLayout_personal_details");
        app.click("linearlayout_userinfomation_nickName");
        // a nickname of spaces only is refused on the screen, nothing is sent
        app.type("edittext_changenikename_newnickname", "   ");
        app.click("button_actionbar_operation2");
        // The nickname screen must stay on top with the empty-nickname message.
        assertTrue(app.screen(), app.top() instanceof Activity_UserInfo_ChangeNickName && app.shows("pleaseenternickname"));
        app.click("ok");
        app.type("edittext_changenikename_newnickname", "老板娘");
        app.click("button_actionbar_operation2");
        app.click("linearlayout_userinfomation_sex");
        app.click("relativelayout_changesex_layout_female");
        app.click("button_actionbar_operation2");
        app.back();
        assertEquals("老板娘", text(app, "textview_detailsuser_info_name"));
        app.click("linearLayout_personal_details");
        assertEquals("老板娘", text(app, "textview_userinfomation_infodetails_nickname_str"));
        // The sex chosen on the female row is displayed as "woman".
        assertEquals("woman", text(app, "textview_userinfomation_infodetails_sex_str"));
        app.back();
        app.click("setinglabel_safe_center");
        app.click("relativelayout_safe_center_idnum");
        app.type("edittext_changeidnum_newidnum", "110101199001011234");
        app.click("button_actionbar_operation2");
        app.back();
        // The safety centre is opened again so the ID number is read as the screen shows it after
        // saving.
        app.click("setinglabel_safe_center");
        assertEquals("110101199001011234", text(app, "textview_safe_center_idnum_str"));
    }

    /** The seed user's head photo as the backend stores it. */
    private static String headimg() {
        // Parses the backend's "users" record as a JSON array and returns the headimg of the entry
        // whose mobile is the seed user's; "" when no entry matches.
        for (JsonElement e : new JsonParser().parse(Backend.stored("users")).getAsJsonArray())
            if (AppDriver.MOBILE.equals(e.getAsJsonObject().get("mobile").getAsString())) return e.getAsJsonObject().get("headimg").getAsString();
        return "";
    }

    /** From the crop screen: previews the crop and uses it; back on the screen that asked, the photo is uploaded. */
    private static void useCrop(AppDriver app) {
        app.click("imageview_cropimage_operations_preview");
        app.click("imageview_cropimage_preview_useit");
    }

    /** The head photo is taken with the camera, then picked from the gallery; each is stored and the menu shows it. */
    @Test
    public void headPhotoByCameraThenFromGallery() throws Exception {
        // setRegion over the whole 30×40 matrix sets every bit, and AreaKMiscTest.picture turns
        // that matrix into an image file whose path is returned.
        BitMatrix dark = new BitMatrix(30, 40);
        dark.setRegion(0, 0, 30, 40);
        File photo = new File(AreaKMiscTest.picture(dark));
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_personal_details");
        app.click("relativelayout_userinfomation_headImg");
        // The entry is matched by its displayed label, read from the string resource so the test
        // follows the app's own text.
        app.click(app.top().getString(R.string.photograph));
        // AppDriver's "picture" step hands this file to the camera before the shutter is tapped.
        app.step("picture " + photo);
        app.click("imageview_camera_shutter");
        app.click("linearlayout_camera_operations_useit");
        useCrop(app);
        String byCamera = headimg();
        // The stored value itself is the assertion message, so an empty one shows in the failure.
        assertTrue(byCamera, !byCamera.isEmpty());

        File gallery = Files.createTempDirectory("gallery").toFile();
        // The photo is moved into a new temporary directory, and the system property set next
        // names that directory as the gallery to list.
        assertTrue(photo.renameTo(new File(gallery, "photo.png")));
        System.setProperty("standin.gallery", gallery.getPath());
        app.click("relativelayout_userinfomation_headImg");
        app.click(app.top().getString(R.string.choose_photo_album));
        app.item("gridview_gallery_images", 0);
        useCrop(app);
        // A second upload must replace what the camera upload stored.
        assertNotEquals(byCamera, headimg());
        app.back();
        // The menu's head image holding a RoundedBitmapDisplayer.RoundedDrawable shows the photo
        // was loaded and displayed through that displayer.
        assertTrue(((ImageView) app.find("textview_detailsuser_headimg")).getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
    }
}
