/*
 * Handles data access for the Collect table. It either wraps a database handle supplied by the
 * caller or opens a readable one through SQLiteDbHelper. Reads take caller-supplied SQL and return
 * one of three things: full models, just the s4_QuestionId values as an int array, or a row count.
 * Inserts go through ContentValues, and deletes run a caller-supplied statement.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.CollectModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

public class CollectCoreData {
    private SQLiteDatabase myDataBase;
    private SQLiteDbHelper dbHelper;

    public CollectCoreData(SQLiteDatabase db) {
        this.myDataBase = db;
    }

    public CollectCoreData(Context context) {
        dbHelper = new SQLiteDbHelper(context);
        myDataBase = dbHelper.getReadableDatabase();
    }

    public void closeSQLite() {
        // Closes the handle even when it came from the constructor, so a database shared by the
        // caller is closed as well.
        if(myDataBase != null) {
            myDataBase.close();
            myDataBase = null;
        }
    }

    public List<CollectModel> getCollects(String sql) {

        List<CollectModel> listModels = new ArrayList<CollectModel>();
        // rawQuery sits outside the try here, so a failing query throws to the caller instead of
        // yielding an empty list.
        Cursor cursor = myDataBase.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                CollectModel collectModel = new CollectModel();
                collectModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                collectModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                collectModel.setS4_QuestionId(cursor.getInt(cursor.getColumnIndex("s4_QuestionId")));
                collectModel.setS5_CreateDate(cursor.getString(cursor.getColumnIndex("s5_CreateDate")));
                collectModel.setS6_HasPracticed(cursor.getInt(cursor.getColumnIndex("s6_HasPracticed")));
                listModels.add(collectModel);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listModels;
    }

    public int[] getQuestionIdsOfCollects(String sql) {

        // If the query throws before the array is reassigned, this one-element array holding 0 is
        // what gets returned.
        int[] s4_QuestionIdInts = new int[]{0};
        try {
            Cursor cursor = myDataBase.rawQuery(sql,null);
            // The array is sized to the row count and filled in cursor order. For example, 3 rows
            // give a length-3 array, and 0 rows give an empty one.
            s4_QuestionIdInts = new int[cursor.getCount()];
            int i=0;
            while(cursor.moveToNext()) {

                s4_QuestionIdInts[i]=cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
                i++;
            }
            cursor.close();
        }catch(Exception e) {
            e.printStackTrace();
        }
        return s4_QuestionIdInts;
    }

    public int countCollects(String sql) {
        int count = 0;
        try {
            Cursor cursor = myDataBase.rawQuery(sql, null);
            // getCount gives the number of result rows. It stays 0 when the query throws.
            count = cursor.getCount();
            cursor.close();
        }catch(Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public boolean insertCollect(CollectModel collectModel) {
        // An empty model is rejected and logged, and nothing is written.
        if(collectModel.isEmpty()) {
            Log.e("CollectCoreData","=====CollectCoreData->insertCollect 保存数据失败,参数 collectModel 为Empty");
            return false;
        }
        ContentValues cv = new ContentValues();
        cv.put("s2_ExamCode",collectModel.s2_ExamCode);
        cv.put("s3_SubExamCode",collectModel.s3_SubExamCode);
        cv.put("s4_QuestionId",collectModel.s4_QuestionId);
        cv.put("s5_CreateDate",collectModel.s5_CreateDate);
        cv.put("s6_HasPracticed",collectModel.s6_HasPracticed);
        boolean isSaved = false;
        try {
            // insert returns -1 on failure, and any exception leaves isSaved false.
            isSaved = myDataBase.insert("Collect",null,cv) != -1;
        }catch(Exception e) {
            e.printStackTrace();
        }
        if(ConfigConst.isDebug) {
            Log.i("CollectCoreData", "=====插入一条数据到Collect表:" + collectModel.toString());
        }
        // True only when the insert wrote a row; false when it threw or returned -1.
        return isSaved;
    }

    public void deleteCollectsBy(String sql) {
        try {
            // Runs the caller's full SQL statement. Errors are only printed.
            myDataBase.execSQL(sql);
        }catch(Exception e) {
            e.printStackTrace();
        }
        if(ConfigConst.isDebug) {
            Log.i("CollectCoreData", "=====删除数据"+sql);
        }
    }



}
