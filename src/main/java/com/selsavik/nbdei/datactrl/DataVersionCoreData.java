/*
 * Reads and writes the DataVersion table, whose rows hold a data flag, a data file, a sequence
 * number and the exam, sub exam, period and paper type they belong to. Queries, deletes and
 * updates run SQL built by the caller, while batchInsertDataVersionWithHead inserts tabular string
 * data whose first row names the columns. Errors are printed instead of thrown throughout, so
 * callers see empty results rather than exceptions.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.DataVersionModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

public class DataVersionCoreData {
    private SQLiteDatabase myDataBase;
    private SQLiteDbHelper dbHelper;

    /**
     * Wraps a database owned by the caller; closeSQLite leaves it open because dbHelper stays
     * null.
     */
    public DataVersionCoreData(SQLiteDatabase td) {
        myDataBase = td;
    }

    public DataVersionCoreData(Context context) {
        dbHelper = new SQLiteDbHelper(context);
        myDataBase = dbHelper.getReadableDatabase();
    }

    /**
     * Closes only a database this instance opened through the Context constructor, then clears the
     * field so later calls on this instance cannot use it.
     */
    public void closeSQLite() {
        if (dbHelper == null) {
            return;
        }
        if (myDataBase != null) {
            myDataBase.close();
            myDataBase = null;
        }
    }

    /**
     * The query must return DataFlag, dataFile, DataSequence and the four s-columns. Any error
     * ends the loop and returns the rows read so far.
     */
    public List<DataVersionModel> getDataVersions(String sql) {
        List<DataVersionModel> dataVersionModels = new ArrayList<DataVersionModel>();
        try {
            Cursor cursor = myDataBase.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                DataVersionModel dataVersionModel = new DataVersionModel();
                dataVersionModel.setDataFlag(cursor.getString(cursor.getColumnIndex("DataFlag")));
                dataVersionModel.setDataFile(cursor.getString(cursor.getColumnIndex("dataFile")));
                dataVersionModel.setDataSequence(cursor.getInt(cursor.getColumnIndex("DataSequence")));
                dataVersionModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                dataVersionModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                dataVersionModel.setS4_ExamPeriod(cursor.getString(cursor.getColumnIndex("s4_ExamPeriod")));
                dataVersionModel.setS5_ExamPaperTypeCode(cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode")));

                dataVersionModels.add(dataVersionModel);
            }
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dataVersionModels;
    }

    /**
     * Never returns null: with no matching row it returns a new, empty DataVersionModel. With
     * several rows only the first is used, so the query should fix the order when that matters.
     */
    public DataVersionModel getDataVersionBy(String sql) {
        List<DataVersionModel> dataVersionModels;
        DataVersionModel dataVersionModel = new DataVersionModel();
        dataVersionModels = getDataVersions(sql);
        if (dataVersionModels != null && dataVersionModels.size() > 0) {
            dataVersionModel = dataVersionModels.get(0);
        }
        return dataVersionModel;
    }


    /**
     * Refuses an empty model with false. Otherwise it returns true even if the insert throws,
     * since that exception is only printed.
     */
    public boolean insertDataVersion(DataVersionModel dataVersionModel) {
        if (dataVersionModel.isEmpty()) {
            Log.e("DataVersionCoreData", "=====DataVersionCoreData->insertDataVersion 保存数据失败,参数 dataVersionModel 为Empty");
            return false;
        }
        //将记录以字段名、字段值的形式存放在ContentValues中
        ContentValues cv = new ContentValues();
        cv.put("DataFlag",dataVersionModel.DataFlag);
        cv.put("dataFile",dataVersionModel.dataFile);
        cv.put("DataSequence",dataVersionModel.DataSequence);
        cv.put("s2_ExamCode",dataVersionModel.s2_ExamCode);
        cv.put("s3_SubExamCode",dataVersionModel.s3_SubExamCode);
        cv.put("s4_ExamPeriod",dataVersionModel.s4_ExamPeriod);
        cv.put("s5_ExamPaperTypeCode", dataVersionModel.s5_ExamPaperTypeCode);

        try {
            myDataBase.insert("DataVersion", null, cv);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (ConfigConst.isDebug) {
            Log.i("DataVersionCoreData", "=====插入一条数据到DataVersion表:" + dataVersionModel.toString());
        }
        return true;
    }


    public void deleteDataVersionsBy(String sql) {
        try {
            myDataBase.execSQL(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (ConfigConst.isDebug) {
            Log.i("DataVersionCoreData", "=====删除数据" + sql);
        }
    }

    /**
     * strDataVersions  字符串数组列表，第1组为字段名；第二组及以后为数据
     */
    public boolean batchInsertDataVersionWithHead(List<String[]> strDataVersions) {

        StringBuffer insertSql = new StringBuffer();
        StringBuffer strPlaceHolders = new StringBuffer();
        // Fewer than two entries means there is no header or no data row, so nothing is run and
        // false is returned.
        if (strDataVersions.size() < 2) {
            return false;
        }
        // Example: the header {"DataFlag","DataSequence"} builds " INSERT INTO DataVersion (
        // DataFlag,DataSequence )  VALUES(?,?)", with one placeholder per column name.
        insertSql.append(" INSERT INTO DataVersion ( ");
        for (int j = 0; j < strDataVersions.get(0).length; j++) {
            if (j != 0) {
                insertSql.append(",");
                strPlaceHolders.append(",");
            }

            insertSql.append(strDataVersions.get(0)[j]);
            strPlaceHolders.append("?");
        }
        insertSql.append(" ) ");
        insertSql.append(" VALUES(" + strPlaceHolders + ")");

        myDataBase.beginTransaction();
        // Data rows start at index 1. Their values are bound as strings in header order, one
        // statement per row, inside a single transaction.
        for (int i = 1; i < strDataVersions.size(); i++) {
            List<Object> placeHolders = new ArrayList<Object>();
            for (int j = 0; j < strDataVersions.get(i).length; j++) {
                placeHolders.add(strDataVersions.get(i)[j]);
            }

            try {
                // A row that makes execSQL throw is printed and skipped. The transaction is still
                // marked successful, so the other rows are committed and true is returned.
                myDataBase.execSQL(insertSql.toString(), placeHolders.toArray());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
        if (ConfigConst.isDebug) {
            Log.i("DataVersionCoreData", "=====初始化。批量插入数据");
        }

        return true;
    }

    /**
     * Runs any statement the caller built; failures are printed and not reported.
     */
    public void update(String sql) {
        try {
            myDataBase.execSQL(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
