/*
 * Shows the commodities whose recommendation level is above zero in a pull-to-refresh list, loaded
 * 20 at a time. From this list the user can change one commodity's level, clear all levels, or
 * open another screen to add recommended items. Every load goes through getCommInv, and its result
 * arrives in onGetCommoditysSuccess or onGetCommoditysFailed. The refresh flag, set before the
 * call, decides whether the page replaces or extends lisCommoditys_all and which pull-to-refresh
 * finish method runs. A successful level update, a successful level clear and a data-bearing
 * result from the add screen all set refresh to true and reload from offset 0.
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
import com.galrolin.merchantForAndroid.adapter.Adapter_Listview_Commodity_Level;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Del_Num_Edit;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_Comm_Clearlevel;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityUpdate;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommoditysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Comm_Clearlevel;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐菜
 */
public class Activity_Recommend_Commidity extends Activity_Base implements Interface_GetCommoditys,
        Interface_Comm_Clearlevel, Interface_CommodityUpdate{
    /**
     * Request code for the add screen; onActivityResult reloads only for this code, and only when
     * the returned Intent is not null.
     */
    private static final int CODE_ADD_COMM = 5001;
    private Context context;
    private WebUtil_CommodityUpdate webUtil_commodityUpdate;
    private CustomerControl_ProgressBar progress;
    private GlobalInfo globalInfo;
    private UserInfo currentUser;
    private WebUtil_GetCommoditysList webUtil_GetCommoditysList;

    /**
     * Steps by 20 on each load-more, is reset to 0 on refresh, and drops back by 20 when a
     * load-more fails. For example, after two load-mores it is 40; a third raises it to 60, and if
     * that fails it returns to 40, so the next pull asks for the same page.
     */
    private int count=0; //分页，记录偏移量，
    /**
     * Both getCommInv and the result callbacks read this flag, so callers set it before calling
     * getCommInv; true replaces the list from offset 0, false appends.
     */
    private boolean refresh=true; //是否是上拉刷新或加载分页
    @ViewInject(R.id.listview_comm_sellout_level)
    private ListView listview_comm_sellout_level;
    private Adapter_Listview_Commodity_Level adapter_listview_commodity_level;
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;
    private boolean clickabled=false; //总开关，表示是否可以进行其他操作，如点击其他按钮等
    @ViewInject(R.id.recomm_actionbar_back) //返回的图标
    private ImageView recomm_actionbar_back;
    @ViewInject(R.id.recomm_actionbar_del)
    private ImageView recomm_actionbar_del;
    @ViewInject(R.id.recomm_actionbar_add)
    private ImageView recomm_actionbar_add;
    private CustomerControl_ProgressBar_White progress_w; //白色的圆圈动画对象，包括其显示与隐藏控制功能
    private WebUtil_Comm_Clearlevel webUtil_comm_clearlevel; //清除推荐菜的工具对象
    /**
     * Replaced in onCreate by the employee's permissions before initControls reads it to decide
     * whether items can be edited.
     */
    private List<String> permission = new ArrayList<>();
    /**
     * The item click handler indexes this list by row position, so it must stay the list last
     * handed to the adapter.
     */
    private List<Commodity> lisCommoditys_all = new ArrayList<>();
    /**
     * The field list is built once in initControls and sent with every load. onCreate calls
     * initControls before getCommInv so the first request already carries it; a second call to
     * initControls would append the fields again.
     */
    private StringBuffer fields = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_detaile);
        ViewUtils.inject(this);
        context=this;
        globalInfo= (GlobalInfo) context.getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        // Read before initControls, which gates the item click listener on this list.
        permission = globalInfo.getEmployee().getPermissions();
        webUtil_commodityUpdate=new WebUtil_CommodityUpdate(context,this);
        webUtil_comm_clearlevel = new WebUtil_Comm_Clearlevel(context,this);
        webUtil_GetCommoditysList = new WebUtil_GetCommoditysList(context, this);
        adapter_listview_commodity_level = new Adapter_Listview_Commodity_Level(context);
        initControls(); //所有控件功能的初始化和设置
        getCommInv();//显示推荐菜列表并提供功能操作
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the list as it is; only a returned Intent triggers a fresh
        // reload from offset 0.
        if(data!=null){
            switch (requestCode){
                case CODE_ADD_COMM:
                    refresh=true;
                    getCommInv();
                    break;
                default:
                    break;
            }
        }
    }
    /** 显示推荐菜列表并提供功能操作 **/
    private void getCommInv(){
        JSONArray jsonarr = new JSONArray();
        // The only filter sent is level > 0, so commodities whose level is set to 0 drop out on
        // the next load.
        Filters filters = new Filters("level", ">", 0);
        jsonarr.put(filters);
        // Progress is shown before the request, and both get-commodities callbacks dismiss
        // progress_w.
        clickabled=false;
        showWhiteProgressbar();
        // For example, with refresh false and count at 20, the request asks for 20 items from
        // offset 40.
        if(!refresh){//上拉加载更多
            count+=20;
        }else{
            count=0;
        }
        try {
            // The filter array is turned into JSON with Gson, and its values member is passed on
            // as the filter string.
            webUtil_GetCommoditysList.onGetLevelCommoditysList(fields.toString(),
                    new JSONObject(new Gson().toJson(jsonarr)).getString("values"),
                    20, count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 显示白色加载动画的方法**/
    private void showWhiteProgressbar(){
        progress_w= CustomerControl_ProgressBar_White.show(context, getResources().getString(R.string.wait), null);
    }
    /** 显示不可取消的加载动画的方法**/
    private void showProgressbar(){
        progress= CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }
    private void initControls() {
        // The system action bar is hidden because the layout carries its own back, delete and add
        // icons, which are bound by @ViewInject and @OnClick.
        getActionBar().hide();
        fields.append("much_product,level,default_image,alert_inventory,num,commodityid,first_unit,");
        fields.append("category.status,brevity_code,code,commodity_name,commodity_des,price,");
        fields.append("vip_price,unit,specification,status,shopid,is_inventory,min_inventory_notice,");
        fields.append("sell_out_num,type,disallow_discount,total_num,units,units.type,");
        fields.append("units.name,units.commodity_unitid,units.default_unit_conversion,units.is_default");

        //为推荐菜listview加载 适配器
        listview_comm_sellout_level.setAdapter(adapter_listview_commodity_level);
        // Without this permission code, rows are shown but tapping them does nothing.
        if(permission.contains("a2cce8b4c0")){ //改等级
            listview_comm_sellout_level.setOnItemClickListener(new AdapterView.OnItemClickListener() { //推荐菜点击
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position matches lisCommoditys_all because that list is the one given to
                    // the adapter.
                    showCommEditDialog(lisCommoditys_all.get(position));
                }
            });
        }
        // Pulling down reloads from offset 0; pulling up fetches the next 20 and appends them.
        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh=true;
                getCommInv();
            }
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refresh=false;
                getCommInv();
            }
        });
    }
    /** 取消推荐菜（等级置0）的方法 **/
    protected void edit_Sellout(final Commodity commodity) {
        clickabled=false;
        showProgressbar();
        // Level 0 is sent as a long, matching the type addit_Sellout puts in the map. The next
        // reload then no longer lists the commodity.
        long num = 0;
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("level",num);
        webUtil_commodityUpdate.updateCommodity(commodity.getCommodityid(), map);
    }

    /** 设置为推荐菜的方法 **/
    protected void addit_Sellout(final Commodity commodity, double num_d) {
        clickabled=false;
        showProgressbar();
        // The cast drops any fraction, so 3.7 would become 3; the dialog is already set to
        // integers with a maximum of 6.
        long num = (long)num_d;
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("level",num);
        webUtil_commodityUpdate.updateCommodity(commodity.getCommodityid(), map);
    }
    /** 设置为推荐菜的等级的方法 **/
    protected void showCommEditDialog(final Commodity commodity) {
        CControl_AlertDialog_Del_Num_Edit.Builder builder=new CControl_AlertDialog_Del_Num_Edit.Builder(context);
        builder.setMessage(getString(R.string.comm_recomm_grade));
        builder.setLeveltext(getString(R.string.comm_recomm));
        builder.setOnlyInteger(true);
        builder.setMaxNum(6);
        // The dialog opens at the commodity's current level.
        builder.setNum(commodity.getLevel());
        // The level button saves the number typed in, through addit_Sellout.
        builder.setLevelButton(context.getString(R.string.ok), new CControl_AlertDialog_Del_Num_Edit.SureListener() {
            @Override
            public void onSureListener(CControl_AlertDialog_Del_Num_Edit dialog_Num_Edit, double num) {
                dialog_Num_Edit.dismiss();
                addit_Sellout(commodity, num);
            }
        });
        // The positive button, labelled delete, ignores the number and sets the level to 0 through
        // edit_Sellout.
        builder.setPositiveButton(context.getString(R.string.delete_comm), new CControl_AlertDialog_Del_Num_Edit.SureListener() {
            @Override
            public void onSureListener(CControl_AlertDialog_Del_Num_Edit dialog_Num_Edit, double num) {
                dialog_Num_Edit.dismiss();
                edit_Sellout(commodity);
            }
        });
        builder.create().show();
    }
    /** 点击返回按钮事件 **/
    @OnClick(R.id.recomm_actionbar_back)
    private void onBackClick(View v){
        finish();
    }

    @OnClick(R.id.recomm_actionbar_del)
    private void onDelClick(View v){
        showDelDialog();
    }
    @OnClick(R.id.recomm_actionbar_add)
    private void onAddClick(View v){
        Intent intent = new Intent();
        intent.setClass(context, Activity_Commodity_Reommend_List.class);
        intent.putExtra("type", "recommendCommidity");
        // Handled in onActivityResult under CODE_ADD_COMM.
        startActivityForResult(intent, CODE_ADD_COMM);
    }

    //显示清除推荐菜确认对话框的方法
    private void showDelDialog() {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(getString(R.string.comm_recomm_sell_out_sure));
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        // Clearing starts only after the user confirms; cancel just closes the
                        // dialog.
                        goDel();
                    }

                });
        builder.create().show();
    }

    /** 确定清除推荐菜等级的方法 */
    protected void goDel() {
        // No progress bar is shown here, so neither clear-level callback dismisses one.
        clickabled=false;
        webUtil_comm_clearlevel.onSelloutClearLevel();
    }

    /** 显示单按钮对话框的方法 **/
    private void showAlertDialog_SingleModel(String message){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void onGetCommoditysSuccess(List<Commodity> lisCommoditys) {
        clickabled=true;
        // progress_w is the one shown by getCommInv.
        progress_w.dismiss();
        // For example, if 20 items are shown and a load-more returns 7, the adapter then shows 27;
        // on refresh, the returned list takes the place of the old one.
        if(refresh){
            pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            lisCommoditys_all = lisCommoditys;
        }else{
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            lisCommoditys_all.addAll(lisCommoditys);
        }
        adapter_listview_commodity_level.setList(lisCommoditys_all);
    }

    @Override
    public void onGetCommoditysFailed(String errorMessage) {
        clickabled=true;
        progress_w.dismiss();
        showAlertDialog_SingleModel(errorMessage);
        if(refresh){
            pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
        }else{
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            // The offset is rolled back so that the failed page is requested again on the next
            // pull.
            count-=20;
        }
    }

    @Override
    public void on_Comm_SelloutLevelSucess() {
        clickabled=true;
        new ToastUtils(context).showToast(R.string.done);
        // After all levels are cleared, the list reloads from offset 0.
        refresh=true;
        getCommInv();
    }

    @Override
    public void on_Comm_SelloutLevelFailde(String errorMessage) {
        clickabled=true;
        showAlertDialog_SingleModel(errorMessage);
    }

    @Override
    public void onCommodityUpdateSuccess(Commodity commodity) {
        clickabled=true;
        // Dismisses the bar shown by showProgressbar in edit_Sellout or addit_Sellout.
        progress.dismiss();
        new ToastUtils(context).showToast(R.string.done);
        refresh=true;
        getCommInv();
    }

    @Override
    public void onCommodityUpdateFailde(ResponseError errorInfo) {
        clickabled=true;
        progress.dismiss();
        // The list is not reloaded on failure, so it keeps the previous levels.
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }
}
