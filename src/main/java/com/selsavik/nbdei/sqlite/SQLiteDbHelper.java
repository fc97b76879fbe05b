package com.selsavik.nbdei.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selsavik.nbdei.setupapp.InitAppUtil;

/**
 * 本地数据库帮助类. The first open creates the database: InitAppUtil creates the tables, the
 * default user and loads the data from the assets, so ConfigConst must be constructed first.
 */
public class SQLiteDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "ExamData.db";
    public static final int DB_VERSION = 1;

    public SQLiteDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        new InitAppUtil(db).initDB();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one version so far; data updates come through SyncData.
    }
}
