/*
 * Shows a form for creating or editing an ingredient record, and it is in edit mode whenever the
 * launching Intent carries a non-empty "commodityid". A Commodity_AddOrUpdatePresenter does the
 * loading, lookups, dialogs and submission, and calls back into the view methods here to fill
 * fields, report success or show errors. Units, specifications, prices, category, expiry and
 * scanned barcodes are picked in child screens and come back through onActivityResult under the
 * CODE_* request codes. The picked values live in fields such as u_list, p_list,
 * specification_struct, expire and status, and partly in the commodity object, until onOkClick
 * packs them into a sorted map for the presenter.
 */
package com.galrolin.merchantForAndroid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galrolin.merchantForAndroid.adapter.Adapter_Comm_ProduceListView;
import com.galrolin.merchantForAndroid.commons.BarcodeTextWatcher;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.CommodityBase;
import com.galrolin.merchantForAndroid.entity.CommodityStock;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.SpecificationStruct;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.Commodity_AddOrUpdatePresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Commodity_AddOrUpdateView;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Screen controller that implements the presenter's view interface; the ButterKnife-bound fields
 * below are only valid after ButterKnife.bind runs in onCreate.
 */
public class Activity_Ingredient_AddOrUpdate extends Activity_Base implements Commodity_AddOrUpdateView {

    @BindView(R.id.im_comm_right)
    ImageView im_comm_right;

    @BindView(R.id.linearlayout_comm_category)
    LinearLayout linearlayout_comm_category;

    @BindView(R.id.view_bar_xi)
    View view_bar_xi;

    @BindView(R.id.edittext_comm_barcode)
    EditText edittext_comm_barcode;

    @BindView(R.id.edittext_comm_name)
    EditText edittext_comm_name;

    @BindView(R.id.image_comm_right)
    ImageView image_comm_right;

    @BindView(R.id.te_name_star)
    TextView te_name_star;

    @BindView(R.id.lv_comm_status)
    LinearLayout lv_comm_status;// 状态

    @BindView(R.id.iv_comm_status_right)
    ImageView iv_comm_status_right;// 右箭头

    @BindView(R.id.textview_comm_status_left)
    TextView textview_comm_status_left;

    @BindView(R.id.textview_comm_status)
    TextView textview_comm_status;

    @BindView(R.id.edittext_comm_dis)
    EditText edittext_comm_dis;

    @BindView(R.id.gridview_comm_images)
    GridView gridview_comm_images;

    @BindView(R.id.lv_comm_multi_speci)
    LinearLayout lv_comm_multi_speci;

    @BindView(R.id.tv_comm_multi_speci_left)
    TextView tv_comm_multi_speci_left;// 多规格

    @BindView(R.id.tv_comm_multi_speci)
    TextView tv_comm_multi_speci;

    @BindView(R.id.iv_comm_multi_speci_right)
    ImageView iv_comm_multi_speci_right;// 右箭头

    @BindView(R.id.lv_comm_multi_unit)
    LinearLayout lv_comm_multi_unit; // 多单位

    @BindView(R.id.tv_comm_multi_unit_left)
    TextView tv_comm_multi_unit_left;// 多单位

    @BindView(R.id.tv_comm_multi_unit)
    TextView tv_comm_multi_unit;

    @BindView(R.id.iv_comm_multi_unit_right)
    ImageView iv_comm_multi_unit_right;// 右箭头

    @BindView(R.id.lv_comm_multi_price)
    LinearLayout lv_comm_multi_price;// 多价格

    @BindView(R.id.tv_comm_multi_price_left)
    TextView tv_comm_multi_price_left;// 多价格

    @BindView(R.id.tv_comm_multi_price)
    TextView tv_comm_multi_price;

    @BindView(R.id.iv_comm_multi_price_right)
    ImageView iv_comm_multi_price_right;// 右箭头

    @BindView(R.id.lv_comm_shop_inventory)
    LinearLayout lv_comm_shop_inventory; // 进销存

    @BindView(R.id.textview_comm_shop_inventory)
    TextView textview_comm_shop_inventory;

    @BindView(R.id.lv_comm_expire_status)
    LinearLayout lv_comm_expire_status;

    @BindView(R.id.iv_comm_expire_status_right)
    ImageView iv_comm_expire_status_right;// 右箭头

    @BindView(R.id.textview_comm_expire_status_left)
    TextView textview_comm_expire_status_left;// 保质期

    @BindView(R.id.textview_comm_expire_status)
    TextView textview_comm_expire_status;

    @BindView(R.id.iv_comm_expire_right)
    ImageView iv_comm_expire_right;// 右箭头

    @BindView(R.id.lv_comm_expire)
    LinearLayout lv_comm_expire;

    @BindView(R.id.textview_comm_expire_left)
    TextView textview_comm_expire_left;

    @BindView(R.id.textview_comm_expire)
    TextView textview_comm_expire;

    @BindView(R.id.linear_commodity_hint)
    LinearLayout linear_commodity_hint; // 不可删除、编辑的文本提示

    @BindView(R.id.tv_comm_hint)
    TextView tv_comm_hint;

    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.text_comm_sup_name)
    TextView text_comm_sup_name; // 商品、食材名称

    @BindView(R.id.text_comm_bar)
    TextView text_comm_bar;

    @BindView(R.id.text_comm_classify)
    TextView text_comm_classify;

    @BindView(R.id.textView_management)
    TextView textView_management;

    @BindView(R.id.text_comm_dis)
    TextView text_comm_dis;

    @BindView(R.id.textview_comm_category)
    TextView textview_comm_category;

    @BindView(R.id.text_comm_im)
    TextView text_comm_im;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.textview_actinbar_title)
    TextView textview_actinbar_title;

    @BindView(R.id.imageview_comm_saoma)
    ImageView imageview_comm_saoma;

    /**
     * Activity context kept for building intents, dialogs and toasts from callbacks and anonymous
     * classes.
     */
    private Context context;
    private CustomerControl_ProgressBar progress;
    private Commodity_AddOrUpdatePresenter cPresenter;
    private Config config;
    /**
     * Permission keys of the signed-in employee; initView checks it to decide whether the delete
     * button may appear.
     */
    private List<String> permissions;

    /**
     * Empty or null means add mode; nearly every add/edit branch in this class tests this value.
     */
    private String commodityid;// 商品id
    private String categoryid;// 分类id
    /**
     * Set by checkIsIngredientForOthers before a delete request and passed to the presenter with
     * it.
     */
    private boolean isIngredient = false;
    /**
     * Working record: in add mode it starts as a fresh object with one placeholder product, in
     * edit mode getCommodityByid replaces it with the loaded record.
     */
    private Commodity commodity = new Commodity();

    /**
     * Request codes for startActivityForResult; each must stay distinct because onActivityResult
     * picks the handling branch by this value alone.
     */
    private final int CODE_COMM_CODE = 3001; // 二维码扫描结果
    private final int CODE_CATEGORY_CHOOSE = 3002; // 分类归档结果
    private final int CODE_EXPIRE = 3003;// 保质期
    private final int CODE_SPECI = 3004;// 多规格
    private final int CODE_UNIT = 3005;// 多单位
    private final int CODE_PRICE = 3006;// 多价格

    /**
     * Defaults to 1, so a new ingredient takes part in inventory until the presenter's dialog
     * calls setIs_inventory with another value.
     */
    private int is_inventory = 1;
    /**
     * 1 means an expiry period is tracked, and then onOkClick refuses to save while expire is
     * still 0.
     */
    private int expireStatus;
    private long expire;
    /**
     * Expiry unit code sent unchanged as "expire_type"; replaced by the expiry screen's result or
     * by the loaded record.
     */
    private String expire_type = "D";
    private int status = 1;

    private List<Unit> u_list = new ArrayList<>();
    private List<String> p_list = new ArrayList<>();
    private List<SpecificationStruct> specification_struct = new ArrayList<>();
    private List<Product> products = new ArrayList<>();

    /**
     * True when the loaded record is a branch copy that may not be edited; onOkClick then submits
     * only the status.
     */
    boolean isBranchshop = false;
    Adapter_Comm_ProduceListView adapterCommProduceListView;


    String msg = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: views must be bound and config, permissions and the ids read before
        // initView uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_addorupdate_new);
        ButterKnife.bind(this);
        context = this;
        config = globalInfo.getConfig();
        permissions = globalInfo.getEmployee().getPermissions();
        commodityid = getIntent().getStringExtra("commodityid");
        categoryid = getIntent().getStringExtra("categoryid");

        adapterCommProduceListView = new Adapter_Comm_ProduceListView(context);
        // The presenter receives this activity both as context and as the view it reports back to.
        cPresenter = new Commodity_AddOrUpdatePresenter(
                Activity_Ingredient_AddOrUpdate.this, this);

        initView();

    }

    /**
     * Sets up labels and lock states for both modes, then either starts a new blank record or asks
     * the presenter to load the existing one.
     */
    private void initView() {
        // Barcode input gets its own text watcher, created with this activity.
        edittext_comm_barcode.addTextChangedListener(new BarcodeTextWatcher(this));
        if (CheckEmptyUtils.isEmpty(commodityid)) {
            textview_actinbar_title.setText(R.string.comm_ingredient_add);

        } else {
            textview_actinbar_title.setText(R.string.comm_ingredient_up);
        }
        // A new ingredient starts with status 1; in edit mode the loaded record's status is shown
        // instead.
        if (CheckEmptyUtils.isEmpty(commodityid)) {
            setStatus(1);
        }
        tv_comm_multi_price_left.setText(getString(R.string.comm_price));//  价格
        tv_right.setVisibility(View.VISIBLE);
        text_comm_sup_name.setText(R.string.comm_ingre_name);
        text_comm_im.setVisibility(View.GONE);
        gridview_comm_images.setVisibility(View.GONE);
        // Price and inventory rows start disabled and greyed, with their arrows hidden, so they
        // show values but do not respond to taps.
        lv_comm_multi_price.setEnabled(false);
        tv_comm_multi_price.setTextColor(getResources().getColor(R.color.text_right_color));
        iv_comm_multi_price_right.setVisibility(View.GONE);
        lv_comm_shop_inventory.setEnabled(false);
        textview_comm_shop_inventory.setTextColor(getResources().getColor(R.color.text_right_color));
        image_comm_right.setVisibility(View.GONE);
        setIs_inventory(is_inventory);
        textview_comm_status_left.setText(R.string.useit);  //可用
        text_comm_dis.setText(R.string.comm_ingre_dis);
        // 删除权限
        if (permissions.contains("624d2cfdcc")) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }

        if (CheckEmptyUtils.isEmpty(commodityid)) {
            tv_right.setText(R.string.next);
            tv_delete.setVisibility(View.GONE);
            // Add mode asks the presenter for the initial specification list, while edit mode asks
            // it to load the record by id.
            cPresenter.initSpeciList();
        } else {
            tv_right.setText(R.string.save);
            cPresenter.getCommodityByid(commodityid);
        }
        // A category name passed by the caller is only displayed; the matching id was already read
        // into categoryid in onCreate.
        String p_cate_name = getIntent().getStringExtra("p_cate_name");
        if (!CheckEmptyUtils.isEmpty(p_cate_name)) {
            textview_comm_category.setText(p_cate_name);
        }

        //初始化多单位添加一条
        products.add(cPresenter.getNullProduct());
        // The single placeholder product is what getUnits reads, so in add mode the unit screen
        // receives exactly one product unit.
        commodity.setProducts(products);
        commodity.setUnits(cPresenter.getDefaultUnitList());

        adapterCommProduceListView.setRightColor(R.color.black);
        adapterCommProduceListView.setData(products);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Results that carry no Intent are dropped, so cancelling a child screen without data
        // leaves the form unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            switch (requestCode) {
                case CODE_SPECI:
                    // Replaces the specification list with the child's version and redraws its
                    // summary text.
                    specification_struct = (List<SpecificationStruct>) data.getSerializableExtra("speci_list");
                    tv_comm_multi_speci.setText(cPresenter.getSpeciString(specification_struct));
                    break;
                case CODE_EXPIRE:
                    expire = data.getLongExtra("expire", 0);
                    expire_type = data.getStringExtra("expire_type");
                    // The shown text is the number followed by the child's display label for the
                    // unit; for example expire 30 shows as "30" plus that label.
                    textview_comm_expire.setText(expire + data.getStringExtra("expire_type_s"));
                    commodity.setExpire(expire);
                    commodity.setExpire_type(expire_type);
                    break;
                case CODE_COMM_CODE: {
                    // A scanned code is put into the barcode field and then used to look up an
                    // existing base record, which may fill the name and description through
                    // setCommByCode.
                    String code = data.getStringExtra("code");
                    edittext_comm_barcode.setText(code);
                    cPresenter.getCommByCode(code);
                }
                    break;
                case CODE_CATEGORY_CHOOSE:
                    // Keeps the chosen category both in categoryid, which is submitted, and in
                    // commodity, which the category picker reads when editing.
                    categoryid = data.getStringExtra("categoryid");
                    textview_comm_category.setText(data.getStringExtra("category_name"));
                    commodity.setCategoryid(categoryid);
                    break;
                case CODE_UNIT:
                    // Units are stored in u_list for submission and also in commodity, then shown
                    // as a summary string built by the presenter.
                    u_list = (List<Unit>) data.getSerializableExtra("u_list");
                    tv_comm_multi_unit.setText(cPresenter.getUnitString(u_list));
                    commodity.setUnits(u_list);
                    break;
                case CODE_PRICE:
                    // Prices are kept only in p_list; they reach the server as JSON in onOkClick.
                    p_list = (List<String>) data.getSerializableExtra("p_list");
                    tv_comm_multi_price.setText(cPresenter.getPriceString(p_list));
                    break;

            }
        }
    }

    @OnClick(R.id.tv_right)
    void onOkClick(final View v) {
        // Name check comes first; then an active expiry with no period set blocks saving. Example:
        // expireStatus 1 and expire 0 shows the warning, while expireStatus 0 passes because
        // setExpireStatus(0) also forces expire to 0.
        if (CheckEmptyUtils.isEmpty(edittext_comm_name.getText())) {

            //商品名称不能为空
            showAlertDialog_SingleModel(getString(R.string.comm_ingre_name_null));

        } else if (expireStatus == 1 && expire == 0) {
            showAlertDialog_SingleModel(getString(R.string.fill_expiration_date));  //未填有效期
        } else {
            // TreeMap keeps the keys in sorted order, so the request parameters always come out in
            // the same sequence.
            TreeMap<String, Object> map = new TreeMap<>();

            // For a locked branch record every editable field is skipped and only "status" is
            // sent.
            if (!isBranchshop) {

                cPresenter.setUnits(map, u_list);// 多单位赋值
                map.put("categoryid", categoryid);// 分类
                map.put("commodity_name", edittext_comm_name.getText().toString());// 名字
                map.put("is_inventory", is_inventory);// 是否库存
                map.put("expire", expire);// 保质期
                map.put("expire_type", expire_type);// 保质期单位
                map.put("commodity_des", edittext_comm_dis.getText().toString());// 简介
                map.put("unit", tv_comm_multi_unit.getText().toString());// 单位
                // Specifications and prices are sent as JSON arrays and left out of the map when
                // null or empty.
                if (null != specification_struct && specification_struct.size() > 0) {
                    map.put("specifications", new Gson().toJson(specification_struct));// 多规格
                }
                if (null != p_list && p_list.size() > 0) {
                    map.put("prices", new Gson().toJson(p_list));// 多价格
                }

            }
            // Status is always sent, which is why the status row stays usable on locked branch
            // records.
            map.put("status", status);
            cPresenter.addOrUpComm(commodityid, map);

        }
    }

    @OnClick(R.id.imageview_comm_saoma)
    void onSaomaClick(final View v) {
        // Each click handler first checks isFastDoubleClick so a second rapid tap does not open a
        // child screen or dialog twice.
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            // The scanner receives "toWhere" = 3 and reports the scanned text under "code" for
            // CODE_COMM_CODE.
            intent.putExtra("toWhere", 3);
            intent.setClass(context, CaptureActivity.class);
            startActivityForResult(intent, CODE_COMM_CODE);
        }
    }

    @OnClick(R.id.linearlayout_comm_category)
    void onCategoryClick(final View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_CategoryManage_List.class);
            intent.putExtra("type", 1);
            // When editing, the picker is pre-selected with the record's current category; when
            // adding, it uses the id from the caller, or the literal "1" if that id is empty.
            if (!CheckEmptyUtils.isEmpty(commodityid)) {
                intent.putExtra("categoryid", commodity.getCategoryid());
            } else {
                intent.putExtra("categoryid", CheckEmptyUtils.isEmpty(categoryid) ? "1" : categoryid);
            }
            startActivityForResult(intent, CODE_CATEGORY_CHOOSE);
        }
    }

    @OnClick(R.id.lv_comm_shop_inventory)
    void onShopInventoryClick(final View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            // The presenter shows the choice dialog and reports the pick through setIs_inventory.
            cPresenter.showIs_inventoryDialog();
        }
    }

    @OnClick(R.id.lv_comm_expire_status)
    void onExpireStatusClick(final View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            // The presenter's dialog reports the pick through setExpireStatus.
            cPresenter.showExpireStatusDialog();
        }
    }

    @OnClick(R.id.lv_comm_expire)
    void onExpireClick(final View v) {
        if (!CommonMethod.isFastDoubleClick()) {

            Intent intent = new Intent();
            intent.setClass(context, Activity_Commodity_Expire.class);
            // Current period and unit are passed so the expiry screen opens on the existing
            // values.
            intent.putExtra("expire", expire);
            intent.putExtra("expire_type", expire_type);
            startActivityForResult(intent, CODE_EXPIRE);

        }
    }

    @Override
    public void showLoading() {
        // Blocking progress dialog; the reference is kept so hideLoading can dismiss it.
        progress = CustomerControl_ProgressBar.show(this, getResources()
                .getString(R.string.wait), false, null);

    }

    @Override
    public void hideLoading() {
        // Guards against hideLoading being called before any showLoading created the dialog.
        if (null != progress) {
            progress.dismiss();
        }
    }

    @Override
    public void editOrDelImg(String imgId, int pos) {
        switch (pos) {
            default:
                break;
        }
    }

    @Override
    public void setCommByCode(CommodityBase commodityBase) {
        edittext_comm_name.setText(commodityBase.getCommodity_name());
        edittext_comm_dis.setText(commodityBase.getCommodity_des());
        if (commodityBase.getImages().size() > 0) {
            List<String> images = new ArrayList<>();
            for (String img : commodityBase.getImages()) {
                images.add("proxy:" + img);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void showAlertDialog_SingleModel(final String message) {
        // The dialog is built inside an Observable subscribed on the main thread, so the presenter
        // may call this from any thread and the dialog is still created on the UI thread.
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {
                CControl_AlertDialog_IOS.Builder b = new CControl_AlertDialog_IOS.Builder(context);
                b.setMessage(message)
                        .setSingleMode(
                                getResources().getString(R.string.ok))
                        .create().show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public void uploadSuccess(String data) {

    }

    @Override
    public void setIs_inventory(int isInventory) {
        commodity.setIs_inventory(isInventory);
        is_inventory = isInventory;
        switch (isInventory) {
            case 0:
                //不参与进销存
                textview_comm_shop_inventory.setText(R.string.comm_inv_no);  //不参与进销存
                lv_comm_expire_status.setVisibility(View.GONE);
                break;
            case 1:
                //参与进销存
                textview_comm_shop_inventory.setText(R.string.comm_inv_has);  //参与进销存
                if (config.isExpire()) {

                    lv_comm_expire_status.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    @Override
    public void setExpireStatus(int expireStatus) {
        // 0 hides the expiry row and resets expire to 0 in both places, so a later save passes
        // validation; 1 only reveals the row and keeps the current period.
        this.expireStatus = expireStatus;
        switch (expireStatus) {
            case 0:
                // 不关注保质期
                textview_comm_expire_status.setText(getString(R.string.paytype_close));// 不关注保质期
                lv_comm_expire.setVisibility(View.GONE);
                expire = 0;
                commodity.setExpire(0);
                break;
            case 1:
                // 关注保质期
                textview_comm_expire_status.setText(getString(R.string.paytype_open));// 关注保质期
                lv_comm_expire.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void setStatus(int status) {
        // Saved as-is for submission; the label is updated only for 0 and 1.
        this.status = status;
        switch (status) {
            case 0:
                textview_comm_status.setText(R.string.ban);  //  禁用
                break;
            case 1:
                textview_comm_status.setText(R.string.allow);  // 允许
                break;
        }
    }

    @Override
    public void delSuccess() {
        new ToastUtils(context).showToast(R.string.done);
        // Returns the launching Intent with "ifDel" = true so the caller can tell a deletion from
        // an ordinary save.
        Intent intent = getIntent();
        intent.putExtra("ifDel", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setSpeciList(List<SpecificationStruct> speciList) {
        // Appends rather than replaces, so values already in specification_struct are kept and the
        // new ones are added after them.
        specification_struct.addAll(speciList);
        tv_comm_multi_speci.setText(cPresenter.getSpeciString(specification_struct));
    }

    @Override
    public void setPriceList(List<String> priceList) {
        // Adds the fixed cost-price label to p_list and redraws the price summary.
        p_list.add("成本价");  //吧成本价加进去
        tv_comm_multi_price.setText(cPresenter.getPriceString(p_list));
    }

    @Override
    public void addOrUpSuccess(Commodity c) {
        // New records go on to the presenter's success dialog with the saved commodity; edited
        // ones show a toast and close with RESULT_OK.
        if (CheckEmptyUtils.isEmpty(commodityid)) {
            cPresenter.showSuccessDialog(c, true);
        } else {
            new ToastUtils(context).showCustomToast(0,"修改商品成功" );
            Intent intent = getIntent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void getCommodityByid(Commodity data) {

        // Replaces the working record, then pushes each part into both fields and views so later
        // saves send the loaded values unless the user changes them.
        commodity = data;
        categoryid = data.getCategoryid();
        setIs_inventory(data.getIs_inventory());
        // Expiry is counted as tracked exactly when the stored period is positive; for example
        // expire 15 gives status 1 and shows the row, expire 0 gives status 0 and hides it.
        setExpireStatus(data.getExpire() > 0 ? 1 : 0);
        // Runs after setExpireStatus, which may have set expire to 0, so the loaded period is what
        // ends up stored.
        expire = data.getExpire();
        expire_type = data.getExpire_type();
        // The unit code is turned into a display label through DataConst.map_dmy.
        textview_comm_expire.setText(expire + DataConst.map_dmy.get(expire_type));
        setStatus(data.getStatus());
        textview_comm_category.setText(data.getCategory().getCategory_name());
        edittext_comm_name.setText(data.getCommodity_name());
        edittext_comm_barcode.setText(data.getCode());
        edittext_comm_dis.setText(data.getMemo());

        specification_struct = data.getSpecification_struct();
        // With no specifications the whole row is hidden rather than shown empty.
        if (specification_struct == null || specification_struct.size() == 0) {

            lv_comm_multi_speci.setVisibility(View.GONE);
        } else {
            tv_comm_multi_speci.setText(cPresenter.getSpeciString(specification_struct));
        }

        u_list = data.getUnits();
        tv_comm_multi_unit.setText(cPresenter.getUnitString(u_list));
        p_list = data.getPrice_array();
        tv_comm_multi_price.setText(cPresenter.getPriceString(p_list));

        // 分店食材不同步时，禁止编辑
        if (!TextUtils.isEmpty(data.getCommoditypid()) && config.getSyn_commodity().getIs_syn() == 0) {
            isBranchshop = true;
            linear_commodity_hint.setVisibility(View.VISIBLE);
            tv_comm_hint.setText(R.string.ingredient_hist);  //这商品是分店商品，不可以编辑
            text_comm_classify.setTextColor(getResources().getColor(R.color.text_right_color));
            textview_comm_category.setTextColor(getResources().getColor(R.color.text_right_color));
            im_comm_right.setVisibility(View.GONE);
            linearlayout_comm_category.setEnabled(false);
            text_comm_bar.setTextColor(getResources().getColor(R.color.text_right_color));
            edittext_comm_barcode.setTextColor(getResources().getColor(R.color.text_right_color));
            edittext_comm_barcode.setEnabled(false);
            imageview_comm_saoma.setVisibility(View.GONE);
            view_bar_xi.setBackgroundColor(getResources().getColor(R.color.white));
            text_comm_sup_name.setTextColor(getResources().getColor(R.color.text_right_color));
            te_name_star.setTextColor(getResources().getColor(R.color.text_right_color));
            edittext_comm_name.setTextColor(getResources().getColor(R.color.text_right_color));
            edittext_comm_name.setEnabled(false);
            text_comm_im.setTextColor(getResources().getColor(R.color.text_right_color));
            gridview_comm_images.setOnItemClickListener(null);
            lv_comm_multi_speci.setEnabled(false);
            tv_comm_multi_speci_left.setTextColor(getResources().getColor(R.color.text_right_color));
            tv_comm_multi_speci.setTextColor(getResources().getColor(R.color.text_right_color));
            iv_comm_multi_speci_right.setVisibility(View.GONE);
            lv_comm_multi_unit.setEnabled(false);
            tv_comm_multi_unit.setTextColor(getResources().getColor(R.color.text_right_color));
            tv_comm_multi_unit_left.setTextColor(getResources().getColor(R.color.text_right_color));
            iv_comm_multi_unit_right.setVisibility(View.GONE);
            lv_comm_multi_price.setEnabled(false);
            tv_comm_multi_price.setTextColor(getResources().getColor(R.color.text_right_color));
            tv_comm_multi_price_left.setTextColor(getResources().getColor(R.color.text_right_color));
            iv_comm_multi_price_right.setVisibility(View.GONE);
            lv_comm_shop_inventory.setEnabled(false);
            textview_comm_shop_inventory.setTextColor(getResources().getColor(R.color.text_right_color));
            textView_management.setTextColor(getResources().getColor(R.color.text_right_color));
            image_comm_right.setVisibility(View.GONE);
            lv_comm_expire_status.setEnabled(false);
            textview_comm_expire_status.setTextColor(getResources().getColor(R.color.text_right_color));
            textview_comm_expire_status_left.setTextColor(getResources().getColor(R.color.text_right_color));
            iv_comm_expire_status_right.setVisibility(View.GONE);
            lv_comm_expire.setEnabled(false);
            textview_comm_expire.setTextColor(getResources().getColor(R.color.text_right_color));
            textview_comm_expire_left.setTextColor(getResources().getColor(R.color.text_right_color));
            iv_comm_expire_right.setVisibility(View.GONE);
            text_comm_dis.setTextColor(getResources().getColor(R.color.text_right_color));
            edittext_comm_dis.setTextColor(getResources().getColor(R.color.text_right_color));
            edittext_comm_dis.setEnabled(false);
            // Hides delete even if the permission check in initView had shown it.
            tv_delete.setVisibility(View.GONE);

        }


    }

    @Override
    public void toCommDetaile(String commodityid) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Ingredient_Detaile.class);
        intent.putExtra("commodityid", commodityid);
        startActivity(intent);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void toAddPro(Commodity commodity) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Ingredient_Product_AddorU.class);
        intent.putExtra("fromNew", true);
        intent.putExtra("product", cPresenter.getNullPro(commodity));
        startActivity(intent);
        setResult(RESULT_OK, intent);
        finish();


    }

    @Override
    public void upComm(final ResponseError errorInfo) {
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter e) throws Exception {

                CControl_AlertDialog_IOS.Builder b = new CControl_AlertDialog_IOS.Builder(context);
                String m;
                // Four server error codes map to their own string resources; any other code shows
                // the server's errorMessage text.
                if (errorInfo.errorCode == 20425) {
                    m = getString(R.string.ingredient_cannotuse);
                } else if (errorInfo.errorCode == 20401) {
                    m = getString(R.string.ingre_name_exits);
                } else if (errorInfo.errorCode == 20399) {
                    m = getString(R.string.ingredient_hasstocks);  //食材被使用了，不可修改单位
                } else if (errorInfo.errorCode == 20398) {
                    m = getString(R.string.ingredient_branch_hasstocks); //被分店使用了，不可修改单位
                } else {
                    m = errorInfo.errorMessage;
                }
                b.setMessage(m)
                        .setSingleMode(
                                getResources().getString(R.string.ok))
                        .create().show();


            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @OnClick(R.id.lv_comm_multi_speci)
    void onMulti_SpeciClick(final View v) {
        // The current specifications and the id go to the list screen, whose result returns
        // through CODE_SPECI.
        if (CommonMethod.isFastDoubleClick()) return;
        Intent intent = new Intent();
        intent.setClass(context, Activity_Commodity_SpeciList.class);
        intent.putExtra("speci_list", (Serializable) specification_struct);
        intent.putExtra("commodityid", commodityid);
        startActivityForResult(intent, CODE_SPECI);
    }

    @OnClick(R.id.lv_comm_multi_unit)
    void onMulti_UnitClick(final View v) {
        if (CommonMethod.isFastDoubleClick()) return;

        // Sends the unit list together with the unit of each product, so the unit screen sees
        // which units the products use.
        List<Unit> product_unitList = getUnits();
        Intent intent = new Intent();
        intent.setClass(context, Activity_Commodity_UnitList.class);
        intent.putExtra("u_list", (Serializable) u_list);
        intent.putExtra("product_unitList", (Serializable) product_unitList);// 商品的单位
        startActivityForResult(intent, CODE_UNIT);
    }

    @NonNull
    private List<Unit> getUnits() {
        List<Unit> product_unitList = new ArrayList<>();
        if (commodity.getProducts() != null&&commodity.getProducts().size()>0) {
            for (int i = 0; i < commodity.getProducts().size(); i++) {
                product_unitList.add(commodity.getProducts().get(i).getCommodity_unit());
            }
        }
        return product_unitList;
    }

    @OnClick(R.id.lv_comm_multi_price)
    void onMulti_PriceClick(final View v) {
        if (CommonMethod.isFastDoubleClick()) return;

        Intent intent = new Intent();
        intent.setClass(context, Activity_Commodity_MultiPrice.class);
        // The current price labels go to the price screen; the result returns through CODE_PRICE.
        intent.putExtra("p_list", (Serializable) p_list);
        startActivityForResult(intent, CODE_PRICE);
    }

    @OnClick(R.id.lv_comm_status)
    void onStatusClick(final View v) {
        if (!CommonMethod.isFastDoubleClick()) {

            // The presenter shows the ingredient status dialog and reports the choice through
            // setStatus.
            cPresenter.showStatusIngreDialog();
        }
    }

    @OnClick(R.id.tv_delete)
    void onDelClick(final View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            // Must run before the presenter call because it sets the isIngredient flag that the
            // call sends.
            checkIsIngredientForOthers(commodity);
            cPresenter.onCommDelClick(commodityid, commodity.getType(),isIngredient);
        }
    }

    private void checkIsIngredientForOthers(Commodity commodity){
        // Sets isIngredient once any stock entry has a positive ingredient_num, and leaves the
        // flag unchanged otherwise.
        if (null!=commodity&&commodity.getStocks().size()>0){
           for (int i=0;i<commodity.getStocks().size();i++){
           if (commodity.getStocks().get(i).getIngredient_num()>0){
               isIngredient=true;
            }

         }
       }
        }

    @OnClick(R.id.back)
    void onBackClick(final View v) {
        // Closes without setting a result, so the caller gets the default result and no data.
        finish();
    }
}
