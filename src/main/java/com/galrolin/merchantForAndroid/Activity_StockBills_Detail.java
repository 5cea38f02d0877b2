/*
 * Shows one stock in or out bill loaded from the server, and lets an employee with the right
 * permission void it or open it for editing. onCreate reads the bill id and type from the intent,
 * shows a progress dialog and requests the detail. GetDetailListener then fills the views through
 * init and rebuilds the action bar through setActionBar, which reads the status and bill that init
 * stored. Voiding goes through a confirmation dialog and WebUtil_StockBillsUpdata; its listener
 * either finishes with RESULT_OK or offers a refresh. Results from the edit screen come back
 * through onActivityResult under the TOUPDATA request code.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_List_StockBillsDetail;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.Scroll_ListView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SpannableTextView;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.entity.StockBillsItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStockBillsDetail;
import com.galrolin.merchantForAndroid.web.WebUtil_StockBillsUpdata;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStockBillsDetail;
import com.galrolin.merchantForAndroid.web.inter.Interface_StockBillsUpdata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_StockBills_Detail extends Activity_Base{
    /**
     * Taken from the custom action bar layout in setActionBar; init later overwrites it with the
     * bill's type name followed by "单".
     */
    private TextView title;
    @ViewInject(R.id.tv_direction)
    private FontTextView tv_direction;
    @ViewInject(R.id.tv_directionName)
    private FontTextView tv_directionName;
    @ViewInject(R.id.tv_direction_tag)
    private FontTextView tv_direction_tag;
    @ViewInject(R.id.tv_directionName_tag)
    private FontTextView tv_directionName_tag;
    @ViewInject(R.id.tv_stockTag)
    private FontTextView tv_stockTag;
    @ViewInject(R.id.tv_desc)
    private FontTextView tv_desc;
    @ViewInject(R.id.listView)
    private Scroll_ListView listView;
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    @ViewInject(R.id.tv_nullify)
    private FontTextView tv_nullify;
    @ViewInject(R.id.tv_stockBillsid)
    private FontTextView tv_stockBillsid;
    @ViewInject(R.id.tv_operatorDate)
    private FontTextView tv_operatorDate;
    @ViewInject(R.id.tv_operatorName)
    private FontTextView tv_operatorName;
    @ViewInject(R.id.tv_operatorTime)
    private FontTextView tv_operatorTime;
    private Adapter_List_StockBillsDetail adapter;
    private WebUtil_GetStockBillsDetail webUtil_GetStockBillsDetail;
    /**
     * Null until the first successful detail load; the edit button and ItemClickListener read it
     * from then on.
     */
    private StockBills stockBills;
    private GlobalInfo globalInfo;

    private String shopid;
    private int bill_type;
    private String stockBillsid;
    private int status;
    private CustomerControl_ProgressBar progress;
    private View footer;
    private List<String> permissions;
    private String currentEmployeeid;
    private String stockBillsCreatedEmployeeid;
    private final int VISIBLE=View.VISIBLE;
    private final int GONE=View.GONE;
    /**
     * Request code used both to start the edit screen and to recognise its result in
     * onActivityResult.
     */
    private final int TOUPDATA=1001;

    {
        // Starts at -2, which is neither 0 nor -1, so the setActionBar call in onCreate hides the
        // edit button before any bill is loaded.
        status=-2;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockbills_detail);
        ViewUtils.inject(this);
        Intent intent = getIntent();
        stockBillsid = intent.getStringExtra("stockBillsid");
        bill_type = intent.getIntExtra("bill_type", -1);
        // Runs after bill_type is read, because the title depends on it; status is still -2 here,
        // so the status==0 check fails first and the still-null permissions list is never read.
        setActionBar();
        globalInfo = (GlobalInfo) getApplication();
        shopid = globalInfo.getShop().getShopid();
        permissions = globalInfo.getEmployee().getPermissions();
        currentEmployeeid=globalInfo.getEmployeeid();
        // Inflated once with listView as layout parent but not attached, so init can detach and
        // re-add the same footer on every reload.
        footer= LayoutInflater.from(this).inflate(R.layout.activity_stockbills_list_footer,listView,false);
        webUtil_GetStockBillsDetail=new WebUtil_GetStockBillsDetail(this,new GetDetailListener());
        // Every request path ends by dismissing this dialog: init on success or null, and
        // onGetStockBillsDetailFailed on failure.
        showProgressbar();
        webUtil_GetStockBillsDetail.onGetStockBillsDetail(shopid,stockBillsid);
    }
    /**
     * Compares against the creator id that only init sets, so the result is meaningful only after
     * a bill has loaded.
     */
    private boolean isCreator(){
        return currentEmployeeid.equals(stockBillsCreatedEmployeeid);
    }
    private void init(StockBills stockBills){
        // A null bill only dismisses the progress dialog and leaves every view as it was.
        if (stockBills==null){
            progress.dismiss();
        }else {
            title.setText(stockBills.getStockbill_type()+"单");
            this.stockBills = stockBills;
            status=stockBills.getStatus();
            stockBillsCreatedEmployeeid=stockBills.getEmployeeid();
            // The void button appears only with permission string "ae9dd4a277" and a status other
            // than -1 or 0. For example, status 1 with the permission shows it, while status 0
            // hides it; status 0 is the case where setActionBar offers editing instead.
            if (permissions.contains("ae9dd4a277")&&status!=-1&&status!=0){
                tv_nullify.setVisibility(VISIBLE);
            }else {
                tv_nullify.setVisibility(GONE);
            }
            tv_stockBillsid.setText("No"+stockBillsid);
            tv_operatorName.setText(stockBills.getEmployee_name());
            // The same seconds timestamp is formatted twice with two different DateUtils format
            // codes, once for the date view and once for the time view.
            tv_operatorDate.setText(DateUtils.parseTimeinSecToString(stockBills.getDate(),5));
            tv_operatorTime.setText(DateUtils.parseTimeinSecToString(stockBills.getDate(),4));
            //0：入库、1：出库
            if(bill_type == 0){
                tv_direction_tag.setText(getString(R.string.stockInDirection));
                tv_directionName_tag.setText(getString(R.string.stockInDirectionName));
                tv_stockTag.setText(getString(R.string.stockInCommodity));
            }else if (bill_type== 1){
                tv_direction_tag.setText(getString(R.string.stockRemovalDirection));
                tv_directionName_tag.setText(getString(R.string.stockRemovalDirectionName));
                tv_stockTag.setText(getString(R.string.stockRemovalCommodity));
            }
            // Directions 0, 1 and 2 map to supplier, other shop and client; any other value leaves
            // tv_direction unchanged.
            if(stockBills.getBill_direction()==0){
                tv_direction.setText(getString(R.string.supplier));
            }else if (stockBills.getBill_direction()==1){
                tv_direction.setText(getString(R.string.otherShop));
            }else if (stockBills.getBill_direction()==2){
                tv_direction.setText(getString(R.string.clientM));
            }
            tv_directionName.setText(stockBills.getOther_name());
            if(!TextUtils.isEmpty(stockBills.getMemo())){
                tv_desc.setText(stockBills.getMemo());
            }
            // The adapter receives the items grouped by commodity id rather than as the flat list
            // from the server.
            adapter=new Adapter_List_StockBillsDetail(this, sortStockBills(stockBills.getItems()));
            adapter.setCommmClickListner(new ItemClickListener());
            SpannableTextView tv_stockItemNum = (SpannableTextView) footer.findViewById(R.id.tv_stockItemNum);
            tv_stockItemNum.setSpanTypeFace(getString(R.string.commodityAmount)+" ："+stockBills.getTotal_commodity_count());
            TextView tv_stockItemCount = (TextView) footer.findViewById(R.id.tv_stockItemCount);
            // Totals are divided by 100.0 before formatting, so a stored 12345 becomes 123.45
            // before CommonMethod.formatToString is applied.
            tv_stockItemCount.setText(""+ CommonMethod.formatToString(stockBills.getTotal_num()/100.0));
            TextView tv_stockItemTotal = (TextView) footer.findViewById(R.id.tv_stockItemTotal);
            tv_stockItemTotal.setText(CommonMethod.formatToString(stockBills.getTotal_price()/100.0));
            // Removing before adding keeps a reload from stacking a second copy of the footer, and
            // adding before setAdapter follows ListView's older rule that footers precede the
            // adapter.
            listView.removeFooterView(footer);
            listView.addFooterView(footer);
            listView.setAdapter(adapter);
            if(!TextUtils.isEmpty(stockBills.getMemo())){
                tv_desc.setText(stockBills.getMemo());
            }
            // Dismissal is posted to the scroll view's queue and runs 500 ms later rather than at
            // once.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progress.dismiss();
                }
            },500);
        }
    }
    /**
     * Copies the item references, sets each item's commodityid from its nested commodity, and
     * groups the items into lists keyed by that id, keeping input order within each list. For
     * example, A(c1), B(c2), C(c1) gives {c1:[A,C], c2:[B]}. Key order follows HashMap, so it is
     * not defined.
     */
    private Map<String,List<StockBillsItem>> sortStockBills(List<StockBillsItem> items){
        Map<String,List<StockBillsItem>> map=new HashMap<String,List<StockBillsItem>>();
        List<StockBillsItem> billsItemList_a=new ArrayList<StockBillsItem>();
        billsItemList_a.addAll(items);
        for (int i=0;i<billsItemList_a.size();i++){
            StockBillsItem stockBillsItem = billsItemList_a.get(i);
            stockBillsItem.setCommodityid(stockBillsItem.getCommodity().getCommodityid());
            // A fresh list is built on every pass but is kept only when the id has not been seen
            // before.
            List<StockBillsItem> itemList=new ArrayList<StockBillsItem>();
            if (map.keySet().contains(stockBillsItem.getCommodityid())){
                itemList=map.get(stockBillsItem.getCommodityid());
                itemList.add(stockBillsItem);
            }else{
                itemList.add(stockBillsItem);
                map.put(stockBillsItem.getCommodityid(),itemList);
            }
        }
        return map;
    }
    @OnClick(R.id.tv_nullify)
    private void onNullify(View view){
        showInquiryDialog();
    }
    /**
     * Shown when voiding fails because the bill changed. OK re-requests the detail, but unlike
     * onActivityResult it does not call showProgressbar first.
     */
    public void showRefreshDialog(){
        CControl_AlertDialog_IOS.Builder builder=new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage("出入库单存在其他更新，请刷新");
        builder.setSingleModeWhitListener(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                webUtil_GetStockBillsDetail.onGetStockBillsDetail(shopid,stockBillsid);
            }
        });
        builder.create().show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit screen counts. setResult runs first, so the caller
        // learns of the change whether this screen reloads or finishes.
        if(resultCode == RESULT_OK && requestCode == TOUPDATA){
            setResult(RESULT_OK);
            if(data.getBooleanExtra("refresh",false)){
                showProgressbar();
                webUtil_GetStockBillsDetail.onGetStockBillsDetail(shopid,stockBillsid);
            }else {
                finish();
            }
        }
    }
    private void showInquiryDialog() {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(getResources().getString(R.string.areYouSurenullify));
        builder.setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Each confirmation builds a new WebUtil_StockBillsUpdata whose results go to
        // StockBillsUpdataListener.
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                WebUtil_StockBillsUpdata webUtil_StockBillsUpdata=new WebUtil_StockBillsUpdata(Activity_StockBills_Detail.this,new StockBillsUpdataListener());
                webUtil_StockBillsUpdata.onNullify(shopid,stockBillsid);
            }
        });
        builder.create().show();
    }
    class StockBillsUpdataListener implements Interface_StockBillsUpdata{

        @Override
        public void onStockBillsUpdataSuccess(StockBills stockBills) {
            ToastUtils toastUtils=new ToastUtils(Activity_StockBills_Detail.this);
            toastUtils.showToast(getString(R.string.done));
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onStockBillsUpdataFailed(ResponseError errorInfo) {
            // Error code 20035 leads to the refresh dialog; any other error shows the server's
            // message in a single-button dialog.
            if (errorInfo.errorCode==20035){
                showRefreshDialog();
            }else {
                showAlertDialog_SingleModel(errorInfo.errorMessage);
            }
        }
    }
    /**
     * Called once from onCreate and again after each successful load, so the title and edit button
     * follow the latest bill.
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
        //自定义布局
        actionBar.setCustomView(R.layout.layout_actionbar);
        View view = actionBar.getCustomView();
        title = (TextView)view.findViewById(R.id.textview_actinbar_title);
        if(bill_type == 0){
            title.setText(R.string.stockIn);
        }else if (bill_type== 1){
            title.setText(R.string.stockRemoval);
        }
        // Once a bill is loaded, its own type name replaces the generic title chosen from
        // bill_type.
        if(stockBills != null){
            title.setText(stockBills.getStockbill_type()+"单");
        }
        Button button_add = (Button)view.findViewById(R.id.button_actionbar_operation2);
        // Editing is offered only at status 0 with permission "ae9dd4a277", the status at which
        // init hides the void button.
        if (status==0&&permissions.contains("ae9dd4a277")){
            button_add.setText(getString(R.string.edit));
            button_add.setVisibility(VISIBLE);
        }else {
            button_add.setVisibility(GONE);
        }
        // The listener is attached even while the button is hidden; a click sends the loaded bill
        // to the edit screen and expects a result under TOUPDATA.
        button_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_updata=new Intent(Activity_StockBills_Detail.this,Activity_StockBillsAddOrUpdata.class);
                intent_updata.putExtra("stockBills",stockBills);
                intent_updata.putExtra("bill_type",bill_type);
                startActivityForResult(intent_updata,TOUPDATA);
            }
        });
        view.findViewById(R.id.button_actionbar_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                }
        );
    }
    /**
     * Each call replaces the progress field, so later dismiss calls act on the newest dialog.
     */
    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(this,
                getResources().getString(R.string.wait), false,
                null);
    }
    private void showAlertDialog_SingleModel(String message){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }
    class ItemClickListener implements Adapter_List_StockBillsDetail.CommmClickListner{

        @Override
        public void onCommmClickListner(StockBillsItem stockBillsItem) {
            Intent intent=new Intent(Activity_StockBills_Detail.this,Activity_StockBills_CommdityDetail.class);
            intent.putExtra("isUpdata",false);
            intent.putExtra("bill_type",stockBills.getBill_type());
            intent.putExtra("StockBillsItem",stockBillsItem);
            startActivity(intent);
        }
    }
    class GetDetailListener implements Interface_GetStockBillsDetail{

        @Override
        public void onGetStockBillsDetailSuccess(StockBills stockBills) {
            // init runs before setActionBar so the action bar sees the new status and stockBills.
            Activity_StockBills_Detail.this.init(stockBills);
            setActionBar();
        }

        @Override
        public void onGetStockBillsDetailFailed(ResponseError errorInfo) {
            // On failure the progress dialog closes and the server's message is shown; the views
            // keep whatever they showed before.
            progress.dismiss();
            showAlertDialog_SingleModel(errorInfo.errorMessage);
        }
    }
}
