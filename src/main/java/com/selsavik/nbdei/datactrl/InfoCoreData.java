/*
 * Reads and writes the Info table through an SQLiteDatabase. Query rows become InfoModel objects,
 * single models are inserted, statements run as given, and a header-plus-data string table is
 * bulk-loaded inside one transaction. An instance either opens its own database through
 * SQLiteDbHelper or borrows one handed in by the caller, and closeSQLite closes only the former.
 * Each operation catches and prints its own exceptions, so callers see failure only as an empty
 * list, a false return or nothing at all.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.InfoModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

public class InfoCoreData {

    //数据管理工具
    private SQLiteDatabase myDataBase;
    //数据库辅助工具类
    private SQLiteDbHelper dbHelper;

    /**
     * Borrowed-database constructor: dbHelper stays null, which closeSQLite uses to leave this
     * database open for its owner.
     */
    public InfoCoreData(SQLiteDatabase myDataBase){
        this.myDataBase = myDataBase;
    }

    public InfoCoreData(Context context){
        //先初始化这个，不然下面的信息操作会报错
        dbHelper = new SQLiteDbHelper(context);

        //获取数据库管理工具
        myDataBase = dbHelper.getReadableDatabase();
    }

    /**
     * 关闭sqlite
     */
    public void closeSQLite(){
        // Returning here keeps a borrowed database open. Setting the field to null below makes a
        // second call do nothing.
        if(dbHelper == null){
            return;
        }
        if(myDataBase != null){
            myDataBase.close();
            myDataBase = null;
        }
    }

    /**
     * 多条件查询Info表。返回InfoModel列表
     * @param sql 查询条件
     * @return 根据查询语句，返回相应的InfoModel列表值
     */
    public List<InfoModel> getInfos(String sql){
        InfoModel infoModel;
        List<InfoModel> infoModels = new ArrayList<InfoModel>();
        Cursor cursor = null;
        try {
            // sql must be a full SELECT whose result carries every column read below. Any
            // exception ends the loop, and the rows already mapped are still returned.
            cursor =  myDataBase.rawQuery(sql,null);
            while (cursor.moveToNext()){
                infoModel = new InfoModel();
                infoModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                infoModel.setS2_CellType(cursor.getString(cursor.getColumnIndex("s2_CellType")));
                infoModel.setS3_Func(cursor.getString(cursor.getColumnIndex("s3_Func")));
                infoModel.setS4_Title(cursor.getString(cursor.getColumnIndex("s4_Title")));
                infoModel.setS5_Detail(cursor.getString(cursor.getColumnIndex("s5_Detail")));
                infoModel.setS6_Content(cursor.getString(cursor.getColumnIndex("s6_Content")));
                infoModel.setS7_Url(cursor.getString(cursor.getColumnIndex("s7_Url")));
                infoModel.setS8_Image1(cursor.getString(cursor.getColumnIndex("s8_Image1")));
                infoModel.setS9_Image2(cursor.getString(cursor.getColumnIndex("s9_Image2")));
                infoModel.setS10_Image3(cursor.getString(cursor.getColumnIndex("s10_Image3")));
                infoModel.setS11_Date(cursor.getString(cursor.getColumnIndex("s11_Date")));
                infoModel.setS12_Visit(cursor.getInt(cursor.getColumnIndex("s12_Visit")));
                infoModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                infoModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                infoModels.add(infoModel);
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
            if (cursor != null) cursor.close();
        }
        return infoModels;
    }

    /**
     * 保存一条资讯信息数据
     * @param infoModel 要保存的数据
     * @return false: infoModel 为空, or the insert failed
     */
    public boolean insertInfo(InfoModel infoModel) {
        final String CLASS_NAME = "InfoCoreData";
        // An empty model is refused before any database work.
        if (infoModel.isEmpty()) {
            Log.e(CLASS_NAME, "=====InfoCoreData->insertInfo 保存数据失败,参数 infoModel 为Empty");
            return false;
        }
        // s1_Id is not among the values, so the stored Id is whatever the table assigns.
        ContentValues values = new ContentValues(); // 创建ContentValues对象用于存储字段值
        // 添加字段名和值组成的键值对
        values.put("s2_CellType", infoModel.s2_CellType);
        values.put("s3_Func", infoModel.s3_Func);
        values.put("s4_Title", infoModel.s4_Title);
        values.put("s5_Detail", infoModel.s5_Detail);
        values.put("s6_Content", infoModel.s6_Content);
        values.put("s7_Url", infoModel.s7_Url);
        values.put("s8_Image1", infoModel.s8_Image1);
        values.put("s9_Image2", infoModel.s9_Image2);
        values.put("s10_Image3", infoModel.s10_Image3);
        values.put("s11_Date", infoModel.s11_Date);
        values.put("s12_Visit", infoModel.s12_Visit);
        values.put("s2_ExamCode",infoModel.s2_ExamCode);
        values.put("s3_SubExamCode",infoModel.s3_SubExamCode);
        // 调用insert方法将数据插入数据表,注意这里的返回值不是true或false
        boolean isSaved = false;
        try {
            // SQLiteDatabase.insert returns the new row id, or -1 on error, so any id counts as
            // saved. A thrown exception leaves isSaved false.
            isSaved = myDataBase.insert("Info", null, values) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The debug log runs whether or not the insert succeeded.
        if (ConfigConst.isDebug) {
            Log.i(CLASS_NAME, "=====插入一条数据到Info表:" + infoModel.toString());
        }
        return isSaved;
    }

    /**
     * 根据过滤条件删除Info表数据
     * @param sql 删除语句
     */
    public void deleteInfosBy(String sql) {
        final String CLASS_NAME = "InfoCoreData";
        try {
            // The statement text is executed as given, so it need not be a delete. Errors are
            // printed and not reported to the caller.
            myDataBase.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ConfigConst.isDebug) {
            Log.i(CLASS_NAME, "=====删除数据" + sql);
        }
    }

    /**
     * 初始化。批量插入数据
     * 输入 list 第一行为表头（字段名），其余为数据；每行第一列被跳过
     * 输出 boolean 是否保存成功
     */
    public boolean batchInsertInfoWithHead(List<String[]> list) {
        final String CLASS_NAME = "InfoCoreData";
        StringBuffer insert_SQL = new StringBuffer();
        StringBuffer value_SQL = new StringBuffer();

        // 至少需要表头和一行数据
        if (list.size() < 2) {
            return false;
        }
        insert_SQL.append(" INSERT INTO Info ( ");
        // Header cell 0 is skipped, as is cell 0 of every data row below. For example, header
        // {"s1_Id","s4_Title","s7_Url"} builds " INSERT INTO Info ( s4_Title,s7_Url )
        // VALUES(?,?)".
        for (int j = 1; j < list.get(0).length; j++) {
            if (j != 1) {
                insert_SQL.append(",");
                value_SQL.append(",");
            }
            insert_SQL.append(list.get(0)[j]);
            value_SQL.append("?");
        }
        insert_SQL.append(" ) ");
        insert_SQL.append(" VALUES(");
        insert_SQL.append(value_SQL);
        insert_SQL.append(")");

        //开启事务
        myDataBase.beginTransaction();

        // Each data row's cells from index 1 on are bound in order to the placeholders, so a row's
        // cells must line up with the header's columns.
        for (int l = 1; l < list.size(); l++) {
            List<String> sqlValues = new ArrayList<String>();
            for (int i = 1; i < list.get(l).length; i++) {
                sqlValues.add(list.get(l)[i]);
            }
            // delete,insert,update
            try {
                // A failing row is printed and skipped, and the remaining rows still run in the
                // same transaction.
                myDataBase.execSQL(insert_SQL.toString(), sqlValues.toArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //标记事务成功并提交事务
        myDataBase.setTransactionSuccessful();
        // The transaction is always marked successful, so every row that did insert is committed
        // even when others failed.
        myDataBase.endTransaction();

        if (ConfigConst.isDebug) {
            Log.i(CLASS_NAME, "=====初始化。批量插入数据");
        }
        // true means only that the list had at least two rows, not that any row was stored.
        return true;
    }

}
