/*
 * Lets the user choose a paid service package and a payment method for the current shop, then buy
 * it. On start, GetVasPresenter loads the package list, the first entry is preselected, and the
 * order and price fields are filled. Buying requires the agreement toggle to be on; the presenter
 * then creates a record. createVasSuccesss starts either AlipayUtil, whose outcome comes back
 * through paySuccessResult or payFailedResult, or WxPayUtil, whose success calls
 * presenter.confirmVas and then confirmVasSuccess. Success either closes the screen with a toast,
 * when it was opened from the switch-shops screen, or refreshes the shop's expire value and shows
 * a result dialog.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.commons.AlipayUtil;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.WxPayUtil;
import com.galrolin.merchantForAndroid.customerControls.AlertDialog_ActionSheet;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_PayResult;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.Vas;
import com.galrolin.merchantForAndroid.entity.VasItem;
import com.galrolin.merchantForAndroid.entity.VasRecord;
import com.galrolin.merchantForAndroid.mvp.GetVasPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.GetVasView;
import com.galrolin.merchantForAndroid.network.erro.ApiException;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetShopDetaile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetShopDetaile;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class Activity_Shop_Upgrade extends Activity_Base implements GetVasView, AlipayUtil.PaymentResult {
    @BindView(R.id.relativelayout_emp_payment)
    RelativeLayout rel_emp_payment;
    @BindView(R.id.relativelayout_emp_order)
    RelativeLayout rel_emp_order;
    @BindView(R.id.textview_emp_order)
    TextView tv_emp_order;
    @BindView(R.id.textview_emp_amount)
    TextView tv_emp_amount;
    @BindView(R.id.textview_emp_protocol)
    TextView tv_emp_protocol;
    @BindView(R.id.employ_buy)
    TextView tv_buy;
    @BindView(R.id.textview_emp_payment)
    TextView tv_emp_payment;
    @BindView(R.id.radio_button)
    RadioButton radioButton;
    @BindView(R.id.employ_amount)
    TextView tv_amount;
    /**
     * Flipped by hand in initControls rather than read from the radio, and doPay goes ahead only
     * while it is true.
     */
    private boolean agree = false;

    /**
     * One display string per vaslist entry, in the same order, so a sheet index maps straight to
     * vaslist. It stays null until a list with at least one entry loads.
     */
    private String[] order_type;
    /**
     * Holds one of the payment_type entries. creaVas and createVasSuccesss compare it by string to
     * choose the pay type and the payment path.
     */
    private String current_payment = "支付宝";
    private String[] payment_type = {"支付宝", "微信"};
    /**
     * Read once in onCreate. A value of 0 gives the activate title in setActionBar; any other
     * value gives the renew title.
     */
    private long expire;
    private GetVasPresenter presenter;

    private List<VasItem> vaslist;
    private VasItem current_vas;
    private CustomerControl_ProgressBar progressBar;
    /**
     * Caller name taken from the "className" extra. When it equals Activity_Switch_Shops' simple
     * name, payment results end with a toast and finish instead of a dialog.
     */
    private String className;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_upgrade);
        ButterKnife.bind(this);
        expire = globalInfo.getShop().getExpire();

        className = getIntent().getStringExtra("className");

        presenter = new GetVasPresenter(context, this);
        // This progress bar is dismissed in getVasListSuccess or getVasListFaild.
        showProgressBar();
        presenter.getVasList();
        vaslist = new ArrayList<>();

        setActionBar();
        initControls();
    }

    private void showProgressBar() {
        progressBar = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }

    private void setActionBar() {
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setCustomView(R.layout.layout_actionbar);
        View mView = mActionBar.getCustomView();
        TextView tv_actinbar_title = (TextView) mView.findViewById(R.id.textview_actinbar_title);
        if (expire == 0) {
            tv_actinbar_title.setText(getString(R.string.shop_activate));
        } else {
            tv_actinbar_title.setText(getString(R.string.shop_renew));
        }
        View actionbar_back = mView.findViewById(R.id.button_actionbar_back);
        actionbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initControls() {
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the flag and pushes it to the radio, so a second tap unchecks
                // it. A RadioButton does not uncheck itself on click.
                agree = !agree;
                radioButton.setChecked(agree);
            }
        });
    }

    @OnClick(R.id.relativelayout_emp_order)
    void showOrder(View view) {
        showDialog("order");
    }

    @OnClick(R.id.relativelayout_emp_payment)
    void showPayment(View view) {
        showDialog("payment");
    }

    @OnClick(R.id.textview_emp_protocol)
    void showProtocol(View view) {
        startActivity(new Intent(context, Activity_Employee_Activate_Protocol.class));
    }

    @OnClick(R.id.employ_buy)
    void doPay() {
        if (agree) {
            creaVas();
        } else {
            CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
            builder.setMessage(getString(R.string.employ_protocol_item));
            builder.setSingleMode(getString(R.string.ok));
            builder.create().show();
        }
    }

    private void showDialog(final String flag) {
        AlertDialog_ActionSheet.Builder builder = new AlertDialog_ActionSheet.Builder(context);
        builder.setActionCancelableOnTouchOutside(false).setActionSheetPadding(15).setActionCancelMarginTop(20);
        builder.setActionText_cancel_Color(R.color.text_color);
        // Until packages have loaded, order_type is empty or null, so no options are added for
        // either flag.
        if (!CheckEmptyUtils.isEmpty(order_type)) {
            if (flag.equals("order")) {
                for (int i = 0; i < order_type.length; i++) {
                    // Each entry is built from the package info, two separator characters and the
                    // cost price. The spans start at info length + 1, skipping the first
                    // separator. For example, with info "abcd" and cost "99", the text has length
                    // 8, and indices 5 to 8 (the second separator and the price) get 12dp size,
                    // text_color and strikethrough.
                    Spannable mSpannableString = new SpannableString(order_type[i]);
                    mSpannableString.setSpan(new AbsoluteSizeSpan(12, true), vaslist.get(i).getInfo().length() + 1, order_type[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mSpannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_color)), vaslist.get(i).getInfo().length() + 1, order_type[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mSpannableString.setSpan(new StrikethroughSpan(), vaslist.get(i).getInfo().length() + 1, mSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.addRichTextActionOperation(mSpannableString, R.color.green_login);
                }
            } else {
                for (String aPayment_type : payment_type) {
                    builder.addActionOtherOperation(aPayment_type, R.color.green_login);
                }
            }
        }
        builder.setActionClickListener(new AlertDialog_ActionSheet.ActionSheetListener() {
            @Override
            public void onItemClicked(AlertDialog_ActionSheet actionSheet, int which) {
                actionSheet.dismiss();
                // An index of -1 is ignored. Any other index is used directly into vaslist or
                // payment_type, matching the order in which the options were added above.
                if (which != -1) {
                    if (flag.equals("order")) {
                        current_vas = vaslist.get(which);
                        setVasInfo(vaslist.get(which));
                    } else {
                        tv_emp_payment.setText(payment_type[which]);
                        current_payment = payment_type[which];
                    }
                }
            }
        });
        builder.create().show();
    }

    private void showResultDialog(double amount) {
        // Shop details are requested with the "expire" field before the dialog is built, so the
        // cached shop's expiry gets updated. A failed request only shows an alert.
        WebUtil_GetShopDetaile webUtil_getShopDetaile = new WebUtil_GetShopDetaile(context, new Interface_GetShopDetaile() {
            @Override
            public void on_GetShopDetaileSuccess(Shop shop) {
                globalInfo.getShop().setExpire(shop.getExpire());
            }

            @Override
            public void on_GetShopDetaileFailde(ResponseError errorInfo) {
                showAlertDialog_SingleModel(errorInfo.errorMessage);
            }
        });
        webUtil_getShopDetaile.onShopDetaile(globalInfo.getShop().getShopid(), "expire");
        CControl_AlertDialog_PayResult.Builder builder = new CControl_AlertDialog_PayResult.Builder(context);
        builder.setMessage("" + amount);
        builder.setTitle("支付成功");
        builder.setPositiveButton("首页", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(context, Mainpage_SlidingMenu.class);
                // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of the
                // target, and this screen also finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.shop_detaile), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(context, Activity_Shop_Detaile.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        builder.create().show();
    }

    private void setVasInfo(VasItem vas) {
        tv_emp_order.setText(vas.getInfo());
        // The stored price is divided by 100 through CommonMethod.div, and the same value fills
        // both amount fields; for example, a price of 9900 shows as 99.
        tv_emp_amount.setText("" + CommonMethod.div(vas.getPrice(), 100.00));
        tv_amount.setText("" + CommonMethod.div(vas.getPrice(), 100.00));

    }

    private void creaVas() {
        // Nothing is sent until a package is chosen. current_vas is set only when the list loads
        // with entries or when a pick is made in the sheet.
        if (current_vas == null) {
            return;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("vasid", current_vas.getVasid());
        // The first payment option sends paytype 3 and the second sends paytype 4.
        if (current_payment.equals("支付宝")) {
            map.put("paytype", 3);
        } else if (current_payment.equals("微信")) {
            map.put("paytype", 4);
        }

        presenter.createVas(map);

    }

    /*
     * 获取vas列表
     * */
    @Override
    public void getVasListSuccess(Vas vas) {
        vaslist = vas.getList();
        if (vaslist.size() > 0) {
            order_type = new String[vaslist.size()];
            for (int i = 0; i < vaslist.size(); i++) {
                // The entries of vaslist and order_type share indexes, which showDialog relies on
                // when it builds the spans and maps a pick back.
                order_type[i] = vaslist.get(i).getInfo() + "\u2000\uffe5" + vaslist.get(i).getCost_price();
            }
            // The first package is preselected, so buying works without opening the order sheet.
            setVasInfo(vaslist.get(0));
            current_vas = vaslist.get(0);
        }
        // Dismissed even for an empty list. In that case order_type and current_vas are left as
        // they were.
        progressBar.dismiss();
    }

    @Override
    public void getVasListFaild(ApiException errorInfo) {
        progressBar.dismiss();
        showAlertDialog_SingleModel(errorInfo.getErrorMessage());
    }


    /*
     * 创建vasRecord
     * */

    @Override
    public void createVasSuccesss(final VasRecord vasRecord) {
        if (current_payment.equals("支付宝")) {
            AlipayUtil alipayUtil = new AlipayUtil(this, this);
            // The first option pays through AlipayUtil with the record id and the selected
            // package's price. The outcome returns through paySuccessResult or payFailedResult,
            // not through confirmVas.
            alipayUtil.payV2(vasRecord.getVasrecordid(), current_vas.getPrice());
        } else if (current_payment.equals("微信")) {
            // The second option builds the WxPayUtil request from the record: its id as orderid,
            // the price of the record's own package, and fixed source and pay-type values. The
            // presenter confirms the record only when WxPayUtil reports success.
            TreeMap<String, Object> map = new TreeMap<>();
            map.put("orderid", vasRecord.getVasrecordid());
            map.put("paytypeid", 4);
            map.put("payment", vasRecord.getVas().getPrice());
            map.put("source_type", "shop");
            map.put("pay_type", "wx_app");
            map.put("url", 1);
            WxPayUtil wp = new WxPayUtil(context, map, new WxPayUtil.PaymentSuccess() {
                @Override
                public void onSuccess() {
                    presenter.confirmVas(vasRecord.getVasrecordid());
                }
            });
            wp.pay();
        }

    }

    @Override
    public void createVasFaild(ApiException errorInfo) {
        showAlertDialog_SingleModel(errorInfo.getErrorMessage());
    }


    @Override
    public void confirmVasSuccess() {
        // The amount shown is the selected package's price divided by 100, the same conversion
        // that setVasInfo uses.
        showResultDialog(CommonMethod.div(current_vas.getPrice(),100.00));
    }

    @Override
    public void confirmVasFaild(ApiException erroInfo) {
        showAlertDialog_SingleModel(erroInfo.getErrorMessage());
    }


    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void paySuccessResult(long totalAmount) {
        // When opened from the switch-shops screen, success only shows a toast and closes.
        // Otherwise totalAmount is divided by 100 and shown in the result dialog, which also
        // refreshes the shop's expiry.
        if (!CheckEmptyUtils.isEmpty(className)&&Activity_Switch_Shops.class.getSimpleName().equals(className)){
            Toast.makeText(this, "购买成功", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            showResultDialog(CommonMethod.div(totalAmount, 100.0));
        }
    }

    @Override
    public void payFailedResult(String errorMessage) {
        // Uses the same caller check as paySuccessResult. The switch-shops caller gets a toast and
        // this screen closes; any other caller sees the error message in a dialog.
        if (!CheckEmptyUtils.isEmpty(className)&&Activity_Switch_Shops.class.getSimpleName().equals(className)){
            Toast.makeText(this, "购买失败", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            showAlertDialog_SingleModel(errorMessage);
        }
    }
}
