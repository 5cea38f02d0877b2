/*
 * Collects a receiving mobile number and an SMS code, then submits a transfer of the current shop.
 * To get a code, the user's number is checked locally and sent through WebUtil_GetMsgCode; on
 * success a 60-second countdown locks the request button. Submitting sends the shop id, the number
 * and the code through WebUtil_Shop_Tans. On success the switch-shops screen is opened and
 * GlobalInfo.finishAllActivitys is called. Both requests share the clickable flag and the progress
 * field, so a tap is ignored while a request is pending, and each callback resets the flag and
 * dismisses the bar.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.view.ToastUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_Shop_Tans;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_Shop_Tans;

public class Activity_Shop_Trans_Submit extends Activity_Base implements Interface_GetMsgCode, Interface_Shop_Tans {
    private Context context;
    private GlobalInfo globalInfo;
    @ViewInject(R.id.edittext_receive_mobile)
    private EditText edittext_receive_mobile;
    @ViewInject(R.id.tv_receive_getverificationcode)
    private TextView tv_receive_getverificationcode;
    @ViewInject(R.id.edittext_receive_verificationcode)
    private EditText edittext_receive_verificationcode;

    private CustomerControl_ProgressBar progress;
    /**
     * Set false when either request is sent and back to true in every success and failure
     * callback, so repeated taps during a pending request do nothing.
     */
    private boolean clickable = true;
    private WebUtil_GetMsgCode webUtil_GetMsgCode;
    private WebUtil_Shop_Tans webUtil_Shop_Tans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_trans_submit);
        ViewUtils.inject(this);
        context=this;

        // The application object is cast to GlobalInfo. It supplies the logged-in user's mobile,
        // the shop id sent on submit, and the activity registry used after a successful transfer.
        globalInfo = (GlobalInfo) getApplicationContext();
        // Registering here means the finishAllActivitys call in onShop_TansSuccess also reaches
        // this screen.
        globalInfo.addActivityToAllActivitys(this);

        // Both helpers receive this activity as their callback, so their results arrive in the
        // onGetMsgCode and onShop_Tans methods below.
        webUtil_GetMsgCode = new WebUtil_GetMsgCode(context,this);
        webUtil_Shop_Tans =new WebUtil_Shop_Tans(context,this);

        setActionBar();
    }
    /** 获取验证码*/
    @OnClick(R.id.tv_receive_getverificationcode)
    private void onReceiveGetverificationcode(View view){
        // The checks run in order: empty input, then format via CommonMethod.isMobileNO, then
        // equality with the current user's own mobile. Only a number that passes all three leads
        // to a request.
        if (clickable) {
            if (edittext_receive_mobile.getText().length() == 0) {
                showAlertDialog_SingleModel(getResources().getString(R.string.telnull));
            } else if (!CommonMethod.isMobileNO(edittext_receive_mobile.getText().toString())) {
                showAlertDialog_SingleModel(getResources().getString(R.string.telnumerror));
            } else if (edittext_receive_mobile.getText().toString().equals(globalInfo.getCurrentUserInfo().getMobile())){
                showAlertDialog_SingleModel(getResources().getString(R.string.telnum_same));
            }else {
                clickable = false;
                showProgressbar();
                // The fixed key "shop_trans" is passed along with the typed number.
                webUtil_GetMsgCode.getMsgCodeForAppKey(edittext_receive_mobile.getText().toString(), "shop_trans");
            }
        }
    }
    /** 提交*/
    @OnClick(R.id.button_submit)
    private void onSubmitClick(View view){
        if(clickable){
            // Only the code is checked here. The mobile number is sent as currently typed, without
            // repeating the checks made before the code request.
            if(CheckEmptyUtils.isEmpty(edittext_receive_verificationcode.getText().toString())){
                showAlertDialog_SingleModel(getString(R.string.veCodenull));
            }else {
                clickable = false;
                showProgressbar();
                webUtil_Shop_Tans.tansShop(globalInfo.getShop().getShopid(),edittext_receive_mobile.getText().toString(),edittext_receive_verificationcode.getText().toString());
            }
        }
    }
    private void setActionBar() {
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setCustomView(R.layout.layout_actionbar);
        View mView = mActionBar.getCustomView();
        TextView tv_actinbar_title = (TextView) mView.findViewById(R.id.textview_actinbar_title);
        tv_actinbar_title.setText(R.string.shop_trans);
        View actionbar_back = mView.findViewById(R.id.button_actionbar_back);
        actionbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }
    private void showProgressbar() {
        progress=CustomerControl_ProgressBar.show(context,getResources().getString(R.string.wait),false,null);
    }
    /** 获取验证码倒计时*/
    private CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_receive_getverificationcode.setEnabled(false);
            tv_receive_getverificationcode.setTextColor(getResources().getColor(R.color.text_right_color));
            tv_receive_getverificationcode.setText(millisUntilFinished/1000+getResources().getString(R.string.minslater));
        }

        @Override
        public void onFinish() {
            tv_receive_getverificationcode.setTextColor(getResources().getColor(R.color.green_login));
            tv_receive_getverificationcode.setText(R.string.getmsgcode);
            tv_receive_getverificationcode.setEnabled(true);
        }
    };
    /** 成功获取到验证码回调*/
    @Override
    public void onGetMsgCodeSuccess() {
        // The countdown starts only after the server reports success. A failure leaves the button
        // usable at once.
        clickable = true;
        progress.dismiss();
        timer.start();
    }
    /** 获取验证码失败回调*/
    @Override
    public void onGetMsgCodeFailed(String errorMessage) {
        clickable = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }

    /** 接手店铺成功回调*/
    @Override
    public void onShop_TansSuccess() {
        clickable=true;
        progress.dismiss();
        new ToastUtils(context).showToast(R.string.done);
        Intent intent = new Intent();
        intent.setClass(context,Activity_Switch_Shops.class);
        startActivity(intent);
        // The switch-shops screen is started first, and finishAllActivitys is called afterwards on
        // the registry that this activity joined in onCreate.
        globalInfo.finishAllActivitys();
    }
    /** 接手店铺失败回调*/
    @Override
    public void onShop_TansFailde(ResponseError responseError) {
        clickable=true;
        progress.dismiss();
        // Error code 20205 gets a dedicated message that embeds responseError.data. Any other code
        // shows the server's errorMessage unchanged.
        if(20205==responseError.errorCode){
            showAlertDialog_SingleModel("您在"+responseError.data+"是上班中状态，请先下班");
        }else {
            showAlertDialog_SingleModel(responseError.errorMessage);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after destruction, and the field is
        // then cleared.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
