package com.galrolin.merchantForAndroid.wechat.db;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * Writes chat and message rows. Messages are stored from the UI thread and from the sending and
 * receiving threads; writes go through here one at a time, and a failed write is only logged.
 */
public class DBManager {

    private static DBManager instance;

    private DBManager() {
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    /** Inserts the row, or updates the row with the same id. */
    public synchronized void saveOrUpdate(DbUtils db, Object entity) {
        try {
            db.saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
