/*
 * Shows a shop's clear-arrears orders in a pull-to-refresh grid, 20 at a time, filtered by date
 * range, amount, sort order, employee and a search box. initControls restores cached filters,
 * reads the fragment arguments and fires the first request; every request goes through
 * showClear_ArrearsList, which builds the query with setFilters and hands it to the web helper.
 * The helper answers through the success and failure callbacks, which end the pull animation,
 * update the list and re-enable input. The clickable, refresh and skip fields are shared state
 * between the request and its callback.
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
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Record_Clear_Arrears;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Clear_Arrears;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetClear_ArrearsOrderList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetClear_ArrearsOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Clear_Debt extends Fragment implements Interface_GetClear_ArrearsOrderList {

    private Context context;
    private GlobalInfo globalInfo;

    /**
     * False from the moment a request is sent until either callback runs, so that search and pull
     * gestures can't start a second request meanwhile.
     */
    private boolean clickable = true;
    /**
     * Also read by the callbacks to know whether to replace or append the list and which pull
     * animation to end.
     */
    private boolean refresh = true; //是否刷新(下拉刷新  true ；上拉加载  false)
    /**
     * Paging offset sent to the server, e.g. refresh gives 0, two load-mores give 20 then 40, and
     * a failed load-more puts it back to 20.
     */
    private int skip = 0;
    private WebUtil_GetClear_ArrearsOrderList webUtil_getClear_arrearsOrderList;
    /**
     * Comma-separated field names the server should return for each order, filled once in
     * initControls.
     */
    private StringBuffer fields = new StringBuffer();
    /**
     * On refresh this becomes the received list itself, and the adapter is built on it, so item
     * click positions index the same list the grid shows.
     */
    private List<Clear_Arrears> clear_arrearsList_all = new ArrayList<>(); //清赊列表
    private Adapter_GridView_Record_Clear_Arrears adapter_GridView_Record_Clear_Arrears;//适配器

    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;
    @ViewInject(R.id.asset_grid)
    private GridView asset_grid;
    @ViewInject(R.id.et_search)
    private EditText et_search; //搜索框
    @ViewInject(R.id.search_no) private LinearLayout search_no; //无结果布局

    //筛选条件
    private int CODE_SEARCH = 8004; //搜索回调
    /**
     * Passed to and from the screen activity and cached per shop; this fragment doesn't use it
     * otherwise.
     */
    private int numcheck = 0; //账单日期
    private long starttime;//开始时间
    private long endtime; //结束时间
    private String start_amount; //起始金额
    private String end_amount; //结束金额
    private String sortname = "交易时间　倒序";
    private String sortid = "-addtime";
    private String employeeid;  //员工id
    /**
     * Taken from the fragment arguments; when non-zero it replaces the start time.
     */
    private long addtime; //查看具体某天账单   日期
    /**
     * Per-device cache holding the last chosen filters, keyed by name plus shop id so each shop
     * keeps its own.
     */
    private ACache mCache;
    private String shopid;

    private CustomerControl_ProgressBar_White progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        globalInfo = (GlobalInfo) context.getApplicationContext();
        mCache = ACache.get(context);
        // Must be set here because hasDate and saveDate build their cache keys from it, and
        // initControls only runs later from onCreateView.
        shopid = globalInfo.getShop().getShopid();
        webUtil_getClear_arrearsOrderList = new WebUtil_GetClear_ArrearsOrderList(context, this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_clear_debt, null, false);
        // Fills the @ViewInject fields and binds the @OnClick methods; initControls reads
        // et_search, asset_grid and pulltofresh, so it has to run after this.
        ViewUtils.inject(this, view);
        initControls();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned intent from the screen activity carries new filters; without one the
        // current filters stay.
        if (data != null) {
            if (requestCode == CODE_SEARCH) {
                numcheck = data.getIntExtra("numcheck", 0);
                starttime = data.getLongExtra("starttime", 0);
                endtime = data.getLongExtra("endtime", 0);

                start_amount = data.getStringExtra("start_amount");
                end_amount = data.getStringExtra("end_amount");
                sortid = data.getStringExtra("sortid");
                sortname = data.getStringExtra("sortname");
                // Stores the new date range and sort so the next fragment created for this shop
                // starts with them; the amounts aren't cached.
                saveDate();
                // A filter change restarts paging from the first page.
                refresh = true;
                showClear_ArrearsList();
            }
        }
    }

    @OnClick(R.id.btn_screen)
    private void onScreenchClick(View view) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Clear_Arears_Screen.class);
        // Sends the current filters so the screen activity can show them; it returns them under
        // the same keys, read in onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putInt("numcheck", numcheck);
        bundle.putLong("starttime", starttime);
        bundle.putLong("endtime", endtime);
        bundle.putString("start_amount", start_amount);
        bundle.putString("end_amount", end_amount);
        bundle.putString("sortid", sortid);
        bundle.putString("sortname", sortname);
        intent.putExtras(bundle);
        startActivityForResult(intent, CODE_SEARCH);
    }

    //搜索
    @OnClick(R.id.org_search)
    private void onSearchClick(View view) {
        if (!clickable) return;
        refresh = true;
        showClear_ArrearsList();
    }

    private void initControls() {

        // Today's range is only the default: cached values from hasDate override it, and then a
        // non-zero addtime argument overrides the start.
        starttime = DateUtils.getTodayStartTime(); //默认是显示当天的交易情况
        endtime = DateUtils.getTodayEndTime();
        hasDate();

        Bundle bundle = getArguments();
        if (bundle != null) {
            employeeid = bundle.getString("employeeid");
            addtime = bundle.getLong("addtime", 0);
            if (addtime != 0) {//查看某天账单时以该日期为开始时间
                starttime = addtime;
            }
        }
        et_search.setHint("会员、员工、清赊订单编号");

        fields.append("orderid,recordid,status,addtime,total,");
        fields.append("employee.nickname,employee.user.mobile,");
        fields.append("member.nickname,member.headimg,memberid,");

        showClear_ArrearsList();
        asset_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // clear_arrearsList_all holds what the adapter shows, as both callbacks keep them
                // on the same list.
                Clear_Arrears clear_arrears = clear_arrearsList_all.get(position);
                Intent intent = new Intent();
                intent.setClass(context, Activity_Record_Statements_Detaile.class);
                intent.putExtra("orderid_or_recordid", clear_arrears.getOrderid());
                intent.putExtra("source_type", "clear_arrears");
                startActivity(intent);
            }
        });

        //下拉刷新
        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (!clickable) {
                    // Ends the pull animation with FAIL so the layout doesn't wait for a request
                    // that was never sent.
                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                    return;
                }
                refresh = true;
                showClear_ArrearsList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (!clickable) {
                    pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                    return;
                }
                refresh = false;
                showClear_ArrearsList();
            }
        });
    }

    private void showClear_ArrearsList() {
        // Reset to true only in the success or failure callback.
        clickable = false;//不可点击

        showProgressbar();//显示进度条

        if (!refresh) {//上拉加载
            // The offset moves before the request; the failure callback takes the 20 back so a
            // retry asks for the same page.
            skip += 20;
        } else {//下拉刷新
            skip = 0;
        }

        // Keys are string names; skip and limit are sent as strings, and setFilters adds a
        // "filters" entry.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("fields", fields.toString());
        map.put("skip", "" + skip);
        map.put("limit", "20");
        map.put("sort", sortid);
        setFilters(map);
        webUtil_getClear_arrearsOrderList.onGetClear_ArrearsOrderList(map);

    }

    /**
     * Adds to jsonarr one entry per filter that is set, and the server gets every entry; the
     * search text becomes one Or_Search entry whose groups are alternatives.
     */
    private void setFilters(TreeMap<String, Object> map) {
        JSONArray jsonarr = new JSONArray();
        // A zero time means no bound, so that side of the date range is left out.
        if (starttime != 0) { //开始时间
            Filters filters_s = new Filters("addtime", ">", starttime);
            jsonarr.put(filters_s);
        }

        if (endtime != 0) { //结束时间
            Filters filters_e = new Filters("addtime", "<", endtime);
            jsonarr.put(filters_e);
        }

        if (!CheckEmptyUtils.isEmpty(start_amount)) { //起始金额
            // Amounts are entered in yuan and compared in hundredths, e.g. "12.5" becomes 1250.0.
            Filters filters_s = new Filters("total", ">=", Double.parseDouble(start_amount) * 100);
            jsonarr.put(filters_s);
        }

        if (!CheckEmptyUtils.isEmpty(end_amount)) { //结束金额
            // Math.round turns the product into a whole number before it is cast back, e.g. "8.5"
            // gives 850.0.
            Filters filters_e = new Filters("total", "<=", (double) Math.round(Double.parseDouble(end_amount) * 100));
            jsonarr.put(filters_e);
        }

        String searchText = et_search.getText().toString();
        if (!TextUtils.isEmpty(searchText)) {//模糊搜索文本不为空
            // Each inner list holds one filter, so there are 3 groups, or 5 when the text looks
            // like a mobile number.
            List<List<Filters>> or = new ArrayList<>(); //多个or
            //清赊订单号
            Filters filters_seacrch_id = new Filters("orderid", "like", searchText);
            List<Filters> idList = new ArrayList<>();
            idList.add(filters_seacrch_id);

            //手机号还要判断是否为手机号
            if (CommonMethod.isMobileNO(searchText)) {
                //会员手机号
                Filters filters_seacrch_mem_mobile = new Filters("member.user.mobile", "=", searchText);
                List<Filters> m_mobile_List = new ArrayList<>();
                m_mobile_List.add(filters_seacrch_mem_mobile);
                //员工手机号
                Filters filters_seacrch_emp_mobile = new Filters("employee.user.mobile", "=", searchText);
                List<Filters> e_mobile_List = new ArrayList<>();
                e_mobile_List.add(filters_seacrch_emp_mobile);
                // 加入集合
                or.add(m_mobile_List);
                or.add(e_mobile_List);
            }

            //会员昵称
            Filters filters_seacrch_mem_nick = new Filters("member.nickname", "like", searchText);
            List<Filters> m_nick_List = new ArrayList<>();
            m_nick_List.add(filters_seacrch_mem_nick);

            //员工昵称
            Filters filters_seacrch_emp_nick = new Filters("employee.nickname", "like", searchText);
            List<Filters> e_nick_List = new ArrayList<>();
            e_nick_List.add(filters_seacrch_emp_nick);


            or.add(idList);
            or.add(m_nick_List);
            or.add(e_nick_List);

            Or_Search or_Search = new Or_Search(or);
            jsonarr.put(or_Search);
        }

        if (!CheckEmptyUtils.isEmpty(employeeid)) { //员工id
            Filters filters_e = new Filters("employeeid", "=", employeeid);
            jsonarr.put(filters_e);
        }

        //取出filters数组放入请求参数
        try {
            // Gson writes the JSONArray as an object holding its entries under "values", so that
            // member is read back as the JSON text of the filter array.
            JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
            map.put("filters", json.getString("values"));
        } catch (JSONException e) {
            // On a parse failure the request still goes out, just without a "filters" entry.
            e.printStackTrace();
        }
    }


    //菊花
    private void showProgressbar() {
        // Keeps the shown dialog so a callback can dismiss it.
        progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
    }

    //显示warn
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void on_GetClear_ArrearsOrderListSuccess(List<Clear_Arrears> clear_arrearsList) {
        clickable = true;
        // progress is the dialog from the request that caused this callback.
        progress.dismiss();

        if (refresh) {//下拉刷新
            pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            // The adapter is rebuilt rather than refreshed because the list field now points at a
            // new list.
            clear_arrearsList_all = clear_arrearsList;
            adapter_GridView_Record_Clear_Arrears = new Adapter_GridView_Record_Clear_Arrears(context, clear_arrearsList_all);
            asset_grid.setAdapter(adapter_GridView_Record_Clear_Arrears);
        } else { //上拉加载
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            // Appends into the list the adapter holds, creating the adapter if no refresh has
            // succeeded yet.
            clear_arrearsList_all.addAll(clear_arrearsList);
            if (adapter_GridView_Record_Clear_Arrears == null) {
                adapter_GridView_Record_Clear_Arrears = new Adapter_GridView_Record_Clear_Arrears(context, clear_arrearsList_all);
                asset_grid.setAdapter(adapter_GridView_Record_Clear_Arrears);
            } else {
                adapter_GridView_Record_Clear_Arrears.notifyDataSetChanged();
            }
        }

        // The empty layout shows whenever the whole list is empty, either after a refresh with no
        // results or after appending an empty page to an empty list.
        if (clear_arrearsList_all.size() == 0) {
            search_no.setVisibility(View.VISIBLE);
        } else {
            search_no.setVisibility(View.GONE);
        }
    }

    @Override
    public void on_GetClear_ArrearsOrderListFailde(ResponseError errorInfo) {
        if (refresh) {//下拉刷新
            pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
        } else { //上拉加载
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            // Undoes the increment made in showClear_ArrearsList, so the next load-more asks for
            // the same page again.
            skip -= 20;
        }
        clickable = true;
        progress.dismiss();
        // Shows the server's error message in a one-button dialog.
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }

    /**
     * Each value is taken only when its cache entry is non-empty, so without a cached entry the
     * field keeps today's dates or the default sort.
     */
    private void hasDate(){
        //查看缓存中是否有值
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("numcheck"+shopid)))
            numcheck = Integer.parseInt(mCache.getAsString("numcheck"+shopid));
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_starttime"+shopid)))
            starttime = Long.parseLong(mCache.getAsString("re_starttime"+shopid));
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_endtime"+shopid)))
            endtime = Long.parseLong(mCache.getAsString("re_endtime"+shopid));
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_cleardebt_sortid"+shopid)))
            sortid = mCache.getAsString("re_cleardebt_sortid"+shopid);
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_cleardebt_sortname"+shopid)))
            sortname = mCache.getAsString("re_cleardebt_sortname"+shopid);
    }
    /**
     * Writes the values hasDate reads, under the same key names plus shop id.
     */
    private void saveDate(){
        mCache.put("numcheck"+shopid,""+numcheck);
        mCache.put("re_starttime"+shopid,""+starttime);
        mCache.put("re_endtime"+shopid,""+endtime);
        mCache.put("re_cleardebt_sortid"+shopid,sortid);
        mCache.put("re_cleardebt_sortname"+shopid,sortname);
    }
}
