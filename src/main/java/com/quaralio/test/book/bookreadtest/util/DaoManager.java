/*
 * Owns the app's single greenDAO session. getInstance returns one lazily built manager. init must
 * store a context first; getDaoSession then opens bookread.db on its first call and returns the
 * same session afterwards.
 */
package com.quaralio.test.book.bookreadtest.util;

import android.content.Context;

import com.example.newbiechen.ireader.model.gen.DaoMaster;
import com.example.newbiechen.ireader.model.gen.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库管理：一个库，一个会话
 */
public class DaoManager {
    private static final String DB_NAME = "bookread.db";
    private static volatile DaoManager sInstance;
    private Context context;
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        if (sInstance == null) {
            synchronized (DaoManager.class) {
                if (sInstance == null) {
                    sInstance = new DaoManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // Keeps the application context, not the caller's, so this singleton does not hold on to
        // an activity passed in.
        this.context = context.getApplicationContext();
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // DevOpenHelper is greenDAO's development helper: on a schema version change it drops
            // and recreates every table, so stored data is lost.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * 打开后在日志里输出查询语句和参数
     */
    public void setDebug(boolean debug) {
        QueryBuilder.LOG_SQL = debug;
        QueryBuilder.LOG_VALUES = debug;
    }
}
