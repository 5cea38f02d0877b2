/*
 * Application-wide state and services for the merchant app: the logged-in session (employee, shop,
 * user, login records, config), lists of activities that can be finished as groups, lookup tables
 * for transaction types, statuses and print modes, and a Centrifuge push client. onCreate moves
 * the database, stores the main-thread Handler and static context, starts JPush, registers
 * lifecycle counting, sets refresh styles and starts a thread that builds and connects the client.
 * Each subscribe method reconnects if needed through the synchronized connectClient, then joins
 * one channel using the shared subEvents handler. These methods need the client that the
 * background thread builds, and logout clears the session and drops every subscription.
 */
package com.galrolin.merchantForAndroid;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import centrifuge.Centrifuge;
import centrifuge.Client;
import centrifuge.ConnectHandler;
import centrifuge.Credentials;
import centrifuge.DisconnectHandler;
import centrifuge.EventHandler;
import centrifuge.Sub;
import centrifuge.SubEventHandler;

import cn.jpush.android.api.JPushInterface;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.galrolin.merchantForAndroid.centrifuge.AppConnectHandler;
import com.galrolin.merchantForAndroid.centrifuge.AppDisconnectHandler;
import com.galrolin.merchantForAndroid.centrifuge.AppMessageHandler;
import com.galrolin.merchantForAndroid.commons.CommonMethod;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.commons.SDCardUtils;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Employee;
import com.galrolin.merchantForAndroid.entity.Key_Value;
import com.galrolin.merchantForAndroid.entity.LoginRecord;
import com.galrolin.merchantForAndroid.entity.Shop;
import com.galrolin.merchantForAndroid.entity.UserInfo;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CheckEmptyUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields live as long as the process and are shared by every screen that reaches the application
 * object, so values set here survive across activities until logout or process death clears them.
 */
public class GlobalInfo extends MultiDexApplication {

    private String UNIQUEID;
    private Employee employee;

    private List<Activity> list_CashActivity;
    private List<Activity> list_allActivity;

    private Config config;

    private Shop shop;
    /**
     * False until a setter enables it; logout sets it back to false.
     */
    private boolean allowStartWakeUp = false;
    /**
     * Starts at 0 and is only changed through its setter.
     */
    private long lastTimer_forWakeUp = 0;

    private boolean isTakePhoto = false;

    private UserInfo currentUserInfo;
    private LoginRecord currentUser_tokenAndGestureKey;
    private List<LoginRecord> list_loginRecord;

    private List<Activity> list_VerifyActivity = new ArrayList<>();

    private List<Shop> branchShops;  //账号下的多个店铺
    private boolean isHasFixedScene;

    /**
     * Both maps are single shared instances that the getters fill on every call; re-putting the
     * same keys leaves 5 and 9 entries, and callers all see one object.
     */
    private Map<String, String> mapType = new HashMap<>();
    private Map<Integer, String> mapStatus = new HashMap<>();

    /**
     * Started minus stopped activities, kept by the lifecycle callbacks; e.g. two screens started
     * and one stopped gives 1, and 0 means no activity is in the started state.
     */
    private int appCount = 0;
    /**
     * Fully qualified class name of the most recently resumed activity; empty until the first
     * resume.
     */
    private String topClassName = "";

    public String getUNIQUEID() {
        return UNIQUEID;
    }

    private String employeeid;
    /**
     * Set in onCreate, so it is null if read before the application is created.
     */
    private static Context mContext;

    /**
     * These five hold the live subscriptions so unSubscribe can release them; each subscribe
     * method overwrites its own field.
     */
    public Sub sub_sys;
    public Sub sub_shop;
    public Sub sub_emp;
    private Sub sub_user;
    private Sub sub_dvs;

    /**
     * The client is built on the background thread; clientConnected is read and set only inside
     * the synchronized connectClient.
     */
    private Client client;
    private SubEventHandler subEvents;
    private boolean clientConnected;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate so classes kept in them can load.
        MultiDex.install(this);
    }

    public List<Shop> getBranchShops() {
        return branchShops;
    }

    public void setBranchShops(List<Shop> branchShops) {
        this.branchShops = branchShops;
    }

    public void setUNIQUEID(String UNIQUEID) {
        this.UNIQUEID = UNIQUEID;
    }

    public Employee getEmployee() {
        return employee;
    }

    public void setEmployee(Employee employee) {
        this.employee = employee;
    }

    public String getEmployeeid() {
        return employeeid;
    }

    public void setEmployeeid(String employeeid) {
        this.employeeid = employeeid;
    }

    /**
     * Created lazily, so callers never see a null list.
     */
    public List<Activity> getList_allActivity(){
        if(list_allActivity == null){
            list_allActivity = new ArrayList<>();
        }
        return list_allActivity;
    }

    public void addActivityToAllActivitys(Activity activity){
        getList_allActivity().add(activity);
    }

    /**
     * Calls finish on each non-null entry in the order added.
     */
    public void finishAllActivitys(){
        for (int i = 0; i < getList_allActivity().size(); i++) {
            if (getList_allActivity().get(i) != null) {
                getList_allActivity().get(i).finish();
            }
        }
    }



    public List<Activity> getList_CashActivitys(){
        if(list_CashActivity == null){
            list_CashActivity = new ArrayList<>();
        }
        return list_CashActivity;
    }
    public void addActivityToCashActivitys(Activity activity){
        getList_CashActivitys().add(activity);
    }
    /**
     * Finishes every recorded cash screen, then clears the list so the next cash flow starts
     * empty.
     */
    public void finishCashActivity(){
        for (int i=0;i<getList_CashActivitys().size();i++){
            getList_CashActivitys().get(i).finish();
        }
        getList_CashActivitys().clear();
    }

    public void addActivityToVerifyActivity(Activity activity){
        this.list_VerifyActivity.add(activity);
    }

    public void finishVerifyActivity() {
        for (int i = 0; i < list_VerifyActivity.size(); i++) {
            list_VerifyActivity.get(i).finish();
        }
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public boolean isHasFixedScene() {
        return isHasFixedScene;
    }

    public void setHasFixedScene(boolean hasFixedScene) {
        isHasFixedScene = hasFixedScene;
    }

    public Shop getShop() {
        return shop;
    }


    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public boolean isTakePhoto() {
        return isTakePhoto;
    }

    public void setIsTakePhoto(boolean takePhoto) {
        isTakePhoto = takePhoto;
    }

    public boolean allowStartWakeUp() {
        return allowStartWakeUp;
    }

    public void setAllowStartWakeUp(boolean allowStartWakeUp) {
        this.allowStartWakeUp = allowStartWakeUp;
    }

    public long getLastTimer_forWakeUp() {
        return lastTimer_forWakeUp;
    }

    public void setLastTimer_forWakeUp(long lastTimer_forWakeUp) {
        this.lastTimer_forWakeUp = lastTimer_forWakeUp;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(UserInfo currentUser) {
        this.currentUserInfo = currentUser;
    }

    public List<LoginRecord> getList_loginRecord() {
        return list_loginRecord;
    }

    public void setList_loginRecord(List<LoginRecord> list_loginRecord) {
        this.list_loginRecord = list_loginRecord;
    }

    public LoginRecord getCurrentUser_tokenAndGestureKey() {
        return currentUser_tokenAndGestureKey;
    }

    public void setCurrentUser_tokenAndGestureKey(LoginRecord record_forSaveOrUpdate) {
        this.currentUser_tokenAndGestureKey = record_forSaveOrUpdate;
    }


    /**
     * Maps transaction type keys such as "refund" to their display labels.
     */
    public Map<String, String> getMapType(){
        mapType.put("recharge", "充值");
        mapType.put("consume", "消费");
        mapType.put("clear_arrears", "清赊");
        mapType.put("refund", "退款");
        mapType.put("give", "赠送");
        return mapType;
    }

    /**
     * Maps status codes -4 to 4 to labels: negatives are merged, refunded, partly refunded or
     * cancelled, 0 is not completed, and 1 to 4 are success, reservation, on credit and credit
     * cleared; e.g. -3 gives the refunded label.
     */
    public Map<Integer, String> getMapStatus(){
        mapStatus.put(-4, "合并到其它");
        mapStatus.put(-3, "已退款");
        mapStatus.put(-2, "部分退款");
        mapStatus.put(-1, "交易取消");
        mapStatus.put(0, "交易未完成");
        mapStatus.put(1, "交易成功");
        mapStatus.put(2, "预定");
        mapStatus.put(3, "赊账");
        mapStatus.put(4, "已清赊");
        return mapStatus;
    }

    /**
     * Builds a fresh list on each call; the five keys and their order match getListPrintTypetow,
     * so both lists line up by index and key.
     */
    public List<Key_Value> getListPrintType(){
        List<Key_Value> liValues = new ArrayList<>();
        liValues.add(new Key_Value("all", "整单", "所有商品一张单"));
        liValues.add(new Key_Value("order", "整单（大）", "所有商品一张单（大）"));
        liValues.add(new Key_Value("category", "类目", "每个分类一张单"));
        liValues.add(new Key_Value("commodity", "商品", "每种商品一张单"));
        liValues.add(new Key_Value("item", "每份", "每份商品一张单"));
        return liValues;
    }

    /**
     * Same five print-mode keys, labelled by where the paper is cut, with an empty third field.
     */
    public List<Key_Value> getListPrintTypetow(){
        List<Key_Value> liValues = new ArrayList<>();
        liValues.add(new Key_Value("all", "结账小票切", ""));
        liValues.add(new Key_Value("order", "整单切", ""));
        liValues.add(new Key_Value("category", "每个类目切", ""));
        liValues.add(new Key_Value("commodity", "每种商品切", ""));
        liValues.add(new Key_Value("item", "每份商品切", ""));
        return liValues;
    }


    /**
     * Clears the token record, wake-up flag, user and shop, but leaves employee, config, branch
     * shops and the login record list in place before dropping subscriptions.
     */
    public void logout(){
        currentUser_tokenAndGestureKey = null;
        allowStartWakeUp = false;
        currentUserInfo = null;
        shop = null;
        unSubscribe();
    }

    /**
     * All five calls share one try block, so an exception from one skips those after it and is
     * only printed; the fields keep their references afterwards.
     */
    public void unSubscribe(){
        try {
         if (sub_sys != null)  sub_sys.unsubscribe();
            if(sub_shop != null)  sub_shop.unsubscribe();
            if(sub_emp != null) sub_emp.unsubscribe();
            if(sub_user != null) sub_user.unsubscribe();
            if(sub_dvs != null) sub_dvs.unsubscribe();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A database that an earlier version kept on shared storage moves into the app's own
        // databases folder, where every screen now opens it, and leaves shared storage.
        try {
            // Path is the shared-storage root joined with DBPATH and DBNAME.
            File shared = new File(SDCardUtils.getSDCartPath() + DataConst.DBPATH + DataConst.DBNAME);
            File own = getDatabasePath(DataConst.DBNAME);
            // Copies only when the shared file exists and the private one does not, so an existing
            // private database is never overwritten.
            if (shared.exists() && !own.exists()) {
                // Copying into a ".part" file means an interrupted copy never sits under the real
                // database name; a leftover part file is overwritten on the next start.
                File part = new File(own.getPath() + ".part");
                // The databases folder may not exist yet if no database has been opened.
                part.getParentFile().mkdirs();
                InputStream in = new FileInputStream(shared);
                OutputStream out = new FileOutputStream(part);
                byte[] buffer = new byte[8192];
                // read returns -1 at end of file, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                in.close();
                out.close();
                // The shared copy is removed only after the rename succeeds, so a failed rename
                // leaves it for the next start to try again.
                if (part.renameTo(own)) shared.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // onCreate runs on the main thread, so this Handler posts to the main looper;
        // getMainHandler returns null before this line.
        mHandler = new Handler();
        mContext = this;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Log.e("************","diaoyonghjici");
        registActivity();//activity启动个数
        setRefreshStyle();
        // Runs the device-id loop and the network connect off the main thread.
        new Thread_Centriguge().start();
    }

    /**
     * The header creator runs for each refresh layout: it applies the theme colour, hides the
     * last-update time and sets the arrow icon, margin and size; footers use the classic style.
     */
    public void setRefreshStyle() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.refreshColor);//全局设置主题颜色
                ClassicsHeader header = new ClassicsHeader(context);
                header.setEnableLastTime(false);
                header.setArrowResource(R.drawable.allview_pull_icon_big);
                header.setDrawableMarginRight(20);
                header.setDrawableArrowSize(30);
                return header;
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });

    }

    private void registActivity() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topClassName = activity.getClass().getName();
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    public int getAppCount() {
        return appCount;
    }

    public String getTopClassName() {
        return topClassName;
    }

    public static Handler getMainHandler(){
        return mHandler;
    }

    private static Handler mHandler;

    /**
     * Non-static inner class, so it can call centriguge on this application.
     */
    class Thread_Centriguge extends Thread{
        @Override
        public void run() {
            centriguge();
        }
    }
    private void centriguge(){
        // Retries getUUID until it returns a non-empty id, with no pause between attempts.
        while (CheckEmptyUtils.isEmpty(getUNIQUEID())) {
            setUNIQUEID(CommonMethod.getUUID(this));
        }
        // The id with "android_merchant" appended is both the credential user and the start of the
        // signed string.
        String mac = getUNIQUEID()+"android_merchant";
        String time = CommonUtils.getSystemTimestamp(this);
        // connection token is signed over device id, salt and timestamp
        String mt = mac+"YOUR_TOKEN_SALT" + time;
        // Credentials carry mac, the client name, the timestamp, an empty field and the token
        // CommonMethod.token derives from mt.
        Credentials creds = Centrifuge.newCredentials(mac,"android_merchant",time,"",
                CommonMethod.token("YOUR_TOKEN_SECRET", mt));
        EventHandler events = Centrifuge.newEventHandler();
        // Connect and disconnect handlers receive this application so they can reach its state.
        ConnectHandler connectHandler = new AppConnectHandler(this);
        DisconnectHandler disconnectHandler = new AppDisconnectHandler(this);
        events.onConnect(connectHandler);
        events.onDisconnect(disconnectHandler);
        client = Centrifuge.new_("ws://push.example:8000/connection/websocket", creds, events, Centrifuge.defaultConfig());

        // One SubEventHandler is shared by every subscription, and message and read events both go
        // to the same AppMessageHandler.
        subEvents = Centrifuge.newSubEventHandler();
        AppMessageHandler messageHandler = new AppMessageHandler(this);
        subEvents.onMessage(messageHandler);
        subEvents.onRead(messageHandler);
        // A failed connect is only printed; clientConnected stays false, so the next subscribe
        // call tries again.
        try {
            connectClient();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so the background thread and subscribe callers never connect twice at once; the
     * flag is set only after connect returns, so a throwing connect leaves it false for a retry.
     */
    private synchronized void connectClient() throws Exception {
        if (!clientConnected) {
            client.connect();
            clientConnected = true;
        }
    }

    public Client getClient(){
        return client;
    }

    /**
     * Joins channel "sys", passing msgid as the last message id seen.
     */
    public void subscribeSysWithLastMsgID(String msgid){
        try {
            connectClient();
            sub_sys = client.subscribeWithLastMsgID("sys", msgid, subEvents);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Channel name is "shops:" plus the id, e.g. shopid "12" gives "shops:12".
     */
    public void subscribeShopWithLastMsgID(String shopid, String msgid){
        try {
            connectClient();
            sub_shop = client.subscribeWithLastMsgID("shops:" + shopid, msgid, subEvents);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Channel name is "employees:" plus the employee id.
     */
    public void subscribeEmploeeWithLastMsgID(String employeeid, String msgid){
        try {
            connectClient();
            sub_emp = client.subscribeWithLastMsgID("employees:"+employeeid, msgid, subEvents);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Joins "users:" plus the id with an empty last message id.
     */
    public void subscribeUser(String userid){
        try{
            connectClient();
            sub_user = client.subscribeWithLastMsgID("users:" + userid, "", subEvents);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Joins "devs:" plus the given MAC address with an empty last message id.
     */
    public void subscribeDvs(String macaddr){
        try{
            connectClient();
            sub_dvs = client.subscribeWithLastMsgID("devs:" + macaddr, "", subEvents);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns the context stored in onCreate, or null before that.
     */
    public static Context getAppclicationContext(){
        return mContext;
    }
}
