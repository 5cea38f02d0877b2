/*
 * Lets the user pick a commodity, or an ingredient, from a server-side list browsed by category,
 * then hands the pick to a stock-in, stock-out, stocktaking or ingredient screen and passes that
 * screen's result back to its own caller. Loading always starts with the categories. Their reply
 * picks the first root category, which shows its children and then requests the first page of
 * commodities. Paging, search and scanned codes all go through showList and share the isRefresh,
 * skip, isSearch and isSaoMa flags. The breadcrumb in list_cate_choose drives the back-to-parent
 * button.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_ChooseCommodity;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_Reser_Category_List;
import com.galrolin.merchantForAndroid.commons.CRequest;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.CheckableTextView;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.customerControls.pullFreshAndDown.PullToRefreshLayout;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Filters;
import com.galrolin.merchantForAndroid.entity.Ingredient;
import com.galrolin.merchantForAndroid.entity.Or_Search;
import com.galrolin.merchantForAndroid.entity.ProductSnapshot;
import com.galrolin.merchantForAndroid.entity.StockBillsItem;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommoditysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ChooseCommodity extends Activity_Base {

    private final int VISIBLE = View.VISIBLE;
    private final int GONE = View.GONE;


    /**
     * Request codes given to startActivityForResult and matched in onActivityResult, so each
     * returning screen is sent to its own case; they must stay distinct.
     */
    private final int TOADDCOMMODITY = 1001;
    private final int TOADDSTOCKINCOMMODITY = 100;
    private final int TOADDSTOCKTAKINGCOMMODITY = 101;
    private final int TOADDINGRECOMMODITY = 104;


    private final int TOSAOMA = 1003;

    private WebUtil_GetCommoditysList webUtil_GetCommoditysList;
    private Adapter_Comm_Reser_Category_List adapter_Comm_Reser_Category_List;// 商品类别
    private CustomerControl_ProgressBar progress; // 等待框
    private Adapter_ChooseCommodity adapter_ChooseCommodity;
    private WebUtil_GetCategorysList webUtil_GetCategorysList;
    private ItemClickListener itemClickListener;
    private GlobalInfo globalInfo;
    private Config config;

    @ViewInject(R.id.et_search)
    private FontEditText et_search;
    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout refresgView; // 下拉刷新控件
    @ViewInject(R.id.listview_category)
    private ListView listview_category;//类别列表
    @ViewInject(R.id.member_no)
    private RelativeLayout relativeLayout_no;
    @ViewInject(R.id.listview_commodity_manage)
    private ListView listView;//商品列表
    @ViewInject(R.id.tv_back_toup)
    private CheckableTextView tv_back_toup;
    @ViewInject(R.id.tv_parent_id)
    private CheckableTextView tv_parent_id;

    /**
     * Id of the category whose commodities are listed; when empty, no categoryids parameter is
     * sent and the request is not limited to a category.
     */
    private String categoryid = "";//商品类别
    /**
     * Sent unchanged as the sort parameter of every commodity request.
     */
    private String sortid = "-addtime";
    private String searchFilter;
    /**
     * Paging offset, moved in steps of the page size 20: showList resets it to 0 on refresh and
     * adds 20 on load-more, and a failed load-more takes the 20 back. For example, skip 20 becomes
     * 40 for the request; if that request fails it returns to 20, so the next load-more asks for
     * offset 40 again.
     */
    private int skip = 0;
    private boolean isRefresh = true;
    /**
     * Set only when a scanned code became the search text; showList then leaves out the category
     * limit, and the next successful reply opens the single match directly.
     */
    private boolean isSaoMa = false;
    /**
     * Commodity id taken from a scanned link; showList sends it once as an equality filter and
     * then empties it.
     */
    String commodityid_search = "";
    private String fields;// 查询字段
	/**
	 * Name of the calling activity class; when it equals Activity_Commodity_Product_AddorU, the
	 * screen picks ingredients and skips the inventory check in toAddComm.
	 */
	private String className = "";
    private List<String> permissions = new ArrayList<>();
    /**
     * Breadcrumb from the root category to the current one; the back-to-parent button shows only
     * while it holds more than one entry.
     */
    private List<Category> list_cate_choose = new ArrayList<Category>();//选择类别
    /**
     * Flat category list from the server; children are found by matching their parentid to a
     * category id.
     */
    private List<Category> list_categorys = new ArrayList<Category>();//分类列表
    /**
     * Kind of bill from the intent, -1 when absent. The messages in toAddComm show that 1 is
     * stock-out and 0 is stock-in, and any other value is treated as stocktaking. Only 2 opens the
     * stocktaking screen.
     */
    private int bill_type = -1;

    /**
     * Shared with adapter_ChooseCommodity; a refresh clears it before adding the reply, and a
     * load-more appends to it.
     */
    private List<Commodity> commodityList = new ArrayList<Commodity>();
    /**
     * Set by the search button so the next request searches every category; both commodity
     * callbacks clear it.
     */
    private boolean isSearch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choosecommodity_list);
        ViewUtils.inject(this);

        globalInfo = (GlobalInfo) getApplicationContext();
        config = globalInfo.getConfig();
        permissions = globalInfo.getEmployee().getPermissions();
        // Both extras shape the flow: bill_type picks the follow-up screen and messages, and
        // className switches to ingredient picking.
        bill_type = getIntent().getIntExtra("bill_type", -1);
        className = getIntent().getStringExtra("className");
        // Nested paths such as products.commodity_unit.name and stocks.batchs.produce_date bring
        // back the products, units, stocks and batches that setCommodity reads, so no second
        // request is needed after a pick.
        fields = "addtime,products.specifications,stocks.batchs.produce_date,stocks.batchs.expir_date,category.category_name,commodityid,categoryid,first_unit,default_image,specification_struct,products.commodity_unit.min_unit_conversion,expire,expire_type,units.min_unit_conversion,stocks,"
                + "products.prices,product_num,products,products.commodity_unit.commodity_unitid,products.commodity_unit.name,products.commodity_unit.is_default,alert_inventory,num,much_product,prices,first_unit,commodityid,"
                + "categoryid,category.status,brevity_code,code,commodity_name,commodity_des,price,vip_price,unit,specification,stocks.num,status,shopid,units.name,units.parent_name,units.commodity_unitid,units.parentid,units.type,units.is_default,"
                + "is_inventory,min_inventory_notice,sell_out_num,type,disallow_discount,total_num,last_in_price,last_out_price,level,products.commodity_unit.type";
        setActionBar();
        et_search.clearFocus();
        // Replies come back through the two inner listener classes, which continue the
        // category-then-commodity chain.
        webUtil_GetCommoditysList = new WebUtil_GetCommoditysList(this, new GetCommodityListener());
        adapter_Comm_Reser_Category_List = new Adapter_Comm_Reser_Category_List(context);
        webUtil_GetCategorysList = new WebUtil_GetCategorysList(this, new GetCategorysListListener());

        // Starts the chain: categories, then toParentCategory, setCateInfo and showList, which
        // requests the first page.
        setCategoryData();
        initView();
    }

    private void initView() {
        refresgView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            // A refresh reloads the categories first, and the commodity request then follows from
            // the category reply through toParentCategory, setCateInfo and showList. Load-more
            // requests the next page of the current category directly. isRefresh decides whether
            // the page replaces the list or is appended to it.
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = true;
                setCategoryData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isRefresh = false;
                showList();
            }
        });

        itemClickListener = new ItemClickListener();
        listView.setOnItemClickListener(itemClickListener);

        listview_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Clearing the search text makes showList filter by the tapped category alone.
                et_search.setText("");
                Category ca = (Category) adapter_Comm_Reser_Category_List.getItem(position);
                try {
					// setCateInfo gets the result of clone(), with the name copied over, not the
					// adapter's own item; if cloning is refused, the tap is only logged and
					// nothing changes.
					Category category_c = (Category) ca.clone();
					category_c.setCategory_name(ca.getCategory_name());
					setCateInfo(category_c, true);
				
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
            }
        });
    }

    /**
     * 设置商品分类数据
     */
    private void setCategoryData() {
        // Outside ingredient mode, only categories with status 1 and type 0 are requested; in
        // ingredient mode, all categories are fetched.
        if (!config.isIngredient()) {
            JSONArray jsonarr = new JSONArray();
            Filters filters_s = new Filters("status", "=", 1);
            jsonarr.put(filters_s);
            Filters filters_type = new Filters("type", "=", 0);
            jsonarr.put(filters_type);
            try {
                // Gson serializes the JSONArray object's own fields, and its values member is read
                // back as the filter text sent to the server. A JSONException is only logged and
                // leaves the categories unrequested.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonarr));
                webUtil_GetCategorysList.onGetCategorysList(jsonObject.getString("values"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            webUtil_GetCategorysList.onGetAllCategoryList();
        }
        // Every category reload returns to the root, so the back button is hidden and the parent
        // tab is checked.
        tv_back_toup.setVisibility(View.GONE);
        tv_back_toup.setChecked(false);
        tv_parent_id.setChecked(true);
    }

    @OnClick(R.id.tv_back_toup)
    private void onBackToUpClick(View view) {
        et_search.setText("");
        Category cate_p;
        if (list_cate_choose != null && list_cate_choose.size() > 1) {
            cate_p = list_cate_choose.get(list_cate_choose.size() - 2);
            list_cate_choose.remove(list_cate_choose.size() - 1);
            setCateInfo(cate_p, false);
        }
    }

    /**
     * Shows a category's commodities and, if the category has children or is a root, also rebuilds
     * the category list as the category itself followed by its direct children. A leaf category
     * leaves the list as it is and only moves the highlight. When next is true, the category is
     * added to the breadcrumb unless an entry with the same id is already there. The method ends
     * by updating the back button and requesting page one.
     */
    private void setCateInfo(Category category_c, boolean next) {
        // A new category always starts from page one, so the reply replaces the list and skip goes
        // back to 0.
        isRefresh = true;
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
        // A leaf that has a parent gets no list rebuild; only a category with children, or a root,
        // becomes the head of the visible list.
        if (liCategorys.size() > 0 || CheckEmptyUtils.isEmpty(category_c.getParentid())) {
            liCategorys.add(0, category_c);
            if (next) {
                boolean ifAdd = true;
                // The id check keeps the breadcrumb free of duplicates, for example when a refresh
                // selects the same root again.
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
        // The back button follows breadcrumb depth: visible for two or more entries, hidden
        // otherwise.
        if (list_cate_choose != null && list_cate_choose.size() > 1) {
            if (tv_back_toup.getVisibility() == View.GONE) {
                tv_back_toup.setVisibility(View.VISIBLE);
            }
        } else {
            if (tv_back_toup.getVisibility() == View.VISIBLE) {
                tv_back_toup.setVisibility(View.GONE);
            }
        }
        showList();
    }

    @OnClick(R.id.btn_search)
    private void onSearchClick(View view) {
        isSearch = true;
        isRefresh = true;
        list_cate_choose.clear();
        toParentCategory();
    }

    /**
     * Receives commodity pages, merges them into commodityList according to isRefresh, closes the
     * progress dialog and the pull gesture, and finishes the scan flow.
     */
    class GetCommodityListener implements Interface_GetCommoditys {

        @Override
        public void onGetCommoditysSuccess(List<Commodity> lisCommoditys) {
            // Cleared once the reply arrives, so later category taps filter by category again.
            isSearch = false;
            progress.dismiss();
            if (isRefresh) {
                commodityList.clear();
                refresgView.refreshFinish(PullToRefreshLayout.SUCCEED);
                commodityList.addAll(lisCommoditys);
            } else {
                refresgView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                commodityList.addAll(lisCommoditys);
            }
            // The adapter is created on the first reply; later replies only hand it the same,
            // updated list.
            if (adapter_ChooseCommodity == null) {
                adapter_ChooseCommodity = new Adapter_ChooseCommodity(Activity_ChooseCommodity.this, commodityList);
                listView.setAdapter(adapter_ChooseCommodity);
            } else {
                adapter_ChooseCommodity.setList(commodityList);
            }

            String searchText = et_search.getText().toString();
            if (!TextUtils.isEmpty(searchText)) {// 如果搜索框有数据，则显示到搜索框
                et_search.setText(searchText);
            }

            // 扫码添加商品
            if (isSaoMa) {
                isSaoMa = false;
                String commodityCode = et_search.getText().toString();
                if (commodityList.size() == 0) {
                    showAlertDialog_SingleModel(getString(R.string.noCommodityCode));
                } else if (commodityList.size() == 1) {
                  
                    toAddComm(commodityList.get(0));
                } 
            }
        }

        @Override
        public void onGetCommoditysFailed(String errorMessage) {
            isSearch = false;
            if (isRefresh) {
                refresgView.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                refresgView.loadmoreFinish(PullToRefreshLayout.FAIL);
                // Takes back the 20 that showList added, so the failed page is requested again on
                // the next load-more.
                skip -= 20;
            }
            progress.dismiss();
            isSaoMa = false;
            showAlertDialog_SingleModel(errorMessage);
        }

    }

    /**
     * Checks the tapped or returned commodity and, if it can be used, opens the screen for the
     * current bill type. Commodities not tracked in inventory are refused except when picking
     * ingredients. A commodity with no products gets a message naming the commodity or ingredient
     * and the bill kind. Otherwise, ingredient picking wins over bill_type, which then chooses
     * stocktaking (2) or stock-in/out (0 or 1).
     */
    private void toAddComm(Commodity commodity) {
    	 if (commodity.getCategory() != null) {
             commodity.getCategory().setCategory_name(commodity.getCategory().getCategory_name());
         }
        if (commodity.getIs_inventory() != 1 && !Activity_Commodity_Product_AddorU.class.getName().equals(className)) {
            showAlertDialog_SingleModel(commodity.getCommodity_name() + getString(R.string.noInventory));
        } else {
            StockBillsItem stockBillsItem = new StockBillsItem();
            setCommodity(stockBillsItem, commodity);
            stockBillsItem.setNum(-1L);
            // Zero products means there is nothing to put on the bill; type 0 selects the
            // commodity wording and any other type the ingredient wording.
            if (commodity.getProduct_num() == 0) {
                if (bill_type == 1) {
                    if (commodity.getType() == 0) {//判断是 商品  配料
                        showAlertDialog_SingleModel("此商品无可出库货品");
                    } else {
                        showAlertDialog_SingleModel("此配料无可出库货品");
                    }
                } else if (bill_type == 0) {
                    if (commodity.getType() == 0) {
                        showAlertDialog_SingleModel("此商品无可入库货品");
                    } else {
                        showAlertDialog_SingleModel("此配料无可入库货品");
                    }
                } else {
                    if (commodity.getType() == 0) {
                        showAlertDialog_SingleModel("此商品无可盘点货品");
                    } else {
                        showAlertDialog_SingleModel("此配料无可盘点货品");
                    }
                }
            } else {
                // Ingredient picking passes only the commodity id; both bill screens receive the
                // prepared StockBillsItem.
                if (Activity_Commodity_Product_AddorU.class.getName().equals(className)) {// 配料
                    Intent intent = new Intent();
                    intent.setClass(context, Activity_Commodity_Ingre.class);
                    intent.putExtra("commodityid", commodity.getCommodityid());
                    startActivityForResult(intent, TOADDINGRECOMMODITY);
                } else if (bill_type == 2) {
                    Intent intent = new Intent(context, Activity_StocktakingCommodity_Add.class);
                    intent.putExtra("StockBillsItem", stockBillsItem);
                    intent.putExtra("isAdd", true);
                    startActivityForResult(intent, TOADDSTOCKTAKINGCOMMODITY);
                } else if (bill_type == 0 || bill_type == 1) {
                    Intent intent = new Intent(context, Activity_AddStockInCommodity.class);
                    intent.putExtra("StockBillsItem", stockBillsItem);
                    intent.putExtra("bill_type", bill_type);
                    startActivityForResult(intent, TOADDSTOCKINCOMMODITY);
                }
            }

        }
    }

    /**
     * Copies the commodity into a ProductSnapshot and attaches it to the item.
     * commodity.getCategory() must not be null here. Only a commodity with exactly one product
     * gets its specifications, unit, unit type and conversion from the first product, and its unit
     * id from the first unit. A commodity with several products carries only the snapshot.
     */
    private void setCommodity(StockBillsItem stockBillsItem, Commodity commodity) {
        ProductSnapshot productSnapshot = new ProductSnapshot();
        productSnapshot.setCategoryid(commodity.getCategoryid());
        productSnapshot.setCategory_name(commodity.getCategory().getCategory_name());
        productSnapshot.setCode(commodity.getCode());
        productSnapshot.setCommodityid(commodity.getCommodityid());
        productSnapshot.setCommodity_name(commodity.getCommodity_name());
        productSnapshot.setExpire(commodity.getExpire());//过期
        productSnapshot.setExpire_type(commodity.getExpire_type());
        productSnapshot.setImage(commodity.getDefault_image());
        productSnapshot.setIs_inventory(commodity.getIs_inventory());
        productSnapshot.setMuch_product(commodity.isMuch_product());
        productSnapshot.setNum(commodity.getTotal_num());//总库存
        productSnapshot.setPrice(commodity.getPrice());
        productSnapshot.setProduct_num(commodity.getProduct_num());//货品数量

        if (commodity.getProduct_num() == 1) {//单规格
            stockBillsItem.setSpecifications(commodity.getProducts().get(0).getSpecifications());
            stockBillsItem.setUnit_name(commodity.getProducts().get(0).getCommodity_unit().getName());//入库单位
            stockBillsItem.setType(commodity.getProducts().get(0).getCommodity_unit().getType());
            stockBillsItem.setMin_unit_conversion(commodity.getProducts().get(0).getCommodity_unit().getMin_unit_conversion());
            stockBillsItem.setCommodity_unitid(commodity.getUnits().get(0).getCommodity_unitid());
            // Stock count and batch dates come from the first stock and its first batch only.
            // Dates are copied only when the commodity has a positive expire value and both batch
            // dates are positive.
            if (commodity.getStocks() != null && commodity.getStocks().size() > 0) {//有库存 stocks库存表
                stockBillsItem.setNum(commodity.getStocks().get(0).getNum());
                if (commodity.getStocks().get(0).getBatchs() != null && commodity.getStocks().get(0).getBatchs().size() > 0) {
                    if (commodity.getExpire() > 0 && commodity.getStocks().get(0).getBatchs().get(0).getProduce_date() > 0 && commodity.getStocks().get(0).getBatchs().get(0).getExpir_date() > 0) {
                        stockBillsItem.setProduce_date(commodity.getStocks().get(0).getBatchs().get(0).getProduce_date());
                        stockBillsItem.setExpir_date(commodity.getStocks().get(0).getBatchs().get(0).getExpir_date());
                    }
                }

            }
            stockBillsItem.setMin_unit_conversion(commodity.getProducts().get(0).getCommodity_unit().getMin_unit_conversion());
        }

        stockBillsItem.setCommodity(productSnapshot);
    }

    /**
     * Opens the tapped row through toAddComm, the same checks a scanned single match goes through.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Commodity commodity = (Commodity) adapter_ChooseCommodity.getItem(position);
            toAddComm(commodity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, and the user stays on the list to pick
        // again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The bill and ingredient cases pass the returned object straight to this
                // activity's caller under the same extra name and close this screen.
                case TOADDSTOCKTAKINGCOMMODITY:// 盘点，添加商品
                    StockBillsItem sBillsItem2 = (StockBillsItem) data.getSerializableExtra("StockBillsItem");
                    Intent i = new Intent();
                    i.putExtra("StockBillsItem", sBillsItem2);
                    setResult(RESULT_OK, i);
                    finish();
                    break;
                case TOADDSTOCKINCOMMODITY:
                
                   StockBillsItem  sBillsItem = (StockBillsItem) data.getSerializableExtra("StockBillsItem");
                    Intent in = new Intent();
                    in.putExtra("StockBillsItem", sBillsItem);
                    setResult(RESULT_OK, in);
                    finish();
                    break;
                // A returned commodity goes through the same checks and routing as a tapped row.
                case TOADDCOMMODITY:
                    Commodity commodity = (Commodity) data.getSerializableExtra("commodity");
                    toAddComm(commodity);
                    break;
                case TOADDINGRECOMMODITY://添加配料
                    Ingredient ingredient = (Ingredient) data.getSerializableExtra("ingredient");
                    Intent it = new Intent();
                    it.putExtra("ingredient", ingredient);
                    setResult(RESULT_OK, it);
                    finish();
                    break;
                // A scanned link with the fixed prefix is parsed by CRequest.URLRequest for its
                // commodityid query value and clears the search text. Any other code becomes the
                // search text and sets isSaoMa. Both cases reset the category and breadcrumb and
                // reload from the categories, and an empty code does nothing.
                case TOSAOMA:
                    String code = data.getStringExtra("code");
                    if (!TextUtils.isEmpty(code)) {
                        if (code.startsWith("http://www.merchant.example/down")) {
                            et_search.setText("");
                            commodityid_search = CRequest.URLRequest(code).get("commodityid");
                        } else {
                            et_search.setText(code);
                            isSaoMa = true;
                        }
                        categoryid = "";
                        list_cate_choose.clear();
                        isRefresh = true;
                        setCategoryData();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.btn_saoma)
    private void onSaomaClick(View view) {
        // The scanner's code comes back under TOSAOMA in onActivityResult.
        Intent intent = new Intent();
        intent.putExtra("toWhere", 3);
        intent.setClass(this, CaptureActivity.class);
        startActivityForResult(intent, TOSAOMA);
    }

    /**
     * Replaces the action bar with a custom layout that has a title and a back button that closes
     * the screen without a result.
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View view = actionBar.getCustomView();
        TextView textView_title = (TextView) view.findViewById(R.id.textview_actinbar_title);
        textView_title.setText(R.string.stockBills_chooseCommodity);

        View button_back = view.findViewById(R.id.button_actionbar_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * Stores the fetched categories and opens the first root category. A failure closes whichever
     * pull gesture is running and shows the error.
     */
    class GetCategorysListListener implements Interface_Getategorys {

        @Override
        public void onGetategorysSuccess(List<Category> liCategorys) {
            // The whole list is replaced, so the children lookups in setCateInfo see only the
            // latest reply.
            list_categorys = liCategorys;
            toParentCategory();
        }

        @Override
        public void onGetategorysFialed(String errorMessage) {
            if (isRefresh) {
                refresgView.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                refresgView.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
            showAlertDialog_SingleModel(errorMessage);
        }
    }

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)) // 设置确定按钮
                .create().show();
    }

    /**
     * The dialog is kept in progress so both commodity callbacks can dismiss it.
     */
    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(this, getResources()
                .getString(R.string.wait), false, null);
    }

    /**
     * Opens the first category whose parentid is exactly empty, as a clone renamed to the
     * all-commodities label. If no such category exists, no commodity request is made; a clone
     * failure is only logged.
     */
    private void toParentCategory() {// 一进入列表就显示第一个分类，而且是父分类
        if (list_categorys != null) {
            for (Category category : list_categorys) {
                if ("".equals(category.getParentid())) {// 找到分类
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

    /**
     * Builds and sends the commodity request for the current state. Without the required
     * permission, it only shows an alert and closes the pull gesture. Otherwise, it combines an
     * optional type filter, an optional OR group for the search text and an optional one-time
     * commodity id filter. It then sets paging, the field list and sort, and adds categoryids only
     * for normal category browsing.
     */
    private void showList() {
        if (!permissions.contains("1f84ea0773")) {
            showAlertDialog_SingleModel(getString(R.string.permission_null));
            if (isRefresh) {
                refresgView.refreshFinish(PullToRefreshLayout.FAIL);
            } else {
                refresgView.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        } else {
            showProgressbar();
            searchFilter = et_search.getText().toString();
            JSONArray jsonArray = new JSONArray();
            // Outside ingredient mode, only type 0 commodities are requested, matching the
            // category filter in setCategoryData.
            if (!config.isIngredient()) {
                Filters filters_type = new Filters("type", "=", 0);
                jsonArray.put(filters_type);
            }
            // The search text is matched with like against name, code, brevity code and product
            // code, each as its own one-item group inside an OR search, so a match on any one
            // field is enough.
            if (!TextUtils.isEmpty(searchFilter)) {
                List<List<Filters>> or = new ArrayList<>();
                Filters commodityNameFilters = new Filters("commodity_name", "like", searchFilter);
                Filters commodityCodeFilters = new Filters("code", "like", searchFilter);
                Filters commodityBrevity_codeFilters = new Filters("brevity_code", "like", searchFilter);
                Filters productCodeFilters = new Filters("products.code", "like", searchFilter);
                List<Filters> commodityNameList = new ArrayList<>();
                commodityNameList.add(commodityNameFilters);
                List<Filters> commodityCodeList = new ArrayList<>();
                commodityCodeList.add(commodityCodeFilters);
                List<Filters> commodityBreviCodeList = new ArrayList<>();
                commodityBreviCodeList.add(commodityBrevity_codeFilters);
                List<Filters> productCodeList = new ArrayList<>();
                productCodeList.add(productCodeFilters);

                or.add(commodityNameList);
                or.add(commodityCodeList);
                or.add(commodityBreviCodeList);
                or.add(productCodeList);

                Or_Search or_Search = new Or_Search(or);
                jsonArray.put(or_Search);
            }

            if (!CheckEmptyUtils.isEmpty(commodityid_search)) {
                Filters filters_id = new Filters("commodityid", "=", commodityid_search);
                jsonArray.put(filters_id);
                commodityid_search = "";
            }
            String mysearchFilter = "";
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(jsonArray));
                mysearchFilter = jsonObject.getString("values");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Page size 20 also appears in the limit below and in the rollback in
            // onGetCommoditysFailed; all three must agree. Refresh gives skip 0, and a first
            // load-more gives 20.
            if (!isRefresh) {
                skip += 20;
            } else {
                skip = 0;
            }
            TreeMap<String, Object> map = new TreeMap<String, Object>();
            map.put("limit", 20);
            map.put("skip", skip);
            map.put("fields", fields);
            map.put("sort", sortid);
            map.put("recursion", true);
            if (!TextUtils.isEmpty(mysearchFilter)) {
                map.put("filters", mysearchFilter);
            }
            // Search and scan requests leave out categoryids, so they cover every category even
            // though a category is still highlighted.
            if (!CheckEmptyUtils.isEmpty(categoryid) && !isSearch && !isSaoMa) {
                map.put("categoryids", categoryid);
            }
            webUtil_GetCommoditysList.onGetCommoditysList(map);
        }
    }
}
