package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area G: trade, member and commodity statistics reached from the main menu, computed from booked sales. */
@RunWith(RobolectricTestRunner.class)
public class AreaGStatsTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void forgetLastTap() throws Exception {
        java.lang.reflect.Field f = com.galrolin.merchantForAndroid.commons.CommonMethod.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    static double amount(AppDriver app, String id) {
        return Double.parseDouble(text(app, id).replace(",", ""));
    }

    @Test
    public void tradeGeneralShowsTodaysIncome() {
        AppDriver app = AreaFShiftsTest.enter(null);
        app.click("linearLayout_cash_form");
        assertTrue(app.screen(), app.top() instanceof Activity_Statistics_Trade);
        app.click("stat_trade_general");
        assertTrue(app.screen(), app.top() instanceof Activity_Statistics_Business_General);
        double before = amount(app, "textview_shop_general");
        app.back();
        AreaFShiftsTest.sell(app, 4200);
        app.click("stat_trade_general");
        assertEquals(app.screen(), before + 42.0, amount(app, "textview_shop_general"), 0.001);
        assertTrue(app.screen(), app.shows("现金"));
    }
}
