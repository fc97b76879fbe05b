/*
 * Handles data access for the Catalog table. It either wraps a database handle supplied by the
 * caller or opens its own through SQLiteDbHelper. Reads and counts run caller-supplied SQL. Single
 * inserts go through ContentValues. The batch import takes a header row plus data rows, builds one
 * parameterised INSERT from the header, and runs it for each data row inside a single transaction.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.CatalogModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

public class CatalogCoreData {
    private SQLiteDatabase myDataBase;
    private SQLiteDbHelper dbHelper;

    public CatalogCoreData(SQLiteDatabase db) {
        this.myDataBase = db;
    }

    public CatalogCoreData(Context context) {
        dbHelper = new SQLiteDbHelper(context);
        myDataBase = dbHelper.getReadableDatabase();
    }

    public void closeSQLite() {
        // When the instance was built from a supplied database, dbHelper is null and nothing is
        // closed, so the caller that passed the handle keeps ownership of it.
        if(dbHelper == null) {
            return;
        }
        if(myDataBase != null) {
            myDataBase.close();
            myDataBase = null;
        }
    }

    public List<CatalogModel> getCatalogs(String sql) {

        List<CatalogModel> listModels = new ArrayList<CatalogModel>();
        try {
            // Each named column must be in the result set. If one is missing, getColumnIndex gives
            // -1, the getter throws, and the catch returns the rows read so far.
            Cursor cursor = myDataBase.rawQuery(sql,null);
            while(cursor.moveToNext()) {
                CatalogModel catalogModel = new CatalogModel();
                catalogModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                catalogModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                catalogModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                catalogModel.setS4_SectionNum(cursor.getInt(cursor.getColumnIndex("s4_SectionNum")));
                catalogModel.setS5_ParentSectionNum(cursor.getInt(cursor.getColumnIndex("s5_ParentSectionNum")));
                catalogModel.setS6_SectionName(cursor.getString(cursor.getColumnIndex("s6_SectionName")));
                catalogModel.setS7_Lock(cursor.getInt(cursor.getColumnIndex("s7_Lock")));
                listModels.add(catalogModel);
            }
            cursor.close();
        }catch(Exception e) {
            e.printStackTrace();
        }
        return listModels;
    }

    public boolean insertCatalog(CatalogModel catalogModel) {
        if(catalogModel.isEmpty()) {
            Log.e("CatalogCoreData","=====CatalogCoreData->insertCatalog 保存数据失败,参数 catalogModel 为Empty");
            return false;
        }
        ContentValues cv = new ContentValues();
        cv.put("s2_ExamCode",catalogModel.s2_ExamCode);
        cv.put("s3_SubExamCode",catalogModel.s3_SubExamCode);
        cv.put("s4_SectionNum",catalogModel.s4_SectionNum);
        cv.put("s5_ParentSectionNum",catalogModel.s5_ParentSectionNum);
        cv.put("s6_SectionName",catalogModel.s6_SectionName);
        cv.put("s7_Lock",catalogModel.s7_Lock);
        boolean isSaved = false;
        try {
            isSaved = myDataBase.insert("Catalog",null,cv) != -1;
        }catch(Exception e) {
            e.printStackTrace();
        }
        if(ConfigConst.isDebug) {
            Log.i("CatalogCoreData", "=====插入一条数据到Catalog表:" + catalogModel.toString());
        }
        return isSaved;
    }

    public void deleteCatalogsBy(String sql) {
        try {
            myDataBase.execSQL(sql);
        }catch(Exception e) {
            e.printStackTrace();
        }
        if(ConfigConst.isDebug) {
            Log.i("CatalogCoreData", "=====删除数据"+sql);
        }
    }

    //批量插入数据, inputArraysArr 第一行为列名，其余为数据行；每行的第一列忽略
    public boolean batchInsertCatalogWithHead(List<String[]> inputArraysArr) {
        StringBuffer columnsStrBuff = new StringBuffer();
        StringBuffer valuesStrBuff = new StringBuffer();
        // The input needs a header plus at least one data row. Anything smaller returns false
        // without touching the database.
        if(inputArraysArr.size() < 2) {
            return false;
        }
        //insert into Catalog (...) values ();
        columnsStrBuff.append(" INSERT INTO Catalog ( ");
        //忽略第一列
        for(int j=1;j<inputArraysArr.get(0).length;j++) {
            // A separator goes before every column except the first one taken, which is j = 1.
            if(j!=1) {
                columnsStrBuff.append(",");
                valuesStrBuff.append(",");
            }
            columnsStrBuff.append(inputArraysArr.get(0)[j]);
            valuesStrBuff.append("?");
        }
        columnsStrBuff.append(" ) ");
        columnsStrBuff.append(" VALUES(");
        columnsStrBuff.append(valuesStrBuff);
        columnsStrBuff.append(")");
        String sql = columnsStrBuff.toString();
        //开启事务
        myDataBase.beginTransaction();
        for(int i=1;i<inputArraysArr.size();i++) {
            List<Object> valuesObjects = new ArrayList<Object>();
            // Data rows also drop column 0, so each value lines up with its header name and
            // placeholder.
            for(int j=1;j<inputArraysArr.get(i).length;j++) {
                //每行的第一列不要
                valuesObjects.add(inputArraysArr.get(i)[j]);
            }
            try {
                // A row that fails, for example because its value count differs from the
                // placeholders, is caught and skipped. The other rows still run.
                myDataBase.execSQL(sql,valuesObjects.toArray());
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
        //标记事务成功
        myDataBase.setTransactionSuccessful();
        // setTransactionSuccessful was called, so endTransaction commits every row that succeeded.
        myDataBase.endTransaction();
        if(ConfigConst.isDebug) {
            Log.i("CatalogCoreData", "=====初始化。批量插入数据");
        }
        // Returns true whenever the transaction ran, even if some rows were skipped.
        return true;
    }
    /**
     * Counts rows using the cursor's getCount. The result is 0 if the query throws.
     */
    public int countCatalogs(String sql) {
        int count = 0;
        try {
            Cursor cursor = myDataBase.rawQuery(sql, null);
            count = cursor.getCount();
            cursor.close();
        }catch(Exception e) {
            e.printStackTrace();
        }
        return count;
    }

}
