/*
 * Shows a grid of scenes, each of which may carry an order, and lets staff filter them, page
 * through them and act on them. onCreate builds the web helpers and registers a "scenesChange"
 * receiver, and initControls then asks for the scene groups. Once the groups arrive,
 * showScenseList builds a JSON filter from the status list, the search text and the selected
 * group, and requests 20 scenes starting at the offset held in skip. onGetScenseSuccess either
 * rebuilds scenseList, putting a blank Scense at index 0 as the temporary-order tile, or appends
 * to it, and then rebinds the item clicks. A tap opens an action sheet whose entries depend on the
 * order's status, its merge map, its serve method and the employee's permission codes, and most
 * actions end in a server call whose success callback reloads page one.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Scense;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.SceneGroupLayout;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.SceneGroup;
import com.galrolin.merchantForAndroid.entity.Scense;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.receiver.SceneReceiver;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPrintCount;
import com.galrolin.merchantForAndroid.web.WebUtil_GetScene_Group;
import com.galrolin.merchantForAndroid.web.WebUtil_GetScenseList;
import com.galrolin.merchantForAndroid.web.WebUtil_OrderCreate;
import com.galrolin.merchantForAndroid.web.WebUtil_OrderUpdate;
import com.galrolin.merchantForAndroid.web.WebUtil_ScenesClear;
import com.galrolin.merchantForAndroid.web.WebUtil_ScenesUnMerge;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPrintContent;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScene_Group;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetScenseList;
import com.galrolin.merchantForAndroid.web.inter.Interface_OrderCreate;
import com.galrolin.merchantForAndroid.web.inter.Interface_OrderDel;
import com.galrolin.merchantForAndroid.web.inter.Interface_OrderUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_SceneUnMerge;
import com.galrolin.merchantForAndroid.web.inter.Interface_ScenseClear;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Scenes extends Activity_Base implements Interface_ScenseClear, Interface_GetScenseList, Interface_OrderCreate, Interface_OrderDel, Interface_OrderUpdate, SceneReceiver.OnSceneReceiver, Interface_GetPrintContent {


    @ViewInject(R.id.grideview_scenes)
    private GridView grideview_scenes;
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;
    @ViewInject(R.id.sceneGroupLayout)
    private SceneGroupLayout sceneGroupLayout;
    //搜索
    @ViewInject(R.id.et_search)
    private FontEditText et_search;
    //当前场景组编号
    private String currentSceneGroupId= "";
    //是否需要刷新
    private boolean isChange;
    //刷新和加载
    private int skip = 0;
    //方法参数
    private Context context;
    /**
     * The application object cast to GlobalInfo. It supplies the employee's permission codes and
     * the config flag that decides whether the serve and demand entries appear.
     */
    private GlobalInfo globalInfo;
    // 是否是第一次加载
    private  boolean isFrist = true;

    // 返回码
    private final int TOSEARCH = 1001;
    /**
     * Request codes for startActivityForResult. TOSEARCH returns a new status list, and TOPLACE
     * returns an isChange flag that onResume turns into a reload.
     */
    private final int TOPLACE = 1002;
    /**
     * Created once, on the first successful load, over scenseList. Later loads only change
     * scenseList and call notifyDataSetChanged, so scenseList must stay the same list instance.
     */
    private Adapter_GridView_Scense adapter_GridView_Scense;
    // 其他框插件
    private CustomerControl_ProgressBar progress;
    /**
     * The action sheet most recently built from a tile tap. A new one replaces it on every tap
     * that reaches the create-and-show step.
     */
    private AlertDialog_ActionSheet actionSheet;
    /**
     * Set just before a serve update is sent, so that onOrderUpdateSuccess shows the serve toast.
     * Both update callbacks clear it, so a cancel request sent with the flag false shows no toast.
     */
    private boolean serveSuccessFlag = false;
    // web
    private List<Scense> scenseList = new ArrayList<>();
    /**
     * Sends the filtered page request. Results come back to this activity's onGetScenseSuccess and
     * onGetScenseFailed.
     */
    private WebUtil_GetScenseList webUtil_GetScenseList;
    //打印
    private WebUtil_GetPrintCount webUtil_GetPrintCount;
    /**
     * The order id captured from the tapped tile just before demandOrder runs. demandOrder reads
     * the id from this field and sends nothing when it is empty.
     */
    private String demand_order_id;//需求事件id
    //权限
    private List<String> permission = new ArrayList<>();
    //场景组网络
    private WebUtil_GetScene_Group webUtil_GetScene_Group;
    //刷新方法
    private boolean refresh = true;
    // 筛选状态
    private ArrayList<String> statusList = new ArrayList<>();
    // 搜索栏
    @ViewInject(R.id.searchLinearLayout)
    private LinearLayout searchLinearLayout;
    // 清空场景
    private WebUtil_ScenesClear webUtil_ScenesClear;
    // 改单
    private WebUtil_OrderUpdate webUtil_OrderUpdate;
    // 场景接收器，用来更新场景
    private SceneReceiver sceneReceiver;

    /**
     * 方法功能概要：生命周期的创建方法
     * 参数：bundle
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_cash_scenes);
        ViewUtils.inject(this);
        context = this;
        // The application context must be a GlobalInfo, otherwise this cast throws
        // ClassCastException.
        globalInfo = (GlobalInfo) context.getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        globalInfo.addActivityToCashActivitys(this);
        // Permission codes are read only here. setActionBar and every menu check this list, so
        // changes to the employee's permissions are not seen until the activity is created again.
        permission = globalInfo.getEmployee().getPermissions();
        // Scene groups use their own listener, and its success callback is what sends the first
        // scene list request.
        webUtil_GetScene_Group = new WebUtil_GetScene_Group(context, new GetSceneGroupsListener());
        // 查场景
        webUtil_GetScenseList = new WebUtil_GetScenseList(context, this);
        //改单
        webUtil_OrderUpdate = new WebUtil_OrderUpdate(context, this);
        //清空
        webUtil_ScenesClear = new WebUtil_ScenesClear(context, this);
        //打印
        webUtil_GetPrintCount = new WebUtil_GetPrintCount(context, this);
        // Must run after permission has been filled, because it shows or hides the temporary-order
        // button according to that list.
        setActionBar();
        // Shows the progress bar and requests the scene groups. The scenes themselves are fetched
        // only after the groups come back.
        initControls();
        // 注册场景的广播接受者
        sceneReceiver = new SceneReceiver();
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action reaches onSceneReceiver, which reloads the groups and
        // then the scenes.
        filter.addAction("scenesChange");
        registerReceiver(sceneReceiver, filter);
        sceneReceiver.setOnSceneReceiver(this);
        // 显示搜索栏
        searchLinearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSceneReceiver() {
       // Forces the next scene load to start at offset 0 and replace the list. initControls
       // refetches the groups first, and the groups' success callback then reloads the scenes.
       refresh = true;
        initControls();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate so the receiver is released along with
        // the activity.
        if (sceneReceiver != null) {
            unregisterReceiver(sceneReceiver);
        }
        super.onDestroy();
    }

    /**
     * 方法功能概要：设置标题
     */

    private void setActionBar() {
        final ActionBar actionBar = this.getActionBar();
        // Only the custom view is displayed, which drops the default title and icon.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // 取消actionbar图标
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textview = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textview.setText(R.string.cashbar);
        View view = actionBar.getCustomView();
        //临时单按钮
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.linearLayout_tempScene_image);
        // The temporary-order button is visible only when the employee's permission list contains
        // this code.
        if (!permission.contains("39648403a5")) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        //挂单数量
        RelativeLayout relativeLayout_guaDanCount = (RelativeLayout) layout.findViewById(R.id.relativeLayout_guaDanCount);
        // The count badge inside that button is hidden in every case.
        relativeLayout_guaDanCount.setVisibility(View.GONE);
        view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Activity_Scenes.this.finish();
            }
        });
    }

    /**
     * 方法功能概要：初始化参数
     */

    private void initControls() {
        // The progress bar shown here is dismissed by either of the scene-group callbacks.
        showProgressbar();
        webUtil_GetScene_Group.onGetSceneGroups();
        /**
         * 加载和刷新
         */
        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            //刷新
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down sets refresh, so showScenseList resets skip to 0 and the results
                // replace the list.
                refresh = true;
                showScenseList();
            }
            //加载
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-up clears refresh, so showScenseList moves skip forward by one page of 20
                // and the results are appended.
                refresh = false;
                showScenseList();
            }
        });

    }


    /**
     * 方法功能概要：显示场景和订单数据
     */

    private void showScenseList() {
        //加载框
        showProgressbar();
        //搜索参数
        String sce_filters = "";
        //判断是否刷新
        if (!refresh) {
            // skip is the server offset. Each load-more adds the page size of 20 (0 → 20 → 40),
            // any refresh resets it to 0, and onGetScenseFailed subtracts 20 again after a failed
            // load-more.
            skip += 20;
        } else {
            skip = 0;
        }
        //发送数据给后台
        JSONArray jsonarr = new JSONArray();
        // This status = 1 filter is always added, and it is placed last, after the optional
        // filters built below.
        Filters filters_s = new Filters("status", "=", 1);
        // 状态
        if (statusList.size() > 0) {
            // Each selected status adds one or more inner lists to this list of lists, and the
            // whole set is wrapped into a single Or_Search entry. For example, selecting "reserve"
            // and "no_over" gives two inner lists, [order.status = 2] and [order.status = 0].
            List<List<Filters>> or = new ArrayList<>();
            if (statusList.contains("reserve")) {//订单已预定
                Filters filters_seacrch_order = new Filters("order.status", "=", 2);
                List<Filters> orderList = new ArrayList<>();
                orderList.add(filters_seacrch_order);
                or.add(orderList);
            }
            if (statusList.contains("or_null")) {//场景非空
                // "or_null" tests for an empty orderid on the scene itself, not for any
                // order.status value.
                Filters filters_seacrch_null = new Filters("orderid", "=", "");
                List<Filters> orderList = new ArrayList<>();
                orderList.add(filters_seacrch_null);
                or.add(orderList);
            }
            // "merged" adds two inner lists: one holding order.status = -4, and one pairing
            // order.status = 0 with a non-empty merge_main_orderid.
            if (statusList.contains("merged")) {//场景已并，该场景合并到主场景中
                Filters filters_seacrch_order = new Filters("order.status", "=", -4);
                Filters filters_seacrch_order_no = new Filters("order.status", "=", 0);
                Filters filters_seacrch_order_me = new Filters("order.merge_main_orderid", "<>", "");
                List<Filters> orderList = new ArrayList<>();
                orderList.add(filters_seacrch_order);
                List<Filters> order_no_List = new ArrayList<>();
                order_no_List.add(filters_seacrch_order_no);
                order_no_List.add(filters_seacrch_order_me);
                or.add(orderList);
                or.add(order_no_List);
            }
            if (statusList.contains("no_over")) {//订单未结束，主场景未买单
                Filters filters_seacrch_order = new Filters("order.status", "=", 0);
                List<Filters> orderList = new ArrayList<>();
                orderList.add(filters_seacrch_order);
                or.add(orderList);
            }
            if (statusList.contains("scenes_over")) {//场景已结束，包括主场景主场景已买单，该场景已财务收款，以及场景已日结，
                // Uses the "in" operator with an Integer array, so statuses 1, -2 and -3 share a
                // single inner list.
                Filters filters_seacrch_order = new Filters("order.status", "in", new Integer[]{1, -2, -3});
                List<Filters> orderList = new ArrayList<>();
                orderList.add(filters_seacrch_order);
                or.add(orderList);
            }
            if (statusList.contains("order_cancled")) {//订单已取消
                Filters filters_seacrch_order = new Filters("order.status", "=", -1);
                List<Filters> orderList = new ArrayList<>();
                orderList.add(filters_seacrch_order);
                or.add(orderList);
            }
            // Added only when at least one status is selected. With an empty statusList no
            // Or_Search entry for status is sent.
            Or_Search or_Search = new Or_Search(or);
            jsonarr.put(or_Search);
        }

        // 文本名字,场景名字，场景id
        String searchText = et_search.getText().toString();
        // The same text is matched with "like" against both code and scene_name, as two separate
        // inner lists in one Or_Search.
        if (!TextUtils.isEmpty(searchText)) {
            Filters filters_seacrch_name = new Filters("scene_name", "like", searchText);
            Filters filters_seacrch_id = new Filters("code", "like", searchText);
            List<Filters> idList = new ArrayList<>();
            idList.add(filters_seacrch_id);
            List<Filters> nameList = new ArrayList<>();
            nameList.add(filters_seacrch_name);
            List<List<Filters>> or = new ArrayList<>();
            or.add(idList);
            or.add(nameList);
            Or_Search or_Search = new Or_Search(or);
            jsonarr.put(or_Search);
        }
        //场景组
        if (!TextUtils.isEmpty(currentSceneGroupId)) {
            // The group id "temporary" is not sent as a groupid. It becomes a scenetype filter
            // instead.
            if (currentSceneGroupId.equals("temporary")) {//选择临时场景组
                Filters filters_groupid = new Filters("scenetype", "=", currentSceneGroupId);
                jsonarr.put(filters_groupid);
            } else {
                Filters filters_groupid = new Filters("groupid", "=", currentSceneGroupId);
                jsonarr.put(filters_groupid);
            }
        }
        jsonarr.put(filters_s);
        //json转固定为值
        try {
            // The filter array is read from the "values" member of Gson's serialization of
            // jsonarr. If that parse throws, sce_filters keeps its empty initial value and the
            // request is still sent.
            JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
            sce_filters = json.getString("values");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //请求网络
        webUtil_GetScenseList.onGetOrderScenseList(sce_filters, skip, 20, "scenetype,code,scene_name");
    }


    /**
     * 方法功能概要：搜索按钮的点击事件
     * 参数：view
     */
    @OnClick({R.id.searchImage})
    private void searchScenseName(View view) {
        // A search always restarts at page one, so its results replace the grid rather than being
        // appended.
        refresh = true;
        showScenseList();
    }

    /**
     * 方法功能概要：筛选搜索按钮的点击事件
     * 参数：view
     */
    @OnClick(R.id.linearLayout_scense_filter)
    private void onScreenClick(View view) {
        // The current selections are passed along so the filter screen can show them. The chosen
        // list comes back in onActivityResult under TOSEARCH.
        Intent intent = new Intent(this, Activity_Scenes_Search.class);
        intent.putExtra("status", statusList);
        startActivityForResult(intent, TOSEARCH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, which leaves statusList and isChange as they
        // were.
        if (resultCode == RESULT_OK) {
            if (requestCode == TOSEARCH) {
                refresh = true;
                // Replaces the whole status list with the returned one, then reloads from page
                // one.
                statusList = (ArrayList<String>) data.getSerializableExtra("status");
                showScenseList();
            } else if (requestCode == TOPLACE) {
                // Only records the flag. The reload happens in onResume, which Android calls after
                // this callback when the activity comes back to the front.
                isChange = data.getBooleanExtra("isChange", false);
            }
        }
    }

    /**
     * 方法功能概要：场景的列表的item的点击事件
     * 参数：List<Scense> liScenses
     */
    private void setClickEvent(final List<Scense> liScenses) {
        // The listener captures liScenses. onGetScenseSuccess rebinds it with scenseList after
        // every load, so a tapped position always indexes the list the adapter shows.
        grideview_scenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // At position 0 this is the blank placeholder Scense added on refresh, and its
                // order is read here but used only in the branches for other positions.
                final Scense scense = liScenses.get(position);
                final Order order = scense.getOrder();
                //选中的是新增场景的item时
                if (position == 0) {
                    // The placeholder tile creates a temporary order with an empty scene id and
                    // name, and only when this permission code is held. Without the code the tap
                    // does nothing.
                    if (permission.contains("a93a425a17"))
                        creatTempOrder("", "");
                } else {
                    //场景没有挂单
                    final AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
                    builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
                    // A scene with no order id skips the menu and goes straight to the ordering
                    // screen, again only under the same permission code.
                    if (CheckEmptyUtils.isEmpty(scense.getOrderid())) {
                        if (permission.contains("a93a425a17")) {
                            startServeMethod(scense);
                        }
                        //场景有挂单
                    } else {
                        //重新创建对象
                        final AlertDialog_ActionSheet.Builder builder2 = new AlertDialog_ActionSheet.Builder(context);
                        // A second builder with the same settings. Only builder2 is ever created
                        // and shown.
                        builder2.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
                        //如果挂单的订单为空.清理场景
                        if (CheckEmptyUtils.isEmpty(order.getOrderid())) {
                            // The scene has an order id but its order has none, so clearing the
                            // scene (tag 0) is the only entry offered, and only under permission
                            // e2c80f0109.
                            builder2.setActionText_cancel(R.string.cancel, R.color.control_unenable);
                            if (permission.contains("e2c80f0109")) {
                                builder2.addActionOtherOperation(R.string.scenes_tonull, R.color.green_login, "0");
                            }
                            builder2.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
                                @Override
                                public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {
                                    // Tag 0 clears the scene. The result arrives in
                                    // onScenseClearSuccess or onScenseClearFailed.
                                    if ("0".equals(tag)) {
                                        showProgressbar();
                                        webUtil_ScenesClear.onScenesClear(scense.getSceneid());

                                    }
                                    // The sheet is dismissed after any entry is tapped, including
                                    // entries that start no action.
                                    actionSheet.dismiss();
                                }
                            });

                        } else {
                            //场景有挂单，且是未完成的主场景
                            if (order.getStatus() == 0 && (order.getMerged_id_map() != null && order.getMerged_id_map().keySet().size() == 0 || order.getMerged_id_map() == null)) {
                                // Without any of these three codes the listener returns before the
                                // create-and-show step at the end, so no sheet appears.
                                if (!permission.contains("97bf3cfee6") && !permission.contains("336d142ff8") && !permission.contains("fbeb7a3882")) {
                                    return;
                                }
                                builder2.setActionText_cancel(R.string.cancel, R.color.control_unenable);
                                // Serve method 0 offers edit, settle (tag 1, only when total > 0)
                                // and demand (tag 5, only with serve orders configured and at
                                // least one order item). Any other serve method offers serve (also
                                // tag 1) and edit.
                                if (order.getServe_method() == 0) {
                                    if (permission.contains("97bf3cfee6") || permission.contains("336d142ff8"))
                                        builder2.addActionOtherOperation(R.string.order_edit, R.color.green_login, "0");
                                    if (order.getTotal() > 0 && permission.contains("39648403a5")) {
                                        builder2.addActionOtherOperation(R.string.order_over, R.color.green_login, "1");
                                    }
                                    if (globalInfo.getConfig().isServe_order() && order.getOrderitems().size() > 0) {// 服务端
                                        builder2.addActionOtherOperation(R.string.demand_order, R.color.green_login, "5");
                                    }
                                } else {
                                    // 服务端
                                    if (globalInfo.getConfig().isServe_order()) {
                                        builder2.addActionOtherOperation(R.string.serve, R.color.green_login, "1");
                                    }
                                    if (permission.contains("97bf3cfee6") || permission.contains("336d142ff8"))
                                        builder2.addActionOtherOperation(R.string.order_edit, R.color.green_login, "0");
                                }
                                //都是主单的操作
                                if (permission.contains("e794dc2021")) {
                                    // Merge (tag 2) and cancel order (tag 4) are offered whichever
                                    // serve method the order has, each under its own permission
                                    // code.
                                    builder2.addActionOtherOperation(R.string.mergeScence, R.color.green_login, "2");
                                }
                                if (permission.contains("fbeb7a3882")) {
                                    builder2.addActionOtherOperation(R.string.deleteOrder, R.color.green_login, "4");
                                }
                                builder2.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
                                    @Override
                                    public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {
                                        //编辑
                                        if ("0".equals(tag)) {
                                            Intent intent = new Intent();
                                            intent.setClass(context, Activity_Order_Edit_New.class);
                                            intent.putExtra("orderid", order.getOrderid());

                                            startActivity(intent);
                                        }
                                        //买单
                                        if ("1".equals(tag)) {
                                            // Tag 1 means settle or serve depending on the serve
                                            // method, the same test used when the entry was added.
                                            if (order.getServe_method() == 0) {
                                                overOrder(scense, order);
                                            } else {
                                                //上菜
                                                showProgressbar();
                                                // Set before the request so that
                                                // onOrderUpdateSuccess can show the serve toast.
                                                serveSuccessFlag = true;
                                                webUtil_OrderUpdate.onOrderUpdata(scense.getSceneid(), order.getOrderid(), order.getOrder_name(), 0, 0);
                                            }
                                        }
                                        //并单
                                        if ("2".equals(tag)) {
                                            Intent intent = new Intent(context, Activity_MergeScene.class);
                                            intent.putExtra("sceneid", scense.getSceneid());
                                            startActivity(intent);
                                        }
                                        //作废
                                        if ("4".equals(tag)) {
                                            // Cancelling the order asks for confirmation, and the
                                            // cancel request is sent only from the positive
                                            // button.
                                            CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
                                            builder.setMessage(getResources().getString(R.string.areYouSureDeleteOrder));
                                            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    showProgressbar();
                                                    dialog.dismiss();
                                                    // The result comes through the order-update
                                                    // callbacks, which reload page one on success.
                                                    webUtil_OrderUpdate.onOrderUpdata_Cancle(order.getOrderid());
                                                }
                                            });
                                            builder.create().show();
                                        }
                                        //需求事件
                                        if ("5".equals(tag)) {
                                            // Stored in a field because demandOrder takes no
                                            // argument and reads the id from there.
                                            demand_order_id = order.getOrderid();
                                            demandOrder();
                                        }
                                        actionSheet.dismiss();
                                    }
                                });
                                // 销账
                            } else if (order.getStatus() == 1 || order.getStatus() == -2 || order.getStatus() == -3 || order.getStatus() == -1) {
                                //根据订单状态显示不同的数据
                                if (!permission.contains("e2c80f0109") && !permission.contains("cb224135da")) {
                                    return;
                                }
                                builder2.setActionText_cancel(R.string.cancel, R.color.control_unenable);
                                //清空
                                if (permission.contains("e2c80f0109")) {
                                    builder2.addActionOtherOperation(R.string.scenes_tonull, R.color.green_login, "0");
                                }
                                //交易明细
                                if (permission.contains("cb224135da")) {
                                    builder2.addActionOtherOperation(R.string.trade_info, R.color.green_login, "1");
                                }
                                builder2.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
                                    @Override
                                    public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {
                                        //清空
                                        if ("0".equals(tag)) {
                                            showProgressbar();
                                            webUtil_ScenesClear.onScenesClear(scense.getSceneid());
                                        }
                                        //交易明细
                                        if ("1".equals(tag)) {
                                            Intent intent = new Intent();
                                            intent.setClass(context, Activity_Record_Statements_Detaile.class);
                                            // The detail screen receives the order id under the
                                            // key orderid_or_recordid, with "consume" as its
                                            // source_type.
                                            intent.putExtra("orderid_or_recordid", order.getOrderid());
                                            intent.putExtra("source_type", "consume");

                                            startActivity(intent);
                                        }
                                        actionSheet.dismiss();
                                    }
                                });

                            } else if (order.getStatus() == 0 && (order.getMerged_id_map() != null && order.getMerged_id_map().keySet().size() > 0)) {
                                //并单主场景
                                if (!permission.contains("97bf3cfee6") && !permission.contains("336d142ff8") && !permission.contains("fbeb7a3882")) {
                                    return;
                                }
                                showDialogWithUnMerge(scense, order, builder2);
                                //并单分场景
                            } else if (order.getStatus() == -4) {
                                if (!permission.contains("e2c80f0109") && !permission.contains("cb224135da"))
                                    return;
                                builder2.setActionText_cancel(R.string.cancel, R.color.control_unenable);
                                if (permission.contains("e2c80f0109")) {
                                    builder2.addActionOtherOperation(R.string.scenes_tonull, R.color.green_login, "0");
                                }
                                builder2.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
                                    @Override
                                    public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {
                                        if ("0".equals(tag)) {
                                            showProgressbar();
                                            webUtil_ScenesClear.onScenesClear(scense.getSceneid());
                                        }
                                        actionSheet.dismiss();
                                    }
                                });
                            }
                        }
                        // Shared by every branch that did not return. The created sheet is kept in
                        // the actionSheet field.
                        actionSheet = builder2.create();
                        actionSheet.show();
                    }
                }
            }
        });
    }

    /**
     * 方法功能概要：显示有并单场景是的点击的操作
     * 参数：scense 当前场景 order 当前的订单 builder 生成的Builder
     */
    private void showDialogWithUnMerge(final Scense scense, final Order order, AlertDialog_ActionSheet.Builder builder) {
        // Adds the same edit, settle, serve and demand entries as the open-order menu. Here tag 2
        // means unmerge instead of merge, and there is no cancel entry. This method only
        // configures builder, and the caller creates and shows the sheet.
        builder.setActionText_cancel(R.string.cancel, R.color.control_unenable);
        if (order.getServe_method() == 0) {

            if (permission.contains("97bf3cfee6") || permission.contains("336d142ff8"))
                builder.addActionOtherOperation(R.string.order_edit, R.color.green_login, "0");
            if (order.getTotal() > 0 && permission.contains("39648403a5")) {
                builder.addActionOtherOperation(R.string.order_over, R.color.green_login, "1");
            }
            if (globalInfo.getConfig().isServe_order() && order.getOrderitems().size() > 0) {// 服务端
                builder.addActionOtherOperation(R.string.demand_order, R.color.green_login, "5");
            }
        } else {
            // 服务端
            if (globalInfo.getConfig().isServe_order()) {
                builder.addActionOtherOperation(R.string.serve, R.color.green_login, "1");
            }
            if (permission.contains("97bf3cfee6") || permission.contains("336d142ff8"))
                builder.addActionOtherOperation(R.string.order_edit, R.color.green_login, "0");
        }

        // Unmerge is checked against its own permission code, separate from the one that gates
        // merge.
        if (permission.contains("1c0ce1d526")) {
            builder.addActionOtherOperation(R.string.unMergeScence, R.color.green_login, "2");
        }

        builder.setActionClickTagListener(new AlertDialog_ActionSheet.ActionSheetListenerContainsTag() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index, String tag) {

                if ("0".equals(tag)) {
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Order_Edit_New.class);
                    intent.putExtra("orderid", order.getOrderid());

                    startActivity(intent);
                }

                if ("1".equals(tag)) {
                    if (order.getServe_method() == 0) {
                        overOrder(scense, order);
                    } else {
                        //上菜
                        showProgressbar();
                        serveSuccessFlag = true;
                        webUtil_OrderUpdate.onOrderUpdata(scense.getSceneid(), order.getOrderid(), order.getOrder_name(), 0, 0);
                    }
                }
                if ("2".equals(tag)) {
                    // Unmerge asks for confirmation before any request is sent.
                    showUnMergeDialog(scense);
                }
                if ("5".equals(tag)) {
                    demand_order_id = order.getOrderid();
                    demandOrder();
                }
                actionSheet.dismiss();
            }
        });
    }

    /**
     * 方法功能概要：显示拆分并单的提示框
     * 参数：scense 当前场景
     */
    private void showUnMergeDialog(final Scense scense) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(getResources().getString(R.string.areYouSureUnMergeScene));
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressbar();
                // A new unmerge helper with an inline listener is built for each confirmation.
                // Success reloads page one, and failure shows the server's message.
                WebUtil_ScenesUnMerge webUtil_ScenesUnMerge = new WebUtil_ScenesUnMerge(context, new Interface_SceneUnMerge() {
                    @Override
                    public void onSceneUnMergeSuccess() {
                        progress.dismiss();
                        refresh = true;
                        showScenseList();
                    }

                    @Override
                    public void onSceneUnMergeFailed(String errorMsg) {
                        progress.dismiss();
                        showAlertDialog_SingleModel(errorMsg);
                    }
                });
                webUtil_ScenesUnMerge.sceneUnMerge(scense.getSceneid());
            }
        });
        builder.create().show();

    }

    /**
     * 方法功能概要：生成临时单
     * 参数：sceneid   scense_name
     */
    private void creatTempOrder(String sceneid, String scense_name) {
        showProgressbar();
        // Uses a separate OrderCreatListener rather than this activity's own Interface_OrderCreate
        // methods. Success therefore opens the order editor instead of reloading the list.
        new WebUtil_OrderCreate(context, new OrderCreatListener()).onOrderCreateByNullCommoditys(sceneid, scense_name, 0, "");

    }
    // 点单
    private void startServeMethod(Scense scense) {
        showProgressbar();
        Intent intent = new Intent();
        intent.setClass(context, Activity_Order_Place_ToOrder.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("scense", scense);
        intent.putExtras(bundle);
        // Started under TOPLACE, so the ordering screen's isChange result decides whether onResume
        // reloads.
        startActivityForResult(intent, TOPLACE);
        progress.dismiss();
    }

    /**
     * 方法功能概要：启动生成的临时单的方法
     */
    class OrderCreatListener implements Interface_OrderCreate {

        @Override
        public void onOrderCreateSuccess(Order order) {
            progress.dismiss();
            // Marks a change so that coming back from the editor triggers a reload in onResume.
            isChange = true;
            Intent intent = new Intent();
            intent.setClass(context, Activity_Order_Edit_New.class);
            intent.putExtra("orderid", order.getOrderid());
            startActivity(intent);
        }

        @Override
        public void onOrderCreateFailed(ResponseError errorInfo) {
            progress.dismiss();
            showAlertDialog_SingleModel(errorInfo.errorMessage);
        }

    }

    /**
     * 方法功能概要：页面恢复时按需刷新场景
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one only when a returned screen or a temporary-order creation has set
        // isChange, then clears the flag so later resumes do not reload again.
        if (isChange) {
            refresh = true;
            showScenseList();
            isChange = false;
        }
    }

    /**
     * 方法功能概要：显示信息提示框
     * 参数：message
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        // A message dialog with a single OK button.
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();

    }

    /**
     * 方法功能概要：显示加载提示框
     */
    private void showProgressbar() {
        // Dismisses any earlier bar first, so the field holds only the latest bar. The callbacks
        // dismiss whatever bar the field currently holds.
        if (progress != null) {
            progress.dismiss();
        }
        progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }

    /**
     * 方法功能概要：查询场景数据求网成功后调用的方法
     * 参数：List<Scense> liScenses
     */
    @Override
    public void onGetScenseSuccess(List<Scense> liScenses, int total) {
        progress.dismiss();
        if (refresh) {
            pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            // On refresh the list is rebuilt, and a blank Scense is put at index 0 of the incoming
            // list. The grid therefore always starts with the temporary-order tile, which matches
            // setClickEvent's position 0 case. Load-more appends without a placeholder.
            scenseList.clear();
            //给临时场景占位
            liScenses.add(0, new Scense());
            scenseList.addAll(liScenses);
        } else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            scenseList.addAll(liScenses);
        }
        if (isFrist) {
            // The adapter is made only on the first success and keeps a reference to scenseList.
            // Every later load just notifies it of the change.
            adapter_GridView_Scense = new Adapter_GridView_Scense(context, scenseList);
            grideview_scenes.setAdapter(adapter_GridView_Scense);
            isFrist = false;
        } else {
            adapter_GridView_Scense.notifyDataSetChanged();
        }
        // Rebinds the item clicks to the updated list after each load.
        setClickEvent(scenseList);
        // Without this permission code, the background of the placeholder tile gets a
        // zero-saturation filter, which renders it in gray. With the code, the filter is cleared.
        // The view is built through adapter.getView(0, null, grideview_scenes), and its background
        // drawable is the one filtered.
        if (!permission.contains("a93a425a17")) {// 没有权限，变灰临时场景
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            ListAdapter adapter = grideview_scenes.getAdapter();
            View view = adapter.getView(0, null, grideview_scenes);
            Drawable drawable = view.findViewById(R.id.layout_scenes_all).getBackground();
            drawable.setColorFilter(f);
        } else {
            ListAdapter adapter = grideview_scenes.getAdapter();
            View view = adapter.getView(0, null, grideview_scenes);
            Drawable drawable = view.findViewById(R.id.layout_scenes_all).getBackground();
            drawable.setColorFilter(null);
        }

    }

    /**
     * 方法功能概要：查询场景数据求网失败后调用的方法
     * 参数：errorMessage
     */
    @Override
    public void onGetScenseFailed(String erromessage) {
        // Ends whichever gesture was running. A failed load-more subtracts 20 from skip, so the
        // next load-more asks for the same offset again: 20 becomes 40 on the attempt, returns to
        // 20 on failure, and becomes 40 again on the retry.
        if (refresh) {
            pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
        } else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            skip -= 20;
        }
        progress.dismiss();
        showAlertDialog_SingleModel(erromessage);
    }

    /**
     * 方法功能概要：生成订单数据求网成功后调用的方法
     * 参数：order
     */
    @Override
    public void onOrderCreateSuccess(Order order) {
        // This activity's own create callbacks reload page one on success and show the server's
        // message on failure.
        progress.dismiss();
        refresh = true;
        showScenseList();
    }

    /**
     * 方法功能概要：生成订单数据求网失败后调用的方法
     * 参数：errorInfo
     */
    @Override
    public void onOrderCreateFailed(ResponseError errorInfo) {
        progress.dismiss();
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }

    /**
     * 方法功能概要：删除订单数据求网成功后调用的方法
     */
    @Override
    public void onOrderDelSuccess() {
        // After a delete, the grid reloads from page one.
        progress.dismiss();
        refresh = true;
        showScenseList();
    }

    /**
     * 方法功能概要：删除订单数据求网失败后调用的方法
     * 参数：errorMessage
     */
    @Override
    public void onOrderDelFailed(String errorMessage) {
        progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }

    /**
     * 方法功能概要：更新订单数据求网成功后调用的方法
     * 参数：order
     */
    @Override
    public void onOrderUpdateSuccess(Order order) {
        // Handles both serve and cancel updates. The list always reloads, and the toast appears
        // only when serveSuccessFlag was set by a serve action, after which the flag is cleared.
        progress.dismiss();
        refresh = true;
        showScenseList();
        if (serveSuccessFlag) {
            ToastUtils toastUtils = new ToastUtils(this);
            toastUtils.showCustomToast(1, getString(R.string.serve_success));
            serveSuccessFlag = false;
        }
    }

    /**
     * 方法功能概要：更新订单数据求网失败后调用的方法
     * 参数：errorInfo
     */
    @Override
    public void onOrderUpdateFailed(ResponseError errorInfo) {
        progress.dismiss();
        showAlertDialog_SingleModel(errorInfo.errorMessage);
        // Cleared on failure as well, so a later update does not show a stale serve toast.
        if (serveSuccessFlag) {
            serveSuccessFlag = false;
        }
    }

    /**
     * 方法功能概要：场景清空接口
     */
    @Override
    public void onScenseClearSuccess() {
        // Shared by every clear entry in the menus, and it reloads from page one.
        progress.dismiss();
        refresh = true;
        showScenseList();
    }

    /**
     * 方法功能概要：场景清空接口
     * 参数：errorMsg
     */
    @Override
    public void onScenseClearFailed(String errorMsg) {
        progress.dismiss();
        showAlertDialog_SingleModel(errorMsg);
    }

    /**
     * 方法功能概要：显示点击结束订单后的页面
     * 参数：scense, order
     */
    private void overOrder(Scense scense, Order order) {
        // Opens the settle screen, passing only the order id.
        Intent intent = new Intent();
        intent.setClass(context, Activity_Order_Settle.class);
        intent.putExtra("orderid", order.getOrderid());
        startActivity(intent);
    }

    /**
     * 方法功能概要：连接网络的需求事件操作
     */
    private void demandOrder() {
        showProgressbar();
        // Sends one demand request for the stored order with num 1 and is_demand_order true.
        // TreeMap keeps the keys in sorted order. With an empty id no request is sent.
        if (!TextUtils.isEmpty(demand_order_id)) {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("orderid", demand_order_id);
            map.put("num", 1);
            map.put("is_demand_order", true);
            webUtil_GetPrintCount.getPrintContent(map);
        }
    }

    @Override
    public void onGetPrintContentSuccess(String s) {
        // Confirms the demand with a toast. Failure shows the server's message instead.
        progress.dismiss();
        ToastUtils toastUtils = new ToastUtils(context);
        toastUtils.showCustomToast(1, context.getString(R.string.demand_success));
    }

    @Override
    public void onGetPrintContentFaild(ResponseError errorInfo) {
        progress.dismiss();
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }

    //场景改变
    class SceneListener implements SceneGroupLayout.OnSceneItemClickListener {
        @Override
        public void onSceneItemClick(SceneGroup sceneGroup) {
            // Switching group resets paging and reloads page one. The group id "temporary" is
            // turned into a scenetype filter by showScenseList.
            currentSceneGroupId = sceneGroup.getGroupid();
            skip = 0;
            refresh = true;
            showScenseList();
        }
    }

    // 获取场景组
    class GetSceneGroupsListener implements Interface_GetScene_Group {
        @Override
        public void onGetScene_GroupSuccess(List<SceneGroup> list) {
            // The click listener is attached and the scene list is requested even when the
            // returned group list is null. On failure only the error dialog appears and no scene
            // request is made.
            progress.dismiss();
            if (list != null) {
                sceneGroupLayout.setDatas(list);
            }
            sceneGroupLayout.setOnSceneItemClickListener(new SceneListener());
            refresh = true;
            showScenseList();
        }

        @Override
        public void onGetScene_GroupFailed(String errorMsg) {
            progress.dismiss();
            showAlertDialog_SingleModel(errorMsg);
        }
    }

}
