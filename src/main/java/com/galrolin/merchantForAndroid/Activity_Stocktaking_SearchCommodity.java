/*
 * Lets the user find one item of a stocktaking bill by typing part of its commodity name and then
 * open that item for editing. onCreate shows a progress dialog and requests the bill detail for
 * the current shop and the bill id passed in the intent; GetDetailListener fills items and creates
 * the adapter on success. SearListener filters items into searchList as the text changes, and
 * ItemClickListener opens Activity_StocktakingCommodity_Add for the tapped row. The edited item
 * that screen returns is forwarded to this screen's caller as its own result, after which this
 * screen closes.
 */
package com.galrolin.merchantForAndroid;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Stocktaking_SearchCommodity;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontTextView;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.entity.StockBillsItem;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStocktakingDetail;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStocktakingDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘点单搜索商品
 */
public class Activity_Stocktaking_SearchCommodity extends Activity_Base {

    @ViewInject(R.id.et_search)
    private FontEditText et_search;
    @ViewInject(R.id.tv_cancel)
    private FontTextView tv_cancel;
    @ViewInject(R.id.listView)
    private ListView listView;
    private CustomerControl_ProgressBar progress;
    private String stockBillsid;
    private Adapter_Stocktaking_SearchCommodity adapter;
    /**
     * Request code that ties the edit screen's result back to this screen in onActivityResult.
     */
    private final int TOUPDATACOMMODITY = 1003;
    /**
     * Reused buffer for filter matches; it is cleared and refilled on every non-empty query.
     */
    private List<StockBillsItem> searchList = new ArrayList<StockBillsItem>();
    /**
     * Full list of bill items from the server; it is what the adapter shows when the query is
     * empty.
     */
    private List<StockBillsItem> items = new ArrayList<StockBillsItem>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stocktaking_search_commodity);
        ViewUtils.inject(this);

        // The progress dialog stays up until GetDetailListener reports success or failure, and
        // both callbacks dismiss it.
        showProgressbar();
        GlobalInfo globalInfo = (GlobalInfo) getApplicationContext();
        String shopid = globalInfo.getShop().getShopid();
        stockBillsid = getIntent().getStringExtra("stockBillsid");
        et_search.addTextChangedListener(new SearListener());

        WebUtil_GetStocktakingDetail webUtil_GetStocktakingDetail = new WebUtil_GetStocktakingDetail(this, new GetDetailListener());
        webUtil_GetStocktakingDetail.onGetStocktakings(shopid, stockBillsid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed edit for request code 1003 passes the item on; a cancelled edit leaves
        // the user on this search screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case TOUPDATACOMMODITY:
                StockBillsItem stockBillsItem = (StockBillsItem) data.getSerializableExtra("StockBillsItem");
                Intent intent = new Intent();
                intent.putExtra("StockBillsItem", stockBillsItem);
                setResult(RESULT_OK, intent);
                // The keyboard opened for the search field is closed before finishing, as in
                // onCancelClick.
                if(CommonMethod.isKeyboardShown(tv_cancel.getRootView())){
                    CommonMethod.closeKeyBoard(this);
                }
                finish();
                break;
            default:
                break;
            }
        }
    }

    class GetDetailListener implements Interface_GetStocktakingDetail {

        @Override
        public void onGetStocktakingDetailSuccess(StockBills billDetail) {
            progress.dismiss();
            // The adapter is created only when the server returns items; until then it stays null,
            // and the text watcher does nothing because it checks adapter first.
            items = billDetail.getItems();
            if (items != null) {
                adapter = new Adapter_Stocktaking_SearchCommodity(Activity_Stocktaking_SearchCommodity.this, items);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new ItemClickListener());
            }
        }

        @Override
        public void onGetStocktakingDetailFailed(String errorMsg) {
            progress.dismiss();
            showAlertDialog_SingleModel(errorMsg);
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = null;
            intent = new Intent(Activity_Stocktaking_SearchCommodity.this, Activity_StocktakingCommodity_Add.class);
            // The adapter supplies the row, so a tap on a filtered list opens the item at that
            // position in the filtered results, not in the full list.
            intent.putExtra("StockBillsItem", (StockBillsItem) adapter.getItem(position));
            startActivityForResult(intent, TOUPDATACOMMODITY);
        }
    }

    @OnClick(value = R.id.tv_cancel)
    private void onCancelClick(View view) {
        if(CommonMethod.isKeyboardShown(tv_cancel.getRootView())){
            CommonMethod.closeKeyBoard(this);
        }
        finish();
    }

    private void showAlertDialog_SingleModel(final String message){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok))
        .create().show();
    }
    
    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }

    class SearListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String search = s.toString();
            // Clearing the query restores the full items list rather than the last filtered one.
            if (TextUtils.isEmpty(search)) {
                if (adapter != null) {
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            } else if (adapter != null) {
                if (searchList.size() > 0) {
                    searchList.clear();
                }
                for (StockBillsItem stockBillsItem : items) {
                    String name = stockBillsItem.getCommodity().getCommodity_name();
                    if (!TextUtils.isEmpty(name)) {
                        // Matching is a case-sensitive substring test, so the query "Cola" matches
                        // "Coca Cola" but not "coca cola"; items with an empty name never match.
                        if (name.contains(search)) {
                            searchList.add(stockBillsItem);
                        }
                    }
                }
                // The adapter is pointed at the reused searchList and then notified, so the list
                // view redraws with the current matches.
                adapter.setItems(searchList);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
