/*
 * Lets the user register a printer for the current shop, either a Bluetooth printer found by
 * discovery or a network printer reached by IP address on port 9100. The "type" intent extra picks
 * which layouts show and which path the print-test button takes. On the Bluetooth path,
 * findPrinter starts discovery, mReceiver adds one row per new address, a row tap confirms and
 * connects, and mHandler reacts to the connection state. On the network path, wifiHandler reacts
 * to the socket state. A print test fetches content from the server and sends it to whichever
 * printer is connected. Saving posts a field map and finishes with RESULT_OK on success.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nineoldandroids.animation.ObjectAnimator;
import com.galrolin.merchantForAndroid.commons.BTPrinter;
import com.galrolin.merchantForAndroid.commons.WifiUtil;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.Printer;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPrintTestCount;
import com.galrolin.merchantForAndroid.web.WebUtil_Printer_Add;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPrintTestContent;
import com.galrolin.merchantForAndroid.web.inter.Interface_Printer_Add;
import com.zj.wfsdk.WifiCommunication;

import java.util.TreeMap;
import java.util.TreeSet;

/**
 * 添加打印机
 */
public class Activity_Printer_Add extends Activity_Base implements Interface_GetPrintTestContent, Interface_Printer_Add {

    /**
     * Tapping this area starts discovery. It is disabled while discovery runs and re-enabled when
     * mReceiver sees discovery finish.
     */
    @ViewInject(R.id.activity_printer_choice_layout_findPrinter)
    private RelativeLayout activity_printer_choice_layout_findPrinter;
    @ViewInject(R.id.activity_printer_choice_layout_printers)
    private LinearLayout activity_printer_choice_layout_printers;// 布局：已发现的打印机
    @ViewInject(R.id.activity_printer_choice_id_iv_findPrinter)
    private ImageView activity_printer_choice_id_iv_findPrinter;// 蓝牙搜索扫描动画图片
    /**
     * Blocks a second save while one request is in flight. savePrinter clears it, and both add
     * callbacks set it back so the user can save again.
     */
    private boolean clickable = true; // 保存按钮可按标记
    /**
     * Request code for the system Bluetooth-enable dialog. onActivityResult matches on it to
     * resume the interrupted flow.
     */
    private final static int REQUEST_ENABLE_BT = 1;
    /**
     * Created lazily with mHandler by findPrinter or prinTest_Bluetooth. unConnect stops it and
     * sets it to null, so the next use builds a fresh one.
     */
    private BTPrinter printer; // 蓝牙打印机
    /**
     * Addresses already listed in the current scan, used to skip repeated ACTION_FOUND broadcasts.
     * findPrinter and unConnect clear it, so a rescan lists every device again.
     */
    private TreeSet<String> set;
    private String connectDeviceName; // 操作选中的蓝牙打印机的名称
    private String connectMac; // 操作选中的蓝牙打印机的地址
    private BluetoothDevice bluetoothDevice; // 选中的蓝牙设备
    private CustomerControl_ProgressBar progress; // 打印机连接时等待状态
    /**
     * Set by mHandler on state 3 and cleared on failure or unConnect. While true, a print test
     * skips connecting and fetches content directly.
     */
    private boolean isBTConned; // 蓝牙打印机是否已连接
    /**
     * Decides whether a successful connection goes straight on to fetching test content. The
     * focus-triggered network check sets it false, so that connection is closed again at once.
     */
    private boolean isPrintTest; // 是否是打印测试
    /**
     * Expected to be "bluetooth" or "net". Any other value leaves the inflated layouts unchanged,
     * makes the print-test button do nothing and puts no "addr" in the saved map.
     */
    private String type; // 选择的连接方式
    @ViewInject(R.id.textview_printer_bluetooth_name)
    private TextView textview_printer_bluetooth_name;// 连接的打印机名称
    @ViewInject(R.id.linearlayout_buletooth_choose)
    private LinearLayout linearlayout_buletooth_choose; // 连接的蓝牙设备布局
    @ViewInject(R.id.linearlayout_printer_content)
    private LinearLayout linearlayout_printer_content; // 整个上显示的内容布局
    @ViewInject(R.id.linearlayout_printer_ip)
    private LinearLayout linearlayout_printer_ip; // ip地址布局
    @ViewInject(R.id.edittext_prin_addr)
    private EditText edittext_prin_addr; // 打印机地址
    @ViewInject(R.id.edittext_prin_name)
    private EditText edittext_prin_name; // 打印机名称
    @ViewInject(R.id.textview_prin_size)
    private TextView textview_prin_size; // 纸张类型
    /**
     * Paper width, 58 or 80, chosen in onPagerTypeClick. It is sent as a string when fetching test
     * content and as an int when saving.
     */
    private int size = 58;
    private WebUtil_GetPrintTestCount webUtil_GetPrintTestCount;
    private WebUtil_Printer_Add webUtil_Printer_Add;
    private Context context;
    @ViewInject(R.id.edittext_blank_line_nu)
    private FontCashEditText edittext_blank_line_nu; // 空行数
    @ViewInject(R.id.relativelayout_printer_buletooth)
    private RelativeLayout relativelayout_printer_buletooth; // 蓝牙设备连接显示
    @ViewInject(R.id.textview_prin_buletooth_close)
    private TextView textview_prin_buletooth_close; // 关闭蓝牙设备连接
    /**
     * Application object. It tracks this activity and supplies the shop id that savePrinter sends
     * with the new printer.
     */
    private GlobalInfo globalInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_add);
        // Views must be injected before setActionBar and initControls touch the annotated fields.
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) context.getApplicationContext();
        globalInfo.addActivityToAllActivitys(Activity_Printer_Add.this);
        // Read before initControls, which uses it to choose between the Bluetooth and network
        // layouts.
        type = getIntent().getStringExtra("type");
        set = new TreeSet<String>();
        webUtil_GetPrintTestCount = new WebUtil_GetPrintTestCount(context, this);
        webUtil_Printer_Add = new WebUtil_Printer_Add(context, this);
        setActionBar();
        initControls();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case REQUEST_ENABLE_BT:
            if (resultCode == RESULT_OK) {
                if (linearlayout_printer_content.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(connectMac)) {
                        if (printer != null) {
                            showProgressbar();
                            // 连接蓝牙打印机
                            try {
                                // The lookup is given the stored hardware address, not a display
                                // name.
                                BluetoothDevice device = printer.getDevByName(connectMac);
                                printer.connect(device);
                            } catch (Exception e) {
                                new ToastUtils(context).showToast(R.string.unableConnect);
                            }
                        }
                    }
                } else {
                    findPrinter();
                    activity_printer_choice_layout_findPrinter.setVisibility(View.VISIBLE);
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Created on the first network connection attempt. MyPrint closes it and sets it to null after
     * printing, so the next test opens a new socket.
     */
    private WifiCommunication wifiPrinter;
    /*** wifi连接监控 **/
    private Handler wifiHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (progress != null)
                progress.dismiss();
            switch (msg.what) {
            // A poller thread starts to report printer status. Only a print test goes on to fetch
            // content. The address-field check closes the socket right away, so that connection
            // only proves the address is reachable.
            case 0: // 连接成功
                isWifiConned = true;
                recThread = new RecThread();
                recThread.start();
                if (isPrintTest) {
                    String address = edittext_prin_addr.getText().toString();
                    showProgressbar();
                    webUtil_GetPrintTestCount.getPrintTestContent(size + "");
                } else {
                    if (wifiPrinter != null) {
                        wifiPrinter.close();
                    }
                    isWifiConned = false;
                }
                break;
            case 2: // 连接失败
                isWifiConned = false;
                if (!isFinishing()) {
                    if (progress != null)
                        progress.dismiss();
                    showAlertDialog_SingleModel(getResources().getString(R.string.wifiunableConnect));
                }
                break;
            case 1: // 连接断开
                isWifiConned = false;
                if (recThread != null) {
                    recThread.interrupt();
                }
                break;
            case 6: // 打印机状态
                // msg.obj is the int that RecThread read. Bit 6 set shows the no-paper alert; for
                // example, 64 >> 6 gives 1, and 1 & 1 is 1.
                byte state = (byte) Integer.parseInt(msg.obj.toString());
                if (((state >> 6) & 1) == 1) {
                    if (!isFinishing())
                        showAlertDialog_SingleModel(getResources().getString(R.string.noPaper));
                }
                break;
            case 4:
                if (recThread != null) {
                    recThread.interrupt();
                }
                break;
            default:
                break;
            }
        }
    };

    private RecThread recThread;
    private boolean isWifiConned;

    /**
     * Polls the socket every 50 ms and forwards each value other than -1 to wifiHandler as message
     * 6. The loop has no exit condition. Any exception ends it silently, including the
     * InterruptedException that sleep throws after wifiHandler calls interrupt.
     */
    class RecThread extends Thread {
        public void run() {
            super.run();
            try {
                Message message = new Message();
                while (true) {
                    int state = wifiPrinter.revByte();
                    if (state != -1) {
                        // A new message is obtained for each send, because a message already
                        // handed to the queue must not be reused.
                        message = wifiHandler.obtainMessage(6);
                        message.obj = state;
                        wifiHandler.sendMessage(message);
                    }
                    sleep(50);
                }
            } catch (Exception e) {
            }
        };
    };

    @OnClick(R.id.textview_prin_buletooth_close)
    private void onCloseClick(View view) {
        unConnect();
    }

    @OnClick(R.id.relativelayout_printer_pagerType)
    private void onPagerTypeClick(View view) {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.pagerType58);
        builder.addActionOtherOperation(R.string.pagerType80);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which) {
                switch (which) {
                case 0:
                    textview_prin_size.setText(getResources().getString(R.string.pagerType58));
                    size = 58;
                    break;
                case 1:
                    textview_prin_size.setText(getResources().getString(R.string.pagerType80));
                    size = 80;
                    break;
                default:
                    break;
                }
                actionSheet.dismiss();
            }
        });

        builder.create().show();
    }

    @OnClick(R.id.activity_printer_choice_layout_findPrinter)
    private void onFindPrinterClick(View view) {
        findPrinter();
    }

    @OnClick(R.id.textview_print_test)
    private void onPrintTestClick(View view) {
        if ("bluetooth".equals(type))
            prinTest_Bluetooth();
        else if ("net".equals(type))
            prinTestNet();
    }

    /**
     * Handles three cases. If Bluetooth is off, it asks to enable it and onActivityResult
     * reconnects afterwards. If already connected, it fetches test content at once. Otherwise it
     * connects to connectMac, and mHandler's state 3 fetches the content because isPrintTest is
     * now true. When the printer reports it is not available, nothing happens.
     */
    private void prinTest_Bluetooth() {
        isPrintTest = true;
        if (printer == null) {
            printer = new BTPrinter(this, mHandler);
        }

        if (!printer.isBTopen()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        } else {
            if (isBTConned) {
                showProgressbar();
                webUtil_GetPrintTestCount.getPrintTestContent(size + "");
            } else if (printer.isAvailable()) {
                showProgressbar();
                try {
                    // 连接蓝牙打印机
                    BluetoothDevice device = printer.getDevByName(connectMac);
                    printer.connect(device);
                } catch (Exception e) {
                    new ToastUtils(context).showToast(R.string.unableConnect);
                }
            }
        }
    }

    /**
     * An empty address only shakes the field. With an open socket it fetches test content at once.
     * Otherwise it opens the socket, and wifiHandler fetches the content on success because
     * isPrintTest is true.
     */
    private void prinTestNet() {
        isPrintTest = true;
        final String address = edittext_prin_addr.getText().toString();
        if (TextUtils.isEmpty(address)) {
            shake(edittext_prin_addr);
        } else {
            if (wifiPrinter == null) {
                wifiPrinter = new WifiCommunication(wifiHandler);
            }
            if (isWifiConned) {
                showProgressbar();
                webUtil_GetPrintTestCount.getPrintTestContent(size + "");
            } else {
                showProgressbar();
                wifiPrinter.initSocket(address, 9100);
            }
        }
    }

    /**
     * Starts a fresh scan. If Bluetooth is off, the enable request goes out and onActivityResult
     * calls back into this method. Otherwise it shows the scan animation, disables the trigger,
     * starts discovery and clears rows from the previous scan. Found devices arrive through
     * mReceiver.
     */
    private void findPrinter() {
        set.clear();
        if (printer == null) {
            printer = new BTPrinter(this, mHandler);
        }
        if (!printer.isBTopen()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        } else {
            if (printer != null) {
                // 开始搜索动画
                activity_printer_choice_id_iv_findPrinter.setVisibility(View.VISIBLE);
                AnimationDrawable drawable = (AnimationDrawable) activity_printer_choice_id_iv_findPrinter
                        .getBackground();
                drawable.start();
                // 使已发现布局不可点击
                activity_printer_choice_layout_findPrinter.setEnabled(false);
                // 搜索
                printer.startDiscovery();
                activity_printer_choice_layout_printers.setVisibility(View.VISIBLE);
                if (activity_printer_choice_layout_printers.getChildCount() > 0) {
                    activity_printer_choice_layout_printers.removeAllViews();
                }
            }
        }
    }

    private void shake(View view) {
        // Keyframes 0, 20, 4, 16, 8, 12, 0 pixels make a wobble that settles back in place over
        // 500 ms, marking the field as needing input.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, 20, 4, 16, 8,
                12, 0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * One receiver is registered under both discovery filters, and the single unregisterReceiver
     * in onDestroy removes both. The layouts are then set for the chosen connection type.
     */
    private void initControls() {
        // 注册蓝牙搜索广播接收者
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiver, filter);
        // 注册蓝牙搜索结束广播接收者
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);
        if ("bluetooth".equals(type)) {
            linearlayout_buletooth_choose.setVisibility(View.VISIBLE);
            linearlayout_printer_content.setVisibility(View.GONE);
            linearlayout_printer_ip.setVisibility(View.GONE);
            relativelayout_printer_buletooth.setVisibility(View.VISIBLE);
        } else if ("net".equals(type)) {
            linearlayout_buletooth_choose.setVisibility(View.GONE);
            linearlayout_printer_content.setVisibility(View.VISIBLE);
            linearlayout_printer_ip.setVisibility(View.VISIBLE);
            relativelayout_printer_buletooth.setVisibility(View.GONE);
            // On the network path, leaving a non-empty address field runs a quick connection
            // check. On success wifiHandler closes it again; on failure it shows the wifi alert.
            edittext_prin_addr.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (!CheckEmptyUtils.isEmpty(edittext_prin_addr.getText())) {
                            isPrintTest = false;
                            if (wifiPrinter == null) {
                                wifiPrinter = new WifiCommunication(wifiHandler);
                            }
                            showProgressbar();
                            wifiPrinter.initSocket(edittext_prin_addr.getText().toString(),
                                    9100);
                        }
                    }
                }
            });
        }
        edittext_blank_line_nu.setCashInputType(true);
    }

    /**
     * Returns the screen to the device-choice state. Pending failure messages 5 and 6 are dropped
     * so a late one cannot act on the reset screen. The printer is stopped and discarded, and the
     * scan set and print-test flag are cleared.
     */
    private void unConnect() {
        linearlayout_buletooth_choose.setVisibility(View.VISIBLE);
        activity_printer_choice_layout_printers.setVisibility(View.GONE);

        linearlayout_printer_content.setVisibility(View.GONE);
        edittext_prin_name.setText("");
        mHandler.removeMessages(5);
        mHandler.removeMessages(6);
        if (printer != null) {
            printer.stop();
        }
        printer = null;
        isBTConned = false;
        set.clear();
        isPrintTest = false;
    }

    /**
     * Inflates one row per discovered device, labelled with its name or, if the name is empty, its
     * address. A device with neither is not shown. Inserting at getChildCount appends the row at
     * the end.
     */
    private void addPrinters(final String deviceName, final String mac) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_printer_choice_printers_item,
                activity_printer_choice_layout_printers, false);
        FontTextView tv_connect = (FontTextView) view
                .findViewById(R.id.activity_printer_choice_printers_item_id_tv_connect);
        tv_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectDeviceName = deviceName;
                // connectMac holds the hardware address; it is what later goes to getDevByName and
                // is sent as addr when saving a Bluetooth printer.
                connectMac = mac;
                showAlertDialog(getResources().getString(R.string.connectPrint));
            }
        });
        FontTextView printer_tv_name = (FontTextView) view
                .findViewById(R.id.activity_printer_choice_printers_item_id_tv_name);
        if (!CheckEmptyUtils.isEmpty(deviceName)) {
            printer_tv_name.setText(deviceName);
            activity_printer_choice_layout_printers.addView(view,
                    activity_printer_choice_layout_printers.getChildCount());
        } else if (!CheckEmptyUtils.isEmpty(mac)) {
            printer_tv_name.setText(mac);
            activity_printer_choice_layout_printers.addView(view,
                    activity_printer_choice_layout_printers.getChildCount());
        }
    }

    /**
     * Replaces the action bar with a custom view. Back finishes the activity, and the second
     * operation button becomes Save.
     */
    private void setActionBar() {
        ActionBar actionBar = this.getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View customView = actionBar.getCustomView();
        TextView textview = (TextView) customView.findViewById(R.id.textview_actinbar_title);
        textview.setText(R.string.printer_add);
        View button_actionbar_back = actionBar.getCustomView().findViewById(
                R.id.button_actionbar_back);
        button_actionbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
        TextView button_actionbar_operation2 = (TextView) actionBar.getCustomView()
                .findViewById(R.id.button_actionbar_operation2);
        button_actionbar_operation2.setText(R.string.save);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePrinter();
            }
        });
    }

    /**
     * Validates first: a name is always required, and an address too for network printers. Each
     * failure shows an alert and sends nothing. The request map holds name, status, type, size,
     * addr and blank_line_nu. Bluetooth printers use the chosen MAC as addr.
     */
    private void savePrinter() {
        if (clickable) {
            if (CheckEmptyUtils.isEmpty(edittext_prin_name.getText())) {
                showAlertDialog_SingleModel(getString(R.string.prin_name_null));
            } else if ("net".equals(type)
                    && CheckEmptyUtils.isEmpty(edittext_prin_addr.getText())) {
                showAlertDialog_SingleModel(getString(R.string.prin_addr_null));
            } else {
                clickable = false;
                showProgressbar();
                TreeMap<String, Object> map = new TreeMap<String, Object>();
                map.put("name", edittext_prin_name.getText().toString());
                map.put("status", true);
                map.put("type", type);
                map.put("size", size);
                if ("net".equals(type))
                    map.put("addr", edittext_prin_addr.getText().toString());
                else if ("bluetooth".equals(type))
                    map.put("addr", connectMac);
                // An empty blank-line field is sent as 0. Text "3" is parsed to 3.
                int blank_line_nu = 0;
                if (!CheckEmptyUtils.isEmpty(edittext_blank_line_nu.getText())) {
                    blank_line_nu = Integer.parseInt(edittext_blank_line_nu.getText().toString());
                }
                map.put("blank_line_nu", blank_line_nu);
                webUtil_Printer_Add.addPrinter(map, globalInfo.getShop().getShopid());
            }
        }
    }

    /**
     * Keeps only the newest dialog in progress, and that is the one later callbacks dismiss.
     */
    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(context,
                getResources().getString(R.string.wait), false, null);
    }

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok)).create()
                .show();
    }

    /**
     * Asks before connecting to the row the user tapped. The negative button only closes the
     * dialog.
     */
    private void showAlertDialog(String msg) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(msg);
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton(getResources().getString(R.string.connect),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // 连接打印服务
                        showProgressbar();

                        // Discovery is stopped before connecting, since a running Bluetooth scan
                        // slows connection attempts.
                        if (printer.isDiscovering())
                            printer.cancalDiscov();

                        // A failed lookup ends with a connection-failed alert. A null device means
                        // it is not paired, so the user is told to pair it in the system Bluetooth
                        // settings first. Only a found device is connected, and the outcome
                        // arrives in mHandler.
                        try {
                            bluetoothDevice = printer.getDevByName(connectMac);
                        } catch (Exception e) {
                            if (progress != null)
                                progress.dismiss();
                            showAlertDialog_SingleModel("连接失败！");
                            return;
                        }

                        if (bluetoothDevice != null)
                            printer.connect(bluetoothDevice);
                        else {
                            if (progress != null)
                                progress.dismiss();
                            showAlertDialog_SingleModel("请先到设置的蓝牙设备里配对后，再使用");
                        }
                    }
                });

        builder.create().show();
    }

    /*** 蓝牙打印机连接监控 **/
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1: // 蓝牙打印机连接状态改变
                switch (msg.arg1) {
                case 3: // 已连接
                    if (progress != null) {
                        progress.dismiss();
                    }
                    linearlayout_buletooth_choose.setVisibility(View.GONE);
                    linearlayout_printer_content.setVisibility(View.VISIBLE);
                    isBTConned = true;
                    textview_printer_bluetooth_name.setText(connectDeviceName);
                    edittext_prin_name.setText(connectDeviceName);
                    if (isPrintTest) {
                        showProgressbar();
                        webUtil_GetPrintTestCount.getPrintTestContent(size + "");
                    }
                    break;
                default:
                    break;
                }
                break;
            case 5: // 连接失败（未连接成功）
                isBTConned = false;
                if (!isFinishing()) {
                    if (progress != null) {
                        progress.dismiss();
                    }
                }
                break;
            case 6: // 无法连接蓝牙打印机
                if (!isFinishing()) {
                    if (progress != null) {
                        progress.dismiss();
                        showAlertDialog_SingleModel(getResources().getString(R.string.unableConnect));
                    }
                }
                break;
            default:
                break;
            }
        }

    };

    /*** 寻找蓝牙广播接收器 ***/
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (!set.contains(device.getAddress())) {
                    set.add(device.getAddress());
                    addPrinters(device.getName(), device.getAddress());
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                activity_printer_choice_id_iv_findPrinter.setVisibility(View.GONE);
                activity_printer_choice_layout_findPrinter.setEnabled(true);
                // Counts the rows shown, not the set. Devices skipped by addPrinters for lacking
                // both name and address still lead to the not-found alert.
                if (activity_printer_choice_layout_printers.getChildCount() == 0)
                    showAlertDialog_SingleModel(getResources().getString(R.string.notFindPrinter));
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (printer != null)
            printer.stop();
        if (mReceiver != null)
            unregisterReceiver(mReceiver);
        super.onDestroy();
        if (null != wifiPrinter) {
            wifiPrinter.close();

        }
        isWifiConned = false;
    }

    @Override
    public void onGetPrintTestContentSuccess(String content) {
        if (progress != null) {
            progress.dismiss();
        }
        if (!TextUtils.isEmpty(content)) {
            if (printer != null && isPrintTest) {
                printer.printMsg(content);
                showAlertDialog_SingleModel(getResources().getString(R.string.contentPrinted));
            }
            if (null != wifiPrinter && isWifiConned) {
                MyPrint myPrint = new MyPrint(content);
                myPrint.start();
            }

        } else {
            showAlertDialog_SingleModel(context.getResources().getString(R.string.noServer));
        }
    }

    /**
     * Sends one print job, then tears the connection down. The paper command goes first, then the
     * content encoded as GBK, then the finishing command. Setting wifiPrinter to null and
     * isWifiConned to false makes the next network test open a new connection.
     */
    class MyPrint extends Thread {
        private String p_content;

        MyPrint(String content) {
            p_content = content;
        }

        public void run() {
            wifiPrinter.sndByte(WifiUtil.getPaperCommand());
            wifiPrinter.sendMsg(p_content, "GBK");
            wifiPrinter.sndByte(WifiUtil.getOverCommand());
            wifiPrinter.close();
            wifiPrinter = null;
            isWifiConned = false;
        }
    }

    @Override
    public void onGetPrintTestContentFaild(String errorMessage) {
        if (progress != null) {
            progress.dismiss();
        }
        showAlertDialog_SingleModel(errorMessage);
    }

    @Override
    public void onPrinter_AddSuccess(Printer printer) {
        clickable = true;
        if (progress != null) {
            progress.dismiss();
        }
        new ToastUtils(context).showToast(R.string.done);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onPrinter_AddFailde(String errorMessage) {
        clickable = true;
        if (progress != null) {
            progress.dismiss();
        }
        showAlertDialog_SingleModel(errorMessage);
    }

}
