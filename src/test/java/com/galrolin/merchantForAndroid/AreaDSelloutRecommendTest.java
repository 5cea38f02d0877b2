/*
 * Exercises sold-out amounts and recommended dishes. Each test starts logged in and creates its
 * commodities with AreaDCommodityTest helpers, then taps through the sell-out or recommendation
 * screens. It asserts on the top activity and the text it shows.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area D: sold-out amounts and recommended dishes. */
@RunWith(RobolectricTestRunner.class)
public class AreaDSelloutRecommendTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void setSoldOutAmountAndChangeIt() {
        AppDriver app = AppDriver.startLoggedIn();
        // The sell-out needs a commodity with a product, which this helper adds.
        AreaDCommodityTest.addCommodityWithProduct(app, "鱼香肉丝D8", "20");
        app.click("linearLayout_commidity_operation_sellout");
        app.click("actionbar_add");
        // The new commodity is taken from row 0 of the picker.
        app.item("listview_commodity_manage", 0);
        app.type("tv_modify_add_sellout_num", "5");
        app.click("button_actionbar_operation2");
        // The sold-out list marks the amount as ×5.
        assertTrue(app.screen(), app.top() instanceof Activity_Comm_Sellout_List && app.shows("鱼香肉丝D8") && app.shows("×5"));
        app.item("listview_comm_sellout", 0);
        assertTrue(app.screen(), app.top() instanceof Activity_Modify_Sellout_Shop);
        // The row's edit screen takes a new amount, and the list then shows ×2.
        app.type("tv_modify_sellout_num", "2");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Comm_Sellout_List && app.shows("×2"));
    }

    @Test
    public void commodityWithoutProductCannotBeSoldOut() {
        AppDriver app = AppDriver.startLoggedIn();
        // This commodity has no product, and the helper does not return to the main menu, so the
        // test backs out itself.
        AreaDCommodityTest.addCommodity(app, "空壳D8");
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.settle(600);
        app.click("linearLayout_commidity_operation_sellout");
        app.click("actionbar_add");
        // Searching by name brings this commodity to row 0 even when earlier tests added others.
        app.type("id_searchEditText", "空壳D8");
        app.click("btn_search");
        app.item("listview_commodity_manage", 0);
        // Choosing a commodity with no products is refused with this message.
        assertTrue(app.screen(), app.shows("此商品下无货品不能沽清"));
    }

    @Test
    public void recommendCommodityWithLevel() {
        AppDriver app = AppDriver.startLoggedIn();
        AreaDCommodityTest.addCommodityWithProduct(app, "水煮鱼D9", "48");
        app.click("linearLayout_commidity_recommend");
        app.click("recomm_actionbar_add");
        app.type("id_searchEditText", "水煮鱼D9");
        app.click("btn_search");
        app.item("listview_commodity_manage", 0);
        // The number entered here is the recommendation level the test's name refers to.
        app.type("edittext_num", "3");
        app.click("ok");
        assertTrue(app.screen(), app.top() instanceof Activity_Recommend_Commidity && app.shows("水煮鱼D9"));
    }
}
