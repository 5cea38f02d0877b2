/*
 * Shows the stock-bill types for one bill_type (taken from the intent, 0 by default) and lets the
 * user open the add or edit screen for them. getData shows a progress bar and requests the first
 * 20 types of that bill_type, sorted by addtime. The success callback hands the list to the grid
 * adapter, sets isdel and shows or hides the add row. Tapping a grid item opens
 * Activity_Stockbills_Type_Update with the item, its id, bill_type and isdel. Tapping the add row
 * opens Activity_Stockbills_Type_Add. When either screen returns with a non-null Intent,
 * onActivityResult reloads the list.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_StockBills_TypetManage;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Stockbill_Type;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStockBillsTypeList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStockBillsTypeList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出入库类型管理
 */
public class Activity_StockBills_Type_Manage extends Activity_Base
        implements Interface_GetStockBillsTypeList {
    // **********************************Constants***********************************//
    private final int CODE_COMM_CODE = 1001;
    /**
     * Request codes: 1001 is used when starting the add screen and 1002 when starting the edit
     * screen. onActivityResult reloads the list for both.
     */
    private final int CODE_CATEGORY_CHOOSE = 1002;

    // *************************************variants********************************//
    public static Activity_StockBills_Type_Manage instance = null;
    /**
     * Only 0 and 1 are branched on, and each picks its own title and add-row text. Any other value
     * leaves the texts as the layout set them.
     */
    private int bill_type; // 单据类型
    /**
     * Set by the last successful load: 0 when more than one type came back, 1 otherwise. It is
     * passed to the edit screen, where 0 shows the delete control. Before any load it stays 0.
     */
    private int isdel;
    /**
     * Starts empty and is given to the adapter when the adapter is built; later loads go through
     * adapter.setData instead.
     */
    private List<Stockbill_Type> stockbill_types = new ArrayList<Stockbill_Type>();
    private Adapter_StockBills_TypetManage adapter_stockBills_typetManage;
    // ***********************************controls************************************//
    @ViewInject(R.id.textview_stockbills_type_manage)
    private TextView textview_stockbills_type_manage;
    @ViewInject(R.id.linearLayout_stockbills_type_manage)
    private LinearLayout linearLayout_stockbills_type_manage;
    @ViewInject(R.id.gridview_stockbills_type)
    private GridView gridview_stockbills_type;

    /**
     * Replaced on every getData call; both web callbacks dismiss whichever bar was shown last.
     */
    private CustomerControl_ProgressBar progress;
    // ***********************************interface************************************//
    private WebUtil_GetStockBillsTypeList webUtil_getStockBillsTypeList;

    // *************************************override Method********************************//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockbills_type_manage);
        // Has to run after setContentView so the @ViewInject fields and the @OnClick handler can
        // be bound to views. It also has to run before initControls, which uses those fields.
        ViewUtils.inject(this);
        context = this;
        instance = this;
        // Read before setActionBar and initControls, because both choose their texts from it.
        bill_type = getIntent().getIntExtra("bill_type", 0);
        webUtil_getStockBillsTypeList = new WebUtil_GetStockBillsTypeList(context, this);
        setActionBar();
        initControls();
    }

    /**
     * 初始化控件
     */
    private void initControls() {
        if (bill_type == 0) {
            textview_stockbills_type_manage.setText(R.string.stockbills_type_add);
        } else if (bill_type == 1) {
            textview_stockbills_type_manage.setText(R.string.stockbills_type_addcome);
        }
        // Starts the first load; the success callback writes its result into the adapter created
        // just below.
        getData();
        adapter_stockBills_typetManage = new Adapter_StockBills_TypetManage(this, stockbill_types);
        gridview_stockbills_type.setAdapter(adapter_stockBills_typetManage);
        gridview_stockbills_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                intent.setClass(Activity_StockBills_Type_Manage.this.context,
                        Activity_Stockbills_Type_Update.class);
                // The item is sent as a Serializable extra, and its id is also sent as a separate
                // string extra; the edit screen reads both.
                intent.putExtra("stockbill_Type",
                        (Stockbill_Type) adapter_stockBills_typetManage.getItem(position));
                intent.putExtra("stockbill_Typeid",
                        ((Stockbill_Type) adapter_stockBills_typetManage.getItem(position)).getStockbill_typeid());
                intent.putExtra("bill_type", bill_type);
                // Sends the value from the most recent load, so the edit screen only offers delete
                // when more than one type exists.
                intent.putExtra("isdel", isdel);
                startActivityForResult(intent, CODE_CATEGORY_CHOOSE);
            }
        });
    }

    /**
     * Requests page one (skip 0, limit 20) sorted by addtime, with a single filter bill_type =
     * current bill_type.
     */
    private void getData() {
        showProgressbar();
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("limit", 20);
        map.put("skip", 0);
        map.put("sort", "addtime");
        JSONArray jsonarr = new JSONArray();
        Filters filters = new Filters("bill_type", "=", bill_type);
        jsonarr.put(filters);
        try {
            // Gson serializes the JSONArray through its fields, which gives an object whose
            // "values" member holds the filter list. getString("values") turns that list back into
            // JSON text for the request. If a JSONException is thrown, it is only logged and no
            // request is sent.
            webUtil_getStockBillsTypeList.onGet_MultiSpeciTypeList(map, new JSONObject(new Gson().toJson(jsonarr)).getString("values"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置自定义ActionBar
     */
    private void setActionBar() {
        // Replaces the standard action bar with the shared custom layout; its back button just
        // finishes this screen.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });

        // The title view belongs to the custom action bar layout, which is attached to the window,
        // so the activity's findViewById can find it.
        TextView title = (TextView) findViewById(R.id.textview_actinbar_title);
        if (bill_type == 0) {
            title.setText(R.string.stockbills_type);
        } else if (bill_type == 1) {
            title.setText(R.string.stockbills_typecome);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The child screens call setResult(RESULT_OK, new Intent()) only on success. Leaving
        // through their back button gives null data, so the list is not reloaded. resultCode
        // itself is never checked.
        if (data != null) {
            switch (requestCode) {
                case CODE_COMM_CODE:
                    getData();
                    break;
                case CODE_CATEGORY_CHOOSE:
                    getData();
                    break;
                default:
                    break;
            }
        }

    }

    // ******************************Controls Click*************************************//
    @OnClick(R.id.linearLayout_stockbills_type_manage)
    private void onMulti_SpeciManageClick(View view) {
        // CommonMethod.isFastDoubleClick filters out rapid repeat taps, so the add screen is not
        // started twice.
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Stockbills_Type_Add.class);
            intent.putExtra("bill_type", bill_type);
            startActivityForResult(intent, CODE_COMM_CODE);
        }
    }

    /**
     * 对话框
     */
    private void showProgressbar() {
        // The dialog is shown with false and null for its last two arguments, and the reference is
        // kept so the callbacks can dismiss it.
        progress = CustomerControl_ProgressBar.show(
                context, getResources().getString(R.string.wait), false, null);

    }

    // ***********************************其他功能型Method*****************************************//
    private void showAlertDialog_SingleModel(String message) {
        // Shows one message with a single OK button; it is used for load errors.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok))
                .create()
                .show();
    }

    // ******************************Web Success or Failed*************************************//
    @Override
    public void onGetStockBillsTypeListSuccess(List<Stockbill_Type> list) {
        // Dismisses the bar that getData showed before the grid is refilled.
        progress.dismiss();
        adapter_stockBills_typetManage.setData(list);
        // For example, 3 types give isdel 0, so delete is offered; 1 or 0 types give isdel 1, so
        // the only remaining type cannot be deleted from the edit screen.
        if (list.size() > 1) {
            isdel = 0;
        } else {
            isdel = 1;
        }

        // The add row shows while fewer than 10 types are loaded; at 10 or more it is hidden. For
        // example, 9 types means visible and 10 means gone.
        if(list.size() < 10){
            linearLayout_stockbills_type_manage.setVisibility(View.VISIBLE);
        }else{
            linearLayout_stockbills_type_manage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetStockBillsTypeListFailed(String errorMsg) {
        // On failure, the grid keeps whatever it last showed and the server's message is shown in
        // a one-button dialog.
        progress.dismiss();
        showAlertDialog_SingleModel(errorMsg);
    }
}
