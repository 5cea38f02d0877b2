/*
 * Collects the details for a new branch under a parent shop and submits them through
 * WebUtil_ShopNew. The shop name is typed in, and each yes/no setting is picked from an action
 * sheet or a wheel picker. Each pick is stored in an int field that starts at -1, meaning nothing
 * has been chosen yet. The action bar's OK button calls createShop, which checks the fields in
 * order, builds a request map and sends it. The result comes back to onShopNewSuccess or
 * onShopNewFailed, which both reset the clickable flag and close the progress bar.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.shop.CustomerControl_ShopSupserComm_WheelPicker;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_ShopNew;
import com.galrolin.merchantForAndroid.web.inter.Interface_ShopNew;

import java.util.HashMap;
import java.util.Map;

/**
 * function:新建分店
 */
public class Activity_Shop_Branch_Create extends Activity_Base implements Interface_ShopNew {
    private Context context;
    private GlobalInfo globalInfo;

    /**
     * Guards against a double submit: createShop sets it to false before sending the request, and
     * both result callbacks set it back to true.
     */
    private boolean clickable = true;
    private CustomerControl_ProgressBar progressBar;
    private WebUtil_ShopNew webUtil_ShopNew;

    /**
     * -1 means not chosen yet. The syn_* fields store 0 for the first sheet option and 1 for the
     * second, while second_cards and second_commodity store 1 for the first option and 0 for the
     * second.
     */
    private int syn_member = -1;
    /**
     * Optional: stays -1 unless the wheel picker is confirmed, and createShop sends it only when
     * it is not -1.
     */
    private int super_cards = -1;
    private int second_cards = -1;
    private int syn_commodity = -1;
    private int second_commodity = -1;
    private int syn_paytype = -1;
    /**
     * Read from the launching intent's extras. getStringExtra gives null when an extra is absent,
     * and parentid goes into the request unchanged.
     */
    private String parentid;
    private String parent_name;

    @ViewInject(R.id.edittext_shop_subbranch_name)
    private EditText edittext_shop_subbranch_name;
    @ViewInject(R.id.textview_shop_name)
    private TextView textview_shop_name;

    @ViewInject(R.id.tv_syn_member)
    private TextView tv_syn_member;
    @ViewInject(R.id.tv_super_cards)
    private TextView tv_super_cards;
    @ViewInject(R.id.tv_second_cards)
    private TextView tv_second_cards;
    @ViewInject(R.id.tv_syn_commodity)
    private TextView tv_syn_commodity;
    @ViewInject(R.id.tv_second_commodity)
    private TextView tv_second_commodity;
    @ViewInject(R.id.tv_syn_paytype)
    private TextView tv_syn_paytype;
    /**
     * Optional shop size; it is sent as "size" only when the text is not empty.
     */
    @ViewInject(R.id.edittext_shop_acreage)
    private TextView edittext_shop_acreage;

    /**
     * The card rows are shown only while syn_member is 0, and lv_second_commodity only while
     * syn_commodity is 0.
     */
    @ViewInject(R.id.lv_super_cards)
    private LinearLayout lv_super_cards;
    @ViewInject(R.id.lv_second_cards)
    private LinearLayout lv_second_cards;
    @ViewInject(R.id.lv_second_commodity)
    private LinearLayout lv_second_commodity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_branch_create);
        // Binds the @ViewInject fields and @OnClick handlers; it must run after setContentView,
        // and before initControl uses textview_shop_name.
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        Intent intent =getIntent();
        parentid =intent.getStringExtra("parentid");
        parent_name =intent.getStringExtra("parent_name");
        // Passes this activity as the Interface_ShopNew listener, so request results arrive at
        // onShopNewSuccess or onShopNewFailed.
        webUtil_ShopNew = new WebUtil_ShopNew(context, this);
        setActionBar();
        initControl();
    }

    @OnClick(R.id.lv_syn_member)
    private void onLv_syn_memberClick(View view) {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
                this);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.syn_shop_true,
                R.color.green_login);
        builder.addActionOtherOperation(R.string.syn_shop_false,
                R.color.green_login);
        builder.setActionText_cancel(R.string.cancel, R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                // Index 0 sets syn_member to 0 and shows both card rows; index 1 sets it to 1 and
                // hides them. Any other index changes nothing, but the sheet is still dismissed.
                switch (index) {
                    case 0:
                        syn_member = 0;
                        tv_syn_member.setText(R.string.syn_shop_true);
                        lv_super_cards.setVisibility(View.VISIBLE);
                        lv_second_cards.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        syn_member = 1;
                        tv_syn_member.setText(R.string.syn_shop_false);
                        // Hiding the rows leaves super_cards and second_cards as they were;
                        // createShop ignores them unless syn_member is 0.
                        lv_super_cards.setVisibility(View.GONE);
                        lv_second_cards.setVisibility(View.GONE);
                        break;
                }
                actionSheet.dismiss();
            }
        });
        AlertDialog_ActionSheet alert_ActionSheet = builder.create();
        alert_ActionSheet.show();
    }

    @OnClick(R.id.lv_super_cards)
    private void onSuperCardsClick(View view) {
        CustomerControl_ShopSupserComm_WheelPicker.Builder builder = new CustomerControl_ShopSupserComm_WheelPicker.Builder(context);
        builder.setConfirmListener(new CustomerControl_ShopSupserComm_WheelPicker.ConfirmListener() {
            @Override
            public void onConfirmListener(int sup_cards,String super_cards_string) {
                // The confirm callback supplies both the stored code and the label shown in the
                // row.
                super_cards = sup_cards;
                tv_super_cards.setText(super_cards_string);
            }

        });
        // Hands the picker the current value, which is -1 before the first confirm.
        builder.setSuperCards(super_cards);
        CustomerControl_ShopSupserComm_WheelPicker wheelPicker = builder.create();
        wheelPicker.show();
    }

    @OnClick(R.id.lv_second_cards)
    private void onSecondCardsClick(View view) {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
                this);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.second_cards_true,
                R.color.green_login);
        builder.addActionOtherOperation(R.string.second_cards_false,
                R.color.green_login);
        builder.setActionText_cancel(R.string.cancel, R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        // The first option stores 1 here, the opposite of the 0 that syn_member
                        // stores for its first option.
                        second_cards = 1;
                        tv_second_cards.setText(R.string.second_cards_true);
                        break;
                    case 1:
                        second_cards = 0;
                        tv_second_cards.setText(R.string.second_cards_false);
                        break;

                }
                actionSheet.dismiss();
            }
        });
        AlertDialog_ActionSheet alert_ActionSheet = builder.create();
        alert_ActionSheet.show();
    }

    @OnClick(R.id.lv_commodity)
    private void onCommClick(View view) {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
                this);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.syn_shop_true,
                R.color.green_login);
        builder.addActionOtherOperation(R.string.syn_shop_false,
                R.color.green_login);
        builder.setActionText_cancel(R.string.cancel, R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        // Mirrors the member sheet: 0 shows the branch commodity row, and 1 hides
                        // it without clearing second_commodity.
                        syn_commodity = 0;
                        tv_syn_commodity.setText(R.string.syn_shop_true);
                        lv_second_commodity.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        syn_commodity = 1;
                        tv_syn_commodity.setText(R.string.syn_shop_false);
                        lv_second_commodity.setVisibility(View.GONE);
                        break;
                }
                actionSheet.dismiss();
            }
        });
        AlertDialog_ActionSheet alert_ActionSheet = builder.create();
        alert_ActionSheet.show();
    }

    @OnClick(R.id.lv_second_commodity)
    private void onSecondCommClick(View view) {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
                this);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.second_commodity_true,
                R.color.green_login);
        builder.addActionOtherOperation(R.string.second_commodity_false,
                R.color.green_login);
        builder.setActionText_cancel(R.string.cancel, R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        // Same mapping as second_cards: 1 for the first option, 0 for the second.
                        second_commodity = 1;
                        tv_second_commodity.setText(R.string.second_commodity_true);
                        break;
                    case 1:
                        second_commodity = 0;
                        tv_second_commodity.setText(R.string.second_commodity_false);
                        break;

                }
                actionSheet.dismiss();
            }
        });
        AlertDialog_ActionSheet alert_ActionSheet = builder.create();
        alert_ActionSheet.show();
    }

    @OnClick(R.id.lv_syn_paytype)
    private void onPayTypesClick(View view) {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
                this);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.syn_shop_true,
                R.color.green_login);
        builder.addActionOtherOperation(R.string.syn_shop_false,
                R.color.green_login);
        builder.setActionText_cancel(R.string.cancel, R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int index) {
                switch (index) {
                    case 0:
                        // No other row depends on this choice; it only has to be set before
                        // createShop accepts the form.
                        syn_paytype = 0;
                        tv_syn_paytype.setText(R.string.syn_shop_true);
                        break;
                    case 1:
                        syn_paytype = 1;
                        tv_syn_paytype.setText(R.string.syn_shop_false);
                        break;
                }
                actionSheet.dismiss();
            }
        });
        AlertDialog_ActionSheet alert_ActionSheet = builder.create();
        alert_ActionSheet.show();
    }

    private void initControl(){
        // parent_name comes from the intent extra read in onCreate, so onCreate must read it
        // before calling this.
        textview_shop_name.setText(parent_name);
    }

    private void setActionBar() {
        ActionBar actionBar = this.getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // Replaces the whole action bar with a custom layout. The back button closes the screen
        // without setting a result, and the second operation button, relabelled OK and made
        // visible, submits the form.
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textView_title = (TextView) actionBar.getCustomView()
                .findViewById(R.id.textview_actinbar_title);
        textView_title.setText(R.string.branch_new);
        actionBar.getCustomView()
                .findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
        TextView tv_operation = (TextView) actionBar.getCustomView()
                .findViewById(R.id.button_actionbar_operation2);
        tv_operation.setText(R.string.ok);
        actionBar.getCustomView()
                .findViewById(R.id.button_actionbar_operation2)
                .setVisibility(View.VISIBLE);
        actionBar.getCustomView()
                .findViewById(R.id.button_actionbar_operation2)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        createShop();
                    }
                });
    }
    /**
     * Runs the checks in order, and the first one that fails shows a single alert and sends
     * nothing. For example, a filled name with syn_member 0 and second_cards -1 asks for branch
     * cards, while super_cards is never required. Once every check passes, it builds the request
     * map; for example, syn_member 1, syn_commodity 0, second_commodity 1, syn_paytype 0 and an
     * empty size give shop_name, parentid, syn_member=1, syn_commodity=0, second_commodity=1 and
     * syn_paytype=0, with no card or size keys.
     */
    protected void createShop() {
        // Ignores taps while a request is in flight.
        if (!clickable)
            return;
        Map<String, Object> map = new HashMap<String, Object>();
        if (CheckEmptyUtils.isEmpty(edittext_shop_subbranch_name.getText().toString()))
            showAlertDialog_SingleModel(getString(R.string.shop_subbranch_name_null));
        else if (syn_member == -1)
            showAlertDialog_SingleModel("请选择会员");
        else if (syn_member == 0 && second_cards == -1)
            showAlertDialog_SingleModel("请选择分店卡券");
        else if (syn_commodity == -1)
            showAlertDialog_SingleModel("请选择商品");
        else if (syn_commodity == 0 && second_commodity == -1)
            showAlertDialog_SingleModel("请选择分店商品");
        else if (syn_paytype == -1)
            showAlertDialog_SingleModel("请选择收款方式");
        else {
            map.put("shop_name", edittext_shop_subbranch_name.getText().toString());
            map.put("parentid", parentid);
            map.put("syn_member", syn_member);
            // The card settings are sent only when members are synced, which matches the
            // visibility of their rows.
            if (syn_member ==0){
                if (super_cards != -1)
                    map.put("super_cards", super_cards);
                map.put("second_cards", second_cards);
            }
            map.put("syn_commodity", syn_commodity);
            if (syn_commodity ==0)
                map.put("second_commodity",second_commodity);
            map.put("syn_paytype", syn_paytype);
            if (!CheckEmptyUtils.isEmpty(edittext_shop_acreage.getText().toString()))
                map.put("size", edittext_shop_acreage.getText().toString());
            // The flag is cleared before the request so that repeated taps return early; it stays
            // false until a callback runs.
            clickable = false;
            showProgressbar();
            webUtil_ShopNew.onShopNew(map);
        }
    }

    @Override
    public void onShopNewSuccess(Shop shop) {
        // Returns RESULT_OK along with the intent that launched this screen, so the caller gets
        // back its own parentid and parent_name extras. The Shop argument is not used.
        clickable = true;
        progressBar.dismiss_p();
        setResult(RESULT_OK,getIntent());
        finish();
    }

    @Override
    public void onShopNewFailed(String errorMessage) {
        // Leaves every field as it was so the user can correct the input and tap OK again.
        clickable = true;
        progressBar.dismiss_p();
        showAlertDialog_SingleModel(errorMessage);
    }

    /**
     * Creates the progress bar once and reuses it. The callbacks' dismiss_p relies on this having
     * run, which holds because createShop calls it before sending the request.
     */
    private void showProgressbar() {
        if (progressBar == null)
            progressBar = CustomerControl_ProgressBar.create(
                    context,
                    getResources().getString(R.string.wait), false, null);
        progressBar.show_p();
    }

    /**
     * Shows a message in a dialog whose only button is OK; the error paths of createShop and
     * onShopNewFailed both use it.
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                context);
        builder.setMessage(message)
                .setSingleMode(
                        getResources().getString(R.string.ok)).create().show();
    }
}
