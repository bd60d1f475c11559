/*
 * Opens the app's SQLite database through OrmLite, creates the search-history table when the file
 * is first created, and hands out one shared helper per application context.
 */
package com.news.highmo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.news.highmo.model.dbModel.SearchHistoryModel;

import java.sql.SQLException;

/**
 * 数据库（搜索记录表）
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "highmo.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;
    private static Context instanceContext;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so that two first calls on different threads build a single helper.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        //按应用 Context 保存（Robolectric 每个测试一个新的 Application）
        Context appContext = context.getApplicationContext();
        // Keyed on the application context, so the helper never holds an Activity and a new
        // Application gets a new helper.
        if (instance == null || instanceContext != appContext) {
            instance = new DatabaseHelper(appContext);
            instanceContext = appContext;
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Runs only when the database file does not exist yet; a failure is printed and the
            // database is left without the table.
            TableUtils.createTable(connectionSource, SearchHistoryModel.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing, so raising DATABASE_VERSION keeps existing tables and data unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
