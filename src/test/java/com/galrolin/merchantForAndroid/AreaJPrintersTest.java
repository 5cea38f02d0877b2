package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.galrolin.merchantForAndroid.entity.Printer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;

/** Area J: printers (J1). */
@RunWith(RobolectricTestRunner.class)
public class AreaJPrintersTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** CommonMethod.isFastDoubleClick keeps the last tap time in a static field while each test's clock restarts. */
    @Before
    public void forgetLastTap() throws Exception {
        java.lang.reflect.Field f = com.galrolin.merchantForAndroid.commons.CommonMethod.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    private static int row(AppDriver app, String name) {
        ListView list = (ListView) app.find("listview_printer_list");
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (name.equals(((Printer) list.getAdapter().getItem(i)).getName())) return i;
        return -1;
    }

    /** J1: menu > printers > add a network printer > detail > edit (rename) > delete. */
    @Test
    public void addEditAndDeleteNetworkPrinter() {
        String name = "前台打印机" + System.nanoTime() % 100000, renamed = name + "改";
        AppDriver app = AppDriver.startLoggedIn();
        app.click("imagelabel_printre_custerm_info");
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_List);
        app.click("button_actionbar_image");
        app.click("网络打印机");
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_Add);
        app.type("edittext_prin_name", name);
        app.type("edittext_prin_addr", "192.168.1.50");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_List);
        assertTrue(app.screen(), app.shows(name) && app.shows("网络打印机") && app.shows("58mm"));

        app.item("listview_printer_list", row(app, name));
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_Detaile);
        assertTrue(app.screen(), app.shows(name) && app.shows("192.168.1.50") && app.shows("启用"));
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_Edit);
        app.type("edittext_prin_name", renamed);
        app.type("edittext_blank_line_nu", "3");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_Detaile);
        assertTrue(app.screen(), app.shows(renamed) && app.shows("3"));
        app.click("button_actionbar_back");
        assertTrue(app.screen(), app.shows(renamed) && !app.shows(name + " "));
        assertTrue(Backend.stored("printers").contains(renamed));

        app.item("listview_printer_list", row(app, renamed));
        app.click("button_actionbar_operation2");
        app.click("textview_printer_del");
        app.click("button_iosdialog_positive");
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_List);
        assertEquals(-1, row(app, renamed));
        assertFalse(Backend.stored("printers").contains(renamed));
    }

    /** J1: the add form refuses an empty name, and a network printer without an address. */
    @Test
    public void addPrinterNeedsNameAndAddress() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("imagelabel_printre_custerm_info");
        app.click("button_actionbar_image");
        app.click("网络打印机");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("请输入打印机名称"));
        app.click("button_iosdialog_single");
        app.type("edittext_prin_name", "无地址");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("请输入打印机地址"));
        assertTrue(app.top() instanceof Activity_Printer_Add);
        assertFalse(Backend.stored("printers").contains("无地址"));
    }
}
