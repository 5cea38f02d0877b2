/*
 * Confirms or declines a shift handover started by scanning a code. onCreate takes the token and
 * Shift from the Intent and shows the shift's preserved cash, device name and employee. The OK
 * button sends "confirm" and the action bar's close button sends "cancel", both through
 * to_Login_Qrcode. The clickable flag and the single progress bar keep one request in flight at a
 * time, and the Interface_Login_Qrcode callbacks, implemented here, reset both when the outcome
 * arrives.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Shift;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_Login_Qrcode;
import com.galrolin.merchantForAndroid.web.inter.Interface_Login_Qrcode;

/**
 * 扫码接班确认
 */
public class Activity_Auth_Shift extends Activity_Base implements Interface_Login_Qrcode {
    @ViewInject(R.id.tv_pre_amount)
    private TextView tv_pre_amount;
    @ViewInject(R.id.tv_devices_name)
    private TextView tv_devices_name;
    @ViewInject(R.id.tv_emp_name)
    private TextView tv_emp_name;

    private Context context;
    private GlobalInfo globalInfo;
    private CustomerControl_ProgressBar progress;
    private WebUtil_Login_Qrcode webUtil_Login_Qrcode;

    private String token;
    private Shift shift;
    /**
     * Cleared when a request is sent and set again in both callbacks; taps while it is false are
     * ignored.
     */
    private boolean clickable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auth_shift);
        ViewUtils.inject(this);

        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);

        token = getIntent().getStringExtra("token");
        // The shift must be non-null and carry an employee, since initControl dereferences both;
        // the failure path also reads its shop.
        shift = (Shift) getIntent().getSerializableExtra("shift");
        webUtil_Login_Qrcode = new WebUtil_Login_Qrcode(context, this);

        setActionBar();
        initControl();
    }

    /**
     * 授权
     */
    @OnClick(R.id.button_ok)
    private void onSubmit(View view) {
        to_Login_Qrcode("confirm");
    }

    private void initControl() {
        // Preserved cash is stored in hundredths, so 50000 is formatted from 500.0.
        tv_pre_amount.setText(CommonMethod.formatToString(shift.getPreserved_cash() / 100d));
        tv_devices_name.setText(shift.getDevice_name());
        tv_emp_name.setText(shift.getEmployee().getNickname());
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.shifts);
        // With back hidden, the close button is the only way out offered in the bar, and it sends
        // a cancel request instead of just finishing.
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setVisibility(View.GONE);
        Button b_save = (Button) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
        b_save.setText(R.string.close);
        b_save.setVisibility(View.VISIBLE);
        b_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                to_Login_Qrcode("cancel");

            }
        });
    }

    /**
     * The action string is passed straight to the request, and a second tap before a callback
     * arrives does nothing.
     */
    protected void to_Login_Qrcode(String type) {
        if (clickable) {
            clickable = false;
            showProgressbar();
            webUtil_Login_Qrcode.onLogin_Qrcode(token, type);
        }
    }

    private void showProgressbar() {
        // Reuses an existing bar; the failure callback sets progress to null so that the next
        // attempt creates a fresh one.
        if (progress == null)
            progress = CustomerControl_ProgressBar.show(context, getResources().getString(R.string.wait), false, null);
    }

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void onLogin_QrcodeSuccess() {
        clickable = true;
        // progress is not cleared here because the activity finishes right after.
        progress.dismiss();
        new ToastUtils(context).showToast(R.string.done);
        finish();
    }

    @Override
    public void onLogin_QrcodeFailde(ResponseError errorInfo) {
        clickable = true;
        progress.dismiss();
        progress = null;
        // Error code 23111 gets a message built from the shift's shop name; any other code shows
        // the error's own message as is.
        if (errorInfo.errorCode == 23111) {
            showAlertDialog_SingleModel("接班失败，您没有【" + shift.getShop().getShop_name() + "】的收银权限");
        } else {
            showAlertDialog_SingleModel(errorInfo.errorMessage);
        }
    }
}
