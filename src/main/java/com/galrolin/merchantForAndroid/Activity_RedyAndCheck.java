/*
 * Runs the startup check: onCreate makes sure a device id is set, either from SharedPreferences or
 * generated after a two-second timer, and then asks the server for version info.
 * onGetVersionSuccess posts device info and compares the installed versionCode with the server's
 * forced and latest numbers. It then shows a forced-update dialog, an optional-update dialog, or
 * calls checkAndLogin. checkAndLogin routes first runs and users without a usable auto-login
 * record to Activity_Login. Otherwise it fetches the user, and the chain of callbacks ends at
 * gesture unlock or shop switching. A broadcast receiver for custom push messages is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.galrolin.merchantForAndroid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;

import cn.jpush.android.api.InstrumentedActivity;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.LoginRecord;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.entity.Version;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.SharedPreferencesUtils;
import com.galrolin.merchantForAndroid.shengyunTool.web.ResponseError;
import com.galrolin.merchantForAndroid.web.WebUtil_GetEmployeesByUserid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetUserByUserid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetVersion;
import com.galrolin.merchantForAndroid.web.WebUtil_Post_Devices;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetEmployeesByUserid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetUserByUserid;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetVersion;
import com.galrolin.merchantForAndroid.web.inter.Interface_Post_Devices;

import java.util.List;
import java.util.TreeMap;

public class Activity_RedyAndCheck extends InstrumentedActivity implements Interface_GetVersion, Interface_GetUserByUserid, Interface_GetEmployeesByUserid, Interface_Post_Devices {
    private Context context = null;
    /**
     * Application object cast to GlobalInfo; it carries the device id, the login records and the
     * current user on to later screens.
     */
    private GlobalInfo globalInfo;
    // for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    private DbUtils dbUtils;
    /**
     * Only broadcasts with this exact action are handled by MessageReceiver.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE         = "title";
    public static final String KEY_MESSAGE       = "message";
    public static final String KEY_EXTRAS        = "extras";

    /**
     * Static so other code can read it without an instance; onResume sets it true and onPause sets
     * it false.
     */
    public static boolean       isForeground     = false;

    private WebUtil_GetVersion webUtil_GetVersion;
    private WebUtil_GetUserByUserid webUtil_GetUserByUserid;
    private WebUtil_GetEmployeesByUserid webUtil_GetEmployeesByUserid;
    private WebUtil_Post_Devices webUtil_Post_Devices;
    /**
     * Installed version code read in onCreate and compared with the integers parsed from the
     * server's version reply.
     */
    private int versionCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redyandcheck);
        getActionBar().hide();
        // Any exception in setup, including a failed package lookup, is only printed, and the
        // version request is then never sent.
        try {
            this.context = this;
            this.globalInfo = (GlobalInfo) this.getApplicationContext();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Copying density into scaledDensity makes sp sizes convert like dp, so the user's
            // font-scale setting no longer enlarges text resolved through these metrics.
            dm.scaledDensity = dm.density;
            // Each web helper gets this activity as its listener, so its results come back through
            // the on... callback methods below.
            webUtil_Post_Devices = new WebUtil_Post_Devices(context, this);
            this.webUtil_GetVersion = new WebUtil_GetVersion(this.context, this);
            webUtil_GetUserByUserid = new WebUtil_GetUserByUserid(this.context, this);
            webUtil_GetEmployeesByUserid = new WebUtil_GetEmployeesByUserid(this.context, this);
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            // The database lives in the app's own databases folder. LoginRecord and UserInfo are
            // read from it in checkAndLogin.
            dbUtils = DbUtils.create(this, "GalroLinMerchant.db");
            // for receive customer msg from jpush server
            registerMessageReceiver();
            //    查看本地是否有UNIQUEID
            String uid = SharedPreferencesUtils.get(context, "UNIQUEID","").toString();
            // With no stored id, the 2000 ms timer has an empty onTick, so it only delays the id
            // generation in onFinish by about two seconds.
            if (CheckEmptyUtils.isEmpty(uid)) {
                CountDownTimer timer = new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        globalInfo.setUNIQUEID(CommonMethod.getUUID(context));
                        // retry until a device id is obtained
                        while (CheckEmptyUtils.isEmpty(globalInfo.getUNIQUEID())) {
                            globalInfo.setUNIQUEID(CommonMethod.getUUID(context));
                        }
                        SharedPreferencesUtils.putAndApplyDefault(context, "UNIQUEID", globalInfo.getUNIQUEID());
                        // Both branches call onGetVersion only after globalInfo holds a non-empty
                        // id.
                        webUtil_GetVersion.onGetVersion();
                    }
                };
                timer.start();
            }else {
                // A stored id is reused and the version request goes out at once, with no delay.
                globalInfo.setUNIQUEID(uid);
                webUtil_GetVersion.onGetVersion();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * post device info
     */
    private void postDevices() {
        // The TreeMap keeps the keys sorted; Build.MODEL fills both name and model.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("name", Build.MODEL);
        treeMap.put("model", Build.MODEL);
        treeMap.put("os_type", "android");
        treeMap.put("system_version", Build.VERSION.SDK);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            treeMap.put("version", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the map is still posted, just without "version".
            e.printStackTrace();
        }
        // The outcome arrives in the empty on_Post_Devices callbacks, so it never changes the
        // startup flow.
        webUtil_Post_Devices.onPost_Devices(treeMap);
    }

    // 检查并登陆 do some action after checked version
    private void checkAndLogin() {
// 首先检查是否是第一次使用，如果是第一次使用就跳转到Activity_Login去实现登陆
        int times = (Integer) SharedPreferencesUtils.get(this.context, "LoginTimes", "times",0);
        Intent intent = new Intent();
        try {
            // 创建 ImageCash目录
            SDCardUtils.createFileDir(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/CACH");
// 创建file目录
            SDCardUtils.createFileDir(SDCardUtils.getSDCartPath() + "/GalroLinMerchant/FILE/");
            // On the first run the count is raised to 1, so every later launch takes the
            // record-based branch.
            if (times == 0) {
                SharedPreferencesUtils.putAndApply(context, "LoginTimes", "times", times + 1);
                intent.setClass(Activity_RedyAndCheck.this.context, Activity_Login.class);
                intent.putExtra("InterFlag", 0);
                startActivity(intent);
                finish();
            } else {
                // Sorting by isLast descending puts the most recently used record first in the
                // list kept in globalInfo.
                List<LoginRecord> list_records = dbUtils.findAll(Selector.from(LoginRecord.class).orderBy("isLast", true));
                // The condition amounts to: the list is non-null and has at least one record.
                if (null != list_records && (list_records == null || list_records.size() != 0)) {
                    this.globalInfo.setList_loginRecord(list_records);
                    // A record qualifies for auto-login only when rememberPassword, autoLogin and
                    // isLast are all true.
                    LoginRecord loginRecord_lastAndAutoLogin = dbUtils.findFirst(Selector.from(LoginRecord.class)
                        .where("remeberPassword", "=", true)
                        .and(WhereBuilder.b("autoLogin", "=", true))
                        .and(WhereBuilder.b("isLast", "=", true)));

// 如果有自动登录的记录，就读取本地保存的用户信息，再调用接口获取服务器上的用户信息
                    if (null != loginRecord_lastAndAutoLogin) {
                        this.globalInfo.setCurrentUser_tokenAndGestureKey(loginRecord_lastAndAutoLogin);
                        UserInfo user = dbUtils.findFirst(Selector.from(UserInfo.class).where(WhereBuilder.b("userid", "=", loginRecord_lastAndAutoLogin.getUserid())));
                        // Without a cached UserInfo for that userid, the user goes to login and
                        // the method returns before any DataConst value is set.
                        if (null == user) {
                            intent.setClass(Activity_RedyAndCheck.this.context, Activity_Login.class);
                            intent.putExtra("InterFlag", 1);
                            startActivity(intent);
                            finish();
                            return;
                        }
                        DataConst.APPUSER = user.getUserid();
                        // The per-user database name comes from the mobile number; mobile "12345"
                        // gives "Personal_12345.db".
                        DataConst.DBPERSONALNAME = "Personal_" + user.getMobile() + ".db";
                        DataConst.TOKEN = user.getToken();
                        // The reply arrives in onGetUserByUseridSuccess or
                        // onGetUserByUseridFailde.
                        this.webUtil_GetUserByUserid.onGetUserByUseridForAppUser();
                    } else {
                        intent.setClass(Activity_RedyAndCheck.this.context, Activity_Login.class);
                        intent.putExtra("InterFlag", 1);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // No stored records at all sends InterFlag 0, the same as a first run.
                    intent.setClass(Activity_RedyAndCheck.this.context, Activity_Login.class);
                    intent.putExtra("InterFlag", 0);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (Exception e) {
            // A failed directory creation or database query is printed, and no activity is
            // started, so this screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }


    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // The receiver is still null if onCreate threw before registerMessageReceiver ran, and
        // unregistering a receiver that was never registered would throw.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
        }
        super.onDestroy();
    }

    /**
     * for broadcast receiver, receive customer message
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // A priority of 1000 only matters for ordered broadcasts, where it places this receiver
        // early.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }


    private void setCostomMsg(String msg) {
    }

    /**
     * Single mode of the dialog
     */
    private void showAlertDialog_SingleModel(String content) {
        // One-button dialog labelled with R.string.ok; the failure callbacks use it, and the flow
        // stops there.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(this.context);
        builder.setMessage(content).setSingleMode(this.getResources().getString(R.string.ok)).create().show();
    }

    @Override
    public void onGetVersionSuccess(final Version getVersion) {
            // Device info is posted on every successful version reply, before any update decision
            // is made.
            postDevices();
            final CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
            // Both values stay 0 when forced is empty or parsing fails, so the check falls through
            // to checkAndLogin; for installed 5: forced "6" gives the forced dialog, forced "3"
            // with version "7" gives the optional dialog, and forced "3" with version "5" logs in.
            int forceVersionName = 0;
            int newVersionName = 0;
            if (!CommonMethod.isNull(getVersion.getForced()))
                try {
                    forceVersionName = Integer.parseInt(getVersion.getForced());
                    newVersionName = Integer.parseInt(getVersion.getVersion());
                }catch (Exception e) {

                }
            // The forced dialog's only button starts the download; nothing on this path calls
            // checkAndLogin.
            if (versionCode < forceVersionName) {
                builder.setMessage(getString(R.string.update_force));
                builder.setSingleModeWhitListener(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downNewApk(getVersion.getDown_url());// 下载新的App
                    }
                });
                builder.create().show();
            }else if (versionCode < newVersionName){
                // Type 1 uses the plain message and type 2 adds a non-WiFi warning; any other type
                // leaves the message unset.
                if (1 == CommonMethod.getNetworkType(context))
                    builder.setMessage(getString(R.string.newUpdateAvailable));
                else if (2 == CommonMethod.getNetworkType(context))
                    builder.setMessage(getString(R.string.newUpdateAvailable) + "\n检测到当前网络为非WiFi网络，请谨慎下载！");
                // Declining skips the update and continues with the login check.
                builder.setNegativeButton(getString(R.string.dialogNegativeButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        checkAndLogin();
                    }
                });
                builder.setPositiveButton(getString(R.string.dialogPositiveButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downNewApk(getVersion.getDown_url());// 下载新的App
                    }
                });
                builder.create().show();
            } else
                checkAndLogin();// 当前为最新版本
    }

    /**
     * go to down apk
     *
     */
    protected void downNewApk(String downUrl) {
        // Starts Activity_Down with the URL in "downUrl"; this activity is not finished, so it
        // stays on the back stack.
        Intent intent = new Intent();
        intent.setClass(context, Activity_Down.class);
        intent.putExtra("downUrl", downUrl);
        startActivity(intent);
    }

    @Override
    public void onGetVersionFailed(ResponseError errorInfo) {
        // Error code 1011 resends the same version request at once; any other error only shows its
        // message, and startup stops there.
        if (errorInfo.errorCode == 1011)
            webUtil_GetVersion.onGetVersion();
        else
            showAlertDialog_SingleModel(errorInfo.errorMessage);
    }

    @Override
    public void onGetUserByUseridSuccess(UserInfo userInfo) {
        try {
            // Caching the server copy means the next launch's cached-user lookup in checkAndLogin
            // finds current data; a database failure is printed and the flow goes on.
            dbUtils.saveOrUpdate(userInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
        globalInfo.setCurrentUserInfo(userInfo);
        // Relies on checkAndLogin having stored the auto-login record in globalInfo before it
        // requested the user.
        LoginRecord loRecord = globalInfo.getCurrentUser_tokenAndGestureKey();
        Intent intent = new Intent();
        // Gesture unlock needs a non-empty key with the gesture flag enabled; otherwise the
        // employee list is requested next.
        if (loRecord.getGestureKey() != null && loRecord.getGestureKey().length() > 0 && loRecord.isGestureKey_enable()) {
            intent.setClass(context, Activity_Gestruekey_Unlock.class);
            startActivity(intent);
            finish();
        } else
            webUtil_GetEmployeesByUserid.onGetEmployeesByUserid();
    }

    @Override
    public void onGetUserByUseridFailde(String errorMessage) {
        showAlertDialog_SingleModel(errorMessage);
    }

    @Override
    public void onGetEmployeesByUseridSuccess(List<Employee> liEmployees) {
        // The employee list itself is not used; a successful reply only leads to shop switching,
        // with this class name and the launch intent's push bundle passed on.
        Intent intent = new Intent();
        intent.setClass(context, Activity_Switch_Shops.class);
        intent.putExtra("className", Activity_RedyAndCheck.class.getName());
        intent.putExtra("cn.jpush.android.EXTRA", getIntent().getBundleExtra("cn.jpush.android.EXTRA"));
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetEmployeesByUseridFailed(String errorMessage) {
        showAlertDialog_SingleModel(errorMessage);
    }

    @Override
    public void on_Post_Devices_Success() {

    }

    @Override
    public void on_Post_Devices_Failde(ResponseError errorInfo) {

    }


    /**
     * Builds a "message : ..." line, plus an "extras : ..." line when extras are non-empty, and
     * hands the text to setCostomMsg.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!CheckEmptyUtils.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                setCostomMsg(showMsg.toString());
            }
        }
    }
}
