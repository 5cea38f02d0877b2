/*
 * Lets the user pick a commodity for a calling screen, browsing a category tree in one list and a
 * paged commodity list in another. Category data arrives in onGetategorysSuccess, which restarts
 * browsing at the root category. setCateInfo then updates the category list and the back stack and
 * calls showList, whose request comes back through onGetCommoditysSuccess or
 * onGetCommoditysFailed. The fields isRefresh, skip, isSearch and isScan are set before a request
 * and read again when its reply arrives. A commodity with products opens a follow-up screen chosen
 * by the caller's class name, and that screen's OK result is passed straight back to the caller.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.adapter.Adapter_ChooseCommodity;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_Reser_Category_List;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.CheckableTextView;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.SceneItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommoditysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so that the two web helpers built in onCreate report their
 * results back to this activity.
 */
public class Activity_Select_Commodity extends Activity_Base implements Interface_GetCommoditys, Interface_Getategorys {

    @BindView(R.id.prl_refresh)
    public PullToRefreshLayout prlRefresh;
    @BindView(R.id.lv_commodity_manage)
    public ListView lvCommodityManage;
    @BindView(R.id.rl_empty)
    public RelativeLayout rlEmpty;
    @BindView(R.id.lv_category)
    public ListView lvCategory;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.tv_back_toup)
    public CheckableTextView tvBackToup;
    @BindView(R.id.tv_parent_id)
    public CheckableTextView tvParentId;
    @BindView(R.id.iv_scan)
    public ImageView ivScan;
    @BindView(R.id.image_add_category)
    public ImageView ivAddCategory;


    /**
     * Shows the children of the current category, with the current category itself in the first
     * row, and is reused for every level through setData.
     */
    private Adapter_Comm_Reser_Category_List adapter_Comm_Reser_Category_List;
    /**
     * 所有分类集合
     */
    private List<Category> list_categorys = new ArrayList<>();
    /**
     * 已选择的分类层级，用于返回上一级
     */
    private List<Category> list_cate_choose = new ArrayList<>();
    /**
     * 商品数据源
     */
    private List<Commodity> commodityList = new ArrayList<>();

    /**
     * Each showProgressbar call replaces this dialog, and every success and failure callback
     * dismisses the latest one.
     */
    private CustomerControl_ProgressBar progress;
    private WebUtil_GetCommoditysList webUtil_GetCommoditysList;
    private WebUtil_GetCategorysList webUtil_GetCategorysList;
    /**
     * 判断刷新还是加载
     */
    private boolean isRefresh = true;
    /**
     * 排序
     */
    private String sortid = "-addtime";
    private Config config;

    /**
     * 扫码搜索跳转
     */
    private boolean isScan = false;
    private Adapter_ChooseCommodity adapterChooseCommodity;
    /**
     * 查询分类的categoryid
     */
    private String categoryid;
    private String shopid;
    private List<String> permissions;
    /**
     * Offset of the page requested: 0 for a refresh, raised by 20 for each load-more, and lowered
     * by 20 again when a load-more fails.
     */
    private int skip = 0;
    private String searchFilter;
    /**
     * Field list sent with every commodity request; it includes product_num, which the item click
     * handler tests before opening a follow-up screen.
     */
    private final String fields = "products,products.prices,products.commodity_unit.name,default_image,alert_inventory,num,commodityid,product_num,categoryid,category.status,brevity_code,code,commodity_name,commodity_des,price,vip_price,first_unit,units,units.name,units.commodity_unitid,specification,status,shopid,is_inventory,min_inventory_notice,sell_out_num,type,disallow_discount,much_product";
    /**
     * Request code for the scanner screen; it and the two codes below must differ so that
     * onActivityResult can tell the three replies apart.
     */
    private final int TOSAOMA = 1003;

    /**
     * Comes from the caller and is handed on to the commodity service screen; the caller gets back
     * that screen's counts, not this list.
     */
    private List<Counts> counts;

    private final int ADDCOMMODITYSERVICE = 1001;

    private final int ADDPRODUCTSERVICE = 1002;

    /**
     * Simple class name of the calling activity; it decides which follow-up screen opens and
     * whether the add-category icon and the scene search hint appear.
     */
    private String className;

    /**
     * Comes from the caller and is handed on to the product service screen when the caller is the
     * scenes screen.
     */
    private List<SceneItem> sceneItems;

    /**
     * Set only by the search button so that the next request leaves out the category limit; both
     * commodity callbacks clear it again.
     */
    private boolean isSearch = false;

    /**
     * Reads the shop, employee and config from the application object and the caller's extras,
     * then opens the progress dialog that the category reply dismisses. The web helpers and the
     * category adapter are built before getCategories, because its reply path uses both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_commodity);
        ButterKnife.bind(this);
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        permissions = globalInfo.getEmployee().getPermissions();
        shopid = globalInfo.getShop().getShopid();
        config = globalInfo.getConfig();
        Intent intent = getIntent();
        counts = (List<Counts>) intent.getSerializableExtra("counts");

        sceneItems = (List<SceneItem>) intent.getSerializableExtra("sceneItems");

        className = intent.getStringExtra("className");

        showProgressbar();
        etSearch.clearFocus();
        webUtil_GetCommoditysList = new WebUtil_GetCommoditysList(this, this);
        webUtil_GetCategorysList = new WebUtil_GetCategorysList(this, this);
        adapter_Comm_Reser_Category_List = new Adapter_Comm_Reser_Category_List(this);
        setActionBar();
        getCategories();
        initView();
    }

    /**
     * Reads className, so the caller must have passed the className extra.
     */
    private void initView() {

        if (className.equals(Activity_Add_NewPackage.class.getSimpleName())||className.equals(Activity_Scenes_AddOrUpdate.class.getSimpleName())) {
            ivAddCategory.setVisibility(View.GONE);
        }

        if (className.equals(Activity_Scenes_AddOrUpdate.class.getSimpleName())) {
            etSearch.setHint(getResources().getString(R.string.scenes_commodity_search));

        }

        //设置上拉加载，下拉刷新的监听器
        prlRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // A pull-down reloads the categories first. The commodity request then follows
            // through toParentCategory and setCateInfo, back at the root category. Load-more asks
            // for the next page of the category shown.
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = true;
                getCategories();
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = false;
                showList();
            }
        });
        // Opens a follow-up screen for the tapped commodity only if it has products; for a caller
        // other than the two named classes nothing opens.
        lvCommodityManage.setOnItemClickListener((AdapterView<?> adapterView, View view, int position, long id) -> {
            Commodity commodity = (Commodity) adapterChooseCommodity.getItem(position);
            // The count is cast to int before the test, so any value that truncates to 0 shows the
            // alert instead.
            if ((int) commodity.getProduct_num() > 0) {
                Intent intent = new Intent();
                intent.putExtra("commodityid", commodity.getCommodityid());
                if (className.equals(Activity_Add_NewPackage.class.getSimpleName())) {
                    intent.setClass(this, Activity_Add_Commodity_Service.class);
                    intent.putExtra("counts", (Serializable) counts);
                    startActivityForResult(intent, ADDCOMMODITYSERVICE);
                } else if (className.equals(Activity_Scenes_AddOrUpdate.class.getSimpleName())) {
                    intent.setClass(this, Activity_Add_Product_Service.class);
                    intent.putExtra("sceneItems", (Serializable) sceneItems);
                    startActivityForResult(intent, ADDPRODUCTSERVICE);
                }
            } else {
                showAlertDialog_SingleModel("此商品无可用货品！");
            }
        });

        // Clearing the search box first keeps the keyword filter out of the request that
        // setCateInfo sends for the tapped category.
        lvCategory.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            etSearch.setText("");
            Category ca = (Category) adapter_Comm_Reser_Category_List.getItem(position);
            try {
                Category category_c = (Category) ca.clone();
                category_c.setCategory_name(ca.getCategory_name());
                setCateInfo(category_c, true);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 获取全部分类
     */
    private void getCategories() {
        // Uses the same type = 0 filter as showList, so the category request and the commodity
        // requests ask for the same type.
        JSONArray jsonArray = new JSONArray();
        Filters typeFilter = new Filters("type", "=", 0);
        jsonArray.put(typeFilter);
        String filters = "";
        try {
            // Gson renders the JSONArray object itself, and the member named values is taken from
            // that rendering; on a JSONException the filter string stays empty.
            filters = new JSONObject(new Gson().toJson(jsonArray)).getString("values");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webUtil_GetCategorysList.onGetCategorysList(filters);
        // Hides and unchecks the back button and checks tvParentId before the new tree arrives,
        // because onGetategorysSuccess restarts at the root.
        tvBackToup.setVisibility(View.GONE);
        tvBackToup.setChecked(false);
        tvParentId.setChecked(true);
    }

    /**
     * 设置actionbar
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();

        //开启自定义显示Actionbar  setDisplayOptions后界面变为自定义
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);

        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText("选择商品");

        //返回按钮
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener((View v) -> finish());
    }

    /**
     * 显示Progressbar
     */
    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }

    /**
     * Replaces the whole category list and restarts browsing at the root; the commodity request
     * follows from there.
     */
    @Override
    public void onGetategorysSuccess(List<Category> liCategorys) {
        progress.dismiss();
        this.list_categorys = liCategorys;
        toParentCategory();
    }

    /**
     * No commodity request is sent after this, so the commodity list keeps what it showed before.
     */
    @Override
    public void onGetategorysFialed(String errorMessage) {
        progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }

    /**
     * 设置当前分类及其子分类，并展示商品
     */
    private void setCateInfo(Category category_c, boolean next) {

        // Example: root R has children A and B, and A has child A1. Tapping A lists [A, A1] and
        // the stack becomes [R, A], so the back button shows. Tapping the leaf A1 keeps that list,
        // moves only the highlight, leaves the stack alone, and loads A1's commodities.
        categoryid = category_c.getCategoryid();
        if (adapter_Comm_Reser_Category_List != null) {
            adapter_Comm_Reser_Category_List.setCurrentCateid(categoryid);
        }
        // Children are found by matching each category's parentid against the id of the category
        // passed in.
        List<Category> liCategorys = new ArrayList<>();
        for (Category category : list_categorys) {
            if (category.getParentid().equals(category_c.getCategoryid())) {
                liCategorys.add(category);
            }
        }

        // A leaf category, one with no children and a non-empty parentid, leaves the category list
        // and the back stack as they were.
        if (liCategorys.size() > 0 || CheckEmptyUtils.isEmpty(category_c.getParentid())) {
            liCategorys.add(0, category_c);
            if (next) {
                // The stack holds each category once, so tapping the header row of the level
                // already shown does not push it a second time.
                boolean ifAdd = true;
                for (Category cate : list_cate_choose) {
                    if (category_c.getCategoryid().equals(cate.getCategoryid())) {
                        ifAdd = false;
                    }
                }
                if (ifAdd) {
                    list_cate_choose.add(category_c);
                }
            }

            adapter_Comm_Reser_Category_List.setData(liCategorys);
            lvCategory.setAdapter(adapter_Comm_Reser_Category_List);
        }

        // The back button shows only when the stack holds more than one level, so the root alone
        // hides it.
        if (!(list_cate_choose != null && list_cate_choose.size() > 1)) {
            if (tvBackToup.getVisibility() == View.VISIBLE) {
                tvBackToup.setVisibility(View.GONE);
            }
        } else {
            if (tvBackToup.getVisibility() == View.GONE) {
                tvBackToup.setVisibility(View.VISIBLE);
            }
        }
        // Every call ends in a commodity request, whether or not the category list changed.
        showList();

    }

    /**
     * 展示数据
     */
    private void showList() {
        // The four keyword filters go into one or-group, so a commodity matches if its name, code,
        // brevity code or any product code is like the text; an empty box sends only the type
        // filter.
        showProgressbar();
        searchFilter = etSearch.getText().toString();
        JSONArray jsonArray = new JSONArray();
        Filters typeFilter = new Filters("type", "=", 0);
        jsonArray.put(typeFilter);
        if (!TextUtils.isEmpty(searchFilter)) {
            List<List<Filters>> or = new ArrayList<>();
            Filters nameFilters = new Filters("commodity_name", "like", searchFilter);
            Filters codeFilters = new Filters("code", "like", searchFilter);
            Filters productCodeFilters = new Filters("products.code", "like", searchFilter);
            Filters brevity_codeFilters = new Filters("brevity_code", "like", searchFilter);
            List<Filters> nameList = new ArrayList<>();
            nameList.add(nameFilters);
            List<Filters> codeList = new ArrayList<>();
            codeList.add(codeFilters);
            List<Filters> brevity_codeList = new ArrayList<>();
            brevity_codeList.add(brevity_codeFilters);
            List<Filters> productCodeList = new ArrayList<>();
            productCodeList.add(productCodeFilters);
            or.add(nameList);
            or.add(codeList);
            or.add(brevity_codeList);
            or.add(productCodeList);
            Or_Search or_Search = new Or_Search(or);
            jsonArray.put(or_Search);
        }
        String mysearchFilter = "";

        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonArray));
            mysearchFilter = jsonObject.getString("values");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: a refresh sends skip 0, and two load-mores after it send 20 and then 40, each
        // page appended by onGetCommoditysSuccess.
        if (!isRefresh) {
            skip += 20;
        } else {
            skip = 0;
        }

        TreeMap<String, Object> map = new TreeMap<>();
        map.put("limit", 20);
        map.put("skip", skip);

        map.put("fields", fields);
        map.put("sort", sortid);
        map.put("recursion", true);
        // If the filter JSON could not be built, the filters parameter is left out altogether.
        if (!TextUtils.isEmpty(mysearchFilter)) {
            map.put("filters", mysearchFilter);
        }

        // A search sends no category id, so its results are not limited to the category shown.
        if (!CheckEmptyUtils.isEmpty(categoryid)) {
            if (isSearch) {//搜索时不限定分类
                //什么都不做
            } else {
                map.put("categoryids", categoryid);
            }
        }
        webUtil_GetCommoditysList.onGetCommoditysList(map);
    }

    private void showAlertDialog_SingleModel(String message) {

        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(Activity_Select_Commodity.this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /**
     * A refresh replaces the list and a load-more appends to it; the adapter is built on the first
     * reply and is only handed the list after that.
     */
    @Override
    public void onGetCommoditysSuccess(List<Commodity> lisCommoditys) {
        isSearch = false;
        progress.dismiss();
        if (isRefresh) {
            commodityList.clear();
            prlRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            commodityList.addAll(lisCommoditys);
        } else {
            prlRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            commodityList.addAll(lisCommoditys);
        }

        if (adapterChooseCommodity == null) {
            adapterChooseCommodity = new Adapter_ChooseCommodity(this, commodityList);
            lvCommodityManage.setAdapter(adapterChooseCommodity);
        } else {
            adapterChooseCommodity.setList(commodityList);
        }
        String searchText = etSearch.getText().toString();
        if (!TextUtils.isEmpty(searchText)) {
            etSearch.setText(searchText);
        }
        // After a scan, no result shows an alert, and a single result whose code equals the
        // scanned text returns at once, before isRefresh is reset.
        if (isScan) {//判断是不是扫码搜索
            isScan = false;
            String code = etSearch.getText().toString();
            if (commodityList.size() == 0) {
                showAlertDialog_SingleModel(getString(R.string.noCommodityCode));
            } else if (commodityList.size() == 1) {
                for (Commodity commodity : commodityList) {
                    if (code.equals(commodity.getCode())) {
                        return;
                    }
                }
            }
        }
        // Resets to refresh mode so that the next request from a category tap or a search starts
        // at skip 0; only onLoadMore sets it to false.
        isRefresh = true;
    }

    @Override
    public void onGetCommoditysFailed(String errorMessage) {
        if (isRefresh) {
            prlRefresh.refreshFinish(PullToRefreshLayout.FAIL);
        } else {
            prlRefresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            // Undoes the offset added for the failed page, so the next load-more asks for the same
            // page again. Example: skip goes from 20 to 40, the request fails, skip returns to 20,
            // and the next load-more sends 40 again.
            skip -= 20;
        }
        progress.dismiss();
        isScan = false;
        isSearch = false;
        showAlertDialog_SingleModel(errorMessage);
    }

    @OnClick({R.id.tv_search, R.id.tv_back_toup, R.id.iv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:

                // A search restarts at the root with an empty stack, and isSearch makes showList
                // drop the category id.
                list_cate_choose.clear();
                isSearch = true;
                toParentCategory();

                break;
            case R.id.tv_back_toup:

                etSearch.setText("");
                // Example: with the stack [R, A, A2], A is taken as the parent, the stack becomes
                // [R, A], and setCateInfo is told not to push A again.
                if (list_cate_choose != null && list_cate_choose.size() > 1) {
                    Category cate_p = list_cate_choose.get(list_cate_choose.size() - 2);
                    list_cate_choose.remove(list_cate_choose.size() - 1);
                    setCateInfo(cate_p, false);
                }

                break;
            //扫码
            case R.id.iv_scan:
                Intent intent = new Intent();
                intent.putExtra("toWhere", 3);
                intent.setClass(this, CaptureActivity.class);
                startActivityForResult(intent, TOSAOMA);
                break;
        }
    }

    /**
     * Only RESULT_OK replies are handled, so a cancelled follow-up screen leaves this activity
     * open as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            Intent intent = new Intent();

            switch (requestCode) {

                // Forwards the follow-up screen's counts to the caller and closes, so choosing one
                // commodity ends this screen.
                case ADDCOMMODITYSERVICE:
                    intent.putExtra("counts", data.getSerializableExtra("counts"));

                    setResult(RESULT_OK, intent);
                    finish();

                    break;

                // Same as above for scene callers, forwarding the returned sceneItems instead.
                case ADDPRODUCTSERVICE:
                    intent.putExtra("sceneItems", data.getSerializableExtra("sceneItems"));

                    setResult(RESULT_OK, intent);
                    finish();
                    break;

                // A non-empty scanned code becomes the search text, and the category tree is
                // reloaded so that the search runs from the root; an empty code does nothing.
                case TOSAOMA:
                    String code = data.getStringExtra("code");

                    if (!TextUtils.isEmpty(code)) {
                        etSearch.setText(code);
                        isScan = true;
                        // Emptying the stack lets the root be pushed again as the only level when
                        // the categories come back.
                        categoryid = "";
                        list_cate_choose.clear();
                        getCategories();
                    }
                    break;
            }
        }
    }

    /**
     * Takes the first category whose parentid is exactly the empty string as the root and gives a
     * clone the display name 全部商品, so the entry in list_categorys keeps its own name. If no such
     * category exists, no commodity request is sent.
     */
    private void toParentCategory() {
        if (list_categorys != null) {
            for (Category category : list_categorys) {
                if ("".equals(category.getParentid())) {
                    Category category_c;
                    try {
                        category_c = (Category) category.clone();
                        category_c.setCategory_name("全部商品");
                        setCateInfo(category_c, true);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }
}
