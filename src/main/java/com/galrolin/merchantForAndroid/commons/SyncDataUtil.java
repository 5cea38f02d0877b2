/*
 * Downloads a shop's recharge packages, pay types, categories, commodities, members and config
 * from the server, and rewrites the matching local SQLite tables through DbUtils. A full sync
 * starts the first request that the employee's permission codes allow. Each success callback then
 * deletes the shop's old rows, saves the new ones and starts the next permitted request, so the
 * steps run one after another in a fixed order and config comes last. One progress dialog, shown
 * at the start, is shared by the whole chain. It is dismissed by whichever callback ends the
 * chain, or by a failure callback, which also shows the error message. The other entry point
 * refreshes only recharge packages or config.
 */
package com.galrolin.merchantForAndroid.commons;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.R;
import com.galrolin.merchantForAndroid.customerControls.CControl_AlertDialog_IOS;
import com.galrolin.merchantForAndroid.customerControls.CustomerControl_ProgressBar;
import com.galrolin.merchantForAndroid.entity.Category;
import com.galrolin.merchantForAndroid.entity.Commodity;
import com.galrolin.merchantForAndroid.entity.Config;
import com.galrolin.merchantForAndroid.entity.Counts;
import com.galrolin.merchantForAndroid.entity.Give;
import com.galrolin.merchantForAndroid.entity.Member;
import com.galrolin.merchantForAndroid.entity.PayType;
import com.galrolin.merchantForAndroid.entity.RechargePackage;
import com.galrolin.merchantForAndroid.shengyunTool.assit.DateUtils;
import com.galrolin.merchantForAndroid.shengyunTool.assit.SharedPreferencesUtils;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCategorysList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetChargePackageList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetCommoditysList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetConfigsByShopid;
import com.galrolin.merchantForAndroid.web.WebUtil_GetMemberList;
import com.galrolin.merchantForAndroid.web.WebUtil_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetChargePackageList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetCommoditys;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetConfigs;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetMemberList;
import com.galrolin.merchantForAndroid.web.inter.Interface_GetPayTypesList;
import com.galrolin.merchantForAndroid.web.inter.Interface_Getategorys;

import java.util.List;

public class SyncDataUtil {
    /**
     * Set by showProgressbar and dismissed by whichever callback finishes or aborts the chain, so
     * a request must not be started before it is assigned.
     */
    private CustomerControl_ProgressBar progress;
    private Context context;

    private DbUtils dbUtils;

    /**
     * Read once in the constructor; every delete in the callbacks is scoped to this value, so rows
     * of other shops in the same tables are left alone.
     */
    private String shopid;
    /**
     * Permission codes checked by both entry points and by each success callback to decide which
     * request comes next; it is read once in the constructor.
     */
    private List<String> permissions;
    /**
     * Taken from dbUtils, so raw SQL and the CommonMethod checks act on the same database that
     * DbUtils writes to.
     */
    private SQLiteDatabase database;


    private List<Category> enableCategories;


    /**
     * Names the table by replacing dots in the class name with underscores, e.g.
     * com_galrolin_merchantForAndroid_entity_Counts. This is the same name form the callbacks use
     * for tables that DbUtils creates, so dbUtils.delete(Counts.class, ...) reaches this table.
     */
    private String countsSql = "create table if not exists " + Counts.class.getName().replace(".", "_") + "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "shopid TEXT, commodityid TEXT, mainpackageid TEXT,commodity_name TEXT,is_num TEXT,num TEXT);";

    /**
     * Same naming as countsSql; gives are stored per shop and linked to their parent package
     * through mainpackageid.
     */
    private String givesSql = "create table if not exists " + Give.class.getName().replace(".", "_") + "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "shopid TEXT, packageid TEXT, mainpackageid TEXT,package_name TEXT,num TEXT);";

    /**
     * The six request helpers are fields, not locals, because later callbacks start the next
     * request through them.
     */
    private WebUtil_GetChargePackageList webUtil_GetChargePackageList;
    private WebUtil_GetPayTypesList webUtil_GetPayTypesList;
    private WebUtil_GetCommoditysList webUtil_GetCommoditysList;
    private WebUtil_GetCategorysList webUtil_GetCategorysList;
    private WebUtil_GetMemberList webUtil_GetMemberList;
    private WebUtil_GetConfigsByShopid webUtil_GetConfigsByShopid;

    /**
     * Comma-separated field list passed with every member list request; all four call sites send
     * the same list.
     */
    private final String memberFileds = "memberid,nickname,shopid,user.mobile,pcardid,status";

    /**
     * Requires a GlobalInfo with a shop and an employee already set, since both are dereferenced
     * here.
     */
    public SyncDataUtil(Context context, DbUtils dbUtils,GlobalInfo globalInfo){
        this.context = context;
        this.dbUtils = dbUtils;
        this.shopid = globalInfo.getShop().getShopid();
        this.permissions = globalInfo.getEmployee().getPermissions();
        this.database = dbUtils.getDatabase();

    }



    /**
     * Refreshes one kind of data on its own. "RechargePackage" always runs; "Config" needs
     * permission 60f0802ec0 and returns silently without it. Any other type does nothing and shows
     * no dialog.
     */
    public  void syncDataing(String type){
        if ("RechargePackage".equals(type)){
            showProgressbar();
            // Uses chargePackageListListener instead of the full-sync listener, so table creation
            // happens in the callback, the recharge listener is notified and the chain stops after
            // this one step.
            webUtil_GetChargePackageList = new WebUtil_GetChargePackageList(context, new chargePackageListListener());
            webUtil_GetChargePackageList.getAllRechargePackageList(0);
        }else if ("Config".equals(type)){
            if (permissions == null || permissions.size() == 0){return;}
            if (!permissions.contains("60f0802ec0")){return;}
            showProgressbar();
            webUtil_GetConfigsByShopid = new WebUtil_GetConfigsByShopid(context, new GetConfigListener());
            webUtil_GetConfigsByShopid.getConfigs(shopid);
        }

    }

    /**
     * Full sync. An empty shop id aborts before anything is recorded.
     */
    public void syncDataing(){
        if (TextUtils.isEmpty(shopid)){return;}

        // The shop is marked as synced before the permission check, so an employee with no
        // permissions still sets this flag.
        SharedPreferencesUtils.putAndApply(context,"SyncDataUtil",shopid,true);

        if (permissions == null || permissions.size() == 0){return;}

        // Tables are created up front because the success callbacks delete from them before
        // saving. A DbException here is only logged and the sync goes on.
        try {
            dbUtils.createTableIfNotExist(RechargePackage.class);
            dbUtils.createTableIfNotExist(PayType.class);
            dbUtils.createTableIfNotExist(Commodity.class);
            dbUtils.createTableIfNotExist(Category.class);
            dbUtils.createTableIfNotExist(Member.class);
            dbUtils.createTableIfNotExist(Config.class);
            dbUtils.getDatabase().execSQL(countsSql);
            dbUtils.getDatabase().execSQL(givesSql);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // All helpers are built before any request is sent, because any callback may start any
        // later step.
        webUtil_GetChargePackageList = new WebUtil_GetChargePackageList(context, new GetChargePackageListListener());
        webUtil_GetPayTypesList = new WebUtil_GetPayTypesList(context, new GetPayTypesListListener());
        webUtil_GetCommoditysList = new WebUtil_GetCommoditysList(context, new GetCommoditysListListener());
        webUtil_GetCategorysList = new WebUtil_GetCategorysList(context, new GetCategorysListListener());
        webUtil_GetMemberList = new WebUtil_GetMemberList(context, new GetMemberListListener());
        webUtil_GetConfigsByShopid = new WebUtil_GetConfigsByShopid(context, new GetConfigListener());

        /*保存上次同步时间*/
        SharedPreferences settings = context.getSharedPreferences("aishouyin_setting",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("syn_time", DateUtils.parseTimeinSecToString(System.currentTimeMillis()/1000, 3));
        // commit writes synchronously, so the value is on disk before the requests begin.
        editor.commit();
        showProgressbar();

        // Only the first permitted step is started here; its callback starts the next one. For
        // example, with only 5450236479 and 60f0802ec0, members are fetched, the member callback
        // requests config, and the config callback dismisses the dialog. Commodities have no
        // branch here and are reached only from the category callback.
        if (permissions.contains("de378f2966")){
            webUtil_GetChargePackageList.getAllRechargePackageList(0);
        }else if (permissions.contains("efa302bdb5")){
            webUtil_GetPayTypesList.getPayTypesList();
        }else if (permissions.contains("4895749fbe")){
            webUtil_GetCategorysList.onGetAllCategoryList();
        }else if (permissions.contains("5450236479")){
            webUtil_GetMemberList.getAllMemberList(memberFileds, 1000, 0);
        }else if (permissions.contains("60f0802ec0")){
            webUtil_GetConfigsByShopid.getConfigs(shopid);
        }else{
            // No step is permitted, so the dialog just shown is closed at once.
            progress.dismiss();
        }
    }

    /**
     * Called only from chargePackageListListener, i.e. the single-type refresh, and only when its
     * database work completes without a DbException.
     */
    private OnSycDataingRechargePackageListener onSycDataingRechargePackageListener;

    public void setOnSycDataingRechargePackageListener(OnSycDataingRechargePackageListener onSycDataingRechargePackageListener) {
        this.onSycDataingRechargePackageListener = onSycDataingRechargePackageListener;
    }

    public interface OnSycDataingRechargePackageListener{
        public void onOnSycDataingRechargePackageSuccess();
    }

    /**
     * Called from GetConfigListener after config is saved, on both the full-sync and the
     * single-type path.
     */
    private OnSycDataingConfigListener onSycDataingConfigListener;

    public void setOnSycDataingConfigListener(OnSycDataingConfigListener onSycDataingConfigListener) {
        this.onSycDataingConfigListener = onSycDataingConfigListener;
    }

    public interface OnSycDataingConfigListener{
        public void onOnSycDataingConfigSuccess();
    }

    private OnSycDataingCommodityListener onSycDataingCommodityListener;

    public void setOnSycDataingCommodityListener(OnSycDataingCommodityListener onSycDataingCommodityListener) {
        this.onSycDataingCommodityListener = onSycDataingCommodityListener;
    }

    public interface OnSycDataingCommodityListener{
        public void onSycDataingCommodity(int progress);
    }


    /**
     * Config is always the last step, so success ends the chain. The dialog is dismissed first,
     * which means it closes even if the database work below throws.
     */
    class GetConfigListener implements Interface_GetConfigs {

        @Override
        public void onGetConfigsSuccess(Config config) {
            progress.dismiss();
            try {
                // If the check returns false for these column names, the whole Config table is
                // dropped so that its old column set is discarded before the new row is written.
                boolean isExist = CommonMethod.isExistField(database,Config.class.getName().replace(".", "_"),
                        "scene","commodity_inventory","arrears","over_sold","commodity","rewards","incard_points_reward","outcard_points_reward","commission");
                if (!isExist){
                    dbUtils.dropTable(Config.class);
                }
                dbUtils.delete(Config.class, WhereBuilder.b("shopid", "=", shopid));
                // A null config still deletes the shop's old row and still notifies the listener,
                // leaving the shop with no stored config.
                if (config != null){
                    dbUtils.saveOrUpdate(config);
                }
                // Skipped when a DbException is thrown above; the exception is only logged.
                if (onSycDataingConfigListener != null){
                    onSycDataingConfigListener.onOnSycDataingConfigSuccess();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onGetConfigsFailed(String msg) {
            progress.dismiss();
            showAlertDialog_SingleModel(msg);
        }
    }

    class GetMemberListListener implements Interface_GetMemberList{
        @Override
        public void onGetMemberListSuccess(List<Member> liMembers) {
            try {
                String tableName = Member.class.getName().replace(".","_");
                // The table name and the column names are handed to CommonMethod before the shop's
                // rows are rewritten, so that work is done on the table first.
                CommonMethod.upDataDb(database, tableName, "pcardid", "status");
                dbUtils.delete(Member.class, WhereBuilder.b("shopid", "=", shopid));
                // An empty list leaves the shop with no stored members, because the delete above
                // has already run.
                if (liMembers.size() > 0){ dbUtils.saveOrUpdateAll(liMembers); }
            } catch (DbException e) {
                e.printStackTrace();
            }

            // A DbException above is only logged, and the chain still continues to config.
            if (permissions.contains("60f0802ec0")){
                webUtil_GetConfigsByShopid.getConfigs(shopid);
            }else{
                progress.dismiss();
            }
        }

        @Override
        public void onGetMemberListFailed(String msg) {
            progress.dismiss();
            showAlertDialog_SingleModel(msg);
        }
    }
    class GetCategorysListListener implements Interface_Getategorys{

        @Override
        public void onGetategorysSuccess(List<Category> liCategorys) {
            try {
                String tableName = Category.class.getName().replace(".", "_");
                // Runs on the category table before the delete and insert, in the same order as
                // the other callbacks.
                CommonMethod.upDataDb(database, tableName, "commission");
                dbUtils.delete(Category.class, WhereBuilder.b("shopid", "=", shopid));
                if (liCategorys.size() > 0){
                    dbUtils.saveOrUpdateAll(liCategorys);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Permission 1f84ea0773 is checked only here, so commodities sync only when the
            // category step has run. For example, with 4895749fbe and 1f84ea0773 but no member or
            // config code, the order is categories, commodities, then the dialog is dismissed.
            if (permissions.contains("1f84ea0773")){
                webUtil_GetCommoditysList.onGetAllCommoditysList(0);
            }else if (permissions.contains("5450236479")) {
                webUtil_GetMemberList.getAllMemberList(memberFileds, 1000, 0);
            }else if (permissions.contains("60f0802ec0")){
                webUtil_GetConfigsByShopid.getConfigs(shopid);
            }else{
                progress.dismiss();
            }
        }

        @Override
        public void onGetategorysFialed(String msg) {
            progress.dismiss();
            showAlertDialog_SingleModel(msg);
        }
    }

    class GetCommoditysListListener implements Interface_GetCommoditys{
        @Override
        public void onGetCommoditysSuccess(List<Commodity> lisCommoditys) {

            try {
                String tableName = Commodity.class.getName().replace(".", "_");
                // The commodity table is passed with its three inventory-related column names
                // before the rows are replaced.
                CommonMethod.upDataDb(database,tableName,"is_inventory","min_inventory_notice","alert_inventory");
                dbUtils.delete(Commodity.class, WhereBuilder.b("shopid", "=", shopid));
                if (lisCommoditys.size() > 0){
                    dbUtils.saveOrUpdateAll(lisCommoditys);
                }

            } catch (DbException e) {
                e.printStackTrace();
            }
            // The next step skips anything already done: members if permitted, otherwise config,
            // otherwise the chain ends.
            if (permissions.contains("5450236479")) {
                webUtil_GetMemberList.getAllMemberList(memberFileds, 1000, 0);
            }else if (permissions.contains("60f0802ec0")){
                webUtil_GetConfigsByShopid.getConfigs(shopid);
            }else{
                progress.dismiss();
            }
        }

        @Override
        public void onGetCommoditysFailed(String msg) {
            progress.dismiss();
            showAlertDialog_SingleModel(msg);
        }
    }

    class GetPayTypesListListener implements Interface_GetPayTypesList{
        @Override
        public void onGetPayTypesSuccess(List<PayType> listPayTypes) {
            try {
                String tableName = PayType.class.getName().replace(".", "_");
                // Runs before the delete so the table is handled first, as in the other callbacks.
                CommonMethod.upDataDb(database, tableName, "deleted");
                dbUtils.delete(PayType.class, WhereBuilder.b("shopid", "=", shopid));
                if (listPayTypes.size() > 0){
                    dbUtils.saveOrUpdateAll(listPayTypes);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            // After pay types come categories, members or config, whichever is first permitted.
            if (permissions.contains("4895749fbe")){
                webUtil_GetCategorysList.onGetAllCategoryList();
            }else if (permissions.contains("5450236479")){
                    webUtil_GetMemberList.getAllMemberList(memberFileds, 1000, 0);
            }else if (permissions.contains("60f0802ec0")){
                webUtil_GetConfigsByShopid.getConfigs(shopid);
            }else{
                progress.dismiss();
            }
        }

        @Override
        public void onGetPayTypesFailed(String msg) {
            progress.dismiss();
            showAlertDialog_SingleModel(msg);
        }
    }

    class GetChargePackageListListener implements Interface_GetChargePackageList{
        @Override
        public void onGetRechargePackageSuccess(List<RechargePackage> liRechargePackages) {
            try {
                String tableName = RechargePackage.class.getName().replace(".", "_");
                CommonMethod.upDataDb(database, tableName, "deleted", "once", "points", "uptime", "addtime","commission");
                // Counts and gives are deleted together with packages, since they hang off
                // packages and would otherwise keep stale rows for removed packages.
                dbUtils.delete(RechargePackage.class, WhereBuilder.b("shopid", "=", shopid));
                dbUtils.delete(Counts.class, WhereBuilder.b("shopid", "=", shopid));
                dbUtils.delete(Give.class, WhereBuilder.b("shopid", "=", shopid));
                // With an empty list, all three tables end up with no rows for this shop.
                if (liRechargePackages.size() > 0){
                    dbUtils.saveOrUpdateAll(liRechargePackages);
                    // Each package's nested gives and counts get the parent's packageid as
                    // mainpackageid and the current shop id before they are saved. For example,
                    // package P1 with two gives stores both gives with mainpackageid P1, which
                    // links them to P1 and makes the shop-scoped delete above reach them.
                    for (int i = 0; i < liRechargePackages.size(); i++) {
                        RechargePackage rechargePackage = liRechargePackages.get(i);
                        List<Give> gives = rechargePackage.getGive();
                        // A package without gives or counts returns null lists here, which are
                        // skipped rather than saved.
                        if (gives != null){
                            for (int j = 0; j < gives.size(); j ++) {
                                gives.get(j).setMainpackageid(rechargePackage.getPackageid());
                                gives.get(j).setShopid(shopid);
                            }
                            dbUtils.saveOrUpdateAll(gives);
                        }

                        List<Counts> counts = rechargePackage.getCounts();
                        if (counts != null){
                            for (int j = 0; j < counts.size(); j++) {
                                counts.get(j).setMainpackageid(rechargePackage.getPackageid());
                                counts.get(j).setShopid(shopid);
                            }

                            dbUtils.saveOrUpdateAll(counts);
                        }
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

            // Recharge packages are the first step, so every later step is still possible from
            // here.
            if (permissions.contains("efa302bdb5")){
                webUtil_GetPayTypesList.getPayTypesList();
            }else if (permissions.contains("4895749fbe")){
                webUtil_GetCategorysList.onGetAllCategoryList();
            }else if (permissions.contains("5450236479")) {
                webUtil_GetMemberList.getAllMemberList(memberFileds, 1000, 0);
            }else if (permissions.contains("60f0802ec0")){
                webUtil_GetConfigsByShopid.getConfigs(shopid);
            }else{
                progress.dismiss();
            }
        }

        @Override
        public void onGetRechargePackageFailed(String msg) {
            progress.dismiss();
            showAlertDialog_SingleModel(msg);

        }
    }


    /**
     * Used by the single-type refresh. It repeats the full-sync package logic but creates its own
     * tables, because that path never runs the table setup in syncDataing(). It always ends the
     * chain.
     */
    class chargePackageListListener implements Interface_GetChargePackageList{
        @Override
        public void onGetRechargePackageSuccess(List<RechargePackage> liRechargePackages) {
            try {
                String tableName = RechargePackage.class.getName().replace(".", "_");
                CommonMethod.upDataDb(database, tableName, "deleted", "once", "points", "uptime", "addtime","commission");

                // These run after the CommonMethod call but before the deletes, which need the
                // tables to exist.
                dbUtils.createTableIfNotExist(RechargePackage.class);
                dbUtils.getDatabase().execSQL(countsSql);
                dbUtils.getDatabase().execSQL(givesSql);

                dbUtils.delete(RechargePackage.class, WhereBuilder.b("shopid", "=", shopid));
                dbUtils.delete(Counts.class, WhereBuilder.b("shopid", "=", shopid));
                dbUtils.delete(Give.class, WhereBuilder.b("shopid", "=", shopid));
                if (liRechargePackages.size() > 0){
                    dbUtils.saveOrUpdateAll(liRechargePackages);
                    for (int i = 0; i < liRechargePackages.size(); i++) {
                        RechargePackage rechargePackage = liRechargePackages.get(i);
                        List<Give> gives = rechargePackage.getGive();
                        if (gives != null){
                            for (int j = 0; j < gives.size(); j ++) {
                                gives.get(j).setMainpackageid(rechargePackage.getPackageid());
                                gives.get(j).setShopid(shopid);
                            }
                            dbUtils.saveOrUpdateAll(gives);
                        }

                        List<Counts> counts = rechargePackage.getCounts();
                        if (counts != null){
                            for (int j = 0; j < counts.size(); j++) {
                                counts.get(j).setMainpackageid(rechargePackage.getPackageid());
                                counts.get(j).setShopid(shopid);
                            }

                            dbUtils.saveOrUpdateAll(counts);
                        }
                    }
                }

                // The listener is reached only if every save above succeeds, because a DbException
                // skips straight to the catch.
                if (onSycDataingRechargePackageListener != null){
                    onSycDataingRechargePackageListener.onOnSycDataingRechargePackageSuccess();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Dismissed whether or not the database work failed, since no further request follows.
            progress.dismiss();
        }

        @Override
        public void onGetRechargePackageFailed(String msg) {
            progress.dismiss();
            showAlertDialog_SingleModel(msg);
        }
    }


    /********************* Other **********************/

    // 提示框
    private void showAlertDialog_SingleModel(String message) {
        // Builds a dialog with a single OK button showing the server message.
        CControl_AlertDialog_IOS.Builder builder = new CControl_AlertDialog_IOS.Builder(context);
        builder.setMessage(message).setSingleMode(context.getResources().getString(R.string.ok)).create().show();
    }


    /**
     * Replaces the progress field, which all callbacks dismiss; it must run before any request
     * whose callback closes the dialog.
     */
    private void showProgressbar(){
        progress = CustomerControl_ProgressBar.show(context, context.getResources().getString(R.string.wait), false, null);
    }
}
