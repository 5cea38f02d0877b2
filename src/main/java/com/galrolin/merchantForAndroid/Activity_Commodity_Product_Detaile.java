/*
 * Shows the details of one product and lets the user edit or delete it. onCreate reads the product
 * id and a "compile" flag from the launching intent and asks WebUtil_GetProductByProductid for the
 * product. The success callback stores the product and calls initView, which fills every row from
 * the product, the shop Config and the employee's permission codes. Editing opens
 * Activity_Commodity_Product_AddorU for a result and reloads the product when it returns. Deleting
 * goes through DataManager on an RxJava chain, and some server error codes lead to a second,
 * confirmed delete. Both paths set RESULT_OK so the caller can refresh, and the progress field is
 * shared between showLoading and the callbacks that close it.
 */
package com.galrolin.merchantForAndroid;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.recyclerview.LQRRecyclerView;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.data.DataManager;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.CommodityStock;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Ingredient;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.SellOut;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.network.Result;
import com.galrolin.merchantForAndroid.network.erro.ApiErrorHelper;
import com.galrolin.merchantForAndroid.network.erro.ApiException;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.view.record.record_content.SimpleViewTwo;
import com.galrolin.merchantForAndroid.web.WebUtil_GetProductByProductid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetProductByProductid;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the listener for WebUtil_GetProductByProductid, so every load, including the reload
 * after an edit, ends in onGetProductByProductidSuccess or onGetProductByProductidfailde.
 */
public class Activity_Commodity_Product_Detaile extends Activity_Base implements Interface_GetProductByProductid {
    @BindView(R.id.textview_actinbar_title)
    TextView textview_actinbar_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.recyclerview_ing)
    LQRRecyclerView recyclerview_ing;
    @BindView(R.id.tv_delete)
    TextView tv_delete;


    @BindView(R.id.recyclerview_prices)
    LQRRecyclerView recyclerview_prices;
    @BindView(R.id.ll_comm_inven)
    LinearLayout ll_comm_inven;
    @BindView(R.id.tv_comm_inven)
    TextView tv_comm_inven;

    @BindView(R.id.ll_comm_min_inven)
    LinearLayout ll_comm_min_inven;
    @BindView(R.id.tv_comm_min_inven)
    TextView tv_comm_min_inven;
    @BindView(R.id.tv_comm_inven_num)
    TextView tv_comm_inven_num;
    @BindView(R.id.tv_comm_inven_price)
    TextView tv_comm_inven_price;
    @BindView(R.id.tv_ingredient_sales)
    TextView tv_ingredient_sales;
    @BindView(R.id.lv_ingredient_sales)
    LinearLayout lv_ingredient_sales;
    @BindView(R.id.tv_comm_gq_num)
    TextView tv_comm_gq_num;
    @BindView(R.id.lv_comm_gq_num)
    LinearLayout lv_comm_gq_num;
    @BindView(R.id.tv_comm_sell)
    TextView tv_comm_sell;
    @BindView(R.id.lv_comm_points)
    LinearLayout lv_comm_points;
    @BindView(R.id.tv_comm_sales)
    TextView tv_comm_sales;
    @BindView(R.id.tv_commodity_finish_time)
    TextView tv_commodity_finish_time;
    @BindView(R.id.lv_kucun_sales)
    LinearLayout lv_kucun_sales;
    @BindView(R.id.tv_comm_disallow_discount)
    TextView tv_comm_disallow_discount;

    @BindView(R.id.tv_commodity_points)
    TextView tv_commodity_points;
    @BindView(R.id.lv_commodity_commission)
    LinearLayout lv_commodity_commission;
    @BindView(R.id.tv_commodity_points_default)
    TextView tv_commodity_points_default;
    @BindView(R.id.lv_comm_points_default)
    LinearLayout lv_comm_points_default;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_product_code)
    TextView tv_product_code;
    @BindView(R.id.lv_product_code)
    LinearLayout lv_product_code;

    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.lv_unit)
    LinearLayout lv_unit;


    @BindView(R.id.relativelayout_comm_barcode)
    LinearLayout relativelayout_comm_barcode;
    @BindView(R.id.edittext_comm_barcode)
    TextView edittext_comm_barcode;
    @BindView(R.id.edittext_comm_name)
    TextView edittext_comm_name;
    @BindView(R.id.textview_comm_category)
    TextView textview_comm_category;
    //多规格
    @BindView(R.id.lv_speci)
    LinearLayout lv_speci;

    @BindView(R.id.lv_comm_min_inven)
    LinearLayout lv_comm_min_inven;
    @BindView(R.id.tv_comm_name)
    TextView tv_comm_name;

    /**
     * Request code for the edit screen; onActivityResult reloads only for this code.
     */
    private static final int CODE_EDIT = 6002;

    @BindView(R.id.lv_ingredient)
    LinearLayout lv_ingredient;
    @BindView(R.id.lv_commission_point)
    LinearLayout lv_commission_point;
    /**
     * Permission codes of the logged-in employee, read once in onCreate; initView and the price
     * adapter check them to show the edit and delete actions and the cost price.
     */
    private List<String> permissions;
    private WebUtil_GetProductByProductid webUtil_getProductByProductid;
    private String productid;
    /**
     * When true, initView hides both the edit and delete actions whatever the permissions are.
     */
    private boolean compile;
    /**
     * Latest product returned by the server; set only in onGetProductByProductidSuccess, and it is
     * what the edit screen receives.
     */
    private Product product;
    /**
     * Dialog created by showLoading; the load callbacks close it through hideLoading, while the
     * delete callbacks call dismiss on it directly.
     */
    CustomerControl_ProgressBar progress;
    /**
     * Unit of the product, taken in initView and used to turn stored stock quantities into
     * displayed amounts.
     */
    private Unit cunit;
    private Config config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_pro_detaile);
        ButterKnife.bind(this);
        config = globalInfo.getConfig();
        permissions = globalInfo.getEmployee().getPermissions();
        webUtil_getProductByProductid = new WebUtil_GetProductByProductid(context, this);
        productid = getIntent().getStringExtra("productid");
        compile = getIntent().getBooleanExtra("compile", false);
        // The first load does not call showLoading, so hideLoading in the callbacks relies on its
        // null check here.
        webUtil_getProductByProductid.getProductByproductid(productid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code as long as the edit screen returned data.
        if (data != null) {
            switch (requestCode) {
                case CODE_EDIT:
                    showLoading();
                    Product product = (Product) data.getSerializableExtra("product");
                    // Reloads by the id of the product the edit screen sent back rather than the
                    // stored productid, so the view shows what was just saved.
                    webUtil_getProductByProductid.getProductByproductid(product.getProductid());
                    // Marks this screen's own result as changed so its caller refreshes even if
                    // the user only presses back afterwards.
                    setResult(RESULT_OK, getIntent());
                    break;
            }

        }
    }

    @OnClick({R.id.iv_back})
    void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.tv_right})
    void onEditClick(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Commodity_Product_AddorU.class);
            // Passes the currently loaded product to the edit screen; this relies on the load
            // having finished, since product is null until the success callback runs.
            intent.putExtra("product", product);
            startActivityForResult(intent, CODE_EDIT);
        }
    }

    /**
     * Nothing is sent until the user confirms; the first attempt always goes out with confirm set
     * to false.
     */
    @OnClick({R.id.tv_delete})
    void onDelClick(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
            builder.setMessage("确定删除此货品?");
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            delProduct(false);
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * The confirm flag is forwarded to the server; it is false on the first try and true only
     * after the user accepts the dialog from showConfirmDelComm.
     */
    private void delProduct(boolean confirm) {
        showLoading();
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // can touch views and finish the activity.
        DataManager.getInstance().delProductByid(productid, confirm).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(@NonNull Result result) throws Exception {
                        // showLoading at the top of this method set progress, so dismissing it
                        // here closes that dialog.
                        progress.dismiss();
                        new ToastUtils(context).showCustomToast(0, getString(R.string.done));
                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        // Success reports RESULT_OK and closes the screen, since the product no
                        // longer exists.
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        progress.dismiss();
                        // The common handler runs first for every error; the code-specific dialogs
                        // below are shown only for ApiException.
                        ApiErrorHelper.handleCommonError(context, throwable);
                        if (throwable instanceof ApiException) {
                            // Error code 27006 shows the fixed commodity_is_incard message instead
                            // of the server text.
                            if (((ApiException) throwable).getErrorCode() == 27006) {
                                showDialog(getString(R.string.commodity_is_incard));
                            } else if (((ApiException) throwable).getErrorCode() == 27060) {
                                // Error code 27060 does not end the delete; it asks the user
                                // again, and accepting repeats the request with confirm set to
                                // true.
                                showConfirmDelComm();
                            } else {
                                // Any other ApiException shows the server's own message; other
                                // throwables get only the common handling.
                                showDialog(((ApiException) throwable).getErrorMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Second confirmation step, reached only from the 27060 error; cancelling leaves the product
     * in place.
     */
    private void showConfirmDelComm() {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(context.getString(R.string.commodity_scence_del));
        builder.setNegativeButton(context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(context.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delProduct(true);
                    }
                });
        builder.create().show();
    }

    private void initView() {
        // Runs before the null check further down, so the unit is read from the product passed to
        // the success callback.
        cunit = product.getCommodity_unit();


        textview_actinbar_title.setText(R.string.comm_product_detaile);
        // Commission row starts hidden for zero or negative commission; the Config checks later
        // can hide it again but never show it.
        if (product!=null&&product.getCommission() <= 0) {
            lv_commodity_commission.setVisibility(View.GONE);
        } else {
            lv_commodity_commission.setVisibility(View.VISIBLE);
        }

        // Delete needs its permission code and not being in compile mode; the sync check at the
        // end of this method can still hide it afterwards.
        if (permissions.contains("624d2cfdcc") && !compile) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        // Edit is shown and labelled only with its permission code and outside compile mode.
        if (permissions.contains("4eec3011c6") && !compile) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(R.string.edit);
        } else {
            tv_right.setVisibility(View.GONE);
        }
        if (product != null) {
            Commodity commodity = product.getCommodity();
            List<CommodityStock> stocks = commodity.getStocks();
            List<SellOut> product_sell_out = commodity.getProduct_sell_out();

            List<Unit> units = commodity.getUnits();
            CommodityStock commodityStock = null;
            // Picks the stock entry whose specifications string equals the product's; if several
            // match, the loop keeps the last one, and commodityStock stays null when none do.
            if (stocks != null && stocks.size() > 0) {
                for (CommodityStock stock : stocks) {
                    if (product.getSpecifications().equals(stock.getSpecifications())) {
                        commodityStock = stock;
                    }
                }
            }
            SellOut sellOut = null;
            // Same matching for sell-out entries; sellOut stays null when no entry has the same
            // specifications.
            if (product_sell_out != null && product_sell_out.size() > 0) {
                for (SellOut sell : product_sell_out) {
                    if (product.getSpecifications().equals(sell.getSpecifications())) {
                        sellOut = sell;
                    }
                }
            }
            // Walks the units looking for the default one, but nothing from it is kept; cunit
            // above is what the later conversions use.
            if (units != null && units.size() > 0) {
                for (Unit unit : units) {
                    if (unit.isIs_default()) {
                        Unit unit_de = unit;
                        unit_de.getMin_unit_conversion();
                    }
                }
            }
            textview_comm_category.setText(commodity.getCategory().getCategory_name());
            edittext_comm_name.setText(commodity.getCommodity_name());

            relativelayout_comm_barcode.setVisibility(View.GONE);
            // The specifications are a JSON object string, and each key/value pair becomes one
            // label row, e.g. {"颜色":"红"} gives one row with 颜色 on the left and 红 on the right.
            JSONObject jsonObject = JSONObject.parseObject(product.getSpecifications());
            Set<String> set = jsonObject.keySet();
            if (set != null) {
                // Clearing first keeps rows from piling up when the product is reloaded after an
                // edit.
                lv_speci.removeAllViews();
                for (String key : set) {
                    SimpleViewTwo simpleViewTwo = new SimpleViewTwo(context);
                    simpleViewTwo.setLeftData(key);
                    simpleViewTwo.setRightData(jsonObject.get(key).toString());
                    lv_speci.addView(simpleViewTwo);
                }

            } else {
                lv_speci.setVisibility(View.GONE);
            }
            // The unit row appears only when the product has a unit id, and then the unit's name
            // is shown.
            if (CheckEmptyUtils.isEmpty(product.getCommodity_unitid())) {
                lv_unit.setVisibility(View.GONE);
            } else {
                lv_unit.setVisibility(View.VISIBLE);
                tv_unit.setText(product.getCommodity_unit().getName());
            }
            // Prices are kept as whole hundredths keyed by price name; the final map is captured
            // by the adapter below.
            final Map<String, Long> prices = product.getPrices();
            List<String> keylist = new ArrayList<>();

            // One price row per map key; an empty map hides the whole price list.
            keylist.addAll(prices.keySet());
            if (keylist == null || keylist.size() == 0) {
                recyclerview_prices.setVisibility(View.GONE);
            } else {
                recyclerview_prices.setVisibility(View.VISIBLE);
                LQRAdapterForRecyclerView<String> adapter = new LQRAdapterForRecyclerView<String>(context, keylist, R.layout.simple_view_two) {
                    @Override
                    public void convert(LQRViewHolderForRecyclerView helper, String item, int position) {
                        TextView tv_left = helper.getView(R.id.tv_left);
                        TextView tv_right = helper.getView(R.id.tv_right);
                        tv_left.setText(item);
                        // Values are divided by 100 for display, e.g. a stored 1999 becomes 19.99
                        // after formatToString.
                        tv_right.setText(CommonMethod.formatToString(prices.get(item) / 100d));
                        // the cost price is masked unless the employee holds this permission
                        if (item.equals("成本价") && permissions.contains("131b9f90b6")) {
                            // Repeats the same formatted value, so with the permission the cost
                            // price reads like any other price.
                            tv_right.setText(CommonMethod.formatToString(prices.get(item) / 100d));
                        } else if (item.equals("成本价")) {
                            tv_right.setText("**");
                        }
                    }
                };
                recyclerview_prices.setAdapter(adapter);
            }

            // With both commission and points switched off in Config the whole section is hidden;
            // otherwise each part is hidden on its own switch.
            if (!config.isCommission() && !config.isPoint()) {
                lv_commission_point.setVisibility(View.GONE);
            } else {
                if (!config.isCommission()) {
                    lv_commodity_commission.setVisibility(View.GONE);
                }
                if (!config.isPoint()) {
                    lv_comm_points_default.setVisibility(View.GONE);
                    lv_comm_points.setVisibility(View.GONE);
                }
                // A negative commission is shown as 0.00; otherwise it is stored in hundredths,
                // e.g. 350 reads as 3.50.
                if (product.getCommission() < 0) {
                    tv_commission.setText("0.00");
                } else {
                    tv_commission.setText(CommonMethod.formatToString(product.getCommission() / 100d));
                }

                // With default points the value is the retail price divided by Config's
                // consume-to-point ratio, e.g. 5000 / 100 gives 50, and the zero check keeps this
                // from dividing by zero.
                if (product.isPoints_default()) {
                    tv_commodity_points_default.setText(getString(R.string.shop_point));
                    Long price = prices.get("零售价");
                    if (config.getConsume_to_point() != 0) {
                        tv_commodity_points.setText("" + CommonMethod.parsDoubleToLong(prices.get("零售价") / config.getConsume_to_point()));
                    }
                } else {
                    tv_commodity_points_default.setText(getString(R.string.fix_point));
                    // Fixed points are shown exactly as stored, with no scaling.
                    tv_commodity_points.setText("" + product.getPoints());
                }
            }

            // The code row appears only when the product has a non-empty code.
            if (CheckEmptyUtils.isEmpty(product.getCode())) {
                lv_product_code.setVisibility(View.GONE);
            } else {
                tv_product_code.setText(product.getCode());
                lv_product_code.setVisibility(View.VISIBLE);
            }


            // Stock rows depend first on Config's inventory switch and then on the commodity's
            // is_inventory value of 0, 1 or anything else.
            if (config.isCommodity_inventory()) {
                // With is_inventory 0 no stock is tracked, so the minimum-stock and stock-sales
                // rows are hidden and only ingredient products show a recipe.
                if (commodity.getIs_inventory() == 0) {
                    lv_comm_min_inven.setVisibility(View.GONE);
                    lv_kucun_sales.setVisibility(View.GONE);
                    if (product.isIs_ingredient()) {
                        lv_ingredient.setVisibility(View.VISIBLE);
                        tv_comm_name.setText(String.format(context.getString(R.string.comm_need), product.getCommodity_name()));
                        // Finish time is stored in hundredths and gets a suffix that
                        // DataConst.map_dmy looks up by finish_time_type, e.g. 300 with a day type
                        // reads as 3.00 followed by the day suffix.
                        tv_commodity_finish_time.setText(CommonMethod.formatToString(product.getFinish_time() / 100d) + DataConst.map_dmy.get(product.getFinish_time_type()));
                        List<Ingredient> ingredientList = product.getIngredients();
                        // One row per ingredient of the product, filled from that ingredient's own
                        // commodity, specifications and unit.
                        LQRAdapterForRecyclerView<Ingredient> adapter_ing = new LQRAdapterForRecyclerView<Ingredient>(context, ingredientList, R.layout.item_comm_pro_ingre) {
                            @Override
                            public void convert(LQRViewHolderForRecyclerView helper, Ingredient item, int position) {
                                Commodity comm = item.getCommodity();
                                TextView tv_comm_name = helper.getView(R.id.tv_comm_name);
                                TextView tv_comm_spec = helper.getView(R.id.tv_comm_spec);
                                TextView tv_commodity_unit = helper.getView(R.id.tv_commodity_unit);
                                tv_comm_name.setText(comm.getCommodity_name());

                                // The ingredient's specifications JSON is joined with commas and
                                // wrapped in full-width brackets, or left blank when there are
                                // none.
                                String spc = CommonMethod.parsJsonStringToString(item.getSpecifications(), ",");
                                tv_comm_spec.setText(CheckEmptyUtils.isEmpty(spc) ? "" : "（" + spc + "）");
                                // Amounts are in hundredths; unit type 0 shows a whole number,
                                // e.g. 200 becomes 2, and other types show decimals, e.g. 150
                                // becomes 1.50, each followed by the unit name.
                                if (item.getCommodity_unit().getType() == 0) {
                                    tv_commodity_unit.setText(CommonMethod.parsDoubleToLong(item.getNum() / 100d) + item.getCommodity_unit().getName());
                                } else {
                                    tv_commodity_unit.setText(CommonMethod.formatToString(item.getNum() / 100d) + item.getCommodity_unit().getName());
                                }
                            }
                        };
                        recyclerview_ing.setAdapter(adapter_ing);
                        recyclerview_ing.notifyViewChanged();
                    } else {
                        lv_ingredient.setVisibility(View.GONE);
                    }
                } else if (commodity.getIs_inventory() == 1) {
                    // The minimum-stock rows appear only when a threshold is set and stock alerts
                    // are on for the product.
                    if (product.getMin_inventory_notice() == 0 || !product.isAlert_inventory()) {
                        ll_comm_min_inven.setVisibility(View.GONE);
                        ll_comm_inven.setVisibility(View.GONE);
                    } else {
                        ll_comm_min_inven.setVisibility(View.VISIBLE);
                        ll_comm_inven.setVisibility(View.VISIBLE);
                        if (cunit != null) {
                            if (cunit.getType() == 0) {
                                // Stored stock counts are scaled by 100 and divided by the unit's
                                // conversion; for type 0 this is whole-number division, e.g. 5 ×
                                // 100 / 100 gives 5, and for other units it is decimal, e.g. 250 ×
                                // 100 / 1000 gives 25.00. Without a unit the text stays unset.
                                tv_comm_min_inven.setText(product.getMin_inventory_notice() * 100 / cunit.getMin_unit_conversion() + "");
                            } else {
                                tv_comm_min_inven.setText(CommonMethod.formatToString(product.getMin_inventory_notice() * 100d / cunit.getMin_unit_conversion()));
                            }
                        }
                    }
                    if (commodityStock != null) {
                        if (cunit != null) {
                            if (cunit.getType() == 0) {
                                // Current stock uses the same conversion as the minimum threshold
                                // above.
                                tv_comm_inven_num.setText(commodityStock.getNum() * 100 / cunit.getMin_unit_conversion() + "");
                            } else {
                                tv_comm_inven_num.setText(CommonMethod.formatToString(commodityStock.getNum() * 100d / cunit.getMin_unit_conversion()));
                            }
                        }
                        // The stock's total value is kept in hundredths and shown with two
                        // decimals.
                        tv_comm_inven_price.setText(CommonMethod.formatToString(commodityStock.getTotal_price() / 100d));
                    }


                    // Ingredient sales are shown only when a matching stock entry exists and its
                    // count is non-zero, converted like the stock count.
                    if (commodityStock == null || commodityStock.getIngredient_sales() == 0) {
                        lv_ingredient_sales.setVisibility(View.GONE);
                    } else {
                        if (cunit != null) {
                            if (cunit.getType() == 0) {
                                tv_ingredient_sales.setText(commodityStock.getIngredient_sales() * 100 / cunit.getMin_unit_conversion() + "");
                            } else {
                                tv_ingredient_sales.setText(CommonMethod.formatToString(commodityStock.getIngredient_sales() * 100d / cunit.getMin_unit_conversion()));
                            }
                        }
                    }
                } else {
                    // For any other is_inventory value the screen shows the sell-out count for
                    // this specification instead of stock.
                    lv_comm_min_inven.setVisibility(View.GONE);
                    lv_kucun_sales.setVisibility(View.GONE);
                    lv_comm_gq_num.setVisibility(View.VISIBLE);
                    // Defaults to 0 when no sell-out entry matched, so the row then reads 0
                    // followed by the unit name.
                    long sell_out_num = 0;
                    if (sellOut != null) {
                        sell_out_num = sellOut.getSell_out_num();
                    }
                    if (cunit != null) {
                        if (cunit.getType() == 0) {
                            // Same unit conversion as the stock rows, but here the unit name is
                            // appended to the number.
                            tv_comm_gq_num.setText(sell_out_num * 100 / cunit.getMin_unit_conversion() + cunit.getName());
                        } else {
                            tv_comm_gq_num.setText(CommonMethod.formatToString(sell_out_num * 100d / cunit.getMin_unit_conversion()) + cunit.getName());
                        }
                    }
                }
            } else {
                // With inventory off in Config only these two rows are hidden; the other stock
                // rows keep their layout defaults.
                lv_comm_min_inven.setVisibility(View.GONE);
                lv_kucun_sales.setVisibility(View.GONE);
            }
            if (product.isSell()) {
                tv_comm_sell.setText(R.string.allow);
            } else {
                tv_comm_sell.setText(R.string.allow_no);
            }
            // Sales are divided by 100 overall (× 100 / 10000), e.g. 1234 reads as 12 for type 0
            // units and as 12.34 otherwise.
            if (cunit != null) {
                if (cunit.getType() == 0) {
                    tv_comm_sales.setText("" + product.getSales() * 100 / 10000);
                } else {
                    tv_comm_sales.setText("" + CommonMethod.formatToString(product.getSales() * 100d / 10000));
                }
            }
            // The flag blocks discounts, so true shows "not allowed" and false shows "allowed".
            if (product.isDisallow_discount()) {
                tv_comm_disallow_discount.setText(R.string.allow_no);
            } else {
                tv_comm_disallow_discount.setText(R.string.allow);
            }

            // A product with a parent product id loses its delete action when Config's sync
            // setting is_syn is 0; this runs last so it overrides the permission check above.
            if (!TextUtils.isEmpty(product.getProductpid()) && config.getSyn_commodity().getIs_syn() == 0) {
                tv_delete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Single-button alert that only closes itself; used for load failures and for delete errors.
     */
    private void showDialog(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message)
                .setSingleModeWhitListener(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    /**
     * Replaces whatever progress held before, so the callbacks can close only the most recently
     * shown dialog.
     */
    public void showLoading() {
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }

    /**
     * The null check covers the first load from onCreate, where no dialog was shown.
     */
    public void hideLoading() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void onGetProductByProductidSuccess(Product product) {
        this.product = product;
        hideLoading();
        initView();
    }

    @Override
    public void onGetProductByProductidfailde(ResponseError errorMessage) {
        hideLoading();
        showDialog(errorMessage.errorMessage);
    }
}
