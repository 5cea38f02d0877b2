/*
 * Runs the first step of password recovery. Tapping the code button validates the phone number,
 * looks the user up through RegisterPresenter, and on success starts the countdown and requests an
 * SMS code of type "lost". The "next" action bar button has the presenter check the entered code.
 * On success it passes the phone and code either to the secret question screen or to the second
 * recovery screen, depending on the user's security flag. The presenter reports back through the
 * RegisterView callbacks below. They share the clickable and isGetterMsg flags with the click
 * handlers, which is how repeat requests are held off.
 */
package com.galrolin.merchantForAndroid;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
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
public class Activity_RecoverPassword extends Activity implements RegisterView
{
    @ViewInject(R.id.inputview_recoverpwd_telnum)
    private EditText telNum;
    
    @ViewInject(R.id.button_recoverpwd_getverificationcode)
    private TimerTextView getMsgCode;
    
    @ViewInject(R.id.inputview_recoverpwd_verificationcode)
    private EditText verificationCode;
    
    @ViewInject(R.id.textview_recoverpwd_ss)
    private TextView textView_ss;
    
    @ViewInject(R.id.relativelayout_recoverpwd_bg)
    private RelativeLayout layout_bg;
    
    private GlobalInfo globalInfo;
    
    private RegisterPresenter presenter;
    
    private CustomerControl_ProgressBar progress;
    
    /**
     * Cleared before each presenter request and set back in every request callback and when the
     * countdown ends; both buttons do nothing while it is false.
     */
    private boolean clickable = true;
    
    /**
     * Set once the user lookup succeeds and a code has been requested; "next" refuses to check a
     * code until then. Reset when the number is shortened or the lookup fails.
     */
    private boolean isGetterMsg;
    
    /**
     * Holds the number as it was when the code was requested; the code check and the next screen
     * use this value, not the current field text.
     */
    private String mobile = "";
    
    private String userid;
    
    /**
     * Taken from the looked-up user; chooses which screen follows a successful code check.
     */
    private boolean security;
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Stops the countdown so it does not keep running after the screen is gone.
        getMsgCode.cancel();
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoverpassword);
        ViewUtils.inject(this);
        initControls();
        // Registers this screen in the application-wide activity list held by the GlobalInfo
        // application object.
        globalInfo = (GlobalInfo)getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        presenter = new RegisterPresenter(this, this);
        
    }
    
    @SuppressWarnings("unused")
    @OnClick(R.id.relativelayout_recoverpwd_bg)
    private void onLayout_bgClickListener(View view)
    {
        // Tapping the background clears focus from both inputs and hides the keyboard, but only if
        // the input method reports itself active.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen)
        {
            telNum.clearFocus();
            verificationCode.clearFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
    private void initControls()
    {
        textView_ss.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                showAlertDialog_SingleModel(getResources().getString(R.string.appeal));
            }
        });
        getMsgCode.setTimeCountFinishListener(new TimeCountFinishListener()
        {
            
            @Override
            public void OnTimeCountFinishListener()
            {
                clickable = true;
            }
        });
        
        // Editing the number to a non-empty value shorter than 11 characters voids any requested
        // code: the countdown is stopped, both flags reset and the code field cleared. For
        // example, deleting one digit of an 11-digit number leaves 10 characters and triggers the
        // reset; clearing the field entirely does not.
        telNum.addTextChangedListener(new TextWatcher()
        {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                String phoneNumber = s.toString();
                if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() < 11)
                {
                    getMsgCode.cancel();
                    getMsgCode.end();
                    clickable = true;
                    isGetterMsg = false;
                    verificationCode.setText("");
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                
            }
            
            @Override
            public void afterTextChanged(Editable s)
            {
                
            }
        });
        setActionBar();
        
    }
    
    private void setActionBar()
    {
        ActionBar actionBar = getActionBar();
        // Replaces the standard bar with the custom layout, whose title, back and "next" buttons
        // are wired up below.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textView_barTitle = (TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textView_barTitle.setText(R.string.sms_check);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View arg0)
            {
                finish();
            }
        });
        
        findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
        ((TextView)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.next);
        ((TextView)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setTextColor(getResources().getColor(R.color.white));
        
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The code check only runs when no request is pending and a code has already been
                // requested; otherwise the user is told to get a code first.
                if (clickable)
                {
                    if (isGetterMsg)
                    {
                        if (!CommonMethod.isFastDoubleClick())
                        {
                            // Blank input, or the literal text "null", is rejected with an alert
                            // instead of being sent for checking.
                            if (verificationCode.getText().toString() == null||"".equals(verificationCode.getText().toString())||"null".equals(verificationCode.getText().toString()))
                            {
                                showAlertDialog_SingleModel(getResources().getString(R.string.veCodenull));
                            }
                            else
                            {
                                CommitNext(mobile, verificationCode.getText().toString());
                            }
                        }
                    }
                    else
                    {
                        showAlertDialog_SingleModel(getResources().getString(R.string.beforegetmsgcode));
                    }
                }
            }
        });
    }
    
    private void CommitNext(String mobile, String smscode)
    {
        presenter.checkMsgCode(mobile, smscode);
    }
    
    @SuppressWarnings("unused")
    @OnClick(R.id.button_recoverpwd_getverificationcode)
    private void onGetverificationCodeClicked(View view)
    {
        // Requests go out only when the countdown button is enabled and no other request is
        // pending. The number must also pass the empty check and then the CommonMethod.isMobileNO
        // format check.
        if (!CommonMethod.isFastDoubleClick() && clickable && getMsgCode.isEnabled())
        {
            mobile = telNum.getText().toString();
            if (mobile.length() == 0)
            {
                showAlertDialog_SingleModel(getResources().getString(R.string.telnull));
            }
            else if (!CommonMethod.isMobileNO(mobile))
            {
                showAlertDialog_SingleModel(getResources().getString(R.string.telnumerror));
            }
            else
            {
                // Blocks further taps while the lookup runs; getUserByMobileSuccess and
                // getUserByMobileFailed both restore it.
                clickable = false;
                showProgressbar();
                presenter.getUserByMobile(mobile);
            }
        }
    }
    
    @Override
    public void getUserByMobileSuccess(UserInfo userInfo)
    {
        // Must be reset before sendRequest_getMsgCode, which does nothing while clickable is
        // false. The progress bar is dismissed here because sendRequest_getMsgCode shows a new
        // one.
        clickable = true;
        progress.dismiss();
        // Kept for routing in checkMsgCodeSuccess; the user id is passed on only to the secret
        // question screen.
        userid = userInfo.getUserid();
        security = userInfo.isSecurity();
        sendRequest_getMsgCode(mobile);
        isGetterMsg = true;
    }
    
    @Override
    public void getUserByMobileFailed(ApiException errorInfo)
    {
        clickable = true;
        isGetterMsg = false;
        progress.dismiss();
        showAlertDialog_SingleModel(errorInfo.getErrorMessage());
    }
    
    @Override
    public void getMsgCodeSuccess()
    {
        progress.dismiss();
        clickable = true;
    }
    
    @Override
    public void getMsgCodeFailed(ApiException errorInfo)
    {
        clickable = true;
        // Stops and resets the countdown that sendRequest_getMsgCode started, so a new code can be
        // requested at once.
        getMsgCode.cancel();
        getMsgCode.end();
        progress.dismiss();
        showAlertDialog_SingleModel(errorInfo.getErrorMessage());
    }
    
    @Override
    public void checkMsgCodeSuccess(String telNum, String msgCode)
    {
        Intent it = new Intent();
        // Extras come from the stored mobile and the code field, not from the callback's
        // arguments.
        it.putExtra("telnum", mobile);
        it.putExtra("smscode", verificationCode.getText().toString());
        // Users with the security flag must also answer a secret question and get the type and
        // user id; others go straight to setting a new password.
        if (security)
        {
            it.putExtra("type","lost");
            it.putExtra("userid", userid);
            it.setClass(Activity_RecoverPassword.this, Activity_Secret_Question_Check.class);
        }else
        {
            it.setClass(Activity_RecoverPassword.this, Activity_RecoverPassword2.class);
        }
        startActivity(it);
        // Closes this screen so that going back from the next step does not return here.
        finish();
    }
    
    @Override
    public void checkMsgCodeFailed(ApiException errorInfo)
    {
        // The code check shows no progress bar and does not touch clickable, so only the message
        // is shown.
        showAlertDialog_SingleModel(errorInfo.getErrorMessage());
        
    }
    
    private void sendRequest_getMsgCode(String mobile)
    {
        if (clickable)
        {
            clickable = false;
            showProgressbar();
            // The countdown starts before the request is sent; getMsgCodeFailed cancels it if the
            // request fails.
            getMsgCode.start();
            presenter.getMsgCode(mobile, "lost");
        }
    }
    
    private void showAlertDialog_SingleModel(String message)
    {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }
    
    private void showProgressbar()
    {
        // Kept in a field so the callbacks can dismiss it. Each request shows a new bar before its
        // callback dismisses the current one.
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }
    
}
