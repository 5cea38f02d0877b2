/*
 * Shows a paged commodity list beside a category tree, and lets the user pick a commodity either
 * to open a sell-out editor or to set its recommend level in a number dialog. The category request
 * goes out first. Its listener stores the flat category list and selects the root, and setCateInfo
 * then rebuilds the category column and calls showList. Two query builders share one list view:
 * showList serves category browsing and the search box and pages with skip, while
 * selectCommodities serves results from the filter screens and pages with count. The filterQuery
 * flag tells pull-to-refresh and load-more which builder to run again. Both builders report
 * through onGetCommoditysSuccess or onGetCommoditysFailed, where the refresh flag decides between
 * replacing and appending the results.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_Reser_Category_List;
import com.galrolin.merchantForAndroid.adapter.Adapter_Listview_Commodity_Reommend_List;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_Del_Num_Edit;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar_White;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.CheckableTextView;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityUpdate;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommoditysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityUpdate;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Commodity_Reommend_List extends Activity_Base implements Interface_GetCommoditys, Interface_CommodityUpdate {
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout pulltofresh;
    @ViewInject(R.id.listview_category)
    private ListView listview_category;
    @ViewInject(R.id.tv_parent_id)
    private CheckableTextView tv_parent_id;
    @ViewInject(R.id.listview_commodity_manage)
    private ListView listview_commodity_manage;
    @ViewInject(R.id.tv_back_toup)
    private CheckableTextView tv_back_toup;
    @ViewInject(R.id.id_searchEditText)
    private EditText id_searchEditText;
    /**
     * Path of chosen categories, from the root to the current one. The last entry is the category
     * being shown; the back button pops it and shows the one before.
     */
    private List<Category> list_cate_choose = new ArrayList<>();// 分类管理选择的分类
    /**
     * Id of the current category. showList sends it as categoryids, and selectCommodities sends it
     * only when the filter screen chose no categories.
     */
    private String categoryid = "";//商品登陆选择的分类
    private Adapter_Listview_Commodity_Reommend_List adapter_Listview_Commodity_Manage;
    private CustomerControl_ProgressBar_White progress;
    private Context context;
    private GlobalInfo globalInfo;
    private Config config;
    private WebUtil_GetCommoditysList webUtil_GetCommoditysList;
    private WebUtil_GetCategorysList webUtil_GetCategorysList;
    private WebUtil_CommodityUpdate webUtil_commodityUpdate;
    /**
     * clickabled enables the search button once a list response has come back. refresh set to true
     * means the next response replaces the list and paging restarts at offset 0.
     */
    private boolean clickabled = false, refresh = true;
    /**
     * Paging offset used only by selectCommodities; showList keeps its own offset in skip.
     */
    private int count = 0;
    /**
     * Rows behind the commodity list view. Item clicks look up the row in this list by position.
     */
    private List<Commodity> liCommodities_All = new ArrayList<Commodity>();
    private String searchFilter;
    private Adapter_Comm_Reser_Category_List adapter_Comm_Reser_Category_List;
    private List<String> permissions;
    private List<Category> list_categorys = new ArrayList<>();
    /**
     * Comma-separated field list. initControls fills it once, and every list request sends it.
     */
    private StringBuffer fields = new StringBuffer();
    //商品筛选
    private final int CODE_FRESH = 4001;
    private final int CODE_CATEGORY_FILTER = 4002;
    private final int CODE_SEARCH = 4003;
    /**
     * Category ids returned by the category filter screen. selectCommodities joins them into
     * categoryids.
     */
    private ArrayList<String> categorys = new ArrayList<>();
    private ArrayList<Integer> list_status = new ArrayList<>();
    private ArrayList<Integer> list_type = new ArrayList<>();
    /**
     * These filter fields go to the search screen so it opens prefilled, and they come back from
     * it unchanged or edited. sortname is only passed back and forth, while sortid is sent as the
     * sort parameter.
     */
    private boolean inventory_ins;
    private String s_price = "";
    private String e_price = "";
    private String sortname = "添加时间　倒序";
    private String sortid = "-addtime";
    private boolean recursion = true;
    /**
     * -1 means no inventory filter. selectCommodities skips the inventory step for that value.
     */
    private int is_inventory = -1;
    /**
     * Value from the launching intent. Item clicks compare it with the sell-out screen name to
     * choose a flow; it stays empty when no extras are passed.
     */
    private String type = "";
    /**
     * Set by the search button so the next showList ignores the category and status and searches
     * recursively. Both list callbacks reset it.
     */
    private boolean isSearch = false;
    private int skip = 0;
    /**
     * True after selectCommodities and false after showList. Refresh, load-more and the failure
     * rollback read it to pick the builder and its offset.
     */
    private boolean filterQuery = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commoditys_reomment_list);
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) context.getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        permissions = globalInfo.getEmployee().getPermissions();
        config = globalInfo.getConfig();
        // The first progress dialog covers the category request that initControls starts; the
        // category listener dismisses it.
        showProgressbar();

        webUtil_GetCommoditysList = new WebUtil_GetCommoditysList(context, this);
        webUtil_GetCategorysList = new WebUtil_GetCategorysList(this, new GetCategorysListListener());
        webUtil_commodityUpdate = new WebUtil_CommodityUpdate(context, this);
        adapter_Comm_Reser_Category_List = new Adapter_Comm_Reser_Category_List(context);
        // Extras are optional. Without them type stays empty and item clicks open the level
        // dialog.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        setActionBar();
        // initControls calls setCategoryData, and that sends the first request. The list itself
        // loads only after the categories arrive.
        initControls();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen that returns no intent leaves every filter untouched and runs no query.
        if (data != null) {
            switch (requestCode) {
                case CODE_CATEGORY_FILTER://分类筛选
                    // The returned ids replace the whole previous category selection.
                    categorys = data.getStringArrayListExtra("categoryid");
                    refresh = true;
                    selectCommodities();
                    break;
                case CODE_SEARCH://筛选
                    Bundle bundle = data.getExtras();
                    inventory_ins = bundle.getBoolean("inventory_ins");
                    list_status = bundle.getIntegerArrayList("list_status");
                    list_type = bundle.getIntegerArrayList("list_type");
                    s_price = bundle.getString("s_price");
                    e_price = bundle.getString("e_price");
                    sortid = data.getStringExtra("sortid");
                    sortname = data.getStringExtra("sortname");
                    recursion = data.getBooleanExtra("recursion", true);
                    // The current value is the default, so a missing extra keeps the existing
                    // inventory filter.
                    is_inventory = data.getIntExtra("is_inventory", is_inventory);
                    refresh = true;
                    selectCommodities();
                    break;
                case CODE_FRESH://刷新
                    // Reloads the browse list and the category column. setCategoryData also resets
                    // the back button and the highlight.
                    refresh = true;
                    showList();
                    setCategoryData();
                    break;
            }
        }
    }

    /**
     * 分类管理
     */
    @OnClick(R.id.linearlayout_category_filter)
    private void onCategoryClick(View view) {
        // isFastDoubleClick filters out rapid repeat taps, so only one screen opens.
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_CategoryManage_List.class);
            intent.putExtra("categoryid",  "0");
            startActivityForResult(intent, CODE_CATEGORY_FILTER);
        }
    }


    /**
     * 筛选
     */
    @OnClick(R.id.btn_shaixuan)
    private void onShaiXuanClick(View view) {
        // Passes the current filter state so the search screen can show what is already applied.
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Commodity_Manage_Search.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("inventory_ins", inventory_ins);
            bundle.putIntegerArrayList("list_status", list_status);
            bundle.putIntegerArrayList("list_type", list_type);
            bundle.putString("s_price", s_price);
            bundle.putString("e_price", e_price);
            bundle.putString("sortid", sortid);
            bundle.putString("sortname", sortname);
            bundle.putBoolean("recursion", recursion);
            bundle.putInt("is_inventory", is_inventory);
            intent.putExtras(bundle);
            startActivityForResult(intent, CODE_SEARCH);
        }
    }

    @OnClick(R.id.tv_back_toup)
    private void onBackToUpClick(View view) {
        // Clears the search text first, so the showList that setCateInfo triggers lists the parent
        // category and not the old search.
        id_searchEditText.setText("");
        if (list_cate_choose != null) {
            // The path needs at least two entries, so the root is never popped. For the path
            // [root, A, B], A is taken from size-2, B is removed, and A is shown with next=false
            // so it is not added again.
            if (list_cate_choose.size() > 1) {
                Category cate_p = list_cate_choose.get(list_cate_choose.size() - 2);
                list_cate_choose.remove(list_cate_choose.size() - 1);
                setCateInfo(cate_p, false);
            }
        }
    }

    /**
     * Makes category_c current. It collects its children from the flat list by parentid and shows
     * them with the category itself at index 0. A leaf that is not the root keeps the previous
     * column, and only the highlight moves. With next true the category is appended to the path
     * unless its id is already there. The back button is shown only while the path holds more than
     * one entry, and the list is always reloaded from offset 0.
     */
    private void setCateInfo(Category category_c, boolean next) {
        categoryid = category_c.getCategoryid();
        if (adapter_Comm_Reser_Category_List != null) {
            adapter_Comm_Reser_Category_List.setCurrentCateid(categoryid);
        }
        List<Category> liCategorys = new ArrayList<Category>();
        for (Category category : list_categorys) {
            if (category.getParentid().equals(category_c.getCategoryid())) {
                liCategorys.add(category);
            }
        }
        // A root has an empty parentid, so it always redraws the column even when it has no
        // children.
        if (liCategorys.size() > 0 || CheckEmptyUtils.isEmpty(category_c.getParentid())) {
            liCategorys.add(0, category_c);
            if (next) {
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
            listview_category.setAdapter(adapter_Comm_Reser_Category_List);
        }

        if (list_cate_choose != null && list_cate_choose.size() > 1) {
            if (tv_back_toup.getVisibility() == View.GONE) {
                tv_back_toup.setVisibility(View.VISIBLE);
            }
        } else {
            if (tv_back_toup.getVisibility() == View.VISIBLE) {
                tv_back_toup.setVisibility(View.GONE);
            }
        }
        refresh = true;
        showList();
    }


    /**
     * Works only after a list response has come back. It clears the path and selects the root
     * again; toParentCategory then goes through setCateInfo, which runs showList with isSearch
     * set.
     */
    @OnClick(R.id.btn_search)
    private void onSearchClick(View view) {
        if (clickabled) {
            isSearch = true;
            list_cate_choose.clear();
            toParentCategory();
        }
    }

    /**
     * Builds the browse query: type = 0 always, the status list when not searching, and an OR
     * group for the search text. Pages are 20 rows.
     */
    private void showList() {
        filterQuery = false;
        showProgressbar();
        searchFilter = id_searchEditText.getText().toString();
        JSONArray jsonArray = new JSONArray();
        Filters typeFilters = new Filters("type", "=", 0);
        jsonArray.put(typeFilters);
        // The status filter from the search screen applies only while browsing; a search button
        // query leaves it out.
        if (list_status.size() > 0 && !isSearch) {
            Filters filters_status = new Filters("status", "in", list_status);
            jsonArray.put(filters_status);
        }
        if (!TextUtils.isEmpty(searchFilter)) {
            // Each inner list holds one condition and the outer list ORs them, so a row matches if
            // its name, code, brevity code or product code contains the text.
            List<List<Filters>> or = new ArrayList<>();
            Filters nameFilters = new Filters("commodity_name", "like", searchFilter);
            Filters codeFilters = new Filters("code", "like", searchFilter);
            Filters brevity_codeFilters = new Filters("brevity_code", "like", searchFilter);
            Filters product_codeFilters = new Filters("products.code", "like", searchFilter);
            List<Filters> product_codeList = new ArrayList<>();
            product_codeList.add(product_codeFilters);
            List<Filters> nameList = new ArrayList<>();
            nameList.add(nameFilters);
            List<Filters> codeList = new ArrayList<>();
            codeList.add(codeFilters);
            List<Filters> brevity_codeList = new ArrayList<>();
            brevity_codeList.add(brevity_codeFilters);
            or.add(nameList);
            or.add(codeList);
            or.add(brevity_codeList);
            or.add(product_codeList);
            Or_Search or_Search = new Or_Search(or);
            jsonArray.put(or_Search);
        }
        String mysearchFilter = "";
        try {
            // Gson serializes the JSONArray, and the member named values is read back as the
            // filter string. On a JSONException the string stays empty and no filters key is sent.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonArray));
            mysearchFilter = jsonObject.getString("values");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // Load-more moves forward one page, for example from skip 0 to 20 for the second page. A
        // refresh restarts at 0. A failed load-more takes 20 back off.
        if (!refresh) {
            skip += 20;
        } else {
            skip = 0;
        }
        //检根据查询条件查询;
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("limit", 20);
        map.put("skip", skip);
        map.put("fields", fields.toString());
        map.put("sort", sortid);
        // A search button query always includes subcategories. Browsing uses the recursion setting
        // from the search screen.
        if (isSearch) {
            map.put("recursion", true);
        } else {
            map.put("recursion", recursion);
        }
        if (!TextUtils.isEmpty(mysearchFilter)) {
            map.put("filters", mysearchFilter);
        }
        // The current category narrows the list only while browsing, so a search button query
        // covers all categories.
        if (!CheckEmptyUtils.isEmpty(categoryid) && !isSearch) {
            map.put("categoryids", categoryid);
        }
        webUtil_GetCommoditysList.onGetCommoditysList(map);
    }

    /**
     * The checks run in order and the first that matches shows its message: inventory commodities
     * first, then no products, then ingredients. Only a commodity that passes all three opens the
     * sell-out editor, and this screen then finishes.
     */
    protected void chooseSelloutComm(Commodity commodity) {
        if (commodity.getIs_inventory() == 1) {
            showAlertDialog_SingleModel("库存商品不能添加为沽清");
        } else if (commodity.getProduct_num() == 0) {
            showAlertDialog_SingleModel("此商品下无货品不能沽清");
        } else if (commodity.isIs_ingredient()) {
            showAlertDialog_SingleModel("此商品开启配料不能沽清");
        } else {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Modify_Add_Sellout.class);
            intent.putExtra("commodityid", commodity.getCommodityid());
            startActivity(intent);
            finish();
        }
    }

    private void initControls() {
        // The field list is appended only here. initControls runs once per creation, so the buffer
        // is filled once.
        fields.append("much_product,level,default_image,alert_inventory,num,commodityid,product_num,is_ingredient,");
        fields.append("category.status,brevity_code,code,commodity_name,commodity_des,price,first_unit,default_image,");
        fields.append("vip_price,unit,specification,status,shopid,is_inventory,min_inventory_notice,units.type,");
        fields.append("sell_out_num,type,disallow_discount,total_num,units,units.min_unit_conversion,units.name,units.parent_name,units.commodity_unitid,units.parentid,units.type,units.is_default");

        listview_commodity_manage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes liCommodities_All, which is the list the current adapter
                // was built on.
                if (type.equals("Activity_Comm_Sellout_List")) {
                    chooseSelloutComm(liCommodities_All.get(position));
                } else {
                    showCommEditDialog(liCommodities_All.get(position));
                }
            }
        });

        // Pull-down and load-more run again whichever builder ran last. refresh=true restarts at
        // offset 0, and false advances by one page of 20.
        pulltofresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refresh = true;
                if (filterQuery) {
                    selectCommodities();
                } else {
                    showList();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refresh = false;
                if (filterQuery) {
                    selectCommodities();
                } else {
                    showList();
                }
            }
        });
        setCategoryData();
    }

    /**
     * 设置分类的数据
     */
    private void setCategoryData() {
        //查询分类的所有数据
        JSONArray jsonarr = new JSONArray();
        if (list_status.size() > 0 && !isSearch) {
            Filters filters_status = new Filters("status", "in", 1);
            jsonarr.put(filters_status);
        }
        Filters filters_s = new Filters("status", "=", 1);
        Filters filters_t = new Filters("type", "=", 0);
        jsonarr.put(filters_s);
        jsonarr.put(filters_t);
        try {
            JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
            String filters = json.getString("values");
            // The response goes to GetCategorysListListener, which selects the root category.
            webUtil_GetCategorysList.onGetCategorysList(filters);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tv_back_toup.setVisibility(View.GONE);
        tv_back_toup.setChecked(false);
        tv_parent_id.setChecked(true);

        listview_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Clears the search so the list that setCateInfo loads shows only the tapped
                // category.
                id_searchEditText.setText("");
                Category ca = (Category) adapter_Comm_Reser_Category_List.getItem(position);
                Category category_c = null;
                try {
                    // Passes a clone to setCateInfo with next=true, so the tapped category is
                    // pushed onto the path.
                    category_c = (Category) ca.clone();
                    category_c.setCategory_name(ca.getCategory_name());
                    setCateInfo(category_c, true);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //查询商品
    private void selectCommodities() {
        filterQuery = true;
        TreeMap<String, Object> map = new TreeMap<>();
        //获取查询字符串
        String filters = "";
        JSONArray jsonarr = new JSONArray();
        //设置分类筛选
        if (categorys.size() > 0) {
            // Each id is followed by a comma, so ["3","7"] becomes "3,7,".
            StringBuffer stringBuffer = new StringBuffer();
            for (String cateid : categorys) {
                stringBuffer.append(cateid + ",");
            }
            map.put("categoryids", stringBuffer.toString());
        }
        //上下架状态筛选
        if (list_status.size() > 0) {
            Filters filters_status = new Filters("status", "in", list_status);
            jsonarr.put(filters_status);
        }
        //商品类型筛选
        if (list_type.size() > 0) {
            Filters filters_type = new Filters("type", "in", list_type);
            jsonarr.put(filters_type);
        }
        //商品开始价格筛选
        if (!CheckEmptyUtils.isEmpty(s_price)) {
            // Multiplies the entered price by 100 and cuts it to a long, so "12.5" becomes 1250.
            Filters filters_s_price = new Filters("price", ">=",
                    (long) (Double.parseDouble(s_price) * 100));
            jsonarr.put(filters_s_price);
        }
        //商品结束价格筛选
        if (!CheckEmptyUtils.isEmpty(e_price)) {
            Filters filters_e_price = new Filters("price", "<=",
                    (long) (Double.parseDouble(e_price) * 100));
            jsonarr.put(filters_e_price);
        }
        //是否库存商品筛选
        if (is_inventory != -1) {
            // With inventory_ins the query sends a type=1 parameter instead of an is_inventory
            // filter.
            if (inventory_ins) {
                map.put("type", 1);
            } else {
                Filters filters_inv = new Filters("is_inventory", "=", is_inventory);
                jsonarr.put(filters_inv);
            }
        }
        //搜索框筛选
        String searchText = id_searchEditText.getText().toString();
        if (!TextUtils.isEmpty(searchText)) {
            Filters nameFilters = new Filters("commodity_name", "like", searchText);
            Filters codeFilters = new Filters("code", "like", searchText);
            Filters brevityFilters = new Filters("brevity_code", "like", searchText);
            Filters product_codeFilters = new Filters("products.code", "like", searchText);
            List<Filters> nameList = new ArrayList<>();
            nameList.add(nameFilters);
            List<Filters> codeList = new ArrayList<>();
            codeList.add(codeFilters);
            List<Filters> brevityList = new ArrayList<>();
            brevityList.add(brevityFilters);
            List<Filters> product_codeList = new ArrayList<>();
            product_codeList.add(product_codeFilters);
            List<List<Filters>> or = new ArrayList<>();
            // The order of the OR branches here differs from showList, but a row matches if any
            // branch matches, so the result is the same.
            or.add(product_codeList);
            or.add(nameList);
            or.add(codeList);
            or.add(brevityList);
            Or_Search or_Search = new Or_Search(or);
            jsonarr.put(or_Search);
        }

        try {
            JSONObject json = new JSONObject(new Gson().toJson(jsonarr));
            filters = json.getString("values");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Disables the search button until the response comes back.
        clickabled = false;
        showProgressbar();
        // Same paging as skip in showList, but counted in count.
        if (!refresh) {
            count += 20;
        } else {
            count = 0;
        }
        map.put("limit", 20);
        map.put("skip", count);
        map.put("recursion", recursion);
        map.put("sort", sortid);
        map.put("fields", fields.toString());
        if (!TextUtils.isEmpty(filters)) {
            map.put("filters", filters);
        }
        if (categorys.size() == 0 && !CheckEmptyUtils.isEmpty(categoryid)) {
            // The map holds one value per key, so categoryid is used only when no categorys were
            // chosen above.
            map.put("categoryids", categoryid);
        }
        webUtil_GetCommoditysList.onGetCommoditysList(map);
    }


    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        // Replaces the standard bar with a custom layout that has a title and a back button.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textview_actinbar_title = (TextView) actionBar.getCustomView()
                .findViewById(R.id.textview_actinbar_title);
        textview_actinbar_title.setText(R.string.commodity_list);

        View view_back = actionBar.getCustomView().findViewById(
                R.id.button_actionbar_back);
        view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Back closes the screen and returns no result.
                finish();
            }
        });
    }

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                context);
        // Shows a single OK button. Used for validation messages and request errors.
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    private void showProgressbar() {
        // Stores the dialog in progress so the matching callback can dismiss it.
        progress = CustomerControl_ProgressBar_White.show(context,
                getResources().getString(R.string.wait), null);
    }

    @Override
    public void onGetCommoditysSuccess(List<Commodity> lisCommoditys) {
        // Turns search mode off after any response, so the next showList uses the category and
        // status filters again.
        isSearch = false;
        clickabled = true;
        progress.dismiss();
        if (refresh) {
            // 0: succeeded
            pulltofresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            liCommodities_All = lisCommoditys;
            // A refresh swaps in the new list with a new adapter. Load-more appends to the same
            // list object, and builds the adapter when the first request failed.
            adapter_Listview_Commodity_Manage = new Adapter_Listview_Commodity_Reommend_List(context, liCommodities_All);
            listview_commodity_manage.setAdapter(adapter_Listview_Commodity_Manage);
        } else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            // Appends to the same list object that the adapter holds, so notifyDataSetChanged is
            // enough to show the new rows.
            liCommodities_All.addAll(lisCommoditys);
            if (adapter_Listview_Commodity_Manage == null) {
                adapter_Listview_Commodity_Manage = new Adapter_Listview_Commodity_Reommend_List(context, liCommodities_All);
                listview_commodity_manage.setAdapter(adapter_Listview_Commodity_Manage);
            } else {
                adapter_Listview_Commodity_Manage.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetCommoditysFailed(String errorMessage) {
        isSearch = false;
        if (refresh) {
            // 1: failed
            pulltofresh.refreshFinish(PullToRefreshLayout.FAIL);
        } else {
            pulltofresh.loadmoreFinish(PullToRefreshLayout.FAIL);
            // Takes one page back off the offset that the builder advanced, so the next load-more
            // asks for the same page again. For example, skip goes from 40 back to 20.
            if (filterQuery) {
                count -= 20;
            } else {
                skip -= 20;
            }
        }
        clickabled = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }

    /**
     * Opens an integer-only editor, capped at 6 and prefilled with the current level. The level
     * button saves the value. The positive button is labelled cancel and only closes the dialog.
     */
    protected void showCommEditDialog(final Commodity commodity) {
        CControl_AlertDialog_Del_Num_Edit.Builder builder = new CControl_AlertDialog_Del_Num_Edit.Builder(context);
        builder.setMessage(getString(R.string.comm_recomm_grade));
        builder.setLeveltext(getString(R.string.comm_recomm));
        builder.setOnlyInteger(true);
        builder.setMaxNum(6);
        builder.setNum(commodity.getLevel());
        builder.setIvClose(false);
        builder.setLevelButton(context.getString(R.string.ok), new CControl_AlertDialog_Del_Num_Edit.SureListener() {
            @Override
            public void onSureListener(CControl_AlertDialog_Del_Num_Edit dialog_Num_Edit, double num) {
                dialog_Num_Edit.dismiss();
                addit_Sellout(commodity, num);
            }
        });
        builder.setPositiveButton(context.getString(R.string.pickerview_cancel), new CControl_AlertDialog_Del_Num_Edit.SureListener() {
            @Override
            public void onSureListener(CControl_AlertDialog_Del_Num_Edit dialog_Num_Edit, double num) {
                dialog_Num_Edit.dismiss();
            }
        });
        builder.create().show();
    }

    protected void addit_Sellout(Commodity commodity, double num_d) {
        showProgressbar();
        // The dialog returns a double, and it is cut to a whole number before being sent.
        long num = (long) num_d;
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        // Only the level field is sent in the update.
        map.put("level", num);
        webUtil_commodityUpdate.updateCommodity(commodity.getCommodityid(), map);
    }

    @Override
    public void onCommodityUpdateSuccess(Commodity commodity) {
        progress.dismiss();
        // A successful update returns RESULT_OK with an empty intent and closes the list.
        Toast.makeText(getApplicationContext(), "添加成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCommodityUpdateFailde(ResponseError errorInfo) {
        progress.dismiss();
        // On failure the screen stays open, so the user can pick again.
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }

    // 获取分类列表监听类
    class GetCategorysListListener implements Interface_Getategorys {

        @Override
        public void onGetategorysSuccess(List<Category> liCategorys) {
            // Stores the flat category list, which setCateInfo searches for children, then selects
            // the root. That selection loads the first page of commodities.
            progress.dismiss();
            list_categorys = liCategorys;
            toParentCategory();
        }

        @Override
        public void onGetategorysFialed(String errorMessage) {
            // After a failure no category is selected and no commodity list is requested.
            progress.dismiss();
            showAlertDialog_SingleModel(errorMessage);
        }

    }

    /**
     * Selects the first category with an empty parentid as the root. It works on a clone, renames
     * the clone to the all-commodities label and pushes it onto the path. If no category has an
     * empty parentid, nothing is selected and no list loads.
     */
    private void toParentCategory() {
        if (list_categorys != null) {
            for (Category category : list_categorys) {
                if ("".equals(category.getParentid())) {
                    Category category_c = null;
                    try {
                        category_c = (Category) category.clone();
                        category_c.setCategory_name("全部商品");
                        setCateInfo(category_c, true);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    // Stops at the first root found, so only one root is selected.
                    break;
                }
            }
        }
    }
}
