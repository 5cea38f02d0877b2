/*
 * Shows the details of one product whose id arrives in the launching intent's "productid" extra,
 * and lets the user edit or delete it. onCreate loads the config and the employee's permission
 * list, then asks WebUtil_GetProductByProductid for the product. That request answers through the
 * Interface_GetProductByProductid callbacks: success stores the product and calls initView, and
 * failure shows a dialog. Editing starts Activity_Ingredient_Product_AddorU for a result and
 * fetches the product again when it returns. Deleting asks for confirmation and then calls
 * DataManager through RxJava. Both edit and delete mark this activity's result RESULT_OK so the
 * caller can tell that something changed.
 */
package com.galrolin.merchantForAndroid;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

public class Activity_Ingredient_Product_Detaile extends Activity_Base implements Interface_GetProductByProductid{
    /**
     * Request code for the edit screen; onActivityResult reacts to this code and ignores every
     * other one.
     */
    private static final int CODE_EDIT = 6002;
    /**
     * Permission codes of the current employee, read once in onCreate; initView and the price
     * adapter check membership to show, hide or mask views.
     */
    private  List<String> permissions;
    private WebUtil_GetProductByProductid webUtil_getProductByProductid;
    private String productid;
    @BindView(R.id.recyclerview_prices)
    LQRRecyclerView recyclerview_prices;
    @BindView(R.id.lv_product_code)
    LinearLayout lv_product_code;
    @BindView(R.id.ll_comm_min_inven)
    LinearLayout ll_comm_min_inven;
    @BindView(R.id.ll_comm_inven)
    LinearLayout ll_comm_inven;
    @BindView(R.id.lv_kucun_sales)
    LinearLayout lv_kucun_sales;
    @BindView(R.id.tv_product_code)
    TextView tv_product_code;
    @BindView(R.id.lv_comm_sales)
    LinearLayout lv_comm_sales;
    @BindView(R.id.lv_comm_disallow_discount)
    LinearLayout lv_comm_disallow_discount;
    @BindView(R.id.lv_commission_point)
    LinearLayout lv_commission_point;
    @BindView(R.id.lv_comm_min_inven)
    LinearLayout lv_comm_min_inven;
    @BindView(R.id.lv_comm_gq_num)
    LinearLayout lv_comm_gq_num;
    @BindView(R.id.tv_comm_gq_num)
    TextView tv_comm_gq_num;
    @BindView(R.id.lv_ingredient_sales)
    LinearLayout lv_ingredient_sales;
    @BindView(R.id.lv_comm_points)
    LinearLayout lv_comm_points;
    @BindView(R.id.lv_comm_points_default)
    LinearLayout lv_comm_points_default;
    @BindView(R.id.lv_ingredient)
    LinearLayout lv_ingredient;
    @BindView(R.id.tv_ingredient_sales)
    TextView tv_ingredient_sales;
    @BindView(R.id.tv_comm_disallow_discount)
    TextView tv_comm_disallow_discount;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.relativelayout_comm_barcode)
    LinearLayout relativelayout_comm_barcode;
    @BindView(R.id.lv_speci)
    LinearLayout lv_speci;
    @BindView(R.id.lv_unit)
    LinearLayout lv_unit;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    /**
     * Not bound by ButterKnife; showLoading assigns it, and hideLoading and the delete callbacks
     * dismiss it.
     */
    CustomerControl_ProgressBar progress;
    @BindView(R.id.lv_commodity_commission)
    LinearLayout lv_commodity_commission;
    @BindView(R.id.recyclerview_ing)
    LQRRecyclerView recyclerview_ing;
    @BindView(R.id.tv_comm_sell_left)
    TextView tv_comm_sell_left;
    @BindView(R.id.tv_comm_name_left)
    TextView tv_comm_name_left;
    @BindView(R.id.tv_comm_name)
    TextView tv_comm_name;
    @BindView(R.id.tv_commodity_finish_time)
    TextView tv_commodity_finish_time;
    @BindView(R.id.tv_comm_min_inven)
    TextView tv_comm_min_inven;
    @BindView(R.id.tv_commodity_points)
    TextView tv_commodity_points;
    @BindView(R.id.tv_commodity_points_default)
    TextView tv_commodity_points_default;
    @BindView(R.id.textview_actinbar_title)
    TextView textview_actinbar_title;
    @BindView(R.id.tv_comm_sell)
    TextView tv_comm_sell;
    @BindView(R.id.tv_comm_sales)
    TextView tv_comm_sales;
    @BindView(R.id.tv_comm_inven_num)
    TextView tv_comm_inven_num;
    @BindView(R.id.tv_comm_inven_price)
    TextView tv_comm_inven_price;
    @BindView(R.id.textview_comm_category)
    TextView textview_comm_category;
    @BindView(R.id.edittext_comm_barcode)
    TextView edittext_comm_barcode;
    @BindView(R.id.edittext_comm_name)
    TextView edittext_comm_name;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_comm_inven)
    TextView tv_comm_inven;
    /**
     * Unit taken from the product itself; the minimum-inventory, stock and ingredient-sales
     * displays use its type to pick integer or decimal formatting.
     */
    private Unit cunit;
    /**
     * Null until the first successful fetch; onEditClick passes it to the edit screen as it stands
     * at that moment.
     */
    private Product product;
    private Config config;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comm_pro_detaile);
        ButterKnife.bind(this);
        // config and permissions must be set before the fetch below, because the success callback
        // runs initView, which reads both.
        this.config = globalInfo.getConfig();
        permissions = globalInfo.getEmployee().getPermissions();
        webUtil_getProductByProductid = new WebUtil_GetProductByProductid(context,this);
        productid = this.getIntent().getStringExtra("productid");
        // No loading dialog is shown for this first fetch, so hideLoading in the callbacks may
        // find progress still null, and it checks for that.
        webUtil_getProductByProductid.getProductByproductid(productid);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, such as when the edit screen is closed without a result, skips the
        // refresh.
        if(data!=null) {
            switch (requestCode) {
                case CODE_EDIT:
                    Product product = (Product) data.getSerializableExtra("product");
                    // Fetches again using the id carried by the returned product, so the views are
                    // rebuilt from the server's current data rather than from the returned object.
                    webUtil_getProductByProductid.getProductByproductid(product.getProductid());
                    // Passes RESULT_OK on to whoever opened this screen so that it can reload as
                    // well.
                    setResult(RESULT_OK,getIntent());
                    break;
            }
        }
    }

    @OnClick(R.id.layout_back)
    void onBackClick(View v){
        finish();
    }

    @OnClick(R.id.tv_right)
    void onEditClick(View v){
        // CommonMethod.isFastDoubleClick filters out repeated taps so that only one edit screen is
        // opened.
        if(!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Ingredient_Product_AddorU.class);
            intent.putExtra("product",product);
            startActivityForResult(intent, CODE_EDIT);
        }

    }
    @OnClick(R.id.tv_delete)
    void onDelClick(View v) {
        // The same double-tap guard stops two confirmation dialogs from stacking.
        if(!CommonMethod.isFastDoubleClick()) {
            CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
            builder.setMessage("确定删除此货品?");
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The first delete request is sent with confirm set to false.
                    delProduct(false);
                }
            });
            builder.create().show();
        }

    }
    /**
     * Deletes the product identified by productid. The request runs on the io scheduler, and its
     * results are delivered on the main thread so that views and dialogs can be touched.
     * showLoading is called first because both callbacks dismiss progress without a null check. On
     * success a toast is shown, RESULT_OK is set and the activity finishes. On failure the common
     * error handler runs, and an ApiException also has its message shown in a dialog.
     */
    private void delProduct(boolean confirm){
        showLoading();
        DataManager.getInstance().delProductByid(productid,confirm).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(@NonNull Result result) throws Exception {
                        progress.dismiss();
                        new ToastUtils(context).showCustomToast(0, getString(R.string.done));
                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        progress.dismiss();
                        ApiErrorHelper.handleCommonError(context, throwable);
                        // Only ApiException carries a server message worth showing; any other
                        // throwable is left to ApiErrorHelper alone.
                        if (throwable instanceof ApiException) {
                            showDialog(((ApiException) throwable).getErrorMessage());
                        }
                    }
                });
    }
    /**
     * Fills every section from the product field, so it must run after the fetch succeeds. Several
     * rows are hidden or shown based on permission codes and on flags in config. Amounts are
     * stored as longs and shown divided by 100.0 or scaled by unit conversions. Because it runs
     * again after each edit, it resets visibility, adapters and the specification rows each time.
     */
    private void   initView(){
        tv_comm_sell_left.setText(R.string.useit);
        textview_actinbar_title.setText(R.string.comm_product_detaile);
        cunit = product.getCommodity_unit();
        // Without this permission code the inventory price is masked as "**"; the same check is
        // repeated for the price list and for the stock row.
        if(!permissions.contains("131b9f90b6")){
            tv_comm_inven_price.setText("**");
        }
            // The edit button appears only for employees holding this permission code.
            if (permissions.contains("4eec3011c6")) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText(R.string.edit);
            } else {
                tv_right.setVisibility(View.GONE);
            }
            if (permissions.contains("624d2cfdcc")) {
                // Even with delete permission, the button is hidden when sync is off (is_syn
                // equals 0) and the product has a non-empty productpid.
                if(config.getSyn_commodity().getIs_syn() == 0 && !CheckEmptyUtils.isEmpty(this.product.getProductpid())){
                        tv_delete.setVisibility(View.GONE);
                    }else {
                        tv_delete.setVisibility(View.VISIBLE);
                    }
            } else {
                tv_delete.setVisibility(View.GONE);
            }

        if (product != null) {
            tv_comm_sell_left.setText(R.string.useit);
            if(product.isSell()){
                tv_comm_sell.setText(R.string.allow);
            }else {
                tv_comm_sell.setText(R.string.ban);
            }

            Commodity commodity = product.getCommodity();

            List<CommodityStock> stocks = commodity.getStocks();
            List<SellOut> product_sell_out = commodity.getProduct_sell_out();
            List<Unit> units = commodity.getUnits();
            CommodityStock commodityStock = null;
            SellOut sellOut= null;
            Unit unit_de =null;
            // Default divisor for the stock and sell-out figures, used when no unit is flagged as
            // default.
            long conversion = 10000L;
            if(stocks!=null && stocks.size()>0){
                // There is no break, so if several stocks match the product's specification
                // string, the last one is used.
                for (CommodityStock stock : stocks) {
                    if (product.getSpecifications().equals(stock.getSpecifications())) {
                        commodityStock = stock;
                    }
                }
            }
            if(product_sell_out!=null && product_sell_out.size()>0){
                for(SellOut sell:product_sell_out){
                    if (product.getSpecifications().equals(sell.getSpecifications())) {
                        sellOut = sell;
                    }
                }
            }
            if(units!=null && units.size()>0){
                // Likewise, the last unit flagged as default wins, and its min_unit_conversion
                // replaces the 10000 default.
                for(Unit unit:units){
                    if(unit.isIs_default()){
                        unit_de = unit;
                        conversion = unit_de.getMin_unit_conversion();
                    }
                }
            }
            textview_comm_category.setText(commodity.getCategory().getCategory_name());
            edittext_comm_name.setText(commodity.getCommodity_name());
            tv_comm_name_left.setText(R.string.comm_ingre_name);
            relativelayout_comm_barcode.setVisibility(View.GONE);
            // The specifications string is parsed as a JSON object, and each key and value becomes
            // one two-column row.
            JSONObject jsonObject = JSONObject.parseObject(product.getSpecifications());
            Set<String> set = jsonObject.keySet();
            if (set != null) {
                // Clearing the rows first keeps a refetch after editing from appending a second
                // copy of the specification rows.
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
            // The unit row is shown only when the product has a unit id.
            if (CheckEmptyUtils.isEmpty(product.getCommodity_unitid())) {
                lv_unit.setVisibility(View.GONE);

            } else {
                lv_unit.setVisibility(View.VISIBLE);
                tv_unit.setText(product.getCommodity_unit().getName());
            }
            final Map<String,Long> prices = product.getPrices();
            List<String> keylist = new ArrayList<>();
            // The keys are copied into a list because the adapter needs an indexed list; each row
            // looks its value up again in the prices map.
            keylist.addAll(prices.keySet());
            if(keylist == null || keylist.size() ==0){
                recyclerview_prices.setVisibility(View.GONE);
            }else{
                recyclerview_prices.setVisibility(View.VISIBLE);
                LQRAdapterForRecyclerView<String> adapter = new LQRAdapterForRecyclerView<String>(context,keylist,R.layout.simple_view_two) {
                    @Override
                    public void convert(LQRViewHolderForRecyclerView helper, String item, int position) {
                        TextView tv_left = (TextView)helper.getView(R.id.tv_left);
                        TextView tv_right = (TextView)helper.getView(R.id.tv_right);
                        tv_left.setText(item);
                        // The price keyed by this literal is masked for employees without the
                        // permission code; every other price is shown.
                        if(item.equals("成本价") && !permissions.contains("131b9f90b6")){
                            tv_right.setText("**");
                        }else {
                            // Prices are stored as long values and divided by 100.0 before
                            // formatting, so a stored 1250 is formatted from 12.5.
                            tv_right.setText(CommonMethod.formatToString(prices.get(item)/100.0));
                        }

                    }
                };
                recyclerview_prices.setAdapter(adapter);
            }
            // The commission, sales and discount rows are always hidden on this screen, whatever
            // the product holds.
            lv_commission_point.setVisibility(View.GONE);
            lv_comm_sales.setVisibility(View.GONE);
            lv_comm_disallow_discount.setVisibility(View.GONE);

            if(CheckEmptyUtils.isEmpty(product.getCode())){
                lv_product_code.setVisibility(View.GONE);
            }else {
                tv_product_code.setText(product.getCode());
                lv_product_code.setVisibility(View.VISIBLE);
            }
            if (!permissions.contains("131b9f90b6")) {
                tv_comm_inven_price.setText("**");
            }

            // When inventory is turned off in config, the minimum-inventory and stock-sales rows
            // are hidden and the branches below are skipped. When it is on, the commodity's
            // is_inventory value picks one of three layouts: 0, 1, or any other value.
            if(config.isCommodity_inventory()){
                if(commodity.getIs_inventory() == 0){
                    lv_comm_min_inven.setVisibility(View.GONE);
                    lv_kucun_sales.setVisibility(View.GONE);
                    // With is_inventory equal to 0, only ingredient products show the ingredient
                    // section; other products just have the inventory rows hidden.
                    if(product.isIs_ingredient()){
                        lv_ingredient.setVisibility(View.VISIBLE);
                        tv_comm_name.setText(String.format(context.getString(R.string.comm_need), product.getCommodity_name()));
                        // Finish time is shown as a number divided by 100.0, followed by the label
                        // that DataConst.map_dmy maps to the product's finish_time_type.
                        tv_commodity_finish_time.setText(CommonMethod.formatToString(product.getFinish_time() / 100.0) + DataConst.map_dmy.get(product.getFinish_time_type()));
                        List<Ingredient> ingredientList = product.getIngredients();
                        LQRAdapterForRecyclerView<Ingredient> adapterIngr = new LQRAdapterForRecyclerView<Ingredient>(context, ingredientList, R.layout.item_comm_pro_ingre) {
                            @Override
                            public void convert(LQRViewHolderForRecyclerView helper, Ingredient item, int position) {
                                Commodity comm = item.getCommodity();
                                TextView tv_comm_name = (TextView) helper.getView(R.id.tv_comm_name);
                                TextView tv_comm_spec = (TextView) helper.getView(R.id.tv_comm_spec);
                                TextView tv_commodity_unit = (TextView) helper.getView(R.id.tv_commodity_unit);
                                tv_comm_name.setText(comm.getCommodity_name());
                                tv_comm_spec.setText("（" + CommonMethod.parsJsonStringToString(item.getSpecifications(), ",") + "）");
                                // A unit of type 0 is shown through parsDoubleToLong, giving a
                                // whole number such as 3 for num 300; other unit types are shown
                                // as formatted decimals of num divided by 100.0.
                                if (item.getCommodity_unit().getType() == 0) {
                                    tv_commodity_unit.setText(CommonMethod.parsDoubleToLong(item.getNum() / 100.0) + item.getCommodity_unit().getName());
                                } else {
                                    tv_commodity_unit.setText(CommonMethod.formatToString(item.getNum() / 100.0) + item.getCommodity_unit().getName());
                                }
                            }
                        };
                        recyclerview_ing.setAdapter(adapterIngr);
                    }
                }else if(commodity.getIs_inventory() == 1){
                    // The minimum-inventory row is shown only when a non-zero threshold is set and
                    // alerts are turned on.
                    if(product.getMin_inventory_notice()==0 || !product.isAlert_inventory()) {
                        ll_comm_min_inven.setVisibility(View.GONE);
                        ll_comm_inven.setVisibility(View.GONE);
                    }else {
                        ll_comm_min_inven.setVisibility(View.VISIBLE);
                        ll_comm_inven.setVisibility(View.VISIBLE);
                        if(cunit != null && cunit.getType() == 0){
                            // Integer arithmetic truncates here: a threshold of 5050 with a
                            // conversion of 10000 gives 505000 / 10000 = 50, while decimal unit
                            // types keep 50.5. If cunit is null, the text is left unchanged.
                            tv_comm_min_inven.setText(product.getMin_inventory_notice()*100L/cunit.getMin_unit_conversion()+"");
                        }else if(cunit != null) {
                            tv_comm_min_inven.setText(CommonMethod.formatToString(product.getMin_inventory_notice()*100.0/cunit.getMin_unit_conversion()));
                        }

                    }
                    if(commodityStock != null) {
                        if(cunit != null) {
                            if (cunit.getType() == 0) {
                                // The stock count uses the default unit's conversion and not
                                // cunit's. For example, num 30000 with a conversion of 10000 shows
                                // 300.
                                tv_comm_inven_num.setText((commodityStock.getNum() *  100L/conversion)+"");
                            } else {
                                tv_comm_inven_num.setText(CommonMethod.formatToString( commodityStock.getNum() *100.0/ conversion )+"");
                            }
                        }
                        if(!permissions.contains("131b9f90b6")){
                            tv_comm_inven_price.setText("**");
                        }else {
                            tv_comm_inven_price.setText(CommonMethod.formatToString(commodityStock.getTotal_price() / 100.0));
                        }

                    }
                    // Ingredient sales of zero hide the row; a non-zero value is scaled the same
                    // way as the stock count.
                    if(commodityStock != null){
                        if(commodityStock.getIngredient_sales() == 0){
                            lv_ingredient_sales.setVisibility(View.GONE);
                        }else {
                            lv_ingredient_sales.setVisibility(View.VISIBLE);
                            if(cunit != null) {
                                if (cunit.getType() == 0) {
                                    tv_ingredient_sales.setText((commodityStock.getIngredient_sales() * 100L / conversion) + "");
                                } else {
                                    tv_ingredient_sales.setText(CommonMethod.formatToString(commodityStock.getIngredient_sales() * 100.0 / conversion) + "");
                                }
                            }
                        }

                    }
                }else {
                    // With any other is_inventory value, the sell-out count is shown instead. It
                    // is written only when both a default unit and a sell-out entry matching the
                    // specification were found.
                    lv_comm_min_inven.setVisibility(View.GONE);
                    lv_kucun_sales.setVisibility(View.GONE);
                    lv_comm_gq_num.setVisibility(View.VISIBLE);
                    if(unit_de != null && sellOut != null) {
                        if (unit_de.getType() == 0) {
                            // The default unit's name is appended to the scaled sell-out count,
                            // for example 20000 * 100 / 10000 = 200 followed by the unit name.
                            tv_comm_gq_num.setText(sellOut.getSell_out_num()*  100L/ conversion  + unit_de.getName() );
                        } else {
                            tv_comm_gq_num.setText( CommonMethod.formatToString(sellOut.getSell_out_num()*100.0/ conversion  )+ unit_de.getName());
                        }

                    }
                }
            } else {
                lv_comm_min_inven.setVisibility(View.GONE);
                lv_kucun_sales.setVisibility(View.GONE);
            }

        }

    }
    /**
     * Shows the message in a dialog with a single OK button that only dismisses it; the delete
     * failure path and the fetch failure callback both use it.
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
                        })
                .create()
                .show();
    }
    /**
     * Replaces the progress field with a newly shown dialog; callers must dismiss it through
     * progress, because the earlier reference is lost.
     */
    public void showLoading() {
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }
    public void hideLoading() {
        if (progress != null)
            progress.dismiss();
    }

    @Override
    public void onGetProductByProductidSuccess(Product product) {
         this.product=product;
         hideLoading();
        initView();
    }

    @Override
    public void onGetProductByProductidfailde(ResponseError errorMessage) {
        hideLoading();
        showDialog(errorMessage.errorMessage);
    }

}
