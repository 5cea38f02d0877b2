package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galrolin.merchantForAndroid.entity.Product;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Quick refund (no order): the commodities picked in the quick-refund list go to
 * Activity_Record_Refund_Quick_Submit, which pays the money back by the chosen pay way.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaZQuickRefundTest {
    @BeforeClass public static void backend() { AppDriver.startBackend(); }

    /** Opens the submit screen as the quick-refund commodity list does after OK: 2 cups of 6.00. */
    private static AppDriver submitScreen() {
        AppDriver app = AppDriver.startLoggedIn();
        ArrayList<Product> picked = new ArrayList<>();
        picked.add(new Gson().fromJson("{productid:'p-cup',commodityid:'c-cup',commodity_name:'Cup',number:200,price:600,"
                + "commodity_unit:{name:'pc',type:0},prices:{'零售价':600},discountScale:10}", Product.class));
        app.launch(Activity_Record_Refund_Quick_Submit.class, new Intent(app.top(), Activity_Record_Refund_Quick_Submit.class)
                .putExtra("quick_item_list", picked).putExtra("amount_dis", 1200L).putExtra("discount_total", 0L));
        app.settle(1500);
        assertTrue(app.screen(), app.shows("12.00") && app.shows("现金"));
        return app;
    }

    /** Ticks the first pay way (cash) and types the amount paid back with it. */
    private static void repayCash(AppDriver app, String amount) {
        ListView list = (ListView) app.find("listview_paytype");
        View row = list.getChildAt(0);
        row.findViewById(R.id.imageview_check).performClick();
        app.settle(300);
        ((EditText) ((ListView) app.find("listview_paytype")).getChildAt(0).findViewById(R.id.edittext_payment_tui)).setText(amount);
        app.settle(300);
    }

    /** Cash is paid back for the picked commodities, to the cent: 1.15 (whose double times 100 lies just below 115) is sent as 115. */
    @Test
    public void cashIsPaidBackForThePickedCommodities() {
        AppDriver app = submitScreen();
        String memo = "wrong size " + System.nanoTime();
        repayCash(app, "1.15");
        app.type("ev_memo", memo);
        app.click("button_actionbar_submit");
        app.click("ok");
        app.settle(1500);
        String stored = standin.backend.Backend.stored("refunds_order");
        long total = -1;
        for (JsonElement e : new JsonParser().parse(stored).getAsJsonArray())
            if (e.getAsJsonObject().has("memo") && memo.equals(e.getAsJsonObject().get("memo").getAsString())) total = e.getAsJsonObject().get("total").getAsLong();
        assertTrue(stored, stored.contains("p-cup"));
        assertEquals(115, total);
        assertTrue(app.screen(), app.top() instanceof Activity_Commoditys_Reser_Choose_List);
    }

    @Test
    public void moreThanTheCommoditiesAreWorthIsRefused() {
        AppDriver app = submitScreen();
        String memo = "too much " + System.nanoTime();
        repayCash(app, "12.5");
        app.type("ev_memo", memo);
        app.click("button_actionbar_submit");
        assertTrue(app.screen(), app.shows("refund amount greater"));
        assertFalse(standin.backend.Backend.stored("refunds_order").contains(memo));
    }
}
