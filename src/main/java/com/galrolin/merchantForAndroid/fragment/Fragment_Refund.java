/*
 * Shows a shop's refund orders in a grid, fetched from the server in pages of 20 and narrowed by
 * time, amount, type, search text and employee. initControls builds the starting criteria and the
 * requested field list, then triggers the first load through showRefundList. showRefundList fills
 * a request map, setFilters adds the JSON filter list, and the web helper reports back through
 * on_GetRefundOrderListSuccess or on_GetRefundOrderListFailde. The shared refresh flag decides
 * whether a reply replaces the list or is appended to it. Criteria returned by the screen activity
 * are cached per shop and trigger a reload from the first page.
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
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Record_Refund;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.Refund;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRefundOrderList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRefundOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives request results as the listener handed to WebUtil_GetRefundOrderList in onCreate.
 */
public class Fragment_Refund extends Fragment implements Interface_GetRefundOrderList{
    private Context context;

    private GlobalInfo globalInfo;
    private String shopid;
    private CustomerControl_ProgressBar_White progress;
    private ACache mCache;

    private WebUtil_GetRefundOrderList webUtil_getRefundOrderList;
    private String employeeid;
    /**
     * Start time passed in the fragment arguments; when non-zero it replaces both the default and
     * the cached start time.
     */
    private long addtime;
    private boolean clickable = true;
    /**
     * True when the next reply should replace the list (first page), false when it should be
     * appended (load more); set before every request and read by both callbacks.
     */
    private boolean refresh = true;
    /**
     * Offset of the current page; it moves in steps of 20 to match the limit sent in
     * showRefundList.
     */
    private int skip = 0;

    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;
    @ViewInject(R.id.asset_grid)
    private GridView asset_grid;//流水列表
    private Adapter_GridView_Record_Refund adapter_GridView_Record_Refund;//item的话配器

    @ViewInject(R.id.search_no)
    private LinearLayout search_no;
    @ViewInject(R.id.et_search)
    private EditText et_search;//搜索

    /**
     * Comma-separated list of fields requested from the server, filled once in initControls.
     */
    private StringBuffer fields = new StringBuffer();
    /**
     * Backing list of the adapter; grid positions index into it when an item is tapped.
     */
    private List<Refund> refundList_all = new ArrayList<Refund>();

    private String start_amount,end_amount;
    private long starttime;
    private long endtime;

    /**
     * Request code that ties the screen activity's result to onActivityResult.
     */
    private int CODE_SEARCH = 8005;
    private int numcheck = 0;
    private ArrayList<String> typeList = new ArrayList<>();
    private String sortname = "交易时间　倒序";

    /**
     * Sort key sent with each request; the leading minus goes with the default sort name, newest
     * first by addtime.
     */
    private String sortid =  "-addtime";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        globalInfo = (GlobalInfo) context.getApplicationContext();
        mCache = ACache.get(context);
        // The shop id also suffixes every cache key, so each shop keeps its own saved criteria.
        shopid = globalInfo.getShop().getShopid();

        webUtil_getRefundOrderList = new WebUtil_GetRefundOrderList(context,this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_refund,null,false);
        ViewUtils.inject(this,view);
        initControls();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means the screen activity closed without returning criteria, so the
        // current list stays as it is.
        if (data != null){
            if (requestCode == CODE_SEARCH){
                numcheck = data.getIntExtra("numcheck",0);

                starttime = data.getLongExtra("starttime",0);
                endtime = data.getLongExtra("endtime",0);
                start_amount = data.getStringExtra("start_amount");
                end_amount = data.getStringExtra("end_amount");
                typeList = data.getStringArrayListExtra("typeList");
                sortid = data.getStringExtra("sortid");
                sortname = data.getStringExtra("sortname");

                // The new criteria are cached before reloading, so a later visit restores them
                // through hasDate.
                saveDate();
                refresh = true;
                showRefundList();
            }
        }

    }

    @OnClick({
            R.id.btn_screench})
    private void onScreenchClick(View view) {
        // Passes the current criteria to the screen activity so it opens with them preset; its
        // answer comes back in onActivityResult under CODE_SEARCH.
        Intent intent = new Intent();
        intent.setClass(context, Activity_Refund_Screen.class);
        Bundle bundle = new Bundle();
        bundle.putInt("numcheck",numcheck);
        bundle.putLong("starttime",starttime);
        bundle.putLong("endtime",endtime);
        bundle.putString("start_amount",start_amount);
        bundle.putString("end_amount",end_amount);
        bundle.putStringArrayList("typeList",typeList);
        bundle.putString("sortid",sortid);
        bundle.putString("sortname",sortname);
        intent.putExtras(bundle);
        startActivityForResult(intent,CODE_SEARCH);
    }

    @OnClick({

            R.id.btn_search})
    private void onSearchClick(View view) {
            // A search always starts again from the first page; the typed text itself is read
            // later inside setFilters.
            refresh = true;
            showRefundList();
    }

    private void initControls() {
        // Order matters: today's range is the default, hasDate may then replace it with cached
        // values, and a non-zero addtime argument overrides only the start time.
        starttime = DateUtils.getTodayStartTime();
        endtime = DateUtils.getTodayEndTime();

        hasDate();
        Bundle bundle = getArguments();
        if (bundle != null){
            employeeid = bundle.getString("employeeid");
            addtime = bundle.getLong("addtime",0);
            if (addtime != 0){
                starttime = addtime;
            }
        }
        et_search.setHint("会员、员工、退单交易编号");

        // Requested fields include nested paths such as employee.nickname, so related records come
        // back with each refund.
        fields.append("orderid,recordid,status,addtime,total,");
        fields.append("employee.nickname,employee.user.mobile,");
        fields.append("member.nickname,member.headimg,memberid,");

        showRefundList();
        asset_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into refundList_all because the adapter is built on
                // that same list.
                Refund refund = refundList_all.get(position);
                Intent intent = new Intent();
                intent.setClass(context, Activity_Record_Statements_Detaile.class);
                intent.putExtra("orderid_or_recordid", refund.getOrderid());//交易号
                intent.putExtra("source_type", "refund");
                startActivity(intent);
            }
        });

        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh = true;
                showRefundList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load more keeps the current list and asks for the next page; pull-down refresh
                // above resets to the first page.
                refresh = false;
                showRefundList();
            }
        });

    }

    private void showRefundList(){
        clickable = false;
        showProgressbar();
        // Example: the first page uses skip 0, two load-mores give 20 and then 40, and any refresh
        // returns to 0.
        if (!refresh) {
            skip += 20;
        }else{
            skip = 0;
        }

        TreeMap<String,Object> map = new TreeMap<String,Object>();
        // The fields buffer is turned into a String by concatenation.
        map.put("fields",fields +"");
        map.put("skip",skip+"");
        map.put("limit",20+"");
        map.put("sort",sortid);
        // Must run after the paging keys are set, because it adds the "filters" entry to the same
        // map.
        setFilters(map);
        webUtil_getRefundOrderList.onGetRefundOrderList(map);
    }

    /**
     * 访问服务器都需要状态标记，这里作为条件
     * @param map
     */
    private void setFilters(TreeMap<String,Object> map){
        JSONArray jsonarr = new JSONArray();
        // A zero time means no bound, so each end of the range is only sent when set; both bounds
        // are strict comparisons on addtime.
        if (starttime != 0){
            Filters filters_s = new Filters("addtime",">",starttime);
            jsonarr.put(filters_s);
        }
        if (endtime != 0){
            Filters filters_e = new Filters("addtime","<",endtime);
            jsonarr.put(filters_e);
        }
        if(!CheckEmptyUtils.isEmpty(start_amount)){
                // Amounts typed in currency units are compared against totals in hundredths, e.g.
                // "12.5" becomes 1250.0.
                Filters filters_s = new Filters("total", ">=", Double.parseDouble(start_amount) * 100);
                jsonarr.put(filters_s);
        }

        if(!CheckEmptyUtils.isEmpty(end_amount)){
            Filters filters_e = new Filters("total", "<=", (double) Math.round(Double.parseDouble(end_amount) * 100));
            jsonarr.put(filters_e);
        }

        // Restricts source_type to the chosen types; a null or empty list sends no type filter.
        if (typeList != null && typeList.size() > 0) {
            Filters status_In_Filters = new Filters("source_type", "in", typeList);
            jsonarr.put(status_In_Filters);
        }

        String searchText = et_search.getText().toString();
        if (!TextUtils.isEmpty(searchText)) {
            // Each inner list is one alternative of the OR search, so a refund matches if any
            // single alternative matches the text.
            List<List<Filters>> or = new ArrayList<>();

            Filters filters_seacrch_id = new Filters("orderid", "like", searchText);//交易ID
            List<Filters> idList = new ArrayList<>();
            idList.add(filters_seacrch_id);

            Filters filters_seacrch_sid = new Filters("sourceid", "like", searchText);//源单据ID
            List<Filters> sidList = new ArrayList<>();
            sidList.add(filters_seacrch_sid);


            //判断搜索内容是否是手机号
            if (CommonMethod.isMobileNO(searchText)) {
                Filters filters_seacrch_mem_mobile = new Filters("member.user.mobile", "=", searchText);//会员手机号
                List<Filters> m_mobile_List = new ArrayList<>();
                m_mobile_List.add(filters_seacrch_mem_mobile);


                Filters filters_seacrch_emp_mobile = new Filters("employee.user.mobile", "=", searchText);//员工电话
                List<Filters> e_mobile_List = new ArrayList<>();
                e_mobile_List.add(filters_seacrch_emp_mobile);

                // The exact mobile alternatives are only added when the text passes the
                // mobile-number check; the like-matches on ids and nicknames are always added.
                or.add(m_mobile_List);
                or.add(e_mobile_List);
            }

            Filters filters_seacrch_mem_nick = new Filters("member.nickname", "like", searchText);//会员名称
            List<Filters> m_nick_List = new ArrayList<>();
            m_nick_List.add(filters_seacrch_mem_nick);

            Filters filters_seacrch_emp_nick = new Filters("employee.nickname", "like", searchText);//员工名称
            List<Filters> e_nick_List = new ArrayList<>();
            e_nick_List.add(filters_seacrch_emp_nick);


            or.add(idList);
            or.add(sidList);
            or.add(m_nick_List);
            or.add(e_nick_List);


            // The OR group enters the array as one element, combined with the other filters.
            Or_Search or_Search = new Or_Search(or);
            jsonarr.put(or_Search);
        }


        // Set only when the fragment was opened with an employeeid argument, limiting the list to
        // that employee.
        if (!CheckEmptyUtils.isEmpty(employeeid)) {
            Filters filters_e = new Filters("employeeid","=",employeeid);
            jsonarr.put(filters_e);
        }

        try {
            // The JSONArray is serialized by Gson and reparsed, and the filter list actually sent
            // is read from its "values" member; on a JSON error the map gets no "filters" entry.
            JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
            map.put("filters", json.getString("values"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private void showProgressbar(){
        // Keeps the dialog in a field so whichever callback ends the request can dismiss it.
        this.progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait),null);
    }

    private void showAlertDialog_SingleModel(String message){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void on_GetRefundOrderListSuccess(List<Refund> refundList) {
        clickable = true;
        progress.dismiss();
        // On refresh the returned list becomes the backing list and a new adapter is set, so old
        // pages are dropped.
        if(refresh){
            pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            this.refundList_all = refundList;
            adapter_GridView_Record_Refund = new Adapter_GridView_Record_Refund(context, refundList_all );
            asset_grid.setAdapter(adapter_GridView_Record_Refund);

        }else{
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            // Appends to the list the adapter already holds, so notifying it is enough; a new
            // adapter is only built when none exists yet.
            this.refundList_all.addAll(refundList);
            if (adapter_GridView_Record_Refund == null) {
                adapter_GridView_Record_Refund = new Adapter_GridView_Record_Refund(context, refundList_all );
                asset_grid.setAdapter(adapter_GridView_Record_Refund);
            } else {
                adapter_GridView_Record_Refund.notifyDataSetChanged();
            }
        }
        // The empty-result view follows the whole accumulated list, not just the last page.
        if (refundList_all.size() == 0){
            search_no.setVisibility(View.VISIBLE);
        }else{
            search_no.setVisibility(View.GONE);
        }
    }

    @Override
    public void on_GetRefundOrderListFailde(ResponseError errorInfo) {
        if (refresh){
            pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
        }else{
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            // Undoes the step made in showRefundList, so the next load-more asks for the same page
            // again; e.g. a failed request at skip 60 puts it back to 40.
            skip -= 20;
        }
        clickable = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }

    private void hasDate() {
        // Each value is read only when a cached string exists; otherwise the defaults set earlier
        // stay. Amounts and type list are not cached, so they start empty.
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("numcheck" + shopid))) {
            numcheck = Integer.parseInt(mCache.getAsString("numcheck" + shopid));
        }
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_starttime" + shopid))) {
            starttime = Long.parseLong(mCache.getAsString("re_starttime" + shopid));
        }
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_endtime" + shopid))) {
            endtime = Long.parseLong(mCache.getAsString("re_endtime" + shopid));
        }
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_refund_sortid" + shopid))) {
            sortid = mCache.getAsString("re_refund_sortid" + shopid);
        }
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_refund_sortname" + shopid))) {
            sortname = mCache.getAsString("re_refund_sortname" + shopid);
        }

    }

    private void saveDate() {
        // Values are stored as strings under the shop-specific keys that hasDate reads back.
        mCache.put("numcheck" + shopid, numcheck + "");
        mCache.put("re_starttime" + shopid, starttime + "");
        mCache.put("re_endtime" + shopid, endtime + "");
        mCache.put("re_refund_sortid" + shopid, sortid);
        mCache.put("re_refund_sortname" + shopid, sortname);
    }

}
