/*
 * Lists the current shop's printers twenty at a time in a pull-to-refresh view. selectPrinters
 * requests a page starting at offset count, and the refresh flag decides whether the response
 * replaces the list with a new adapter or is appended to it. Pull down, pull up, and results from
 * screens started with CODE_FRESH all go through selectPrinters. Tapping a row opens the printer's
 * detail screen, and the add button lets the user pick a bluetooth or net type before opening the
 * add screen; both actions depend on employee permission codes.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_PrinterList;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Printer;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPinterList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPinters;

import java.util.List;

/**
 * Implements the printer-list callback, so each page request ends in onGetPintersSuccess or
 * onGetPintersFailde.
 */
@SuppressLint("ResourceAsColor")
public class Activity_Printer_List extends Activity_Base implements Interface_GetPinters
{
    private Context context;

    private CustomerControl_ProgressBar_White progress;

    private GlobalInfo globalInfo;
    private List<String> permissions;

    @ViewInject(R.id.listview_printer_list)
    private ListView listview_printer_list;

    /**
     * When true, the next response replaces the list and both pull indicators are finished; when
     * false, it is appended and only the load-more indicator is finished.
     */
    private boolean refresh = true;// 刷新还是加载
    /**
     * Offset of the current page request. Starting at 0, two load-more pulls ask for offsets 20
     * and then 40; if the second fails, count returns to 20.
     */
    private int count = 0;
    /**
     * Request code for the detail and add screens; onActivityResult reloads the list only for this
     * code.
     */
    private int CODE_FRESH = 3001;
    private WebUtil_GetPinterList webUtil_GetPinters;
    /**
     * Null until the first success. The adapter is built on this same list object, so rows
     * appended to it show after notifyDataSetChanged.
     */
    private List<Printer> liPrinters_All;
    private Adapter_ListView_PrinterList adapter_ListView_PrinterList;

    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_list);
        ViewUtils.inject(this);

        context = this;

        globalInfo = (GlobalInfo) context.getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);

        permissions = globalInfo.getEmployee().getPermissions();

        webUtil_GetPinters = new WebUtil_GetPinterList(context, this);

        setActionBar();

        // 初始化控件
        initControls();
    }

    /**
     * The list is reloaded whenever the returned intent is non-null, whatever the resultCode. A
     * child that closes without calling setResult delivers null data, so the list is not reloaded
     * in that case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null)
        {
            // 新增处理行为
            if (requestCode == CODE_FRESH)
            {
                refresh = true;
                selectPrinters();
            }
        }
    }

    /**
     * Starts the first load before attaching the listeners that can trigger later ones.
     */
    private void initControls()
    {
        selectPrinters();

        listview_printer_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

                // Without this permission code a tap does nothing. The position is used directly
                // as an index into liPrinters_All.
                if (permissions.contains("e784ce54cb"))
                {
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Printer_Detaile.class);
                    intent.putExtra("printerid", liPrinters_All.get(position).getPrinterid());

                    startActivityForResult(intent, CODE_FRESH);
                }
            }
        });

        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                refresh = true;
                selectPrinters();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {
                // With no list loaded yet, a load-more is handled as a refresh, so the response
                // sets the list instead of being appended to null.
                refresh = liPrinters_All == null;
                selectPrinters();
            }
        });

    }

    /**
     * Shows the progress bar, moves or resets the offset, then requests the shop's printers with a
     * page size of 20 and an empty string as the last argument.
     */
    private void selectPrinters()
    {
        showProgressbar();

        int limit = 20;
        if (!refresh)
        {
            count += limit;
        }
        else
        {
            count = 0;
        }

        webUtil_GetPinters.getPrinters(globalInfo.getShop().getShopid(), count, limit, "");
    }

    private void setActionBar()
    {
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView) mActionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.printer);
        mActionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                finish();
            }
        });

        // 添加操作
        if (permissions.contains("6ae0b805b5"))
        {
            mActionBar.getCustomView().findViewById(R.id.button_actionbar_image).setVisibility(View.VISIBLE);
            mActionBar.getCustomView().findViewById(R.id.button_actionbar_image).setBackgroundResource(R.drawable.add_icon);
            mActionBar.getCustomView().findViewById(R.id.button_actionbar_image).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showChoosePrinterType();
                }
            });
        }
    }

    /**
     * Index 0 opens the add screen with type "bluetooth" and index 1 with type "net". Both use
     * CODE_FRESH, so returning with a result reloads the list.
     */
    protected void showChoosePrinterType()
    {
        if (!CommonMethod.isFastDoubleClick())
        {

            // 初始化ActionSheet
            AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(Activity_Printer_List.this);

            builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);

            // 添加子功能
            builder.addActionOtherOperation(R.string.bluetooth, R.color.green_login);
            builder.addActionOtherOperation(R.string.wifiPrinter, R.color.green_login);

            builder.setActionText_cancel_Color(R.color.text_color);

            builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener()
            {

                @Override
                public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index)
                {
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Printer_Add.class);
                    switch (index)
                    {
                        case 0:
                        {
                            intent.putExtra("type", "bluetooth");
                            startActivityForResult(intent, CODE_FRESH);
                        }
                            break;

                        case 1:
                        {
                            intent.putExtra("type", "net");

                            startActivityForResult(intent, CODE_FRESH);
                        }
                            break;

                    }
                    actionSheet.dismiss();
                }
            });

            builder.create().show();
        }
    }

    private void showAlertDialog_SingleModel(String message)
    {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /**
     * Each call replaces the progress field, and each callback dismisses only the latest bar.
     */
    private void showProgressbar()
    {
        progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
    }

    @Override
    public void onGetPintersSuccess(List<Printer> liPrinters)
    {
        progress.dismiss();

        // On a refresh, or a load-more sent before any list arrived, the response becomes the whole
        // list and gets a new adapter. On load-more it is appended to liPrinters_All.
        if (refresh)
        {
            // Both indicators are finished because a refresh-mode response can come from a
            // pull-down or from a load-more made before any list existed.
            pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);

            liPrinters_All = liPrinters;

            adapter_ListView_PrinterList = new Adapter_ListView_PrinterList(context, liPrinters_All);
            listview_printer_list.setAdapter(adapter_ListView_PrinterList);
        }
        else
        {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);

            liPrinters_All.addAll(liPrinters);

            adapter_ListView_PrinterList.notifyDataSetChanged();
        }
    }

    /**
     * On a failed load-more the offset is moved back by one page, so the next pull asks for the
     * same page again. In both cases the rows already shown stay in place.
     */
    @Override
    public void onGetPintersFailde(String errorMessage)
    {
        if (refresh)
        {
            pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
        }
        else
        {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);

            count -= 20;
        }

        progress.dismiss();

        showAlertDialog_SingleModel(errorMessage);
    }
}
