/*
 * Loads, shows and edits a single stocktaking bill. On create it reads the shop, employee and
 * permissions from the application object, then fetches the bill detail after a short delay and
 * fills the header fields, the grouped item list and the profit and loss totals. Added, edited or
 * removed items come back from other screens through onActivityResult and are sent one at a time
 * to the update service, whose reply replaces the bill, the list and the totals. Temp save, finish
 * and delete each send one request and close the screen with RESULT_OK on success. The fields
 * stockBills, stockBillsid and adapter are set only by network callbacks, so handlers that read
 * them depend on an earlier reply.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_List_StocktakingUpdata;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_DatePicker;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ElasticScrollView;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_TimePicker;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_ListView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.customerControls.letternavigation.ComparatorWithCategotyid;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.entity.StockBillsItem;
import com.galrolin.merchantForAndroid.entity.StockUpateEntity;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStocktakingDetail;
import com.galrolin.merchantForAndroid.web.WebUtil_StocktakingUpdata;
import com.galrolin.merchantForAndroid.web.WebUtil_Stocktaking_Del;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStocktakingDetail;
import com.galrolin.merchantForAndroid.web.inter.Interface_StocktakingUpdata;
import com.galrolin.merchantForAndroid.web.inter.Interface_Stocktaking_Del;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Activity_StocktakingUpdata extends Activity_Base {
    /**
     * Shop id from the global shop, sent with the detail and delete requests.
     */
    private String shopid;
    /**
     * Last bill received, from the detail load or an update reply; it is null until one of them
     * succeeds, and onChooseCommodity and upBottomLayout read it.
     */
    private StockBills stockBills;
    private Context context;
    private WebUtil_StocktakingUpdata webUtil_StocktakingUpdata;
    /**
     * Intent extra; when true the title reads as an add, the delete button is hidden and leaving
     * the screen reports RESULT_OK.
     */
    private boolean isAddSuccess;
    /**
     * Taken from the intent, then overwritten by the id in each update reply; it keys every
     * request this screen sends.
     */
    private String stockBillsid;
    /**
     * Set from the detail reply and compared with the current employee in isCreator; null until
     * the detail arrives.
     */
    private String stockBillsCreatedEmployeeid;
    /**
     * Set after the first successful item update so that leaving the screen reports RESULT_OK.
     */
    private boolean isUpdata;
    private List<String> permissions;
    private String currentEmployeeid;
    @ViewInject(R.id.tv_stockBillsid)
    private FontTextView tv_stockBillsid;
    @ViewInject(R.id.tv_operatorName)
    private FontTextView tv_operatorName;
    @ViewInject(R.id.tv_operatorDate)
    private FontTextView tv_operatorDate;
    @ViewInject(R.id.tv_operatorTime)
    private FontTextView tv_operatorTime;
    @ViewInject(R.id.et_desc)
    private FontEditText et_desc;
    @ViewInject(R.id.linearLayout_chooseCommodity)
    private LinearLayout linearLayout_chooseCommodity;
    @ViewInject(R.id.tv_chooseCommodity)
    private FontTextView tv_chooseCommodity;
    @ViewInject(R.id.linearLayout_remark)
    private LinearLayout linearLayout_remark;
    @ViewInject(R.id.listView)
    private Scroll_ListView listView;
    /**
     * Request codes matched in onActivityResult; TOSEARCHCOMMODITY has no case there, so that
     * screen's result changes nothing here.
     */
    private final int TOCHOOSECOMMODITY = 1001;
    private final int TOUPDATACOMMODITY = 1003;
    private final int TOSEARCHCOMMODITY = 1004;
    @ViewInject(R.id.tv_stockItemNum)
    private SpannableTextView tv_stockItemNum;
    @ViewInject(R.id.tv_stockItemCount)
    private TextView tv_stockItemCount;
    @ViewInject(R.id.tv_stockItemTotal)
    private TextView tv_stockItemTotal;
    @ViewInject(R.id.scrollView)
    private CustomerControl_ElasticScrollView scrollView;
    /**
     * Shown by init and dismissed by GetDetailListener on both success and failure.
     */
    private CustomerControl_ProgressBar progress;
    @ViewInject(R.id.shadowLayout_bottom)
    private RelativeLayout shadowLayout_bottom;
    @ViewInject(R.id.tv_tempSave)
    private FontTextView tv_tempSave;
    @ViewInject(R.id.tv_finishStocktaking)
    private FontTextView tv_finishStocktaking;
    @ViewInject(R.id.tv_delete)
    private FontTextView tv_delete;
    /**
     * Kept in a field so onDestroy can remove the same instance from the view tree observer.
     */
    private GlobalLyoutListener globalLyoutListener;
    /**
     * Items of the current bill; they are sorted in place before being grouped for the adapter.
     */
    private List<StockBillsItem> stockBillsItemList = new ArrayList<>();
    /**
     * Created on the first reply that carries an item list; while it is still null,
     * onStocktakingFinish goes straight to the confirm dialog.
     */
    private Adapter_List_StocktakingUpdata adapter;
    /**
     * Reused by the update listener; the detail listener builds its own comparator instead.
     */
    private ComparatorWithCategotyid comparatorWithCategotyid = new ComparatorWithCategotyid();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stocktaking_updata);
        // Injection must run before setActionBar, which sets the visibility of the injected
        // tv_delete.
        ViewUtils.inject(this);
        context = this;
        GlobalInfo globalInfo = (GlobalInfo) this.getApplication();
        shopid = globalInfo.getShop().getShopid();
        permissions = globalInfo.getEmployee().getPermissions();
        currentEmployeeid = globalInfo.getEmployeeid();
        // The extras are read before setActionBar and init because both use isAddSuccess and
        // stockBillsid.
        isAddSuccess = getIntent().getBooleanExtra("isAddSuccess", false);
        stockBillsid = getIntent().getStringExtra("stockBillsid");
        setActionBar();
        init();
        initGlobalListener();
    }

    @OnClick(R.id.tv_delete)
    private void deletStocktaking(View view) {
        showDelDialog();
    }

    /**
     * Asks for confirmation; only the OK button sends the delete request.
     */
    private void showDelDialog() {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(getResources().getString(R.string.areYouSureDelete));
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // With an empty bill id the dialog just closes and no request is sent.
                if (!TextUtils.isEmpty(stockBillsid)) {
                    WebUtil_Stocktaking_Del WebUtil_Stocktaking_Del = new WebUtil_Stocktaking_Del(context, new DeleteStocktakingListener());
                    WebUtil_Stocktaking_Del.onStocktakingDel(shopid, stockBillsid);
                }
            }
        });
        builder.create().show();
    }

    private void initGlobalListener() {
        globalLyoutListener = new GlobalLyoutListener();
        shadowLayout_bottom.getViewTreeObserver().addOnGlobalLayoutListener(globalLyoutListener);
    }

    /**
     * Runs on every layout pass of the window and hides the bottom action bar while the soft
     * keyboard is shown, then restores it when the keyboard closes.
     */
    class GlobalLyoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            if (CommonMethod.isKeyboardShown(shadowLayout_bottom.getRootView())) {
                shadowLayout_bottom.setVisibility(View.GONE);
            } else {
                shadowLayout_bottom.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True only when the current employee created the bill; before the detail arrives the creator
     * id is null and the result is false.
     */
    private boolean isCreator() {
        return currentEmployeeid.equals(stockBillsCreatedEmployeeid);
    }

    /**
     * Shows the finish button only when the employee's permission list contains this code; it runs
     * once, after the detail loads.
     */
    private void setDeleteVisible() {
        if (permissions.contains("fd29dfa80f")) {
            tv_finishStocktaking.setVisibility(View.VISIBLE);
        } else {
            tv_finishStocktaking.setVisibility(View.GONE);
        }
    }

    /**
     * The 200 ms delay posts the detail request to the main thread after onCreate returns;
     * GetDetailListener handles the reply and closes the progress bar.
     */
    private void init() {
        showProgressbar();
        final WebUtil_GetStocktakingDetail webUtil_GetStocktakingDetail = new WebUtil_GetStocktakingDetail(this, new GetDetailListener());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webUtil_GetStocktakingDetail.onGetStocktakings(shopid, stockBillsid);
            }
        }, 200);
    }

    /**
     * Groups items by commodity id, e.g. items A(c1), B(c2), C(c1) give {c1:[A,C], c2:[B]}. Inside
     * each group the order of the sorted input is kept, but HashMap key order is not sorted. Each
     * item's commodityid is first copied from its nested commodity, so a null commodity throws
     * here.
     */
    private Map<String, List<StockBillsItem>> sortStockBills(List<StockBillsItem> billsItemList) {
        Map<String, List<StockBillsItem>> map = new HashMap<String, List<StockBillsItem>>();
        List<StockBillsItem> billsItemList_a = new ArrayList<StockBillsItem>();
        billsItemList_a.addAll(billsItemList);
        for (int i = 0; i < billsItemList_a.size(); i++) {
            StockBillsItem stockBillsItem = billsItemList_a.get(i);
            stockBillsItem.setCommodityid(stockBillsItem.getCommodity().getCommodityid());
            List<StockBillsItem> itemList = new ArrayList<StockBillsItem>();
            // A repeated commodity id is appended to the existing group; the new list built above
            // is then left unused.
            if (map.keySet().contains(stockBillsItem.getCommodityid())) {
                itemList = map.get(stockBillsItem.getCommodityid());
                itemList.add(stockBillsItem);
            } else {
                itemList.add(stockBillsItem);
                map.put(stockBillsItem.getCommodityid(), itemList);
            }
        }
        return map;
    }

    @OnClick(R.id.linearLayout_choosedate)
    private void onChooseDate(View view) {
        CustomerControl_DatePicker.Builder builder = new CustomerControl_DatePicker.Builder(this);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker picker = builder.getDatePicker();
                // DatePicker months are zero-based, so index 2 is shown as 3; single digits are
                // not padded.
                String startDate = picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth();
                tv_operatorDate.setText(startDate);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @OnClick(R.id.linearLayout_choosetime)
    private void onChooseTime(View view) {
        CustomerControl_TimePicker.Builder builder = new CustomerControl_TimePicker.Builder(this);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TimePicker picker = builder.getDatePicker();
                // Hour and minute are not padded, so 9 and 5 give "9:5"; updata and creatMap
                // append ":00" to this text before parsing it.
                String startTime = picker.getCurrentHour() + ":" + picker.getCurrentMinute();
                tv_operatorTime.setText(startTime);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @OnClick({R.id.img_chooseCommodityLight, R.id.img_chooseCommodity})
    private void onChooseCommodity(View view) {
        // Needs stockBills from a finished load, since it passes the bill type on to the chooser.
        Intent intent = new Intent(this, Activity_ChooseCommodity.class);
        intent.putExtra("bill_type", stockBills.getBill_type());
        startActivityForResult(intent, TOCHOOSECOMMODITY);
    }

    /**
     * Tapping a row opens the edit screen with that item; the result returns under
     * TOUPDATACOMMODITY.
     */
    private final Adapter_List_StocktakingUpdata.CommmClickListner commClickListner = new Adapter_List_StocktakingUpdata.CommmClickListner() {
        @Override
        public void onCommmClickListner(StockBillsItem stockBillsItem) {
            Intent intent = new Intent(context, Activity_StocktakingCommodity_Add.class);
            intent.putExtra("StockBillsItem", stockBillsItem);
            startActivityForResult(intent, TOUPDATACOMMODITY);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so nothing is sent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TOCHOOSECOMMODITY:
                    // The first chosen commodity swaps the empty-list prompt for the remark area
                    // before the item is posted.
                    linearLayout_remark.setVisibility(View.VISIBLE);
                    linearLayout_chooseCommodity.setVisibility(View.GONE);
                    StockBillsItem stockBillsItem = (StockBillsItem) data.getSerializableExtra("StockBillsItem");
                    updata(stockBillsItem);
                    break;
                case TOUPDATACOMMODITY:
                    StockBillsItem stockBillsItem_a = (StockBillsItem) data.getSerializableExtra("StockBillsItem");
                    boolean idDel = data.getBooleanExtra("idDel", false);
                    // A row the edit screen marks as deleted is still posted as an update, with
                    // its num set to -2.
                    if (idDel) {
                        stockBillsItem_a.setNum(-2);
                    }
                    updata(stockBillsItem_a);
                    break;
            }
        }
    }

    private void updata(StockBillsItem stockBillsItem) {
        // 将选择的商品提交
        StockUpateEntity postitStockBillsItem = new StockUpateEntity();
        // Only items that already have an id send it; new items go without one.
        if (stockBillsItem.getId() != 0) {
            postitStockBillsItem.setId(stockBillsItem.getId());
        }
        // A null or empty unit id is sent as an empty string.
        if (!CheckEmptyUtils.isEmpty(stockBillsItem.getCommodity_unitid())) {
            postitStockBillsItem.setCommodity_unitid(stockBillsItem.getCommodity_unitid());
        } else {
            postitStockBillsItem.setCommodity_unitid("");
        }

        postitStockBillsItem.setMemo(stockBillsItem.getMemo());
        postitStockBillsItem.setNum(stockBillsItem.getNum());
        postitStockBillsItem.setCommodityid(stockBillsItem.getCommodity().getCommodityid());
        postitStockBillsItem.setProduce_date(stockBillsItem.getProduce_date());
        postitStockBillsItem.setSpecifications(stockBillsItem.getSpecifications());
        ArrayList<StockUpateEntity> postList = new ArrayList<>();
        postList.add(postitStockBillsItem);
        // The commodity list goes as a JSON array with exactly one element, alongside the header
        // date and memo.
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("commodity_list", new Gson().toJson(postList));
        // The date and time field text plus ":00" is parsed by DateUtils; unlike creatMap, the
        // result is sent here as a string.
        long date = DateUtils.getStringtoDate(tv_operatorDate.getText().toString() + " " + tv_operatorTime.getText().toString() + ":00");
        map.put("date", date + "");
        String memo = et_desc.getText().toString();
        // An empty memo is left out of the request.
        if (!TextUtils.isEmpty(memo)) {
            map.put("memo", memo);
        }
        // The reply goes to StocktakingUpdataListener, which rebuilds the list and totals from the
        // returned bill.
        webUtil_StocktakingUpdata = new WebUtil_StocktakingUpdata(this, new StocktakingUpdataListener());
        webUtil_StocktakingUpdata.onUpdate(stockBillsid, map);
    }

    /**
     * The totals are kept in hundredths: a profit of 12345 shows as the formatted value of 123.45,
     * and a loss of 500 shows as "-" followed by the formatted 5.0. A zero total shows "0".
     */
    private void upBottomLayout() {
        tv_stockItemNum.setSpanTypeFace(getString(R.string.commodityAmount) + " ：" + stockBills.getTotal_commodity_count());
        long stocktakingMoreTotal = stockBills.getTotal_inventory_profit();
        if (stocktakingMoreTotal != 0) {
            tv_stockItemCount.setText(CommonMethod.formatToString(stocktakingMoreTotal / 100.0d));
        } else {
            tv_stockItemCount.setText("0");
        }
        long stocktakingLostTotal = stockBills.getTotal_inventory_loss();
        if (stocktakingLostTotal != 0) {
            tv_stockItemTotal.setText("-" + CommonMethod.formatToString(stocktakingLostTotal / 100.0d));
        } else {
            tv_stockItemTotal.setText("0");
        }
    }

    @OnClick(R.id.tv_tempSave)
    private void onTempSave(View view) {
        TreeMap<String, Object> map = creatMap();
        WebUtil_StocktakingUpdata webUtil_StocktakingUpdata = new WebUtil_StocktakingUpdata(this, new StocktakingUpdataDoneListener());
        webUtil_StocktakingUpdata.onUpdate(stockBillsid, map);
    }

    @OnClick(R.id.tv_finishStocktaking)
    private void onStocktakingFinish(View view) {
        // An empty adapter shows the add-products alert instead of the confirm dialog.
        if (adapter != null && adapter.getCount() == 0) {
            showAlertDialog_SingleModel(getString(R.string.addProducts));
        } else {
            showInquiryDialog();
        }
    }


    /**
     * Header fields shared by temp save and finish; the date is put in as a Long value rather than
     * text.
     */
    private TreeMap<String, Object> creatMap() {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("stockbillid", stockBillsid);
        map.put("date", DateUtils.getStringtoDate(tv_operatorDate.getText().toString() + " " + tv_operatorTime.getText().toString() + ":00"));
        String memo = et_desc.getText().toString();
        if (!TextUtils.isEmpty(memo)) {
            map.put("memo", memo);
        }
        return map;
    }


    private void showInquiryDialog() {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(getResources().getString(R.string.areYouSureDone));
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                TreeMap<String, Object> map = creatMap();
                // mode 1 is the one key that sets finishing apart from temp save; both use the
                // same done listener.
                map.put("mode", 1);
                WebUtil_StocktakingUpdata webUtil_StocktakingUpdata = new WebUtil_StocktakingUpdata(context, new StocktakingUpdataDoneListener());
                webUtil_StocktakingUpdata.onUpdate(stockBillsid, map);
            }
        });
        builder.create().show();
    }

    /**
     * Installs a custom action bar view whose title and delete button depend on isAddSuccess. The
     * back button reports RESULT_OK after an add or an item update, and the search icon opens the
     * commodity search screen for this bill.
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View view = actionBar.getCustomView();
        TextView title = (TextView) view.findViewById(R.id.textview_actinbar_title);
        if (isAddSuccess) {
            title.setText(R.string.addStocktaking);
            tv_delete.setVisibility(View.GONE);
        } else {
            title.setText(R.string.stocktaking);
            tv_delete.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isAddSuccess || isUpdata) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
        });
        ImageView iv_add = (ImageView) view.findViewById(R.id.button_actionbar_image);
        iv_add.setImageResource(R.drawable.sousuo);
        iv_add.setVisibility(View.VISIBLE);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_Stocktaking_SearchCommodity.class);
                intent.putExtra("stockBillsid", stockBillsid);
                startActivityForResult(intent, TOSEARCHCOMMODITY);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Matches the action bar back button so the caller learns of a change either way.
        if (isAddSuccess || isUpdata) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Removes the layout listener so the observer stops calling into this activity after it is
        // destroyed.
        if (globalLyoutListener != null) {
            shadowLayout_bottom.getViewTreeObserver().removeGlobalOnLayoutListener(globalLyoutListener);
        }
        super.onDestroy();
    }

    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }


    /**
     * A single-button alert used for every failure message on this screen.
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /**
     * Used by temp save and finish; the returned bill is ignored and success only closes the
     * screen.
     */
    class StocktakingUpdataDoneListener implements Interface_StocktakingUpdata {

        @Override
        public void onStocktakingUpdataSuccess(StockBills stockBills) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onStocktakingUpdataFailed(String errorMsg) {
            showAlertDialog_SingleModel(errorMsg);
        }
    }

    /**
     * On success the caller gets RESULT_OK; on failure the screen stays open and shows the
     * message.
     */
    class DeleteStocktakingListener implements Interface_Stocktaking_Del {

        @Override
        public void onStocktakingDelSuccess() {
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onStocktakingDelFailed(String errorMessage) {
            showAlertDialog_SingleModel(errorMessage);
        }
    }

    /**
     * Handles replies to item updates. It replaces the bill and its id with the reply, sorts and
     * regroups the items, and then either creates the adapter (when the detail had no item list)
     * or swaps its data. Finally it refreshes the totals and sets isUpdata.
     */
    class StocktakingUpdataListener implements Interface_StocktakingUpdata {
        @Override
        public void onStocktakingUpdataSuccess(StockBills stockBil) {
            stockBills = stockBil;
            // Later requests use the id from this reply instead of the one from the intent.
            stockBillsid = stockBills.getStockbillid();
            stockBillsItemList = stockBills.getItems();
            Collections.sort(stockBillsItemList, comparatorWithCategotyid);
            if (adapter == null) {
                adapter = new Adapter_List_StocktakingUpdata(context, sortStockBills(stockBillsItemList));
                adapter.setCommmClickListner(commClickListner);
                listView.setAdapter(adapter);
            } else {
                adapter.setList(sortStockBills(stockBillsItemList));
            }
            upBottomLayout();
            isUpdata = true;
        }

        @Override
        public void onStocktakingUpdataFailed(String errorMsg) {
            showAlertDialog_SingleModel(errorMsg);
        }
    }

    class GetDetailListener implements Interface_GetStocktakingDetail {

        @Override
        public void onGetStocktakingDetailSuccess(StockBills stockB) {
            stockBills = stockB;
            // Fills the creator id, the header, the item list and the totals from the loaded bill,
            // and sets the finish button's visibility.
            stockBillsCreatedEmployeeid = stockBills.getEmployeeid();
            setDeleteVisible();
            // Uses the id from the intent, not the one in the reply.
            tv_stockBillsid.setText("No" + stockBillsid);
            tv_operatorName.setText(stockBills.getEmployee_name());
            // The bill's timestamp fills the date and time fields that updata and creatMap later
            // read back and parse.
            tv_operatorDate.setText(DateUtils.parseTimeinSecToString(stockBills.getDate(), 5));
            tv_operatorTime.setText(DateUtils.parseTimeinSecToString(stockBills.getDate(), 4));
            et_desc.setText(stockBills.getMemo());
            // The count is reset to 0 first, so a bill with no item list still shows a count.
            tv_stockItemNum.setSpanTypeFace(getString(R.string.commodityAmount) + " ：0");
            // With a null item list the adapter stays null and the progress bar closes at once.
            if (stockBills.getItems() != null) {
                stockBillsItemList = stockBills.getItems();
                // An empty list shows the choose-commodity prompt; otherwise the remark area is
                // shown.
                if (stockBillsItemList != null && stockBillsItemList.size() > 0) {
                    linearLayout_chooseCommodity.setVisibility(View.GONE);
                    linearLayout_remark.setVisibility(View.VISIBLE);
                } else {
                    linearLayout_chooseCommodity.setVisibility(View.VISIBLE);
                    linearLayout_remark.setVisibility(View.GONE);
                }
                Collections.sort(stockBillsItemList, new ComparatorWithCategotyid());
                adapter = new Adapter_List_StocktakingUpdata(context, sortStockBills(stockBillsItemList));
                adapter.setCommmClickListner(commClickListner);
                listView.setAdapter(adapter);
                tv_stockItemNum.setSpanTypeFace(getString(R.string.commodityAmount) + " ：" + stockBills.getTotal_commodity_count());
                // The progress bar closes 500 ms after the adapter is set. Without an item list it
                // closes at once, and the failure callback closes it too.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                    }
                }, 500);
            } else {
                progress.dismiss();
            }
            // Only a positive profit is formatted here; zero or negative shows "0".
            if (stockBills.getTotal_inventory_profit() > 0) {
                tv_stockItemCount.setText(CommonMethod.formatToString(stockBills.getTotal_inventory_profit() / 100.0d));
            } else {
                tv_stockItemCount.setText("0");
            }
            // Any nonzero loss is shown with a leading minus sign.
            if (stockBills.getTotal_inventory_loss() != 0) {
                tv_stockItemTotal.setText("-" + CommonMethod.formatToString(stockBills.getTotal_inventory_loss() / 100.0d));
            } else {
                tv_stockItemTotal.setText("0");
            }
        }

        @Override
        public void onGetStocktakingDetailFailed(String errorMsg) {
            // On failure the fields stay empty and stockBills stays null, so handlers that read it
            // will not work until a later reply sets it.
            showAlertDialog_SingleModel(errorMsg);
            progress.dismiss();
        }
    }
}
