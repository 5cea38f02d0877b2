/*
 * Drives the ingredient screens through AppDriver under Robolectric, against a backend started
 * once for the class. Each test logs in afresh and turns cost accounting on in base settings. It
 * then builds ingredients and products by tapping views by id or by shown text, and asserts on the
 * top activity and the strings it shows. Helpers end on the main menu so the next step can tap a
 * main-menu entry. Names carry a D4 or D5 suffix so tests sharing the backend find their own rows.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area D: ingredients and products made of them, shown once cost accounting is switched on in the base settings. */
@RunWith(RobolectricTestRunner.class)
public class AreaDIngredientTest {
    @BeforeClass
    public static void backend() {
        // Runs once before this class's tests, so every test shares what the backend stores; this
        // is why item names are kept distinct.
        AppDriver.startBackend();
    }

    /** Base settings: cost accounting on (the ingredients), back on the main menu. */
    static void costAccountingOn(AppDriver app) {
        app.click("linearLayout_shop_set");
        app.click("linearLayout_base_set");
        ((android.widget.CompoundButton) app.find("switchbutton_burdening")).setChecked(true);
        app.click("button_actionbar_operation2");
        // app.screen() is the assertion message, so a failure reports what was on screen.
        assertTrue(app.screen(), app.shows("changeShopSetSuccess"));
        app.click("ok");
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.settle(600);
    }

    @Test
    public void ingredientListOpensAfterCostAccountingIsOn() {
        AppDriver app = AppDriver.startLoggedIn();
        costAccountingOn(app);
        app.click("linearLayout_ingredient_operation_manage");
        assertTrue(app.screen(), app.top() instanceof Activity_Ingredient_Manage && app.shows("配料"));
        app.click("button_actionbar_image");
        app.type("edittext_comm_name", "面粉D5");
        app.click("tv_right");
        assertTrue(app.screen(), app.shows("配料基本信息添加成功"));
        // The dialog button is found by its text and opens the new ingredient's detail.
        app.click("查看配料详情");
        assertTrue(app.screen(), app.top() instanceof Activity_Ingredient_Detaile && app.shows("面粉D5"));
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.settle(600);
        // Reopening the list from the main menu checks that the ingredient was kept, not just
        // shown once after saving.
        app.click("linearLayout_ingredient_operation_manage");
        assertTrue(app.screen(), app.top() instanceof Activity_Ingredient_Manage && app.shows("面粉D5"));
    }

    /** An ingredient with one product of the default unit; back on the main menu. */
    private static void addIngredient(AppDriver app, String name) {
        app.click("linearLayout_ingredient_operation_manage");
        app.click("button_actionbar_image");
        app.type("edittext_comm_name", name);
        app.click("tv_right");
        // Gives the ingredient one product with unit 个, the unit the product screen later shows
        // amounts in.
        app.click("添加货品");
        app.click("lv_unit");
        app.click("个");
        app.click("tv_right");
        assertTrue(app.screen(), app.shows("新增货品成功"));
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.settle(600);
    }

    /** Puts an ingredient (that many of its unit) on the product screen. */
    private static void addIngredientTo(AppDriver app, String name, String num) {
        // The ingredient must already exist, as addIngredient makes it, or the picker has no row
        // with that name.
        app.click("tv_add_ingre");
        app.click(name);
        app.type("ev_num", num);
        app.click("tv_right");
    }

    /** A product made of two ingredients (4 and 3) with a prep time opens with them, and is edited again. */
    @Test
    public void productWithIngredientsOpensAndIsEdited() {
        AppDriver app = AppDriver.startLoggedIn();
        costAccountingOn(app);
        addIngredient(app, "面粉D4");
        addIngredient(app, "鸡蛋D4");
        app.click("linearLayout_commodity_operation_manage");
        app.click("button_actionbar_image");
        app.type("edittext_comm_name", "手擀面D4");
        app.click("tv_right");
        app.click("添加货品");
        app.click("lv_unit");
        app.click("个");
        // 8.80 is read back later as the retail price and in the row label 8.80/个.
        app.type("ev_right#2", "8.80");
        app.click("lv_commodity_is_ingredient");
        app.click("inventory");
        addIngredientTo(app, "面粉D4", "4");
        addIngredientTo(app, "鸡蛋D4", "3");
        app.click("lv_commodity_finish_time");
        app.type("ev_finish_time", "15");
        // Two confirms follow the prep time: one for the value just typed and one for the product,
        // whose save the success message then shows.
        app.click("tv_right");
        app.click("tv_right");
        assertTrue(app.screen(), app.shows("新增货品成功"));
        app.click("button_iosdialog_negitive");
        // The new product's row is found by its price and unit label.
        app.click("8.80/个");
        // The detail joins ingredient names and amounts with " | ", so 4 of 面粉D4 and 3 of 鸡蛋D4
        // read as one string; prep time 15 shows as 15.00分钟, and the cost price is only checked to
        // be present.
        assertTrue(app.screen(), app.top() instanceof Activity_Commodity_Product_Detaile
                && app.shows("面粉D4 | 4个 | 鸡蛋D4 | 3个") && app.shows("15.00分钟") && app.shows("成本价 | ") && app.shows("零售价 | 8.80"));
        app.settle(1500);
        app.click("edit");
        // Tapping an ingredient's name on the edit screen reopens its amount; here 4 becomes 5
        // while 鸡蛋D4 stays at 3.
        app.click("面粉D4");
        app.type("ev_num", "5");
        app.click("tv_right");
        app.click("tv_right");
        assertTrue(app.screen(), app.top() instanceof Activity_Commodity_Product_Detaile && app.shows("面粉D4 | 5个 | 鸡蛋D4 | 3个"));
    }
}
