/*
 * Shows a paged grid of reward records for the current shop, filtered by a time range, a status
 * list, search text and a sort order. initControls restores this shop's saved filter settings from
 * the cache, then showRewardList builds a request map through setFilters and passes it to the web
 * helper. Results come back through on_GetRewardOrderListSuccess or on_GetRewardOrderListFailde.
 * The refresh and skip fields are shared between requests and callbacks: refresh decides whether
 * skip resets to 0 or advances by 20, and whether a reply replaces or extends rewardList_all. The
 * filter screen returns its choices through onActivityResult, which saves them and reloads from
 * the first page.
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
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Record_Reward;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.Reward;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetRecodRewardList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetRewardOrderList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打赏记录
 *
 */
public class Fragment_Reward extends Fragment implements Interface_GetRewardOrderList {

    private Context context;
    private GlobalInfo globalInfo;
    private CustomerControl_ProgressBar_White progress;
    private ACache mCache;
    private String shopid;
    private Adapter_GridView_Record_Reward adapter_gridView_record_reward;
    private WebUtil_GetRecodRewardList webUtil_getRewardOrderList;

    /**弹出alertDialog的button*/
    private boolean clickable = true;
    /**刷新or加载*/
    private boolean refresh = true;
    /**跳过数量*/
    private int skip = 0;
    /**
     * Comma-separated field list sent unchanged as "fields" on every request; it is filled in
     * initControls.
     */
    private StringBuffer fields = new StringBuffer();
    /**打赏记录列表*/
    private List<Reward> rewardList_all = new ArrayList<Reward>();

    @ViewInject(R.id.search_no)
    private LinearLayout search_no;
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;
    @ViewInject(R.id.asset_grid)
    private GridView asset_grid;


    /**
     * Request code that onActivityResult checks to recognise the result coming back from the
     * filter screen.
     */
    private int CODE_SEARCH = 8007;
    /**
     * Carried between the cache, the filter screen and its result without being read anywhere in
     * this class.
     */
    private int numcheck = 0;
    /**
     * Bounds on addtime used by setFilters; a value of 0 means that bound is left out of the
     * filters.
     */
    private long starttime;
    private long endtime;

    /**交易方式list*/
    private ArrayList<Integer> statusList = new ArrayList<Integer>();
    /**搜索排序*/
    private String sortname = "交易时间　倒序";
    /**
     * Sent as the "sort" parameter; it is saved and restored together with sortname, its display
     * text.
     */
    private String sortid = "-addtime";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        globalInfo = (GlobalInfo) context.getApplicationContext();
        mCache = ACache.get(context);
        // The shop id is appended to every cache key in hasDate and saveDate, so each shop keeps
        // its own filter settings.
        shopid = globalInfo.getShop().getShopid();

        // The helper gets this fragment as its callback target, so replies arrive in the two
        // on_GetRewardOrderList methods below.
        webUtil_getRewardOrderList = new WebUtil_GetRecodRewardList(context, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_reward,null,false);
        // Injection must run before initControls, because it fills the annotated view fields and
        // binds the @OnClick handlers that initControls and later requests use.
        ViewUtils.inject(this,view);
        initControls();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the filter screen that carries data is applied; returning without
        // data keeps the current filters.
        if (data != null && requestCode == CODE_SEARCH){
            //日期
            numcheck = data.getIntExtra("numcheck", 0);
            starttime = data.getLongExtra("starttime", 0);
            endtime = data.getLongExtra("endtime", 0);
            //支付方式
            statusList = data.getIntegerArrayListExtra("statusList");
            //排序
            sortid = data.getStringExtra("sortid");
            sortname = data.getStringExtra("sortname");
            // Saved before the request so hasDate restores these choices the next time the
            // fragment is created.
            saveDate();
            //请求接口
            refresh = true;
            showRewardList();
        }
    }

    @OnClick(R.id.screench)
    private void onScreenchClick(View v){
        // Sends the current settings to the filter screen under the same keys that
        // onActivityResult reads back.
        Intent intent = new Intent();
        intent.setClass(context, Activity_Reward_Screen.class);
        Bundle bundle = new Bundle();
        bundle.putInt("numcheck", numcheck);
        bundle.putLong("starttime", starttime);
        bundle.putLong("endtime", endtime);
        bundle.putIntegerArrayList("statusList", statusList);
        bundle.putString("sortid", sortid);
        bundle.putString("sortname", sortname);
        intent.putExtras(bundle);
        startActivityForResult(intent,CODE_SEARCH);
    }

    @ViewInject(R.id.et_search)
    private EditText et_search;
    @OnClick(R.id.et_search_btn)
    private void onSearchClick(View view) {
        // Restarts from the first page; the search text itself is read from et_search inside
        // setFilters.
        refresh = true;
        showRewardList();
    }

    private void initControls() {

        // Defaults to today's range; hasDate then overrides these with any values cached for this
        // shop.
        starttime = DateUtils.getTodayStartTime();
        endtime = DateUtils.getTodayEndTime();
        hasDate();
        et_search.setHint("会员");
        // Dotted names reach into related employee and member records of each reward.
        fields.append("recordid,amount,status,addtime,reward_type,refund_amount,");
        fields.append("employee.nickname,employee.user.mobile,");
        fields.append("member.nickname,member.headimg,memberid,");
        //网络请求
        showRewardList();
        // The position indexes rewardList_all, the same list object the adapter displays, so it
        // maps to the tapped record.
        asset_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Reward reward = rewardList_all.get(position);
                Intent intent = new Intent();
                intent.setClass(context,Activity_Record_Statements_Detaile.class);
                intent.putExtra("orderid_or_recordid", reward.getRecordid());
                intent.putExtra("source_type", "reward");
                startActivity(intent);
            }
        });
        // Pull-down reloads the first page; pull-up asks for the next 20 records.
        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh = true;
                showRewardList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refresh = false;
                showRewardList();
            }
        });
    }

    /**
     * 请求打赏记录列表
     */
    private void showRewardList() {
        // Cleared while a request is pending and set back in both callbacks.
        clickable = false;
        showProgressbar();
        // Worked example: the first page uses skip 0, two load-mores give 20 and then 40, and a
        // refresh goes back to 0.
        if (!refresh){
            skip += 20;
        }else {
            skip = 0;
        }
        //请求参数
        TreeMap<String,Object> map =  new TreeMap<String,Object>();
        map.put("fields", fields.toString());
        map.put("skip", skip + "");
        map.put("limit", "20");
        map.put("sort", sortid);
        setFilters(map);
        webUtil_getRewardOrderList.onGetRewardOrderList(map);
    }

    private void setFilters(TreeMap<String, Object> map){
        // Each condition is added only when it is set; together they form the "filters" parameter.
        JSONArray jsonarr = new JSONArray();
        if (starttime != 0){
            Filters filters_s = new Filters("addtime", ">", starttime);
            jsonarr.put(filters_s);
        }
        if (endtime != 0){
            Filters filters_e = new Filters("addtime", "<", endtime);
            jsonarr.put(filters_e);
        }
        // A status "in" filter is added only for a non-empty list; a null list from the filter
        // screen is skipped here.
        if (statusList != null && statusList.size() > 0 ){
            Filters status_In_Filters = new Filters("status","in",statusList);
            jsonarr.put(status_In_Filters);
        }
        String searchText = et_search.getText().toString();
        if (!TextUtils.isEmpty(searchText)){
            //搜索关键字
            List<List<Filters>> or = new ArrayList<List<Filters>>();
            Filters filters_seacrch_id = new Filters("sourceid","like",searchText);
            List<Filters> idList = new ArrayList<Filters>();
            idList.add(filters_seacrch_id);
            if (CommonMethod.isMobileNO(searchText)){
                Filters filters_seacrch_mem_mobile = new Filters("member.user.mobile","=",searchText);
                List<Filters> m_mobile_List = new ArrayList<Filters>();
                m_mobile_List.add(filters_seacrch_mem_mobile);
                or.add(m_mobile_List);
            }
            Filters filters_seacrch_mem_nick = new Filters("member.nickname","like",searchText);
            List<Filters> m_nick_List = new ArrayList<Filters>();
            m_nick_List.add(filters_seacrch_mem_nick);
            or.add(idList);
            or.add(m_nick_List);
            Or_Search or_Search = new Or_Search(or);
            jsonarr.put(or_Search);
        }
        JSONObject json;
        try {
            // Gson serializes the JSONArray object by its fields, and the "values" entry of that
            // output becomes the filter string. On a JSONException, "filters" is left out of the
            // map and the request still goes ahead.
            json = new JSONObject(new Gson().toJson(jsonarr));
            map.put("filters",json.getString("values"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示等待进度条
     */
    private void showProgressbar() {
        // A new dialog is stored for each request; the callbacks dismiss whichever one is stored
        // at that moment.
        progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
    }

    /**
     * 弹出AlertDialog
     * @param message 所需显示的提示语
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok)).create().show();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     *获取打赏记录列表接口 成功回调
     * @param rewardList
     */
    @Override
    public void on_GetRewardOrderListSuccess(List<Reward> rewardList) {
        clickable = true;
        // Re-enables the controls and hides the wait dialog before the grid is updated.
        progress.dismiss();
        // A refresh replaces the list and builds a new adapter. A load-more appends to the same
        // list object the existing adapter holds, so a notify is enough; if no adapter exists yet
        // one is built.
        if (refresh){
            pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            rewardList_all = rewardList;
            adapter_gridView_record_reward = new Adapter_GridView_Record_Reward(context, rewardList_all);
            asset_grid.setAdapter(adapter_gridView_record_reward);
        }else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            rewardList_all.addAll(rewardList);
            if (adapter_gridView_record_reward == null){
                adapter_gridView_record_reward = new Adapter_GridView_Record_Reward(context, rewardList_all);
                asset_grid.setAdapter(adapter_gridView_record_reward);
            }else {
                adapter_gridView_record_reward.notifyDataSetChanged();
            }
        }
        // Tests the whole list, not just the latest page, so a load-more that returns nothing
        // keeps the already loaded records visible without the empty view.
        if (rewardList_all.size()==0) {
            search_no.setVisibility(View.VISIBLE);
        }else {
            search_no.setVisibility(View.GONE);
        }
    }

    /**
     *获取打赏记录列表接口 失败回调
     * @param errorInfo
     */
    @Override
    public void on_GetRewardOrderListFailde(ResponseError errorInfo) {
        if (refresh){
            pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
        }else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            // A failed load-more steps skip back, so the next load-more asks for the same page
            // again: skip 40 fails and becomes 20, and the next load-more goes back to 40.
            skip -= 20;
        }
        clickable = true;
        progress.dismiss();
        // Shows the server's error message in a dialog with a single OK button.
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }



    /**
     * Reads each setting stored by saveDate under its key plus shopid; a missing or empty entry
     * keeps the current value. Numbers are stored as decimal strings and parsed back here.
     */
    private void hasDate(){
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("numcheck"+shopid))){
            numcheck = Integer.parseInt(mCache.getAsString("numcheck"+shopid));
        }
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_starttime"+shopid))){
            starttime = Long.parseLong(mCache.getAsString("re_starttime"+shopid));
        }
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_endtime"+shopid))){
            endtime = Long.parseLong(mCache.getAsString("re_endtime"+shopid));
        }
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_reward_sortid"+shopid))){
            sortid = mCache.getAsString("re_reward_sortid"+shopid);
        }
        if (!CheckEmptyUtils.isEmpty(mCache.getAsString("re_reward_sortname"+shopid))){
            sortname = mCache.getAsString("re_reward_sortname"+shopid);
        }
    }

    private void saveDate() {
        // All five settings are written as strings so that hasDate can read them back with
        // getAsString.
        mCache.put("numcheck" + shopid, numcheck + "");
        mCache.put("re_starttime" + shopid, starttime + "");
        mCache.put("re_endtime" + shopid, endtime + "");
        mCache.put("re_reward_sortid" + shopid, sortid);
        mCache.put("re_reward_sortname" + shopid, sortname);
    }
}
