/*
 * Shows the shop's stock bills of one bill type, read from the "bill_type" extra, in a
 * pull-to-refresh list that pages through the server by offsets of 20. onCreate reads the shop,
 * the employee permissions and the intent extras, then init checks the list permission and either
 * shows a denial dialog or restores cached dates, builds the filter text with setFilters and
 * requests the first page. Pull gestures, the search button and results returning from the search,
 * detail and add screens all set isRefresh and call showStockBillsList. GetStockBillsListener then
 * uses isRefresh to replace or extend listStockBills, and clickabled blocks repeated search taps
 * until a response arrives.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_StockBills_List;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullableListView;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.StockBills;
import com.galrolin.merchantForAndroid.entity.StockBillsItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetStockBillsList;
import com.galrolin.merchantForAndroid.web.WebUtil_StockBills_Add;
import com.galrolin.merchantForAndroid.web.inter.InterFace_StockBills_Add;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetStockBillsList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：出入库列表
 *
 */
public class Activity_StockBills_List extends Activity_Base {

    @ViewInject(R.id.et_search)
    private FontEditText et_search;// 搜索框

    @ViewInject(R.id.listView)
    private PullableListView listView;// 出入库单据列表

    @ViewInject(R.id.refreshLayout)
    private PullToRefreshLayout refreshLayout;// 松开更新
    @ViewInject(R.id.search_no)
    private LinearLayout search_no;// 无结果

    /**
     * Request codes for startActivityForResult. onActivityResult matches on them: TOSEARCH for the
     * filter screen, TONULLIFY for a bill's detail screen and TOUPDATA for the add and type
     * screens.
     */
    private final int TOSEARCH = 1001;
    private final int TONULLIFY = 1002;
    private final int TOUPDATA = 1003;
    private String shopid;// 商家id
    /**
     * Permission codes of the logged-in employee. Membership is checked before listing, searching,
     * opening a bill and showing the add icon.
     */
    private List<String> permissions;

    private Context context = this;
    private ACache mCache;
    private Adapter_StockBills_List adapter_StockBills_List;// 出入库单据列表的适配器
    private int bill_type;// 单据类型
    private ItemClickListener itemClickListener;// listview的点击监听事件
    private WebUtil_GetStockBillsList webUtil_GetStockBillsList;// 数据访问
    private GlobalInfo globalInfo;
    /**
     * Offset sent with each page request. It is 0 on refresh and grows by 20 per load-more, and a
     * failed load-more takes 20 back off. Example: two load-mores ask for 20 then 40; if 40 fails,
     * skip returns to 20, so the next pull asks for 40 again.
     */
    private int skip = 0;
    /**
     * Drives both the offset rule in showStockBillsList and whether the success callback clears or
     * appends, so it must be set before each showStockBillsList call.
     */
    private boolean isRefresh = true;// 判断是否刷新数据
    /**
     * JSON text built by setFilters and sent unchanged with every page request, so paging keeps
     * the same conditions until setFilters runs again.
     */
    private String filters = "";// 查询条件
    /**
     * Holds every page loaded so far, in arrival order; searchList holds only the subset matched
     * by the local text filter.
     */
    private List<StockBills> listStockBills = new ArrayList<StockBills>();
    private List<StockBills> searchList = new ArrayList<StockBills>();
    private String supplierid;// 供应商Id,如果有则展示该供应商的单据，否则展示所有单据

    /**
     * Filter state returned by the search screen and handed back to it when reopened, so it can
     * show the current selections.
     */
    private ArrayList<Integer> statusList = new ArrayList<Integer>();
    private ArrayList<Integer> typeList = new ArrayList<Integer>();
    /**
     * Date strings to which setFilters appends a start-of-day or end-of-day time; an empty string
     * means no bound.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * True while a search-button request is pending; both response callbacks set it back to false.
     */
    private boolean clickabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockbills_list);
        // Must run after setContentView so the @ViewInject fields are bound before init touches
        // et_search and refreshLayout.
        ViewUtils.inject(this);
        //初始化缓存工具
        mCache = ACache.get(context);
        // 获得商家id
        globalInfo = (GlobalInfo) getApplication();
        // shopid is sent with every request and also suffixes the cache keys used by getDate and
        // saveDate.
        shopid = globalInfo.getShop().getShopid();
        permissions = globalInfo.getEmployee().getPermissions();

        // supplierid is null when the extra is absent; bill_type defaults to 0 and picks the
        // title, the action-sheet entries and a filter condition.
        supplierid = this.getIntent().getStringExtra("supplierid");
        bill_type = this.getIntent().getIntExtra("bill_type", 0);
        // 出入库数据查询
        webUtil_GetStockBillsList = new WebUtil_GetStockBillsList(this,
                new GetStockBillsListener());

        // setActionBar relies on permissions and bill_type read above, and init needs
        // webUtil_GetStockBillsList already created.
        setActionBar();
        init();
    }

    private void init() {
        // Without this permission code only a dialog appears: no request is sent, no refresh
        // listener is set and the list stays empty.
        if (!permissions.contains("ec4e0d8f73")) {
            showAlertDialog_SingleModel(getResources().getString(
                    R.string.permission_null));
        } else {
            // Cached dates are loaded before setFilters so they shape the very first query.
            getDate();
            // 筛选框条件
            setFilters();
            showStockBillsList();
            // Pulling down reloads from offset 0; pulling up fetches the next 20-row offset with
            // the same filters.
            refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                    isRefresh = true;
                    showStockBillsList();
                }

                @Override
                public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                    isRefresh = false;
                    showStockBillsList();

                }
            });
        }
    }

    @OnClick(R.id.bt_search)
    private void search(View v) {
        // Ignores taps while an earlier search is still pending or when the list permission is
        // missing; the text box content is read inside setFilters.
        if (clickabled == false && permissions.contains("ec4e0d8f73")) {
            clickabled = true;
            isRefresh = true;
            setFilters();
            showStockBillsList();
        }
    }

    private void showStockBillsList() {

        // Computes the offset before the request, so failures must undo the load-more increment
        // (see onGetStockBillsListFailed).
        if (isRefresh)
            skip = 0;
        else
            skip += 20;
        // The answer arrives asynchronously in GetStockBillsListener.
        webUtil_GetStockBillsList.onGetStockBills(shopid, skip, filters);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen returns another result code and leaves the list as it is.
        if (resultCode == RESULT_OK) {
            // The search screen hands back dates, statuses and types. The dates are cached, then the
            // list restarts at the first page with the new filters.
            if (requestCode == TOSEARCH && permissions.contains("ec4e0d8f73")) {
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                statusList = (ArrayList<Integer>) data
                        .getSerializableExtra("status");
                typeList = (ArrayList<Integer>) data
                        .getSerializableExtra("billsType");
                isRefresh = true;
                saveDate();// 把搜索条件保存
                setFilters();
                showStockBillsList();
            } else if (requestCode == TONULLIFY) {
                isRefresh = true;
                showStockBillsList();
            } else if (requestCode == TOUPDATA) {
                isRefresh = true;
                showStockBillsList();
            }
        }
    }

    @OnClick(R.id.iv_drop_menu)
    private void onScreenClick(View v) {
        // Sends the current selections so the search screen can prefill them; its reply comes back
        // under TOSEARCH.
        Intent intent = new Intent(Activity_StockBills_List.this,
                Activity_StockBills_Seach.class);
        intent.putExtra("status", statusList);
        intent.putExtra("billsType", typeList);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        startActivityForResult(intent, TOSEARCH);
    }

    private void setFilters() {
        // Collects Filters conditions in order: always delete = false and the bill type, then
        // optional supplier, status, date-range and text-search conditions.
        JSONArray jsonArray = new JSONArray();

        Filters delFilters = new Filters("delete", "=", false);
        jsonArray.put(delFilters);
        Filters typeFilters = new Filters("bill_type", "=", bill_type);
        jsonArray.put(typeFilters);
        if (!CheckEmptyUtils.isEmpty(supplierid)) {
            Filters supFilters = new Filters("otherid", "=", supplierid);
            jsonArray.put(supFilters);
        }

        // Statuses are sent as a single "in" condition on the whole list; an empty list adds
        // nothing.
        if (statusList.size() > 0) {
            Filters statusFilters = new Filters("status", "in", statusList);
            jsonArray.put(statusFilters);
        }
        if (!TextUtils.isEmpty(startTime)) {
            // Example: a start and end of the same day give addtime > that day 00:00:00 and
            // addtime < that day 23:59:59, covering that one day.
            Filters startTimeFilters = new Filters("addtime", ">",
                    DateUtils.getStringtoDate(startTime + " 00:00:00"));
            jsonArray.put(startTimeFilters);
        }
        if (!TextUtils.isEmpty(endTime)) {
            Filters endTimefiFilters = new Filters("addtime", "<",
                    DateUtils.getStringtoDate(endTime + " 23:59:59"));
            jsonArray.put(endTimefiFilters);
        }


        String searchText = et_search.getText().toString();
        // The text becomes one Or_Search of three single-condition groups, matching when
        // other_name, stockbillid or employee_name is like the text; it is added next to the other
        // conditions.
        if (!TextUtils.isEmpty(searchText)) {
            Filters supplierFilters = new Filters("other_name", "like",
                searchText);
            Filters idFilters = new Filters("stockbillid", "like", searchText);
            Filters opretorNameFilters = new Filters("employee_name", "like",
                searchText);

            List<Filters> supplierList = new ArrayList<>();
            supplierList.add(supplierFilters);
            List<Filters> idList = new ArrayList<>();
            idList.add(idFilters);
            List<Filters> nameList = new ArrayList<>();
            nameList.add(opretorNameFilters);

            List<List<Filters>> or = new ArrayList<>();
            or.add(supplierList);
            or.add(idList);
            or.add(nameList);

            Or_Search or_Search = new Or_Search(or);
            jsonArray.put(or_Search);
        }
        try {
            // Gson serialises the JSONArray by its fields, so the output is an object whose
            // "values" member holds the Filters entries; that member's text becomes filters. On
            // JSONException, filters keeps its previous value.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonArray));
            filters = jsonObject.getString("values");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置标题栏及返回、新增按钮
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View view = actionBar.getCustomView();

        TextView title = (TextView) view
                .findViewById(R.id.textview_actinbar_title);
        // Bill types other than 0 and 1 leave the layout's default title text.
        if (bill_type == 0) {
            title.setText("入库列表");
        } else if (bill_type == 1) {
            title.setText("出库列表");
        }
        view.findViewById(R.id.button_actionbar_back).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });

        ImageView iv_add = (ImageView) view
                .findViewById(R.id.button_actionbar_image);
        iv_add.setBackgroundResource(R.drawable.add_icon);
        // 权限筛选处理
        if (permissions.contains("6882bc3424")) {
            iv_add.setVisibility(View.VISIBLE);
        } else {
            iv_add.setVisibility(View.GONE);
        }
        iv_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                intent.setClass(context, Activity_StockBills_Type.class);
                intent.putExtra("bill_type", bill_type);
                // TOUPDATA makes the list reload from the first page when the type screen returns
                // RESULT_OK.
                startActivityForResult(intent, TOUPDATA);
            }
        });
    }

    /**
     * 方法描述：出入库添加弹出框
     *
     */
    private void showAddDialog() {
        new WebUtil_StockBills_Add(this, new StockBillsAddListener());
        // Action sheet whose two entries carry the tags "0" and "1"; the labels depend on
        // bill_type, and the click listener below switches on the tag.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
                this);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.setActionText_cancel(R.string.cancel,
                R.color.control_unenable);

        if (bill_type == 0) {// 入库
            builder.addActionOtherOperation(R.string.addStockInCate,
                    R.color.green_login, "0");// 入库品类
            builder.addActionOtherOperation(R.string.addStockIn,
                    R.color.green_login, "1");// 入库拆分
        } else if (bill_type == 1) {// out
            builder.addActionOtherOperation(R.string.addStockRemovalCate,
                    R.color.green_login, "0");// 出库品类
            builder.addActionOtherOperation(R.string.addStockRemoval,
                    R.color.green_login, "1");// 出库拆分
        }

        builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {

            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet,
                                      int actionId, String tag) {

                // Tag "0" opens the category list for the same bill type; its RESULT_OK reloads
                // the list through TOUPDATA.
                if ("0".equals(tag)) {
                    Intent intent = new Intent(context,
                            Activity_Stocktaking_Category_List.class);
                    intent.putExtra("bill_type", bill_type);
                    startActivityForResult(intent, TOUPDATA);
                } else if ("1".equals(tag)) {

                }

                // The sheet closes after any tagged entry is chosen.
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Single-button dialog used for permission denials and for error messages from the web
     * callbacks.
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }

    private void getDate() {
        // Cache keys include shopid, so each shop keeps its own date range; a missing or empty
        // cached value leaves the field as "".
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("stock_starttime" + shopid))) {
            startTime = mCache.getAsString("stock_starttime" + shopid);
        }
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("stock_endtime" + shopid))) {
            endTime = mCache.getAsString("stock_endtime" + shopid);
        }
    }

    /**
     * Only the dates are cached; the status and type selections last just as long as this
     * activity instance.
     */
    private void saveDate() {
        // Saves even empty strings, so clearing a date on the search screen also clears it for the
        // next visit, since getDate ignores empty values.
        mCache.put("stock_starttime" + shopid,startTime);
        mCache.put("stock_endtime" + shopid,endTime);
    }
    // 出入库列表适配器的item的点击事件
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (!permissions.contains("8cc4aaeaed")) {
                showAlertDialog_SingleModel(getString(R.string.permission_null));
            } else {
                // The position is looked up in the adapter, so it refers to whatever list the
                // adapter currently shows.
                StockBills stockBills = (StockBills) adapter_StockBills_List
                        .getItem(position);
                Intent intent = new Intent(Activity_StockBills_List.this,
                        Activity_StockBills_Detail.class);
                intent.putExtra("stockBillsid", stockBills.getStockbillid());
                intent.putExtra("bill_type", stockBills.getBill_type());
                // TONULLIFY makes a RESULT_OK from the detail screen reload the first page.
                startActivityForResult(intent, TONULLIFY);
            }
        }
    }

    // 出入库新增成功监听
    class StockBillsAddListener implements InterFace_StockBills_Add {

        @Override
        public void onStockBills_AddSuccess(StockBills stockBills) {
            Intent intent = new Intent(Activity_StockBills_List.this,
                    Activity_StockBillsAddOrUpdata.class);
            intent.putExtra("stockBills", stockBills);
            intent.putExtra("bill_type", stockBills.getBill_type());
            intent.putExtra("AddSuccess", true);// 新增的出入库，并传过去了
            startActivityForResult(intent, TOUPDATA);
        }

        @Override
        public void onStockBills_AddFailed(String errorMsg) {
            showAlertDialog_SingleModel(errorMsg);

        }

    }

    // 出入库数据搜索监听
    private class SearListener implements TextWatcher {
        private String employ_name; // 经办人
        private String other_name; // 相关人员
        private String stockbillsid; // 单据id

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String search = s.toString();
            if (TextUtils.isEmpty(search)) {
                if (adapter_StockBills_List != null) {
                    // With empty text the no-result view is hidden only when rows exist; otherwise
                    // its visibility is left unchanged.
                    if (listStockBills.size() > 0) {
                        search_no.setVisibility(View.GONE);
                    }
                    adapter_StockBills_List.setListStockBills(listStockBills);
                }
            } else {
                // searchList is rebuilt from scratch on each text change, so matches from earlier
                // input do not linger.
                if (searchList.size() > 0) {
                    searchList.clear();
                }
                for (StockBills stockBills : listStockBills) {// 判断搜索结果
                    // 经办人
                    employ_name = stockBills.getEmployee_name();
                    if (!TextUtils.isEmpty(employ_name)
                            && employ_name.contains(search)) {
                        // The contains checks keep each bill once; a bill whose employee name and
                        // bill id both match still appears a single time.
                        if (!searchList.contains(stockBills)) {
                            searchList.add(stockBills);
                        }

                    }
                    // 相关人员
                    other_name = stockBills.getOther_name();
                    if (!TextUtils.isEmpty(other_name)
                            && other_name.contains(search)) {
                        if (!searchList.contains(stockBills)) {
                            searchList.add(stockBills);
                        }
                    }
                    // 日期
                    if (DateUtils.parseTimeinSecToString(
                            stockBills.getDate(), 8).contains(search)
                            || DateUtils.parseTimeinSecToString(
                            stockBills.getUptime(), 8)
                            .contains(search)) {
                        if (!searchList.contains(stockBills)) {
                            searchList.add(stockBills);
                        }
                    }
                    // 单号
                    stockbillsid = stockBills.getStockbillid();
                    if (!TextUtils.isEmpty(stockbillsid)
                            && stockbillsid.contains(search)) {
                        if (!searchList.contains(stockBills)) {
                            searchList.add(stockBills);
                        }
                    }
                    // 品类
                    List<StockBillsItem> items = stockBills.getItems();
                    // Bills without items, or items without a commodity, are skipped for the
                    // commodity-name match.
                    if (items != null) {
                        for (StockBillsItem stockBillsItem : items) {
                            if (stockBillsItem.getCommodity() != null
                                    && stockBillsItem.getCommodity()
                                    .getCommodity_name().contains(search)) {
                                if (!searchList.contains(stockBills)) {
                                    searchList.add(stockBills);
                                }
                            }
                        }
                    }
                }
                // The no-result view shows whenever the text matches nothing, even if pages are
                // loaded.
                if (searchList.size() > 0) {
                    search_no.setVisibility(View.GONE);
                } else {
                    search_no.setVisibility(View.VISIBLE);
                }
                if (adapter_StockBills_List != null) {
                    adapter_StockBills_List.setListStockBills(searchList);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    class GetStockBillsListener implements Interface_GetStockBillsList {

        @Override
        public void onGetStockBillsListSuccess(List<StockBills> list) {
            // A refresh clears the stored rows before adding the new page; a load-more appends to
            // them. Each path ends its own spinner.
            if (isRefresh) {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                listStockBills.clear();
            } else {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            listStockBills.addAll(list);

            // The adapter is created once around listStockBills; later pages only hand the list
            // back to it.
            if (adapter_StockBills_List == null) {
                adapter_StockBills_List = new Adapter_StockBills_List(
                        Activity_StockBills_List.this, listStockBills);
                listView.setAdapter(adapter_StockBills_List);
            } else {
                adapter_StockBills_List.setListStockBills(listStockBills);
            }
            // The item click listener is attached only once data has arrived, so taps before the
            // first success do nothing.
            itemClickListener = new ItemClickListener();
            listView.setOnItemClickListener(itemClickListener);
            // The no-result view reflects the total loaded rows, not just the latest page.
            if (listStockBills.size() == 0) {
                search_no.setVisibility(View.VISIBLE);
            } else {
                search_no.setVisibility(View.GONE);
            }
            // Re-enables the search button once the response has been handled.
            clickabled = false;
        }

        @Override
        public void onGetStockBillsListFailed(String errorMsg) {
            if (isRefresh)
                refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
            else {
                refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                // Undoes the load-more increment from showStockBillsList so the same offset is
                // requested again next time.
                skip -= 20;
            }
            showAlertDialog_SingleModel(errorMsg);
            // A failure also re-enables the search button, so a failed request cannot leave it
            // blocked.
            clickabled = false;
        }

    }

}
