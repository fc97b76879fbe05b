/*
 * Reads, inserts, updates and deletes rows of the UserInfo SQLite table, and maps each query row
 * onto a UserInfoModel. The caller either passes in a database handle or lets the Context
 * constructor open one through SQLiteDbHelper. Every method then uses that same handle until
 * closeSQLite releases it. initUserInfo builds on getUserInfos and insertUserInfo to seed one row
 * into an empty table. Database exceptions are caught and printed, not thrown, so callers see an
 * empty list, false, or nothing at all.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.UserInfoModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;
import com.selsavik.nbdei.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class UserInfoCoreData {

    /**
     * Shared by every method. closeSQLite sets it to null, and each later call then fails inside
     * its own try block and only prints a stack trace.
     */
    private SQLiteDatabase myDataBase;
    private SQLiteDbHelper dbHelper;

    /**
     * The handle is not copied, so closeSQLite also closes the caller's database.
     */
    public UserInfoCoreData(SQLiteDatabase db) {

        myDataBase = db;
    }

    public UserInfoCoreData(Context context) {

        dbHelper = new SQLiteDbHelper(context);
        // Android normally hands back a writable database here, and the insert, update and delete
        // methods rely on that.
        myDataBase = dbHelper.getReadableDatabase();
    }

    public void closeSQLite() {

        if (myDataBase != null) {

            myDataBase.close();
            // Clearing the field makes a second closeSQLite call a no-op instead of a second
            // close.
            myDataBase = null;
        }
    }

    /**
     * The query must return all eight columns by these exact names. If one is missing,
     * getColumnIndex gives -1 and the getter throws; the exception is caught, and any rows already
     * mapped stay in the returned list.
     */
    public List<UserInfoModel> getUserInfos(String sql) {

        List<UserInfoModel> result_infos = new ArrayList<>();
        Cursor mCursor = null;

        try {

            mCursor = myDataBase.rawQuery(sql, null);
            while (mCursor.moveToNext()) {

                UserInfoModel user_info =  new UserInfoModel();

                user_info.setS1_Id(mCursor.getInt(mCursor.getColumnIndex("s1_Id")));
                user_info.setS2_UserCode(mCursor.getString(mCursor.getColumnIndex("s2_UserCode")));
                user_info.setS3_Phone(mCursor.getString(mCursor.getColumnIndex("s3_Phone")));
                user_info.setS4_UserName(mCursor.getString(mCursor.getColumnIndex("s4_UserName")));
                user_info.setS5_Password(mCursor.getString(mCursor.getColumnIndex("s5_Password")));
                user_info.setS6_Email(mCursor.getString(mCursor.getColumnIndex("s6_Email")));
                user_info.setS7_RegisterDate(mCursor.getString(mCursor.getColumnIndex("s7_RegisterDate")));
                user_info.setS8_LoginDate(mCursor.getString(mCursor.getColumnIndex("s8_LoginDate")));

                result_infos.add(user_info);
            }

            // The cursor is closed on both the normal path and the exception path.
            mCursor.close();
        } catch (Exception ex) {

            ex.printStackTrace();
            if (mCursor != null) mCursor.close();
        }

        return result_infos;
    }

    /**
     * Seeds a single row only when the table is empty. For example, if the table already holds one
     * row for any user code, nothing is inserted.
     */
    public void initUserInfo(String userCode) {

        String sql = "select * from UserInfo";
        List<UserInfoModel> userInfoModels = getUserInfos(sql);

        // Any existing row counts here, not just one that matches userCode.
        if (userInfoModels.size() > 0) return;

        UserInfoModel userInfoModel = new UserInfoModel();
        userInfoModel.setS2_UserCode(userCode);
        userInfoModel.setS7_RegisterDate(DateUtil.getCurrentStandDate());
        userInfoModel.setS8_LoginDate(DateUtil.getCurrentStandDate());
        insertUserInfo(userInfoModel);
    }

    /**
     * Returns false without touching the database when isEmpty reports the model as empty. s1_Id
     * is not written.
     */
    public boolean insertUserInfo(UserInfoModel userInfoModel) {

        if (userInfoModel.isEmpty()) {

            Log.e("UserInfoCoreData", "=====UserInfoCoreData->insertUserInfo 保存数据失败,参数 userInfoModel 为Empty");
            return false;
        }

        ContentValues contentValues = new ContentValues();

        contentValues.put("s2_UserCode", userInfoModel.s2_UserCode);
        contentValues.put("s3_Phone", userInfoModel.s3_Phone);
        contentValues.put("s4_UserName", userInfoModel.s4_UserName);
        contentValues.put("s5_Password", userInfoModel.s5_Password);
        contentValues.put("s6_Email", userInfoModel.s6_Email);
        contentValues.put("s7_RegisterDate", userInfoModel.s7_RegisterDate);
        contentValues.put("s8_LoginDate", userInfoModel.s8_LoginDate);

        boolean isSaved = false;
        try {

            // SQLiteDatabase.insert returns -1 on failure, so isSaved is true only when a row id
            // comes back.
            isSaved = myDataBase.insert("UserInfo", null, contentValues) != -1;
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        // This log line is written whether or not the insert succeeded.
        if (ConfigConst.isDebug)
            Log.i("UserInfoCoreData", "=====插入一条数据到UserInfo表:" + userInfoModel.toString());

        return isSaved;
    }

    /**
     * Runs the given statement unchanged, so the caller must supply complete SQL.
     */
    public void deleteUserInfosBy(String sql) {

        try {

            myDataBase.execSQL(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (ConfigConst.isDebug) Log.i("UserInfoCoreData", "=====删除数据" + sql);
    }

    public void deleteAllUserInfos() {

        String sql = "delete from UserInfo";
        try {

            myDataBase.execSQL(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (ConfigConst.isDebug) Log.i("UserInfoCoreData", "=====删除UserInfo所有数据");
    }

    public void update(String sql) {

        try {

            myDataBase.execSQL(sql);
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * The number of affected rows is dropped, so callers cannot tell whether anything matched
     * whereClause.
     */
    public void update(String table, ContentValues values,
               String whereClause, String[] whereArgs) {

        try {

            myDataBase.update(table, values, whereClause, whereArgs);
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }
}
