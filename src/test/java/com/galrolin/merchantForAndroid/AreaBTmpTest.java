package com.galrolin.merchantForAndroid;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AreaBTmpTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    static void run(AppDriver app, String steps) {
        for (String s : steps.split(";")) { app.step(s); System.out.println("TMP> " + s + " :: " + app.screen()); }
    }

    @Test
    public void explore() {
        AppDriver app = AppDriver.startLoggedIn();
        run(app, "click linearLayout_cash_operation_cash;item grideview_scenes 2;click button_actionbar_operation2;click iv_close;click tv_order_temp_commodity;type et_price 25;type et_count 2;click button_actionbar_operation2;click tv_order_settle;type et_amount 50;click tv_commit;click ok;click textview_actinbar_main");
        String orders = standin.backend.Backend.stored("orders");
        String id = orders.replaceAll("(?s).*\"orderid\":\"([0-9a-f]+)\".*", "$1");
        System.out.println("TMP id " + id);
        run(app, "click linearLayout_record_refund_quick;type ev_orderid " + id + ";click ok;wait 500;click imageview_check_all;click text_next;wait 500");
    }
}
