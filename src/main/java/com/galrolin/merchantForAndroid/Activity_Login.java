/*
 * Drives the sign-in screen: it fills the login-name field and a dropdown of saved LoginRecord
 * entries from GlobalInfo, checks the two text fields and posts the credentials through
 * RequestUtils. A successful response is parsed into UserInfo, stored in the local database as the
 * one record marked last, and published to GlobalInfo and the static DataConst fields. The screen
 * then hands over to shop switching and finishes. One failure code diverts to QR-code login, and
 * when that screen returns data the same fields are sent again. The clickable flag and the
 * progress dialog are shared by every path that starts a request, and each callback resets them.
 */
package com.galrolin.merchantForAndroid;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrolin.merchantForAndroid.adapter.Adapter_ListView_LoginNameRecord;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.commons.ViewUtil;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.LoginRecord;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.RequestUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.receiver.RegistReceiver;
import com.galrolin.merchantForAndroid.shengyunTool.web.BaseBack;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.shengyunTool.web.SYRequestCallback;
import com.galrolin.merchantForAndroid.web.WebUtil_GetEmployeesByUserid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeesByUserid;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 功能:登录
 */
@SuppressLint("NewApi")
public class Activity_Login extends Activity implements Interface_GetEmployeesByUserid {

    /**
     * Set to this activity in onCreate; the request callbacks and the alert builder use it where
     * an anonymous inner class would otherwise shadow this.
     */
    private Context context;
    @ViewInject(R.id.relativelayout_login_all)
    private RelativeLayout layout_all;
    @ViewInject(R.id.relativelayout_login_bg)
    private RelativeLayout layout_bg;
    @ViewInject(R.id.lactv_welcome_loginname)
    private EditText lactv_loginName;
    @ViewInject(R.id.lactv_welcome_loginpassword)
    private EditText lactv_password;
    @ViewInject(R.id.imgeview_login_right)
    private ImageView lactv_img;
    @ViewInject(R.id.lactv_welcome_userlist)
    private ListView listview_userlist;
    @ViewInject(R.id.textview_welcome_recoverpassword)
    private TextView textView_recoverpassword;

    /**
     * Backs the dropdown adapter, and item clicks index it by position, so it must be filled
     * before the adapter is built in initControls.
     */
    private List<LoginRecord> list_loginRecords_remberPWD;
    private Adapter_ListView_LoginNameRecord adapter;
    /**
     * True while the dropdown list is open; the arrow click and item clicks flip it, and it picks
     * which animation the arrow plays next.
     */
    boolean isChanged = false;
    private LoginRecord currentRecord;
    private GlobalInfo globalInfo;
    private RegistReceiver registReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private DbUtils dbUtils;
    private RequestUtils requestUtils;
    private CustomerControl_ProgressBar progress;
    // interFlag默认为0，可能是从欢迎页面进入的标志，
    // 值为1，可能是切换账号进入的标志，如果是切换账号进入，
    // switchAccountsLoginName是切换账号界面传递过来的要切换账号的登录名称
    private int interFlag = 0;
    private String switchAccountsLoginName;

    private WebUtil_GetEmployeesByUserid webUtil_GetEmployeesByUserid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Injection must follow setContentView so the @ViewInject fields and @OnClick handlers
        // bind to the inflated layout; initControls dereferences those fields, so this call has to
        // come first.
        ViewUtils.inject(this);
        setActionBar();

        context = this;
        globalInfo = (GlobalInfo) getApplicationContext();
        globalInfo.addActivityToAllActivitys(this);
        // A missing extra gives 0, which initControls treats as the case with no saved records
        // listed.
        interFlag = getIntent().getIntExtra("InterFlag", 0);
        switchAccountsLoginName = getIntent().getStringExtra(
                "switchAccountsLoginName");

        list_loginRecords_remberPWD = new ArrayList<LoginRecord>();

        requestUtils = new RequestUtils(context);

        // Handle to the local database file that holds LoginRecord and UserInfo rows; sendLogin
        // reads and rewrites it after a successful login.
        dbUtils = DbUtils.create(this,
                "GalroLinMerchant.db");

        // This activity is passed as the Interface_GetEmployeesByUserid listener, so results come
        // back through onGetEmployeesByUseridSuccess and onGetEmployeesByUseridFailed below.
        webUtil_GetEmployeesByUserid = new WebUtil_GetEmployeesByUserid(this,
                Activity_Login.this);
        initControls();

        // 广播 | 注册成功
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Another screen can report a finished registration with the local "registSuccess"
        // broadcast; RegistListener then logs in with the credentials the broadcast carries.
        registReceiver = new RegistReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("registSuccess");
        registReceiver.setOnSceneReceiver(new RegistListener());
        localBroadcastManager.registerReceiver(registReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        if (registReceiver != null) {
            // Unregistering before super.onDestroy keeps a late broadcast from starting a login on
            // a finished activity.
            localBroadcastManager.unregisterReceiver(registReceiver);
        }
        super.onDestroy();
    }

    /**
     * Request code used both to start the QR-code login screen for a result and to recognise its
     * reply in onActivityResult.
     */
    private int QR_CODE = 1008;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to the QR request that carries an Intent triggers a new login; it resends
        // the current text fields, not anything read from data.
        if (data != null && requestCode == QR_CODE) {
            String userName = lactv_loginName.getText().toString();
            String password = lactv_password.getText().toString();
            sendLogin(userName, password);
        }
    }

    /**
     * Blocks a second login while one is in flight: it is set false just before a request starts
     * and set true again in each sendLogin and employee callback.
     */
    private boolean clickable = true;

    @OnClick(R.id.textview_login_details)
    private void onShowClick(View view) {
        // Shares the login guard, so this shortcut is ignored while any login request is running.
        if (clickable) {
            clickable = false;
            showProgressbar();
            lactv_loginName.setText("13000000000");
            lactv_password.setText("password_placeholder");
            sendLogin("13000000000", "password_placeholder");
        }
    }

    private void setActionBar() {
        ActionBar actionBar = getActionBar();
        // With DISPLAY_SHOW_CUSTOM as the only option, the default title and home views are hidden
        // and only the custom layout shows; its title gets the app name and its back button is
        // hidden.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.layout_actionbar);

        TextView txtTitle = (TextView) actionBar.getCustomView().findViewById(
                R.id.textview_actinbar_title);
        txtTitle.setText(R.string.app_name);
        View viewBack = findViewById(R.id.button_actionbar_back);
        viewBack.setVisibility(View.GONE);
    }

    private void initControls() {
        // 初始化
        try {
            Log.e("=====interFlag=======", interFlag + "");
            // Flag 0 leaves the record list empty, so the dropdown arrow does nothing; 1 copies
            // every saved record and fills the name from the isLast one; 3 copies only isLast
            // records. Any other value behaves like 0.
            if (interFlag == 0) {

            } else if (interFlag == 1) {
                for (int i = 0; i < globalInfo.getList_loginRecord().size(); i++) {
                    if (globalInfo.getList_loginRecord().get(i).isLast()) {
                        currentRecord = globalInfo.getList_loginRecord().get(i);
                        // When switching account, the name passed in from the switching screen
                        // wins over the last-used record's name.
                        if (!CheckEmptyUtils.isEmpty(switchAccountsLoginName)) {
                            lactv_loginName.setText(switchAccountsLoginName);
                        } else {
                            lactv_loginName.setText(currentRecord.getLoginName());
                        }
                        list_loginRecords_remberPWD.add(globalInfo
                                .getList_loginRecord().get(i));
                    } else {
                        list_loginRecords_remberPWD.add(globalInfo
                                .getList_loginRecord().get(i));
                    }
                }
            } else if (interFlag == 3) {
                for (int i = 0; i < globalInfo.getList_loginRecord().size(); i++) {
                    if (globalInfo.getList_loginRecord().get(i).isLast()) {
                        currentRecord = globalInfo.getList_loginRecord().get(i);
                        lactv_loginName.setText(currentRecord.getLoginName());
                        list_loginRecords_remberPWD.add(globalInfo
                                .getList_loginRecord().get(i));
                    }
                }
            }

        } catch (Exception e) {
            // An exception while reading the records is only logged; the adapter below is still
            // built over whatever was added before it.
            e.printStackTrace();
        }
        adapter = new Adapter_ListView_LoginNameRecord(this,
                list_loginRecords_remberPWD);
        listview_userlist.setAdapter(adapter);

        listview_userlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes the same list the adapter was given, so the two stay in
                // step only while that list is not changed after this point.
                loginNameRecordsItemClicked(list_loginRecords_remberPWD
                        .get(position));
            }
        });

        lactv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == lactv_img) {
                    // With no saved records the arrow does nothing and isChanged stays as it is.
                    if (list_loginRecords_remberPWD.size() > 0) {
                        // Open list: the arrow rotates back and the dismiss animation plays, and
                        // the list is set to GONE only in onAnimationEnd, so it stays visible
                        // while it animates out.
                        if (isChanged) {
                            ObjectAnimator
                                    .ofFloat(lactv_img, "rotationX", 180, 0)
                                    .setDuration(500).start();
                            Animation animation = AnimationUtils
                                    .loadAnimation(Activity_Login.this,
                                            R.anim.popupwindow_dismiss);
                            animation
                                    .setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(
                                                Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(
                                                Animation animation) {
                                            listview_userlist
                                                    .setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(
                                                Animation animation) {
                                        }
                                    });
                            listview_userlist.startAnimation(animation);
                        } else {
                            ObjectAnimator
                                    .ofFloat(lactv_img, "rotationX", 0, 180)
                                    .setDuration(500).start();
                            ViewGroup.LayoutParams params = listview_userlist
                                    .getLayoutParams();
                            // Each row is taken as 51dp and the list is capped at three rows: 2
                            // records give 102dp, while 5 records give 153dp and the rest scroll.
                            params.height = list_loginRecords_remberPWD.size() >= 3 ? ViewUtil
                                    .dp2px(Activity_Login.this, 153) : ViewUtil
                                    .dp2px(
                                            Activity_Login.this,
                                            list_loginRecords_remberPWD
                                                    .size() * 51);
                            listview_userlist.setLayoutParams(params);
                            // The list must be visible before startAnimation, or the show
                            // animation would play on a hidden view.
                            listview_userlist.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils
                                    .loadAnimation(Activity_Login.this,
                                            R.anim.popupwindow_show);
                            listview_userlist.startAnimation(animation);
                        }
                        // Flipped only after one of the branches above has run, so the next click
                        // takes the other branch.
                        isChanged = !isChanged;
                    }
                }
            }
        });
        textView_recoverpassword.getPaint().setAntiAlias(true);
    }

    // 作用：点击输入框以外区域时隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean flag = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (CommonMethod.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // After the keyboard is hidden the touch is still dispatched below, so the
                    // tapped widget receives it as usual.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            flag = super.dispatchTouchEvent(ev);
        } else {
            // 必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            flag = onTouchEvent(ev);
        }
        return flag;
    }

    /**
     * 注册按钮点击事件
     *
     * @param view
     */
    @OnClick(R.id.textview_welcome_registgeted)
    private void onRegistButtonClicked(View view) {
        if (!CommonMethod.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(this, Activity_Regist.class);
            startActivity(intent);
        }
    }

    /**
     * 登录名称记录项点击事件
     *
     * @param loginRecord
     */
    public void loginNameRecordsItemClicked(LoginRecord loginRecord) {
        // Closes the dropdown at once, without the dismiss animation; only the arrow rotates back,
        // and isChanged flips because the list was open.
        lactv_loginName.setText(loginRecord.getLoginName());
        ObjectAnimator.ofFloat(lactv_img, "rotationX", 180, 0).setDuration(500)
                .start();
        listview_userlist.setVisibility(View.GONE);
        isChanged = !isChanged;
    }

    /**
     * 登录按钮点击事件
     *
     * @param v
     */
    @OnClick(R.id.button_login)
    private void onLoginButtonClicked(View v) {
        try {
            if (clickable) {
                // Checks run in order: the guard, the double-click filter, an empty name, then an
                // empty password. The guard is closed and the progress dialog shown only when both
                // fields are filled.
                if (!CommonMethod.isFastDoubleClick()) {
                    String userName = lactv_loginName.getText().toString();
                    String password = lactv_password.getText().toString();
                    if (CommonMethod.isNull(userName)) {
                        showAlertDialog_SingleModel(getResources().getString(
                                R.string.usernamenull));
                    } else if (CommonMethod.isNull(password)) {
                        showAlertDialog_SingleModel(getResources().getString(
                                R.string.passwordnull));
                    } else {
                        clickable = false;
                        showProgressbar();
                        sendLogin(userName, password);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册成功广播监听事件
     */
    class RegistListener implements RegistReceiver.OnRegistReceiver {
        @Override
        public void onRegistReceiver(Intent intent) {
            showProgressbar();
            // The credentials come from the broadcast extras userName and passWord; the text
            // fields are left unchanged.
            String userName = intent.getStringExtra("userName");
            String passWord = intent.getStringExtra("passWord");
            sendLogin(userName, passWord);
        }
    }

    /**
     * 恢复密码按钮点击事件
     *
     * @param v
     */
    @OnClick(R.id.textview_welcome_recoverpassword)
    private void onRecorverPasswordClicked(View v) {
        if (!CommonMethod.isFastDoubleClick()) {
            // The recover-password screen is not opened while a login is in flight.
            if (clickable) {
                Intent intent = new Intent();
                intent.setClass(this, Activity_RecoverPassword.class);
                startActivity(intent);
            }
        }
    }

    private void sendLogin(final String loginName, final String password) {
        // TreeMap keeps the parameters sorted by key (device_type, login_name, password);
        // Build.MODEL supplies the device model as device_type.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("login_name", loginName);
        map.put("password", password);
        map.put("device_type", Build.MODEL);

        requestUtils.sendRequestForAppKey(HttpRequest.HttpMethod.POST,
                "https://api.merchant.example:1442", "/login", map, 0,
                new SYRequestCallback() {

                    @Override
                    public void onSuccess(BaseBack responseInfo) {
                        // The guard and the dialog are released first, so the user can retry even
                        // if storing the result below throws.
                        clickable = true;
                        progress.dismiss();
                        // The response data is deserialised into UserInfo; its userid keys the
                        // saved login record.
                        UserInfo user = new Gson().fromJson(
                                responseInfo.data,
                                UserInfo.class);
                        LoginRecord currentInfo_forSaveOrUpdate = null;
                        LoginRecord currentInfo = null;
                        try {
                            List<LoginRecord> list_re = dbUtils
                                    .findAll(LoginRecord.class);
                            currentInfo = dbUtils.findFirst(Selector.from(
                                    LoginRecord.class).where("userid", "=",
                                    user.getUserid()));
                            currentInfo_forSaveOrUpdate = new LoginRecord();
                            currentInfo_forSaveOrUpdate
                                    .setLoginName(loginName);
                            currentInfo_forSaveOrUpdate.setRemeberPassword(true);
                            currentInfo_forSaveOrUpdate.setAutoLogin(true);
                            currentInfo_forSaveOrUpdate.setLast(true);
                            currentInfo_forSaveOrUpdate.setUserid(user.getUserid());
                            currentInfo_forSaveOrUpdate.setLast(true);
                            if (list_re != null && list_re.size() > 0) {
                                // Clearing isLast on every row before the save leaves exactly one
                                // record marked last: the one saved below.
                                dbUtils.execNonQuery("update com_galrolin_merchantForAndroid_entity_LoginRecord set isLast = 0");
                            }
                            // 沿用该用户已有的手势密码设置，再替换旧记录
                            if (currentInfo != null) {
                                // A null or empty gesture key is not copied, so in that case the
                                // new record's gesture fields are left unset.
                                if (currentInfo.getGestureKey() != null && currentInfo.getGestureKey().length() > 0) {
                                    currentInfo_forSaveOrUpdate.setGestureKey(currentInfo.getGestureKey());
                                    currentInfo_forSaveOrUpdate.setGestureKey_enable(currentInfo.isGestureKey_enable());
                                    currentInfo_forSaveOrUpdate.setGestureKey_showPath(currentInfo.isGestureKey_showPath());
                                }
                                // Delete then save, rather than update, leaves one row per userid
                                // even if the user signed in under a different login name before.
                                dbUtils.delete(currentInfo);
                            }
                            dbUtils.save(currentInfo_forSaveOrUpdate);
                            // The reloaded list, ordered on isLast, replaces the GlobalInfo copy
                            // that initControls reads the next time this screen opens.
                            List<LoginRecord> list_records = dbUtils.findAll(Selector.from(LoginRecord.class).orderBy("isLast", true));
                            globalInfo.setList_loginRecord(list_records);
                            globalInfo.setCurrentUserInfo(user);
                            //设置当前user的token和手势密码，以供使用
                            globalInfo.setCurrentUser_tokenAndGestureKey(currentInfo_forSaveOrUpdate);

                            DataConst.APPUSER = user.getUserid();
                            // Names a per-user database file after the mobile number; a mobile of
                            // 13800000000 gives "Personal_13800000000.db".
                            DataConst.DBPERSONALNAME = "Personal_" + user.getMobile() + ".db";
                            DataConst.TOKEN = user.getToken();

                            //作用：保存UserInfo信息到本地，失败时重建表后再保存
                            try {
                                dbUtils.createTableIfNotExist(UserInfo.class);
                                dbUtils.saveOrUpdate(user);
                            } catch (DbException de) {
                                de.printStackTrace();
                                // After a DbException the UserInfo table is dropped and
                                // saveOrUpdate is tried again; a second failure falls to the outer
                                // catch, which shows an alert and does not leave the screen.
                                dbUtils.dropTable(UserInfo.class);
                                dbUtils.saveOrUpdate(user);
                            }
                            Intent intent = new Intent();
                            intent.putExtra("isLogin", true);
                            intent.setClass(context, Activity_Switch_Shops.class);
                            // className tells the shop-switching screen which activity opened it;
                            // finish removes the login screen from the back stack.
                            intent.putExtra("className",
                                    Activity_Login.class.getName());
                            startActivity(intent);
                            finish();


                        } catch (Exception e) {
                            e.printStackTrace();
                            // Falls back to toString when the exception has no message, so the
                            // alert never shows a null text.
                            showAlertDialog_SingleModel(e.getMessage() != null ? e.getMessage() : e.toString());
                        }


                    }

                    @Override
                    public void onFailure(ResponseError errorInfo) {
                        clickable = true;
                        progress.dismiss();
                        // Error code 20008 is the only failure sent to QR-code login; the
                        // credentials travel as extras, and the reply comes back to
                        // onActivityResult under QR_CODE. Any other code shows the server's
                        // message.
                        if (errorInfo.errorCode == 20008) {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("loginName", loginName);
                            intent.putExtra("password", password);
                            intent.setClass(Activity_Login.this, Activity_Qrcode_Login.class);
                            startActivityForResult(intent, QR_CODE);
                        } else {
                            showAlertDialog_SingleModel(errorInfo.errorMessage);
                        }
                    }

                });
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

    private void showProgressbar() {

        // A new dialog is made on each call and overwrites progress, so the callbacks dismiss only
        // the latest one.
        progress = CustomerControl_ProgressBar.show(this, getResources()
                .getString(R.string.wait), false, null);
    }

    @Override
    public void onGetEmployeesByUseridSuccess(List<Employee> liEmployees) {
        clickable = true;
        progress.dismiss();
        Intent intent = new Intent();
        // One or more employees lead to shop switching; with zero employees the first test fails
        // and size != 1 holds, so the user goes to shop creation.
        if (liEmployees.size() >= 1) {
            intent.putExtra("isLogin", true);
            intent.setClass(context, Activity_Switch_Shops.class);
            intent.putExtra("className", Activity_Login.class.getName());
        } else if (liEmployees.size() != 1) {
            intent.setClass(context, Activity_Shop_Create.class);
            intent.putExtra("className", Activity_Login.class.getName());
        }
        startActivity(intent);
        finish();
    }


    @Override
    public void onGetEmployeesByUseridFailed(String errorMessage) {
        clickable = true;
        progress.dismiss();
        showAlertDialog_SingleModel(errorMessage);
    }
}
