/*
 * Shows one printer, selected by the "printerid" intent extra, and lets the user rename it, switch
 * it on or off, set its blank line count, or delete it. onCreate builds three web helpers with
 * this activity as their listener, and initControls starts the fetch whose success callback fills
 * the fields and the status flag. Save and the confirmed delete each clear clickable before
 * sending, and each of their callbacks sets it back, so a second request cannot start while one is
 * pending. A successful update or delete returns RESULT_OK with an "ifDel" extra and closes the
 * screen.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.entity.Printer;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPrinterByPrinterid;
import com.galrolin.merchantForAndroid.web.WebUtil_PrinterDel;
import com.galrolin.merchantForAndroid.web.WebUtil_PrinterUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPrinterByPtinterid;
import com.galrolin.merchantForAndroid.web.inter.Interface_PrinterDel;
import com.galrolin.merchantForAndroid.web.inter.Interface_PrinterUpdate;

import java.util.List;
import java.util.TreeMap;

/**
 * Implements all three web callback interfaces, so results from the fetch, delete and update
 * requests arrive in the matching methods at the end of the class.
 */
@SuppressLint("ResourceAsColor")
public class Activity_Printer_Edit extends Activity_Base implements Interface_GetPrinterByPtinterid, Interface_PrinterDel, Interface_PrinterUpdate {

    private Context context;

    private WebUtil_GetPrinterByPrinterid webUtil_GetPrinterByPtinterid;
    private WebUtil_PrinterUpdate webUtil_PrinterUpdate;
    private CustomerControl_ProgressBar progress;
    /**
     * Cleared when a delete or update request is sent, and set back in each of their callbacks and
     * when the blank line text fails to parse; savePrinter and onDelClick return at once while it
     * is false. The initial fetch does not touch it.
     */
    private boolean clickable = true;

    // 页面接收的值
    private String printerid;

    @ViewInject(R.id.textview_prin_type)
    private TextView textview_prin_type;
    @ViewInject(R.id.textview_prin_size)
    private TextView textview_prin_size;
    @ViewInject(R.id.textview_prin_addr)
    private TextView textview_prin_addr;
    @ViewInject(R.id.edittext_prin_name)
    private TextView edittext_prin_name;
    @ViewInject(R.id.textview_prin_status)
    private TextView textview_prin_status;
    @ViewInject(R.id.edittext_blank_line_nu)
    private FontCashEditText edittext_blank_line_nu;
    @ViewInject(R.id.textview_printer_del)
    private TextView textview_printer_del;
    @ViewInject(R.id.relativelayout_prin_addr)
    private RelativeLayout relativelayout_print_addr;


    /**
     * Mirrors the text of textview_prin_status: set from the fetched printer and by the action
     * sheet, then sent as "status" on save.
     */
    private boolean status;

    private WebUtil_PrinterDel webUtil_PrinterDel;

    private GlobalInfo globalInfo;

    /**
     * Permission codes of the logged-in employee, read once here and checked in initControls to
     * decide whether deletion is offered.
     */
    private List<String> permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_edit);
        ViewUtils.inject(this);

        context = this;

        // The application object is cast to GlobalInfo, which registers this activity and supplies
        // the employee.
        globalInfo=(GlobalInfo) context.getApplicationContext();
        globalInfo.addActivityToAllActivitys(Activity_Printer_Edit.this);

        // Passed unchanged to the fetch, the update and the delete request.
        printerid = getIntent().getStringExtra("printerid");

        permissions = globalInfo.getEmployee().getPermissions();

        // The helpers must exist before initControls runs, because it calls the fetch helper right
        // away.
        webUtil_GetPrinterByPtinterid = new WebUtil_GetPrinterByPrinterid(context, this);
        webUtil_PrinterUpdate = new WebUtil_PrinterUpdate(context, this);
        webUtil_PrinterDel = new WebUtil_PrinterDel(context, this);

        setActionBar();
        // 初始化控件
        initControls();

    }

    /**
     * Only the local status flag and label change here; nothing is sent until Save is pressed,
     * which sends the chosen value.
     */
    @OnClick(R.id.textview_prin_status)
    private void onStatusClick(View view)
    {
        // 防止重复点击
        if (!CommonMethod.isFastDoubleClick())
        {

            // 初始化ActionSheet
            AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(Activity_Printer_Edit.this);

            builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);

            // 添加子功能
            builder.addActionOtherOperation(R.string.prin_status_open, R.color.green_login);
            builder.addActionOtherOperation(R.string.prin_status_close, R.color.green_login);

            builder.setActionText_cancel_Color(R.color.text_color);

            builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener()
            {

                @Override
                public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index)
                {
                    // Index 0 is the "open" entry and 1 the "close" entry, in the order they were
                    // added above.
                    switch (index)
                    {
                        case 0:
                        {
                            textview_prin_status.setText(R.string.prin_status_open);
                            status = true;
                        }
                            break;

                        case 1:
                        {
                            textview_prin_status.setText(R.string.prin_status_close);
                            status = false;
                        }
                            break;

                    }
                    actionSheet.dismiss();
                }
            });

            builder.create().show();
        }
    }


    /**
     * Asks for confirmation first; only the positive button clears clickable, shows the progress
     * bar and sends the delete, whose result comes back in onPrinterDelSuccess or
     * onPrinterDelFailde.
     */
    @OnClick(R.id.textview_printer_del)
    private void onDelClick(View view)
    {

        if (!clickable)
        {
            return;
        }

        // 删除
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(getString(R.string.delete_sure));
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                // Set before the request goes out, so a Save or delete tap made while it is
                // pending returns without acting.
                clickable = false;
                showProgressbar();
                webUtil_PrinterDel.delPrinter(printerid);
            }
        });
        builder.create().show();

    }


    /**
     * The delete button is made visible only when the employee holds that permission code;
     * otherwise it keeps its layout visibility. A progress bar covers the screen until the fetch
     * callback dismisses it.
     */
    private void initControls()
    {

        // 权限控制
        if (permissions.contains("264dde7353"))
        {
            textview_printer_del.setVisibility(View.VISIBLE);
        }
        edittext_blank_line_nu.setCashInputType(true);
        showProgressbar();
        webUtil_GetPrinterByPtinterid.getPrinterByPtinterid(printerid);
    }

    /**
     * Replaces the action bar with a custom layout: back closes the screen without setting a
     * result, and the second operation button is relabelled as Save and wired to savePrinter.
     */
    private void setActionBar()
    {
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView) mActionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.printer_edit);
        mActionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                finish();
            }
        });

        mActionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
        ((TextView) mActionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.save);
        mActionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                savePrinter();
            }
        });
    }

    /**
     * An empty name shows an alert and sends nothing, leaving clickable true. Otherwise the params
     * go to the update helper keyed by printerid; for example name "Bar" with blank lines "3"
     * sends name="Bar", status as chosen, and blank_line_nu=3.
     */
    protected void savePrinter()
    {
        if (!clickable)
        {
            return;
        }

        // 打印机名称
        if (CheckEmptyUtils.isEmpty(edittext_prin_name.getText()))
        {
            showAlertDialog_SingleModel(getString(R.string.prin_name_null));
        }
        else
        {
            clickable = false;
            showProgressbar();

            // A TreeMap keeps the keys in sorted order: blank_line_nu, name, status.
            TreeMap<String, Object> params = new TreeMap<String, Object>();
            params.put("name", edittext_prin_name.getText().toString());
            params.put("status", status);
            // An empty field sends 0. Otherwise the text must parse as an int; if it does not,
            // clickable is set back to true, the progress bar is dismissed and nothing is sent.
            int blank_line_nu = 0;
            try
            {
                if(!CheckEmptyUtils.isEmpty(edittext_blank_line_nu.getText())) blank_line_nu = Integer.parseInt(edittext_blank_line_nu.getText().toString());
            }
            catch (NumberFormatException e)
            {
                clickable = true;
                progress.dismiss();
                return;
            }
            params.put("blank_line_nu", blank_line_nu);

            webUtil_PrinterUpdate.updatePrinter(printerid, params);
        }
    }

    /**
     * Each call replaces the progress field, so every callback dismisses the most recently shown
     * bar.
     */
    private void showProgressbar()
    {
        progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }

    private void showAlertDialog_SingleModel(String message)
    {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /**
     * Storing the fetched status in the flag means a save that never touches the status sends the
     * value the server returned. The size gets a unit suffix, so 58 shows as "58mm". Bluetooth
     * printers have their address row hidden.
     */
    @Override
    public void onGetPrinterByPtinteridSuccess(Printer printer)
    {
        progress.dismiss();

        status = printer.isStatus();

        textview_prin_type.setText(printer.getTypeString());
        textview_prin_addr.setText(printer.getAddr());
        edittext_prin_name.setText(printer.getName());
        textview_prin_status.setText(printer.isStatus() ? R.string.prin_status_open : R.string.prin_status_close);
        textview_prin_size.setText(printer.getSize() + "mm");

        if ("bluetooth".equals(printer.getType()))
        {
            relativelayout_print_addr.setVisibility(View.GONE);
        }

        // Concatenating with "" turns the number into text for the edit field.
        edittext_blank_line_nu.setText(""+printer.getBlank_line_nu());
    }

    /**
     * The fields stay empty and clickable is left as it was, because the fetch never cleared it.
     */
    @Override
    public void onGetPrinterByPtinteridFailde(String errorMessage)
    {
        progress.dismiss();

        showAlertDialog_SingleModel(errorMessage);
    }

    /**
     * Re-enables actions, then returns the activity's own intent with ifDel set to true, so the
     * caller can tell a deletion from an update.
     */
    @Override
    public void onPrinterDelSuccess()
    {
        clickable = true;

        progress.dismiss();

        new ToastUtils(context).showToast(R.string.done);

        Intent intent = getIntent();
        intent.putExtra("ifDel", true);
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Stays on the screen with clickable restored, so the user can retry the delete.
     */
    @Override
    public void onPrinterDelFailde(String errorMessage)
    {
        clickable = true;

        progress.dismiss();

        showAlertDialog_SingleModel(errorMessage);
    }

    /**
     * The same result path as a delete, but with ifDel set to false.
     */
    @Override
    public void onPrinterUpdateSuccess(Printer printer)
    {
        clickable = true;

        progress.dismiss();

        new ToastUtils(context).showToast(R.string.done);

        Intent intent = getIntent();
        intent.putExtra("ifDel", false);
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * The edited values stay in the fields and clickable is restored, so Save can be pressed
     * again.
     */
    @Override
    public void onPrinterUpdateFailde(String errorMessage)
    {
        clickable = true;

        progress.dismiss();

        showAlertDialog_SingleModel(errorMessage);
    }
}
