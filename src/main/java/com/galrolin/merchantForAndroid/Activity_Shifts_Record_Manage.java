/*
 * Lists shift handover records page by page and lets the user narrow them by search text, date
 * range and status. selectShifts turns the search box and the starttime, endtime and list_status
 * fields into a JSON filter string, then asks WebUtil_GetShiftsList for 20 records at offset
 * count. The result comes back through on_GetShiftsListSuccess or on_GetShiftsListFailde. The
 * refresh flag, set by every caller just before selectShifts, decides whether a page replaces the
 * list and resets the offset or is appended to it. Filters come back from Activity_Shifts_Search
 * through onActivityResult, and a "shiftChange" broadcast reloads the first page.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Listview_Shifts_Manage;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.Shift;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShiftsList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShiftsList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交班记录管理
 */
public class Activity_Shifts_Record_Manage extends Activity_Base implements Interface_GetShiftsList {

    private Context context;
    private GlobalInfo globalInfo;
    private List<String> permissions;
    private WebUtil_GetShiftsList webUtil_GetShiftsList;
    /*** 页面控件 ***/
    @ViewInject(R.id.listview_shifts_manage)
    private ListView listview_shifts_manage;
    /**
     * Progress dialog of the request in flight. selectShifts shows it before every request, which
     * is what lets both callbacks dismiss it without a null check.
     */
    private CustomerControl_ProgressBar_White progress;
    /*** 适配器 ***/
    private Adapter_Listview_Shifts_Manage adapter_Listview_Shifts_Manage;
    /*** 数据源 ***/
    private List<Shift> liShifts_all;
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;
    private boolean clickabled = true;
    /**
     * True when the next response should replace the list from offset 0, false when it is a
     * load-more page to append. Each path that calls selectShifts sets it first, and both
     * callbacks read it to pick which pull-to-refresh state to finish.
     */
    private boolean refresh ;
    /**
     * Offset of the last page requested, in steps of 20. The first load asks for 0, load more for
     * 20, again for 40, and a failed load-more steps back by one page.
     */
    private int count = 0;
    @ViewInject(R.id.search_no)
    private RelativeLayout search_no;
    @ViewInject(R.id.id_searchEditText)
    private EditText id_searchEditText;//搜索框
    //筛选
    private String starttime;//筛选条件：开始时间
    private String endtime;//筛选条件：结束时间
    /**
     * Status codes chosen on the search screen; an empty list adds no status condition to the
     * query.
     */
    private ArrayList<Integer> list_status ;//筛选条件：状态


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filters start empty, so the first query in initControls is limited only by the search
        // text.
        starttime = "";
        endtime = "";
        liShifts_all = new ArrayList<>();
        refresh = true;
        list_status = new ArrayList<>();
        setContentView(R.layout.activity_shifts_manage);
        // Views must be injected before initControls, whose first query reads id_searchEditText
        // and whose listeners go onto injected views.
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        permissions = globalInfo.getEmployee().getPermissions();
        // context is assigned above because both the web helper and the receiver registration use
        // it.
        webUtil_GetShiftsList = new WebUtil_GetShiftsList(context, this);
        registerBoradcastReceiver();
        setActionBar();
        initControls();
    }

    /**
     * intent传值的返回
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data and come back for CODE_SEARCH reapply filters. The detail
        // screen is started with CODE_FRESH, and its results change nothing here.
        if(data != null){
           if(requestCode==CODE_SEARCH){
               Bundle bundle = data.getExtras();
               starttime = bundle.getString("starttime");
               endtime = bundle.getString("endtime");
               list_status = bundle.getIntegerArrayList("list_status");
               // New filters always start again from the first page.
               refresh = true;
               selectShifts();
           }
        }
    }
    private int CODE_SEARCH = 3001;
    private int CODE_FRESH = 3002;

    @OnClick(R.id.search_btn)
    private void onScreenClick(View view){
        if(!CommonMethod.isFastDoubleClick()){
            Intent intent = new Intent();
            intent.setClass(context, Activity_Shifts_Search.class);
            // The current filters are passed along so the search screen opens with them
            // preselected.
            Bundle bundle = new Bundle();
            bundle.putString("starttime",starttime);
            bundle.putString("endtime",endtime);
            bundle.putIntegerArrayList("list_status",list_status);
            intent.putExtras(bundle);
            startActivityForResult(intent, CODE_SEARCH);
        }
    }
    @OnClick(R.id.button_search)
    private void onSearchClick(View view){
        if(!CommonMethod.isFastDoubleClick()){
            // A new text search starts from the first page.
            refresh = true;
            selectShifts();
        }
    }
    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        if (mBroadcastReceiver != null) {
            context.unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    private void registerBoradcastReceiver() {
        // 注册广播
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("shiftChange");
        context.registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * Created when the activity object is constructed, so it already exists when onCreate
     * registers it.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 交班记录变化时重新加载
            if (action.equals("shiftChange")) {
                    // Any change announced by "shiftChange" reloads from offset 0 with the current
                    // filters.
                    refresh = true;
                    selectShifts();
            }
        }
    };

    private void initControls() {
        // The first query runs as a refresh because onCreate set refresh to true.
        selectShifts();

        listview_shifts_manage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context, Activity_Shifts_Record_Detaile.class);
                // position maps straight into liShifts_all because the adapter is built over that
                // same list.
                intent.putExtra("shiftid", liShifts_all.get(position).getShiftid());
                startActivityForResult(intent,CODE_FRESH);
            }
        });

        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh = true;
                selectShifts();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load more keeps the existing rows, and selectShifts moves the offset forward by
                // 20.
                refresh = false;
                selectShifts();
            }
        });
    }

    /**
     * 执行查询
     */
    protected void selectShifts() {
        String filters = "";
        //组装filter
        JSONArray jsonarr = new JSONArray();
        // Non-empty search text becomes one Or_Search made of four single-filter groups. A record
        // matches if the text is like the employee nickname, the successor nickname, the employee
        // mobile or the cash device name.
        if(!CheckEmptyUtils.isEmpty(id_searchEditText.getText().toString())){
            Filters field_ni = new Filters("employee.nickname", "like", id_searchEditText.getText().toString());
            Filters field_ni_suc = new Filters("successor.nickname", "like", id_searchEditText.getText().toString());
            Filters field_mobile = new Filters("employee.user.mobile", "like", id_searchEditText.getText().toString());
            Filters field_dev = new Filters("cash_devices.name", "like", id_searchEditText.getText().toString());
            List<Filters> li_ni = new ArrayList<Filters>();
            li_ni.add(field_ni);
            List<Filters> li_ni_suc = new ArrayList<Filters>();
            li_ni_suc.add(field_ni_suc);
            List<Filters> li_mobile = new ArrayList<Filters>();
            li_mobile.add(field_mobile);
            List<Filters> li_dev = new ArrayList<>();
            li_dev.add(field_dev);
            List<List<Filters>> list_moFilters = new ArrayList<>();
            list_moFilters.add(li_ni);
            list_moFilters.add(li_ni_suc);
            list_moFilters.add(li_mobile);
            list_moFilters.add(li_dev);
            Or_Search oSearch = new Or_Search(list_moFilters);
            jsonarr.put(oSearch);
        }

        // Each non-empty date is converted by DateUtils.getStringtoDate and bounds addtime with a
        // strict comparison. An empty date adds no bound, so either end can be left open.
        if(!CheckEmptyUtils.isEmpty(starttime)){
            Filters filters_s = new Filters("addtime",">", DateUtils.getStringtoDate(starttime));
            jsonarr.put(filters_s);
        }
        if(!CheckEmptyUtils.isEmpty(endtime)){
            Filters filters_e = new Filters("addtime","<", DateUtils.getStringtoDate(endtime));
            jsonarr.put(filters_e);
        }
        // The chosen codes are matched with "in"; an empty list adds nothing.
        if(list_status.size()>0){
            Filters filters_status = new Filters("status","in", list_status);
            jsonarr.put(filters_status);
        }
        try {
            // Gson serializes the JSONArray reflectively, and the "values" entry of the resulting
            // object is read back as the filter string. If that fails, filters stays the empty
            // string.
            JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
            filters = json.getString("values");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        clickabled = false;
        showProgressbar();
        // Load more advances by one page of 20, and any refresh starts again at 0.
        if (!refresh)count = count + 20;
        else count = 0;
        // Asks for the listed fields, a page size of 20 and offset count, with the filter string
        // built above.
        webUtil_GetShiftsList.getShiftsList("shiftid,addtime,status,cash_devices,collect,collection_time,employeeid,employee.nickname,successor,shift_transition_time,trade.list,trade.total_pay_count,trade.total_price,", 20, count, filters);
    }

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /**
     * 展示等待窗口
     */
    private void showProgressbar() {
        // Any earlier dialog is closed first, so overlapping requests do not leave a dialog open.
        if (progress != null) {
            progress.dismiss();
        }
        progress = CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
    }

    /**
     * 设置Actionbar
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textview_actinbar_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textview_actinbar_title.setText(R.string.shifts_record);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void on_GetShiftsListSuccess(List<Shift> lShifts) {
        clickabled = true;
        progress.dismiss();
        // A refresh replaces the rows with the returned list itself and sets a new adapter over
        // it. Later load-more pages are appended into that same list.
        if(refresh){
            pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            liShifts_all = lShifts;
            adapter_Listview_Shifts_Manage = new Adapter_Listview_Shifts_Manage(context, liShifts_all);
            listview_shifts_manage.setAdapter(adapter_Listview_Shifts_Manage);
        } else {
            // Load more appends to the current rows. The adapter is created only if none exists
            // yet; otherwise it is told the data changed.
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            liShifts_all.addAll(lShifts);
            if (adapter_Listview_Shifts_Manage == null) {
                adapter_Listview_Shifts_Manage = new Adapter_Listview_Shifts_Manage(context, liShifts_all);
                listview_shifts_manage.setAdapter(adapter_Listview_Shifts_Manage);
            } else {
                adapter_Listview_Shifts_Manage.notifyDataSetChanged();
            }
        }

        // The no-results view shows only when the combined list is empty.
        if(liShifts_all.size() > 0){
            search_no.setVisibility(View.GONE);
        } else {
            search_no.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void on_GetShiftsListFailde(String erromessage) {
        if (refresh) {
            pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
        } else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            // The failed page is given back, so the next load more asks for the same offset again.
            // For example, 40 drops to 20 and the retry requests 40.
            count = count - 20;
        }
        clickabled = true;
        progress.dismiss();
        // The error text from the web helper is shown in a dialog with a single OK button.
        showAlertDialog_SingleModel(erromessage);
    }
}
