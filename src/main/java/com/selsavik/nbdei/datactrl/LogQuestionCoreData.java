/*
 * Reads and writes the LogQuestion table through an SQLiteDatabase. Query rows become
 * LogQuestionModel objects, single models are inserted, and statements run as given. Two helpers
 * return a maximum Id and a result-row count. The database is either opened here through
 * SQLiteDbHelper or handed in by the caller, and closeSQLite closes it in both cases. Each method
 * catches and prints its own exceptions, so failures surface only as empty lists, zero, false or
 * nothing.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.LogQuestionModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

public class LogQuestionCoreData {
    // 数据管理工具（数据库的命令）
    private SQLiteDatabase myDataBase;
    // 数据库辅助工具类
    private SQLiteDbHelper dbHelper;

    /**
     * A database passed in here is also closed by closeSQLite, since closing does not check how it
     * was obtained.
     */
    public LogQuestionCoreData(SQLiteDatabase myDataBase) {
        this.myDataBase = myDataBase;
    }

    public LogQuestionCoreData(Context context) {
        // 先初始化这个，不然下面的信息操作会报错
        dbHelper = new SQLiteDbHelper(context);

        // 获取数据库管理工具
        myDataBase = dbHelper.getReadableDatabase();
    }

    /**
     * 关闭sqlite
     */
    public void closeSQLite() {
        // Clearing the field makes repeated calls harmless. Any method called afterwards throws
        // inside its try block and returns its default: an empty list, 0 or false.
        if (myDataBase != null) {
            myDataBase.close();
            myDataBase = null;
        }
    }


    /**
     * 多条件查询LogQuestion表。返回LogQuestionList
     * @param sql 查询条件
     * @return 根据条件，返回相应的LogQuestionModel列表
     */
    public List<LogQuestionModel> getLogQuestions(String sql) {
        LogQuestionModel logQuestionModel = new LogQuestionModel();
        List<LogQuestionModel> logQuestionModelList = new ArrayList<>();
        Cursor cursor;

        try {
            // sql must be a full SELECT returning every column read below. An exception midway
            // keeps the rows already added.
            cursor = myDataBase.rawQuery(sql, null);
            while (cursor.moveToNext()) {

                logQuestionModel = new LogQuestionModel();
                // Each field is read by column name, so the column order in the query does not
                // matter.
                logQuestionModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                logQuestionModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                logQuestionModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                logQuestionModel.setS4_TopicCode(cursor.getString(cursor.getColumnIndex("s4_TopicCode")));
                logQuestionModel.setS5_QuestionId(cursor.getInt(cursor.getColumnIndex("s5_QuestionId")));
                logQuestionModel.setS6_MyOption(cursor.getString(cursor.getColumnIndex("s6_MyOption")));
                logQuestionModel.setS7_TopicRecordId(cursor.getInt(cursor.getColumnIndex("s7_TopicRecordId")));
                logQuestionModel.setS8_SectionNum(cursor.getInt(cursor.getColumnIndex("s8_SectionNum")));
                logQuestionModel.setS9_PaperSN(cursor.getInt(cursor.getColumnIndex("s9_PaperSN")));
                logQuestionModel.setS10_DoQuestMode(cursor.getString(cursor.getColumnIndex("s10_DoQuestMode")));
                logQuestionModel.setS11_CreateDate(cursor.getString(cursor.getColumnIndex("s11_CreateDate")));
                logQuestionModel.setS12_EndTime(cursor.getString(cursor.getColumnIndex("s12_EndTime")));
                logQuestionModel.setS13_CorrectOption(cursor.getString(cursor.getColumnIndex("s13_CorrectOption")));
                logQuestionModel.setS14_NumOfTotalQuests(cursor.getInt(cursor.getColumnIndex("s14_NumOfTotalQuests")));
                logQuestionModel.setS15_TotalQuests(cursor.getInt(cursor.getColumnIndex("s15_TotalQuests")));
                logQuestionModel.setS16_ExamPeriod(cursor.getString(cursor.getColumnIndex("s16_ExamPeriod")));
                logQuestionModel.setS17_ExamPaperTypeCode(cursor.getString(cursor.getColumnIndex("s17_ExamPaperTypeCode")));
                logQuestionModelList.add(logQuestionModel);// 将logQuestionModel添加到logQuestionModelList列表中
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logQuestionModelList;
    }
    /**
     * 获取当前LogQuestion表记录的最大Id
     * @param sql 查询语句，结果列名为maxS1_Id
     * @return 最大Id，没有结果时为0
     */
    public int getMaxId(String sql) {
        Cursor cursor;
        int maxId = 0;

        try {
            cursor = myDataBase.rawQuery(sql, null);
            // Only the first row is read, and the query must name its result column maxS1_Id, e.g.
            // "select max(s1_Id) as maxS1_Id from LogQuestion". No rows, or any error, leaves 0.
            if (cursor.moveToNext()) {
                // 获取当前最大的id值，并赋值给maxId
                maxId = cursor.getInt(cursor.getColumnIndex("maxS1_Id"));
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return maxId;
    }


    /**
     * 查询数据表中数据的条数
     *
     * @param sql 查询语句
     * @return 条数
     */
    public int countLogQuestions(String sql) {
        Cursor cursor;
        int count = 0;// 用于记录数据量
        try {
            // rawQuery方法用于执行定义的sql语句并将结果放到cursor中
            cursor = this.myDataBase.rawQuery(sql, null);
            // getCount is the number of rows the query returns, so a "select count(*) ..." query
            // would yield 1. Pass a row-returning SELECT to count matches.
            count = cursor.getCount();// 把结果中数据条数值赋给count
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 插入一条数据到LogQuestion表
     * @param logQuestionModel 要插入的数据
     * @return boolean 是否成功插入
     */
    public boolean insertLogQuestion(LogQuestionModel logQuestionModel) {
        final String CLASS_NAME = "LogQuestionCoreData";
        // An empty model is refused before any database work.
        if (logQuestionModel.isEmpty()) {
            Log.e(CLASS_NAME, "=====LogQuestionCoreData->insertLogQuestion 保存数据失败,参数 logQuestionModel 为Empty");
            return false;
        }

        // s1_Id is not put, so the stored Id is left to the table.
        ContentValues values = new ContentValues(); // 创建ContentValues对象用于存储字段值
        // 添加字段名和值组成的键值对
        values.put("s2_ExamCode", logQuestionModel.s2_ExamCode);
        values.put("s3_SubExamCode", logQuestionModel.s3_SubExamCode);
        values.put("s4_TopicCode", logQuestionModel.s4_TopicCode);
        values.put("s5_QuestionId", logQuestionModel.s5_QuestionId);
        values.put("s6_MyOption", logQuestionModel.s6_MyOption);
        values.put("s7_TopicRecordId", logQuestionModel.s7_TopicRecordId);
        values.put("s8_SectionNum", logQuestionModel.s8_SectionNum);
        values.put("s9_PaperSN", logQuestionModel.s9_PaperSN);
        values.put("s10_DoQuestMode", logQuestionModel.s10_DoQuestMode);
        values.put("s11_CreateDate", logQuestionModel.s11_CreateDate);
        values.put("s12_EndTime", logQuestionModel.s12_EndTime);
        values.put("s13_CorrectOption", logQuestionModel.s13_CorrectOption);
        values.put("s14_NumOfTotalQuests", logQuestionModel.s14_NumOfTotalQuests);
        values.put("s15_TotalQuests", logQuestionModel.s15_TotalQuests);
        values.put("s16_ExamPeriod", logQuestionModel.s16_ExamPeriod);
        values.put("s17_ExamPaperTypeCode", logQuestionModel.s17_ExamPaperTypeCode);

        // 调用insert方法将数据插入数据表,注意这里的返回值不是true或false
        boolean isSaved = false;
        try {
            // insert returns the new row id or -1, so any id means saved. An exception also leaves
            // isSaved false.
            isSaved = myDataBase.insert("LogQuestion", null, values) != -1;// 用于将ContentValues对象中的数据插入到数据库的LogQuestion表中
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logged when ConfigConst.isDebug is set, whether or not the insert succeeded.
        if (ConfigConst.isDebug) {
            Log.i(CLASS_NAME, "=====插入一条数据到LogQuestion表:" + logQuestionModel.toString());
        }

        return isSaved;
    }

    /**
     * 根据过滤条件删除LogQuestion表数据
     * @param sql 删除语句
     */
    public void deleteLogQuestionsBy(String sql) {
        final String CLASS_NAME = "LogQuestionCoreData";
        // Any statement text is executed, not only deletes. Errors are printed and not returned to
        // the caller.
        try {
            // delete,insert,update
            myDataBase.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ConfigConst.isDebug) {
            Log.i(CLASS_NAME, "=====删除数据" + sql);
        }
    }

}
