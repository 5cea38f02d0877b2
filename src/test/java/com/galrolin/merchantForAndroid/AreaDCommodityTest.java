package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

    /** Types into the edit field of the row (e.g. a price row) whose label shows the given text. */
    static void typeInRow(AppDriver app, String listId, String label, String text) {
        ViewGroup list = (ViewGroup) app.find(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, label)) {
                ((EditText) row.findViewById(R.id.ev_right)).setText(text);
                app.settle(200);
                return;
            }
        }
        throw new AssertionError("no row " + label + " in " + listId + ": " + app.screen());
    }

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

    @Test
    public void addProductToNewCommodity() {
        AppDriver app = AppDriver.startLoggedIn();
        addCommodity(app, "红烧肉D4");
        app.click("添加货品");
        System.out.println("== product\n" + app.screen());
        app.click("lv_unit");
        System.out.println("== unit\n" + app.screen());
        app.click("个");
        typeInRow(app, "recyclerview_uap", "零售价", "28.5");
        app.click("tv_right");
        System.out.println("== saved\n" + app.screen());
    }
}
