/*
 * Handles the FreqQuestion table, whose rows link a question id to an exam and sub-exam along with
 * a creation date, HasPracticed and Rate values. Callers pass complete SQL text to read full rows,
 * read only the question ids, count rows or delete rows, and they can insert one model at a time.
 * The database comes from the object's own SQLiteDbHelper or from the caller, and closeSQLite
 * closes it in both cases.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.FreqQuestionModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

public class FreqQuestionCoreData {
    //region 结构
    private SQLiteDatabase myDataBase;
    private SQLiteDbHelper dbHelper;
    /**
     * closeSQLite does no helper check here, so closing this object also closes the database the
     * caller passed in.
     */
    public FreqQuestionCoreData(SQLiteDatabase _myDataBase){
        myDataBase = _myDataBase;
    }

    public FreqQuestionCoreData(Context context){
        dbHelper = new SQLiteDbHelper(context);
        myDataBase = dbHelper.getReadableDatabase();
    }
    //endregion

    //region 自定义方法
    public  void closeSQLite(){
        if (myDataBase != null) {
            myDataBase.close();
            myDataBase = null;
        }
    }

    //region 基础方法
    public List<FreqQuestionModel> getFreqQuestions(String sql){
        List<FreqQuestionModel> freqQuestionModels = new ArrayList<FreqQuestionModel>();
        try {
            // The query must select all seven columns read below, since each is looked up by name.
            // Errors are printed and whatever rows were read before them are returned.
            Cursor cursor = myDataBase.rawQuery(sql,null);
            while(cursor.moveToNext()){
                FreqQuestionModel freqQuestionModel = new FreqQuestionModel();
                freqQuestionModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                freqQuestionModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                freqQuestionModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                freqQuestionModel.setS4_QuestionId(cursor.getInt(cursor.getColumnIndex("s4_QuestionId")));
                freqQuestionModel.setS5_CreateDate(cursor.getString(cursor.getColumnIndex("s5_CreateDate")));
                freqQuestionModel.setS6_HasPracticed(cursor.getInt(cursor.getColumnIndex("s6_HasPracticed")));
                freqQuestionModel.setS7_Rate(cursor.getInt(cursor.getColumnIndex("s7_Rate")));
                freqQuestionModels.add(freqQuestionModel);
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return freqQuestionModels;
    }
    /**
     * 注意，要在使用完毕之后,关闭数据库
     * @param sql
     * @return
     */
    public int[] getQuestionIdsOfFreqQuestions(String sql){
        // If the query throws before the array is resized, the method returns this one-element
        // array holding 0 instead of null.
        int[] ids = new int[]{0};
        try {
            Cursor cursor = myDataBase.rawQuery(sql,null);
            int count = cursor.getCount();
            // The array is sized from the cursor's row count. With a query limited to ten rows it
            // holds at most ten ids in cursor order, and an empty result gives an empty array.
            ids = new int[count];
            int cursorPosition = 0;
            while (cursor.moveToNext()){
                // The query must include s4_QuestionId; any other selected columns are ignored.
                ids[cursorPosition] = cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
                cursorPosition++;
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return ids;
    }
    public  int countFreqQuestions(String sql){
        int count = 0;
        try {
            // The count is the number of rows the query returns, so the SQL should select rows
            // rather than a COUNT(*) aggregate, which would give 1.
            Cursor cursor = myDataBase.rawQuery(sql,null);
            count = cursor.getCount();
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return count;
    }

    //endregion

    //region 数据插入
    /**
     * 单条数据插入
     * @param freqQuestionModel
     * @return
     */
    public boolean insertFreqQuestion(FreqQuestionModel freqQuestionModel){
        // The method returns true only when the insert wrote a row. An empty model or a failed
        // insert returns false; a thrown error is also printed.
        if(freqQuestionModel.isEmpty()){
            Log.e("FreqQuestionCoreData","=====FreqQuestionCoreData->insertFreqQuestion 保存数据失败,参数 freqQuestionModel 为Empty");
            return false;
        }
        ContentValues sqLiteValues = new ContentValues();
        sqLiteValues.put("s2_ExamCode",freqQuestionModel.s2_ExamCode);
        sqLiteValues.put("s3_SubExamCode",freqQuestionModel.s3_SubExamCode);
        sqLiteValues.put("s4_QuestionId",freqQuestionModel.s4_QuestionId);
        sqLiteValues.put("s5_CreateDate",freqQuestionModel.s5_CreateDate);
        sqLiteValues.put("s6_HasPracticed",freqQuestionModel.s6_HasPracticed);
        sqLiteValues.put("s7_Rate",freqQuestionModel.s7_Rate);

        boolean isSaved = false;
        try {
            isSaved = myDataBase.insert("FreqQuestion",null,sqLiteValues) != -1;
        }catch (Exception e){
            e.printStackTrace();
        }
        if(ConfigConst.isDebug){
            Log.i("FreqQuestionCoreData","=====插入一条数据到FreqQuestion表:"+freqQuestionModel.toString());
        }
        return isSaved;
    }

    /**
     * 删除数据，谨慎使用
     * @param sql
     */
    public  void deleteFreqQuestionsBy(String sql){
        try {
            // The caller's SQL runs unchanged, so it alone limits what is removed; failures are
            // printed and not rethrown.
            myDataBase.execSQL(sql);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(ConfigConst.isDebug){
            Log.i("FreqQuestionCoreData","=====删除数据"+ sql);
        }
    }

}
