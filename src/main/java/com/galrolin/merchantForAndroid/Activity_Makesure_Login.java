/*
 * Confirms or cancels a QR-code web login by sending the token from the launching Intent through
 * WebUtil_Login_Qrcode with type "confirm" or "cancel". On success it shows a matching toast and
 * closes; on failure it shows an alert and stays open for another try.
 */
package com.galrolin.merchantForAndroid;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_Login_Qrcode;
import com.galrolin.merchantForAndroid.web.inter.Interface_Login_Qrcode;

/**
 * 功能:扫码确认登录网页
 */
public class Activity_Makesure_Login extends Activity_Base implements Interface_Login_Qrcode{

    private Context context;
    private GlobalInfo globalInfo;
    @ViewInject(R.id.login_cancel)
    private TextView login_cancel;
    @ViewInject(R.id.login_qrcode)
    private TextView login_qrcode;

    private CustomerControl_ProgressBar progress;
    private WebUtil_Login_Qrcode webUtil_Login_Qrcode;

    // data start
    private String token;
    private String type;
    // data end

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makesure_login);
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        // The token is sent unchanged with both actions.
        token = getIntent().getStringExtra("token");
        webUtil_Login_Qrcode = new WebUtil_Login_Qrcode(this,
                Activity_Makesure_Login.this);


    }

    private boolean clickable = true;

    //取消登录事件
    @OnClick(R.id.login_cancel)
    private void onLogin_CancelClick(View view) {
        if(clickable){
            clickable = false;
            showProgressbar();
            // type is stored before the request so onLogin_QrcodeSuccess knows which toast to
            // show.
            type = "cancel";
            webUtil_Login_Qrcode.onLogin_Qrcode(token,type);
        }
    }

    //确认登录事件
    @OnClick(R.id.login_qrcode)
    private void onLogin_QrcodeClick(View view) {
        // Both buttons close the same guard, so only one request can be pending until a callback
        // reopens it.
        if(clickable){
            clickable = false;
            showProgressbar();
            type = "confirm";
            webUtil_Login_Qrcode.onLogin_Qrcode(token,type);
        }
    }

    private void showProgressbar() {
        // An existing dialog is reused instead of stacking a new one; the failure callback sets
        // progress to null after dismissing it, so a retry creates a fresh dialog.
        if (progress == null){
            progress = CustomerControl_ProgressBar.show(this, getResources()
                    .getString(R.string.wait), false, null);
        }
    }

    /**
     * single_model提示框
     *
     * @param message
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(
                context);
        builder.setMessage(message)
                .setSingleMode(getResources().getString(R.string.ok)).create()
                .show();
    }

    @Override
    public void onLogin_QrcodeSuccess() {
        clickable = true;
        progress.dismiss();
        // Any type other than "confirm" gets the cancel toast.
        if ("confirm".equals(type)){
            Toast.makeText(this,getResources().getString(R.string.login_sucess),Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(this,getResources().getString(R.string.cancel_login),Toast.LENGTH_LONG).show();
        }
        finish();
    }

    @Override
    public void onLogin_QrcodeFailde(ResponseError errorInfo) {
        clickable = true;
        progress.dismiss();
        // Clearing the reference lets showProgressbar create a new dialog for the next attempt,
        // since the screen stays open after a failure.
        progress = null;
        showAlertDialog_SingleModel(errorInfo.errorMessage);
    }
}
