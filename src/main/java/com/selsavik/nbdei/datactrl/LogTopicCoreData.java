/*
 * Reads and writes the LogTopic table, whose rows hold an exam code, sub-exam code, topic code and
 * creation date. Query rows map to LogTopicModel, single models are inserted, statements run as
 * given, and a maximum-Id lookup reads one aliased column. The database comes either from
 * SQLiteDbHelper or from the caller, and closeSQLite closes it either way. Exceptions are caught
 * and printed inside each method, so failures show only as empty lists, false, 0 or nothing.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.LogTopicModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

public class LogTopicCoreData {
// 数据管理工具
    private SQLiteDatabase myDataBase;
    // 数据库辅助工具类
    private SQLiteDbHelper dbHelper;

    public LogTopicCoreData(SQLiteDatabase myDataBase) {
        this.myDataBase = myDataBase;
    }

    public LogTopicCoreData(Context context) {
        // 先初始化这个，不然下面的信息操作会报错
        dbHelper = new SQLiteDbHelper(context);

        // 获取数据库管理工具
        myDataBase = dbHelper.getReadableDatabase();
    }

    /**
     * 关闭sqlite
     */
    public void closeSQLite() {
        // Nulling the field makes a second call do nothing. Later calls then throw inside their
        // try blocks and return empty, false or 0.
        if (myDataBase != null) {
            myDataBase.close();
            myDataBase = null;
        }
    }
    /**
     * 多条件查询LogTopic表。返回LogTopicList
     * @param sql 查询条件
     * @return 根据条件，返回相应的LogTopicModel列表
     */
    public List<LogTopicModel> getLogTopics(String sql) {
        LogTopicModel logTopicModel = new LogTopicModel();
        List<LogTopicModel> logTopicModelList = new ArrayList<>();
        Cursor cursor;

        try {
            // sql must be a full SELECT returning s1_Id through s5_CreateDate. Columns are looked
            // up by name, and an exception keeps the rows already added.
            cursor = myDataBase.rawQuery(sql, null);
            while (cursor.moveToNext()) {

                logTopicModel = new LogTopicModel();
                logTopicModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                logTopicModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                logTopicModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                logTopicModel.setS4_TopicCode(cursor.getString(cursor.getColumnIndex("s4_TopicCode")));
                logTopicModel.setS5_CreateDate(cursor.getString(cursor.getColumnIndex("s5_CreateDate")));

                logTopicModelList.add(logTopicModel);// 将logTopicModel添加到logTopicModelList列表中
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logTopicModelList;
    }
    /**
     * 插入一条数据到LogTopic表
     * @param logTopicModel 要插入的数据
     * @return boolean 是否成功插入
     */
    public boolean insertLogTopic(LogTopicModel logTopicModel) {
        final String CLASS_NAME = "LogTopicCoreData";
        // An empty model is refused before touching the database.
        if (logTopicModel.isEmpty()) {
            Log.e(CLASS_NAME, "=====LogTopicCoreData->insertLogTopic 保存数据失败,参数 logTopicModel 为Empty");
            return false;
        }

        // s1_Id is not put, so the stored Id comes from the table.
        ContentValues values = new ContentValues(); // 创建ContentValues对象用于存储字段值
        // 添加字段名和值组成的键值对
        values.put("s2_ExamCode", logTopicModel.s2_ExamCode);
        values.put("s3_SubExamCode", logTopicModel.s3_SubExamCode);
        values.put("s4_TopicCode", logTopicModel.s4_TopicCode);
        values.put("s5_CreateDate", logTopicModel.s5_CreateDate);

        // 调用insert方法将数据插入数据表,注意这里的返回值不是true或false
        boolean isSaved = false;
        try {
            // insert gives the new row id or -1, so any id counts as saved. A thrown exception
            // leaves isSaved false.
            isSaved = myDataBase.insert("LogTopic", null, values) != -1;// 用于将ContentValues对象中的数据插入到数据库的LogTopic表中
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The debug log fires even when the insert failed.
        if (ConfigConst.isDebug) {
            Log.i(CLASS_NAME, "=====插入一条数据到LogTopic表:" + logTopicModel.toString());
        }

        return isSaved;
    }

    /**
     * 根据过滤条件删除LogTopic表数据
     * @param sql 删除语句
     */
    public void deleteLogTopicsBy(String sql) {
        final String CLASS_NAME = "LogTopicCoreData";
        // Any statement text runs, not only deletes. Failures are printed and never returned.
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

    /**
     * 获取当前LogTopic表记录的最大Id
     * @param sql 查询语句，结果列名为maxS1_Id
     * @return 最大Id，没有结果时为0
     */
    public int getMaxId(String sql) {
        Cursor cursor;
        int maxId = 0;

        try {
            cursor = myDataBase.rawQuery(sql, null);
            // Only the first row is read, and the result column must be named maxS1_Id, e.g.
            // "select max(s1_Id) as maxS1_Id from LogTopic". No rows, or an error, gives 0.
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

}
