/*
 * Runs the second recovery step, setting a new password. The phone number and SMS code come from
 * the previous screen's intent extras. The finish button validates the two password fields
 * locally, then sends the phone, new password and code through RecoverPwdPresenter. The presenter
 * answers through the RecoverPwdView callbacks: success shows a dialog that closes the screen, and
 * failure re-enables the button and shows the message.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.mvp.RecoverPwdPresenter;
import com.galrolin.merchantForAndroid.mvp.mvpViewInterface.RecoverPwdView;

@SuppressLint("NewApi")
public class Activity_RecoverPassword2 extends Activity implements RecoverPwdView
{
    @ViewInject(R.id.relativelayout_recoverpwd_bg)
    private RelativeLayout layout_bg;
    
    @ViewInject(R.id.inputview_recoverpwd_password)
    private EditText password;
    
    @ViewInject(R.id.inputview_recoverpwd_passwordagain)
    private EditText passwordCheck;
    
    @ViewInject(R.id.button_recoverpwd_getverificationcode)
    private Button getMsgCode;
    
    private CustomerControl_ProgressBar progress;
    
    private GlobalInfo globalInfo;
    
    /**
     * Cleared while a reset request is pending. Only the failure callback sets it back, because on
     * success the screen is closed.
     */
    private boolean clickable = true;
    
    private RecoverPwdPresenter presenter;
    
    private String telnum;
    
    private String smscode;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoverpassword2);
        ViewUtils.inject(this);
        
        initControls();
        globalInfo = (GlobalInfo)getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        // Both values are read once at creation; they are null if the screen was started without
        // these extras.
        telnum = getIntent().getStringExtra("telnum");
        smscode = getIntent().getStringExtra("smscode");
        presenter = new RecoverPwdPresenter(this, this);
        
    }
    
    @SuppressWarnings("unused")
    @OnClick(R.id.relativelayout_recoverpwd_bg)
    private void onLayout_bgClickListener(View view)
    {
        // Clears focus from both password fields and hides the keyboard when the input method
        // reports itself active.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen)
        {
            password.clearFocus();
            passwordCheck.clearFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
    private void initControls()
    {
        setActionBar();
    }
    
    private void setActionBar()
    {
        // Same custom bar as the first step, here titled for password recovery, with the operation
        // button labelled as the finish action.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        TextView textView_barTitle = (TextView)actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        textView_barTitle.setText(R.string.recoverpassword);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View arg0)
            {
                finish();
            }
        });
        
        findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
        ((TextView)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setText(R.string.editover);
        ((TextView)actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2)).setTextColor(getResources().getColor(R.color.white));
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The click goes through CommonMethod.isFastDoubleClick before
                // onRecoverPWDClicked, which runs that check again together with clickable.
                if(!CommonMethod.isFastDoubleClick())
                {
                    onRecoverPWDClicked();
                }
            }
        });
    }
    
    private void onRecoverPWDClicked()
    {
        if (!CommonMethod.isFastDoubleClick() && clickable)
        {
            // Checks run in this order: either field empty, then fields differ, then length under
            // 6, so a short mismatched pair is reported as a mismatch first. For example, "abc12"
            // typed twice passes the first two checks but fails on length (5 < 6), which clears
            // both fields.
            if (password.getText().toString().length() == 0 || passwordCheck.getText().toString().length() == 0)
            {
                showAlertDialog_SingleModel(getResources().getString(R.string.passwordnull));
            }
            else if (!password.getText().toString().equals(passwordCheck.getText().toString()))
            {
                // On a mismatch only the confirmation field is cleared, so the user retypes just
                // that one.
                passwordCheck.setText("");
                showAlertDialog_SingleModel(getResources().getString(R.string.passwordnotsame));
            }
            else if (password.getText().toString().length() < 6)
            {
                password.setText("");
                passwordCheck.setText("");
                password.requestFocus();
                showAlertDialog_SingleModel(getResources().getString(R.string.passwordtooshort));
            }
            else
            {
                // Locks the button and shows progress before sending; the password is read from
                // the field again at this point.
                clickable = false;
                showProgressbar();
                commintRecoverPWD(telnum, password.getText().toString(), smscode);
            }
        }
    }
    
    private void commintRecoverPWD(String telNum, String password, String smscode)
    {
        presenter.onRecoverPWD(telNum, password, smscode);
        
    }
    
    @Override
    public void onRecoverPWDSuccess()
    {
        // Does not reset clickable, so the finish button stays inert until the dialog closes the
        // screen.
        progress.dismiss();
        showAlertDialog_RecoverPWDSuccess(getResources().getString(R.string.recoverpwdsucceful));
    }
    
    @Override
    public void onRecoverPWDFailed(String errorMsg)
    {
        clickable = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorMsg);
    }
    
    private void showAlertDialog_SingleModel(String message)
    {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }
    
    private void showProgressbar()
    {
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }
    
    private void showAlertDialog_RecoverPWDSuccess(String message)
    {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        // The listener closes the screen and then dismisses the dialog when its button is pressed.
        builder.setSingleModeWhitListener(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
                dialog.dismiss();
            }
        });

        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }
    
}
