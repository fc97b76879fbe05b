/*
 * Stores and queries WrongQuestion rows in SQLite. Each row links an exam code and sub-exam code
 * to a question id and an operation date. The database handle comes from the caller or from
 * SQLiteDbHelper, and every method shares it until closeSQLite. Queries run caller-supplied SQL.
 * getQuestionIdsOfWrongQuestions and countWrongQuestions use the cursor's row count:
 * countWrongQuestions returns that count directly, and isExist builds on it. Exceptions are
 * printed and turned into default results, not thrown.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.WrongQuestionModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

public class WrongQuestionCoreData {

    /**
     * closeSQLite sets this to null; later calls then throw inside their try blocks and return
     * default values.
     */
    private SQLiteDatabase myDataBase;
    private SQLiteDbHelper dbHelper;

    public WrongQuestionCoreData(SQLiteDatabase db) {

        myDataBase = db;
    }

    public WrongQuestionCoreData(Context context) {

        dbHelper = new SQLiteDbHelper(context);
        myDataBase = dbHelper.getReadableDatabase();
    }

    public void closeSQLite() {

        if (myDataBase != null) {

            myDataBase.close();
            myDataBase = null;
        }
    }

    /**
     * The query must return the five named columns. If one is absent, the exception is caught and
     * the rows mapped so far are returned.
     */
    public List<WrongQuestionModel> getWrongQuestions(String sql) {

        List<WrongQuestionModel> result_questions = new ArrayList<>();

        try {

            Cursor mCursor = myDataBase.rawQuery(sql, null);
            while (mCursor.moveToNext()) {

                WrongQuestionModel wrong_question =  new WrongQuestionModel();

                wrong_question.setS1_Id(mCursor.getInt(mCursor.getColumnIndex("s1_Id")));
                wrong_question.setS2_ExamCode(mCursor.getString(mCursor.getColumnIndex("s2_ExamCode")));
                wrong_question.setS3_SubExamCode(mCursor.getString(mCursor.getColumnIndex("s3_SubExamCode")));
                wrong_question.setS4_QuestionId(mCursor.getInt(mCursor.getColumnIndex("s4_QuestionId")));
                wrong_question.setS5_OperateDate(mCursor.getString(mCursor.getColumnIndex("s5_OperateDate")));

                result_questions.add(wrong_question);
            }

            mCursor.close();
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return result_questions;
    }

    /**
     * The result length equals the number of rows the query returns; for example, three matching
     * rows give an array of length 3. If rawQuery throws before the array is reallocated, the
     * initial one-element array {0} is returned, not an empty one.
     */
    public int[] getQuestionIdsOfWrongQuestions(String sql) {

        int index = 0;

        int[] questionIds = {0};

        try {

            Cursor mCursor = myDataBase.rawQuery(sql, null);

            int count = mCursor.getCount();
            // Sized from getCount before iterating, so index never runs past the end.
            questionIds = new int[count];
            while (mCursor.moveToNext()) {

                int qid = mCursor.getInt(mCursor.getColumnIndex("s4_QuestionId"));
                questionIds[index++] = qid;
            }

            mCursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return questionIds;
    }

    /**
     * An empty model is rejected before any database work. s1_Id is not written.
     */
    public boolean insertWrongQuestion(WrongQuestionModel wrongQuestionModel) {

        if (wrongQuestionModel.isEmpty()) {

            Log.e("WrongQuestionCoreData", "=====WrongQuestionCoreData->insertWrongQuestion 保存数据失败,参数 wrongQuestionModel 为Empty");
            return false;
        }

        ContentValues contentValues = new ContentValues();

        contentValues.put("s2_ExamCode", wrongQuestionModel.s2_ExamCode);
        contentValues.put("s3_SubExamCode", wrongQuestionModel.s3_SubExamCode);
        contentValues.put("s4_QuestionId", wrongQuestionModel.s4_QuestionId);
        contentValues.put("s5_OperateDate", wrongQuestionModel.s5_OperateDate);

        boolean isSaved = false;
        try {

            // insert returns -1 on failure, and that is mapped to false.
            isSaved = myDataBase.insert("WrongQuestion", null, contentValues) != -1;
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        if (ConfigConst.isDebug)
            Log.i("WrongQuestionCoreData", "=====插入一条数据到WrongQuestion表:" + wrongQuestionModel.toString());

        return isSaved;
    }

    /**
     * True when the query yields at least one row.
     */
    public boolean isExist(String sql) {

        int count = countWrongQuestions(sql);

        if (count != 0) return true;

        return false;
    }


    /**
     * Counts result rows rather than reading a value. For example, "select count(*) ..." always
     * returns one row, so this gives 1 and isExist gives true even when nothing matches. Pass a
     * plain select instead.
     */
    public int countWrongQuestions(String sql) {

        int count = 0;
        try {

            Cursor mCursor = myDataBase.rawQuery(sql, null);

            count = mCursor.getCount();

            mCursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return count;
    }

    /**
     * Executes the statement exactly as given and reports nothing back; the statement is logged
     * only in debug builds.
     */
    public void deleteWrongQuestionsBy(String sql) {

        try {

            myDataBase.execSQL(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (ConfigConst.isDebug) Log.i("WrongQuestionCoreData", "=====删除数据" + sql);
    }
}
