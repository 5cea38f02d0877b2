/*
 * Backs the screen that adds or edits one product (a priced, specified variant) of an ingredient
 * commodity. The Product arrives in the launching intent, and initView fills the category, name,
 * specification, unit, price, code and inventory rows from it and its Commodity. The presenter
 * runs the dialogs and calls back through the view methods (setSpeci, setUnit, setSell,
 * setAlert_inventory), which update the shared fields speci_list, prices, alert_inventory, sell
 * and product. onOkClick validates these fields, builds a TreeMap request, and addOrUpProduct
 * sends it on an IO thread. Results are handled on the main thread: a success dialog for a new
 * product, or a returned result for an edited one.
 */
package com.galrolin.merchantForAndroid;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.commons.BarcodeTextWatcher;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.qrScan.activity.CaptureActivity;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.SpecificationStruct;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.mvp.Product_AddOrUpdatePresenter;
import com.galrolin.merchantForAndroid.mvp.adapter.ProductSpeciAdapter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.Product_AddOrUpdateView;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Activity_Ingredient_Product_AddorU extends Activity_Base implements Product_AddOrUpdateView {
    @BindView(R.id.textview_actinbar_title)
    TextView textview_actinbar_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.recyclerview_specis)
    LQRRecyclerView recyclerview_specis;
    @BindView(R.id.recyclerview_uap)
    LQRRecyclerView recyclerview_uap;

    @BindView(R.id.tv_unit_left)
    TextView tv_unit_left;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.iv_unit_right)
    ImageView iv_unit_right;
    @BindView(R.id.lv_unit)
    LinearLayout lv_unit;

    @BindView(R.id.tv_product_code_left)
    TextView tv_product_code_left;
    @BindView(R.id.tv_product_code)
    EditText tv_product_code;
    @BindView(R.id.tv_product_code_line)
    View tv_product_code_line;

    @BindView(R.id.tv_comm_sell_left)
    TextView tv_comm_sell_left;
    @BindView(R.id.tv_comm_sell)
    TextView tv_comm_sell;

    @BindView(R.id.tv_comm_inven)
    TextView tv_comm_inven;
    @BindView(R.id.lv_commission_point)
    LinearLayout lv_commission_point;

    @BindView(R.id.lv_inven)
    LinearLayout lv_inven;
    @BindView(R.id.lv_product_code)
    LinearLayout lv_product_code;
    @BindView(R.id.lv_ingredient)
    LinearLayout lv_ingredient;

    @BindView(R.id.lv_comm_min_inven)
    LinearLayout lv_comm_min_inven;
    @BindView(R.id.tv_comm_min_inven)
    FontCashEditText tv_comm_min_inven;

    @BindView(R.id.lv_comm_disallow_discount)
    LinearLayout lv_comm_disallow_discount;
    @BindView(R.id.linear_commodity_hint)
    LinearLayout linear_commodity_hint;
    @BindView(R.id.tv_comm_hint)
    TextView tv_comm_hint;

    @BindView(R.id.textview_comm_category_left)
    TextView textview_comm_category_left;
    @BindView(R.id.textview_comm_category)
    TextView textview_comm_category;


    @BindView(R.id.tv_comm_name_left)
    TextView tv_comm_name_left;
    @BindView(R.id.edittext_comm_name)
    TextView edittext_comm_name;

    @BindView(R.id.tv_comm_barcode_left)
    TextView tv_comm_barcode_left;
    @BindView(R.id.relativelayout_comm_barcode)
    LinearLayout relativelayout_comm_barcode;
    @BindView(R.id.edittext_comm_barcode)
    TextView edittext_comm_barcode;
    @BindView(R.id.imageview_comm_saoma)
    ImageView imageview_comm_saoma;

    /**
     * Created in onCreate with this activity as both context and view; it builds the specification
     * and price maps and shows the dialogs whose choices come back through the view callbacks
     * below.
     */
    Product_AddOrUpdatePresenter pPresenter;
    Config config;
    List<String> permissions;

    Product product;
    Commodity commodity;

    /**
     * Maps a specification name to the value chosen for it; setSpeci writes into it and the
     * specification adapter is given the same map to display.
     */
    Map<String, String> speci_list;
    /**
     * Maps each price row label from the commodity's price array to an amount held in hundredths
     * of the displayed value; the row binder divides by 100 to show it and the text watcher writes
     * it back.
     */
    Map<String, Long> prices;
    ProductSpeciAdapter adapterForRecyclerView;
    LQRAdapterForRecyclerView<String> adapter_Uap;
    Unit defUnit;

    boolean alert_inventory = false;
    boolean sell = true;
    boolean points_default = true;
    /**
     * Tracks the retail price row: 0 at start, the parsed value while that row has text, and -1
     * once it is cleared, which makes onOkClick refuse to save.
     */
    long retaile_price = 0;

    static final int CODE_FINISH_TIME = 2001;
    static final int CODE_ADDINGRE = 2004;
    static final int CODE_UPINGRE = 2005;
    /**
     * Request code for the barcode scanner started in onSaomaClick; onActivityResult copies the
     * scanned code into the product code field.
     */
    static final int CODE_COMM_CODE = 3001;

    CustomerControl_ProgressBar progress;

    /**
     * Passed on when chaining to another add screen and checked in toCommDetaile to decide whether
     * to open the commodity detail screen after saving.
     */
    boolean fromNew = false;
    /**
     * Set when the product has a parent product id and commodity sync is off; the shared fields
     * are then locked and only the cost price row can stay editable.
     */
    boolean isBranchshop = false;

    /**
     * Reads the global config, the employee's permission codes, the product to edit and the
     * fromNew flag before building the presenter, because initView depends on all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_pro_addoru);
        ButterKnife.bind(this);
        config = globalInfo.getConfig();
        permissions = globalInfo.getEmployee().getPermissions();
        product = (Product) getIntent().getSerializableExtra("product");
        fromNew = getIntent().getBooleanExtra("fromNew", false);
        pPresenter = new Product_AddOrUpdatePresenter(this, this);
        initView();
    }

    private void initView() {
        // Lets the barcode watcher process whatever is typed or scanned into the product code
        // field.
        tv_product_code.addTextChangedListener(new BarcodeTextWatcher(this));

        textview_actinbar_title.setText(R.string.product_add);
        // With inventory alerts off, a stored threshold is zeroed so it is neither shown nor
        // carried forward.
        if (!product.isAlert_inventory()) {
            product.setMin_inventory_notice(0);
        }
        // Only employees holding this permission code get the confirm button, and without it there
        // is no way to reach onOkClick and save.
        if (permissions.contains("4eec3011c6")) {
            tv_right.setText(R.string.ok);
            tv_right.setVisibility(View.VISIBLE);
        }
        tv_comm_name_left.setText(R.string.comm_ingre_name);
        // The commission and discount rows are hidden for ingredients, and the sell row is
        // relabelled as a use switch.
        lv_commission_point.setVisibility(View.GONE);
        lv_comm_disallow_discount.setVisibility(View.GONE);
        tv_comm_sell_left.setText(R.string.useit);
        if (product != null) {
            if (!TextUtils.isEmpty(product.getProductpid()) && config.getSyn_commodity().getIs_syn() == 0) {
                //分店查看，不能编辑，能添加
                isBranchshop = true;
            }
            commodity = product.getCommodity();

            textview_comm_category.setText(commodity.getCategory().getCategory_name());
            edittext_comm_name.setText(commodity.getCommodity_name());
            relativelayout_comm_barcode.setVisibility(View.GONE);
            List<SpecificationStruct> specification_struct = commodity.getSpecification_struct();
            List<String> unit_and_prices = commodity.getPrice_array();
            // A product without an id is new, so the presenter builds empty specification and
            // price maps from the commodity's structure; otherwise both maps come from the
            // product's saved values and the title switches to the update text.
            if (CheckEmptyUtils.isEmpty(product.getProductid())) {
                speci_list = pPresenter.initSpeci(speci_list, specification_struct);
                prices = pPresenter.initPrices(prices, unit_and_prices);

            } else {
                textview_actinbar_title.setText(R.string.product_up);
                speci_list = pPresenter.getSpeciMap(product.getSpecifications());
                prices = product.getPrices();

                tv_unit.setText(product.getCommodity_unit().getName());
                // The unit row is shown only when the commodity offers units to choose from.
                if (CheckEmptyUtils.isEmpty(commodity.getUnits()))
                    lv_unit.setVisibility(View.GONE);
                else
                    lv_unit.setVisibility(View.VISIBLE);
                points_default = product.isPoints_default();
                alert_inventory = product.isAlert_inventory();
                Unit cunit = product.getCommodity_unit();
                // Unit type 0 switches the threshold field to cash-style input and shows the
                // expression as is; other types go through CommonMethod.formatToString. Both scale
                // the stored threshold by 100 over the unit's minimum conversion, so a stored 250
                // with a conversion of 100 shows 250.
                if (cunit.getType() == 0) {
                    tv_comm_min_inven.setCashInputType(true);
                    tv_comm_min_inven.setText(product.getMin_inventory_notice() * 100 / cunit.getMin_unit_conversion() + "");
                } else {
                    tv_comm_min_inven.setCashInputType(false);
                    tv_comm_min_inven.setText(CommonMethod.formatToString(product.getMin_inventory_notice() * 100.0 / cunit.getMin_unit_conversion()));

                }

            }
            // The specification list is shown only if the commodity defines at least one
            // specification.
            if (specification_struct == null || specification_struct.size() == 0) {
                recyclerview_specis.setVisibility(View.GONE);
            } else {
                recyclerview_specis.setVisibility(View.VISIBLE);
            }
            // Branch view: the specification adapter is built with false and no click listener,
            // and the unit, code and scan controls are greyed or hidden so these values cannot
            // change.
            if (isBranchshop) {
                linear_commodity_hint.setVisibility(View.VISIBLE);
                tv_comm_hint.setText(R.string.ingredient_hist);
                textview_comm_category_left.setTextColor(getResources().getColor(R.color.text_color));
                tv_comm_barcode_left.setTextColor(getResources().getColor(R.color.text_color));
                tv_comm_name_left.setTextColor(getResources().getColor(R.color.text_color));
                adapterForRecyclerView = new ProductSpeciAdapter(context, specification_struct, speci_list, false, pPresenter);
                recyclerview_specis.setAdapter(adapterForRecyclerView);

                lv_unit.setEnabled(false);
                tv_unit_left.setTextColor(getResources().getColor(R.color.text_color));
                tv_unit.setTextColor(getResources().getColor(R.color.text_color));
                iv_unit_right.setVisibility(View.GONE);

                tv_product_code_left.setTextColor(getResources().getColor(R.color.text_color));
                tv_product_code.setTextColor(getResources().getColor(R.color.text_color));
                tv_product_code.setEnabled(false);
                tv_product_code_line.setBackgroundColor(getResources().getColor(R.color.white));

                imageview_comm_saoma.setVisibility(View.GONE);

            } else {

                // Editable view: tapping a specification opens the presenter's value dialog, whose
                // choice returns through setSpeci.
                adapterForRecyclerView = new ProductSpeciAdapter(context, specification_struct, speci_list, true, pPresenter);
                recyclerview_specis.setAdapter(adapterForRecyclerView);
                adapterForRecyclerView.setItemSpeciClickListener(new ProductSpeciAdapter.ItemSpeciClickListener() {
                    @Override
                    public void onItemSpeciClickListener(SpecificationStruct specification) {
                        pPresenter.showSpeciDialog(specification);
                    }
                });


            }

            // One row is bound per price label. A stored amount above zero is shown divided by
            // 100, so 1250 is shown as 12.5 after formatting, and zero or less leaves the field
            // empty.
            if (unit_and_prices != null && unit_and_prices.size() > 0) {

                adapter_Uap = new LQRAdapterForRecyclerView<String>(context, unit_and_prices, R.layout.simple_view_foure) {
                    @Override
                    public void convert(LQRViewHolderForRecyclerView helper, String item, int position) {
                        TextView tv_left = (TextView) helper.getView(R.id.tv_left);
                        EditText ev_right = (EditText) helper.getView(R.id.ev_right);
                        tv_left.setText(item);
                        if (prices != null)
                            ev_right.setText(prices.get(item) > 0 ? CommonMethod.formatToString((double) prices.get(item) / 100) : "");
                        // In branch view every row except 成本价 (cost price) is disabled. Otherwise
                        // a row gets a watcher unless it is the cost price row and the employee
                        // lacks the cost price permission code.
                        if (isBranchshop && !item.equals("成本价")) {
                            tv_left.setTextColor(getResources().getColor(R.color.text_color));
                            ev_right.setTextColor(getResources().getColor(R.color.text_color));
                            ev_right.setEnabled(false);

                        } else if (!item.equals("成本价") || permissions.contains("131b9f90b6")) {
                            ev_right.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // An empty field or a lone "." stores 0. Clearing the 零售价
                                    // (retail) row sets retaile_price to -1, but a lone "." is
                                    // non-empty text and sets it to 0, so it passes the check in
                                    // onOkClick.
                                    long ev_re = 0;
                                    if (!CheckEmptyUtils.isEmpty(s.toString()) && !s.toString().equals(".")) {
                                        ev_re = CommonMethod.parsDoubleToLong(CommonMethod.getValues(s.toString(), "100"));
                                    }
                                    prices.put(item, ev_re);
                                    if (item.equals("零售价")) {
                                        if (!CheckEmptyUtils.isEmpty(s.toString())) {
                                            retaile_price = ev_re;
                                        } else {
                                            retaile_price = -1;


                                        }
                                    }

                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                        }
                        // The 成本价 row gets no watcher without this permission, so setText(" ")
                        // leaves the loaded cost price in prices.
                        if (item.equals("成本价") && !permissions.contains("131b9f90b6")) {
                            tv_left.setTextColor(getResources().getColor(R.color.text_color));
                            ev_right.setText(" ");
                            ev_right.setEnabled(false);
                        }
                    }
                };
                recyclerview_uap.setAdapter(adapter_Uap);
            }
            // The product code is filled after the watcher is attached at the top of initView, so
            // the loaded code also passes through BarcodeTextWatcher.
            tv_product_code.setText(product.getCode());

            // The inventory row appears only when inventory is enabled in the config and the
            // commodity itself tracks inventory (is_inventory == 1).
            if (config.isCommodity_inventory() && commodity.getIs_inventory() == 1) {
                lv_inven.setVisibility(View.VISIBLE);
                setAlert_inventory(alert_inventory);
            } else {
                lv_inven.setVisibility(View.GONE);
            }
            lv_ingredient.setVisibility(View.GONE);
        }
        // Pushes the product's stored flags through the same setters the dialogs use, so the
        // labels and fields start in the same state as after a dialog choice.
        setSell(product.isSell());
        setDisallowDiscount(product.isDisallow_discount());
        setIs_ingredient(product.isIs_ingredient());
        defUnit = pPresenter.getDeUnitInList(commodity.getUnits());

    }


    /**
     * Builds the save request in order, stopping at the first failed check: the specifications
     * (the presenter adds them to the map and returns false to stop), a chosen unit, then a retail
     * price not cleared.
     */
    @OnClick(R.id.tv_right)
    void onOkClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        } else {
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("commodityid", commodity.getCommodityid());
            if (pPresenter.getSpecificationsJson(map, speci_list)) {
                if (CheckEmptyUtils.isEmpty(product.getCommodity_unitid())) {
                    showAlertDialog_SingleModel("请选择单位");
                } else {
                    map.put("commodity_unitid", product.getCommodity_unitid());
                    if (retaile_price == -1) {
                        showAlertDialog_SingleModel("请填写零售价");
                    } else {
                        map.put("prices", pPresenter.getPricesJson(retaile_price, prices));
                        map.put("alert_inventory", alert_inventory);
                        // With alerts on but an empty threshold field, the request sends
                        // alert_inventory false with a threshold of 0 instead of refusing to save.
                        if (alert_inventory) {
                            long min_inventory_notice = 0;
                            if (!CheckEmptyUtils.isEmpty(tv_comm_min_inven.getText().toString()))
                                min_inventory_notice = CommonMethod.parsDoubleToLong(CommonMethod.getValues(tv_comm_min_inven.getText().toString(), "100"));
                            else {
                                map.put("alert_inventory", false);
                            }
                            map.put("min_inventory_notice", min_inventory_notice);
                        }
                        // The code field is sent as typed, including an empty string, and the sell
                        // flag comes from the last setSell call.
                        map.put("code", tv_product_code.getText().toString());
                        map.put("sell", sell);
                        addOrUpProduct(map);

                    }

                }

            }
        }
    }

    /**
     * Sends the request with an empty id for a new product, so the same call covers both add and
     * update.
     */
    private void addOrUpProduct(TreeMap<String, Object> map) {
        showLoading();
        DataManager.getInstance().addOrupProduct(CheckEmptyUtils.isEmpty(product.getProductid()) ? "" : product.getProductid(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<Product>>() {
                               @Override
                               public void accept(@NonNull Result<Product> result) throws Exception {
                                   // For a new product the presenter shows the success dialog,
                                   // whose choices lead to toCommDetaile or toAddPro. For an edit,
                                   // the server's product gets the local commodity attached and
                                   // goes back to the caller as the RESULT_OK extra "product".
                                   progress.dismiss();
                                   if (CheckEmptyUtils.isEmpty(product.getProductid())) {
                                       pPresenter.showSuccessDialog(commodity, true);
                                   } else {
                                       new ToastUtils(context).showCustomToast(0, "修改货品成功");
                                       Product product = result.getData();
                                       product.setCommodity(commodity);
                                       Intent intent = getIntent();
                                       intent.putExtra("product", product);
                                       setResult(RESULT_OK, intent);
                                       finish();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(@NonNull Throwable throwable) throws Exception {
                                   // The common error handler runs first. For an ApiException,
                                   // code 27012 shows a fixed message that the main store has
                                   // disabled this product, and any other code shows the server's
                                   // message.
                                   progress.dismiss();
                                   ApiErrorHelper.handleCommonError(context, throwable);
                                   if (throwable instanceof ApiException) {
                                       if (((ApiException) throwable).getErrorCode() == 27012) {
                                           showAlertDialog_SingleModel("该货品主店已禁止使用");
                                       }else {
                                           showAlertDialog_SingleModel(((ApiException) throwable).getErrorMessage());

                                       }

                                   }

                               }
                           }
                );
    }

    /**
     * Keeps the dialog in progress so both result callbacks of addOrUpProduct can dismiss it,
     * which means showLoading must run before the request is made.
     */
    public void showLoading() {
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner request is handled, and only when result data came back; the result
        // code is not checked.
        if (data != null) {
            switch (requestCode) {
                case CODE_COMM_CODE:
                    String code = data.getStringExtra("code");
                    tv_product_code.setText(code);
                    break;


            }

        }
    }

    @OnClick(R.id.lv_unit)
    void onUnitClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        pPresenter.showUnitDialog(commodity.getUnits());
    }

    @OnClick(R.id.imageview_comm_saoma)
    void onSaomaClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        } else {

            // Starts the scanner with toWhere 3 and expects a "code" extra back, which
            // onActivityResult copies into the product code field.
            Intent intent = new Intent();
            intent.putExtra("toWhere", 3);
            intent.setClass(context, CaptureActivity.class);
            startActivityForResult(intent, CODE_COMM_CODE);
        }
    }

    @OnClick(R.id.lv_commission_point)
    void onStatusClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        pPresenter.showPoints_defaultAlertDialog();
    }

    @OnClick(R.id.lv_inven)
    void onInvenClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        } else {
            pPresenter.showIs_inventoryAlertDialog();
        }
    }

    @OnClick(R.id.lv_commission_sell)
    void onSellClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        } else {
            pPresenter.showSellDialog();
        }
    }

    @OnClick(R.id.lv_comm_disallow_discount)
    void onDisallowClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        } else {
            pPresenter.showDiscountDialog();
        }
    }

    /**
     * Called by the presenter's inventory dialog and by initView. Turning alerts off hides the
     * threshold row and zeroes the product's stored threshold.
     */
    @Override
    public void setAlert_inventory(boolean alert_inventory1) {
        alert_inventory = alert_inventory1;
        if (alert_inventory) {
            tv_comm_inven.setText(R.string.inventory);
            lv_comm_min_inven.setVisibility(View.VISIBLE);
        } else {
            tv_comm_inven.setText(R.string.inventory_no);
            lv_comm_min_inven.setVisibility(View.GONE);
            product.setMin_inventory_notice(0);
        }
    }

    @OnClick(R.id.lv_is_ingredient)
    void onIngreClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        } else {
            pPresenter.showIs_ingredientDialog();
        }

    }

    /**
     * Opens the ingredient chooser, passing this class name, under CODE_ADDINGRE.
     */
    @OnClick(R.id.tv_add_ingredient)
    void onAddIngreClick(View v) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_ChooseIngredient.class);
        intent.putExtra("className", getClass().getName());
        startActivityForResult(intent, CODE_ADDINGRE);
    }

    @OnClick(R.id.commodity_finish_time)
    void onFinishClick(View v) {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
    }


    /**
     * Keeps the flag that onOkClick sends as "sell" and shows the matching allow or ban label.
     */
    @Override
    public void setSell(boolean sell) {
        this.sell = sell;
        if (sell) {

            tv_comm_sell.setText(R.string.allow);
        } else {
            tv_comm_sell.setText(R.string.ban);

        }

    }

    @Override
    public void setDisallowDiscount(boolean disallow_discount) {
    }

    @Override
    public void setIs_ingredient(boolean is_ingredient) {
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View v) {

        finish();
    }

    /**
     * Builds and shows the dialog inside an Observable subscribed on the main thread, so it is
     * created there even when called from a presenter callback.
     */
    @Override
    public void showAlertDialog_SingleModel(String message) {
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter e) throws Exception {
                CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
                builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();

            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    @Override
    public void setPointDetault(boolean point_defaul) {
        points_default = point_defaul;
    }

    /**
     * Stores the chosen value under the specification's name and hands the map back to the adapter
     * so the row shows the new choice.
     */
    @Override
    public void setSpeci(String speci, SpecificationStruct specification) {
        speci_list.put(specification.getName(), speci);
        adapterForRecyclerView.setSpeci_map(speci_list);

    }

    /**
     * Changing the unit updates both the unit object and its id on the product, which onOkClick
     * requires. The threshold field is cleared because its value is scaled by the unit's
     * conversion, and its input style is reset for the new unit's type.
     */
    @Override
    public void setUnit(Unit unit) {
        product.setCommodity_unit(unit);
        product.setCommodity_unitid(unit.getCommodity_unitid());
        tv_unit.setText(unit.getName());
        tv_comm_min_inven.setText("");
        if (unit.getType() == 0) {
            tv_comm_min_inven.setCashInputType(true);
        } else {
            tv_comm_min_inven.setCashInputType(false);
        }
    }

    /**
     * Opens the commodity detail only for flows started from a new commodity; either way it
     * reports RESULT_OK and closes this screen.
     */
    @Override
    public void toCommDetaile(String commodityid) {
        if (fromNew) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Ingredient_Detaile.class);
            intent.putExtra("commodityid", commodityid);
            startActivity(intent);
        }
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * Chains to a fresh copy of this screen with an empty product for the same commodity, keeping
     * fromNew, then reports RESULT_OK and closes this one.
     */
    @Override
    public void toAddPro(Commodity commodity) {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Ingredient_Product_AddorU.class);
        intent.putExtra("product", pPresenter.getNullPro(commodity));
        intent.putExtra("fromNew", fromNew);
        startActivity(intent);
        setResult(RESULT_OK, getIntent());
        finish();
    }


}
