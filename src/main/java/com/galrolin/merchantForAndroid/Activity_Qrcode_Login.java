/*
 * Screen that checks a phone number by SMS code and returns that number to the activity that
 * started it. The number is prefilled from the "loginName" intent extra. The get-code button asks
 * WebUtil_GetMsgCode for a code, and on success a 60-second countdown disables the button. The
 * action bar's right button validates both inputs and sends them through WebUtil_CheckMsgCode.
 * Each result comes back through one of four callbacks; every callback resets clickable and
 * dismisses the progress dialog opened before the request, and a successful check finishes with
 * RESULT_OK and the number in the "RESULT" extra.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_CheckMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_CheckMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;

/**
 * 手机验证码校验界面，校验成功后返回手机号
 */
@SuppressLint("NewApi")
public class Activity_Qrcode_Login extends Activity implements Interface_GetMsgCode,
        Interface_CheckMsgCode {
    // 全局变量
    private Context context;
    /**
     * Obtained by casting the application context, so the app's Application class must be
     * GlobalInfo.
     */
    private GlobalInfo globalInfo;
    /**
     * Set by showProgressbar() just before each request and dismissed in every callback. The
     * callbacks call dismiss() without a null check, so a request must never be sent without
     * calling showProgressbar() first.
     */
    private CustomerControl_ProgressBar progress;

    //背景设置
    @ViewInject(R.id.relativelayout_login_bg)
    private RelativeLayout layout_bg;
    // '电话号码'控件
    @ViewInject(R.id.inputview_login_telnum)
    private EditText telNum;
    // '验证码'控件
    @ViewInject(R.id.inputview_login_verificationcode)
    private EditText verificationCode;
    // '获取验证码'控件
    @ViewInject(R.id.button_login_getverificationcode)
    private TextView getMsgCode;
    //等待动画控件
    @ViewInject(R.id.linearlayout_singup_checkwait)
    private LinearLayout layout_checkWait;
    @ViewInject(R.id.imageview_singup_msgcode_check)
    private ImageView imageView_checkWait;
    //传递数据
    private String loginName;

    // web接口
    private WebUtil_GetMsgCode webUtil_GetMsgCode;
    /**
     * Both web helpers are built in onCreate with this activity as their callback target. The
     * clickable flag below is false from the get-code click, or from a verify request that passed
     * validation, until either request's callback runs.
     */
    private WebUtil_CheckMsgCode webUtil_CheckMsgCode;

    // 是否可点击
    private boolean clickable = true;

    // 倒计时
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // Fires about once per second for 60 seconds. Integer division gives whole seconds, for
        // example 45300 ms left shows "45" followed by the minslater string.
        public void onTick(long millisUntilFinished) {
            getMsgCode.setTextColor(getResources().getColor(
                    R.color.text_right_color));
            getMsgCode.setText(millisUntilFinished / 1000
                    + getResources().getString(R.string.minslater));
        }

        // Restores the button's color and label and re-enables it. This is the only place that
        // undoes the setEnabled(false) in onGetMsgCodeSuccess.
        public void onFinish() {
            getMsgCode.setTextColor(getResources().getColor(
                    R.color.green_login));
            getMsgCode.setText(R.string.getmsgcode);
            getMsgCode.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_login);
        // Fills the @ViewInject fields and wires the @OnClick methods. It has to follow
        // setContentView so the ids resolve.
        ViewUtils.inject(this);
        // 全局变量
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);

        //得到数据
        loginName=getIntent().getStringExtra("loginName");
        // web对象创建
        webUtil_GetMsgCode=new WebUtil_GetMsgCode(context,this);
        // Passing this as the second argument makes the activity receive the get-code and
        // check-code callbacks.
        webUtil_CheckMsgCode=new WebUtil_CheckMsgCode(context,this);

        // 初始化各个控件
        initControls();
    }

    //让背景可以点击并且让软键盘消失，同时EditText失去焦点
    @OnClick(R.id.relativelayout_login_bg)
    private void onLayout_bgClickListener(View view){
        // this IMM is the inputManager
        InputMethodManager imm = (InputMethodManager) this.getSystemService(context.INPUT_METHOD_SERVICE);
        // 输入法是否处于激活状态
        boolean isOpen=imm.isActive();
        // Only when the input method reports itself active does it clear focus from both fields
        // and hide the keyboard. Otherwise a background tap does nothing.
        if(isOpen){
            telNum.clearFocus();
            verificationCode.clearFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
    /**
     * 获取验证码按钮响应
     *
     * @param view
     */
    @OnClick(R.id.button_login_getverificationcode)
    private void onGetverificationCodeClicked(View view) {
        // A pending request, or a click that CommonMethod.isFastDoubleClick() treats as too quick,
        // is ignored. Here only emptiness of the number is checked; the 11-character minimum is
        // enforced only in onVerifyClicked.
        if (!clickable || CommonMethod.isFastDoubleClick())
            return;

        // 判断是否为空
        if (telNum.getText().length() == 0) {
            // 弹窗提示 手机号为空
            showAlertDialog_SingleModel(getResources().getString(R.string.telnull));
        } else {
            // 点击后立即让其不可点击
            clickable = false;
            //弹出等待框
            showProgressbar();
            //获取验证码
            webUtil_GetMsgCode.getMsgCodeForAppKey(telNum.getText().toString(),"login");

        }
    }


    /**
     * 弹窗设置 单个button的弹出窗口
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    //actionbar的确定按钮的监听事件
    private void onVerifyClicked( ) {
        // This handler guards only against fast double clicks. It does not read clickable,
        // although it sets it before sending.
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        String telnum=telNum.getText().toString();
        String code=verificationCode.getText().toString();
        if (CheckEmptyUtils.isEmpty(telnum)) {
            showAlertDialog_SingleModel(getResources().getString(R.string.telnull));
        } else if (telnum.length()<11) {
            showAlertDialog_SingleModel(getResources().getString(R.string.telnumerror));
        }else if (CheckEmptyUtils.isEmpty(code)) {
            showAlertDialog_SingleModel(getResources().getString(R.string.veCodenull));
        }else {
            clickable=false;
            showProgressbar();
            webUtil_CheckMsgCode.checkMsgCode(telnum,code);
        }
    }



    /**
     * 初始化各个控件
     */
    private void initControls() {

        // Prefills the number from the extra read in onCreate, so initControls must run after
        // loginName is assigned.
        telNum.setText(loginName);
        // 设置自定义 ActionBar
        setActionBar();

    }


    /**
     * 设置 CustomerActionBar
     */
    private void setActionBar() {
        ActionBar actionBar = this.getActionBar();
        // 加载显示
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // 自定义ActionBar view
        actionBar.setCustomView(R.layout.layout_actionbar);
        // 设置title
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.new_check);
        // 返回按钮
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The operation2 button is made visible through the activity's findViewById, then
        // relabeled and wired to onVerifyClicked through the custom view.
        findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
        /**
         * 右上角按钮 R.id.button_actionbar_operation2，点击后校验验证码
         */
        ((TextView) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.qrcode);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVerifyClicked();
            }
        });

    }


    /**
     * 显示进度条
     */
    private void showProgressbar() {
        // Each call replaces the stored dialog reference, so only the latest dialog can be
        // dismissed by the callbacks.
        progress = CustomerControl_ProgressBar.show(this, getResources()
                .getString(R.string.wait), false, null);
    }


    @Override
    public void onGetMsgCodeSuccess() {
        // 点击后恢复
        clickable = true;
        progress.dismiss();
        // The button stays disabled until the countdown's onFinish. The null check skips the
        // countdown once onDestroy has cleared the timer.
        getMsgCode.setEnabled(false);
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    public void onGetMsgCodeFailed(String errorMessage) {
        // 点击后恢复
        clickable = true;
        progress.dismiss();
        // 弹窗提示 信息的原本意思
        showAlertDialog_SingleModel(errorMessage);

    }

    /**
     * 接口回调 校验验证码成功
     */
    @Override
    public void onCheckMsgCodeSuccess() {
        // 点击后恢复
        clickable = true;
        progress.dismiss();
        Intent it=new Intent();
        // The number is read from the field at callback time, so an edit made while the request
        // was pending is what gets returned.
        it.putExtra("RESULT",telNum.getText().toString());

        setResult(RESULT_OK,it);
        finish();

    }

    /**
     * 接口回调 校验验证码失败
     */
    @Override
    public void onCheckMsgCodeFailed(String errorMessage) {
        // 点击后恢复
        clickable = true;
        progress.dismiss();
        // 弹窗提示 信息的原本意思
        showAlertDialog_SingleModel(errorMessage);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating the button after destruction. Nulling it
        // makes a late onGetMsgCodeSuccess skip timer.start().
        if(timer!=null){
            timer.cancel(); //取消倒计时
            timer=null;
        }
    }
}
