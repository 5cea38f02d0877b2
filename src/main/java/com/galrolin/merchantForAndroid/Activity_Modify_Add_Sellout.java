/*
 * Lets the user set a sell-out quantity for one commodity, chosen by specification and unit.
 * onCreate reads the commodityid and classname extras and starts a fetch, and the success callback
 * fills the views and applies the default unit. Picks from the action sheet go through onDialogOK,
 * which updates the shared fields specifications, unitid, leastUnitNum, u_type and unit_name. It
 * then calls changeType to show the stored quantity for that pair. The OK button either posts a
 * one-element JSON list to the sell-out service or, for multi-product commodities, builds a
 * SelloutAddEntity and hands it to Activity_Sellout_Specification.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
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
 * @param: commodityid:"", classname:""
 */
public class Activity_Modify_Add_Sellout extends Activity_Base implements
        Interface_Comm_Sellout, Interface_GetCommodityByCommodityid {

    @ViewInject(R.id.ll_modify_add_sellout_unit)
    private LinearLayout ll_modify_add_sellout_unit;
    @ViewInject(R.id.iv_modify_add_sellout_unit)
    private ImageView iv_modify_add_sellout_unit;
    @ViewInject(R.id.ll_modify_add_sellout_size)
    private LinearLayout ll_modify_add_sellout_size;
    @ViewInject(R.id.iv_modify_add_sellout_size)
    private ImageView iv_modify_sellout_size;

    @ViewInject(R.id.tv_modify_add_sellout_shopname)
    private TextView tv_modify_sellout_shopname;
    @ViewInject(R.id.tv_modify_add_sellout_size)
    private TextView tv_modify_sellout_size;
    @ViewInject(R.id.tv_modify_add_sellout_unit)
    private TextView tv_modify_sellout_unit;

    @ViewInject(R.id.tv_modify_add_sellout_num)
    private FontCashEditText et_modify_sellout_num;
    private Context context;
    private String commodityid;
    private String classname;
    private WebUtil_Comm_Sellout webUtil_Comm_Sellout;
    private WebUtil_GetCommodityByCommodityid webUtil_getCommodityByCommodityid;
    /**
     * Null until the fetch succeeds; the row click handlers and the OK button return early while
     * it is null.
     */
    private Commodity commodity;
        private String specifications = "";
        /**
         * Written only by setSelloutShop; changeType declares a local of the same name that
         * shadows this field.
         */
        private long sell_out_num = 0;// 出货量比例，分
        private String unitid = "";
    /**
     * Conversion factor of the selected unit; 0 means no unit has been picked and changeType shows
     * the stored amount unscaled.
     */
    private long leastUnitNum = 0;// 最小单位倍数
        /**
         * Set to the same raw specification string as specifications, and sent only through
         * SelloutAddEntity.
         */
        private String productType = "";
        private String unit_name = "";// 单位名称
    /**
     * Type of the selected unit; 0 makes changeType switch the amount field to cash input and show
     * a whole number.
     */
    private int u_type;

    private CustomerControl_ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_add_sellout);
        // Must follow setContentView, since the @ViewInject fields are looked up by id in the
        // layout just set.
        com.lidroid.xutils.ViewUtils.inject(this);
        context = this;
        setActionBar();
        // Expects the launching intent to carry both the commodityid and classname extras.
        getData();

    }

    private void getData() {
        Bundle bd = getIntent().getExtras();
        commodityid = bd.getString("commodityid");
        classname = bd.getString("classname");
        webUtil_Comm_Sellout = new WebUtil_Comm_Sellout(context, this);
        webUtil_getCommodityByCommodityid = new WebUtil_GetCommodityByCommodityid(
                context, this);
        // Shown before the request; both fetch callbacks close it.
        showProgressbar();
        webUtil_getCommodityByCommodityid.getCommodityByCommodityid(commodityid);
        // 获取出货的商品
    }

    private void setView(Commodity commodity) {
        this.commodity = commodity;
        // Called from the fetch success callback; until then the click handlers do nothing.
        tv_modify_sellout_shopname.setText(commodity.getCommodity_name());
        // For a single-product commodity the specification is fixed: the row is disabled and its
        // arrow hidden. For multi-product commodities the row stays enabled and specifications
        // stays empty until the user picks one.
        if (!commodity.isMuch_product()) {
            // 获取规格
            String specification = CommonMethod.parsJsonStringToString(
                    commodity.getSpecification(), ",");
            if (CheckEmptyUtils.isEmpty(specification)) {
                ll_modify_add_sellout_size.setVisibility(View.GONE);
            } else {
                ll_modify_add_sellout_size.setVisibility(View.VISIBLE);
                tv_modify_sellout_size.setText(specification);
            }
            // The first product's raw specification string is the one saved and matched in
            // changeType.
            specifications = commodity.getProducts().get(0).getSpecifications();
            iv_modify_sellout_size.setVisibility(View.GONE);
            ll_modify_add_sellout_size.setEnabled(false);
        }
        // 获取单位
        if (commodity.getUnits() == null) {
            // With no units, unitid stays empty and leastUnitNum and u_type stay 0, and changeType
            // is not run, so the amount field starts empty.
            ll_modify_add_sellout_unit.setEnabled(false);
            tv_modify_sellout_unit.setText(R.string.default_unit);
            iv_modify_add_sellout_unit.setVisibility(View.GONE);
        } else {
            // 获取默认规格单位
            for (int i = 0; i < commodity.getUnits().size(); i++) {
                if (commodity.getUnits().get(i).isIs_default()) {
                    onDialogOK(null, commodity.getUnits(), i);

                }
            }
        }

    }

    /**
     * @param pros
     * @param units
     * @方法功能: 显示size，units的dialog
     */
    private void showDialog(List<Product> pros, final List<Unit> units) {
        // Holds distinct raw specification strings in first-seen order so sheet positions line up
        // with its indices. Example: products with specs A, B, A give two items, and position 1
        // maps to B. In the unit case it stays empty, which sends onDialogOK to the units.
        final List<String> spes = new ArrayList<String>();
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
                this);
        builder.setActionCancelableOnTouchOutside(false)
                .setActionSheetPadding(15).setActionCancelMarginTop(20);

        if (pros != null) {
            for (Product p : pros) {
                String sp = p.getSpecifications();
                if (!spes.contains(sp)) {
                    spes.add(sp);
                    builder.addActionOtherOperation(
                            CommonMethod.parsJsonStringToString(sp, ","),
                            R.color.green_login);
                }

            }
        } else {
            for (Unit u : units) {
                builder.addActionOtherOperation(u.getName(),
                        R.color.green_login);
            }
        }

        builder.setActionText_cancel_Color(R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {

            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet,
                                      int position) {
                // -1 is the cancel action; the sheet closes and no field changes.
                if (position == -1) {
                    actionSheet.dismiss();
                } else {
                    actionSheet.dismiss();
                    onDialogOK(spes, units, position);
                }

            }
        });
        builder.create().show();
    }

    /**
     * A non-empty pros list means a specification was picked; otherwise position indexes units.
     */
    private void onDialogOK(List<String> pros, List<Unit> units, int position) {
        if (pros != null && pros.size() > 0) {
            // the list holds de-duplicated specifications, so index into it rather than the products
            String specification = CommonMethod.parsJsonStringToString(
                    pros.get(position),
                    ",");
            tv_modify_sellout_size.setText(specification);
            specifications = pros.get(position);
            productType = pros.get(position);
            // Re-reads the stored quantity, because the match key is the specification and unit
            // pair.
            changeType();
        } else {
            tv_modify_sellout_unit.setText(units.get(position).getName());
            unit_name = units.get(position).getName();
            unitid = units.get(position).getCommodity_unitid();
            leastUnitNum = units.get(position).getMin_unit_conversion();
            u_type = units.get(position).getType();
            changeType();
        }
    }

    private void changeType() {
        // Stays a fresh SellOut when no stored entry matches both the current specification and
        // unitid.
        SellOut s = new SellOut();

        if (commodity.getProduct_sell_out() != null) {
            // A later matching entry overwrites an earlier one, so the last match is shown.
            for (SellOut b : commodity.getProduct_sell_out()) {
                if (b.getSpecifications().equals(specifications)
                        && b.getCommodity_unitid().equals(unitid)) {
                    s = b;
                }
            }
        }
        // Cleared first so a stale amount never stays when the input type changes below.
        et_modify_sellout_num.setText("");
        long sell_out_num = s.getSell_out_num();
        // Long division; a zero leastUnitNum leaves the amount unscaled. Example: sell_out_num
        // 250 and leastUnitNum 10000 give etNum 250. For u_type 0 the field then shows 250 / 100 =
        // 2, with the remainder dropped by integer division. Other types pass 250 and 100.00 to
        // CommonMethod.div.
        long etNum = leastUnitNum > 0 ? sell_out_num * 10000 / leastUnitNum : sell_out_num;

        if (u_type == 0) {
            et_modify_sellout_num.setCashInputType(true);
            et_modify_sellout_num
                    .setText(sell_out_num > 0 ? "" + ((etNum) / 100) : "");
        } else {
            et_modify_sellout_num
                    .setCashInputType(false);
            et_modify_sellout_num
                    .setText(sell_out_num > 0 ? ""
                            + (CommonMethod.formatCommNumToString(CommonMethod.div(
                            etNum, 100.00)))
                            : "");
        }
    }

    @OnClick(R.id.ll_modify_add_sellout_size)
    private void onSelloutSizeClick(View view) {
        // Only multi-product commodities open the specification sheet; for single products setView
        // has already fixed the value.
        if (commodity != null && commodity.isMuch_product()) {
            showDialog(commodity.getProducts(), null);
        }

    }

    @OnClick(R.id.ll_modify_add_sellout_unit)
    private void onSelloutUnitClick(View view) {
        if (commodity == null) {
            return;
        }
        // setView disables this row when the commodity has no units.
        showDialog(null, commodity.getUnits());
    }

    /**
     * Replaces the action bar with a custom layout: the back button finishes the screen and the
     * second operation button acts as OK.
     */
    private void setActionBar() {
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setCustomView(R.layout.layout_actionbar);
        TextView textView = (TextView) mActionBar.getCustomView()
                .findViewById(R.id.textview_actinbar_title);
        textView.setText(R.string.comm_add_sellout);

        mActionBar.getCustomView()
                .findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        Button buttonOK = (Button) mActionBar.getCustomView().findViewById(
                R.id.button_actionbar_operation2);
        buttonOK.setText(R.string.ok);
        buttonOK.setVisibility(View.VISIBLE);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved before the commodity has loaded.
                if (commodity == null) {
                    return;
                }
                // The alert shows only when the commodity's parsed specification is not empty, no
                // specification was picked, and the size row is visible. In every other case the
                // save goes ahead.
                if (!CheckEmptyUtils.isEmpty(CommonMethod
                        .parsJsonStringToString(
                                commodity.getSpecification(), ","))
                        && CheckEmptyUtils.isEmpty(specifications)
                        && ll_modify_add_sellout_size.getVisibility() == View.VISIBLE) {
                    showAlertDialog_SingleModel(getResources().getString(
                            R.string.speci_null));
                } else {
                    // Multi-product commodities go on to the specification screen without a server
                    // call here; single-product ones post directly.
                    if (commodity.isMuch_product()) {
                        setSelloutShop();
                    } else {
                        String num = et_modify_sellout_num
                                .getText().toString().trim();
                        if (num.equals("")) {
                            num = "0";
                        }
                        // This path scales by leastUnitNum like setSelloutShop, or by 100 when no
                        // unit conversion is set. An empty field is sent as "0".
                        long etNum = CommonMethod
                                .parsDoubleToLong(CommonMethod.getValues(
                                        num, (leastUnitNum > 0 ? leastUnitNum / 10000.00 * 100 : 100) + ""));
                        // The service takes a JSON array even for a single entry; it is sent with
                        // the commodity id and the literal 1.
                        List<SellOut> list = new ArrayList<SellOut>();

                        SellOut entity = new SellOut(specifications,
                                etNum, unitid);
                        list.add(entity);
                        String jsonStr = new Gson().toJson(list);
                        webUtil_Comm_Sellout.onSellout(commodityid, jsonStr, 1);
                    }

                }
            }
        });
    }

    private void setSelloutShop() {
        String num = et_modify_sellout_num.getText().toString().trim();
        if (num.equals("")) {
            num = "0";
        }
        // The factor leastUnitNum / 10000.00 * 100 mirrors the scaling in changeType, or 100 when
        // no unit conversion is set. With leastUnitNum 10000 the string passed is "100.0".
        sell_out_num = CommonMethod
                .parsDoubleToLong(CommonMethod.getValues(num, (leastUnitNum > 0 ? leastUnitNum / 10000.00 * 100 : 100) + ""));
        SelloutAddEntity entity = new SelloutAddEntity();
        entity.setCommodityid(commodity.getCommodityid());
        entity.setSpecifications(specifications);
        entity.setSell_out_num(sell_out_num);
        entity.setProductType(productType);
        entity.setCategoryName(commodity.getCommodity_name());
        entity.setUnitid(unitid);
        entity.setUnit_name(unit_name);
        // The unit carries id, name, conversion factor and type so the receiving screen can
        // rescale the stored amount.
        Unit unit = new Unit();
        unit.setUnitid(unitid);
        unit.setName(unit_name);
        unit.setMin_unit_conversion(leastUnitNum);
        unit.setType(u_type);
        entity.setUnit(unit);
        // Compares class names to tell whether this screen was opened from
        // Activity_Sellout_Specification. If so, the entity goes back as a RESULT_OK result on the
        // launching intent; otherwise that screen is started with the commodity id and the entity.
        if (Activity_Sellout_Specification.class.getName().equals(classname)) {
            Intent intent = getIntent();
            intent.putExtra("sellout_add", entity);
            setResult(RESULT_OK, intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(context, Activity_Sellout_Specification.class);
            intent.putExtra("commodityid", commodity.getCommodityid());
            intent.putExtra("sellout_add", entity);
            startActivity(intent);
        }
        // Runs on both paths, so this screen never stays below the specification screen.
        finish();
    }

    /**
     * @方法功能:显示进度条
     */
    private void showProgressbar() {
        // Not cancelable; the reference is kept so closeProgress can dismiss it.
        progress = CustomerControl_ProgressBar.show(context,
                getResources().getString(R.string.wait), false, null);
    }

    /**
     * 显示单个按钮的ios式样弹出对话框
     *
     * @param str
     */
    private void showAlertDialog_SingleModel(String str) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                Activity_Modify_Add_Sellout.this);

        // Single-button dialog used for the missing-specification warning and for service error
        // messages.
        builder.setMessage(str)
                .setSingleMode(
                        getResources().getString(R.string.ok))
                .create().show();
    }

    @Override
    public void on_Comm_SelloutSucess() {
        closeProgress();
        // Opens the sell-out list screen without finishing this one. It then posts the Integer 1
        // on the default EventBus for any registered subscribers.
        Intent intent = new Intent();
        intent.setClass(context, Activity_Comm_Sellout_List.class);
        startActivity(intent);
        EventBus.getDefault().post(1);
    }

    @Override
    public void on_Comm_SelloutFailde(String errorMessage) {
        closeProgress();
        // The user stays on this screen with the entered values intact, so OK can be pressed
        // again.
        showAlertDialog_SingleModel(errorMessage);
    }

    public void closeProgress() {
        // Guarded only against null; it dismisses whichever progress bar was last shown.
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void onGetCommodityByCommodityidSuccess(Commodity commodity) {
        closeProgress();
        // This is the only place the commodity field is set, which enables the row and OK
        // handlers.
        setView(commodity);
    }

    @Override
    public void onGetCommodityByCommodityidFailde(String errorMessage) {
        // On failure the commodity stays null, so the row clicks and the OK button keep doing
        // nothing.
        closeProgress();
        showAlertDialog_SingleModel(errorMessage);
    }

}
