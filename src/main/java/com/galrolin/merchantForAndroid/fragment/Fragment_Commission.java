/*
 * Shows a paged, filterable grid of commission records for the current shop, fetched through
 * WebUtil_GetRecodCommissionList with this fragment as the callback. Each fetch starts in
 * showCommissionList, which turns the refresh flag into a skip offset and builds a request map
 * whose filters come from the time range, amounts, statuses and search box. The reply arrives in
 * on_GetCommissionOrderListSuccess or on_GetCommissionOrderListFailde, which close the pull or
 * load-more state and either replace or extend the shared list. Filter choices come back from a
 * screening activity through onActivityResult, and the count, time range and sort are kept per
 * shop in ACache across visits.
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
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Record_Commission;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Commission;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRecodCommissionList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommissionOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Commission extends Fragment implements Interface_GetCommissionOrderList {

    private Context context;
    private GlobalInfo globalInfo;
    private ACache mCache;

    private boolean clickable = true;
    /**
     * Chooses the fetch mode for the next showCommissionList and for the reply handlers: true
     * restarts at offset zero and replaces the list, false appends the next page of 20.
     */
    private boolean refresh = true;
    /**
     * Offset of the last requested page; it rises by 20 for each load-more and drops back by 20
     * when that load-more fails, so a retry asks for the same page.
     */
    private int skip = 0;
    /**
     * Comma-separated field names sent as the "fields" parameter of every request; filled in
     * initControls.
     */
    private StringBuffer fields = new StringBuffer();
    private CustomerControl_ProgressBar_White progress;
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;
    @ViewInject(R.id.et_search)
    private EditText et_search;


    private WebUtil_GetRecodCommissionList webUtil_getCommissionOrderList;
    /**
     * Holds every row shown in the grid; the adapter is built on this same object, so item clicks
     * can index it directly by position.
     */
    private List<Commission> commissionList_all = new ArrayList<Commission>();
    @ViewInject(R.id.asset_grid)
    private GridView asset_grid;
    private Adapter_GridView_Record_Commission adapter_gridView_record_commission;

    @ViewInject(R.id.search_no)
    private LinearLayout search_no;
    /**
     * Request code that ties the screening activity's result back to onActivityResult.
     */
    private int CODE_SEARCH = 8008;
    private int numcheck = 0;
    /**
     * Bounds for the addtime filter; a value of zero sends no bound on that side.
     */
    private long starttime;
    private long endtime;
    /**
     * Amounts as returned by the screening activity, in whole units; setFilters scales them by 100
     * before sending.
     */
    private String start_amount;
    private String end_amount;

    /**
     * Statuses for an "in" filter; null or empty sends no status filter at all.
     */
    private ArrayList<Integer> statusList = new ArrayList<>();
    private String shopid;
    /**
     * Default sort, used until a saved or returned sort replaces it.
     */
    private String sortname = "交易时间　倒序";
    private String sortid = "-addtime";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        globalInfo = (GlobalInfo) context.getApplicationContext();
        mCache = ACache.get(context);
        // Read here so the cache keys used by hasDate and saveDate, which all end in the shop id,
        // are ready before onCreateView runs.
        shopid = globalInfo.getShop().getShopid();
        webUtil_getCommissionOrderList = new WebUtil_GetRecodCommissionList(context, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_fragment_refund, null, false);
        // Binds the annotated view fields and click methods; initControls uses those fields, so it
        // must run after this.
        ViewUtils.inject(this, view);
        initControls();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the screening activity that carry data are handled; a result without
        // data leaves the current filters as they were.
        if (data != null && requestCode == CODE_SEARCH) {
            numcheck = data.getIntExtra("numcheck", 0);
            starttime = data.getLongExtra("starttime", 0);
            endtime = data.getLongExtra("endtime", 0);
            start_amount = data.getStringExtra("start_amount");
            end_amount = data.getStringExtra("end_amount");
            // May be null if the extra is missing; setFilters treats that the same as an empty
            // list.
            statusList = data.getIntegerArrayListExtra("statusList");
            sortid = data.getStringExtra("sortid");
            sortname = data.getStringExtra("sortname");
            // Persists the count, time range and sort for this shop before reloading from the
            // first page.
            saveDate();
            refresh = true;
            showCommissionList();
        }
    }

    @OnClick({R.id.bt_check})
    private void onScreenchClick(View view) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Commission_Screen.class);
        Bundle bundle = new Bundle();
        bundle.putInt("numcheck", numcheck);
        bundle.putLong("starttime", starttime);
        bundle.putLong("endtime", endtime);
        bundle.putString("start_amount", start_amount);
        bundle.putString("end_amount", end_amount);
        bundle.putIntegerArrayList("statusList", statusList);
        bundle.putString("sortid", sortid);
        bundle.putString("sortname", sortname);
        intent.putExtras(bundle);
        startActivityForResult(intent, CODE_SEARCH);
    }

    @OnClick({R.id.bt_search})
    private void onSearchClick(View view) {
        // A search always starts over from the first page so the grid matches the current search
        // text.
        refresh = true;
        showCommissionList();
    }

    private void initControls() {
        // Today's range is the default; hasDate then replaces it with any range saved for this
        // shop.
        starttime = DateUtils.getTodayStartTime();
        endtime = DateUtils.getTodayEndTime();

        hasDate();

        et_search.setHint("员工");

        // Cleared first so a recreated view does not append the field names a second time.
        fields.setLength(0);
        fields.append("recordid,status,addtime,amount,refund_amount,");
        fields.append("employee.nickname,employee.user.mobile,employee.user.headimg,employeeid,");
        fields.append("member.nickname,member.headimg,memberid,");

        // First load runs with refresh still true, so it starts at offset zero.
        showCommissionList();
        asset_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Commission reward = commissionList_all.get(position);
                Intent intent = new Intent();
                intent.setClass(context, Activity_Record_Statements_Detaile.class);
                intent.putExtra("orderid_or_recordid", reward.getRecordid());
                intent.putExtra("source_type", "commission");
                startActivity(intent);
            }
        });
        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh = true;
                showCommissionList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-up fetches the page after the rows already shown and appends it.
                refresh = false;
                showCommissionList();

            }
        });
    }

    private void showCommissionList() {
        clickable = false;
        showProgressbar();
        // Example: after a refresh skip is 0; two load-mores ask for skip 20 then 40; if the one
        // at 40 fails, the failure handler sets skip back to 20.
        if (!refresh)
            skip = skip + 20;
        else
            skip = 0;
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        map.put("fields", fields.toString());
        map.put("skip", "" + skip);
        map.put("limit", "20");
        map.put("sort", sortid);
        setFilters(map);
        // The reply arrives later in one of the two callbacks below, which also dismiss the
        // progress dialog shown above.
        webUtil_getCommissionOrderList.onGetCommissionOrderList(map);
    }

    private void setFilters(TreeMap<String, Object> map) {
        // Collects one entry per active condition; unset conditions are left out rather than sent
        // empty.
        JSONArray jsonarr = new JSONArray();
        //按时间查询
        if (starttime != 0) {
            Filters filters_s = new Filters("addtime", ">", starttime);
            jsonarr.put(filters_s);
        }
        if (endtime != 0) {
            Filters filters_e = new Filters("addtime", "<", endtime);
            jsonarr.put(filters_e);
        }
        //金额
        if (!CheckEmptyUtils.isEmpty(start_amount)) {
            // Amounts are sent scaled by 100, for example "12.5" becomes 1250.0.
            Filters filters_s = new Filters("amount", ">=", Double.parseDouble(start_amount) * 100);
            jsonarr.put(filters_s);
        }
        if (!CheckEmptyUtils.isEmpty(end_amount)) {
            // The upper bound is rounded after scaling: "0.29" times 100 gives 28.999999999999996
            // in double arithmetic, which rounds to 29.0.
            Filters filters_e = new Filters("amount", "<=", (double) Math.round(Double.parseDouble(end_amount) * 100));
            jsonarr.put(filters_e);
        }

        //状态查询
        if (statusList != null && statusList.size() > 0) {
            Filters status_In_Filters = new Filters("status", "in", statusList);
            jsonarr.put(status_In_Filters);
        }

        //关键字查询
        String searchText = et_search.getText().toString();
        if (!TextUtils.isEmpty(searchText)) {
            // Each alternative is a one-filter list, and the whole group is wrapped in Or_Search
            // as a single array entry.
            List<List<Filters>> or = new ArrayList<>();

            Filters filters_seacrch_id = new Filters("sourceid", "like", searchText);
            List<Filters> idList = new ArrayList<>();
            idList.add(filters_seacrch_id);

            // The employee mobile match is added only when the text passes isMobileNO; the source
            // id, nickname and number matches are always added, after it.
            if (CommonMethod.isMobileNO(searchText)) {
                Filters filters_seacrch_emp_mobile = new Filters("employee.mobile", "=", searchText);
                List<Filters> e_mobile_List = new ArrayList<>();
                e_mobile_List.add(filters_seacrch_emp_mobile);
                or.add(e_mobile_List);
            }

            Filters filters_seacrch_emp_nick = new Filters("employee.nickname", "like", searchText);
            List<Filters> e_nick_List = new ArrayList<>();
            e_nick_List.add(filters_seacrch_emp_nick);

            Filters filters_seacrch_emp_number = new Filters("employee.number", "=", searchText);
            List<Filters> e_number_List = new ArrayList<>();
            e_number_List.add(filters_seacrch_emp_number);
            or.add(idList);
            or.add(e_nick_List);
            or.add(e_number_List);
            Or_Search or_Search = new Or_Search(or);
            jsonarr.put(or_Search);
        }

        try {
            // Gson serializes the JSONArray object itself, and the filter list is then read from
            // its "values" member; on a JSONException the trace is printed and no "filters" entry
            // is added to the map.
            JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
            map.put("filters", json.getString("values"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showProgressbar() {
        // A new dialog is shown for every fetch and kept in progress so whichever callback runs
        // can dismiss it.
        progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);

    }

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void on_GetCommissionOrderListSuccess(List<Commission> commissionList) {
        clickable = true;
        progress.dismiss();
        if (refresh) {
            pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            // A refresh replaces both the list and the adapter. The adapter is built on this same
            // list object, so a later addAll on load-more only needs notifyDataSetChanged, or
            // creates the adapter if no refresh has succeeded yet.
            commissionList_all = commissionList;
            adapter_gridView_record_commission = new Adapter_GridView_Record_Commission(context, commissionList_all);
            asset_grid.setAdapter(adapter_gridView_record_commission);
        } else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            // Load-more appends to the shared list object, so an existing adapter only needs to be
            // told the data changed.
            commissionList_all.addAll(commissionList);
            if (adapter_gridView_record_commission == null) {
                adapter_gridView_record_commission = new Adapter_GridView_Record_Commission(context, commissionList_all);
                asset_grid.setAdapter(adapter_gridView_record_commission);
            } else {
                adapter_gridView_record_commission.notifyDataSetChanged();
            }
        }
        // The empty view depends on the combined list, so an empty extra page after earlier rows
        // keeps it hidden.
        if (commissionList_all.size() == 0)
            search_no.setVisibility(View.VISIBLE);
        else
            search_no.setVisibility(View.GONE);

    }

    @Override
    public void on_GetCommissionOrderListFailde(ResponseError errorInfo) {
        if (refresh)
            pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
        else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            // Undoes the page advance made in showCommissionList so the next load-more repeats the
            // failed page.
            skip = skip - 20;
        }
        clickable = true;
        progress.dismiss();
        // The server's error message is shown in a single-button dialog.
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }


    /**
     * 判断是否已经有数据保存
     */
    private void hasDate() {
        // Each value is applied only when a saved string exists, so defaults set in initControls
        // stay for missing keys; saveDate stores them as strings and they are parsed back here.
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("numcheck" + shopid)))
            this.numcheck = Integer.parseInt(mCache.getAsString("numcheck" + shopid));
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_starttime" + shopid)))
            this.starttime = Long.parseLong(mCache.getAsString("re_starttime" + shopid));
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_endtime" + shopid)))
            this.endtime = Long.parseLong(mCache.getAsString("re_endtime" + shopid));
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_commission_sortid" + shopid)))
            this.sortid = mCache.getAsString("re_commission_sortid" + shopid);
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_commission_sortname" + shopid)))
            this.sortname = mCache.getAsString("re_commission_sortname" + shopid);
    }


    private void saveDate() {
        // Keys end in the shop id, so each shop keeps its own saved choices.
        mCache.put("numcheck" + shopid, "" + numcheck);
        mCache.put("re_starttime" + shopid, "" + starttime);
        mCache.put("re_endtime" + shopid, "" + endtime);
        mCache.put("re_commission_sortid" + shopid, sortid);
        mCache.put("re_commission_sortname" + shopid, sortname);
    }
}
