/*
 * Shows an ingredient screen with two lists: a category tree, and the commodities of the selected
 * category, with search, filter, paging and add actions. On create it binds the views and reads
 * the employee permissions, config and shop from the application object. It then restores the
 * saved sort order and asks the presenter for every category. The category callback selects the
 * root-level categories, and each selection rebuilds the sub-category list and requests
 * commodities through showList. The selected categoryid, the breadcrumb path list_cate_choose, the
 * paging offset skip and the filter fields are shared state: clicks, pull gestures and returning
 * screens write them, and showList reads them.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_Reser_Category_List;
import com.galrolin.merchantForAndroid.adapter.Adapter_Listview_Commodity_Manage;
import com.galrolin.merchantForAndroid.commons.ACache;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.CheckableTextView;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.SynCommodity;
import com.galrolin.merchantForAndroid.mvp.IngredientManagePresenter;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Ingredient_Manage extends Activity_Base implements Interface_Getategorys,Interface_GetCommoditys {
    private Context context;
    private IngredientManagePresenter presenter;
    @BindView(R.id.listview_category)
    public ListView lvCategory;
    @BindView(R.id.tv_back_toup)
    public CheckableTextView tvBackToup;
    @BindView(R.id.tv_parent_id)
    public CheckableTextView tvParentId;
    @BindView(R.id.listview_commodity_manage)
    public ListView lvCommodityManage;
    /**
     * Breadcrumb path of categories entered, root first; the back control shows only while it
     * holds more than one entry.
     */
    private List<Category> list_cate_choose = new ArrayList<Category>();
    private Adapter_Comm_Reser_Category_List adapterCommReserCategoryList;
    private Category category_current;
    private Shop shop;
    private CustomerControl_ProgressBar_White progress;
    private String searchFilter;
    /**
     * Paging offset sent with each commodity request, moved in steps of 20 by showList and stepped
     * back by the failure callback.
     */
    private int skip;
    private String categoryid = "";
    @BindView(R.id.et_search)
    public EditText etSearch;
    /**
     * Stays false until the first commodity response, success or failure, so the search button
     * does nothing before any list has loaded.
     */
    private boolean clickabled = false;
    private Adapter_Listview_Commodity_Manage adapterListviewCommodityManage;
    @BindView(R.id.refresh_view)
    public PullToRefreshLayout pulltofresh;
    /**
     * True for a full reload from offset 0, false for load-more; both commodity callbacks read it
     * to pick replace or append.
     */
    private boolean refresh = true;
    private int count = 0;
    private List<String> permissions;
    private Config config;
    private List<Commodity> liCommodities_All = new ArrayList<Commodity>();

    private List<Category> listCategorys;
    /**
     * Field list sent with every commodity request, so it decides which commodity properties the
     * list adapter can show.
     */
    private String fields = "addtime,default_image,specification_struct,units.min_unit_conversion,stocks" +
                ",products.prices,product_num,products,products.commodity_unit.commodity_unitid," +
                "products.commodity_unit.name,products.commodity_unit.is_default,alert_inventory,num,much_product," +
                "prices,first_unit,commodityid,categoryid,category.status,brevity_code,code,commodity_name," +
                "commodity_des,price,vip_price,unit,specification,stocks.num,status,shopid,units.name," +
                "units.parent_name,units.commodity_unitid,units.parentid,units.type,units.is_default," +
        "is_inventory,min_inventory_notice,sell_out_num,type,disallow_discount,total_num";

    private final int CODE_FRESH = 4001;
    private final int CODE_CATEGORY_FILTER = 4002;
    private final int CODE_SEARCH = 4003;
    private final int CODE_ADD_INGREDIENT = 4004;
    private ArrayList<Integer> list_status = new ArrayList<>();
    private ArrayList<Integer> list_type = new ArrayList<>();
    private String s_price = "";
    private String e_price = "";
    private String sortname="添加时间　倒序";//名称
    /**
     * A leading minus on the sort id is the value used as the default order; hasDate can replace
     * it with a per-shop cached value.
     */
    private String sortid="-addtime";//排序id
    @OnClick({R.id.tv_search, R.id.iv_screen, R.id.tv_back_toup, R.id.image_add_category})
    public void onClick(View view){
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_search:
                // Search resets the status filter and the recursion flag, then goes back to the
                // root categories, which reloads the list using the text now in etSearch.
                if(clickabled) {
                    list_status.clear();
                    recursion = true;
                    toParentCategory();
                }
                break;
            case R.id.iv_screen:
                // Sends every current filter and sort value to the search screen, which hands them
                // back in onActivityResult under the same keys.
                if(!CommonMethod.isFastDoubleClick()) {//防暴击
                    intent.setClass(context, Activity_Ingredient_Manage_Search.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("inventory_ins", inventory_ins);
                    bundle.putIntegerArrayList("list_status", list_status);
                    bundle.putIntegerArrayList("list_type", list_type);
                    bundle.putString("s_price", s_price);
                    bundle.putString("e_price", e_price);
                    bundle.putString("sortid", sortid);
                    bundle.putString("sortname", sortname);
                    bundle.putBoolean("recursion",recursion);
                    bundle.putInt("is_inventory", is_inventory);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, CODE_SEARCH);
                }
                break;
            case R.id.tv_back_toup:
                // Clears the search text so the parent category's list is not filtered by text
                // typed in the child.
                etSearch.setText("");
                if(list_cate_choose!=null&&list_cate_choose.size()>1){
                    // Pops the current category and reselects its parent with next=false, so the
                    // parent is not added again; a path [A, B, C] becomes [A, B] with B shown.
                    Category cate_p = list_cate_choose.get(list_cate_choose.size() - 2);
                    list_cate_choose.remove(list_cate_choose.size() - 1);
                    setCateInfo(cate_p,false);
                }
                break;
            case R.id.image_add_category:
                intent.setClass(context, Activity_Category_AddOrUpData.class);
                intent.putExtra("type",1);
                startActivityForResult(intent,CODE_FRESH);
                break;
            default:
                break;
        }
    }
    @BindView(R.id.image_add_category)
    public ImageView ivAddCategory;
    private GlobalInfo globalInfo;
    private ACache mCache;
    private boolean inventory_ins;
    /**
     * 筛选条件为是否全包含，默认包含
     */
    private boolean recursion=true;
    /**
     * Defaults to -1 and is only passed to and read back from the search screen; showList does not
     * send it.
     */
    private int is_inventory=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ingredient_manage);
        ButterKnife.bind(this);
        context = this;
        // mCache and shop are set up before initControls, because hasDate there reads cached sort
        // values keyed by the shop id.
        mCache = ACache.get(context);
        globalInfo=(GlobalInfo)context.getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        permissions = globalInfo.getEmployee().getPermissions();
        config = globalInfo.getConfig();
        shop = globalInfo.getShop();
        this.presenter = new IngredientManagePresenter(this);
        adapterCommReserCategoryList = new Adapter_Comm_Reser_Category_List(context);
        this.setActionBar();
        this.initControls();
    }

    private void setActionBar() {
        ActionBar actionBar = this.getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        final TextView textView_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textView_title.setText(R.string.ingredient_list);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(v -> finish());

        final SynCommodity synCommodity = config.getSyn_commodity();
        // The add button and its listener are set up only when the employee's permissions contain
        // this code.
        if (permissions.contains("3895abbab4")) {
            actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setVisibility(View.VISIBLE);
            actionBar.getCustomView().findViewById(R.id.button_actionbar_image)
                    .setBackgroundResource(R.drawable.add_icon);
            actionBar.getCustomView().findViewById(R.id.button_actionbar_image)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(context, Activity_Ingredient_AddOrUpdate.class);
                            if (category_current != null) {
                                intent.putExtra("categoryid", category_current.getCategoryid());
                                intent.putExtra("p_cate_name", category_current.getCategory_name());
                            }
                            startActivityForResult(intent, CODE_ADD_INGREDIENT);
                        }
                    });
        }
        // For a shop with a non-empty parentid, sync settings override the visibility: hidden when
        // is_syn and second_commodity are both 0, and shown whenever is_syn is non-zero. A null
        // parentid also counts as non-empty here, since "".equals(null) is false.
        if (!"".equals(shop.getParentid())) {
            if (synCommodity.getIs_syn() == 0) {
                if (synCommodity.getSecond_commodity() == 0) {
                    actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setVisibility(View.GONE);
                }
            }else {
                actionBar.getCustomView().findViewById(R.id.button_actionbar_image).setVisibility(View.VISIBLE);
            }
        }
    }

    private void initControls() {
        this.lvCommodityManage.setOnItemClickListener((parent, view, position, id) -> {
            // Rows open the detail screen only with this permission; the detail screen reuses
            // CODE_ADD_INGREDIENT, so coming back reloads the list.
            if (permissions.contains("f0e8dfe161")) {
                Intent intent = new Intent();
                intent.setClass(context, Activity_Ingredient_Detaile.class);
                intent.putExtra("commodityid", ((Commodity)adapterListviewCommodityManage.getItem(position)).getCommodityid());
                startActivityForResult(intent, CODE_ADD_INGREDIENT);
            }
        });

        this.pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down sets refresh so showList restarts at offset 0; pull-up clears it so
                // showList advances skip by 20.
                refresh = true;
                showList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refresh = false;
                showList();
            }
        });

        // Worked through, the condition hides the add-category icon only when parentid is
        // non-empty and second_commodity is not 1; a shop with an empty parentid always sees it.
        if(!CheckEmptyUtils.isEmpty(shop.getParentid())&&(CheckEmptyUtils.isEmpty(shop.getParentid())||config.getSyn_commodity().getSecond_commodity()!=1)) {//二级店 不得添加品类
            ivAddCategory.setVisibility(View.GONE);
        }else{
            ivAddCategory.setVisibility(View.VISIBLE);
        }
        // The cached sort is restored before the first category request, so the first commodity
        // load already uses it.
        hasDate();
        this.setCategoryData();
    }

    private void setCategoryData() {
        this.showProgressbar();

        // The presenter's JSONArray is serialized with Gson, and the "values" field of that JSON
        // is passed as the category query; on a JSONException only the stack trace is printed and
        // no request is made.
        final JSONArray jsonarr = presenter.getJsonArray();
        try {
            presenter.getCategoryList(this,new JSONObject(new Gson().toJson(jsonarr)).getString("values"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Starts from the root state: no back control and the root tab checked, until setCateInfo
        // builds a path.
        this.tvBackToup.setVisibility(View.GONE);
        tvBackToup.setChecked(false);
        this.tvParentId.setChecked(true);

        this.lvCategory.setOnItemClickListener((parent, view, position, id) -> {
            // A progress dialog is shown here because setCateInfo always ends with a commodity
            // request, and its callbacks dismiss the dialog.
            showProgressbar();
            etSearch.setText("");
            Category ca = (Category)adapterCommReserCategoryList.getItem(position);
            setCateInfo(ca,true);
        });
    }

    private void showProgressbar() {
        // Each call replaces the stored dialog, so the callbacks dismiss only the one shown most
        // recently.
        this.progress = CustomerControl_ProgressBar_White.show(Activity_Ingredient_Manage.this,
                this.getResources().getString(R.string.wait), null);
    }
    @Override
    public void onGetategorysSuccess(List<Category> liCategorys) {
        progress.dismiss();
        // The full flat list is kept; setCateInfo scans it on each selection to find a category's
        // direct children by parentid.
        listCategorys = liCategorys;
        toParentCategory();//回到根品类
    }

    @Override
    public void onGetategorysFialed(String errorMessage) {
        this.progress.dismiss();
        this.showAlertDialog_SingleModel(errorMessage);
    }

    /**
     * Makes category_c current, shows it above its direct children, adds it to the path when next
     * is true and not already present, then reloads the commodities.
     */
    private void setCateInfo(Category category_c, boolean next){
        this.categoryid = category_c.getCategoryid();
        category_current = category_c;
        if(adapterCommReserCategoryList!=null){
            adapterCommReserCategoryList.setCurrentCateid(categoryid);
        }
        final List<Category> liCategorys = new ArrayList<>();
        for (Category category:listCategorys) {
            if(category.getParentid().equals(category_c.getCategoryid())){
                liCategorys.add(category);
            }
        }
        // With no children, the category list changes only when category_c is root-level;
        // otherwise the old list stays, but categoryid and the commodity request still switch to
        // category_c.
        if(liCategorys.size()<=0){
            if(category_c.getParentid().equals(category_c.getRoot_categoryid())){
                liCategorys.add(0,category_c);
                if(next){
                    boolean ifAdd = true;
                    for (Category cate:list_cate_choose) {
                        if(category_c.getCategoryid().equals(cate.getCategoryid())){
                            ifAdd=false;
                        }
                    }
                    if(ifAdd){
                        list_cate_choose.add(category_c);
                    }
                }

                adapterCommReserCategoryList.setData(liCategorys);
                lvCategory.setAdapter(adapterCommReserCategoryList);
            }
        }else {
            liCategorys.add(0,category_c);
            if(next){
                boolean ifAdd = true;
                for (Category cate:list_cate_choose) {
                    if(category_c.getCategoryid().equals(cate.getCategoryid())){
                        ifAdd=false;
                    }
                }
                if(ifAdd){
                    list_cate_choose.add(category_c);
                }
            }

            adapterCommReserCategoryList.setData(liCategorys);
            lvCategory.setAdapter(adapterCommReserCategoryList);
        }
        // The back control follows the path length: shown for two or more entries, hidden for zero
        // or one.
        if(list_cate_choose!=null&&list_cate_choose.size()>1){
            if(tvBackToup.getVisibility()==View.GONE){
                tvBackToup.setVisibility(View.VISIBLE);
            }
        }else{
            if(tvBackToup.getVisibility()==View.VISIBLE){
                tvBackToup.setVisibility(View.GONE);
            }
        }
        // Selecting a category always reloads from offset 0 instead of appending.
        refresh = true;

        this.showList();
    }
    /**
     * 显示商品列表
     */
    private void showList() {
        // The search text is read on every load, so a load-more keeps the same text filter as the
        // page before it.
        searchFilter = etSearch.getText().toString();
        if(!refresh){
            // Example: after a refresh skip is 0, and two load-mores move it to 20 and then 40.
            skip+=20;
        }else{
            skip = 0;
        }
        // The presenter builds the request parameters from the status filter, search text, offset,
        // field list, sort, recursion flag and category.
        TreeMap<String, Object>map = presenter.prepareParam(list_status,searchFilter,skip,fields,sortid,recursion
                ,categoryid);
        presenter.getIngredientList(this, map);
    }

    @Override
    public void onGetCommoditysSuccess(List<Commodity> lisCommoditys) {
        clickabled = true;
        progress.dismiss();
        // The callback reads refresh to decide between replace and append, so refresh must be set
        // before showList is called. On refresh a new adapter is built on the returned list; on
        // load-more that same list is extended in place, and the adapter is built if no refresh
        // has succeeded yet.
        if(refresh){
            // Ends the pull-down animation before the rows are replaced.
            pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            liCommodities_All = lisCommoditys;
            adapterListviewCommodityManage = new Adapter_Listview_Commodity_Manage(context, liCommodities_All);
            lvCommodityManage.setAdapter(adapterListviewCommodityManage);
        }else{
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            liCommodities_All.addAll(lisCommoditys);
            if (adapterListviewCommodityManage == null) {
                adapterListviewCommodityManage = new Adapter_Listview_Commodity_Manage(context, liCommodities_All);
                lvCommodityManage.setAdapter(adapterListviewCommodityManage);
            } else {
                adapterListviewCommodityManage.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetCommoditysFailed(String errorMessage) {
        if(refresh){
            pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
        }else{
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            // A failed load-more undoes its offset step, so a retry asks for the same page again:
            // 40 goes to 60, fails, and returns to 40.
            skip -= 20;
        }
        // Failure also enables search and dismisses the dialog, so the screen is not left locked
        // after an error.
        clickabled = true;
        progress.dismiss();
        this.showAlertDialog_SingleModel(errorMessage);
    }

    /**
     * 显示警告信息
     *
     * @param message
     */
    private void showAlertDialog_SingleModel(String message) {
        // Shows a dialog with a single OK button, used for both category and commodity errors.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message)
                .setSingleMode(Activity_Ingredient_Manage.this.getResources().getString(R.string.ok))
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning screen with no result Intent causes no reload, whatever its request code.
        if(data!=null) {
            switch (requestCode) {
                case CODE_FRESH:
                    // A category was added, so the whole category tree is fetched again and
                    // selection goes back to the root.
                    setCategoryData();
                    break;
                case CODE_CATEGORY_FILTER:
                    refresh = true;
                    showList();
                    break;
                case CODE_SEARCH:
                    Bundle bundle=data.getExtras();
                    // Filters come from the extras bundle and the sort values from the Intent's
                    // extras; recursion falls back to true and is_inventory keeps its old value
                    // when absent.
                    inventory_ins = bundle.getBoolean("inventory_ins");
                    list_status=bundle.getIntegerArrayList("list_status");
                    list_type=bundle.getIntegerArrayList("list_type");
                    s_price =bundle.getString("s_price");
                    e_price=bundle.getString("e_price");
                    sortid=data.getStringExtra("sortid");
                    sortname=data.getStringExtra("sortname");
                    recursion=data.getBooleanExtra("recursion",true);
                    is_inventory=data.getIntExtra("is_inventory",is_inventory);
                    refresh=true;
                    // Only the sort id and sort name are saved per shop; the other filters are
                    // lost when the screen closes.
                    saveRecursion();
                    showList();
                    break;
                case CODE_ADD_INGREDIENT:
                    refresh = true;
                    showList();
                    break;
                default:
                    break;
            }
        }
    }
    private void hasDate() {
        // Empty or missing cached values leave the defaults, so a shop with nothing saved sorts by
        // the default order.
        if(!CheckEmptyUtils.isEmpty(mCache.getAsString("ingredient_sortid"+shop.getShopid()))){
            sortid=mCache.getAsString("ingredient_sortid"+shop.getShopid());
        }
        if(!CheckEmptyUtils.isEmpty(mCache.getAsString("ingredient_sortname"+shop.getShopid()))){
            sortname=mCache.getAsString("ingredient_sortname"+shop.getShopid());
        }
    }
    private void saveRecursion() {
        // Keys include the shop id, so each shop keeps its own sort choice.
        mCache.put("ingredient_sortid"+shop.getShopid(),sortid);
        mCache.put("ingredient_sortname"+shop.getShopid(),sortname);
    }
    /**
     * 回退到根品类
     */
    private void toParentCategory() {
        // Resets the selection and the path before the root categories are picked again.
        categoryid = "";
        list_cate_choose.clear();
        // Before the category callback has run, listCategorys is null and nothing happens.
        if(listCategorys!=null) {
            for (Category category : listCategorys) {
                // Each root-level category goes through setCateInfo in turn, and each call resets
                // the category list and sends a commodity request, so the one handled last ends up
                // current.
                if (category.getParentid().equals(category.getRoot_categoryid())) {
                    setCateInfo(category, true);
                }
            }
        }
    }
}
