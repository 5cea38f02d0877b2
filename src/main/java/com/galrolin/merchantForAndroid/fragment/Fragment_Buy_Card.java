/*
 * Shows a paged, searchable list of recharge orders with recharge_type 1 for the current shop,
 * with an optional employee filter, and opens a detail screen when a row is tapped. Filter state
 * (time range, statuses, sort, numcheck) starts from today's bounds, is overridden by values
 * cached per shop and then by fragment arguments, and is replaced by whatever the screening
 * activity returns. Each refresh, search or load-more goes through showRechargeList, which builds
 * a request map with setFilters and hands it to the web util. The result comes back through the
 * success or failure callback, which updates the pull-to-refresh layout, the grid adapter and the
 * empty-state view.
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
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Record_Recharge;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.Recharge;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRechargeOrderList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRechargeOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Buy_Card extends Fragment implements Interface_GetRechargeOrderList {
    private Context context;
    private CustomerControl_ProgressBar_White progress;
    private boolean clickable = true;

    /**
     * 全面刷新控件
     */
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;
    /**
     * True means the next request restarts at page 0 and replaces the list; false means it fetches
     * the next page and appends. Every request path sets it first, and both callbacks read it.
     */
    private boolean refresh = true;
    /**
     * Offset of the current page, in steps of 20 matching the "limit" sent. For example, two
     * load-mores after a refresh give 40, and a failed third load-more returns it from 60 to 40.
     */
    private int skip = 0;
    /**
     * Comma-separated column list sent as "fields"; initControls rebuilds it, so it must run
     * before the first request.
     */
    private StringBuffer fields = new StringBuffer();
    /**
     * The list currently shown. On refresh it is replaced by the response list; on load-more the
     * response is appended to it. Item clicks index into it, so it must stay the same list the
     * adapter holds.
     */
    private List<Recharge> rechargeList_all = new ArrayList<Recharge>();
    /**
     * 消费展示列表控件
     */
    @ViewInject(R.id.asset_grid)
    private GridView asset_grid;

    /**
     * 无展示内容Layout
     */
    @ViewInject(R.id.search_no)
    private LinearLayout search_no;

    @ViewInject(R.id.et_search)
    private EditText et_search;

    /**
     * 展示列表适配器
     */
    private Adapter_GridView_Record_Recharge adapter_GridView_Record_Recharge;
    private long starttime;
    private long endtime;
    private long addtime;
    private int numcheck = 0;
    private ArrayList<Integer> statusList = new ArrayList<>();
    private ACache mCache;
    private WebUtil_GetRechargeOrderList webUtil_GetRechargeOrderList;
    private GlobalInfo globalInfo;
    private String shopid;
    private String employeeid;
    //排序
    private int CODE_SEARCH = 8002;
    /**
     * Default sort shown to the user, paired with sortid below; hasDate or the screening result
     * can replace both.
     */
    private String sortname = "交易时间　倒序";
    /**
     * Sort expression sent as "sort"; the leading minus pairs with the descending label above.
     */
    private String sortid = "-addtime";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity serves as context for the cache, the web util, dialogs and intents.
        context = this.getActivity();
        globalInfo = (GlobalInfo) context.getApplicationContext();
        // Cached filter values are stored under keys suffixed with this shopid, so each shop keeps
        // its own saved filters.
        mCache = ACache.get(context);
        shopid = globalInfo.getShop().getShopid();

        // This fragment is passed as the callback, so results arrive in
        // on_GetRechargeOrderListSuccess or on_GetRechargeOrderListFailde.
        webUtil_GetRechargeOrderList = new WebUtil_GetRechargeOrderList(context, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_buy_card, null, false);
        // Fills the @ViewInject fields and binds the @OnClick methods; it must run before
        // initControls touches any view.
        ViewUtils.inject(this, view);
        initControls();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not resultCode. Any non-null data returned for
        // CODE_SEARCH replaces the filters, saves them to the cache and reloads from page 0.
        if (data != null) {
            if (requestCode == CODE_SEARCH) {
                numcheck = data.getIntExtra("numcheck", 0);
                starttime = data.getLongExtra("starttime", 0);
                endtime = data.getLongExtra("endtime", 0);
                // Becomes null if the extra is absent; setFilters skips the status filter in that
                // case.
                statusList = data.getIntegerArrayListExtra("statusList");
                sortid = data.getStringExtra("sortid");
                sortname = data.getStringExtra("sortname");

                saveDate();
                refresh = true;
                showRechargeList();
            }
        }
    }

    @OnClick(R.id.btn_check)
    private void onScreenchClick(View view) {
        // Sends the current filter state to the screening activity so it can show it. The chosen
        // values come back through onActivityResult.
        Intent intent = new Intent();
        intent.setClass(context, Activity_Recharge_Screen.class);
        Bundle bundle = new Bundle();
        bundle.putInt("numcheck", numcheck);
        bundle.putLong("starttime", starttime);
        bundle.putLong("endtime", endtime);
        bundle.putIntegerArrayList("statusList", statusList);
        bundle.putString("sortid", sortid);
        bundle.putString("sortname", sortname);
        intent.putExtras(bundle);
        startActivityForResult(intent, CODE_SEARCH);
    }

    @OnClick(R.id.btn_search)
    private void onSearchClick(View view) {
        // Searching always restarts at the first page, because the search text changes the
        // filters.
        refresh = true;
        showRechargeList();
    }

    /**
     * 初始化控件
     */
    private void initControls() {
        // Order matters here: today's bounds are the fallback, hasDate then overrides them from
        // the cache, and a non-zero "addtime" argument finally overrides only the start time.
        starttime = DateUtils.getTodayStartTime();
        endtime = DateUtils.getTodayEndTime();
        hasDate();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When an employee id is passed in, setFilters restricts the list to that employee.
            employeeid = bundle.getString("employeeid");
            addtime = bundle.getLong("addtime", 0L);
            if (addtime != 0L) {
                starttime = addtime;
            }
        }
        et_search.setHint("会员、员工、会员卡");
        // 视图重建时避免字段重复追加
        fields.setLength(0);
        fields.append("orderid,recordid,type,status,addtime,total,recharge_type,");
        fields.append("employee.nickname,employee.user.mobile,employeeid,");
        fields.append("member.nickname,member.headimg,memberid,num,order_name");

        showRechargeList();

        asset_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps directly into rechargeList_all because that list backs the
                // adapter.
                Recharge recharge = rechargeList_all.get(position);
                Intent intent = new Intent();
                intent.setClass(context, Activity_Record_Statements_Detaile.class);
                intent.putExtra("orderid_or_recordid", recharge.getOrderid());
                intent.putExtra("source_type", "buy_card");
                startActivity(intent);
            }
        });

        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh = true;
                showRechargeList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refresh = false;
                showRechargeList();
            }
        });
    }

    /**
     * 显示充值列表
     */
    private void showRechargeList() {
        // Shows a fresh progress dialog and moves skip before building the map, so the request
        // carries the page offset that matches the refresh flag.
        clickable = false;
        showProgressbar();
        if (!refresh) {
            skip += 20;
        } else {
            skip = 0;
        }

        // Keys are sent as strings: skip and limit as text, while filters holds the serialized
        // filter array.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("fields", fields.toString());
        map.put("skip", "" + skip);
        map.put("limit", "20");
        map.put("sort", sortid);
        setFilters(map);

        webUtil_GetRechargeOrderList.onGetRechargeOrderList(map);
    }

    /***
     * 设置筛选
     */
    private void setFilters(TreeMap<String, Object> map) {
        JSONArray jsonarr = new JSONArray();
        //充值类型
        Filters type_Filters = new Filters("recharge_type", "=", 1);
        jsonarr.put(type_Filters);
        //开始时间
        if (starttime != 0) {
            Filters filters_s = new Filters("addtime", ">", starttime);
            jsonarr.put(filters_s);
        }
        //结束时间
        if (endtime != 0) {
            Filters filters_e = new Filters("addtime", "<", endtime);
            jsonarr.put(filters_e);
        }
        //消费卡状态
        if (statusList != null && statusList.size() > 0) {
            Filters type_In_Filters = new Filters("status", "in", statusList);
            jsonarr.put(type_In_Filters);
        }
        String searchText = et_search.getText().toString();
        // Each inner list in the OR group is one alternative holding a single condition. For an
        // input that isMobileNO accepts, the two exact mobile matches come first, then orderid,
        // package_name, member nickname and employee nickname, all as "like". Other input gives
        // only those four "like" alternatives.
        if (!TextUtils.isEmpty(searchText)) {
            List<List<Filters>> or = new ArrayList<>();
            Filters filters_seacrch_name = new Filters("package_name", "like", searchText);
            List<Filters> nameList = new ArrayList<>();
            nameList.add(filters_seacrch_name);
            Filters filters_seacrch_id = new Filters("orderid", "like", searchText);
            List<Filters> idList = new ArrayList<>();
            idList.add(filters_seacrch_id);

            if (CommonMethod.isMobileNO(searchText)) {
                Filters filters_seacrch_mem_mobile = new Filters("member.mobile", "=", searchText);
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
            or.add(m_nick_List);
            or.add(e_nick_List);
            Or_Search or_Search = new Or_Search(or);
            jsonarr.put(or_Search);
        }
        //员工id
        if (!CheckEmptyUtils.isEmpty(employeeid)) {
            Filters filters_e = new Filters("employeeid", "=", employeeid);
            jsonarr.put(filters_e);
        }
        JSONObject json = null;
        try {
            // Gson serializes the JSONArray as an object, and the filter array is read back from
            // its "values" member and sent as "filters". If this step throws JSONException, the
            // request goes out without a "filters" key.
            json = new JSONObject(new Gson().toJson(jsonarr));
            map.put("filters", json.getString("values"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示进度条
     */
    private void showProgressbar() {
        // Each call replaces the stored dialog, so the callbacks dismiss the one shown most
        // recently.
        progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
    }

    /**
     * 显示单按钮警告
     */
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
    public void on_GetRechargeOrderListSuccess(List<Recharge> rechargeList) {
        clickable = true;
        // The flag set before the request decides how this response is merged. It is cleared only
        // by the next request, so it still matches this one.
        progress.dismiss();
        // A refresh replaces the list and builds a new adapter. A load-more appends to the list
        // that adapter holds, creating the adapter if no refresh has succeeded yet.
        if (refresh) {
            pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            rechargeList_all = rechargeList;
            adapter_GridView_Record_Recharge = new Adapter_GridView_Record_Recharge(context, rechargeList_all);
            asset_grid.setAdapter(adapter_GridView_Record_Recharge);
        } else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            rechargeList_all.addAll(rechargeList);
            if (adapter_GridView_Record_Recharge == null) {
                adapter_GridView_Record_Recharge = new Adapter_GridView_Record_Recharge(context, rechargeList_all);
                asset_grid.setAdapter(adapter_GridView_Record_Recharge);
            } else {
                adapter_GridView_Record_Recharge.notifyDataSetChanged();
            }
        }
        // The empty-state view depends on the merged list, not on this page. A load-more returning
        // nothing keeps the existing rows visible.
        if (rechargeList_all.size() == 0) {
            search_no.setVisibility(View.VISIBLE);
        } else {
            search_no.setVisibility(View.GONE);
        }
    }


    @Override
    public void on_GetRechargeOrderListFailde(ResponseError errorInfo) {
        // A failed load-more takes back the offset increment, so the next attempt asks for the
        // same page again. A failed refresh leaves skip at 0.
        if (refresh) {
            pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
        } else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            skip -= 20;
        }
        clickable = true;
        progress.dismiss();
        // The server's message is shown in a single-button dialog after the list state has been
        // reset.
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }

    /**
     * 读取缓存的筛选条件
     */
    private void hasDate() {
        // Each value is applied only when its cached string is non-empty; otherwise the current
        // value is kept. Numbers are stored as decimal text by saveDate.
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("numcheck" + shopid))) {
            numcheck = Integer.parseInt(mCache.getAsString("numcheck" + shopid));
        }
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_starttime" + shopid))) {
            starttime = Long.parseLong(mCache.getAsString("re_starttime" + shopid));
        }
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_endtime" + shopid))) {
            endtime = Long.parseLong(mCache.getAsString("re_endtime" + shopid));
        }
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_buycard_sortid" + shopid))) {
            sortid = mCache.getAsString("re_buycard_sortid" + shopid);
        }
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_buycard_sortname" + shopid))) {
            sortname = mCache.getAsString("re_buycard_sortname" + shopid);
        }
    }

    /**
     * 保存筛选条件
     */
    private void saveDate() {
        // Writes the same per-shop keys that hasDate reads, so the screening result survives until
        // the next time the view is built.
        mCache.put("numcheck" + shopid, "" + numcheck);
        mCache.put("re_starttime" + shopid, "" + starttime);
        mCache.put("re_endtime" + shopid, "" + endtime);
        mCache.put("re_buycard_sortid" + shopid, sortid);
        mCache.put("re_buycard_sortname" + shopid, sortname);
    }
}
