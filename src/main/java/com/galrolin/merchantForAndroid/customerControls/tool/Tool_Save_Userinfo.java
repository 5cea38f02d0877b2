/*
 * Records a login in the local xUtils database GalroLinMerchant.db and copies it into GlobalInfo
 * and the static DataConst fields. onSave builds a new LoginRecord marked as last, with remembered
 * password and auto-login on. It clears the last flag on every stored record, then replaces the
 * record for the same userid while keeping its gesture-key settings. Finally it reloads all
 * records and stores the UserInfo row. Any exception is printed and swallowed, so the caller gets
 * no failure signal, and the steps that ran before it stay applied.
 */
package com.galrolin.merchantForAndroid.customerControls.tool;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.galrolin.merchantForAndroid.GlobalInfo;
import com.galrolin.merchantForAndroid.commons.DataConst;
import com.galrolin.merchantForAndroid.entity.LoginRecord;
import com.galrolin.merchantForAndroid.entity.UserInfo;

import java.util.List;

public class Tool_Save_Userinfo {
    private GlobalInfo globalInfo;
    private Context context;
    private DbUtils dbUtils;//数据库

    public Tool_Save_Userinfo(Context context) {
        this.context = context;
        // The application object must be a GlobalInfo, or this cast throws.
        globalInfo = (GlobalInfo) context.getApplicationContext();
        dbUtils = DbUtils.create(context,
                "GalroLinMerchant.db");
    }

    //保存登录信息
    public void onSave(UserInfo user) {


        try {

            // The full list is only used to check whether any record exists before the bulk
            // update.
            List<LoginRecord>list_re=dbUtils.findAll(LoginRecord.class);
            // The old record is fetched before it is deleted so its gesture settings can be copied
            // over.
            LoginRecord currentInfo = dbUtils.findFirst(Selector.from(LoginRecord.class).where("userid", "=", user.getUserid()));

            LoginRecord currentInfo_forSaveOrUpdate=new LoginRecord();
            currentInfo_forSaveOrUpdate.setLoginName(user.getMobile());
            currentInfo_forSaveOrUpdate.setRemeberPassword(true);
            currentInfo_forSaveOrUpdate.setAutoLogin(true);
            currentInfo_forSaveOrUpdate.setLast(true);
            currentInfo_forSaveOrUpdate.setUserid(user.getUserid());
            currentInfo_forSaveOrUpdate.setLast(true);

            // The raw update runs before the new record is saved, so the new record ends up as the
            // only one marked last. The table name is written by hand and must match the table
            // xUtils uses for LoginRecord.
            if (list_re!=null&&list_re.size()>0)
                dbUtils.execNonQuery("update com_galrolin_merchantForAndroid_entity_LoginRecord set isLast = 0");


            if (currentInfo != null) {
                // Gesture settings are only carried over when a non-empty key exists; otherwise
                // the new record keeps whatever a fresh LoginRecord holds.
                if (currentInfo.getGestureKey()!=null&&currentInfo.getGestureKey().length()>0){
                    currentInfo_forSaveOrUpdate.setGestureKey(currentInfo.getGestureKey());
                    currentInfo_forSaveOrUpdate.setGestureKey_enable(currentInfo.isGestureKey_enable());
                    currentInfo_forSaveOrUpdate.setGestureKey_showPath(currentInfo.isGestureKey_showPath());
                }
                // The matching row found above is deleted, and the new record is saved in its
                // place.
                dbUtils.delete(currentInfo);
            }

            dbUtils.save(currentInfo_forSaveOrUpdate);

            // Sorting isLast in descending order puts the just-saved record first in the list
            // given to GlobalInfo.
            List<LoginRecord> list_records=dbUtils.findAll(Selector.from(LoginRecord.class).orderBy("isLast",true));

            globalInfo.setList_loginRecord(list_records);
            globalInfo.setCurrentUserInfo(user);
            globalInfo.setCurrentUser_tokenAndGestureKey(currentInfo_forSaveOrUpdate);

            DataConst.APPUSER = user.getUserid();
            // The per-user database name is built from the mobile number.
            DataConst.DBPERSONALNAME = "Personal_" + user.getMobile() + ".db";
            DataConst.TOKEN = user.getToken();


            try {

                // On a DbException the UserInfo table is dropped, which discards all stored rows,
                // and the save is tried once more. A second failure falls through to the outer
                // catch.
                dbUtils.createTableIfNotExist(UserInfo.class);
                dbUtils.saveOrUpdate(user);
            } catch (DbException e) {
                e.printStackTrace();
                dbUtils.dropTable(UserInfo.class);
                dbUtils.saveOrUpdate(user);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
