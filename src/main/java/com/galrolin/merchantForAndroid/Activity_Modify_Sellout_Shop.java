/*
 * Edits the sample-display stock count of one commodity, then either hands the edit back to the
 * calling screen over EventBus or saves it through a web call. onCreate injects the views, builds
 * the two web helpers and the action bar, and getData fills the fields from a passed
 * SelloutAddEntity before requesting the full commodity. Choosing a specification or unit in the
 * action sheet rewrites the shared selection fields (specifications, unitid, unit_name,
 * productType, leastUnitNum, u_type). The OK button reads those fields when it builds the count.
 * Save and delete requests both report back through on_Comm_SelloutSucess or
 * on_Comm_SelloutFailde, which dismiss the progress bar.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.fontwidgets.FontCashEditText;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Product;
import com.galrolin.merchantForAndroid.entity.SellOut;
import com.galrolin.merchantForAndroid.entity.SelloutAddEntity;
import com.galrolin.merchantForAndroid.entity.Unit;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_Comm_Sellout;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommodityByCommodityid;
import com.galrolin.merchantForAndroid.web.inter.Interface_Comm_Sellout;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommodityByCommodityid;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改单个商品出样库存
 */
public class Activity_Modify_Sellout_Shop extends Activity_Base implements Interface_Comm_Sellout, Interface_GetCommodityByCommodityid {
    /**
     * The activity itself, handed to the web helpers and to every dialog builder.
     */
    private Context context;

    private WebUtil_Comm_Sellout webUtil_Comm_Sellout;
    private WebUtil_GetCommodityByCommodityid webUtil_getCommodityByCommodityid;
    /**
     * Holds only the most recently shown progress bar, so each network callback can dismiss just
     * that one.
     */
    private CustomerControl_ProgressBar progress;

    private String commodityid;
    /**
     * Read from the intent extras; the value "adapter" makes setSelloutShop return the edit over
     * EventBus instead of calling the server.
     */
    private String type;
    /**
     * Full commodity details. The unit picker and the delete action depend on it, and it is set
     * only by onGetCommodityByCommodityidSuccess.
     */
    private Commodity commodity;

    @ViewInject(R.id.tv_modify_sellout_shopname)
    private TextView tv_modify_sellout_shopname;
    @ViewInject(R.id.tv_modify_sellout_size)
    private TextView tv_modify_sellout_size;
    @ViewInject(R.id.iv_modify_sellout_size)
    private ImageView iv_modify_sellout_size;
    @ViewInject(R.id.ll_modify_sellout_size)
    private LinearLayout ll_modify_sellout_size;
    @ViewInject(R.id.ll_modify_sellout_unit)
    private LinearLayout ll_modify_sellout_unit;
    @ViewInject(R.id.tv_modify_sellout_unit)
    private TextView tv_modify_sellout_unit;
    @ViewInject(R.id.tv_modify_sellout_num)
    private FontCashEditText et_modify_sellout_num;

    /**
     * The current selection. getData fills these fields first, onDialogOK may overwrite them, and
     * setSelloutShop and the delete dialog read them to build the request.
     */
    private String specifications;
    private String productType;
    private String unit_name;
    private String categoryName;
    private SelloutAddEntity selloutAddEntity;
    private String unitid;
    /**
     * Unit conversion factor. It scales the stored count for display in getData and scales the
     * typed number back in setSelloutShop.
     */
    private long leastUnitNum;
    /**
     * Unit type. 0 marks the smallest unit, which switches the number field to cash-style input.
     */
    private int u_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_sellout_shop);
        ViewUtils.inject(this);
        context = this;
        webUtil_getCommodityByCommodityid = new WebUtil_GetCommodityByCommodityid(context, this);
        webUtil_Comm_Sellout = new WebUtil_Comm_Sellout(context, this);
        setActionBar();
        getData();

    }

    /**
     * Reads the intent extras, so the intent must carry extras. The detail request is sent whether
     * or not a SelloutAddEntity was passed.
     */
    private void getData(){
        Bundle bundle = getIntent().getExtras();
        commodityid = bundle.getString("commodityid");
        type = bundle.getString("type");

        selloutAddEntity = (SelloutAddEntity) bundle.getSerializable("SelloutAddEntity");
        if (selloutAddEntity!=null){
            tv_modify_sellout_shopname.setText(selloutAddEntity.getCategoryName());
            String specification = CommonMethod.parsJsonStringToString(selloutAddEntity.getProductType(),",");
            tv_modify_sellout_size.setText(specification);
            tv_modify_sellout_unit.setText(selloutAddEntity.getUnit_name());
            Unit unit = selloutAddEntity.getUnit();
            // Both display branches below divide by this factor. For example, a stored count of
            // 250 with a conversion of 100 shows 250.
            leastUnitNum = unit.getMin_unit_conversion();
            u_type = unit.getType();
            if (unit.getType() == 0) {//最小单位
                et_modify_sellout_num.setCashInputType(true);
                et_modify_sellout_num.setText((selloutAddEntity.getSell_out_num() * 100 / leastUnitNum) + "");//转换成单位分
            } else {
                et_modify_sellout_num.setCashInputType(false);
                // Custom units use 100.0, so the quotient keeps its decimals before formatting.
                // For example, 250 with a conversion of 1000 gives 25.0 before formatting.
                et_modify_sellout_num.setText(CommonMethod.formatToString((selloutAddEntity.getSell_out_num() * 100.0 / leastUnitNum))+"");
            }
            specifications = selloutAddEntity.getSpecifications();
            // Tests the parsed specification text, not the raw JSON string, so a row whose parsed
            // text is empty is hidden.
            if (CheckEmptyUtils.isEmpty(specification)){
                ll_modify_sellout_size.setVisibility(View.GONE);
            }
            unitid = selloutAddEntity.getUnitid();
            categoryName = selloutAddEntity.getCategoryName();
            productType = selloutAddEntity.getProductType();
            unit_name = selloutAddEntity.getUnit_name();
        }
        //网络请求 获取详细商品
        showProgressbar();
        // commodity stays null until onGetCommodityByCommodityidSuccess. The unit and delete
        // handlers do nothing until it has arrived.
        webUtil_getCommodityByCommodityid.getCommodityByCommodityid(commodityid);
    }

    /**
     * Builds an action sheet from products when they are given and from units otherwise. The
     * position the user taps is passed on to onDialogOK.
     */
    private void showDialog(final List<Product> products, final List<Unit> units){

        final List<String> spes = new ArrayList<>();//规格集合去重

        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
        // Only distinct specification strings are listed, kept in the order they first appear in
        // the products.
        if (products != null) {
            for (Product product : products) {
                String sp = product.getSpecifications();
                if (!spes.contains(sp)) {
                    spes.add(sp);
                    builder.addActionOtherOperation(CommonMethod.parsJsonStringToString(sp, ","), R.color.green_login);
                }
            }
        } else {
            for (Unit unit : units) {
                builder.addActionOtherOperation(unit.getName(), R.color.green_login);
            }
        }

        builder.setActionText_cancel_Color(R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet dialog, int which) {
                // -1 is treated as the cancel action; it only closes the sheet.
                if (which == -1) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    onDialogOK(spes, units, which);
                }
            }
        });

        builder.create().show();
    }

    private void onDialogOK(List<String> spes, List<Unit> units, int which) {
        // A non-empty spes list means the sheet listed specifications. The unit branch receives an
        // empty spes list because showDialog is called with products set to null.
        if (spes != null && spes.size() > 0) {//规格选择
            String specification = CommonMethod.parsJsonStringToString(commodity.getProducts().get(which).getSpecifications(), ",");
            SellOut sellOut = new SellOut();
            if (commodity.getProduct_sell_out() != null) {
                for (SellOut so : commodity.getProduct_sell_out()) {
                    // Takes the saved stock entry whose specification matches the chosen one; if
                    // several match, the last one wins. When none match, the fresh SellOut created
                    // above is used.
                    if (so.getSpecifications().equals(spes.get(which))) {
                        sellOut = so;
                    }
                }
            }

            tv_modify_sellout_size.setText(specification);
            // Choosing a specification resets the unit to the commodity's first unit.
            tv_modify_sellout_unit.setText(commodity.getUnits().get(0).getName());
            et_modify_sellout_num.setText(sellOut.getSell_out_num() > 0 ? CommonMethod.formatToString(sellOut.getSell_out_num() / 100) : "");
            specifications = commodity.getProducts().get(which).getSpecifications();
            unitid = commodity.getUnits().get(0).getCommodity_unitid();
            unit_name = commodity.getUnits().get(0).getName();
            productType = spes.get(which);
            // This branch takes the conversion from getUnit_conversion, while getData reads
            // getMin_unit_conversion from the passed entity.
            leastUnitNum = commodity.getUnits().get(0).getUnit_conversion();
            u_type = commodity.getUnits().get(0).getType();
            // changeType empties the number field after it was filled above.
            changeType();
        } else {//单位选择

            tv_modify_sellout_unit.setText(units.get(which).getName());
            unit_name = units.get(which).getName();
            unitid = units.get(which).getCommodity_unitid();

            leastUnitNum = units.get(which).getUnit_conversion();
            u_type = units.get(which).getType();
            changeType();

        }
    }

    //改变单位类型
    private void changeType() {
        // Clears the field because a number typed for the previous unit no longer fits the new
        // one.
        et_modify_sellout_num.setText("");
        if (u_type == 0) {//最小单位
            et_modify_sellout_num.setCashInputType(true);
        } else {//自定义单位
            et_modify_sellout_num.setCashInputType(false);
        }
    }

    /**
     * {单位出样库存 选择监听}
     * @param v
     */
    @OnClick({R.id.ll_modify_sellout_unit})
    private void onSelloutUnitClick(View v){
        if (commodity == null) {
            return;
        }
        showDialog(null, commodity.getUnits());
    }

    /**
     * {删除点击监听}
     * @param v
     */
    @OnClick({R.id.btn_modify_sellout_delete})
    private void onDeleteClick(View v){
        showDelDialog();
    }

    private void showDelDialog() {
        if (commodity == null) {
            return;
        }
        // For a commodity with several specifications, the entity is posted with the category name
        // "del" as a marker and the screen closes without a server call. This path uses the
        // selloutAddEntity read in getData.
        if (commodity.isMuch_product()) {//多个商品规格

            selloutAddEntity.setCategoryName("del");
            EventBus.getDefault().post(selloutAddEntity);
            finish();
        }else {
            CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);

            builder.setMessage(getString(R.string.comm_delete_sellout));

            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {  //设置取消按钮
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    String num = et_modify_sellout_num.getText().toString().trim();
                    if (num.equals("")) {
                        num = "0";
                    }
                    // Floors the typed number, so "3.7" becomes 3 and a blank field becomes 0.
                    // Unlike setSelloutShop, this count is not scaled by the unit conversion. A
                    // non-numeric entry makes Double.valueOf throw.
                    int sellNum = (int) Math.floor(Double.valueOf(num));//出样库存
                    List<SellOut> list = new ArrayList<>();
                    SellOut entity = new SellOut(specifications, sellNum, unitid);
                    list.add(entity);
                    String jsonStr = new Gson().toJson(list);

                    showProgressbar();
                    // Operation code 3 is sent here, while a save sends 2. Both replies come back
                    // through the same success and failure callbacks.
                    webUtil_Comm_Sellout.onSellout(commodityid, jsonStr, 3);
                }
            });
            builder.create().show();
        }
    }

    /**
     * Runs after any successful sellout call. It opens the list screen and posts the integer 1 to
     * EventBus subscribers, and this activity is not finished here.
     */
    private void delete() {
        Intent intent = new Intent();
        intent.setClass(context, Activity_Comm_Sellout_List.class);
        startActivity(intent);
        EventBus.getDefault().post(1);
    }

    /**
     * For a single-specification commodity, takes the specification from the first product, so
     * products must not be empty. The unit row is hidden when the commodity has no unit list.
     */
    private void setView(Commodity commodity) {
        tv_modify_sellout_shopname.setText(commodity.getCommodity_name());
        if (!commodity.isMuch_product()) {//单个商品规格
            String specification = CommonMethod.parsJsonStringToString(commodity.getSpecification(),",");
            tv_modify_sellout_size.setText(specification);
            specifications = commodity.getProducts().get(0).getSpecifications();
        }

        if (commodity.getUnits() == null) {
            ll_modify_sellout_unit.setVisibility(View.GONE);
        }
    }



    /**
     * Replaces the action bar with a custom layout whose back button closes the screen and whose
     * OK button saves.
     */
    private void setActionBar(){
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.comm_modify_sellout);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button buttonOK = (Button)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
        buttonOK.setText(R.string.ok);
        buttonOK.setVisibility(View.VISIBLE);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelloutShop();
            }
        });
    }

    //保存
    private void setSelloutShop() {
        String num = et_modify_sellout_num.getText().toString().trim();
        if (CheckEmptyUtils.isEmpty(num)){
            num = "0";
        }
        // A blank field counts as "0" before conversion to the long count that is stored and sent,
        // scaled by the unit conversion as getData reads it back.
        long sellNum = CommonMethod.parsDoubleToLong(CommonMethod.getValues(num, (leastUnitNum > 0 ? leastUnitNum / 10000.00 * 100 : 100) + ""));

        // In the "adapter" case, a new entity is posted and the screen closes with no network
        // call. Its Unit stores the conversion as min_unit_conversion, which is the field getData
        // reads when the screen is opened again.
        if (type.equals("adapter")){
            SelloutAddEntity selloutAddEntity = new SelloutAddEntity();
            selloutAddEntity.setSpecifications(specifications);
            selloutAddEntity.setCommodityid(commodityid);
            selloutAddEntity.setCategoryName(categoryName);
            selloutAddEntity.setSell_out_num(sellNum);
            selloutAddEntity.setProductType(productType);
            selloutAddEntity.setUnit_name(unit_name);
            selloutAddEntity.setUnitid(unitid);

            Unit unit = new Unit();
            unit.setUnitid(unitid);
            unit.setName(unit_name);
            unit.setMin_unit_conversion(leastUnitNum);
            unit.setType(u_type);
            selloutAddEntity.setUnit(unit);

            EventBus.getDefault().post(selloutAddEntity);
            finish();
        }else {
            showProgressbar();
            List<SellOut> list = new ArrayList<>();
            SellOut entity = new SellOut(specifications, sellNum, unitid);
            list.add(entity);
            String jsonStr = new Gson().toJson(list);
            // Sends the single-entry list as JSON with operation code 2.
            webUtil_Comm_Sellout.onSellout(commodityid, jsonStr, 2);
        }
    }

    private void showProgressbar(){
        // Replaces the previous reference without dismissing that bar, so showing twice leaves the
        // earlier one with no handle.
        progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }

    private void showAlertDialog_SingleModel(String message){
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /*************************** start 出样库存 返回参数 *************/
    @Override
    public void on_Comm_SelloutSucess() {
        // Success for either a save or a delete request ends in delete().
        if (progress != null) {
            progress.dismiss();
        }
        delete();
    }

    @Override
    public void on_Comm_SelloutFailde(String errorMessage) {
        if (progress != null) {
            progress.dismiss();
        }
        showAlertDialog_SingleModel(errorMessage);
    }
    /************************** end ************************/

    /************************** 商品详情  start ************************/
    @Override
    public void onGetCommodityByCommodityidSuccess(Commodity commodity) {
        if (progress != null) {
            progress.dismiss();
        }
        // Once stored, the commodity lets the unit picker and delete handlers act. setView then
        // fills the name, specification and unit row.
        this.commodity = commodity;
        setView(commodity);
    }

    @Override
    public void onGetCommodityByCommodityidFailde(String erroMessage) {
        if (progress != null) {
            progress.dismiss();
        }
        // On failure the commodity stays null, so the unit and delete handlers do nothing.
        showAlertDialog_SingleModel(erroMessage);
    }
    /************************** 商品详情  end ********************/

}
