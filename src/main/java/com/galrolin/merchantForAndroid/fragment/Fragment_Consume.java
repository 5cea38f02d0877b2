/*
 * Shows the current shop's consume orders in a paged grid, 20 per request, filtered by time range,
 * amount range, status, free-text search and an optional employee. onCreate sets up the context,
 * the shop id and the web helper. onCreateView injects the views, and initControls restores cached
 * filters and issues the first request. Every load goes through showTradeList, which sets the page
 * offset and builds the parameter map with setFilters. The results come back through
 * onGetOrderListSuccess or onGetOrderListFailde, which replace or extend orderList_all. The filter
 * screen returns through onActivityResult, which saves the filters per shop and reloads from the
 * first page.
 */
package com.galrolin.merchantForAndroid.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.Activity_Record_Statements_Detaile;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Record_Consume;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetOrderList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Consume extends Fragment implements Interface_GetOrderList {


    private Context context;
    private GlobalInfo globalInfo;
    /**
     * Cache that holds the filter values between view creations; every key has shopid appended, so
     * each shop keeps its own filters.
     */
    private ACache mCache;

    /**
     * Null until the first successful load; a new one is built on every successful refresh.
     */
    private Adapter_GridView_Record_Consume adapter_gridView_record_consume;

    private CustomerControl_ProgressBar_White progress;

    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;

    @ViewInject(R.id.search_no)
    private LinearLayout search_no;

    @ViewInject(R.id.et_search)
    private EditText et_search;

    @ViewInject(R.id.asset_grid)
    private GridView asset_grid;

    /**
     * Set false when a request starts and back to true in either callback.
     */
    private boolean clickable = true;
    /**
     * True means the next request starts at offset 0 and replaces the list; false means it fetches
     * the next page and appends to the list.
     */
    private boolean refresh = true;
    /**
     * Offset of the page last requested, always a multiple of 20.
     */
    private int skip = 0;
    private String shopid;
    /**
     * Comma-separated response fields sent with every request; initControls rebuilds it.
     */
    private StringBuffer fields = new StringBuffer();
    private WebUtil_GetOrderList WebUtil_GetOrderList;
    /**
     * Backs the grid; item clicks index into this list by position.
     */
    private List<Order> orderList_all = new ArrayList<>();


    /**
     * Request code for the filter screen; the detail screen uses 8002.
     */
    private int CODE_SEARCH = 8001;

    /**
     * 筛选参数
     */
    private int numcheck = 0;
    /**
     * Epoch values as returned by DateUtils; zero means no bound, because setFilters skips a zero
     * value.
     */
    private long starttime, endtime;//时间
    /**
     * Entered in currency units; setFilters multiplies them by 100 before sending.
     */
    private String start_amount, end_amount;//流水限额
    private ArrayList<String> statusList = new ArrayList<>();//流水状态
    private String sortname = "修改时间　倒序";
    /**
     * Sent unchanged as the "sort" request parameter.
     */
    private String sortid = "-uptime";

    /**
     * Both come from the fragment arguments: employeeid adds an equality filter, and a non-zero
     * addtime replaces the start time.
     */
    private String employeeid;
    private long addtime;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        globalInfo = (GlobalInfo) context.getApplicationContext();
        mCache = ACache.get(context);
        // Read once here and used in every cache key, so the global shop must already be set when
        // the fragment is created.
        this.shopid = globalInfo.getShop().getShopid();
        WebUtil_GetOrderList = new WebUtil_GetOrderList(context, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_consume, null, false);
        // Must run before initControls, which uses the injected grid, search box and refresh
        // layout.
        ViewUtils.inject(this, view);
        initControls();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data, for example after the user backs out, the current filters stay and
        // nothing reloads.
        if (data == null)
            return;
        if (requestCode == CODE_SEARCH) {
            numcheck = data.getIntExtra("numcheck", 0);
            starttime = data.getLongExtra("starttime", 0);
            endtime = data.getLongExtra("endtime", 0);
            start_amount = data.getStringExtra("start_amount");
            end_amount = data.getStringExtra("end_amount");
            // A missing extra gives null here; setFilters then skips the status filter.
            statusList = data.getStringArrayListExtra("statusList");
            sortid = data.getStringExtra("sortid");
            sortname = data.getStringExtra("sortname");
            // Persisted before the reload so hasDate restores them on the next view creation;
            // amounts and statuses are not saved.
            saveDate();
            refresh = true;
            showTradeList();
        } else if (requestCode == 8002) {
            refresh = true;
            showTradeList();
        }
    }

    @OnClick(R.id.screen_click)
    private void onScreenchClick(View view) {
        // Passes every current filter value so the screen can prefill its controls.
        Intent intent = new Intent();
        intent.setClass(context, Activity_Consume_Screen.class);
        Bundle bundle = new Bundle();
        bundle.putInt("numcheck", numcheck);
        bundle.putLong("starttime", starttime);
        bundle.putLong("endtime", endtime);
        bundle.putString("start_amount", start_amount);
        bundle.putString("end_amount", end_amount);
        bundle.putStringArrayList("statusList", statusList);
        bundle.putString("sortid", sortid);
        bundle.putString("sortname", sortname);
        intent.putExtras(bundle);
        startActivityForResult(intent, CODE_SEARCH);
    }

    @OnClick(R.id.bt_search)
    private void onSearchClick(View view) {
        // The search text is not passed here; setFilters reads it from et_search when it builds
        // the request.
        refresh = true;
        showTradeList();
    }

    private void initControls() {
        //初始化时间
        starttime = DateUtils.getTodayStartTime();
        endtime = DateUtils.getTodayEndTime();

        hasDate();

        Bundle bundle = getArguments();
        if (bundle != null) {
            employeeid = bundle.getString("employeeid");
            addtime = bundle.getLong("addtime", 0);
            if (addtime != 0)
                starttime = addtime;
        }


        et_search.setHint("会员、员工、场地");


        // Cleared first so that recreating the view does not append the field list twice.
        fields.setLength(0);
        fields.append("orderid,recordid,status,addtime,order_total,total_payment,");
        fields.append("employee.nickname,employee.user.mobile,");
        fields.append("member.nickname,member.headimg,memberid,");
        fields.append("scene.scene_name,");
        // Every view creation resets the statuses to unpaid, paid and refunded; cancelled is left
        // out unless the filter screen adds it.
        statusList = new ArrayList<>();
        statusList.add("consume_nopay");
        statusList.add("consume_haspay");
        statusList.add("consume_refund");
        // Issued before the listeners are attached; they are only needed for later user actions.
        showTradeList();

        //表格事件
        asset_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Order order = orderList_all.get(position);
                Intent intent = new Intent();
                intent.setClass(context, Activity_Record_Statements_Detaile.class);
                intent.putExtra("orderid_or_recordid", order.getOrderid());
                intent.putExtra("source_type", "consume");
                // Opened for result so that returning from the detail screen triggers the 8002
                // reload.
                startActivityForResult(intent, 8002);
            }
        });
        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh = true;
                showTradeList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refresh = false;
                showTradeList();
            }
        });

    }

    private void showTradeList() {
        clickable = false;
        showProgressbar();
        // Example: a refresh sets skip to 0, two load-mores then give 20 and 40, and a failed
        // load-more takes 20 off again.
        if (!refresh)
            skip += 20;
        else
            skip = 0;
        // TreeMap keeps the parameters sorted by key; setFilters adds the "filters" entry.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("fields", fields.toString());
        map.put("skip", "" + skip);
        map.put("limit", "20");
        map.put("sort", sortid);
        setFilters(map);
        WebUtil_GetOrderList.getOrderList(map);
    }

    private void setFilters(TreeMap<String, Object> map) {
        JSONArray jsonarr = new JSONArray();
        // Always added, so orders with status -4 never appear, whatever other filters are set.
        Filters status_Filters = new Filters("status", "<>", -4);
        jsonarr.put(status_Filters);

        // Both time bounds are strict comparisons.
        if (starttime != 0) {
            Filters filters_s = new Filters("addtime", ">", starttime);
            jsonarr.put(filters_s);
        }
        if (endtime != 0) {
            Filters filters_e = new Filters("addtime", "<", endtime);
            jsonarr.put(filters_e);
        }
        if (!CheckEmptyUtils.isEmpty(start_amount)) {
            // Example: "12.5" becomes 1250.0. Only the upper bound is rounded, so "0.29" gives 29
            // as an upper bound but 28.999999999999996 as a lower bound. parseDouble throws on
            // non-numeric text.
            Filters filters_s = new Filters("order_total", ">=", Double.parseDouble(start_amount) * 100);
            jsonarr.put(filters_s);
        }
        if (!CheckEmptyUtils.isEmpty(end_amount)) {
            Filters filters_e = new Filters("order_total", "<=", (double) Math.round(Double.parseDouble(end_amount) * 100));
            jsonarr.put(filters_e);
        }

        if (statusList != null && statusList.size() > 0) {
            // Each status name maps to server codes: nopay to 0, haspay to 1, refund to both -2
            // and -3, cancle to -1. A non-empty list with no known names still sends an "in"
            // filter with an empty list.
            ArrayList<Integer> tradestatus_select = new ArrayList<>();
            if (statusList.contains("consume_nopay")) {
                tradestatus_select.add(0);
            }
            if (statusList.contains("consume_haspay")) {
                tradestatus_select.add(1);
            }
            if (statusList.contains("consume_refund")) {
                tradestatus_select.add(-2);
                tradestatus_select.add(-3);
            }
            if (statusList.contains("consume_cancle")) {
                tradestatus_select.add(-1);
            }
            Filters status_In_Filters = new Filters("status", "in", tradestatus_select);
            jsonarr.put(status_In_Filters);
        }


        String searchText = et_search.getText().toString();
        if (!TextUtils.isEmpty(searchText)) {
            // Each alternative goes into its own one-element list inside "or", and Or_Search wraps
            // the whole set. When the text is a mobile number, exact member and employee mobile
            // matches come first, followed by like matches on order id, scene name, order name,
            // member nickname and employee nickname.
            List<List<Filters>> or = new ArrayList<>();

            Filters filters_seacrch_name = new Filters("scene.scene_name", "like", searchText);
            List<Filters> nameList = new ArrayList<>();
            nameList.add(filters_seacrch_name);

            Filters filters_seacrch_orname = new Filters("order_name", "like", searchText);
            List<Filters> ornameList = new ArrayList<>();
            ornameList.add(filters_seacrch_orname);

            Filters filters_seacrch_id = new Filters("orderid", "like", searchText);
            List<Filters> idList = new ArrayList<>();
            idList.add(filters_seacrch_id);

            if (CommonMethod.isMobileNO(searchText)) {//若是手机号查手机号
                Filters filters_seacrch_mem_mobile = new Filters("member.user.mobile", "=", searchText);
                List<Filters> m_mobile_List = new ArrayList<>();
                m_mobile_List.add(filters_seacrch_mem_mobile);
                Filters filters_seacrch_emp_mobile = new Filters("employee.user.mobile", "=", searchText);
                List<Filters> e_mobile_List = new ArrayList<>();
                e_mobile_List.add(filters_seacrch_emp_mobile);
                or.add(m_mobile_List);
                or.add(e_mobile_List);
            }
            Filters filters_seacrch_mem_nick = new Filters("member.nickname", "like", searchText);
            List<Filters> m_nick_List = new ArrayList<>();
            m_nick_List.add(filters_seacrch_mem_nick);
            Filters filters_seacrch_emp_nick = new Filters("employee.nickname", "like", searchText);
            List<Filters> e_nick_List = new ArrayList<>();
            e_nick_List.add(filters_seacrch_emp_nick);


            or.add(idList);
            or.add(nameList);
            or.add(ornameList);
            or.add(m_nick_List);
            or.add(e_nick_List);


            Or_Search or_Search = new Or_Search(or);
            jsonarr.put(or_Search);
        }

        // Set only when the fragment was opened with an employeeid argument.
        if (!CheckEmptyUtils.isEmpty(employeeid)) {
            Filters filters_e = new Filters("employeeid", "=", employeeid);
            jsonarr.put(filters_e);
        }


        try {
            // The Gson output is parsed back as an object, and its "values" member, the serialized
            // filter list, becomes the "filters" parameter. On JSONException the map has no
            // filters entry and the request still goes out.
            JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
            map.put("filters", json.getString("values"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showProgressbar() {
        // A new dialog is created on every request and stored so that whichever callback runs can
        // dismiss it.
        progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
    }

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onGetOrderListSuccess(List<Order> orderList) {
        clickable = true;
        // showProgressbar always runs before a request, so progress is set by the time a callback
        // arrives.
        progress.dismiss();
        // A refresh replaces the list and creates a new adapter around it. A load-more appends to
        // that same list and notifies, creating the adapter if no refresh has succeeded yet.
        if (refresh) {
            pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            orderList_all = orderList;
            adapter_gridView_record_consume = new Adapter_GridView_Record_Consume(context, orderList_all);
            asset_grid.setAdapter(adapter_gridView_record_consume);
        } else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            orderList_all.addAll(orderList);
            if (adapter_gridView_record_consume == null) {
                adapter_gridView_record_consume = new Adapter_GridView_Record_Consume(context, orderList_all);
                asset_grid.setAdapter(adapter_gridView_record_consume);
            } else {
                adapter_gridView_record_consume.notifyDataSetChanged();
            }
        }


        //数据为空
        if (orderList_all.size() == 0)
            search_no.setVisibility(View.VISIBLE);
        else
            search_no.setVisibility(View.GONE);

    }

    @Override
    public void onGetOrderListFailde(ResponseError errorInfo) {
        // A failed refresh keeps the old list on screen. A failed load-more rolls skip back so the
        // next load-more asks for the same page again.
        if (refresh)
            pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
        else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            skip -= 20;
        }
        clickable = true;
        progress.dismiss();
        // Shows the server's error text in a single-button dialog.
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }


    /**
     * 有缓存数据
     */
    private void hasDate() {
        // Values were stored as strings by saveDate. Each one is applied only when non-empty, so
        // otherwise the defaults stay; a stored number that does not parse would throw.
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("numcheck" + shopid)))
            numcheck = Integer.parseInt(mCache.getAsString("numcheck" + shopid));

        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_starttime" + shopid)))
            starttime = Long.parseLong(mCache.getAsString("re_starttime" + shopid));

        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_endtime" + shopid)))
            endtime = Long.parseLong(mCache.getAsString("re_endtime" + shopid));

        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_consume_sortid" + shopid)))
            sortid = mCache.getAsString("re_consume_sortid" + shopid);

        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_consume_sortname" + shopid)))
            sortname = mCache.getAsString("re_consume_sortname" + shopid);
    }


    /**
     * 保存
     */
    private void saveDate() {
        // Stored as strings under the same keys hasDate reads; amounts and the status list are not
        // stored.
        mCache.put("numcheck" + shopid, "" + numcheck);
        mCache.put("re_starttime" + shopid, "" + starttime);
        mCache.put("re_endtime" + shopid, "" + endtime);
        mCache.put("re_consume_sortid" + shopid, sortid);
        mCache.put("re_consume_sortname" + shopid, sortname);
    }

}
