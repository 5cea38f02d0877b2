/*
 * Builds a pick list of products for an order or for a quick refund. Categories and all
 * commodities are fetched once, and showCommoditys then filters the full list locally by the
 * chosen category subtree and the search text. Products reach the cart through the presenter's
 * scan and selector callbacks, which call addToCart; it merges lines by product id. The cart list
 * is shared by reference with the grid adapter and the popup view. After every change refreshCart
 * must run to fill in missing unit, commodity and price data and repaint both.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_Reser_Category_List;
import com.galrolin.merchantForAndroid.adapter.Adapter_GridView_Reser_Choose_Commoditys;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.BadgeView.BadgeView;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.DynamicAdditionShoppingCartView;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.MarketActivity;
import com.galrolin.merchantForAndroid.entity.OrderActivity;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.functionInteface.OnshoppingCartClickListener;
import com.galrolin.merchantForAndroid.mvp.Reser_ChooseCommPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Reser_ChooseCommView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommoditysList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Picks commodities into a list (quantities x100, money in fen): categories on the left, the grid
 * on the right, search, scan and the chosen list in a popup. Extras: "orderEditList" (the lines
 * chosen so far, scene items included), "scene_fee", "minimum_charge", "memberid",
 * "is_quick_refund". OK returns the lines as "commoditys_list"; in quick refund, when not started
 * for a result, it goes on to Activity_Record_Refund_Quick_Submit instead.
 */
public class Activity_Commoditys_Reser_Choose_List extends Activity_Base implements Reser_ChooseCommView,
        Interface_GetCommoditys {

    @ViewInject(R.id.et_reser_search) private EditText et_reser_search;
    @ViewInject(R.id.lv_reser_category) private ListView lv_reser_category;
    @ViewInject(R.id.gv_reser_commoditys) private GridView gv_reser_commoditys;
    @ViewInject(R.id.rl_reser_bottom) private RelativeLayout rl_reser_bottom;
    @ViewInject(R.id.badge_reser_cart) private BadgeView badge_reser_cart;
    @ViewInject(R.id.textview_amount) private TextView textview_amount;
    @ViewInject(R.id.textview_order_total) private TextView textview_order_total;

    /** 3003 is the commodity detail request the grid adapter starts */
    private static final int TO_COMM_DETAILE = 3003;
    /**
     * Request codes this screen starts itself; onActivityResult tells the results apart by them.
     */
    private static final int TO_EDIT_COMM = 5001;
    private static final int TO_SCAN = 5002;
    /**
     * Fields requested when products are looked up by a scanned code: the product's unit, its
     * commodity, and that commodity's category, including their statuses.
     */
    private static final String SCAN_FIELDS = "productid,commodityid,commodity_name,specifications,prices,disallow_discount,"
            + "commodity_unit,commodity_unit.name,commodity_unit.type,commodity,commodity.commodityid,commodity.status,"
            + "commodity.categoryid,commodity.category,commodity.category.status";

    private boolean is_quick_refund;
    /**
     * Read once from the intent and only handed on to the grid adapter.
     */
    private long scene_fee, minimum_charge;
    /**
     * The chosen lines. The grid adapter and the popup view receive this same list, so it is
     * edited in place and never replaced.
     */
    private final List<Product> cart = new ArrayList<>();
    private final List<OrderActivity> activitys = new ArrayList<>();
    /**
     * The full unfiltered list from the server; filtering builds new lists and never changes this
     * one.
     */
    private List<Commodity> allCommoditys = new ArrayList<>();
    private List<Category> list_categorys = new ArrayList<>();
    /**
     * The drill-down path. Its last entry heads the category list, and going back removes it and
     * shows the entry before it.
     */
    private final List<Category> cateStack = new ArrayList<>();
    /**
     * Empty means no category filter; otherwise this is the id whose subtree showCommoditys keeps.
     */
    private String categoryid = "";
    /**
     * The last scanned code, handed to the selector dialog when the lookup returns.
     */
    private String lastCode = "";
    /**
     * Cart position of the line sent to the edit screen, -1 until one is sent. The returned result
     * is applied at this index.
     */
    private int editIndex = -1;

    private Reser_ChooseCommPresenter presenter;
    private Adapter_GridView_Reser_Choose_Commoditys gridAdapter;
    private Adapter_Comm_Reser_Category_List categoryAdapter;
    private OnshoppingCartClickListener onshoppingCartClickListener;
    private PopupWindow cartPopup;
    private DynamicAdditionShoppingCartView cartView;
    private CustomerControl_ProgressBar progress;
    /**
     * Count of outstanding loads: the dialog opens when the count goes from 0 to 1 and closes when
     * it goes from 1 to 0.
     */
    private int loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commoditys_reser_choose_list);
        ViewUtils.inject(this);
        // A finished quick refund closes the cash screens and opens this list again.
        globalInfo.addActivityToCashActivitys(this);
        is_quick_refund = getIntent().getBooleanExtra("is_quick_refund", false);
        scene_fee = getIntent().getLongExtra("scene_fee", 0);
        minimum_charge = getIntent().getLongExtra("minimum_charge", 0);
        // Only Product entries from the extra are kept. Other entries, or a missing extra, leave
        // them out of the cart.
        Object chosen = getIntent().getSerializableExtra("orderEditList");
        if (chosen instanceof List) {
            for (Object o : (List<?>) chosen) {
                if (o instanceof Product) cart.add((Product) o);
            }
        }
        presenter = new Reser_ChooseCommPresenter(this, this);
        setActionBar();
        // Must run before the loads, because their callbacks use the adapters and the popup it
        // creates.
        initViews();
        presenter.GetCategorys(null);
        loadCommoditys();
    }

    @Override
    protected void onDestroy() {
        // A popup still showing when the window goes away would leak, so it is dismissed first.
        if (cartPopup != null) cartPopup.dismiss();
        super.onDestroy();
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.reser_choose_title);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(v -> finish());
    }

    private void initViews() {
        // The adapter is given the bottom bar views and updates the amount, total and badge
        // itself; this class never writes to them.
        gridAdapter = new Adapter_GridView_Reser_Choose_Commoditys(this, new ArrayList<Commodity>(), textview_amount,
                textview_order_total, badge_reser_cart, rl_reser_bottom);
        gridAdapter.setConfig(globalInfo.getConfig());
        // Taking items back in a refund needs no stock nor saleable status.
        gridAdapter.setNo_Inven(is_quick_refund);
        gridAdapter.setScene_fee(scene_fee);
        gridAdapter.setMinimum_charge(minimum_charge);
        // Weighed commodities open the presenter's edit dialog, which is also told whether this is
        // a refund.
        gridAdapter.setWeightCommEditListener(commodity -> presenter.showEditDialog(commodity, is_quick_refund));
        gv_reser_commoditys.setAdapter(gridAdapter);
        categoryAdapter = new Adapter_Comm_Reser_Category_List(this);
        lv_reser_category.setAdapter(categoryAdapter);
        // Taps are handled by position: row 0 is the current category header, and the rows after
        // it are its children.
        lv_reser_category.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> onCategoryClick(position));

        // Built once and reused; it takes focus and closes on a tap outside it.
        View content = getLayoutInflater().inflate(R.layout.popupwindow_reser_choose_cart, null);
        cartPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cartPopup.setOutsideTouchable(true);
        cartView = (DynamicAdditionShoppingCartView) content.findViewById(R.id.cart_reser_choose);
        // The listener field is read here, so the cart view gets whatever the grid adapter
        // registered while it was being built above. A later call to the setter does not reach the
        // cart view.
        cartView.initView(this, onshoppingCartClickListener, cartPopup, activitys);
        cartView.setEditCommListener(this::toEditComm);
        // Chosen lines are no kitchen order yet: there is nothing to hurry.
        cartView.setReminderListener(oids -> { });
        cartView.setDelCommOrActivity(new DynamicAdditionShoppingCartView.DelCommOrActivity() {
            @Override
            public void onDelComm(Product product) {
                // The cart view shares this list, so removing the line here and then repainting is
                // enough.
                cart.remove(product);
                refreshCart();
            }

            @Override
            public void onDelActivity(OrderActivity activity, List<Product> childs) {
            }
        });
        // Clear empties the list in place and closes the popup; refreshCart then repaints the grid
        // with nothing chosen.
        content.findViewById(R.id.tv_reser_cart_clear).setOnClickListener(v -> {
            cart.clear();
            cartPopup.dismiss();
            refreshCart();
        });
        et_reser_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCommoditys();
            }
        });
        // Shows the lines passed in through the intent before any commodity has loaded.
        refreshCart();
    }

    /** The grid adapter registers itself here while it is built; the cart popup reports through it. */
    public void setOnshoppingCartClickListener(OnshoppingCartClickListener onshoppingCartClickListener) {
        this.onshoppingCartClickListener = onshoppingCartClickListener;
    }

    private void loadCommoditys() {
        // Paired with hideLoading in both callbacks, so the load counter always returns to where
        // it started.
        showLoading();
        new WebUtil_GetCommoditysList(this, this).onGetAllCommoditysList(0);
    }

    @Override
    public void onGetCommoditysSuccess(List<Commodity> mList) {
        hideLoading();
        // A null result is replaced with an empty list, so the filters can iterate without checks.
        allCommoditys = mList == null ? new ArrayList<Commodity>() : mList;
        presenter.setCommodityForPro(allCommoditys);
        showCommoditys();
    }

    @Override
    public void onGetCommoditysFailed(String errorText) {
        hideLoading();
        showAlertDialog_SingleModel(errorText);
    }

    @Override
    public void getGetCategorys(List<Category> cl) {
        list_categorys = cl == null ? new ArrayList<Category>() : cl;
        // A new category list resets the drill-down path, whose entries may no longer match it.
        cateStack.clear();
    }

    /** Shows a category first and its subcategories below it; the commodities of it and its descendants. */
    @Override
    public void setCateInfo(Category bean, boolean isTh) {
        // A category without a parent is the root. It is renamed to "all" and clears the filter;
        // the rename changes the object that was passed in.
        boolean root = CheckEmptyUtils.isEmpty(bean.getParentid());
        if (root) bean.setCategory_name(getString(R.string.reser_choose_all));
        categoryid = root ? "" : bean.getCategoryid();
        List<Category> children = new ArrayList<>();
        for (Category category : list_categorys) {
            // Children are found by scanning the flat list for this id as their parent, so only
            // one level is listed.
            if (bean.getCategoryid().equals(category.getParentid())) children.add(category);
        }
        // A leaf keeps the current list and only moves the highlight, so tapping a leaf never adds
        // to the path. For example, tapping a leaf under Drinks keeps Drinks and its children
        // listed, with the leaf marked.
        if (children.size() > 0 || root) {
            children.add(0, bean);
            if (isTh) cateStack.add(bean);
            categoryAdapter.setData(children);
        }
        categoryAdapter.setCurrentCateid(bean.getCategoryid());
        showCommoditys();
    }

    private void onCategoryClick(int position) {
        Category category = (Category) categoryAdapter.getItem(position);
        // Row 0 goes back only if it is the same object as the top of the path. That holds because
        // setCateInfo pushes the very object it lists first. With only the root on the path,
        // tapping row 0 does nothing.
        if (position == 0 && cateStack.size() > 1 && category == cateStack.get(cateStack.size() - 1)) {
            // Tapping the shown category again goes back up one level.
            cateStack.remove(cateStack.size() - 1);
            setCateInfo(cateStack.get(cateStack.size() - 1), false);
        } else if (position > 0) {
            try {
                // A clone goes on the path and into the list header, so the objects in the flat
                // category list are never changed.
                setCateInfo((Category) category.clone(), true);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    private void showCommoditys() {
        Set<String> ids = new HashSet<>();
        ids.add(categoryid);
        // Repeats passes until one adds no new id, so ids ends up holding the category and all its
        // descendants at any depth. For example, with A > B > C and categoryid A, one pass adds B
        // (and C if it comes after B in the list), and the loop stops after a pass that leaves the
        // size unchanged. When categoryid is empty the set is built but not used, because the
        // category test below is skipped.
        for (int n = -1; n != ids.size(); ) {
            n = ids.size();
            for (Category c : list_categorys) {
                if (ids.contains(c.getParentid())) ids.add(c.getCategoryid());
            }
        }
        // Lower-cased once with the root locale, the same way contains lower-cases the fields it
        // compares.
        String key = et_reser_search.getText().toString().trim().toLowerCase(Locale.ROOT);
        List<Commodity> shown = new ArrayList<>();
        for (Commodity commodity : allCommoditys) {
            if (!CheckEmptyUtils.isEmpty(categoryid) && !ids.contains(commodity.getCategoryid())) continue;
            // A commodity matches if its name or brevity code contains the key, or if its code
            // equals the key ignoring case. For example, the key "cola" matches the name "Coca
            // Cola", but matches a code only if it is exactly "COLA".
            if (key.length() > 0 && !contains(commodity.getCommodity_name(), key) && !contains(commodity.getBrevity_code(), key)
                    && !key.equalsIgnoreCase(commodity.getCode())) continue;
            shown.add(commodity);
        }
        gridAdapter.setDatas(shown);
        gridAdapter.setTempScenceCommoditys(cart, null);
    }

    private static boolean contains(String text, String key) {
        // Null text never matches.
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }

    @Override
    public void getActivitysCombos(List<MarketActivity> ml, boolean is_combo) {
    }

    /** One piece of a scanned product */
    @Override
    public void addComm(Product bean) {
        // Adds one piece: quantities are in hundredths, so 100 means 1.
        addToCart(bean, 100);
    }

    /** The multi-spec / weighed selector's result, its quantity already set */
    @Override
    public void setEditComm(Product bean) {
        // A zero or negative quantity from the selector adds nothing.
        if (bean.getNumber() > 0) addToCart(bean, bean.getNumber());
    }

    private void addToCart(Product bean, long number) {
        Product line = null;
        for (Product p : cart) {
            // Matches only ordinary lines with the same product id; scene items and lines without
            // an id never merge. There is no break, so if several lines match, the last one is
            // used.
            if (!p.isScene_item() && p.getProductid() != null && p.getProductid().equals(bean.getProductid())) line = p;
        }
        if (line == null) {
            // A new line is a clone with quantity and discount set to zero, so after the addition
            // below its quantity is exactly the amount added.
            line = (Product) bean.clone();
            line.setNumber(0L);
            line.setDiscount(0L);
            ensure(line);
            cart.add(line);
        }
        line.setNumber(line.getNumber() + number);
        // Total = quantity × retail price / 100, converted back to a long. For example, 250 (2.5
        // units) at 400 fen gives 250 × 400 / 100 = 1000 fen.
        line.setTotal_price(CommonMethod.parsDoubleToLong(CommonMethod.div(line.getNumber() * line.getPrices().get("零售价"), 100.0)));
        refreshCart();
    }

    /** The grid and the cart popup read the unit, the commodity and the retail price of each line. */
    private void ensure(Product p) {
        if (p.getCommodity_unit() == null) p.setCommodity_unit(new Unit());
        if (p.getCommodity() == null) {
            Commodity c = new Commodity();
            c.setCommodityid(p.getCommodityid());
            c.setCommodity_name(p.getCommodity_name());
            p.setCommodity(c);
        }
        if (p.getPrices() == null) p.setPrices(new HashMap<String, Long>());
        // A line with no retail price takes the commodity's own price, so its total can still be
        // computed.
        if (p.getPrices().get("零售价") == null) p.getPrices().put("零售价", p.getCommodity().getPrice());
    }

    private void refreshCart() {
        // Lines from the intent or from the edit screen may lack these parts, so every line is
        // checked each time.
        for (Product p : cart) ensure(p);
        gridAdapter.setTempScenceCommoditys(cart, null);
        // A closed popup is refilled when it is opened, so only an open one needs the new data
        // here.
        if (cartPopup.isShowing()) cartView.setDatas(cart, activitys);
    }

    @OnClick(R.id.fl_reser_cart)
    private void onCartClick(View view) {
        if (cart.isEmpty()) {
            showAlertDialog_SingleModel(getString(R.string.reser_choose_empty));
            return;
        }
        cartView.setDatas(cart, activitys);
        // Anchored at the bottom and lifted by the bar's height, so the bar stays visible beneath
        // the popup.
        cartPopup.showAtLocation(rl_reser_bottom, Gravity.BOTTOM, 0, rl_reser_bottom.getHeight());
    }

    private void toEditComm(Product product) {
        // The index is saved before the popup closes; the edit result is later written back to
        // this position.
        editIndex = cart.indexOf(product);
        cartPopup.dismiss();
        Intent intent = new Intent(this, Activity_Reserv_Edit_Selected_Commodity.class);
        intent.putExtra("commodity", product);
        startActivityForResult(intent, TO_EDIT_COMM);
    }

    @OnClick(R.id.tv_reser_scan)
    private void onScanClick(View view) {
        // Fast double taps are dropped so the scanner opens only once.
        if (CommonMethod.isFastDoubleClick()) return;
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("toWhere", 3);
        startActivityForResult(intent, TO_SCAN);
    }

    @Override
    public void getProducts(List<Product> pl) {
        // If the code matches nothing, a message is shown. Otherwise the presenter's selector
        // chooses among the matches, with the scanned code and the refund flag passed along.
        if (pl == null || pl.isEmpty()) showAlertDialog_SingleModel(getString(R.string.saoma_not_found));
        else presenter.showChooseCommDialog(pl, lastCode, is_quick_refund);
    }

    @OnClick(R.id.tv_reser_ok)
    private void onOkClick(View view) {
        if (CommonMethod.isFastDoubleClick()) return;
        // getCallingActivity is null when the screen was opened with startActivity, so in that
        // case there is no one to receive a result.
        if (is_quick_refund && getCallingActivity() == null) {
            if (cart.isEmpty()) {
                showAlertDialog_SingleModel(getString(R.string.reser_choose_empty));
                return;
            }
            Intent intent = new Intent(this, Activity_Record_Refund_Quick_Submit.class);
            intent.putExtra("quick_item_list", new ArrayList<>(cart));
            // amount_dis is the adapter's discounted total, and discount_total is the difference
            // from its full total. For example, 1000 full and 900 discounted sends 900 and 100.
            intent.putExtra("amount_dis", gridAdapter.getTotal_price_dis());
            intent.putExtra("discount_total", gridAdapter.getTotal_price() - gridAdapter.getTotal_price_dis());
            // No finish here, so this screen stays open behind the submit screen.
            startActivity(intent);
            return;
        }
        Intent intent = new Intent();
        // Wrapped in an ArrayList because putExtra needs a Serializable and the field is declared
        // only as List.
        intent.putExtra("commoditys_list", new ArrayList<>(cart));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved detail reloads the whole commodity list. This check comes before the null-data
        // return because the reload needs no data.
        if (requestCode == TO_COMM_DETAILE) {
            if (resultCode == RESULT_OK) loadCommoditys();
            return;
        }
        if (data == null) return;
        if (requestCode == TO_EDIT_COMM) {
            Product p = (Product) data.getSerializableExtra("commodity");
            // A missing product, or an index outside the cart, leaves the cart unchanged.
            if (p == null || editIndex < 0 || editIndex >= cart.size()) return;
            // A quantity of zero removes an ordinary line, but a scene item stays with a quantity
            // of zero.
            if (p.getNumber() == 0 && !p.isScene_item()) {
                cart.remove(editIndex);
            } else {
                // Only quantity, total and memo are copied back; the line object already in the
                // cart is kept rather than replaced.
                Product line = cart.get(editIndex);
                line.setNumber(p.getNumber());
                line.setTotal_price(p.getTotal_price());
                line.setMemo(p.getMemo());
            }
            refreshCart();
        } else if (requestCode == TO_SCAN) {
            // An empty or missing code skips the lookup.
            lastCode = data.getStringExtra("code");
            if (!CheckEmptyUtils.isEmpty(lastCode)) presenter.getProductsByCode(lastCode, SCAN_FIELDS);
        }
    }

    @Override
    public void showLoading() {
        // Only the first of several overlapping calls opens the dialog. For example, two loads
        // take the count to 1, then 2, then back down to 1 and 0, and the one dialog closes at 0.
        if (loading++ == 0) progress = CustomerControl_ProgressBar.show(this, getString(R.string.wait), false, null);
    }

    @Override
    public void hideLoading() {
        // Calls made at zero are ignored, so the counter never goes below zero.
        if (loading > 0 && --loading == 0 && progress != null) progress.dismiss();
    }

    @Override
    public void showAlertDialog_SingleModel(String showText) {
        new CControl_AlertDialog_IOS.Builder(this).setMessage(showText).setSingleMode(getString(R.string.ok)).create().show();
    }
}
