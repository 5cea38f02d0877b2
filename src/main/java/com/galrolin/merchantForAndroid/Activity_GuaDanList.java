/*
 * Shows a grid of temporary scenes whose orders are still open, loaded page by page from a web
 * helper with a fixed filter. The skip and refresh fields are shared between the code that sends a
 * request and the callbacks that handle the reply. A pull-down sets skip to 0 and replaces the
 * shared list, and a load-more adds 20 to skip and appends to it. The adapter reads that same
 * list, so a tapped grid position indexes straight into it to find the order to open for editing.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_GuaDan;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.web.WebUtil_GetScenseList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScenseList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 挂单列表
 */

public class Activity_GuaDanList extends Activity_Base {

    @ViewInject(R.id.activity_guadan_gridView)
    private GridView activity_guadan_gridView;//挂单列表

    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;

    private GlobalInfo globalInfo;

    /**
     * Filter string built once in initControls and reused unchanged for every page request.
     */
    private String sce_filters;
    private WebUtil_GetScenseList webUtil_GetScenseListByShopid;
    private CustomerControl_ProgressBar progress;
    /**
     * The adapter is created on this same instance and it is only cleared or appended in place, so
     * notifyDataSetChanged sees every change.
     */
    private List<Scense> tempScenseList = new ArrayList<>();
    private List<String> permission = new ArrayList<>();


    /**
     * False until the first successful reply creates the adapter; true afterwards, so later
     * replies only notify it.
     */
    private boolean isFirst;
    private Adapter_GridView_GuaDan adapter_GridView_GuaDan;


    /**
     * Offset sent with each request: 0 for a refresh, then 20, 40 and so on for each load-more.
     */
    private int skip = 0;
    /**
     * True means the next reply replaces the list, false means it appends; both callbacks also use
     * it to choose which pull action to finish.
     */
    private boolean refresh = true;

    // 临时场景数
    int tempScenseCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guadan_list);
        ViewUtils.inject(this);
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        globalInfo.addActivityToCashActivitys(this);
        // Permissions are read once here; items clicked later are checked against this list.
        permission = globalInfo.getEmployee().getPermissions();

        setActionBar();
        initControls();
        initEvent();
    }

    /**
     * 控件
     */
    private void initControls() {
        webUtil_GetScenseListByShopid = new WebUtil_GetScenseList(this, new GetScenseListListener());
        // Two conditions, status = 1 and scenetype = temporary, are sent as the server-side
        // filter.
        JSONArray jsonarr = new JSONArray();
        Filters filters_s = new Filters("status", "=", 1);
        Filters filters_type = new Filters("scenetype", "=", "temporary");

        jsonarr.put(filters_s);
        jsonarr.put(filters_type);
        try {
            // The Gson form of the array is parsed back, and its "values" member becomes the
            // filter string sent to the server.
            sce_filters = new JSONObject(new Gson().toJson(jsonarr)).getString("values");
            showProgressbar();
            // First page with skip 0; refresh starts true, so the reply replaces the empty list.
            webUtil_GetScenseListByShopid.onGetScenseList(sce_filters, skip);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh = true;
                showScenseList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refresh = false;
                showScenseList();
            }
        });

    }

    // 展示场景列表
    private void showScenseList() {

        showProgressbar();

        // Example: two load-mores raise skip to 40, and a refresh then sets it back to 0.
        if (!refresh) { // 加载
            skip = skip + 20;

        } else {// 刷新
            skip = 0;
        }

        webUtil_GetScenseListByShopid.onGetScenseList(sce_filters, skip);
    }

    /**
     * 事件
     */
    private void initEvent() {
        activity_guadan_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without the permission code, only a notice is shown and no order is opened.
                if(!permission.contains("336d142ff8")){
                    showAlertDialog_SingleModel(getResources().getString(R.string.permission_null));
                }else {
                    Scense scense = tempScenseList.get(position);
                    String orderid = scense.getOrder().getOrderid();
                    Intent intent = new Intent(Activity_GuaDanList.this, Activity_Order_Edit_New.class);
                    intent.putExtra("orderid", orderid);
                    // The caller's class name is passed along with the order id so the editor
                    // knows where it was opened from.
                    intent.putExtra("className", Activity_GuaDanList.class.getName());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 设置标题栏
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textview_actinbar_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textview_actinbar_title.setText(R.string.order_gd_list);

        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_GuaDanList.this.finish();
            }
        });
    }

    /**
     * 自定义警示对话框
     *
     * @param message 警示信息
     */
    private void showAlertDialog_SingleModel(String message) {

        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    private void showProgressbar() {
        // Each request stores a new dialog here, and the callbacks dismiss whichever dialog was
        // stored last.
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }


    // 获取场景列表的成功回调  临时场景 已挂单

    /**
     * @Description 获取场景列表回调接口
     */
    class GetScenseListListener implements Interface_GetScenseList {

        @Override
        public void onGetScenseSuccess(final List<Scense> liScenses, int total) {


            progress.dismiss();

            // 只保留未结算的临时场景
            List<Scense> filteredList = new ArrayList<>();
            if (liScenses.size() > 0) {

                for (Scense scense : liScenses) {
                    // Only temporary scenes whose order status is 0 are kept. skip still counts
                    // server records, so one page can add fewer than 20 items.
                    if("temporary".equals(scense.getScenetype()) && scense.getOrder().getStatus()== 0 ){
                        filteredList.add(scense);
                    }
                }
            }

            // A refresh replaces the list and a load-more appends to it. Example: 5 kept items,
            // then a load-more keeping 3, gives 8.
            if (refresh) {
                pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                tempScenseList.clear();
                tempScenseList.addAll(filteredList);
            } else {
                pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                tempScenseList.addAll(filteredList);
            }


            if(!isFirst){
                adapter_GridView_GuaDan = new Adapter_GridView_GuaDan(Activity_GuaDanList.this, tempScenseList);
                activity_guadan_gridView.setAdapter(adapter_GridView_GuaDan);
                isFirst = true;
            }else {
                adapter_GridView_GuaDan.notifyDataSetChanged();
            }

        }

        @Override
        public void onGetScenseFailed(String erromessage) {

            if (refresh)
                pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
            else
                pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);

            // Undoes the increment from a failed load-more. Example: a failure at skip 40 sets it
            // back to 20, so the next load-more asks for 40 again.
            if (!refresh)
                skip = skip - 20;

            progress.dismiss();
            showAlertDialog_SingleModel(erromessage);
        }
    }
}
