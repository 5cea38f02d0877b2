/*
 * Shows a paged list of commodities filtered on is_inventory, and lets users holding a given
 * permission open a sell-out editor for one commodity, add commodities through a recommend screen,
 * or send a sell-out request after confirming. onCreate wires two web helpers whose callbacks come
 * back to this activity. getCommInv asks for a 20-item page, and the success or failure callback
 * either replaces or extends lisCommoditys_all depending on the refresh flag. Every request clears
 * clickabled and every callback sets it again, so the add and delete buttons do nothing while a
 * request is pending. Reloads also follow a return from the add screen, a sell-out success and an
 * EventBus Integer of 1.
 */
package com.galrolin.merchantForAndroid;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Listview_Commodity_Sellout;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.SellOut;
import com.galrolin.merchantForAndroid.entity.SelloutAddEntity;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_Comm_Sellout;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommoditysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Comm_Sellout;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Comm_Sellout_List extends Activity_Base implements Interface_GetCommoditys, Interface_Comm_Sellout {
    private Context context;
    @ViewInject(R.id.listview_comm_sellout)
    private ListView listview_comm_sellout;
    @ViewInject(R.id.actionbar_del)
    private ImageView actionbar_del;
    @ViewInject(R.id.actionbar_add)
    private ImageView actionbar_add;
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;
    /**
     * Gate for the add and delete buttons: false until the first list result arrives, and false
     * from the start of any web request until one of the four result callbacks runs.
     */
    private boolean clickabled = false;
    //显示进度条
    private CustomerControl_ProgressBar progress;
    private WebUtil_Comm_Sellout webUtil_Comm_Sellout;
    private WebUtil_GetCommoditysList webUtil_GetCommoditysList;
    private GlobalInfo globalInfo;
    private Adapter_Listview_Commodity_Sellout adapter_Listview_Commodity_Manage;
    /**
     * Offset sent with each list request, moved in steps of 20. For example, the first load sends
     * 0, two load-mores send 20 then 40, and a failed load-more steps back to 20.
     */
    private int count = 0;
    /**
     * True means the next list result replaces the list and finishes the pull-down; false means it
     * is appended and finishes the load-more.
     */
    private boolean refresh = true;
    /**
     * Backs the adapter and is read by item-click position, so it must hold the same rows in the
     * same order as the adapter shows.
     */
    private List<Commodity> lisCommoditys_all = new ArrayList<>();
    /**
     * Request code for the sell-out editors; onActivityResult does not reload for it.
     */
    private static final int COMM_SELLOUT_LLIST = 1001;
    private static final int CODE_ADD_COMM = 5001;
    private List<String> permission = new ArrayList<>();
    /**
     * Comma-separated field list sent with every list request. It is filled once in initControls,
     * so appending anywhere else would repeat the names.
     */
    private StringBuffer firlds = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_sellout_list);
        ViewUtils.inject(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        this.context = this;
        this.globalInfo = (GlobalInfo) (context.getApplicationContext());
        globalInfo.addActivityToAllActivitys(this);
        // Permissions are read once here, so the buttons and item clicks reflect the employee as
        // of this moment.
        permission = globalInfo.getEmployee().getPermissions();
        this.webUtil_GetCommoditysList = new WebUtil_GetCommoditysList(context, Activity_Comm_Sellout_List.this);
        this.webUtil_Comm_Sellout = new WebUtil_Comm_Sellout(context, this);
        this.adapter_Listview_Commodity_Manage = new Adapter_Listview_Commodity_Sellout(context);
        initControls();
        // Must follow initControls, which fills firlds and sets the adapter that the first result
        // is shown through.
        getCommInv();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent is ignored, so leaving the add screen without data keeps
        // the current list.
        if (data != null) {
            switch (requestCode) {
                case CODE_ADD_COMM://保存 增加
                    // Start again from offset 0 so the new commodity shows in a fresh first page.
                    refresh = true;
                    getCommInv();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(Integer message) {
        // Does not set refresh, so if the last request was a load-more, this moves count on by
        // another 20 instead of reloading from the top.
        if (message == 1) {
            getCommInv();
        }
    }

    /**
     * 返回
     *
     * @param view
     */
    @OnClick(R.id.actionbar_home)
    private void onBackClick(View view) {
        this.finish();
    }

    /**
     * 删除
     *
     * @param view
     */
    @OnClick(R.id.actionbar_del)
    private void onDelClick(View view) {
        showDelDialog();
    }

    /**
     * 新增
     *
     * @param view
     */
    @OnClick(R.id.actionbar_add)
    private void onAddClick(View view) {

        // Ignored while a request is pending or before the first list has loaded.
        if (clickabled) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Commodity_Reommend_List.class);
            intent.putExtra("type", "Activity_Comm_Sellout_List");
            startActivityForResult(intent, CODE_ADD_COMM);
        }

    }

    /**
     * 商品售罄
     */
    private void showDelDialog() {
        // Same gate as the add button, so no dialog opens while a request is pending.
        if (clickabled) {
            CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
            builder.setMessage(getString(R.string.comm_sell_out_sure));
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    goDel();
                }
            });
            builder.create().show();
        }
    }

    protected void goDel() {
        // Stays false until on_Comm_SelloutSucess or on_Comm_SelloutFailde runs.
        clickabled = false;
        showProgressbar();
        webUtil_Comm_Sellout.onSellout(0);
    }

    /**
     * 获取商品清单
     */
    private void getCommInv() {
        //查询条件
        JSONArray jsonarr = new JSONArray();
        // This single filter on is_inventory is the only query condition sent.
        Filters sbckcz = new Filters("is_inventory", "=", 2);
        jsonarr.put(sbckcz);
        clickabled = false;
        showProgressbar();

        // Paging: a refresh sends offset 0, and a load-more moves past the 20 rows already
        // fetched.
        if (!refresh) {
            count = count + 20;
        } else {
            count = 0;
        }

        try {
            // Gson serializes the JSONArray by reflection, and the values entry of that result is
            // passed as the filter text, with a page size of 20.
            webUtil_GetCommoditysList.onGetFilterCommoditysList(firlds.toString(), new JSONObject(new Gson().toJson(jsonarr)).getString("values"), 20, count);
        } catch (JSONException e) {
            // If this throws, no callback follows, so the progress bar stays up and clickabled
            // stays false.
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    private void initControls() {
        getActionBar().hide();//隐藏标题栏
        // Without this permission string, the add and delete buttons are hidden, and no item-click
        // listener is attached further down.
        if (!permission.contains("a2cce8b4c0")) {
            actionbar_del.setVisibility(View.GONE);
            actionbar_add.setVisibility(View.GONE);
        }
        // The five appends build one string; the last part has no trailing comma, so the list ends
        // cleanly.
        firlds.append("much_product,level,category.status,specification,type,alert_inventory,commodityid,product_num,product_sell_out,first_unit,");
        firlds.append("categoryid,commodity_name,disallow_discount,total_num,units.is_default,units.name,units.commodity_unitid,");
        firlds.append("units.default_unit_conversion,units.min_unit_conversion,images,units.parentid,units.type,default_image,price,vip_price,");
        firlds.append("specification,unit,num,sell_out_num,is_inventory,min_inventory_notice,code,brevity_code,status,shopid,");
        firlds.append("commodity_des,type,products.productid,product_sell_out.commodity_unitid,product_sell_out.sell_out_num,product_sell_out.specifications");
        listview_comm_sellout.setAdapter(adapter_Listview_Commodity_Manage);
        if (permission.contains("a2cce8b4c0")) {
            listview_comm_sellout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position maps straight into lisCommoditys_all because the adapter was given
                    // that same list.
                    final Commodity cm = lisCommoditys_all.get(position);
                    // Multi-spec commodities go to a per-specification screen; the others go
                    // straight to the single sell-out editor with a prefilled entity.
                    if (lisCommoditys_all.get(position).isMuch_product()) {//多规格
                        Intent intent = new Intent();
                        intent.setClass(context, Activity_Sellout_Specification.class);
                        intent.putExtra("commodityid", cm.getCommodityid());
                        intent.putExtra("commodityName", cm.getCommodity_name());
                        startActivityForResult(intent, COMM_SELLOUT_LLIST);
                    } else {//单规格
                        Intent intent = new Intent();
                        intent.setClass(context, Activity_Modify_Sellout_Shop.class);
                        intent.putExtra("commodityid", cm.getCommodityid());
                        intent.putExtra("type","sellout");
                        // getAddEntity needs at least one sell-out record and a matching unit, or
                        // it throws before the screen opens.
                        intent.putExtra("SelloutAddEntity", getAddEntity(cm));
                        startActivityForResult(intent, COMM_SELLOUT_LLIST);
                    }


                }
            });
        }
        // A pull-down reloads from the first page, and a pull-up appends the next 20 rows.
        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh = true;
                getCommInv();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refresh = false;
                getCommInv();
            }
        });

    }

    private SelloutAddEntity getAddEntity(Commodity commodity) {
        // Only the first sell-out record is used; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        SellOut sellOut = commodity.getProduct_sell_out().get(0);
        // Units are keyed by the value of getUnitid. The lookups below use the sell-out's
        // commodity_unitid and must find a unit, or getName throws NullPointerException.
        Map<String, Unit> unitMap = CommonMethod.list2Map(commodity.getUnits(), "getUnitid", Unit.class);
        SelloutAddEntity selloutAdd = new SelloutAddEntity();
        selloutAdd.setCommodityid(commodity.getCommodityid());
        selloutAdd.setCategoryName(commodity.getCommodity_name());
        selloutAdd.setSpecifications(sellOut.getSpecifications());
        selloutAdd.setSell_out_num(sellOut.getSell_out_num() );
        selloutAdd.setProductType(sellOut.getSpecifications());
        selloutAdd.setUnit_name(unitMap.get(sellOut.getCommodity_unitid()).getName());
        selloutAdd.setUnit(unitMap.get(sellOut.getCommodity_unitid()));
        selloutAdd.setUnitid(sellOut.getCommodity_unitid());
        return selloutAdd;
    }


    //编辑
    protected void edit_Sellout(Commodity commodity, int type, double num_d) {
        clickabled = false;
        showProgressbar();
        if (commodity.getType() == 1) {
            long num_l = (long) (100 * num_d);//变成整数
        } else {
            long num_l = (long) num_d;//变成整数

        }


    }

    private void showProgressbar() {
        // Each call replaces the stored dialog, so a callback dismisses only the most recent one.
        progress = CustomerControl_ProgressBar.show(context, getResources().getString(
                R.string.wait), false, null);
    }


    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }

    @Override
    public void onGetCommoditysSuccess(List<Commodity> lisCommoditys) {
        clickabled = true;
        // progress is set here because every request path calls showProgressbar before the web
        // call.
        progress.dismiss();
        if (refresh) {
            pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            // On a refresh, the callback's own list becomes the stored list, and later load-mores
            // append into that same list object.
            lisCommoditys_all = lisCommoditys;
        } else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            lisCommoditys_all.addAll(lisCommoditys);
        }
        // The adapter and the click handler now share this list, which keeps positions aligned.
        adapter_Listview_Commodity_Manage.setList(lisCommoditys_all);

    }

    @Override
    public void onGetCommoditysFailed(String errorMessage) {
        clickabled = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);
        if (refresh) {
            pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
        } else {
            // Undo the offset step taken in getCommInv, so a retry asks for the same page again.
            count = count - 20;
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
        }
    }

    @Override
    public void on_Comm_SelloutSucess() {
        clickabled = true;
        progress.dismiss();
        new ToastUtils(context).showToast(R.string.done);
        // After a sell-out, reload from the first page so the changed rows show.
        refresh = true;
        getCommInv();
    }

    @Override
    public void on_Comm_SelloutFailde(String errorMessage) {
        clickabled = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from EventBus so helloEventBus is not called after destroy.
        EventBus.getDefault().unregister(this);

    }


}
