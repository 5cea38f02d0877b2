/*
 * Adds a stock-out bill type and a supplier through shop settings and checks that each appears in
 * its list. The supplier test first saves with no name to check the refusal.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Area E: stock bill types and suppliers. */
@RunWith(RobolectricTestRunner.class)
public class AreaESupplierTypeTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void addOutboundBillType() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_shop_set");
        app.click("linearLayout_base_set");
        app.click("btn_cash_type");
        // The out direction is chosen before the type manager opens, so the new type is an
        // outbound one.
        app.click("putOut");
        app.click("linearLayout_stockbills_type_manage");
        app.type("edittext_stockbills_name", "报损E5");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_StockBills_Type_Manage && app.shows("报损E5"));
    }

    @Test
    public void addSupplierAndRefuseNameless() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("linearLayout_shop_set");
        app.click("linearLayout_operation_supplierManage");
        app.click("button_actionbar_image");
        // Saves while the name field is still empty.
        app.click("button_actionbar_operation2");
        // The refusal is matched by the text "sup name null".
        assertTrue(app.screen(), app.shows("sup name null"));
        app.click("ok");
        app.type("edittext_sup_name", "鲜蔬E6");
        app.type("edittext_sup_phone", "13900000006");
        app.settle(600);
        app.click("button_actionbar_operation2");
        // The supplier list shows both the name and the phone number.
        assertTrue(app.screen(), app.top() instanceof Activity_Supplier_Manage_List && app.shows("鲜蔬E6") && app.shows("13900000006"));
    }
}
