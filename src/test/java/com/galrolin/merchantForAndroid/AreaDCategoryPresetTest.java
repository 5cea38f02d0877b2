package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area D: categories (D6) and the price/specification/unit presets of the base settings (D10). */
@RunWith(RobolectricTestRunner.class)
public class AreaDCategoryPresetTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void addCategoryAndUseItForACommodity() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_commidity_operation_categoryManage");
        app.click("iv_quick");
        assertTrue(app.screen(), app.shows("全部分类"));
        app.type("et_categoryName", "凉菜D6");
        app.type("ev_sort_num", "3");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_CategoryManage_List && app.shows("凉菜D6"));
        app.back();
        app.settle(600);
        app.click("linearLayout_commodity_operation_manage");
        assertTrue(app.screen(), app.shows("凉菜D6"));
    }

    @Test
    public void categoryNeedsNameAndNonZeroNumber() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_commidity_operation_categoryManage");
        app.click("iv_quick");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("paytype name null"));
        app.click("ok");
        app.type("et_categoryName", "热菜D6");
        app.type("ev_sort_num", "0");
        app.settle(600);
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("类目序号不能为0") && app.top() instanceof Activity_Category_AddOrUpData);
    }

    private static void openCommon(AppDriver app, String sheetItem) {
        app.click("linearLayout_shop_set");
        app.click("linearLayout_base_set");
        app.click("btn_cash_common");
        app.click(sheetItem);
    }

    @Test
    public void addSpecificationUnitAndPricePresets() {
        AppDriver app = AppDriver.startLoggedIn();
        openCommon(app, "comm specification");
        app.click("textview_comm_multi_speci_manage");
        app.type("edittext_comm_speci", "辣度D10");
        app.type("edittext_comm_cost_speci", "微辣,中辣");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Commodity_MultiSpeci_Manage && app.shows("辣度D10"));
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.settle(600);
        openCommon(app, "comm unitfication");
        app.click("linearlayout_multi_speci");
        app.type("edittext_comm_speci", "斤D10");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Commodity_MultiUnit_Manage && app.shows("斤D10"));
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.settle(600);
        openCommon(app, "comm pricefication");
        app.click("linear_multi_speci_manage");
        app.type("edittext_comm_price", "批发价D10");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Commodity_MultiPrice_Manage && app.shows("零售价") && app.shows("批发价D10"));
    }
}
