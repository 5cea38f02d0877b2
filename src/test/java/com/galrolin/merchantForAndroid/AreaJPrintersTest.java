/*
 * Drives printer management through the UI with AppDriver and checks results in three places.
 * These are the backend's stored printers list, the jobs the backend publishes on each printer's
 * channel, and printer-out.bin in the app's files directory, which receives local output such as
 * the test page and Bluetooth prints. Network printers are added, edited, deleted and used for
 * shift receipts, whose status notice reprints them. Bluetooth printers come from Robolectric
 * shadows of the adapter and device. addNetPrinter and jobs are static helpers that
 * AreaIMessagesTest also calls.
 */
package com.galrolin.merchantForAndroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import com.galrolin.merchantForAndroid.entity.Printer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import standin.backend.Backend;

/** Area J: printers, receipts, re-print from a push notice. */
@RunWith(RobolectricTestRunner.class)
public class AreaJPrintersTest {
    /**
     * Runs once for the class, so every test shares one backend and its stored data; hence the
     * nanoTime suffixes on names below.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** CommonMethod.isFastDoubleClick keeps the last tap time in a static field while each test's clock restarts. */
    @Before
    public void forgetLastTap() throws Exception {
        // Zeroing lastClickTime before each test lets the first tap through instead of having it
        // dropped as a double click.
        java.lang.reflect.Field f = com.galrolin.merchantForAndroid.commons.CommonMethod.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    /**
     * Finds a printer's position by exact name, reading the adapter's Printer items; returns -1
     * when absent, which the delete check relies on.
     */
    private static int row(AppDriver app, String name) {
        ListView list = (ListView) app.find("listview_printer_list");
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (name.equals(((Printer) list.getAdapter().getItem(i)).getName())) return i;
        return -1;
    }

    /** Menu > printers > add a network printer > detail > edit (rename) > delete. */
    @Test
    public void addEditAndDeleteNetworkPrinter() throws Exception {
        String name = "前台打印机" + System.nanoTime() % 100000, renamed = name + "改";
        AppDriver app = AppDriver.startLoggedIn();
        app.click("imagelabel_printre_custerm_info");
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_List);
        app.click("button_actionbar_image");
        app.click("网络打印机");
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_Add);
        app.type("edittext_prin_name", name);
        app.type("edittext_prin_addr", "127.0.0.50");
        // Deleting first makes the test-page check read only what this tap writes; the bytes are
        // decoded as GBK so the text can be searched.
        File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "printer-out.bin");
        out.delete();
        app.click("textview_print_test");
        app.settle(1000);
        assertTrue(new String(Files.readAllBytes(out.toPath()), Charset.forName("GBK")).contains("TEST PAGE"));
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_List);
        assertTrue(app.screen(), app.shows(name) && app.shows("网络打印机") && app.shows("58mm"));

        // Looks the row up by name because other tests may have left printers in the shared list.
        app.item("listview_printer_list", row(app, name));
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_Detaile);
        assertTrue(app.screen(), app.shows(name) && app.shows("127.0.0.50") && app.shows("启用"));
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_Edit);
        app.type("edittext_prin_name", renamed);
        // Setting the blank line count to 3 and the status to closed makes the detail screen show
        // 3 and 停用 afterwards.
        app.type("edittext_blank_line_nu", "3");
        app.click("textview_prin_status");
        app.click(app.top().getString(R.string.prin_status_close));
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_Detaile);
        assertTrue(app.screen(), app.shows(renamed) && app.shows("3") && app.shows("停用"));
        app.click("button_actionbar_back");
        assertTrue(app.screen(), app.shows(renamed) && !app.shows(name + " "));
        // The rename must reach the backend's stored printers, not just the screen.
        assertTrue(Backend.stored("printers").contains(renamed));

        app.item("listview_printer_list", row(app, renamed));
        app.click("button_actionbar_operation2");
        app.click("textview_printer_del");
        app.click("button_iosdialog_positive");
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_List);
        // After the confirm dialog, both the list and the backend must lose the printer.
        assertEquals(-1, row(app, renamed));
        assertFalse(Backend.stored("printers").contains(renamed));
    }

    /** Menu > printers > adds a network printer and goes back to the menu; its printer id. */
    static String addNetPrinter(AppDriver app, String name) {
        // Starts on the main menu and ends there after saving and going back. The printer id is
        // read from the backend by matching the name in stored printers, and an AssertionError
        // stops the caller when the save never arrived.
        app.click("imagelabel_printre_custerm_info");
        app.click("button_actionbar_image");
        app.click("网络打印机");
        app.type("edittext_prin_name", name);
        app.type("edittext_prin_addr", "127.0.0.60");
        app.click("button_actionbar_operation2");
        app.click("button_actionbar_back");
        for (JsonElement e : new JsonParser().parse(Backend.stored("printers")).getAsJsonArray())
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) return e.getAsJsonObject().get("printerid").getAsString();
        throw new AssertionError("printer not stored: " + name);
    }

    /** The escpos jobs the backend sent to a printer, as receipt text. */
    static List<String> jobs(String printerid) {
        List<String> out = new ArrayList<>();
        // Each message published on printers:<id> carries data.content as Base64; decoding it and
        // reading it as GBK turns the ESC/POS bytes into searchable text, kept in the array's
        // order.
        for (JsonElement e : new JsonParser().parse(Backend.published("printers:" + printerid)).getAsJsonArray()) {
            byte[] b = Base64.getDecoder().decode(e.getAsJsonObject().getAsJsonObject("data").get("content").getAsString());
            out.add(new String(b, Charset.forName("GBK")));
        }
        return out;
    }

    /**
     * Shift record > print on a chosen network printer; the backend prints it and its status
     * notice, in the system messages, prints it again.
     */
    @Test
    public void printShiftReceiptAndReprintFromNotice() {
        String name = "后厨打印机" + System.nanoTime() % 100000;
        AppDriver app = AppDriver.startLoggedIn();
        String printerid = addNetPrinter(app, name);
        assertTrue(app.screen(), app.top() instanceof Mainpage_SlidingMenu);

        app.click("linearLayout_shifts_record");
        app.item("listview_shifts_manage", 0);
        assertTrue(app.screen(), app.top() instanceof Activity_Shifts_Record_Detaile);
        app.click("tv_print");
        assertTrue(app.screen(), app.top() instanceof Activity_Print_Manual);
        ListView list = (ListView) app.find("listview_printer_list");
        int pos = -1;
        // Keeps the last row with this name; pos stays -1 if none matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (name.equals(((Printer) list.getAdapter().getItem(i)).getName())) pos = i;
        app.item("listview_printer_list", pos);
        // One tap on add raises the copy count to 2, which the screen shows and the published job
        // carries as num 2.
        app.click("imageview_print_count_add");
        app.click("relativelayout_print_type");
        // Picks the second print type; its label appears truncated on the summary row.
        app.item("listview_printtype", 1);
        app.click("button_printtype_positive");
        assertTrue(app.screen(), app.shows("结账小票切...") && app.shows("2"));
        app.click("button_actionbar_operation2");
        app.settle(2000);
        List<String> printed = jobs(printerid);
        // Two copies still make one published job, since the count travels as num rather than as
        // repeated content.
        assertEquals(1, printed.size());
        assertTrue(Backend.published("printers:" + printerid).contains("\"num\":2"));
        assertTrue(printed.get(0), printed.get(0).contains("交班小票") && printed.get(0).contains("示例小店"));

        // Three backs leave the printer picker, the record detail and the shift list to reach the
        // menu.
        app.click("button_actionbar_back");
        app.click("button_actionbar_back");
        app.click("button_actionbar_back");
        app.click("ll_message");
        app.click("系统消息");
        assertTrue(app.screen(), app.shows(name) && app.shows("成功"));
        app.click("再次打印");
        app.settle(1500);
        // The reprint from the notice publishes a second job whose text equals the first receipt.
        assertEquals(2, jobs(printerid).size());
        assertEquals(printed.get(0), jobs(printerid).get(1));
    }

    /**
     * Over Bluetooth: the paired printer turns up in the search, is connected and saved; a
     * shift receipt printed on it reaches the printer (the stand-in device's output file).
     */
    @Test
    public void addBluetoothPrinterAndPrintOnIt() throws Exception {
        String name = "BT-58-" + System.nanoTime() % 100000;
        Application context = RuntimeEnvironment.getApplication();
        // Grants the runtime permissions the Bluetooth calls need; the shadows then make the
        // adapter enabled and the device named and bonded.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The last address byte is nanoTime modulo 256 as two hex digits, e.g. 171 gives
        // 00:11:22:33:44:AB, so repeated runs rarely reuse a device.
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:" + String.format("%02X", System.nanoTime() % 256));
        shadowOf(device).setName(name);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));

        AppDriver app = AppDriver.startLoggedIn();
        app.click("imagelabel_printre_custerm_info");
        app.click("button_actionbar_image");
        app.click("蓝牙打印机");
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_Add);
        app.click("activity_printer_choice_layout_findPrinter");
        // No real scan runs, so the search results come from these two broadcasts: one found
        // device, then discovery finished.
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        app.settle(500);
        assertTrue(app.screen(), app.shows(name));
        // Connecting needs a confirm; afterwards the row offers 断开, showing that the connection is
        // up.
        app.click("连接");
        app.click("button_iosdialog_positive");
        assertTrue(app.screen(), app.shows(name) && app.shows("断开"));
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.top() instanceof Activity_Printer_List && app.shows(name) && app.shows("蓝牙打印机"));
        app.click("button_actionbar_back");

        // Deleted so that the exists check after printing proves this print wrote the file.
        File out = new File(context.getFilesDir(), "printer-out.bin");
        out.delete();
        app.click("linearLayout_shifts_record");
        app.item("listview_shifts_manage", 0);
        app.click("tv_print");
        ListView list = (ListView) app.find("listview_printer_list");
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (name.equals(((Printer) list.getAdapter().getItem(i)).getName())) app.item("listview_printer_list", i);
        app.click("button_actionbar_operation2");
        app.settle(2000);
        assertTrue(out.exists());
        String printed = new String(Files.readAllBytes(out.toPath()), Charset.forName("GBK"));
        assertTrue(printed, printed.contains("交班小票") && printed.contains("示例小店"));
    }

    /** A Bluetooth printer found without a name connects and is saved by its hardware address. */
    @Test
    public void unnamedBluetoothPrinterSavedByAddress() {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        String mac = "00:11:22:33:55:" + String.format("%02X", System.nanoTime() % 256), name = "无名蓝牙" + System.nanoTime() % 100000;
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        // No name is set on this device, so only its address identifies it.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));
        AppDriver app = AppDriver.startLoggedIn();
        app.click("imagelabel_printre_custerm_info");
        app.click("button_actionbar_image");
        app.click("蓝牙打印机");
        app.click("activity_printer_choice_layout_findPrinter");
        // Only the found broadcast is sent here, without discovery finished, yet the row must
        // still offer the connect button.
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        app.settle(500);
        app.click("连接");
        app.click("button_iosdialog_positive");
        // The printer gets its name only now on the form, which lets the stored entry be found and
        // its addr compared with the MAC.
        app.type("edittext_prin_name", name);
        app.click("button_actionbar_operation2");
        for (JsonElement e : new JsonParser().parse(Backend.stored("printers")).getAsJsonArray())
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) assertEquals(mac, e.getAsJsonObject().get("addr").getAsString());
        // The loop asserts only on a match, so this check makes sure the printer was stored at
        // all.
        assertTrue(Backend.stored("printers"), Backend.stored("printers").contains(name));
    }

    /** The add form refuses an empty name, and a network printer without an address. */
    @Test
    public void addPrinterNeedsNameAndAddress() {
        AppDriver app = AppDriver.startLoggedIn();
        app.click("imagelabel_printre_custerm_info");
        app.click("button_actionbar_image");
        app.click("网络打印机");
        // Saving with both fields empty reports the missing name first; the address message
        // appears only once a name is typed.
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("请输入打印机名称"));
        app.click("button_iosdialog_single");
        app.type("edittext_prin_name", "无地址");
        app.click("button_actionbar_operation2");
        assertTrue(app.screen(), app.shows("请输入打印机地址"));
        assertTrue(app.top() instanceof Activity_Printer_Add);
        // Neither attempt may reach the backend.
        assertFalse(Backend.stored("printers").contains("无地址"));
    }
}
