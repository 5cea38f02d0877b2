/*
 * Runs the second registration step: it collects a nickname and a password pair, sends them with
 * the number and SMS code received from the first step, and on success sets up the local session.
 * Validation in onRegistClicked gates the request, and the clickable flag blocks repeat taps until
 * UserRegistListener answers. On success the listener rewrites the login records in the xUtils
 * database, refreshes GlobalInfo and the static DataConst session values, stores the UserInfo, and
 * opens Activity_Switch_Shops. If any of that local work throws, a dialog shows the error and, on
 * OK, broadcasts the credentials locally and closes the screen.
 */
package com.galrolin.merchantForAndroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.LoginRecord;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.web.WebUtil_UserRegist;
import com.galrolin.merchantForAndroid.web.inter.Interface_UserRegist;

import java.util.List;

@SuppressLint("NewApi")
public class Activity_Regist_Commit extends Activity {
    @ViewInject(R.id.textview_regist_agreement1)
    private TextView agreement1;
    @ViewInject(R.id.textview_regist_agreement2)
    private TextView agreement2;
    @ViewInject(R.id.relativelayout_regist_bg)
    private RelativeLayout layout_bg;
    @ViewInject(R.id.inputview_regist_nicheng)
    private EditText nicheng;
    @ViewInject(R.id.inputview_regist_password)
    private EditText password;
    @ViewInject(R.id.inputview_regist_passwordagain)
    private EditText passwordCheck;
    @ViewInject(R.id.checkbox_regist_check)
    private CheckBox checkbox_regist_check;
    private Context context;
    /**
     * Taken from the intent extras in onCreate and sent unchanged with the registration request.
     */
    private String telNum, verificationCode;
    private CustomerControl_ProgressBar progress;
    private GlobalInfo globalInfo;
    /**
     * Cleared when the request is sent and restored by either listener callback. The Done button,
     * the agreement link and onRegistClicked all ignore taps while it is false.
     */
    private boolean clickable = true;
    /**
     * The Done button in the custom action bar. It is assigned in setActionBar, which onCreate
     * runs before onCheckClick can use it.
     */
    private TextView tv;
    private DbUtils dbUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_commit);
        ViewUtils.inject(this);
        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        // Login records and the UserInfo table live in GalroLinMerchant.db, in the app's own
        // databases folder.
        dbUtils = DbUtils.create(this, "GalroLinMerchant.db");
        Bundle bundle = getIntent().getExtras();
        // These keys match the extras Activity_Regist puts on the intent after a successful code
        // check.
        telNum = bundle.getString("mobile");
        verificationCode = bundle.getString("smscode");
        initControls();
    }

    @OnClick(R.id.relativelayout_regist_bg)
    private void onLayout_bgClickListener(View view) {
        //获取InputMethodManager系统服务
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden and all three fields lose focus only when the input method
        // reports it is active.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            nicheng.clearFocus();
            password.clearFocus();
            passwordCheck.clearFocus();
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏键盘
        }
    }

    private void onRegistClicked() {
        if (CommonMethod.isFastDoubleClick() || !clickable) {
            return;
        }

        if (nicheng.getText().toString().length() == 0) {
            showAlertDialog_SingleModel(getResources().getString(R.string.nikeNamenull));
            return;
        }
        // The limit counts bytes in the platform default charset, UTF-8 on Android: 20 ASCII
        // letters pass, but 7 Chinese characters (21 bytes) are rejected.
        if (nicheng.getText().toString().getBytes().length > 20) {
            showAlertDialog_SingleModel(getResources().getString(R.string.nicknamelong));
            return;
        }
        if (password.getText().toString().length() == 0
                || passwordCheck.getText().toString().length() == 0) {
            showAlertDialog_SingleModel(getResources().getString(R.string.passwordnull));
            return;
        }
        // The match is checked before length, and only the confirmation field is cleared, so the
        // first password is kept.
        if (!password.getText().toString().equals(
                passwordCheck.getText().toString())) {
            passwordCheck.setText("");
            showAlertDialog_SingleModel(getResources().getString(R.string.passwordnotsame));
            return;
        }
        // A matching "12345" pair still fails here because the minimum is six characters; focus
        // moves to the first password field.
        if (password.getText().toString().length() < 6) {
            password.requestFocus();
            showAlertDialog_SingleModel(getResources().getString(R.string.passwordtooshort));
            return;
        }

        // Set false before sending so a second tap cannot submit twice; the listener sets it back.
        clickable = false;
        showProgressbar();
        sendRegit(telNum, password.getText().toString(), nicheng.getText().toString(),
                verificationCode);

    }

    private void sendRegit(String telNum, String password, String nicheng, String code) {

        // A new WebUtil_UserRegist is built for each attempt, and its result comes back through
        // UserRegistListener.
        WebUtil_UserRegist webUtil_UserRegist = new WebUtil_UserRegist(this, new UserRegistListener());
        webUtil_UserRegist.userRegist(telNum, password, nicheng, code);
    }


    @OnClick(R.id.textview_regist_agreement2)
    private void onAgreementClicked(View view) {
        if (CommonMethod.isFastDoubleClick() || !clickable) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, Activity_Agreement.class);
        startActivity(intent);
    }

    /**
     * 初始化控件
     */
    private void initControls() {
        // Underlines the agreement link text and smooths its drawing.
        agreement2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreement2.getPaint().setAntiAlias(true);
        setActionBar();
    }

    @OnClick(R.id.checkbox_regist_check)
    private void onCheckClick(View view) {
        // Copies the box's state onto the Done button. Checked enables it in white; unchecked
        // disables it in the secondary text color. The box drawable is swapped to match.
        if (checkbox_regist_check.isChecked()) {
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setEnabled(true);
            tv.setClickable(true);
            checkbox_regist_check.setChecked(true);
            checkbox_regist_check
                    .setBackgroundResource(R.drawable.check);
        } else {
            tv.setTextColor(getResources().getColor(
                    R.color.text_right_color));
            tv.setClickable(false);
            tv.setEnabled(false);
            checkbox_regist_check.setChecked(false);
            checkbox_regist_check
                    .setBackgroundResource(R.drawable.check_no);
        }
    }

    /**
     * 设置标题栏控件属性及事件处理
     */
    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);// 设置actionbar布局
        ((TextView) actionBar.getCustomView().findViewById(R.id.textview_actinbar_title)).setText(R.string.regist);// 标题
        tv = ((TextView) actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2));//右上角按钮
        tv.setText(R.string.editover);
        tv.setVisibility(View.VISIBLE);
        // The Done tap is gated by clickable here and again inside onRegistClicked.
        actionBar.getCustomView().findViewById(R.id.button_actionbar_operation2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    onRegistClicked();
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

    private void showAlertDialog_SingleModel(String message) {
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }

    /**
     * Both callbacks restore clickable and dismiss the progress dialog first, so the form is
     * usable again whatever follows.
     */
    class UserRegistListener implements Interface_UserRegist {

        @Override
        public void onUserRegistSuccess(UserInfo responseInfo) {
            clickable = true;
            progress.dismiss();
            try {
                //查询所有登录记录
                List<LoginRecord> list_re = dbUtils.findAll(LoginRecord.class);
                //根据用户id查询已有登录记录
                LoginRecord currentInfo = dbUtils.findFirst(Selector.from(LoginRecord.class)
                        .where("userid", "=", responseInfo.getUserid()));
                // A new record replaces any existing one for this user id instead of updating it
                // in place. It flags the new account as remembered, auto-login and last used.
                LoginRecord currentInfo_forSaveOrUpdate = new LoginRecord();
                currentInfo_forSaveOrUpdate.setLoginName(responseInfo.getMobile());
                currentInfo_forSaveOrUpdate.setRemeberPassword(true);
                currentInfo_forSaveOrUpdate.setAutoLogin(true);
                currentInfo_forSaveOrUpdate.setLast(true);
                currentInfo_forSaveOrUpdate.setUserid(responseInfo.getUserid());
                currentInfo_forSaveOrUpdate.setLast(true);

                if (null != list_re && list_re.size() > 0) {
                    //将所有用户是否是上次登录改成0
                    dbUtils.execNonQuery("update com_galrolin_merchantForAndroid_entity_LoginRecord set isLast = 0");
                }
                if (null != currentInfo) {
                    //沿用历史记录中的手势密码设置
                    if (null != currentInfo.getGestureKey() && currentInfo.getGestureKey().length() > 0) {
                        currentInfo_forSaveOrUpdate.setGestureKey(currentInfo.getGestureKey());
                        currentInfo_forSaveOrUpdate.setGestureKey_enable(currentInfo.isGestureKey_enable());
                        currentInfo_forSaveOrUpdate.setGestureKey_showPath(currentInfo.isGestureKey_showPath());
                    }

                    // The old row is deleted before the save, so the user id ends up with one
                    // record.
                    dbUtils.delete(currentInfo);
                }
                dbUtils.save(currentInfo_forSaveOrUpdate);

                //将以前的所有登录记录刷新到global中
                List<LoginRecord> list_records = dbUtils.findAll(Selector.from(LoginRecord.class)
                        .orderBy("isLast", true));
                globalInfo.setList_loginRecord(list_records);

                //将登录用户刷新到global中
                globalInfo.setCurrentUserInfo(responseInfo);
                globalInfo.setCurrentUser_tokenAndGestureKey(currentInfo_forSaveOrUpdate);
                // Static session values set from the response; e.g. mobile 13800000000 gives the
                // personal database name Personal_13800000000.db.
                DataConst.APPUSER = responseInfo.getUserid();
                DataConst.DBPERSONALNAME = "Personal_" + responseInfo.getMobile() + ".db";
                DataConst.TOKEN = responseInfo.getToken();

                // If creating or saving the UserInfo table fails, the table is dropped and the
                // save is tried once more. A second failure reaches the outer catch, which shows
                // it and, on OK, hands the mobile and password on and finishes.
                try {
                    dbUtils.createTableIfNotExist(UserInfo.class);//创建表格
                    dbUtils.saveOrUpdate(responseInfo);//保存或修改
                } catch (DbException e1) {
                    e1.printStackTrace();
                    dbUtils.dropTable(UserInfo.class);//删除表格后重新保存
                    dbUtils.saveOrUpdate(responseInfo);
                }

                Intent intent = new Intent();
                intent.setClass(context, Activity_Switch_Shops.class);
                // CLEAR_TOP removes any activities above an existing Activity_Switch_Shops, and
                // finish() closes this screen either way.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                showAlertDialog_RegistSuccess(e.toString());
            }
        }

        @Override
        public void onUserRegistFailed(String error) {
            // Re-enables the form so the user can edit and resubmit after reading the error.
            clickable = true;
            progress.dismiss();
            showAlertDialog_SingleModel(error);
        }

    }

    /**
     * Shown only when local setup after a successful registration throws. On OK it sends a local
     * "registSuccess" broadcast carrying the mobile as userName and the typed password as
     * passWord, then finishes.
     */
    private void showAlertDialog_RegistSuccess(String message) {
        final LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this);
        builder.setSingleModeWhitListener(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("registSuccess");
                intent.putExtra("userName", telNum);
                intent.putExtra("passWord", password.getText().toString());
                localBroadcastManager.sendBroadcast(intent);
                finish();
            }

        });
        builder.setMessage(message).setSingleMode(getResources().getString(R.string.ok)).create().show();
    }
}
