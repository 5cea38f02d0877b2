/*
 * Builds an order from a category tree, a commodity grid and an in-memory cart, then creates or
 * updates it on the server. Category picks narrow the grid or swap it for combo promotions; taps,
 * dialogs and sub-screens add or change cart lines, and each change passes through
 * refreshAfterChange, which redraws grid, combos and cart popup and, when activities or a member
 * are involved, has presenter recalculate discounts that return in upActivityData. saveOrder
 * records an action that upOrderSuccess acts on, and onGetOrderByOrderidSuccess rebuilds the cart
 * from the server order while keeping unsent lines.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_Reser_Category_List;
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Combos;
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Order_Choose_Commoditys;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.commons.PopupWindow_More;
import com.galrolin.merchantForAndroid.customerControls.BadgeView.BadgeView;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.DynamicAdditionShoppingCartView;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.EscposConfig;
import com.galrolin.merchantForAndroid.entity.MarketActivity;
import com.galrolin.merchantForAndroid.entity.Order;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.OrderActivityItem;
import com.galrolin.merchantForAndroid.entity.OrderItem;
import com.galrolin.merchantForAndroid.entity.OrderItemSnap;
import com.galrolin.merchantForAndroid.entity.OutOfStock;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.entity.Uptime_Data;
import com.galrolin.merchantForAndroid.functionInteface.OnshoppingCartClickListener;
import com.galrolin.merchantForAndroid.mvp.Order_EditPresenter;
import com.galrolin.merchantForAndroid.mvp.Reser_ChooseCommPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Order_EditView;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Reser_ChooseCommView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.SharedPreferencesUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommoditysList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPrintCount;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPrintContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * 点单/购物车页面：左侧分类、右侧商品（及套餐），底部购物车。新单（无"orderid"）下单后成为挂单并清空重来；
 * 带"orderid"时（场景、挂单列表、记录详情、预约转单）编辑该订单，保存后回到来处（"className"）。
 * 结算先保存再进入 Activity_Order_Settle。
 */
public class Activity_Order_Edit_New extends Activity_Base implements Order_EditView, Reser_ChooseCommView,
        Interface_GetCommoditys {

    @ViewInject(R.id.tv_order_scene_name) private TextView tv_order_scene_name;
    @ViewInject(R.id.tv_order_change_scene) private TextView tv_order_change_scene;
    @ViewInject(R.id.tv_order_remark) private TextView tv_order_remark;
    @ViewInject(R.id.fl_order_guadan) private View fl_order_guadan;
    /**
     * Count badge driven by getScenseCount; hidden when the count is zero.
     */
    @ViewInject(R.id.badge_order_guadan) private BadgeView badge_order_guadan;
    @ViewInject(R.id.lv_order_category) private ListView lv_order_category;
    @ViewInject(R.id.gv_order_commoditys) private GridView gv_order_commoditys;
    @ViewInject(R.id.ll_order_bottom) private View ll_order_bottom;
    @ViewInject(R.id.badge_order_cart) private BadgeView badge_order_cart;
    @ViewInject(R.id.textview_amount) private TextView textview_amount;
    @ViewInject(R.id.textview_order_total) private TextView textview_order_total;

    /** 请求码；3003（商品详情，适配器发起）与 4005（换台，presenter 发起）为既定值 */
    private static final int TO_COMM_DETAILE = 3003;
    /**
     * The remaining codes only need to differ from each other and from the two above, because
     * onActivityResult switches on all of them.
     */
    private static final int TO_EDIT_COMM = 4001;
    private static final int TO_TEMP_COMM = 4002;
    private static final int TO_REMARK = 4003;
    private static final int TO_DISCOUNT = 4004;
    private static final int TO_CHANGE_SCENE = 4005;
    private static final int TO_OTHER_INFO = 4006;
    private static final int TO_COMBOS = 4007;
    private static final int TO_SCAN = 4008;
    private static final int TO_MEMBER = 4009;

    /**
     * Written to action by saveOrder or by the delete menu item and read by upOrderSuccess to
     * choose what follows a successful call.
     */
    private static final int ACTION_SAVE = 0, ACTION_SETTLE = 1, ACTION_CANCEL = 2;
    /**
     * Id of a made-up category entry appended under the root; selecting it shows combosAdapter
     * instead of commodities.
     */
    private static final String COMBOS_CATEID = "combos";
    /**
     * Field list sent with a scanned code so the returned products include unit, commodity and
     * category data.
     */
    private static final String SCAN_FIELDS = "productid,commodityid,commodity_name,specifications,prices,disallow_discount,"
            + "commodity_unit,commodity_unit.name,commodity_unit.type,commodity,commodity.commodityid,commodity.status,"
            + "commodity.categoryid,commodity.is_inventory,commodity.category,commodity.category.status,commodity.category.category_name";

    private Config config;
    private Order_EditPresenter presenter;
    private Reser_ChooseCommPresenter reserPresenter;
    private CustomerControl_ProgressBar progress;
    /**
     * Number of outstanding showLoading calls; the progress dialog is created when it rises from
     * zero and dismissed when it falls back to zero.
     */
    private int loading;

    private Adapter_GridView_Order_Choose_Commoditys gridAdapter;
    private Adapter_GridView_Combos combosAdapter;
    private Adapter_Comm_Reser_Category_List categoryAdapter;
    private OnshoppingCartClickListener onshoppingCartClickListener;
    private PopupWindow cartPopup;
    private DynamicAdditionShoppingCartView cartView;

    /**
     * All categories from the server, and the stack of levels entered so far, with the root at
     * index 0 and the level shown last at the top.
     */
    private List<Category> list_categorys = new ArrayList<>();
    private List<Category> list_cate_choose = new ArrayList<>();
    /**
     * Every commodity from the last load, and the subset for the current category, rebuilt by
     * showCommoditys.
     */
    private List<Commodity> allCommoditys = new ArrayList<>();
    private List<Commodity> shownCommoditys = new ArrayList<>();
    /**
     * Combo promotions for the combos entry, and the shop's marketing activities; a non-empty
     * marketActivities list enables discount recalculation and the choose-activity menu item.
     */
    private List<MarketActivity> combos = new ArrayList<>();
    private List<MarketActivity> marketActivities = new ArrayList<>();
    /**
     * Empty means every commodity is shown; otherwise a category id or COMBOS_CATEID.
     */
    private String categoryid = "";

    /** 购物车与订单信息（金额单位分，数量乘 100） */
    private final List<Product> cart = new ArrayList<>();
    /**
     * Final and only changed in place, so the list objects given to cartView keep tracking the
     * current state.
     */
    private final List<OrderActivity> activitys = new ArrayList<>();
    /**
     * A null or empty orderid means the order has not been created yet; className names the screen
     * to reopen on leaving.
     */
    private String orderid, className, sceneid, scenseType;
    private String scene_name = "", memo = "", memberid = "", memberName;
    private String commission_employeeid = "", commission_employeeName;
    private int serve_method, tempScenseCount, action;
    /**
     * uptime holds the value from the last load or save and is sent back with upOrder.
     */
    private long people_num, scene_fee, minimum_charge, uptime;
    /**
     * Set once in onCreate from the intent; it allows saving an empty cart and makes a plain save
     * leave the screen instead of resetting it.
     */
    private boolean editExisting;
    /**
     * Cart position sent to the line editor; -1 until the first edit.
     */
    private int editIndex = -1;
    /**
     * Combo being edited from the cart; null when a combo is opened from the grid, so a delete
     * result then removes no activity.
     */
    private OrderActivity editingActivity;

    private final BroadcastReceiver orderNumberReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // The broadcast carries a change, not a total: with a count of 3 and changeNumber -1
            // the badge shows 2.
            getScenseCount(tempScenseCount + intent.getIntExtra("changeNumber", 0));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_edit);
        ViewUtils.inject(this);
        globalInfo.addActivityToCashActivitys(this);
        config = globalInfo.getConfig();
        orderid = getIntent().getStringExtra("orderid");
        className = getIntent().getStringExtra("className");
        tempScenseCount = getIntent().getIntExtra("tempScenseCount", 0);
        // Editing mode is fixed here: an intent without a non-empty "orderid" starts a new order.
        editExisting = !CheckEmptyUtils.isEmpty(orderid);

        // Both presenters exist before initViews, whose listeners call them.
        presenter = new Order_EditPresenter(this, this, this);
        reserPresenter = new Reser_ChooseCommPresenter(this, this);
        setActionBar();
        // Adapters and the cart view are built before any load starts, because the load callbacks
        // write into them.
        initViews();
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(orderNumberReceiver, new IntentFilter(DataConst.BORADCASRACTION_ORDER_NUMBER_CHANGE_ACTION));

        // Categories, commodities, combos for the current, still empty memberid and shop
        // activities are all requested at once; the saved order is fetched only in editing mode.
        reserPresenter.GetCategorys(null);
        loadCommoditys();
        reserPresenter.getActivitysCombos(memberid);
        presenter.getActivitys();
        if (editExisting) {
            presenter.getOrderByOrderid(orderid);
        }
        if (!(Boolean) SharedPreferencesUtils.get(context, "order_guide_shown", false)) {
            // The flag is stored before the guide opens, so the guide is not started again once
            // the flag is set.
            SharedPreferencesUtils.putAndApplyDefault(context, "order_guide_shown", true);
            startActivity(new Intent(context, Activity_Order_Guide.class));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(orderNumberReceiver);
        // The popup's window is dismissed so it does not outlive the activity.
        if (cartPopup != null) cartPopup.dismiss();
        super.onDestroy();
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View custom = actionBar.getCustomView();
        ((TextView) custom.findViewById(R.id.textview_actinbar_title)).setText(R.string.order_edit_title);
        // Back closes the screen without saving the cart.
        custom.findViewById(R.id.button_actionbar_back).setOnClickListener(v -> finish());
        Button more = (Button) custom.findViewById(R.id.button_actionbar_operation2);
        more.setText(R.string.order_edit_more);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(v -> showMore());
    }

    private void initViews() {
        gridAdapter = new Adapter_GridView_Order_Choose_Commoditys(this, shownCommoditys, textview_amount,
                textview_order_total, badge_order_cart, this);
        gridAdapter.setConfig(config);
        // Weighed commodities open reserPresenter's edit dialog with the flag false instead of
        // adding one unit.
        gridAdapter.setWeightCommEditListener(commodity -> reserPresenter.showEditDialog(commodity, false));
        gv_order_commoditys.setAdapter(gridAdapter);
        combosAdapter = new Adapter_GridView_Combos(this);
        combosAdapter.setEditCombosClickListener(activityid -> {
            // Clearing editingActivity means a delete result from the combo screen removes no cart
            // activity.
            editingActivity = null;
            Intent intent = new Intent(context, Activity_Combos_Edit.class);
            intent.putExtra("activityid", activityid);
            startActivityForResult(intent, TO_COMBOS);
        });
        categoryAdapter = new Adapter_Comm_Reser_Category_List(this);
        lv_order_category.setAdapter(categoryAdapter);
        lv_order_category.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> onCategoryClick(position));

        View content = getLayoutInflater().inflate(R.layout.popupwindow_order_edit_cart, null);
        // Focusable popup that closes on an outside touch.
        cartPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cartPopup.setOutsideTouchable(true);
        cartView = (DynamicAdditionShoppingCartView) content.findViewById(R.id.cart_order_edit);
        // cartView takes onshoppingCartClickListener as it is at this moment, so anything that
        // sets it must run before this line.
        cartView.initView(this, onshoppingCartClickListener, cartPopup, activitys);
        content.findViewById(R.id.tv_order_cart_clear).setOnClickListener(v -> presenter.showClearDialog());
        cartView.setEditCommListener(this::toEditComm);
        cartView.setReminderListener(this::demandOrder);
        cartView.setToCombosListener((activity, childs) -> {
            editingActivity = activity;
            Intent intent = new Intent(context, Activity_Combos_Edit.class);
            // The child products go as a new ArrayList, empty when null, so the extra is
            // Serializable; the activity is remembered for a possible delete result.
            intent.putExtra("productList", (Serializable) new ArrayList<>(childs == null ? new ArrayList<Product>() : childs));
            intent.putExtra("activity", activity);
            intent.putExtra("activityid", activity.getActivityid());
            startActivityForResult(intent, TO_COMBOS);
        });
        cartView.setDelCommOrActivity(new DynamicAdditionShoppingCartView.DelCommOrActivity() {
            @Override
            public void onDelComm(Product product) {
                // Only unsaved lines leave the cart here; a saved line stays in the list.
                if (!product.isSave()) cart.remove(product);
                refreshAfterChange();
            }

            @Override
            public void onDelActivity(OrderActivity activity, List<Product> childs) {
                List<Product> old = childs == null ? new ArrayList<Product>() : childs;
                for (Product p : old) {
                    // Saved children of the deleted combo stay in the cart with zeroed amounts,
                    // while setActivityEditInfo handles the rest with the delete flag true and no
                    // replacement products.
                    if (p.isSave()) zero(p);
                }
                presenter.setActivityEditInfo(true, cart, old, null);
                presenter.removeActivity(activitys, activity);
                refreshAfterChange();
            }
        });
        // The pending-orders button is hidden in scene mode.
        fl_order_guadan.setVisibility(config.isScene() ? View.GONE : View.VISIBLE);
        // Shows the count passed in the intent until broadcasts change it.
        getScenseCount(tempScenseCount);
        showOrderInfo();
    }

    /** 适配器构造时把自己注册为购物车监听，购物车视图的合计经它显示到底部 */
    public void setOnshoppingCartClickListener(OnshoppingCartClickListener onshoppingCartClickListener) {
        this.onshoppingCartClickListener = onshoppingCartClickListener;
    }

    private void loadCommoditys() {
        // Matched by hideLoading in both callbacks.
        showLoading();
        new WebUtil_GetCommoditysList(this, this).onGetAllCommoditysList(0);
    }

    @Override
    public void onGetCommoditysSuccess(List<Commodity> mList) {
        hideLoading();
        // A null result becomes an empty list, and the same list is handed to reserPresenter.
        allCommoditys = mList == null ? new ArrayList<Commodity>() : mList;
        reserPresenter.setCommodityForPro(allCommoditys);
        showCommoditys();
    }

    @Override
    public void onGetCommoditysFailed(String errorText) {
        hideLoading();
        showAlertDialog_SingleModel(errorText);
    }

    // ---------------- 分类 ----------------

    @Override
    public void getGetCategorys(List<Category> cl) {
        list_categorys = cl == null ? new ArrayList<Category>() : cl;
        // A new category list invalidates the stack of entered levels.
        list_cate_choose.clear();
    }

    /** 显示某分类及其子分类（首项为当前分类，可返回上级），并按分类筛选商品 */
    @Override
    public void setCateInfo(Category bean, boolean isTh) {
        // A root category is renamed to the all-commodities label; this mutates the bean, so
        // onCategoryClick hands over a clone.
        if (CheckEmptyUtils.isEmpty(bean.getParentid())) bean.setCategory_name(getString(R.string.order_edit_all_comm));
        categoryid = bean.getCategoryid();
        List<Category> children = new ArrayList<>();
        for (Category category : list_categorys) {
            if (bean.getCategoryid().equals(category.getParentid())) children.add(category);
        }
        // Only a root or a category with children replaces the list, with the category itself
        // first; a leaf keeps the current list and only changes the highlight and the grid.
        if (children.size() > 0 || CheckEmptyUtils.isEmpty(bean.getParentid())) {
            children.add(0, bean);
            if (isTh) {
                boolean add = true;
                // Matching by id keeps the stack free of duplicates when a level is chosen again.
                for (Category c : list_cate_choose) {
                    if (c.getCategoryid().equals(bean.getCategoryid())) add = false;
                }
                if (add) list_cate_choose.add(bean);
            }
            // The combos entry appears only at the root and only when combos exist, with the root
            // as its parent.
            if (CheckEmptyUtils.isEmpty(bean.getParentid()) && combos.size() > 0) {
                Category combo = new Category();
                combo.setCategoryid(COMBOS_CATEID);
                combo.setParentid(bean.getCategoryid());
                combo.setCategory_name(getString(R.string.order_edit_combos));
                children.add(combo);
            }
            categoryAdapter.setData(children);
        }
        categoryAdapter.setCurrentCateid(categoryid);
        showCommoditys();
    }

    private void onCategoryClick(int position) {
        Category category = (Category) categoryAdapter.getItem(position);
        // Three cases: the combos entry switches the grid, tapping the current category at the top
        // of a nested list goes back one level, and anything else enters that category.
        if (COMBOS_CATEID.equals(category.getCategoryid())) {
            categoryid = COMBOS_CATEID;
            categoryAdapter.setCurrentCateid(categoryid);
            showCommoditys();
        } else if (position == 0 && list_cate_choose.size() > 1 && category.getCategoryid().equals(categoryid)) {
            // Popping the top leaves the parent on top, which is shown again with isTh false so it
            // is not pushed a second time.
            list_cate_choose.remove(list_cate_choose.size() - 1);
            setCateInfo(list_cate_choose.get(list_cate_choose.size() - 1), false);
        } else {
            try {
                // Working on a clone keeps the entry in list_categorys unchanged when setCateInfo
                // renames a root.
                setCateInfo((Category) category.clone(), true);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /** 当前分类（含子孙分类）的商品，根分类为全部；"套餐"显示组合促销 */
    private void showCommoditys() {
        // The grid shows combosAdapter until another category is chosen.
        if (COMBOS_CATEID.equals(categoryid)) {
            gv_order_commoditys.setAdapter(combosAdapter);
            combosAdapter.setData(combos, activitys);
            return;
        }
        Set<String> ids = new HashSet<>();
        // all is true for an empty id or a category with no parent, in which case every commodity
        // is shown.
        boolean all = CheckEmptyUtils.isEmpty(categoryid);
        for (Category c : list_categorys) {
            if (c.getCategoryid().equals(categoryid) && CheckEmptyUtils.isEmpty(c.getParentid())) all = true;
        }
        ids.add(categoryid);
        // Adds descendants until a pass finds none new. With B under A and C under B, if C is
        // listed before B, the first pass from {A} adds only B, the second adds C, and the third
        // adds nothing and ends the loop.
        for (int n = -1; n != ids.size(); ) {
            n = ids.size();
            for (Category c : list_categorys) {
                if (ids.contains(c.getParentid())) ids.add(c.getCategoryid());
            }
        }
        shownCommoditys = new ArrayList<>();
        for (Commodity commodity : allCommoditys) {
            if (all || ids.contains(commodity.getCategoryid())) shownCommoditys.add(commodity);
        }
        // Puts the commodity adapter back after the combos view.
        if (gv_order_commoditys.getAdapter() != gridAdapter) gv_order_commoditys.setAdapter(gridAdapter);
        gridAdapter.setDatas(shownCommoditys);
        gridAdapter.setTempScenceCommoditys(cart);
    }

    @Override
    public void getActivitysCombos(List<MarketActivity> ml, boolean is_combo) {
        combos = ml == null ? new ArrayList<MarketActivity>() : ml;
        combosAdapter.setData(combos, activitys);
        // 分类先到时，根级列表补上（或去掉）"套餐"
        if (list_cate_choose.size() == 1 && !COMBOS_CATEID.equals(categoryid)) setCateInfo(list_cate_choose.get(0), false);
    }

    // ---------------- 购物车 ----------------

    /** 点一份：未保存的同一货品加 1，否则新增一行 */
    @Override
    public void addComm(Product bean) {
        // Quantities are hundredths of a unit, so 100 is one piece.
        addToCart(bean, 100);
    }

    /** 多规格/称重选择框的结果，数量已在 bean 中 */
    @Override
    public void setEditComm(Product bean) {
        // A dialog result with zero or negative quantity adds nothing.
        if (bean.getNumber() > 0) addToCart(bean, bean.getNumber());
    }

    private void addToCart(Product bean, long number) {
        for (Product p : cart) {
            // Merges only into an unsaved line with the same productid whose display_type is not
            // 2; saved lines are never merged, so ordering more of a saved item adds a new line.
            if (!p.isSave() && p.getDisplay_type() != 2 && p.getProductid() != null && p.getProductid().equals(bean.getProductid())) {
                p.setNumber(p.getNumber() + number);
                p.setTotal_price(lineTotal(p));
                refreshAfterChange();
                return;
            }
        }
        // A fresh line is a clone with no oid, not saved, display_type 0 and no discounts, and its
        // total from lineTotal.
        Product line = (Product) bean.clone();
        line.setOid(null);
        line.setSave(false);
        line.setDisplay_type(0);
        line.setNumber(number);
        line.setDiscount(0);
        line.setVip_discount(0);
        line.setActivity_discount(0);
        line.setTotal_price(lineTotal(line));
        ensure(line);
        cart.add(line);
        refreshAfterChange();
    }

    private long retail(Product p) {
        // Price comes from the prices map's retail entry, else the commodity's price, else 0.
        Long price = p.getPrices() == null ? null : p.getPrices().get("零售价");
        if (price != null) return price;
        return p.getCommodity() == null ? 0 : p.getCommodity().getPrice();
    }

    private long lineTotal(Product p) {
        // Quantity is in hundredths: 250 (2.5 units) at a retail price of 1200 gives 250 × 1200 /
        // 100 = 3000.
        return CommonMethod.parsDoubleToLong(CommonMethod.div(p.getNumber() * retail(p), 100.0));
    }

    /** 下单参数需要单位、商品与分类 */
    private void ensure(Product p) {
        // Fills only missing parts with placeholders and never replaces existing ones.
        if (p.getCommodity_unit() == null) p.setCommodity_unit(new Unit());
        if (p.getCommodity() == null) {
            Commodity c = new Commodity();
            c.setCommodityid(p.getCommodityid());
            c.setCommodity_name(p.getCommodity_name());
            p.setCommodity(c);
        }
        if (p.getCommodity().getCategoryid() == null) p.getCommodity().setCategoryid("");
        if (p.getCommodity().getCategory() == null) {
            Category category = new Category();
            category.setCategoryid(p.getCommodity().getCategoryid());
            p.getCommodity().setCategory(category);
        }
        if (p.getPrices() == null) {
            HashMap<String, Long> prices = new HashMap<>();
            // A missing price map is built from the commodity's price under the same key retail
            // reads.
            prices.put("零售价", p.getCommodity().getPrice());
            p.setPrices(prices);
        }
    }

    private void zero(Product p) {
        // Keeps the line but clears quantity, total and every discount.
        p.setNumber(0L);
        p.setTotal_price(0L);
        p.setDiscount(0L);
        p.setVip_discount(0L);
        p.setActivity_discount(0L);
    }

    private void refreshCart() {
        for (OrderActivity activity : activitys) {
            // Activities without items get an empty list before being handed to the adapters.
            if (activity.getItems() == null) activity.setItems(new ArrayList<OrderActivityItem>());
        }
        gridAdapter.setScene_fee(scene_fee);
        gridAdapter.setMinimum_charge(minimum_charge);
        gridAdapter.setTempScenceCommoditys(cart);
        combosAdapter.setData(combos, activitys);
        cartView.setDatas(cart, activitys);
    }

    /** 购物车有变化：刷新，并在店铺有营销活动或订单已带活动时重新计算活动优惠 */
    private void refreshAfterChange() {
        refreshCart();
        // Recalculation runs only when the shop has marketing activities, the order already has
        // activities, or a member is bound; otherwise the redraw is all that happens.
        if (marketActivities.size() > 0 || activitys.size() > 0 || !CheckEmptyUtils.isEmpty(memberid)) {
            presenter.getActivityData(false, activitys, cart, memberid, orderid);
        }
    }

    @Override
    public void upActivityData(List<OrderActivity> list_og, List<OrderItem> list_oi) {
        // The presenter's list replaces the current activities.
        activitys.clear();
        if (list_og != null) activitys.addAll(list_og);
        if (list_oi != null) {
            for (int i = 0; i < list_oi.size(); i++) {
                OrderItem item = list_oi.get(i);
                Product target = null;
                for (Product p : cart) {
                    // A returned item first looks for the cart line with the same oid.
                    if (!CheckEmptyUtils.isEmpty(p.getOid()) && p.getOid().equals(item.getOid())) target = p;
                }
                // Otherwise it falls back to the line at the same position if that line has no oid
                // yet. With a cart of [saved line oid a, new line] and items [a, x], the second
                // item gives oid x to the new line.
                if (target == null && i < cart.size() && CheckEmptyUtils.isEmpty(cart.get(i).getOid())) target = cart.get(i);
                if (target == null) continue;
                target.setOid(item.getOid());
                target.setDisplay_type(item.getDisplay_type());
                target.setVip_discount(item.getVip_discount());
                target.setActivity_discount(item.getActivity_discount());
            }
        }
        refreshCart();
    }

    @Override
    public void clearComm() {
        Iterator<Product> iterator = cart.iterator();
        while (iterator.hasNext()) {
            Product p = iterator.next();
            // Saved lines are kept with zero amounts so the order update still includes them
            // through formatOrderInfo(cart); unsaved lines are removed.
            if (p.isSave()) zero(p);
            else iterator.remove();
        }
        // All activities are dropped and the popup closes before recalculation.
        activitys.clear();
        cartPopup.dismiss();
        refreshAfterChange();
    }

    @OnClick(R.id.fl_order_cart)
    private void onCartClick(View view) {
        if (cart.size() == 0) {
            showAlertDialog_SingleModel(getString(R.string.order_edit_cart_empty));
            return;
        }
        cartView.setDatas(cart, activitys);
        // Anchored to the bottom bar and raised by its height so the popup sits above it.
        cartPopup.showAtLocation(ll_order_bottom, Gravity.BOTTOM, 0, ll_order_bottom.getHeight());
    }

    private void toEditComm(Product product) {
        // indexOf locates the line by equals; the result is checked against the cart size when the
        // editor returns.
        editIndex = cart.indexOf(product);
        Intent intent = new Intent(context, Activity_Order_Edit_Selected_Commodity.class);
        intent.putExtra("commodity", product);
        startActivityForResult(intent, TO_EDIT_COMM);
    }

    /** 催单：向打印接口请求（orderid、is_demand_order，单品时带 oids） */
    private void demandOrder(String oids) {
        // A reminder needs a saved order id.
        if (CheckEmptyUtils.isEmpty(orderid)) {
            showAlertDialog_SingleModel(getString(R.string.order_edit_print_first));
            return;
        }
        showLoading();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderid", orderid);
        map.put("num", 1);
        map.put("is_demand_order", true);
        // oids is sent only when non-empty.
        if (!CheckEmptyUtils.isEmpty(oids)) map.put("oids", oids);
        new WebUtil_GetPrintCount(this, new Interface_GetPrintContent() {
            @Override
            public void onGetPrintContentSuccess(String data) {
                hideLoading();
                new ToastUtils(context).showCustomToast(1, getString(R.string.demand_success));
            }

            @Override
            public void onGetPrintContentFaild(ResponseError error) {
                hideLoading();
                showAlertDialog_SingleModel(error.errorMessage);
            }
        }).getPrintContent(map);
    }

    // ---------------- 订单 ----------------

    @Override
    public void onGetOrderByOrderidSuccess(Order bean) {
        orderid = bean.getOrderid();
        uptime = bean.getUptime();
        sceneid = bean.getSceneid();
        // The scene's name wins; without it the order's own name is used.
        scene_name = bean.getScene() != null && !CheckEmptyUtils.isEmpty(bean.getScene().getScene_name())
                ? bean.getScene().getScene_name() : bean.getOrder_name();
        scenseType = bean.getScene() == null ? null : bean.getScene().getScenetype();
        memo = bean.getMemo() == null ? "" : bean.getMemo();
        commission_employeeid = bean.getCommission_employeeid();
        commission_employeeName = bean.getCommission_employee_name();
        memberid = bean.getMemberid() == null ? "" : bean.getMemberid();
        memberName = bean.getMember() == null ? null : bean.getMember().getNickname();
        serve_method = bean.getServe_method();
        people_num = bean.getPeople_num();
        scene_fee = bean.getScene_fee();
        minimum_charge = bean.getMinimum_charge();
        // 未下单的行与套餐留在购物车（如换台后）
        List<Product> unsent = new ArrayList<>();
        // Saved lines from the server come first, then the unsent ones in their old order.
        for (Product p : cart) if (!p.isSave()) unsent.add(p);
        cart.clear();
        if (bean.getOrderitems() != null) {
            for (OrderItem item : bean.getOrderitems()) cart.add(toProduct(item));
        }
        cart.addAll(unsent);
        List<OrderActivity> before = new ArrayList<>(activitys);
        activitys.clear();
        if (bean.getActivitys() != null) activitys.addAll(bean.getActivitys());
        Set<String> sent = new HashSet<>();
        for (OrderActivity a : activitys) sent.add(a.getOid());
        // Activities come from the server, followed by earlier ones whose oid is not among the
        // server's.
        for (OrderActivity a : before) if (!sent.contains(a.getOid())) activitys.add(a);
        showOrderInfo();
        refreshCart();
        // A negative status triggers the presenter's cancelled-order dialog after the data is
        // shown.
        if (bean.getStatus() < 0) presenter.showOrderHasCancelDialog();
    }

    /** 订单中已保存的条目转为购物车行 */
    private Product toProduct(OrderItem item) {
        // Without a snapshot an empty one is used, so the name and category fields become null and
        // ensure fills the gaps.
        OrderItemSnap snap = item.getCommodity() == null ? new OrderItemSnap() : item.getCommodity();
        Product p = new Product();
        p.setOid(item.getOid());
        p.setSave(true);
        p.setProductid(item.getProductid());
        p.setCommodityid(item.getCommodityid());
        p.setCommodity_name(snap.getCommodity_name());
        p.setSpecifications(item.getSpecifications());
        Unit unit = new Unit();
        unit.setName(item.getUnit_name());
        unit.setType(item.getType());
        p.setCommodity_unit(unit);
        p.setType(item.getType());
        // number and num both start at the server quantity, and old_discount keeps the discount as
        // loaded.
        p.setNumber(item.getNum());
        p.setNum(item.getNum());
        p.setAddnum(item.getAddnum());
        p.setDelnum(item.getDelnum());
        p.setTotal_price(item.getTotal_price());
        p.setDiscount(item.getDiscount());
        p.setOld_discount(item.getDiscount());
        p.setVip_discount(item.getVip_discount());
        p.setActivity_discount(item.getActivity_discount());
        p.setPrices(item.getPrices());
        p.setDisallow_discount(item.isDisallow_discount());
        p.setScene_item(item.isScene_item());
        p.setMemo(item.getMemo());
        p.setCommission_employeeid(item.getCommission_employeeid());
        p.setCommission_employee_name(item.getCommission_employee_name());
        p.setDisplay_type(item.getDisplay_type());
        Commodity commodity = new Commodity();
        commodity.setCommodityid(item.getCommodityid());
        commodity.setCommodity_name(snap.getCommodity_name());
        commodity.setCategoryid(snap.getCategoryid());
        commodity.setIs_inventory(snap.getIs_inventory());
        Category category = new Category();
        category.setCategoryid(snap.getCategoryid());
        category.setCategory_name(snap.getCategory_name());
        commodity.setCategory(category);
        p.setCommodity(commodity);
        ensure(p);
        return p;
    }

    private void showOrderInfo() {
        tv_order_scene_name.setText(CheckEmptyUtils.isEmpty(scene_name) ? getString(R.string.order_edit_title) : scene_name);
        // Changing the scene is offered only in scene mode for an existing order that has a scene.
        boolean canChange = config.isScene() && !CheckEmptyUtils.isEmpty(orderid) && !CheckEmptyUtils.isEmpty(sceneid);
        tv_order_change_scene.setVisibility(canChange ? View.VISIBLE : View.GONE);
        tv_order_remark.setText(CheckEmptyUtils.isEmpty(memo) ? getString(R.string.add_remark) : memo);
    }

    private void saveOrder(int action) {
        // An empty cart may still be saved in editing mode.
        if (cart.size() == 0 && !editExisting) {
            showAlertDialog_SingleModel(getString(R.string.order_edit_cart_empty));
            return;
        }
        // action is stored so upOrderSuccess knows whether to stay, settle or leave.
        this.action = action;
        // Without an orderid the order is created; otherwise it is updated with the stored uptime.
        if (CheckEmptyUtils.isEmpty(orderid)) {
            presenter.createOrder(sceneid, scene_name, 0, serve_method, people_num, scene_fee, minimum_charge,
                    presenter.formatOrderInfo(cart), activitys, memo, commission_employeeid, memberid);
        } else {
            presenter.upOrder(sceneid, orderid, scene_name, 0, serve_method, people_num, scene_fee, minimum_charge,
                    presenter.formatOrderInfo(cart), activitys, memo, commission_employeeid, memberid, uptime);
        }
    }

    @OnClick(R.id.tv_order_save)
    private void onSaveClick(View view) {
        // isFastDoubleClick drops a second tap arriving too soon after the first.
        if (!CommonMethod.isFastDoubleClick()) saveOrder(ACTION_SAVE);
    }

    @OnClick(R.id.tv_order_settle)
    private void onSettleClick(View view) {
        if (!CommonMethod.isFastDoubleClick()) saveOrder(ACTION_SETTLE);
    }

    @Override
    public void upOrderSuccess(Order bean) {
        // The new uptime is kept for the next update, and the scene list is told to refresh.
        uptime = bean.getUptime();
        sendBroadcast(new Intent(DataConst.BORADCASRACTION_SCENES_CHANGE));
        if (action == ACTION_CANCEL) {
            startActivityToWhere();
        } else if (action == ACTION_SETTLE) {
            // Settling opens the settle screen, then empties the cart and reloads the order so the
            // lines return as saved.
            orderid = bean.getOrderid();
            Intent intent = new Intent(context, Activity_Order_Settle.class);
            intent.putExtra("orderid", orderid);
            startActivity(intent);
            cart.clear();
            activitys.clear();
            presenter.getOrderByOrderid(orderid);
        } else if (editExisting) {
            startActivityToWhere();
        } else {
            new ToastUtils(context).showCustomToast(1, getString(R.string.order_edit_place_success));
            resetOrder();
            presenter.getSceneListByShopid();
        }
    }

    /** 新单下单后成为挂单，页面清空以点下一单 */
    private void resetOrder() {
        orderid = null;
        sceneid = null;
        scenseType = null;
        scene_name = "";
        memo = "";
        memberid = "";
        memberName = null;
        commission_employeeid = "";
        commission_employeeName = null;
        serve_method = 0;
        // Chained assignment zeroes all four long fields.
        people_num = scene_fee = minimum_charge = uptime = 0;
        cart.clear();
        activitys.clear();
        showOrderInfo();
        refreshCart();
    }

    @Override
    public void onOrderFailde(ResponseError error) {
        // Code 20035 carries Uptime_Data in error.data for the presenter's dialog, and 21804 a
        // list of OutOfStock entries, empty if the data parses to null; other codes just show the
        // message.
        if (error.errorCode == 20035) {
            presenter.showUptimeDialog(new Gson().fromJson(error.data, Uptime_Data.class), orderid);
        } else if (error.errorCode == 21804) {
            List<OutOfStock> list = new Gson().fromJson(error.data, new TypeToken<List<OutOfStock>>() {}.getType());
            presenter.showConfirmOrderDialog(list == null ? new ArrayList<OutOfStock>() : list);
        } else {
            showAlertDialog_SingleModel(error.errorMessage);
        }
    }

    @Override
    public void getScenseCount(int count) {
        // Negative counts show as 0: a count of 1 with changeNumber -2 hides the badge.
        tempScenseCount = Math.max(count, 0);
        badge_order_guadan.setText(String.valueOf(tempScenseCount));
        badge_order_guadan.setVisibility(tempScenseCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void backToScences() {
        sendBroadcast(new Intent(DataConst.BORADCASRACTION_SCENES_CHANGE));
        finish();
    }

    /** 离开：有来处（"className"）时重新打开来处以刷新，例如挂单列表 */
    @Override
    public void startActivityToWhere() {
        // With an origin screen, existing instances of that class in globalInfo's
        // getList_CashActivitys list are finished and a fresh one started; the class name must be
        // fully qualified, as getName gives.
        if (!CheckEmptyUtils.isEmpty(className)) {
            for (Activity activity : globalInfo.getList_CashActivitys()) {
                if (className.equals(activity.getClass().getName())) activity.finish();
            }
            Intent intent = new Intent();
            intent.setClassName(this, className);
            startActivity(intent);
        }
        // This screen closes in every case.
        finish();
    }

    @Override
    public void getActivitys(List<MarketActivity> activityList) {
        marketActivities = activityList == null ? new ArrayList<MarketActivity>() : activityList;
    }

    /** 价格显示方式取自打印第二联配置：实付、金额或单价 */
    @Override
    public void getEscpos(EscposConfig bean) {
        if (bean == null || bean.getSecond() == null) return;
        // paidamount is checked before amount because that string contains amount; a setting
        // holding only price yields price, and one with none of them yields null.
        String escpos = bean.getSecond().contains("paidamount") ? "paidamount"
                : bean.getSecond().contains("amount") ? "amount" : bean.getSecond().contains("price") ? "price" : null;
        gridAdapter.setEscpos(escpos);
        cartView.setEscpos(escpos);
        refreshCart();
    }

    // ---------------- 其他入口 ----------------

    private void showMore() {
        // The popup receives the current member name, memo and commission employee.
        PopupWindow_More more = new PopupWindow_More(this, ll_order_bottom);
        more.setConfig(config);
        more.setNickName(memberName);
        more.setMemo(memo);
        more.setCommission_employName(commission_employeeName);
        more.setOnPopupItemClickListener(this::onMoreItemClick);
        more.show();
    }

    private void onMoreItemClick(View v) {
        int id = v.getId();
        if (id == R.id.print) {
            // Printing needs a saved order.
            if (CheckEmptyUtils.isEmpty(orderid)) {
                showAlertDialog_SingleModel(getString(R.string.order_edit_print_first));
            } else {
                Intent intent = new Intent(context, Activity_Print_Manual.class);
                intent.putExtra("record_or_order", "orderid");
                intent.putExtra("record_or_order_id", orderid);
                startActivity(intent);
            }
        } else if (id == R.id.deleteOrder) {
            // Marks the next upOrderSuccess as the end of a delete, which leaves the screen.
            action = ACTION_CANCEL;
            presenter.showDelDialog(orderid);
        } else if (id == R.id.choose_activity) {
            // Choosing an activity needs cart lines and at least one shop activity; then the
            // presenter runs with the first flag true.
            if (cart.size() == 0) showAlertDialog_SingleModel(getString(R.string.order_edit_cart_empty));
            else if (marketActivities.size() == 0) showAlertDialog_SingleModel(getString(R.string.order_edit_no_activity));
            else presenter.getActivityData(true, activitys, cart, memberid, orderid);
        } else if (id == R.id.other_information) {
            // Only these four order fields go to the place screen, along with memo, employee and
            // scene name.
            Order order = new Order();
            order.setServe_method(serve_method);
            order.setPeople_num(people_num);
            order.setScene_fee(scene_fee);
            order.setMinimum_charge(minimum_charge);
            Intent intent = new Intent(context, Activity_Order_Place.class);
            intent.putExtra("order", order);
            intent.putExtra("memo", memo);
            intent.putExtra("className", Activity_Order_Edit_New.class.getName());
            intent.putExtra("commission_employeeid", commission_employeeid);
            intent.putExtra("commission_employeeName", commission_employeeName);
            intent.putExtra("scene_name", scene_name);
            startActivityForResult(intent, TO_OTHER_INFO);
        } else if (id == R.id.discount) {
            if (cart.size() == 0) {
                showAlertDialog_SingleModel(getString(R.string.order_edit_cart_empty));
                return;
            }
            Intent intent = new Intent(context, Activity_Order_CommodityDiscount.class);
            // Copies are sent, and the discount screen's returned list later replaces the cart.
            intent.putExtra("categories", new ArrayList<>(list_categorys));
            intent.putExtra("commoditys", new ArrayList<>(cart));
            startActivityForResult(intent, TO_DISCOUNT);
        } else if (id == R.id.bindMember) {
            Intent intent = new Intent(context, Activity_ChooseMember.class);
            intent.putExtra("memberid", memberid);
            startActivityForResult(intent, TO_MEMBER);
        }
    }

    @OnClick(R.id.tv_order_temp_commodity)
    private void onTempClick(View view) {
        Intent intent = new Intent(context, Activity_Order_AddTempCommodity.class);
        intent.putExtra("listCommodity", new ArrayList<>(cart));
        // While combos are shown, an empty category id is sent instead of COMBOS_CATEID.
        intent.putExtra("categoryid", COMBOS_CATEID.equals(categoryid) ? "" : categoryid);
        startActivityForResult(intent, TO_TEMP_COMM);
    }

    @OnClick(R.id.tv_order_remark)
    private void onRemarkClick(View view) {
        Intent intent = new Intent(context, Activity_Order_AddRemark.class);
        intent.putExtra("memo", memo);
        startActivityForResult(intent, TO_REMARK);
    }

    @OnClick(R.id.tv_order_scan)
    private void onScanClick(View view) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("toWhere", 3);
        startActivityForResult(intent, TO_SCAN);
    }

    @OnClick(R.id.tv_order_guadan)
    private void onGuaDanClick(View view) {
        startActivity(new Intent(context, Activity_GuaDanList.class));
    }

    @OnClick(R.id.tv_order_change_scene)
    private void onChangeSceneClick(View view) {
        // Uses the current order, scene and scene type; the result returns under TO_CHANGE_SCENE.
        presenter.updateScenes(orderid, sceneid, scenseType);
    }

    @Override
    public void getProducts(List<Product> pl) {
        // An empty result shows a no-product message; otherwise the choose dialog opens with the
        // scanned code.
        if (pl == null || pl.size() == 0) showAlertDialog_SingleModel(getString(R.string.noCommodityCode));
        else reserPresenter.showChooseCommDialog(pl, lastCode, false);
    }

    /**
     * Code from the last scan, kept for the choose dialog.
     */
    private String lastCode = "";

    /** 临时商品：本地临时品带一个货品；保存到商品库的则由商品本身组成一行 */
    private void addTemp(Commodity commodity) {
        Product p;
        // A commodity that brings products uses its first product as the line.
        if (commodity.getProducts() != null && commodity.getProducts().size() > 0) {
            p = commodity.getProducts().get(0);
        } else {
            p = new Product();
            p.setProductid(commodity.getProductid());
            p.setCommodityid(commodity.getCommodityid());
            p.setCommodity_name(commodity.getCommodity_name());
            HashMap<String, Long> prices = new HashMap<>();
            // A local temporary item gets a single retail price, the cost price when positive and
            // else the price; its unit type and line type are 2.
            prices.put("零售价", commodity.getCostPrice() > 0 ? commodity.getCostPrice() : commodity.getPrice());
            p.setPrices(prices);
            Unit unit = new Unit();
            unit.setType(2);
            p.setCommodity_unit(unit);
            p.setType(2);
            p.setMemo(commodity.getMemo());
        }
        p.setCommodity(commodity);
        p.setNumber(commodity.getNumber());
        // An existing total is kept; only a zero total is computed from quantity and price.
        if (p.getTotal_price() == 0) p.setTotal_price(lineTotal(p));
        ensure(p);
        cart.add(p);
        refreshAfterChange();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or results without data stop here after the two special cases below.
        if (resultCode != RESULT_OK || data == null) {
            if (requestCode == TO_EDIT_COMM) {
                Iterator<Product> iterator = cart.iterator();
                while (iterator.hasNext()) {
                    Product p = iterator.next();
                    // Drops unsaved lines left at zero quantity, such as the blank line added for
                    // editNewComm when that editor is cancelled.
                    if (!p.isSave() && p.getNumber() <= 0) iterator.remove();
                }
                refreshCart();
            }
            // The detail screen can return OK without data and still triggers a reload.
            if (requestCode == TO_COMM_DETAILE && resultCode == RESULT_OK) loadCommoditys();
            return;
        }
        switch (requestCode) {
            case TO_COMM_DETAILE:
                loadCommoditys();
                break;
            case TO_EDIT_COMM: {
                Product p = (Product) data.getSerializableExtra("commodity");
                // Ignored if no product came back or the remembered position no longer fits the
                // cart.
                if (p == null || editIndex < 0 || editIndex >= cart.size()) break;
                if (data.getBooleanExtra("editNewComm", false)) {
                    // editNewComm appends a blank copy with no oid, unsaved, no counts, memo or
                    // amounts, and opens the editor on it, moving editIndex there.
                    Product line = (Product) p.clone();
                    line.setOid(null);
                    line.setSave(false);
                    line.setAddnum(0);
                    line.setDelnum(0);
                    line.setDisplay_type(0);
                    line.setMemo("");
                    zero(line);
                    cart.add(line);
                    toEditComm(line);
                    break;
                }
                // An unsaved line brought to zero is removed; otherwise the edited line replaces
                // the one at editIndex.
                if (!p.isSave() && p.getNumber() <= 0) cart.remove(editIndex);
                else cart.set(editIndex, p);
                refreshAfterChange();
                break;
            }
            case TO_TEMP_COMM: {
                Commodity commodity = (Commodity) data.getSerializableExtra("commodity");
                if (commodity != null) addTemp(commodity);
                break;
            }
            case TO_REMARK:
                memo = data.getStringExtra("memo");
                showOrderInfo();
                break;
            case TO_DISCOUNT: {
                List<Product> list = (List<Product>) data.getSerializableExtra("commoditys_list");
                if (list != null) {
                    // The returned list replaces the whole cart.
                    cart.clear();
                    cart.addAll(list);
                }
                refreshAfterChange();
                break;
            }
            case TO_CHANGE_SCENE: {
                String changed = data.getStringExtra("changedSceneid");
                // A scene change is sent only when a different, non-empty scene came back.
                if (!CheckEmptyUtils.isEmpty(changed) && !changed.equals(sceneid)) {
                    TreeMap<String, Object> map = new TreeMap<>();
                    map.put("orderid", orderid);
                    map.put("sceneid", changed);
                    presenter.upSecenesToOrder(orderid, map);
                }
                break;
            }
            case TO_OTHER_INFO:
                // Every field from the place screen overwrites the local value, with 0 for missing
                // numbers.
                scene_name = data.getStringExtra("scene_name");
                memo = data.getStringExtra("memo");
                commission_employeeid = data.getStringExtra("commission_employeeid");
                commission_employeeName = data.getStringExtra("commission_employeeName");
                serve_method = data.getIntExtra("serve_method", 0);
                people_num = data.getLongExtra("people_num", 0);
                scene_fee = data.getLongExtra("scene_fee", 0);
                minimum_charge = data.getLongExtra("minimum_charge", 0);
                showOrderInfo();
                refreshCart();
                break;
            case TO_COMBOS: {
                List<Product> old = (List<Product>) data.getSerializableExtra("oldProductList");
                List<Product> products = (List<Product>) data.getSerializableExtra("productList");
                // No old product list means a new combo: the activity is added and its products
                // appended. Otherwise the presenter applies the edit or delete to the cart.
                if (old == null) {
                    MarketActivity marketActivity = (MarketActivity) data.getSerializableExtra("marketActivity");
                    reserPresenter.addMarketActivity(marketActivity, activitys);
                    if (products != null) {
                        for (Product p : products) {
                            ensure(p);
                            cart.add(p);
                        }
                    }
                } else {
                    boolean isDel = data.getBooleanExtra("isDel", false);
                    presenter.setActivityEditInfo(isDel, cart, old, products);
                    // The activity is removed only when it was opened from the cart.
                    if (isDel && editingActivity != null) presenter.removeActivity(activitys, editingActivity);
                    // Every cart line then gets its placeholders filled again.
                    for (Product p : cart) ensure(p);
                }
                refreshAfterChange();
                break;
            }
            case TO_SCAN:
                lastCode = data.getStringExtra("code");
                // A non-empty code asks for matching products with SCAN_FIELDS; the answer arrives
                // in getProducts.
                if (!CheckEmptyUtils.isEmpty(lastCode)) reserPresenter.getProductsByCode(lastCode, SCAN_FIELDS);
                break;
            case TO_MEMBER:
                memberid = data.getStringExtra("memberid");
                memberName = data.getStringExtra("nickName");
                // Combos are reloaded for the chosen member, and the non-empty memberid now makes
                // refreshAfterChange recalculate.
                reserPresenter.getActivitysCombos(memberid, true);
                refreshAfterChange();
                break;
            default:
                break;
        }
    }

    // ---------------- 提示 ----------------

    @Override
    public void showAlertDialog_SingleModel(String showText) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(showText).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void showLoading() {
        // Only the first of overlapping calls creates the dialog: two loads raise loading to 2,
        // and the dialog goes when the second hideLoading brings it back to 0.
        if (loading++ == 0) {
            progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
        }
    }

    @Override
    public void hideLoading() {
        // Extra calls at zero do nothing.
        if (loading > 0 && --loading == 0 && progress != null) progress.dismiss();
    }
}
