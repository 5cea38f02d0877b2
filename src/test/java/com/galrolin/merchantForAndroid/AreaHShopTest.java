/*
 * Exercises the owner's Shop_Set hub: the entries it lists, base-setting switches, shop details
 * with QR code and area picker, logo upload, service purchase, payment methods and tables. Each
 * test begins with openShopSet, which logs in and asserts Shop_Set is on top. toggleAndSave and
 * reopenShopSet both end on Shop_Set, so the next step starts from a known screen. Checks pair
 * what a screen shows with the backend's stored collections, so a change that is shown but not
 * saved, or saved but not shown, fails.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;

/** Area H: settings hub, switches, shop info, services, payment methods, tables. */
@RunWith(RobolectricTestRunner.class)
public class AreaHShopTest {
    @BeforeClass
    public static void backend() {
        // Runs once for the class, so changes stored by one test stay visible to the later ones.
        AppDriver.startBackend();
    }

    private static AppDriver openShopSet() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_shop_set");
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Set);
        return app;
    }

    private static boolean checked(AppDriver app, String id) {
        // The view must be a CompoundButton such as a switch, otherwise the cast throws.
        return ((CompoundButton) app.find(id)).isChecked();
    }

    /**
     * Opens base settings, clicks each listed switch in order, saves, and confirms the success
     * dialog before going back to Shop_Set. A switch listed twice is flipped twice and ends
     * unchanged.
     */
    private static void toggleAndSave(AppDriver app, String... ids) {
        app.click("linearLayout_base_set");
        for (String id : ids) app.click(id);
        app.click("button_actionbar_operation2");
        // The success text has to be on screen before ok is clicked.
        assertTrue(app.screen(), app.shows(app.top().getString(R.string.changeShopSetSuccess)));
        app.click("ok");
        app.back();
    }

    @Test
    public void ownerSeesAllSettingEntries() {
        AppDriver app = openShopSet();
        for (String entry : new String[]{"店铺资料", "店铺认证", "基础设置", "支付方式", "员工管理", "角色权限", "店铺初始化", "店铺转让", "删除店铺"})
            assertTrue(entry + ": " + app.screen(), app.shows(entry));
    }

    @Test
    public void switchIsSavedAndShownBack() {
        AppDriver app = openShopSet();
        app.click("linearLayout_base_set");
        // Reads the current state first, so the test holds whichever way the seed config starts.
        boolean before = checked(app, "switchbutton_auto_addorder");
        app.back();
        toggleAndSave(app, "switchbutton_auto_addorder");
        // The stored JSON must hold the flipped value. For example, if before is false, it must
        // contain "auto_addorder":true.
        assertTrue(Backend.stored("configs"), Backend.stored("configs").contains("\"auto_addorder\":" + !before));
        app.click("linearLayout_base_set");
        assertEquals(!before, checked(app, "switchbutton_auto_addorder"));
        app.back();
        // Flipping the switch back restores the starting config for the other tests that share the
        // backend.
        toggleAndSave(app, "switchbutton_auto_addorder");
        assertTrue(Backend.stored("configs").contains("\"auto_addorder\":" + before));
    }

    @Test
    public void sceneSwitchOffHidesTablesEntry() {
        AppDriver app = openShopSet();
        assertTrue(app.shows("桌台设置"));
        // Turning the scene switch off must hide the 桌台设置 entry once Shop_Set is reopened.
        toggleAndSave(app, "switchbutton_scence");
        reopenShopSet(app);
        assertFalse(app.screen(), app.shows("桌台设置"));
        // One save turns the scene switch back on and flips switchbutton_scenceClear; after it,
        // the stored auto_clear_scene must read true.
        toggleAndSave(app, "switchbutton_scence", "switchbutton_scenceClear");
        reopenShopSet(app);
        assertTrue(app.screen(), app.shows("桌台设置"));
        assertTrue(Backend.stored("configs"), Backend.stored("configs").contains("\"auto_clear_scene\":true"));
    }

    /** Back to the main menu and into Shop_Set again (the driver does not resume the screen below). */
    private static void reopenShopSet(AppDriver app) {
        // Leaves Shop_Set for the main menu so that it can be opened again fresh.
        app.back();
        app.click("linearLayout_shop_set");
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Set);
    }

    @Test
    public void editShopDescriptionAndPositionThenQrCode() {
        AppDriver app = openShopSet();
        app.click("lin_shopSet_detail");
        app.click("button_actionbar_edit_shop");
        app.click("relv_shop_longitude_latitude");
        // The position sub-screen is saved with its own action button before the main edit form is
        // saved.
        app.type("et_shop_longitude", "121.5");
        app.type("et_shop_latitude", "31.25");
        app.click("button_actionbar_operation2");
        app.type("edittext_shop_dis", "H3 店铺简介");
        // an area of only a decimal point is not a number: the shop is saved without it
        app.type("edittext_shop_acreage", ".");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Detaile);
        // The position is shown as longitude and latitude joined by a comma.
        assertTrue(app.screen(), app.shows("H3 店铺简介") && app.shows("121.5,31.25"));
        assertTrue(Backend.stored("shops").contains("H3 店铺简介"));
        app.click("li_shop_qr_code");
        // The QR screen must carry the seed shop's name, 示例小店.
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Qr_Code && app.shows("示例小店"));
        // the area picker (Shop_Edit keeps its row hidden) starts from the provinces
        app.launch(Activity_Shop_Choose_Area.class, new android.content.Intent(app.top(), Activity_Shop_Choose_Area.class));
        assertTrue(app.screen(), app.shows("北京市") && app.shows("上海市"));
        // Picks the second row, then the first row of the list that follows it; 黄浦区 must be listed
        // after that.
        app.item("listview_area", 1);
        app.item("listview_area", 0);
        assertTrue(app.screen(), app.shows("黄浦区"));
    }

    /** The shop logo taken with the camera is uploaded over TLS, not in clear. */
    @Test
    public void shopLogoIsUploadedOverTls() throws Exception {
        AppDriver app = openShopSet();
        app.click("lin_shopSet_detail");
        app.click("button_actionbar_edit_shop");
        app.click("relv_shop_logo");
        app.click(app.top().getString(R.string.photograph));
        // Hands the driver a picture made from a 30 by 40 BitMatrix before the shutter is pressed.
        app.step("picture " + AreaKMiscTest.picture(new com.google.zxing.common.BitMatrix(30, 40)));
        app.click("imageview_camera_shutter");
        app.click("linearlayout_camera_operations_useit");
        app.click("imageview_cropimage_operations_preview");
        app.click("imageview_cropimage_preview_useit");
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Edit && !app.shows(app.top().getString(R.string.uploadfailed)));
        // The image upload path must be absent from Backend.plain(), which the assertion reads as
        // the record of unencrypted requests.
        assertFalse(Backend.plain(), Backend.plain().contains("/utils/img/addimg"));
    }

    @Test
    public void shopWithoutNameIsRefused() {
        AppDriver app = openShopSet();
        app.click("lin_shopSet_detail");
        app.click("button_actionbar_edit_shop");
        app.type("eidttext_shop_name", "");
        app.click("button_actionbar_operation2");
        // An empty name is refused with shop_name_null, and the stored shop keeps its old name.
        assertTrue(app.screen(), app.shows(app.top().getString(R.string.shop_name_null)));
        assertTrue(Backend.stored("shops").contains("示例小店"));
    }

    @Test
    public void buyServiceRunsUpToPaymentWhichStaysUnpaid() {
        AppDriver app = openShopSet();
        app.click("lin_shopSet_detail");
        app.click("textview_purchase");
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Upgrade);
        assertTrue(app.screen(), app.shows("一年服务") && app.shows("365.0"));
        // the sheet of services shows each one's original price in yuan
        app.click("relativelayout_emp_order");
        // The rows are matched by their exact text, including the separator and currency sign, so
        // the next click must use the same string.
        assertTrue(app.screen(), app.shows("一年服务\u2000\uffe5480") && app.shows("两年服务\u2000\uffe5960"));
        app.click("一年服务\u2000\uffe5480");
        // Buying before agreeing brings up the protocol prompt; after ok, radio_button is ticked
        // and the purchase is tried again.
        app.click("employ_buy");
        assertTrue(app.screen(), app.shows(app.top().getString(R.string.employ_protocol_item)));
        app.click("ok");
        app.click("radio_button");
        app.click("employ_buy");
        // Gives the order request time to finish before the stored service records are checked.
        app.settle(2000);
        // The stored service records must contain the id the test expects for the bought service.
        assertTrue(Backend.stored("vasrecords"), Backend.stored("vasrecords").contains("5f0000000000000000000071"));
        assertTrue(app.screen(), app.shows("订单未支付"));
    }

    @Test
    public void addCustomPaymentMethodAndRenameIt() {
        AppDriver app = openShopSet();
        app.click("linearLayout_payType_set");
        app.click("button_actionbar_image");
        app.type("edittext_paytype_name", "挂账H6");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Payment_Method && app.shows("挂账H6"));
        // Opens the first custom row, which the test expects to be the type it just added.
        app.item("listview_payment_method_custom", 0);
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Payment_Method_Update);
        app.type("edittext_paytype_name", "挂账H6改");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Payment_Method && app.shows("挂账H6改"));
        assertTrue(Backend.stored("paytypes").contains("挂账H6改"));
    }

    @Test
    public void platformAlipayNeedsShopVerification() {
        AppDriver app = openShopSet();
        app.click("linearLayout_payType_set");
        // The second row of the shop's own payment types asks for shop verification first, and the
        // certification button leads to Activity_Shop_Rove_First.
        app.item("listview_payment_method_own", 1);
        assertTrue(app.screen(), app.shows(app.top().getString(R.string.paytype_authentications_zhifubao)));
        app.click(app.top().getString(R.string.paytype_certification));
        assertTrue(app.screen(), app.top() instanceof Activity_Shop_Rove_First);
    }

    @Test
    public void addTableInNewGroupShowsInListDetailAndQrCode() {
        AppDriver app = openShopSet();
        app.click("linearLayout_scene_set");
        app.click("relativelayout_scenes_set_scenslist");
        app.click("button_actionbar_image");
        app.click(app.top().getString(R.string.scenes_add_only));
        app.type("edittext_scenes_name", "H9桌");
        app.type("edittext_scenes_code", "H9");
        app.type("edittext_scenes_people_num", "6");
        app.click("relativelayout_scenes_group");
        // A new group is named in a dialog, and the edit form must show it as the chosen group
        // before saving.
        app.click("textview_scenes_group_add");
        app.type("textview_dialog_message", "H9包间");
        app.click("button_iosdialog_positive");
        assertTrue(app.screen(), app.top() instanceof Activity_Scenes_AddOrUpdate && app.shows("H9包间"));
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Scenes_Set_List && app.shows("H9桌"));
        assertTrue(Backend.stored("scenes").contains("H9桌"));
        // a batch: tables A1号 to A3号
        app.click("button_actionbar_image");
        app.click(app.top().getString(R.string.scenes_add_mul));
        app.type("edittext_scenes_prefixes", "A");
        app.type("edittext_scenes_suffixes", "号");
        app.type("edittext_scenes_people_num", "4");
        app.type("edittext_scenes_start", "1");
        app.type("edittext_scenes_end", "3");
        // The batch creates one table for each number from start to end inclusive, named prefix,
        // number, suffix: here 1 to 3 gives A1号, A2号 and A3号.
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Scenes_Set_List && app.shows("A1号") && app.shows("A2号") && app.shows("A3号"));
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) app.find("grideview_scenes");
        int pos = -1;
        // The grid order isn't fixed, so the H9桌 item is found by name; if it is absent, pos stays
        // -1.
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if ("H9桌".equals(((com.galrolin.merchantForAndroid.entity.Scense) grid.getAdapter().getItem(i)).getScene_name())) pos = i;
        app.item("grideview_scenes", pos);
        assertTrue(app.screen(), app.top() instanceof Activity_Scenes_Detaile && app.shows("H9包间"));
        app.click("li_scenes_qr_code");
        assertTrue(app.screen(), app.top() instanceof Activity_Scenes_Qr_Code && app.shows("H9桌"));
        // Three backs return to the scenes settings screen, where the group list must now include
        // the new group.
        app.back();
        app.back();
        app.back();
        app.click("relativelayout_scenes_set_scenes_group_list");
        assertTrue(app.screen(), app.shows("H9包间"));
    }
}
