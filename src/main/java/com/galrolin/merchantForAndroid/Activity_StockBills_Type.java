/*
 * Shows the stock bill types for one bill kind, chosen by the bill_type extra (0 or 1, defaulting
 * to 0), and starts work from the type the user taps. getData asks the web utility for the list,
 * and the answer arrives through this activity's Interface_GetStockBillsTypeList callbacks, which
 * refill the shared types list and rebind the grid. Tapping a type opens an action sheet. One
 * entry opens the category list for that type; the other creates a bill through
 * WebUtil_StockBills_Add and, on success, opens the bill editor. Either path sets RESULT_OK and
 * finishes this screen, and the manage link opens a screen whose return reloads the list.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_StockBills_Typet;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.entity.Stockbill_Type;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStockBillsTypeList;
import com.galrolin.merchantForAndroid.web.WebUtil_StockBills_Add;
import com.galrolin.merchantForAndroid.web.inter.InterFace_StockBills_Add;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStockBillsTypeList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 选择单据类型
public class Activity_StockBills_Type extends Activity_Base implements Interface_GetStockBillsTypeList {

    @ViewInject(R.id.gridview_stockbills_type)
    private GridView                       gridview_stockbills_type;
    @ViewInject(R.id.textview_stockbills_type_manage)
    private TextView textview_stockbills_type_manage;

    // 请求码
    private final int                      CODE_COMM_CODE = 1001;
    private final int                      CODE_CATEGORY_CHOOSE = 1002;
    /**
     * Request code used for both the category list and the bill editor. A result with data under
     * this code sets RESULT_OK with this screen's own intent and finishes.
     */
    private final int TOUPDATA = 1003;
    
    private Adapter_StockBills_Typet       adapter_stockBills_typet;            // 入库单分类适配器
     // 入库单种类集合
    private List<Stockbill_Type> types=new ArrayList<Stockbill_Type>();
    // 获取单据类型列表Web接口
    private WebUtil_GetStockBillsTypeList  webUtil_getStockBillsTypeList;

    /**
     * Shop of the current session, sent with each new bill.
     */
    private String shopid;
    /**
     * Bill kind from the intent. The values 0 and 1 each pick their own labels and action sheet
     * entries; any other value sets neither.
     */
    private int bill_type;
    /**
     * Dialog from the latest showProgressbar call; both list callbacks dismiss it.
     */
    private CustomerControl_ProgressBar progress;
    // 程序入口
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockbills_type);
        ViewUtils.inject(this);

        context = this;
        globalInfo = (GlobalInfo) Activity_StockBills_Type.this.getApplication();
        shopid = globalInfo.getShop().getShopid();
        // Read before setActionBar and initControls, which both branch on it.
        bill_type = Activity_StockBills_Type.this.getIntent().getIntExtra("bill_type", 0);
        webUtil_getStockBillsTypeList = new WebUtil_GetStockBillsTypeList(context, this);

        setActionBar();
        initControls();
    }

    // 初始化控件
    private void initControls() {
       if(bill_type==0){
           textview_stockbills_type_manage.setText(R.string.stockbills_type_manage);
       }else if(bill_type==1){
           textview_stockbills_type_manage.setText(R.string.stockbills_type_managecome);
       }
        // Each call, including the reloads from onActivityResult, sends a new request and binds a
        // fresh adapter and click listener. The grid shows the current contents of types until the
        // callback replaces them.
        getData();
        adapter_stockBills_typet = new Adapter_StockBills_Typet(Activity_StockBills_Type.this, types);
        // 绑定适配器
        gridview_stockbills_type.setAdapter(adapter_stockBills_typet);
        gridview_stockbills_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // position indexes the same types list the adapter shows, which the success
                // callback refills in place.
                showAddDialog( types.get(position));
            }
        });

    }
    private void getData(){
        showProgressbar();
        // 发送网络请求
        TreeMap<String, Object> searchValueDic = new TreeMap<String, Object>();
        // Asks for the first 20 types only, sorted by addtime.
        searchValueDic.put("limit", 20);
        searchValueDic.put("skip", 0);
        searchValueDic.put("sort", "addtime");
        JSONArray jsonarr = new JSONArray();
        Filters filters = new Filters("bill_type","=",bill_type);
        jsonarr.put(filters);
        try {
            // Gson serializes the JSONArray by its fields, and the code reads the filter array
            // back out of the "values" key as the string the web call takes. On JSONException no
            // request is sent.
            String filter = new JSONObject(new Gson().toJson(jsonarr)).getString("values");
            webUtil_getStockBillsTypeList.onGet_MultiSpeciTypeList(searchValueDic, filter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void showAddDialog(final Stockbill_Type bills){
        // A new add utility is made for each dialog and reports to StockBillsAddListener.
        final WebUtil_StockBills_Add webUtil_StockBills_Add=new WebUtil_StockBills_Add(this,new StockBillsAddListener());
        final AlertDialog_ActionSheet.Builder builder=new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15)
                .setActionCancelMarginTop(20);
        builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
        // The tags tie each entry to its branch below: "0" opens the category list and "1" creates
        // a bill.
        if(bill_type==0){
            builder.addActionOtherOperation(R.string.addStockInCate, R.color.green_login, "0");
            builder.addActionOtherOperation(R.string.addStockIn, R.color.green_login,"1");
        }else if(bill_type==1){
            builder.addActionOtherOperation(R.string.addStockRemovalCate, R.color.green_login, "0");
            builder.addActionOtherOperation(R.string.addStockRemoval, R.color.green_login,"1");
        }

        builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which, String tag) {
                if("0".equals(tag)){
                    Intent intent=new Intent(context,Activity_Stocktaking_Category_List.class);
                    intent.putExtra("bill_type",bill_type);
                    intent.putExtra("stockbill_type",bills.getName());
                    // The category list is started, and this screen finishes at once with
                    // RESULT_OK and an intent carrying bill_type and the tapped type's name.
                    startActivityForResult(intent, TOUPDATA);
                    setResult(RESULT_OK,intent);
                    Activity_StockBills_Type.this.finish();
                }else if("1".equals(tag)){
                    // Creates a bill of this kind named after the tapped type; the outcome arrives
                    // in StockBillsAddListener.
                    webUtil_StockBills_Add.onStockBills_Add(shopid,bill_type,bills.getName());
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();

    }

    // 设置ActionBar
    private void setActionBar() {

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View view = actionBar.getCustomView();

        View button_actionbar_back = view.findViewById(R.id.button_actionbar_back);
        button_actionbar_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Activity_StockBills_Type.this.finish();
            }
        });
        // Looked up on the activity, not on the custom view. The title string follows bill_type in
        // the same way as the manage label.
        TextView title=(TextView)findViewById(R.id.textview_actinbar_title);
        if(bill_type==0){
            title.setText(R.string.stockbills_type_select);
        }else if(bill_type==1){
            title.setText(R.string.stockbills_type_selectcome);
        }


    }


    // 接收返回数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns without data are ignored, so nothing is reloaded or finished then.
        if (data != null)
            switch (requestCode) {
            // 类型管理页返回后重新加载
                case CODE_COMM_CODE:
                // After the management screen returns data, initControls fetches the types again.
                initControls();
                    break;

                case CODE_CATEGORY_CHOOSE:
                    initControls();
                    break;
                case TOUPDATA:
                    Intent intent=getIntent();
                    setResult(RESULT_OK,intent);
                    Activity_StockBills_Type.this.finish();
                    break;
            }
    }

    /**  
     * 使ProgressBar进度条显示
     */
    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(context, this.getResources().getString(R.string.wait), false, null);
    }
    
    /**  
     * AlertDialog_SingleModel一个模式
     * @param message  
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this.context);
        builder.setMessage(message).setSingleMode(this.getResources().getString(R.string.ok)).create().show();
    }
    /**
     * 单据类型管理点击事件
     * @param v
     */
    @OnClick(value={R.id.textview_stockbills_type_manage})
    private void onMulti_StockBillsClick(View v){
        // isFastDoubleClick guards against opening the management screen twice from quick taps.
        if (!CommonMethod.isFastDoubleClick())
        {
    		Intent intent = new Intent();
    		intent.setClass(context, Activity_StockBills_Type_Manage.class);
    		intent.putExtra("bill_type", bill_type);
    		this.startActivityForResult(intent, CODE_COMM_CODE);
    	}
    }


    class StockBillsAddListener implements InterFace_StockBills_Add {

        @Override
        public void onStockBills_AddSuccess(StockBills stockBills) {
            // Opens the editor for the bill just created, passing its own bill_type and
            // AddSuccess=true, then finishes with RESULT_OK carrying the same extras.
            Intent intent=new Intent(Activity_StockBills_Type.this,Activity_StockBillsAddOrUpdata.class);
            intent.putExtra("stockBills",stockBills);
            intent.putExtra("bill_type",stockBills.getBill_type());
            intent.putExtra("AddSuccess",true);
            startActivityForResult(intent,TOUPDATA);
            setResult(RESULT_OK,intent);
            finish();
        }
        @Override
        public void onStockBills_AddFailed(String errorMsg) {
            // The error text from the add call is shown in a dialog with a single OK button.
            showAlertDialog_SingleModel(errorMsg);

        }
    }

    @Override
    public void onGetStockBillsTypeListSuccess(List<Stockbill_Type> list) {
        progress.dismiss();
        // types is cleared and refilled rather than replaced, because the item click listener
        // reads from this same list.
        types.clear();
        types.addAll(list);
        adapter_stockBills_typet = new Adapter_StockBills_Typet(Activity_StockBills_Type.this, types);
        gridview_stockbills_type.setAdapter(adapter_stockBills_typet);
    }

    @Override
    public void onGetStockBillsTypeListFailed(String errorMsg) {
        // On failure, types keeps its previous contents and the grid is left as it was.
        progress.dismiss();
        showAlertDialog_SingleModel(errorMsg);
    }
}
