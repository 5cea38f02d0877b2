/*
 * Edits one cash payment type passed in the launching Intent under "paytype": its on/off status,
 * whether it is the default, and two rounding settings, with save and delete actions. onCreate
 * reads the PayType and the employee's permissions, then creates two web helpers that report back
 * through this activity's callback methods. initControl fills the views from the PayType and its
 * exdata, and the two action sheets overwrite moling and rest_moling. savePaytype and the delete
 * confirmation both clear clickable and show the progress bar before sending a request. Each
 * callback sets clickable back to true and dismisses the bar, and the success callbacks finish
 * with RESULT_OK.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_SwitchButton;
import com.galrolin.merchantForAndroid.entity.CashConfig;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_PayType_Del;
import com.galrolin.merchantForAndroid.web.WebUtil_PayType_Update;
import com.galrolin.merchantForAndroid.web.inter.Interface_PayType_Del;
import com.galrolin.merchantForAndroid.web.inter.Interface_PayType_Update;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both result interfaces because the web helpers are built with this activity as their
 * listener, so update and delete outcomes arrive in the four callback methods at the bottom.
 */
public class Activity_Shop_Payment_Method_Cash_Update extends Activity_Base implements Interface_PayType_Update,
        Interface_PayType_Del {

    @ViewInject(R.id.switchbutton_paytype_status)
    private CustomerControl_SwitchButton switchbutton_paytype_status;// 状态
    @ViewInject(R.id.relative_paytype_default_xianjin)
    private RelativeLayout relative_paytype_default_xianjin;
    @ViewInject(R.id.switchbutton_paytype_default_xianjin)
    private CustomerControl_SwitchButton switchbutton_paytype_default_xianjin;// 现金是否为默认支付方式

    @ViewInject(R.id.textview_paytype_cash_sank)
    private TextView textview_paytype_cash_sank;// 现金入账抹零
    @ViewInject(R.id.linearlayout_paytype_cash_sank)
    private LinearLayout linearlayout_paytype_cash_sank;

    @ViewInject(R.id.textview_paytype_cash_member)
    private TextView textview_paytype_cash_member;// 会员支付抹零

    @ViewInject(R.id.textview_paytype_name)
    private TextView textview_paytype_name;// 支付方式名称

    /**
     * Set to 10 or 100 by the deposit rounding sheet, or copied from the stored CashConfig;
     * savePaytype leaves it out of the request when it is 0.
     */
    private long moling;// 入账抹零
    /**
     * Same rules as moling, but for member payments: 10 or 100 from the sheet, otherwise the
     * stored value, and left out of the request when 0.
     */
    private long rest_moling;// 会员支付抹零

    /**
     * Read from the Intent extra in onCreate and dereferenced right away by initControl and the
     * delete handler, so the caller must supply it.
     */
    private PayType payType;// 现金支付方式

    private Context context;
    private List<String> permissions;
    private GlobalInfo globalInfo;
    private CustomerControl_ProgressBar progressBar;
    private WebUtil_PayType_Update webUtil_PayType_Update;
    private WebUtil_PayType_Del webUtil_PayType_Del;
    /**
     * Guard against double submission: false from the moment a save or delete request starts until
     * one of the four callbacks runs.
     */
    private boolean clickable = true;

    @ViewInject(R.id.text_paytype_name)
    private TextView text_paytype_name;
    @ViewInject(R.id.text_paytype_cash_member)
    private TextView text_paytype_cash_member;
    @ViewInject(R.id.parent_zan)
    private TextView parent_zan;
    private Config config;
    @ViewInject(R.id.linear_paytype_hint)
    private LinearLayout linear_paytype_hint;
    @ViewInject(R.id.image_right)
    private ImageView image_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_payment_method_cash_edite);
        // Fills the @ViewInject fields and binds the @OnClick methods, so it must run after
        // setContentView and before anything touches those views.
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        // Read before setActionBar because that method decides from this list whether the save
        // button appears.
        permissions = globalInfo.getEmployee().getPermissions();
        payType = (PayType) getIntent().getSerializableExtra("paytype");
        webUtil_PayType_Update = new WebUtil_PayType_Update(context, this);
        webUtil_PayType_Del = new WebUtil_PayType_Del(context, this);
        setActionBar();
        initControl();
    }

    @OnClick(R.id.linearlayout_paytype_cash_sank)
    private void onSankClick(View view) {
        showSankDialog();
    }

    /**
     * Builds a two-item sheet whose items are indexed in the order they are added: index 0 is the
     * first string, index 1 the second.
     */
    private void showSankDialog() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
                this);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.cash_moling_points,
                R.color.green_login);
        builder.addActionOtherOperation(R.string.cash_moling_dime,
                R.color.green_login);
        builder.setActionText_cancel(R.string.cancel, R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet,
                    int which) {
                switch (which) {
                // Index 0 stores 10 and index 1 stores 100, so choosing the second item gives
                // moling = 100, which initControl later maps back to the dime label; any other
                // index leaves the value and label unchanged.
                case 0:
                    moling = 10;
                    textview_paytype_cash_sank.setText(getResources().getString(
                            R.string.cash_moling_points));
                    break;
                case 1:
                    moling = 100;
                    textview_paytype_cash_sank.setText(getResources().getString(
                            R.string.cash_moling_dime));
                    break;
                default:
                    break;
                }
                // The sheet is dismissed for every index, including those that change nothing.
                actionSheet.dismiss();
            }
        });
        AlertDialog_ActionSheet alertDialog_ActionSheet = builder.create();
        alertDialog_ActionSheet.show();
    }

    @OnClick(R.id.relativelayout_paytype_cash_member)
    private void onMemberClick(View view) {
        showMemberDialog();
    }

    /**
     * Same pattern as showSankDialog, but it writes rest_moling and the member-payment label.
     */
    private void showMemberDialog() {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(
                this);
        builder.setActionCancelableOnTouchOutside(true)
                .setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.addActionOtherOperation(R.string.paytype_cash_member_fen,
                R.color.green_login);
        builder.addActionOtherOperation(R.string.paytype_cash_member_jiao,
                R.color.green_login);
        builder.setActionText_cancel(R.string.cancel, R.color.text_right_color);
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet,
                    int which) {
                switch (which) {
                case 0:
                    rest_moling = 10;
                    textview_paytype_cash_member.setText(getResources()
                            .getString(R.string.paytype_cash_member_fen));
                    break;
                case 1:
                    rest_moling = 100;
                    textview_paytype_cash_member.setText(getResources()
                            .getString(R.string.paytype_cash_member_jiao));
                    break;
                default:
                    break;
                }
                actionSheet.dismiss();
            }
        });
        AlertDialog_ActionSheet alertDialog_ActionSheet = builder.create();
        alertDialog_ActionSheet.show();
    }

    @OnClick(R.id.button_shangpinguanli_piliangdel)
    private void onDelClick(View view) {
        // Ignored while a save or delete request is pending.
        if (clickable) {
            deleteSure(payType.getPaytypeid());
        }
    }

    private void initControl() {
        textview_paytype_name.setText(payType.getName());
        // Any status other than 0 counts as enabled; the default-payment row is shown only while
        // enabled.
        switchbutton_paytype_status.setChecked(payType.getStatus() == 0 ? false
                : true);
        if (switchbutton_paytype_status.isChecked()) {
            relative_paytype_default_xianjin.setVisibility(View.VISIBLE);
            switchbutton_paytype_default_xianjin
                    .setChecked(payType.getDefaults() ? true : false);
        } else {
            relative_paytype_default_xianjin.setVisibility(View.GONE);
        }
        // Turning the status back on resets the default switch to the stored
        // payType.getDefaults(), not to the last on-screen choice. Turning it off only hides the
        // row, and savePaytype still reads pdefault from that switch.
        switchbutton_paytype_status
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        if (isChecked) {
                            relative_paytype_default_xianjin
                                    .setVisibility(View.VISIBLE);
                            switchbutton_paytype_default_xianjin
                                    .setChecked(payType.getDefaults() ? true
                                            : false);
                        } else {
                            relative_paytype_default_xianjin
                                    .setVisibility(View.GONE);
                        }
                    }
                });
        // 入账抹零和会员支付抹零
        CashConfig cashConfig = payType.getExdata();
        // The stored values are copied as they are, but the labels have only two cases: exactly
        // 100 shows the dime text, and anything else, for example 0 or 10, shows the points text
        // while the field keeps the stored number.
        moling = cashConfig.getMoling();
        rest_moling = cashConfig.getRest_moling();
        if (cashConfig.getMoling() == 100) {
            textview_paytype_cash_sank.setText(R.string.cash_moling_dime);
        } else {
            textview_paytype_cash_sank.setText(R.string.cash_moling_points);
        }
        if (cashConfig.getRest_moling() == 100) {
            textview_paytype_cash_member
                    .setText(R.string.paytype_cash_member_jiao);
        } else {
            textview_paytype_cash_member
                    .setText(R.string.paytype_cash_member_fen);
        }
        // When the payment type has a parent id and syn_paytype is 0, the screen shows a hint,
        // greys several labels, hides the arrow and disables the deposit rounding row. The member
        // rounding row and the switches are not disabled here. "".equals(null) is false, so a null
        // parent id also takes this branch.
        config = globalInfo.getConfig();
        if (!"".equals(payType.getPaytypepid())
                && config.getSyn_paytype() == 0) {
            Log.d("paytype", "syn_paytype:=" + config.getSyn_paytype());
            linear_paytype_hint.setVisibility(View.VISIBLE);
            text_paytype_name.setTextColor(getResources().getColor(
                    R.color.text_right_color));
            text_paytype_cash_member.setTextColor(getResources().getColor(
                    R.color.text_right_color));
            textview_paytype_cash_sank.setTextColor(getResources().getColor(
                    R.color.text_right_color));
            textview_paytype_name.setTextColor(getResources().getColor(
                    R.color.text_right_color));
            linearlayout_paytype_cash_sank.setEnabled(false);
            image_right.setVisibility(View.GONE);
            parent_zan.setVisibility(View.VISIBLE);
        } else {
            linear_paytype_hint.setVisibility(View.GONE);
            parent_zan.setVisibility(View.GONE);
        }
    }

    /**
     * Confirmation first: Cancel only closes the dialog. OK clears clickable, shows the progress
     * bar and sends the delete, whose result arrives in onPayType_DelSuccess or
     * onPayType_DelFailde.
     */
    protected void deleteSure(final String paytypeid) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                context);
        builder.setMessage(getString(R.string.delete_sure));
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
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
                        clickable = false;
                        showProgressbar();
                        webUtil_PayType_Del.deletePayType(paytypeid);
                    }
                });
        builder.create().show();
    }

    /**
     * Back finishes without setting a result. The save button is made visible and wired only when
     * the permission list contains the given code; otherwise this screen offers no way to save.
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView) actionBar.getCustomView().findViewById(
                R.id.textview_actinbar_title))
                .setText(R.string.paytype_edite);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
        if (permissions.contains("e9d570051b")) {
            actionBar.getCustomView()
                    .findViewById(R.id.button_actionbar_operation2)
                    .setVisibility(View.VISIBLE);
            ((Button) actionBar.getCustomView().findViewById(
                    R.id.button_actionbar_operation2)).setText(R.string.save);
            actionBar.getCustomView()
                    .findViewById(R.id.button_actionbar_operation2)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            savePaytype();
                        }
                    });
        }
    }

    /**
     * Replaces the progressBar field on each call, and the callbacks dismiss whichever bar was
     * shown last; they assume this ran first, or progressBar would still be null.
     */
    private void showProgressbar() {
        progressBar = CustomerControl_ProgressBar.show(context, getResources()
                .getString(R.string.wait), false, null);
    }

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok)).create()
                .show();
    }

    /**
     * Builds the request with status and pdefault as 1 or 0 from the switches. The "ex" JSON
     * string is added only if at least one rounding value is non-zero, and within it each key
     * appears only when its value is non-zero. Example: moling 10 and rest_moling 0 give ex =
     * {"moling":10}; both 0 give no ex entry.
     */
    protected void savePaytype() {
        if (clickable) {
            clickable = false;
            showProgressbar();
            TreeMap<String, Object> data = new TreeMap<String, Object>();
            data.put("status", switchbutton_paytype_status.isChecked() ? 1 : 0);
            data.put("pdefault", switchbutton_paytype_default_xianjin
                    .isChecked() ? 1 : 0);
            if (moling != 0 || rest_moling != 0) {
                JSONObject object = new JSONObject();
                try {
                    if (moling != 0) {
                        object.put("moling", moling);
                    }
                    if (rest_moling != 0) {
                        object.put("rest_moling", rest_moling);
                    }
                } catch (JSONException e) {
                    // A JSONException is only printed; the request still goes out with whatever
                    // keys were put before the failure.
                    e.printStackTrace();
                }
                data.put("ex", object.toString());
            }
            webUtil_PayType_Update
                    .updatePayType(data, payType.getPaytypeid());
        }
    }

    /**
     * Clears the guard and the progress bar, shows a toast, and returns RESULT_OK with an empty
     * Intent so the launching screen can tell a save happened; the returned PayType is not passed
     * back.
     */
    @Override
    public void onPayType_UpdateSuccess(PayType payType_new) {
        clickable = true;
        progressBar.dismiss();
        ToastUtils toastUtils = new ToastUtils(this);
        toastUtils.showCustomToast(1,
                getString(R.string.done));
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The screen stays open with the user's edits, and clickable is true again, so the user can
     * retry the save after the error dialog.
     */
    @Override
    public void onPayType_UpdateFailde(String errorMessage) {
        clickable = true;
        progressBar.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }

    /**
     * Mirrors the update success path: the guard is cleared, a toast is shown, and the activity
     * finishes with RESULT_OK.
     */
    @Override
    public void onPayType_DelSuccess() {
        clickable = true;
        progressBar.dismiss();
        new ToastUtils(context).showToast(R.string.done);
        Intent intent = new Intent();
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * On failure the activity stays open and shows the server message; because clickable is reset,
     * the user can try the delete again.
     */
    @Override
    public void onPayType_DelFailde(String errorMessage) {
        clickable = true;
        progressBar.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }
}
