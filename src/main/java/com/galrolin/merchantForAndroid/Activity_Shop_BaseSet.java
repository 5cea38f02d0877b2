/*
 * A settings screen for a shop's features. It loads the shop's feature flags from the
 * application-wide Config into on/off switches, keeps each switch's state in a map keyed by server
 * field names, and sends that map when the action bar's save button is pressed. onCreate injects
 * the views, builds the action bar and reads the shop. It then runs init to fill the switches and
 * the map, and last creates the web helper, whose ShopSetListener receives the result. Some
 * switches cascade: flipping them resets dependent switches and shows or hides dependent rows. On
 * success the returned Config replaces the global one and a broadcast is sent, while two action
 * sheets open related management screens.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_ShopSet;
import com.galrolin.merchantForAndroid.web.inter.Interface_ShopSet;

import java.util.HashMap;
import java.util.Map;

/**
 * 基本设置界面
 */
public class Activity_Shop_BaseSet extends Activity_Base {
    /**
     * Each switch below has one key in map, and the listener attached in init rewrites that key
     * whenever the switch reports a change.
     */
    @ViewInject(R.id.switchbutton_burdening)
    private CustomerControl_SwitchButton switchbutton_burdening;
    @ViewInject(R.id.switchbutton_expiration)
    private CustomerControl_SwitchButton switchbutton_expiration;
    @ViewInject(R.id.switchbutton_oversold)
    private CustomerControl_SwitchButton switchbutton_oversold;
    @ViewInject(R.id.switchbutton_stock)
    private CustomerControl_SwitchButton switchbutton_stock;
    @ViewInject(R.id.switchbutton_scenceClear)
    private CustomerControl_SwitchButton switchbutton_scenceClear;
    @ViewInject(R.id.switchbutton_scence)
    private CustomerControl_SwitchButton switchbutton_scence;
    @ViewInject(R.id.switchbutton_serve_order)
    private CustomerControl_SwitchButton switchbutton_serve_order;
    @ViewInject(R.id.switchbutton_commodityFunction)
    private CustomerControl_SwitchButton switchbutton_commodityFunction;
    @ViewInject(R.id.switchbutton_employCommission)
    private CustomerControl_SwitchButton switchbutton_employCommission;
    @ViewInject(R.id.switchbutton_sell_out)
    private CustomerControl_SwitchButton switchbutton_sell_out;//售罄
    @ViewInject(R.id.switchbutton_auto_addorder)//自动加单
    private CustomerControl_SwitchButton switchbutton_auto_addorder;

    /**
     * These rows are shown or hidden only by the stock, scene and commodity cascade listeners in
     * init; init's setup code sets no visibility on them.
     */
    @ViewInject(R.id.linearLayout_oversold)
    private LinearLayout linearLayout_oversold;

    @ViewInject(R.id.linearLayout_expiration)
    private LinearLayout linearLayout_expiration;

    @ViewInject(R.id.linearLayout_type)
    private LinearLayout linearLayout_type;

    @ViewInject(R.id.linearLayout_scenceClear)
    private LinearLayout linearLayout_scenceClear;

    @ViewInject(R.id.linearLayout_commChild)
    private LinearLayout linearLayout_commChild;

    @ViewInject(R.id.linearlayout_switchbutton_common)
    private LinearLayout linearlayout_switchbutton_common;

    @ViewInject(R.id.linearlayout_switchbutton_burdening)
    private LinearLayout linearlayout_switchbutton_burdening;

    /**
     * These labels are greyed out together with their switches when init's sub-shop lock applies.
     */
    @ViewInject(R.id.switchbutton_commodityFunction_left)
    private TextView switchbutton_commodityFunction_left;

    @ViewInject(R.id.switchbutton_common_left)
    private TextView switchbutton_common_left;

    @ViewInject(R.id.switchbutton_stock_left)
    private TextView switchbutton_stock_left;

    @ViewInject(R.id.switchbutton_oversold_left)
    private TextView switchbutton_oversold_left;

    @ViewInject(R.id.switchbutton_expiration_left)
    private TextView switchbutton_expiration_left;

    @ViewInject(R.id.switchbutton_sell_out_left)
    private TextView switchbutton_sell_out_left;

    @ViewInject(R.id.switchbutton_burdening_left)
    private TextView switchbutton_burdening_left;

    @ViewInject(R.id.switchbutton_type_left)
    TextView switchbutton_type_left;

    /**
     * Made visible only under that lock, and hidden otherwise.
     */
    @ViewInject(R.id.tv_shop_set_warn)
    private TextView tv_shop_set_warn;

    @ViewInject(R.id.linearLayout_serve_order)
    private LinearLayout linearLayout_serve_order;



    /**
     * Set by showProgressbar before each save and dismissed by both ShopSetListener callbacks.
     */
    private CustomerControl_ProgressBar progress;
    private GlobalInfo globalInfo;
    private Shop shop;
    /**
     * Snapshot read in init; a successful save updates only the global Config, not this field.
     */
    private Config config;
    private String shopid;

    /**
     * Request body for the save. init puts all eleven keys from config, and listeners overwrite
     * them, so every save sends the full set rather than only changed keys. Values are the strings
     * "true"/"false", except auto_addorder, which holds a Boolean.
     */
    private Map<String, Object> map = new HashMap<String, Object>();

    private WebUtil_ShopSet webUtil_ShopSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_base_set);
        // Fills the @ViewInject fields; init dereferences them, so this must run first.
        ViewUtils.inject(this);
        setActionBar();
        // The cast requires the app's Application class to be GlobalInfo, otherwise it throws
        // ClassCastException.
        globalInfo = (GlobalInfo) getApplication();
        shop = globalInfo.getShop();
        shopid = shop.getShopid();
        init();
        // Assigned after setActionBar, but the save handler reads it only on a click, which comes
        // after onCreate has returned.
        webUtil_ShopSet = new WebUtil_ShopSet(this, new ShopSetListener());
    }

    /**
     * The switches with cascades get their state before their listener, so setup runs no cascade.
     * The explicit map.put after each block keeps the key equal to the config value.
     */
    private void init() {
        config = globalInfo.getConfig();
        /**
         * 成本核算
         */
        switchbutton_burdening.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                map.put("ingredient", isChecked + "");
            }
        });
        if (config.isIngredient()) {
            switchbutton_burdening.setChecked(true);
        } else {
            switchbutton_burdening.setChecked(false);
        }
        map.put("ingredient", config.isIngredient() + "");

        /**
         * 商品效期
         */
        switchbutton_expiration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                map.put("expire", isChecked + "");
            }
        });
        if (config.isExpire()) {
            switchbutton_expiration.setChecked(true);
        } else {
            switchbutton_expiration.setChecked(false);
        }
        map.put("expire", config.isExpire()+"");

        /**
         * 超卖
         */
        switchbutton_oversold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                map.put("over_sold", isChecked + "");
            }
        });
        if (config.isOver_sold()) {
            switchbutton_oversold.setChecked(true);
        } else {
            switchbutton_oversold.setChecked(false);
        }
        map.put("over_sold", config.isOver_sold()+"");

        /**
         * 商品库存
         */
        switchbutton_stock.setChecked(config.isCommodity_inventory());
        // Cascade: turning stock on shows the oversold, expiration, type and cost-accounting rows
        // and checks cost accounting. Turning it off hides those rows and unchecks cost
        // accounting. Those three switches' listeners were attached earlier, so these setChecked
        // calls also reach map. Example: enabling stock while oversold is on ends with
        // commodity_inventory "true", ingredient "true" and over_sold "false".
        switchbutton_stock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                map.put("commodity_inventory", isChecked + "");
                if (isChecked) {
                    linearLayout_oversold.setVisibility(View.VISIBLE);
                    linearLayout_expiration.setVisibility(View.VISIBLE);
                    linearLayout_type.setVisibility(View.VISIBLE);
                    linearlayout_switchbutton_burdening.setVisibility(View.VISIBLE);
                    switchbutton_burdening.setChecked(true);
                } else {
                    linearLayout_oversold.setVisibility(View.GONE);
                    linearLayout_expiration.setVisibility(View.GONE);
                    linearLayout_type.setVisibility(View.GONE);
                    linearlayout_switchbutton_burdening.setVisibility(View.GONE);
                    switchbutton_burdening.setChecked(false);
                }
                // This runs in both branches, so even enabling stock clears oversold and
                // expiration; the user has to turn them on again.
                switchbutton_oversold.setChecked(false);
                switchbutton_expiration.setChecked(false);
            }
        });
        // The switch already holds this state from the setChecked before the listener was
        // attached, so this sets the same value again.
        if (config.isCommodity_inventory()) {
            switchbutton_stock.setChecked(true);
        } else {
            switchbutton_stock.setChecked(false);
        }
        map.put("commodity_inventory", config.isCommodity_inventory() + "");

        /**
         * 收款以后自动清台
         */
        switchbutton_scenceClear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                map.put("auto_clear_scene", isChecked + "");
            }
        });
        if (config.isAuto_clear_scene()) {
            switchbutton_scenceClear.setChecked(true);
        } else {
            switchbutton_scenceClear.setChecked(false);
        }
        map.put("auto_clear_scene", config.isAuto_clear_scene() + "");

        /**
         * 场景功能
         */
        switchbutton_scence.setChecked(config.isScene());
        // Cascade: shows or hides the auto-clear and serve-order rows, then unchecks both switches
        // either way. When the user flips scene, both of those listeners are attached, so
        // auto_clear_scene and serve_order become "false" in map.
        switchbutton_scence.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                map.put("scene", isChecked + "");
                if (isChecked) {
                    linearLayout_scenceClear.setVisibility(View.VISIBLE);
                    linearLayout_serve_order.setVisibility(View.VISIBLE);
                } else {
                    linearLayout_scenceClear.setVisibility(View.GONE);
                    linearLayout_serve_order.setVisibility(View.GONE);
                }
                // The uncheck follows the visibility change in both branches, so turning scene on
                // still starts its two sub-options off.
                switchbutton_scenceClear.setChecked(false);
                switchbutton_serve_order.setChecked(false);
            }
        });
        if (config.isScene()) {
            switchbutton_scence.setChecked(true);
        } else {
            switchbutton_scence.setChecked(false);
        }
        map.put("scene", config.isScene() + "");
        /**
         * 订单列表显示待上菜订单
         */
        switchbutton_serve_order.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                map.put("serve_order", isChecked + "");
            }
        });
        if (config.isServe_order()) {
            switchbutton_serve_order.setChecked(true);
        } else {
            switchbutton_serve_order.setChecked(false);
        }
        map.put("serve_order", config.isServe_order() + "");
        /**
         * 商品功能
         */
        switchbutton_commodityFunction.setChecked(config.isCommodity());
        // Cascade: either direction first unchecks seven dependent switches and then toggles two
        // rows. Unchecking stock and scene also runs their own cascades. Example: turning
        // commodity off with stock and scene on ends with over_sold, scene, auto_clear_scene,
        // serve_order, commodity_inventory, sell_out, expire and ingredient all "false", and the
        // stock and scene rows hidden.
        switchbutton_commodityFunction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                map.put("commodity", isChecked + "");
                switchbutton_oversold.setChecked(false);
                switchbutton_scence.setChecked(false);
                switchbutton_scenceClear.setChecked(false);
                switchbutton_stock.setChecked(false);
                switchbutton_sell_out.setChecked(false);
                switchbutton_expiration.setChecked(false);
                switchbutton_burdening.setChecked(false);
                if (isChecked) {
                    linearLayout_commChild.setVisibility(View.VISIBLE);
                    linearlayout_switchbutton_common.setVisibility(View.VISIBLE);
                } else {
                    linearLayout_commChild.setVisibility(View.GONE);
                    linearlayout_switchbutton_common.setVisibility(View.GONE);
                }
            }
        });
        // Setup changes only linearLayout_commChild here; linearlayout_switchbutton_common's
        // visibility is changed only by the listener above.
        if (config.isCommodity()) {
            switchbutton_commodityFunction.setChecked(true);
            linearLayout_commChild.setVisibility(View.VISIBLE);
        } else {
            switchbutton_commodityFunction.setChecked(false);
            linearLayout_commChild.setVisibility(View.GONE);
        }
        map.put("commodity", config.isCommodity() + "");
        /**
         * 支持员工提成
         */
        switchbutton_employCommission.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                map.put("commission", isChecked + "");
            }
        });
        if (config.isCommission()) {
            switchbutton_employCommission.setChecked(true);
        } else {
            switchbutton_employCommission.setChecked(false);
        }
        map.put("commission", config.isCommission() + "");
        /**
         * 售罄
         */
        switchbutton_sell_out.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                map.put("sell_out", isChecked + "");
            }
        });
        if (config.isSell_out()) {
            switchbutton_sell_out.setChecked(true);
        } else {
            switchbutton_sell_out.setChecked(false);
        }
        map.put("sell_out", config.isSell_out() + "");
        /**
         * 自动加单设置
         */
        switchbutton_auto_addorder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Stores the Boolean itself, unlike the string form the other keys use; the put
                // after this block matches that.
                map.put("auto_addorder", isChecked);
            }
        });
        if (config.isAuto_addorder()) {
            switchbutton_auto_addorder.setChecked(true);
        } else {
            switchbutton_auto_addorder.setChecked(false);
        }
        map.put("auto_addorder", config.isAuto_addorder());

        //子店未同步商品时，锁定商品相关设置
        if (!CheckEmptyUtils.isEmpty(shop.getParentid()) && config.getSyn_commodity() != null
                && config.getSyn_commodity().getIs_syn() == 0) {
            // Reached for a shop with a non-empty parent id whose syn_commodity exists with is_syn
            // 0. The warning appears and the commodity-related switches are disabled with grey
            // labels, while the scene, auto-clear, serve-order, commission and auto-add-order
            // switches stay editable.
            tv_shop_set_warn.setVisibility(View.VISIBLE);
            // second_commodity 1 keeps the common-data row enabled with a black label; any other
            // value disables it and greys the label.
            if (config.getSyn_commodity().getSecond_commodity() == 1) {
                linearlayout_switchbutton_common.setEnabled(true);
                switchbutton_common_left.setTextColor(getResources().getColor(R.color.black));
            } else {
                linearlayout_switchbutton_common.setEnabled(false);
                switchbutton_common_left.setTextColor(getResources().getColor(R.color.text_right_color));
            }
            switchbutton_commodityFunction_left.setTextColor(getResources().getColor(R.color.text_right_color));
            // Disabling leaves the checked state as is, so these keys are still sent with their
            // loaded values on save.
            switchbutton_commodityFunction.setEnabled(false);

            switchbutton_stock_left.setTextColor(getResources().getColor(R.color.text_right_color));
            switchbutton_stock.setEnabled(false);

            switchbutton_oversold_left.setTextColor(getResources().getColor(R.color.text_right_color));
            switchbutton_oversold.setEnabled(false);

            switchbutton_expiration_left.setTextColor(getResources().getColor(R.color.text_right_color));
            switchbutton_expiration.setEnabled(false);

            switchbutton_sell_out_left.setTextColor(getResources().getColor(R.color.text_right_color));
            switchbutton_sell_out.setEnabled(false);

            switchbutton_burdening_left.setTextColor(getResources().getColor(R.color.text_right_color));
            switchbutton_burdening.setEnabled(false);

            // The type row is locked only when inventory is off; with inventory on it stays
            // enabled.
            if (!config.isCommodity_inventory()) {
                linearLayout_type.setEnabled(false);
                switchbutton_type_left.setTextColor(getResources().getColor(R.color.text_right_color));
            }
        } else {
            // Any other case, such as an empty parent id, a missing syn_commodity or is_syn not 0,
            // only hides the warning and changes no enabled state.
            tv_shop_set_warn.setVisibility(View.GONE);
        }
    }

    /**
     * 进销存类别
     *
     * @param v
     */
    @OnClick(R.id.btn_cash_type)
    private void onCashTypeClick(View v) {
        // A two-item sheet: index 0 opens the stock-bill type manager with bill_type 0, index 1
        // with bill_type 1, and any other index only dismisses.
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        // Touching outside closes this sheet, unlike the common-data sheet below.
        builder.setActionCancelableOnTouchOutside(true).setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.putIn, R.color.green_login);
        builder.addActionOtherOperation(R.string.putOut, R.color.green_login);
        builder.setActionText_cancel(R.string.cancel, R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        Intent intentIn = new Intent(context, Activity_StockBills_Type_Manage.class);
                        intentIn.putExtra("bill_type", 0);
                        startActivity(intentIn);
                        break;
                    case 1:
                        Intent intentOut = new Intent(context, Activity_StockBills_Type_Manage.class);
                        intentOut.putExtra("bill_type", 1);
                        startActivity(intentOut);
                        break;
                }
                // Runs for every index, after startActivity for the two handled ones.
                actionSheet.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * 常用资料
     *
     * @param v
     */
    @OnClick(R.id.btn_cash_common)
    private void onCashCommonClick(View v) {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(this);
        // Outside touches do not close this sheet.
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.comm_specification, R.color.green_login);
        builder.addActionOtherOperation(R.string.comm_unitfication, R.color.green_login);
        builder.addActionOtherOperation(R.string.comm_pricefication, R.color.green_login);
        builder.setActionText_cancel_Color(R.color.text_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                // Indices follow the addActionOtherOperation order: 0 specifications, 1 units, 2
                // prices.
                switch (index) {
                    case 0:
                        Intent intentSpeci = new Intent(context, Activity_Commodity_MultiSpeci_Manage.class);
                        startActivity(intentSpeci);
                        break;
                    case 1:
                        Intent intentUnit = new Intent(context, Activity_Commodity_MultiUnit_Manage.class);
                        startActivity(intentUnit);
                        break;
                    case 2:
                        Intent intentPrice = new Intent(context, Activity_Commodity_MultiPrice_Manage.class);
                        startActivity(intentPrice);
                        break;
                }
                actionSheet.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Replaces the default bar with a custom layout holding the title, back and save;
     * getActionBar() must be non-null, or this throws.
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        // setDisplayOptions replaces all flags, so only the custom view is displayed.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        View view = actionBar.getCustomView();
        ((TextView) view.findViewById(R.id.textview_actinbar_title)).setText(R.string.shop_baseSet);
        view.findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        Button button = (Button) view.findViewById(R.id.button_actionbar_operation2);
        button.setText(R.string.save);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The progress bar stays until one of ShopSetListener's callbacks dismisses it;
                // the whole map is sent, not a diff against config.
                showProgressbar();
                webUtil_ShopSet.onShopSet(shopid, map);
            }
        });
    }

    /**
     * One-button dialog shared by the success message and server error messages.
     */
    private void showAlertDialog_SingleModel(String content) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(content)
                .setSingleMode(getResources().getString(R.string.ok))
                .create().show();
    }


    private void showProgressbar() {
        // Kept in progress so the callbacks can dismiss it; each save click replaces the
        // reference.
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }

    /**
     * Receives the save result from WebUtil_ShopSet; both paths close the progress bar first.
     */
    class ShopSetListener implements Interface_ShopSet {

        @Override
        public void onShopSetSuccess(Config config) {
            progress.dismiss();
            // A null config only closes the progress bar, with no global update, broadcast or
            // message.
            if (config != null) {
                // Other screens reading GlobalInfo see the new settings from here on.
                globalInfo.setConfig(config);
                Intent intent=new Intent();
                // Sent after every successful non-null save, whichever switches changed; receivers
                // must register this exact action string.
                intent.setAction("shopCommodityOrScenseChange");
                sendBroadcast(intent);
                showAlertDialog_SingleModel(getResources().getString(R.string.changeShopSetSuccess));
            }
        }

        @Override
        public void onShopSetFailed(String errorMsg) {
            progress.dismiss();
            // The server's errorMsg is shown as given.
            showAlertDialog_SingleModel(errorMsg);
        }
    }
}
