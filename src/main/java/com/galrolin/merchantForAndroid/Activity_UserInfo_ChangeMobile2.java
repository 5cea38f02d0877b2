/*
 * Second step of changing the account's mobile number: the user enters a new number, requests an
 * SMS code for it, then submits the number and code. Both requests go through web helpers that
 * report back through this activity's interface callbacks. A shared clickable flag blocks the
 * submit and code buttons while a request is in flight, and each callback restores it and
 * dismisses the progress dialog. A successful code request disables the code button and starts a
 * 60-second countdown that re-enables it. A successful change rewrites the stored login record and
 * user row from the old number to the new one, updates the in-memory user, broadcasts
 * resetMobileInMainPage and closes the screen.
 */
package com.galrolin.merchantForAndroid;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.LoginRecord;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.web.WebUtil_ChangeMobile;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMsgCode;
import com.galrolin.merchantForAndroid.web.inter.Interface_ChangeMobile;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMsgCode;

/**
 * @Description: 修改手机号-第二步
 */
public class Activity_UserInfo_ChangeMobile2 extends Activity_Base implements Interface_GetMsgCode, Interface_ChangeMobile {
    //region ActionBar
    private ActionBar actionBar;
    //endregion
    @ViewInject(R.id.relativelayout_changemobile2_all)
    private RelativeLayout layout_all;//布局
    @ViewInject(R.id.edittext_changemobile2_newtelnum_str)
    private EditText editText_newTelnum;//新手机号
    @ViewInject(R.id.edittext_changemobile2_newtelnummsg_str)
    private EditText editText_newTelnumMsgCode;//验证码
    @ViewInject(R.id.textview_changemobile2_newtelnummsg_getmsgcode)
    private TextView textview_newTelnum_getmsgcode;//获取验证码按钮
    private DbUtils dbUtils;
    private GlobalInfo globalInfo;
    /**
     * Set false when a change or code request is sent and set back to true by that request's
     * success or failure callback; both the submit and code buttons check it, so only one request
     * runs at a time.
     */
    private boolean clickable = true;
    private Context context;
    /**
     * Replaced on each showProgressbar call and dismissed by whichever callback ends the request.
     */
    private CustomerControl_ProgressBar progress;
    private WebUtil_GetMsgCode webUtil_GetMsgCode;
    private WebUtil_ChangeMobile webUtil_ChangeMobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_changemobile2);
        ViewUtils.inject(this);
        // Any exception during setup is printed and swallowed, so the activity stays open.
        try {
            context = this;
            globalInfo = (GlobalInfo) getApplicationContext();
            globalInfo.addActivityToAllActivitys(this);
            // Opens the same database file the nickname screen uses; updateLoginRecord reads and
            // writes LoginRecord and UserInfo rows through it.
            dbUtils = DbUtils.create(this, "GalroLinMerchant.db");
            webUtil_GetMsgCode = new WebUtil_GetMsgCode(context, this);
            webUtil_ChangeMobile = new WebUtil_ChangeMobile(context, this);
            setActionBar();
            initControls();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        // The timer exists for the whole life of the activity, so it is cancelled here to stop
        // onTick and onFinish from touching the views after destruction.
        timer.cancel();
        super.onDestroy();
    }
    //region 设置标题栏
    private void setActionBar() {
        actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);
        //标题
        TextView title = (TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title);
        title.setText(R.string.new_tel_set);
        //返回
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setVisibility(View.VISIBLE);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonMethod.isFastDoubleClick()) {
                    finish();
                }
            }
        });
        //按钮
        findViewById(R.id.button_actionbar_operation2).setVisibility(View.VISIBLE);
        final TextView button_operation = (TextView) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2);
        button_operation.setText(R.string.submit);
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty number, empty code, then the same number as the
                // current one; only input that passes all three clears clickable and sends the
                // change.
                if (clickable && !CommonMethod.isFastDoubleClick()) {
                    //拿到新手机号
                    String newTelNum = editText_newTelnum.getText().toString();
                    //拿到验证码
                    String newTelNumMSGCode = editText_newTelnumMsgCode.getText().toString();
                    //手机号不能为空
                    if (newTelNum == null || (newTelNum != null && newTelNum.length() == 0)) {
                        showAlertDialog_SingleModel(getResources().getString(R.string.telnull));
                        return;
                    }
                    //验证码不能为空
                    if (newTelNumMSGCode == null || (newTelNumMSGCode != null && newTelNumMSGCode.length() == 0)) {
                        showAlertDialog_SingleModel(getResources().getString(R.string.veCodenull));
                        return;
                    }
                    //新手机号和旧手机号不能相同
                    if (newTelNum != null && globalInfo.getCurrentUserInfo().getMobile().equals(newTelNum)) {
                        // Compares against the in-memory current user's mobile; for example, if
                        // the current number and the input are both 13800000000, the same-number
                        // alert is shown and nothing is sent.
                        showAlertDialog_SingleModel(getResources().getString(R.string.telnumsame));
                    } else {
                        //修改手机号
                        clickable = false;
                        showProgressbar();
                        // The result arrives later through onChangeMobileSuccess or
                        // onChangeMobileFailde, which restore clickable.
                        webUtil_ChangeMobile.onChangeMobile(newTelNum, newTelNumMSGCode);
                    }
                }
            }
        });
    }

    //endregion
    //region 初始化空间控件
    private void initControls() {
        editText_newTelnum.setHint(getResources().getString(R.string.newtelnum));
        editText_newTelnumMsgCode.setHint(getResources().getString(R.string.inputverificationcode));
    }
    //endregion
    //region 等待框
    private void showProgressbar() {
        progress = CustomerControl_ProgressBar.show(this, getResources().getString(R.string.wait), false, null);
    }

    //endregion
    //region 提示框
    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder alertDialogBuilder = new CControl_AlertDialog_IOS.Builder(this);
        alertDialogBuilder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    //endregion
    //region 空白页面,隐藏键盘
    @OnClick(R.id.relativelayout_changemobile2_all)
    private void onLayoutClicked_HidenKeymap(View view) {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether the input method is active in this window;
        // only then are both fields unfocused and the keyboard hidden.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            editText_newTelnum.clearFocus();
            editText_newTelnumMsgCode.clearFocus();
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view
                            .getWindowToken()
                    , InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //endregion
    //region 倒计时控件
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        // Runs for 60 seconds in 1-second ticks; onTick shows the whole seconds left, so l = 42500
        // gives 42 followed by the minslater text.
        @Override
        public void onTick(long l) {
            //设置不可用状态
            textview_newTelnum_getmsgcode.setTextColor(getResources().getColor(R.color.text_right_color));
            textview_newTelnum_getmsgcode.setText((l / 1000) + getResources().getString(R.string.minslater));
        }

        @Override
        public void onFinish() {
            // Restores the normal color and label and re-enables the button that
            // onGetMsgCodeSuccess disabled.
            textview_newTelnum_getmsgcode.setTextColor(getResources().getColor(R.color.green_login));
            textview_newTelnum_getmsgcode.setText(R.string.getmsgcode);
            textview_newTelnum_getmsgcode.setEnabled(true);
        }
    };
    //endregion
    //region 发送手机验证码
    @OnClick(R.id.textview_changemobile2_newtelnummsg_getmsgcode)
    private void onButton_newTelNumGetMsgCodeClicked(View view) {
        // A code request needs only a non-empty number of exactly 11 characters; a 10-character
        // entry shows the loginnamegs alert, and an 11-character one sends a request.
        if (clickable && !CommonMethod.isFastDoubleClick()) {
            //拿到输入的手机号
            String telNum = editText_newTelnum.getText().toString();
            //判断手机号是否可用
            if (telNum == null || (telNum != null && telNum.length() == 0)) {
                showAlertDialog_SingleModel(getResources().getString(R.string.telnull));
            } else {
                if (telNum.length() != 11) {
                    showAlertDialog_SingleModel(getResources().getString(R.string.loginnamegs));
                } else {
                    //获取验证码
                    clickable = false;
                    showProgressbar();
                    // The purpose string is passed unchanged to WebUtil_GetMsgCode; the reply
                    // comes through onGetMsgCodeSuccess or onGetMsgCodeFailed.
                    webUtil_GetMsgCode.getMsgCode(telNum, "change_mobile");
                }
            }
        }
    }

    //endregion
    //region 更新数据库
    private void updateLoginRecord(String newMobileNum) {
        // Both lookups use the mobile number still held by globalInfo, so this must run before
        // that number is replaced; any exception is printed and the remaining updates are skipped.
        try {
            //修改已有数据的登录用户名
            LoginRecord oldLoginRecord = dbUtils.findFirst(Selector.from(LoginRecord.class).where("loginName", "=", globalInfo.getCurrentUserInfo().getMobile()));
            oldLoginRecord.setLoginName(newMobileNum);
            // Only the loginName column is written, so the record's other columns keep their
            // stored values.
            dbUtils.update(oldLoginRecord, "loginName");
            //修改userinfo中的用户名信息
            UserInfo userInfo = dbUtils.findFirst(Selector.from(UserInfo.class).where("mobile", "=", globalInfo.getCurrentUserInfo().getMobile()));
            userInfo.setMobile(newMobileNum);
            dbUtils.update(userInfo, "mobile");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region 获取验证码返回结果
    @Override
    public void onGetMsgCodeSuccess() {
        // clickable returns at once, so submit works during the countdown, while the code button
        // stays disabled until the timer's onFinish, 60 seconds later.
        clickable = true;
        progress.dismiss();
        textview_newTelnum_getmsgcode.setEnabled(false);//不可点击
        timer.start();
    }

    @Override
    public void onGetMsgCodeFailed(String errorMessage) {
        // The timer is not started on failure, so the code button stays enabled for another try.
        clickable = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }
    //endregion
    //region 修改手机号返回结果
    @Override
    public void onChangeMobileSuccess(UserInfo userInfo) {
        // Runs only after the server accepts the change; the database update comes before the
        // in-memory mobile is replaced because updateLoginRecord finds both rows by the old
        // number.
        clickable = true;
        progress.dismiss();
        //更新数据库
        updateLoginRecord(userInfo.getMobile());
        //更新程序中的用户手机号
        globalInfo.getCurrentUserInfo().setMobile(userInfo.getMobile());
        //通知更新界面
        Intent intent_sendBroadcast = new Intent();
        // The broadcast carries only its action and no extras.
        intent_sendBroadcast.setAction("resetMobileInMainPage");
        sendBroadcast(intent_sendBroadcast);
        //关闭页面
        this.finish();
    }

    @Override
    public void onChangeMobileFailde(String errorMessage) {
        clickable = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }
    //endregion
}
