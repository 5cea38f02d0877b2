package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area D: ingredients (D5), shown once cost accounting is switched on in the base settings. */
@RunWith(RobolectricTestRunner.class)
public class AreaDIngredientTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void ingredientListOpensAfterCostAccountingIsOn() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_shop_set");
        app.click("linearLayout_base_set");
        ((android.widget.CompoundButton) app.find("switchbutton_burdening")).setChecked(true);
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("changeShopSetSuccess"));
        app.click("ok");
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.settle(600);
        app.click("linearLayout_ingredient_operation_manage");
        assertTrue(app.screen(), app.top() instanceof Activity_Ingredient_Manage && app.shows("配料"));
        app.click("button_actionbar_image");
        app.type("edittext_comm_name", "面粉D5");
        app.click("tv_right");
        assertTrue(app.screen(), app.shows("配料基本信息添加成功"));
        app.click("查看配料详情");
        assertTrue(app.screen(), app.top() instanceof Activity_Ingredient_Detaile && app.shows("面粉D5"));
        while (!(app.top() instanceof Mainpage_SlidingMenu)) app.back();
        app.settle(600);
        app.click("linearLayout_ingredient_operation_manage");
        assertTrue(app.screen(), app.top() instanceof Activity_Ingredient_Manage && app.shows("面粉D5"));
    }
}
