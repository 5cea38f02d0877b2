/*
 * Lets the user add a temporary commodity to an order, either as a local-only item or, when the
 * save switch is on, by creating it on the server first. On start it reads the order's current
 * items from the intent, collects the existing numbered temp items and pre-fills the name with the
 * first unused number. The action bar's OK button validates name, price and count. It then either
 * builds a Commodity holding one Product in the "temp" category, or sends a create request whose
 * listener adds count, price and memo. Both paths return the commodity to the caller as the
 * "commodity" extra with RESULT_OK; the back button finishes without setting a result.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontEditText;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_CommodityAdd;
import com.galrolin.merchantForAndroid.web.inter.Interface_CommodityAdd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class Activity_Order_AddTempCommodity extends Activity_Base{

    private Shop shop;
    private Context 					context;
    private Config config;
    /**
     * Replaced in init by the caller's "listCommodity" extra, so the initial empty list is never
     * read.
     */
    private List<Product> list = new ArrayList<>();
    private List<String> permissions;
    private GlobalInfo globalInfo;
    /**
     * Holds only the existing items whose names are the temp prefix plus a number; it drives both
     * the suggested name and the duplicate-name check on OK.
     */
    private ArrayList<Product> tempCommoditys = new ArrayList<>();
    /**
     * Category id from the intent, used only as the category of a commodity created on the server.
     */
    private String categoryid;

    @ViewInject(R.id.et_count)
    private FontCashEditText et_count;
    @ViewInject(R.id.et_price)
    private FontCashEditText et_price;
    @ViewInject(R.id.et_name)
    private FontEditText et_name;
    @ViewInject(R.id.et_memo)
    private FontEditText et_memo;
    @ViewInject(R.id.switchbutton_save)
    private CustomerControl_SwitchButton switchbutton_save;
    @ViewInject(R.id.li_save)
    private LinearLayout li_save;

    private CustomerControl_ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_addtempcommodity);
        context = this;
        globalInfo = (GlobalInfo) context.getApplicationContext();
        globalInfo.addActivityToCashActivitys(this);
        shop = globalInfo.getShop();
        config = globalInfo.getConfig();
        // Must run after setContentView and before setActionBar and init, because both use the
        // injected views.
        ViewUtils.inject(this);
        setActionBar();
        init();
    }

    private void init(){
        // The caller must supply this extra, because setTempCommodityName iterates it directly.
        list = (List<Product>)getIntent().getSerializableExtra("listCommodity");
        setTempCommodityName(list);
        GlobalInfo globalInfo = (GlobalInfo) getApplicationContext();
        categoryid = getIntent().getStringExtra("categoryid");
        permissions = globalInfo.getEmployee().getPermissions();
        // The switch starts off, so OK takes the local-only path unless the user turns on saving.
        switchbutton_save.setChecked(false);
        // The save row is hidden when the employee lacks this permission, or when the shop has a
        // parent id and both sync flags in the config are 0, so the user can't request a
        // server-side commodity then.
        if (!permissions.contains("3895abbab4") || (!CheckEmptyUtils.isEmpty(shop.getParentid()) &&
                config.getSyn_commodity().getIs_syn() == 0 && config.getSyn_commodity().getSecond_commodity() == 0)){
            li_save.setVisibility(View.GONE);
        }
    }

    private void setTempCommodityName(List<Product>  list)  {
        for (Product commodity : list){
            // Every item must have a nested commodity; "temp" is the same category id that the
            // local path assigns, so temp items added here are recognised when they come back in
            // the list.
            if (commodity.getCommodity().getCategoryid().equals("temp")){
                String name = commodity .getCommodity_name();
                // The regex requires exactly four characters followed only by digits, so
                // substring(4) below always yields the numeric suffix.
                if (name.contains(getString(R.string.tempCommodit)) &&
                        name.matches(".{4}\\d+")){
                    tempCommoditys.add(commodity);
                }
            }
        }
        // sort temp commodities by the numeric suffix of their names
        Collections.sort(tempCommoditys, new Comparator<Product>() {
            @Override
            public int compare(Product lhs, Product rhs) {
                String lnameIndex = lhs.getCommodity_name().substring(4,lhs.getCommodity_name().length());
                String rnameIndex= rhs.getCommodity_name().substring(4,rhs.getCommodity_name().length());
                return Integer.valueOf(lnameIndex).compareTo(Integer.valueOf(rnameIndex));
            }
        });

        // Finds the lowest positive number not yet used, walking the sorted suffixes from 1 and
        // stopping at the first gap. For suffixes 1, 2, 4 it matches 1 and 2, stops at 4, and
        // suggests the prefix plus 3; with no temp items it suggests the prefix plus 1.
        int nameIndex = 1;

        for (Product commodity : tempCommoditys){
            String name = commodity .getCommodity_name();
            int index = Integer.parseInt(name.substring(4,name.length()));
            if (nameIndex!=index)
                break;
            else {
                nameIndex+= 1;
            }
        }
        et_name.setText(getString(R.string.tempCommodit)+nameIndex);
    }

    /**
     *   设置actionbar
     */
    private void setActionBar(){
        final ActionBar 	actionBar 	= getActionBar();		// 得到的actionBar是系统自带的
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM );

        actionBar.setCustomView(R.layout.layout_actionbar);

        TextView textview_actinbar_title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textview_actinbar_title.setText(R.string.tempCommodit);

        View 	  actionBarLayout 	= actionBar.getCustomView();
        View	 button_actionbar_back = actionBarLayout.findViewById(R.id.button_actionbar_back);
        // Finishing here sets no result, so the caller sees the activity as cancelled.
        button_actionbar_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Activity_Order_AddTempCommodity.this.finish();
            }
        });

        Button button_operation2 = (Button) actionBarLayout.findViewById(R.id.button_actionbar_operation2);
        button_operation2 .setVisibility(View.VISIBLE);
        button_operation2.setText(R.string.ok);
        button_operation2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in this order: name not blank, name not already a temp name, price
                // present and above zero, count present and above zero. The first failure shows a
                // dialog and keeps the screen open.
                String commodityName = et_name.getText().toString();
                String commodityPrice = et_price.getText().toString();
                if (!TextUtils.isEmpty(commodityName.trim())) {
                    for (Product commodity:tempCommoditys){
                        // This is an equality test against each collected temp name, and names
                        // outside the temp list are not checked.
                        if (commodity.getCommodity_name().equals(commodityName)){
                            showAlertDialog_SingleModel(getString(R.string.addedTempCommodity));
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(commodityPrice)){
                        showAlertDialog_SingleModel(getString(R.string.comm_price_null));
                        return;
                    }else if (Float.parseFloat(commodityPrice)<=0){
                        showAlertDialog_SingleModel(getString(R.string.priceNotZreo));
                        return;
                    }
                    String commodityNumber = et_count.getText().toString();
                    if (TextUtils.isEmpty(commodityNumber)){
                        showAlertDialog_SingleModel(getString(R.string.commodityNumNotNull));
                        return;
                    }else if (Float.parseFloat(commodityNumber)<=0){
                        showAlertDialog_SingleModel(getString(R.string.commodityNumNotZreo));
                        return;
                    }

                    // With the switch on, the item is created on the server and the result is sent
                    // from CommodityAddListener; otherwise it is built locally and returned at
                    // once.
                    if (switchbutton_save.isChecked()){
                        creatCommodity(commodityName, commodityPrice);
                    }else {
                        String Commodity_memo = et_memo.getText().toString();
                        Product product = new Product();
                        // Product and commodity each get their own random id; the product is
                        // linked back to the commodity through setCommodityid and setCommodity
                        // below.
                        product.setProductid(UUID.randomUUID().toString());
                        product.setCommodity_name(commodityName);
                        product.setNumber(
                                CommonMethod.parsDoubleToLong(CommonMethod.getValues(commodityNumber, "100.00")));
                        Map<String, Long> prices = new HashMap<>();
                        // The price is the only entry in the product's price map, converted with
                        // the same factor string as the commodity price below.
                        prices.put("零售价", CommonMethod.parsDoubleToLong(CommonMethod.getValues(commodityPrice, "100")));
                        product.setPrices(prices);
                        product.setMemo(Commodity_memo);
                        Commodity commodity = new Commodity();
                        commodity.setCommodity_name(commodityName);
                        // The id is set both directly and on a fresh Category, so this item
                        // matches the "temp" filter in setTempCommodityName whichever field is
                        // read.
                        commodity.setCategoryid("temp");
                        commodity.setCategory(new Category());
                        commodity.getCategory().setCategoryid("temp");
                        commodity.setCommodityid(UUID.randomUUID().toString());
                        commodity.setPrice(CommonMethod.parsDoubleToLong(
                                CommonMethod.getValues(commodityPrice, "100")));
                        commodity.setNumber(
                                CommonMethod.parsDoubleToLong(CommonMethod.getValues(commodityNumber, "100.00")));
                        // Uses the number and price already stored on the commodity, so those
                        // setters must run before this line.
                        product.setTotal_price(CommonMethod.parsDoubleToLong(
                                CommonMethod.div(commodity.getNumber() * commodity.getPrice(), 100.00)));
                        product.setCommodityid(commodity.getCommodityid());

                        // The product and commodity reference each other, and the memo is kept
                        // only on the product in this path.
                        product.setCommodity(commodity);
                        List<Product> products = new ArrayList<>();
                        products.add(product);
                        commodity.setProducts(products);
                        Unit unit = new Unit();
                        unit.setType(2);
                        product.setCommodity_unit(unit);
                        product.setType(2);
                        Intent intent = new Intent();
                        intent.putExtra("commodity", commodity);
                        Activity_Order_AddTempCommodity.this.setResult(Activity.RESULT_OK , intent);
                        finish();
                    }
                }else {
                    showAlertDialog_SingleModel(getString(R.string.comm_name_null));
                }


            }
        });
    }

    /**
     * Sends only category, name, price and fixed status and type values; count and memo are not
     * sent and are applied to the returned commodity in the success callback.
     */
    private void creatCommodity(String commodityName, String commodityPrice){
        TreeMap<String,Object> map =new TreeMap<String,Object>();
        map.put("categoryid", categoryid);
        map.put("commodity_name", commodityName);
        // The cast to long drops any fractional part, while the local path converts through
        // parsDoubleToLong.
        map.put("price",(long)(CommonMethod.getValues(commodityPrice,"100")));
        map.put("status",1);
        map.put("type",1);

        // Shown before the request starts; both listener callbacks dismiss the progress field
        // assigned here, so they rely on this call having run first.
        showProgressbar();
        WebUtil_CommodityAdd util_CommodityAdd = new WebUtil_CommodityAdd(this, new CommodityAddListener());
        util_CommodityAdd.addCommodity(map);
    }

    /**
     * Receives the result of the create request started in creatCommodity.
     */
    class CommodityAddListener implements Interface_CommodityAdd{

        @Override
        public void onCommodityAddSuccess(Commodity commodity) {
            progress.dismiss();
            String commodityNumber = et_count.getText().toString();
            String commodityPrice = et_price.getText().toString();
            String Commodity_memo = et_memo.getText().toString();
            Intent intent = new Intent();
            commodity.setNumber((long)(CommonMethod.getValues(commodityNumber,"100")));
            commodity.setCostPrice((long)CommonMethod.getValues(commodityPrice,"100"));
            commodity.setMemo(Commodity_memo);
            intent.putExtra("commodity",commodity);
            Activity_Order_AddTempCommodity.this.setResult(Activity.RESULT_OK , intent);
            finish();
        }

        @Override
        public void onCommodityAddFailde(String message) {
            progress.dismiss();
            showAlertDialog_SingleModel(message);
        }
    }

    /**
     * Shows a dialog with the message and a single OK button; all validation and server errors go
     * through here.
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    private void showProgressbar() {
        // Keeps the returned bar in the progress field so the listener can dismiss it later.
        progress = CustomerControl_ProgressBar.show(this, this.getResources().getString(R.string.wait), false, null);
    }
}
