/*
 * Runs the first registration step: it validates a phone number, checks whether a user already
 * exists for it, requests an SMS code, and then verifies that code before moving on. Each network
 * call goes through RegisterPresenter and comes back through one of the RegisterView callbacks
 * below. The clickable and isGetterMsg flags, together with the TimerTextView, control which taps
 * are accepted at each stage. The order is: existence check, then the code request only on error
 * 20100, then the code check on Next, then Activity_Regist_Commit.
 */
package com.galrolin.merchantForAndroid;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.customerControls.timeControls.TimeCountFinishListener;
import com.galrolin.merchantForAndroid.customerControls.timeControls.TimerTextView;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.mvp.RegisterPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.RegisterView;
import com.galrolin.merchantForAndroid.network.erro.ApiException;

@SuppressLint("NewApi")
public class Activity_Regist extends Activity implements RegisterView {
    @BindView(R.id.inputview_regist_telnum)
    public EditText telNum;
    @BindView(R.id.inputview_regist_verificationcode)
    public EditText verificationCode;
    @BindView(R.id.tv_regist_getverificationcode)
    public TimerTextView getMsgCode;
    @BindView(R.id.relativelayout_regist_bg)
    public RelativeLayout layout_bg;
    @BindView(R.id.linearlayout_singup_checkwait)
    public LinearLayout layout_checkWait;
    @BindView(R.id.imageview_singup_msgcode_check)
    public ImageView imageView_checkWait;
    /**
     * Loaded again on every existence check and cancelled in both existence-check callbacks, so
     * those callbacks rely on a check having been started first.
     */
    private ObjectAnimator anim_checkWait;
    /**
     * Set false while the existence check or the code request is pending. Both the get-code
     * button and the Next button ignore taps while it is false.
     */
    private boolean clickable = true;
    /**
     * True only after a code request succeeds, and Next refuses to continue until then. A failed
     * request or a number shortened below 11 characters clears it.
     */
    private boolean isGetterMsg;
    private Context context;
    private GlobalInfo globalInfo;
    private RegisterPresenter presenter;
    /**
     * Set when a code request starts and dismissed by whichever code-request callback runs.
     */
    private CustomerControl_ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);

        presenter = new RegisterPresenter(this, this);
        initControls();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Halts the get-code countdown whenever the activity is no longer visible.
        getMsgCode.cancel();
        getMsgCode.stop();
    }

    @OnClick(R.id.relativelayout_regist_bg)
    public void onLayout_bgClickListener(View view) {
        //获取InputMethodManager系统服务
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Focus is cleared and the keyboard hidden only when the input method reports it is
        // active; otherwise a background tap does nothing.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            telNum.clearFocus();
            verificationCode.clearFocus();
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 获取手机验证码
     */
    @OnClick(R.id.tv_regist_getverificationcode)
    public void onGetverificationCodeClicked(View view) {
        // Taps are dropped while a request is pending, while the timer view is disabled, or when
        // CommonMethod reports a fast double click.
        if (!clickable || !getMsgCode.isEnabled() || CommonMethod.isFastDoubleClick()) {
            return;
        }

        if (telNum.getText().length() == 0) {
            showAlertDialog_SingleModel(getResources().getString(R.string.telnull));
            return;
        }
        // Empty input and a number that isMobileNO rejects each get their own message. Only a
        // number that passes both checks reaches the existence check.
        if (!CommonMethod.isMobileNO(telNum.getText().toString())) {
            showAlertDialog_SingleModel(getResources().getString(R.string.telnumerror));
            return;
        }

        sendRequest_checkCurrentTelExisted(telNum.getText().toString());
    }

    /**
     * 检查当前输入的手机号是否已被注册
     *
     * @param mobile 手机号
     */
    private void sendRequest_checkCurrentTelExisted(final String mobile) {
        // Blocks both buttons until one of the getUserByMobile callbacks sets it back.
        clickable = false;

        // The timer view is initialised here and ended in both existence-check callbacks; the
        // countdown itself starts only when a code is requested.
        getMsgCode.init();
        //使检查用控件可见动画
        layout_checkWait.setVisibility(View.VISIBLE);
        anim_checkWait = (ObjectAnimator) AnimatorInflater.loadAnimator(this, R.animator.anim_rotation_checkwait);
        anim_checkWait.setInterpolator(new LinearInterpolator());
        anim_checkWait.setTarget(imageView_checkWait);
        // Duration is overridden to 5000 ms, and the linear interpolator keeps the spin speed
        // even.
        anim_checkWait.setDuration(5000);
        anim_checkWait.start();
        presenter.getUserByMobile(mobile);
    }

    /**
     * 显示alertDialog的单一模式，只有一个确定按钮
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /**
     * 下一步点击事件
     */
    private void onNextClicked() {
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        // Checks use trimmed text but send the untrimmed text. Only length is tested here, not
        // isMobileNO: a 7-character entry hits telnumerror, while any 11 or more characters pass.
        if (telNum.getText().toString().trim().length() == 0) {
            showAlertDialog_SingleModel(getResources().getString(R.string.telnull));
            return;
        }
        if (telNum.getText().toString().trim().length() < 11) {
            showAlertDialog_SingleModel(getResources().getString(R.string.telnumerror));
            return;
        }
        if (verificationCode.getText().toString().trim().length() == 0) {
            showAlertDialog_SingleModel(getResources().getString(R.string.veCodenull));
            return;
        }
        CommitNext(telNum.getText().toString(), verificationCode.getText().toString());
    }

    /**
     * 校验验证码
     */
    private void CommitNext(String telNum, String verificationCode) {

        // The answer arrives in checkMsgCodeSuccess or checkMsgCodeFailed.
        presenter.checkMsgCode(telNum,verificationCode);
    }

    /**
     * 初始化控件
     */
    private void initControls() {
        setActionBar();
        // When the countdown finishes, clicks are re-enabled, which lets the user request a new
        // code.
        getMsgCode.setTimeCountFinishListener(new TimeCountFinishListener() {
            @Override
            public void OnTimeCountFinishListener() {
                clickable = true;
            }
        });
        telNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phoneNumber = s.toString();
                // An empty field returns early, so clearing the number entirely leaves the timer
                // and isGetterMsg as they were.
                if (TextUtils.isEmpty(phoneNumber)) {
                    return;
                }
                // Any edit that leaves 1 to 10 characters, e.g. deleting one digit of an 11-digit
                // number, resets the flow: the timer is cancelled, the code field cleared, and a
                // new code request is needed before Next.
                if (phoneNumber.length() < 11) {
                    clickable = true;
                    getMsgCode.cancel();
                    getMsgCode.end();
                    isGetterMsg = false;
                    verificationCode.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 设置标题栏控件属性及事件处理
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);// 设置actionbar布局
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.regist);// 标题
        findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
        TextView btnNext = ((TextView) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2));
        btnNext.setText(R.string.next);
        btnNext.setTextColor(getResources().getColor(R.color.white));
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while a request is pending are ignored silently. Without a successful code
                // request, the user is told to get one first.
                if (clickable) {
                    if (isGetterMsg) {
                        onNextClicked();
                    } else {
                        showAlertDialog_SingleModel(getResources().getString(R.string.beforegetmsgcode));
                        return;
                    }

                }
            }
        });

        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }

    /**
     * 发送获取验证码请求
     */
    private void sendRequest_getMsgCode(String telNum) {
        // getUserByMobileFailed sets clickable back to true just before calling this; otherwise
        // this guard would return without requesting a code.
        if (!clickable) {
            return;
        }
        clickable = false;
        showProgressbar();
        // The countdown starts when the request is sent, before the server answers;
        // getMsgCodeFailed cancels and ends it again.
        getMsgCode.start();
        presenter.getMsgCode(telNum,"regist");
    }

    @Override
    public void getUserByMobileSuccess(UserInfo userInfo) {
        clickable = true;
        getMsgCode.end();
        anim_checkWait.cancel();
        layout_checkWait.setVisibility(View.GONE);

        showAlertDialog_SingleModel(getResources().getString(R.string.userhasregist));
    }

    @Override
    public void getUserByMobileFailed(ApiException errorInfo) {
        clickable = true;
        getMsgCode.end();
        anim_checkWait.cancel();
        layout_checkWait.setVisibility(View.GONE);

        // Only error code 20100 goes on to request an SMS code for the typed number; any other
        // error shows the server's message.
        if (errorInfo.getErrorCode() == 20100) {
            sendRequest_getMsgCode(telNum.getText().toString());
        } else {
            showAlertDialog_SingleModel(errorInfo.getErrorMessage());
        }
    }

    @Override
    public void getMsgCodeSuccess() {
        progress.dismiss();
        clickable = true;
        isGetterMsg = true;
    }

    @Override
    public void getMsgCodeFailed(ApiException errorInfo) {
        clickable = true;
        getMsgCode.cancel();
        getMsgCode.end();

        progress.dismiss();
        isGetterMsg = false;
        showAlertDialog_SingleModel(errorInfo.getErrorMessage());
    }

    @Override
    public void checkMsgCodeSuccess(String telNum,String verificationCode) {
        // Passes the number and code on as the "mobile" and "smscode" extras, then finishes so
        // Back does not return to this step.
        Intent intent = new Intent();
        intent.setClass(Activity_Regist.this, Activity_Regist_Commit.class);
        Bundle bundle = new Bundle();
        bundle.putString("mobile", telNum);
        bundle.putString("smscode", verificationCode);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void checkMsgCodeFailed(ApiException errorInfo) {
        // clickable is untouched here, so the user can correct the code and tap Next again.
        showAlertDialog_SingleModel(errorInfo.getErrorMessage());
    }
}
