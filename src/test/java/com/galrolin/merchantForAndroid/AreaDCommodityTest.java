/*
 * Checks commodities under Robolectric: adding, listing and searching them, refusing a missing
 * name, adding and deleting a product, and some unit and filter screens, with the backend started
 * once per class. addCommodity stops on the dialog shown after the basic data is saved.
 * addCommodityWithProduct continues from that dialog to add a product of the default unit and
 * returns to the main menu. Some tests skip the backend entirely: they build entities in memory
 * and launch a screen with them as an extra.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area D: commodities (list, add, detail, products). */
@RunWith(RobolectricTestRunner.class)
public class AreaDCommodityTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Depth-first over the view tree, matching a TextView's whole text exactly.
     */
    static boolean hasText(View v, String t) {
        if (v instanceof TextView && t.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), t)) return true;
        return false;
    }

    /** Adds a commodity from the list's add button; leaves the app on the "added" dialog. */
    static void addCommodity(AppDriver app, String name) {
        app.click("linearLayout_commodity_operation_manage");
        app.click("button_actionbar_image");
        app.type("edittext_comm_name", name);
        app.click("tv_right");
    }

    /** Adds a commodity with one product of the default unit at that retail price, back to the main menu. */
    static void addCommodityWithProduct(AppDriver app, String name, String price) {
        // Delegates with stocked false, leaving the inventory row as it is.
        addCommodityWithProduct(app, name, price, false);
    }

    /** The same, the commodity kept in stock when stocked is set. */
    static void addCommodityWithProduct(AppDriver app, String name, String price, boolean stocked) {
        app.click("linearLayout_commodity_operation_manage");
        app.click("button_actionbar_image");
        app.type("edittext_comm_name", name);
        if (stocked) {
            // Opens the inventory row and picks the in-stock choice.
            app.click("lv_comm_shop_inventory");
            app.click("comm inv has");
        }
        app.click("tv_right");
        app.click("添加货品");
        app.click("lv_unit");
        app.click("个");
        // The field addressed as ev_right#2 takes the retail price; without it the save is refused
        // with a prompt to fill in the retail price.
        app.type("ev_right#2", price);
        app.settle(1200);
        app.click("tv_right");
        // An AssertionError with the screen dump stops callers early when the product could not be
        // added.
        if (!app.shows("新增货品成功")) throw new AssertionError("product not added: " + app.screen());
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.settle(600);
    }

    @Test
    public void addedCommodityIsListedFoundAndShown() {
        AppDriver app = AppDriver.startLoggedIn();
        addCommodity(app, "酸梅汤D1");
        assertTrue(app.screen(), app.shows("商品基本信息添加成功"));
        app.click("查看商品详情");
        assertTrue(app.screen(), app.top() instanceof Activity_Commodity_Detaile && app.shows("酸梅汤D1") && app.shows("全部分类"));
        // Two backs leave the detail and the add screen, so the next addCommodity can start from
        // the main menu.
        app.back();
        app.back();
        addCommodity(app, "绿豆汤D1");
        app.back();
        app.back();
        app.click("linearLayout_commodity_operation_manage");
        assertTrue(app.screen(), app.shows("酸梅汤D1") && app.shows("绿豆汤D1"));
        app.type("id_searchEditText", "酸梅");
        app.click("root_searchBtn");
        // Searching for a part of the name keeps only the matching commodity.
        assertTrue(app.screen(), app.shows("酸梅汤D1") && !app.shows("绿豆汤D1"));
    }

    @Test
    public void commodityWithoutNameIsRefused() {
        AppDriver app = AppDriver.startLoggedIn();
        addCommodity(app, "");
        // With an empty name, the add screen stays on top and shows the refusal.
        assertTrue(app.screen(), app.top() instanceof Activity_Commodity_AddOrUpdate_New && app.shows("comm name null"));
    }

    @Test
    public void addProductToNewCommodity() {
        AppDriver app = AppDriver.startLoggedIn();
        addCommodity(app, "红烧肉D4");
        app.click("添加货品");
        app.click("lv_unit");
        app.click("个");
        app.settle(1200);
        app.click("tv_right");
        // The first save has no retail price and is refused.
        assertTrue(app.screen(), app.shows("请填写零售价"));
        app.click("ok");
        app.type("ev_right#2", "28.5");
        app.settle(1200);
        app.click("tv_right");
        assertTrue(app.screen(), app.shows("新增货品成功"));
        app.click("button_iosdialog_negitive");
        // The detail shows the price with two decimals per unit: 28.5 becomes 28.50/个.
        assertTrue(app.screen(), app.top() instanceof Activity_Commodity_Detaile && app.shows("28.50/个"));
        // deleted from its edit screen
        app.click("textview_actionbar_edit");
        app.click("tv_delete");
        app.click("ok");
        // After deletion the edit screen is closed, and the backend's stored commodities no longer
        // contain the name.
        assertTrue(app.screen(), !(app.top() instanceof Activity_Commodity_AddOrUpdate_New) && !standin.backend.Backend.stored("commoditys").contains("红烧肉D4"));
    }

    /** The unit price edit opened without a unit entry, as the price detail passes it, offers the commodity's units. */
    @Test
    public void unitPriceEditWithoutEntryOffersUnits() {
        AppDriver app = AppDriver.startLoggedIn();
        // An in-memory product whose commodity has a single unit is passed to the price detail as
        // the "product" extra, without a unit entry.
        com.galrolin.merchantForAndroid.entity.Unit unit = new com.galrolin.merchantForAndroid.entity.Unit();
        unit.setUnitid("unit-box");
        unit.setName("箱");
        com.galrolin.merchantForAndroid.entity.Commodity commodity = new com.galrolin.merchantForAndroid.entity.Commodity();
        commodity.setUnits(new java.util.ArrayList<>(java.util.Arrays.asList(unit)));
        com.galrolin.merchantForAndroid.entity.Product product = new com.galrolin.merchantForAndroid.entity.Product();
        product.setCommodity(commodity);
        app.launch(Activity_Commodity_Uap_Detaile.class, new android.content.Intent(app.top(), Activity_Commodity_Uap_Detaile.class).putExtra("product", product));
        app.click("tv_right");
        app.click("lv_commodity_unit");
        // The unit row opens a dialog on top of the update screen that offers the commodity's
        // unit.
        assertTrue(app.screen(), app.top() instanceof Activity_Commodity_Uap_Update && app.screen().startsWith("[dialog]") && app.shows("箱"));
    }

    /** A new commodity's default unit takes the weighed type from its type row. */
    @Test
    public void defaultUnitTakesWeighedType() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_commodity_operation_manage");
        app.click("button_actionbar_image");
        app.click("lv_comm_multi_unit");
        app.click("default unit");
        app.click("lv_commodity_type");
        app.click("wei");
        assertTrue(app.screen(), app.top() instanceof Activity_Commodity_DeUnit && "wei".equals(((TextView) app.find("tv_type")).getText().toString()));
    }

    /** With stock off in the base settings, the filter screen reopens with the sub-category choice made before. */
    @Test
    public void subCategoryChoiceKeptWithStockOff() {
        // Flips the stock switch in the base settings and saves before the filter screen is
        // opened.
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_shop_set");
        app.click("linearLayout_base_set");
        app.click("switchbutton_stock");
        app.click("button_actionbar_operation2");
        app.click("ok");
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.click("linearLayout_commodity_operation_manage");
        app.click("shaixuan_linear");
        app.click("tv_subca");
        app.click("comm subca noshow");
        app.click("btn_search");
        // Reopening the filter must show the sub-category choice made before the search.
        app.click("shaixuan_linear");
        assertTrue(app.screen(), app.top() instanceof Activity_Commodity_Manage_Search && app.shows("comm subca noshow"));
    }
}
