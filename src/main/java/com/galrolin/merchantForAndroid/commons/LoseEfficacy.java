package com.galrolin.merchantForAndroid.commons;

import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.galrolin.merchantForAndroid.Activity_Login;
import com.galrolin.merchantForAndroid.GlobalInfo;

/**
 * Ends an invalid session. It clears the stored login state and opens the login screen.
 */
public class LoseEfficacy {

    private Context context;
    private GlobalInfo globalInfo;
    private DbUtils db;

    public LoseEfficacy(Context context) {
        this.context = context;
        this.globalInfo = (GlobalInfo) context.getApplicationContext();
        db = DbUtils.create(context, "GalroLinMerchant.db");
    }

    public void unSubToLogin() {
        globalInfo.unSubscribe();
        globalInfo.finishAllActivitys();
        try {
            if (globalInfo.getCurrentUser_tokenAndGestureKey() != null) {
                // Logout happens whenever a stored user exists, even if the database calls fail.
                // The login screen is opened either way.
                clearStoredLogin(db, globalInfo);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.putExtra("InterFlag", 1);
        intent.setClass(context, Activity_Login.class);
        context.startActivity(intent);
    }

    /**
     * The stored token record is deleted and then saved again with the gesture key cleared and auto-login off, in
     * one transaction, so a failed save rolls it back; globalInfo.logout() runs either way.
     */
    public static void clearStoredLogin(DbUtils db, GlobalInfo globalInfo) throws DbException {
        db.getDatabase().beginTransaction();
        try {
            db.delete(globalInfo.getCurrentUser_tokenAndGestureKey());
            globalInfo.getCurrentUser_tokenAndGestureKey().setGestureKey(null);
            globalInfo.getCurrentUser_tokenAndGestureKey().setAutoLogin(false);
            db.save(globalInfo.getCurrentUser_tokenAndGestureKey());
            db.getDatabase().setTransactionSuccessful();
        } finally {
            db.getDatabase().endTransaction();
            globalInfo.logout();
        }
    }
}
