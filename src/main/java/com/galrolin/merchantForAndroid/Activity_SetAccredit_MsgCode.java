/*
 * Takes an SMS verification code and, once the server accepts it, sends a submit request for the
 * user. The commit button checks the code against telNum through WebUtil_CheckMsgCode. On success,
 * onCheckMsgCodeSuccess sends the submit request for userid, and when that succeeds the screen
 * sets RESULT_OK and closes. The clickable flag and the progress dialog span both requests: they
 * are set on commit and cleared only by a failure or by the final success.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.web.WebUtil_CheckMsgCode;
import com.galrolin.merchantForAndroid.web.WebUtil_Send_Accredit_Submit;
import com.galrolin.merchantForAndroid.web.inter.Interface_Accredit_Submit;
import com.galrolin.merchantForAndroid.web.inter.Interface_CheckMsgCode;

public class Activity_SetAccredit_MsgCode extends Activity_Base implements Interface_Accredit_Submit, Interface_CheckMsgCode {
    @ViewInject(R.id.textview_top)
    private TextView textView_top;
    @ViewInject(R.id.edittext_msgcode)
    private EditText editText_msgcode;

    private WebUtil_Send_Accredit_Submit webUtil_Send_Accredit_Submit;
    private WebUtil_CheckMsgCode webUtil_CheckMsgCode;
    private UserInfo currentUser;
    /**
     * Blocks a second commit while the check-then-submit chain is running; each callback that ends
     * the chain resets it.
     */
    private boolean clickable = true;
    private String telNum, userid;

    private Context context;
    private GlobalInfo globalInfo;
    private CustomerControl_ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setaccredit_msgcode);
        ViewUtils.inject(this);
        // context must be set before the web helpers are built below, because they receive it.
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        currentUser = globalInfo.getCurrentUserInfo();
        telNum = getIntent().getStringExtra("telNum");
        userid = getIntent().getStringExtra("userid");

        webUtil_Send_Accredit_Submit = new WebUtil_Send_Accredit_Submit(context, this);
        webUtil_CheckMsgCode = new WebUtil_CheckMsgCode(context, this);
        setActionBar();
        initControls();
    }

    @OnClick(R.id.button_commit)
    private void onCommitClick(View v) {
        // Taps that come while a check or submit is still running are ignored.
        if (!clickable) {
            return;
        }
        // An empty code shows a message and sends nothing, so clickable stays true.
        if (CommonMethod.isNull(editText_msgcode.getText().toString())) {
            showAlertDialog_SingleModel(getString(R.string.veCodenull));
        } else {
            clickable = false;
            showProgressbar();
            webUtil_CheckMsgCode.checkMsgCode(telNum, editText_msgcode.getText()
                    .toString());
        }
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);

        ((TextView) actionBar.getCustomView().findViewById(
                R.id.textview_actinbar_title)).setText(R.string.inputverificationcode);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });


    }

    //初始化控述
    private void initControls() {
        textView_top.setText("短信已发送至" + this.telNum);
    }

    /**
     * 警告窗,单对话框模式
     *
     * @param message 提示信息
     */
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create()
                .show();
    }

    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(context,
                getResources().getString(R.string.wait), false, null);
    }

    @Override
    public void onSendAccreditSubmitSuccess() {
        clickable = true;
        // progress is always set when this runs, because these callbacks are reached only through
        // onCommitClick, which shows the dialog first.
        progress.dismiss();
        Intent it = new Intent();
        // The caller receives RESULT_OK with an empty intent, so no data comes back.
        setResult(RESULT_OK, it);
        finish();
        Toast.makeText(context, R.string.done, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSendAccreditSubmitFailed(String errorMessage) {
        clickable = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);

    }

    @Override
    public void onCheckMsgCodeSuccess() {
        // Leaves clickable false and the dialog open, because the submit request's callbacks are
        // what end the chain.
        webUtil_Send_Accredit_Submit.sendAccreditSubmit(userid, "", 0);
    }

    @Override
    public void onCheckMsgCodeFailed(String errorMessage) {
        // A rejected code re-enables commit, so the user can correct it and try again.
        clickable = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }
}
