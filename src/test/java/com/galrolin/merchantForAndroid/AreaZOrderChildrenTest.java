package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens opened from the order screen Activity_Order_Edit_New: temporary commodities. */
@RunWith(RobolectricTestRunner.class)
public class AreaZOrderChildrenTest {
    @BeforeClass public static void backend() { AppDriver.startBackend(); }

    /** The order screen as the main menu's cash entry opens it when tables are off. */
    private static AppDriver orderScreen() {
        AppDriver app = AppDriver.startLoggedIn();
        app.launch(Activity_Order_Edit_New.class, new Intent(app.top(), Activity_Order_Edit_New.class).putExtra("tempScenseCount", 0));
        if (app.top() instanceof Activity_Order_Guide) app.back();
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Edit_New);
        return app;
    }

    @Test
    public void temporaryCommoditiesAreNumberedInTurn() {
        AppDriver app = orderScreen();
        app.click("tv_order_temp_commodity");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_AddTempCommodity);
        assertEquals("临时商品1", ((TextView) app.find("et_name")).getText().toString());
        app.type("et_price", "5");
        app.type("et_count", "2");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_Edit_New && app.shows("10.00"));

        app.click("tv_order_temp_commodity");
        assertEquals("临时商品2", ((TextView) app.find("et_name")).getText().toString());
        app.type("et_price", "");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Order_AddTempCommodity && app.shows("comm price null"));
    }
}
