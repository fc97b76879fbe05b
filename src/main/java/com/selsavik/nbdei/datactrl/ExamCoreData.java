/*
 * Reads, inserts and deletes rows of the Exam table through a SQLite database, and looks up a
 * sub-exam's name by its code. The database either comes from a helper the object opens itself or
 * is passed in by the caller, and closeSQLite closes only the first kind. Lookups run SQL text and
 * map each result row to an ExamModel. Bulk loading takes a header row of column names followed by
 * data rows, all inserted in one transaction.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.ExamModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

public class ExamCoreData {
    //region 结构
    private SQLiteDatabase myDataBase;

    private SQLiteDbHelper dbHelper;

    /**
     * With a passed-in database dbHelper stays null, so closeSQLite leaves that database open for
     * whoever owns it.
     */
    public ExamCoreData(SQLiteDatabase _myDataBase){
        myDataBase = _myDataBase;
    }
    public ExamCoreData(Context context){
        dbHelper = new SQLiteDbHelper(context);
        myDataBase = dbHelper.getReadableDatabase();
    }
    //endregion

    //region 自定义方法
    public  void closeSQLite(){
        if(dbHelper == null) return;
        if (myDataBase != null) {
            myDataBase.close();
            myDataBase = null;
        }
    }

    //region 基础方法
    public List<ExamModel> getExams(String sql){
        List<ExamModel> examModels = new ArrayList<ExamModel>();
        try {
            // Errors while querying or reading are printed, and the method returns the rows
            // gathered so far. That list is empty when the query itself fails.
            Cursor cursor = myDataBase.rawQuery(sql,null);
            while(cursor.moveToNext()){
                ExamModel examModel = new ExamModel();
                // The query must select all five columns read here, because each one is looked up
                // by name.
                examModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                examModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                examModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                examModel.setS4_ExamName(cursor.getString(cursor.getColumnIndex("s4_ExamName")));
                examModel.setS5_SubExamName(cursor.getString(cursor.getColumnIndex("s5_SubExamName")));
                examModels.add(examModel);
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return examModels;
    }
    //endregion

    /**
     * 根据子考试代码获取子考试名称
     * @param subExamCode
     * @return
     */
    public String getSubExamName(String subExamCode)
    {
        String name = "";
        // An empty code returns an empty name without touching the database; a code with no
        // matching row also yields an empty name.
        if ("".equals(subExamCode)) return name;
        String appFormat = ConfigConst.getAppExamCodeFormat();
        String toSql = "select * from Exam where "+ appFormat + " And s3_SubExamCode='" + subExamCode+"'";
        List<ExamModel> examModels = getExams(toSql);
        // When several Exam rows share the code, the first row the query returns supplies the
        // name.
        if (examModels.size() > 0) name = examModels.get(0).s5_SubExamName;
        return name;
    }

    //region 数据插入
    /**
     * 单条数据插入
     * @param examModel
     * @return
     */
    public boolean insertExam(ExamModel examModel){
        if(examModel.isEmpty()){
            Log.e("ExamCoreData","=====ExamCoreData->insertExam 保存数据失败,参数 examModel 为Empty");
            return false;
        }
        ContentValues sqLiteValues = new ContentValues();
        sqLiteValues.put("s2_ExamCode",examModel.s2_ExamCode);
        sqLiteValues.put("s3_SubExamCode",examModel.s3_SubExamCode);
        sqLiteValues.put("s4_ExamName",examModel.s4_ExamName);
        sqLiteValues.put("s5_SubExamName",examModel.s5_SubExamName);
        try {
            // Any exception here is printed and the method still reaches the true return below;
            // only an empty model gives false.
            myDataBase.insert("Exam",null,sqLiteValues);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(ConfigConst.isDebug){
            Log.i("ExamCoreData","=====插入一条数据到Exam表:"+examModel.toString());
        }
        return true;
    }

    //endregion

    /**
     * 删除数据，谨慎使用
     * @param sql
     */
    public  void deleteExamsBy(String sql){
        try {
            // The statement runs exactly as given, so the caller's SQL alone decides which rows
            // go. Errors are printed rather than thrown.
            myDataBase.execSQL(sql);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(ConfigConst.isDebug){
            Log.i("ExamCoreData","=====删除数据"+ sql);
        }
    }
    //endregion

    /**
     *
     * @param examModels 第一个元素,说明了有哪几个字段
     */
    public boolean batchInsertExamWithHead(List<String[]> examModels){
        StringBuffer tmpSql = new StringBuffer();
        StringBuffer spSql = new StringBuffer();
        // At least a header row plus one data row is needed; with fewer the method returns false
        // and writes nothing.
        if(examModels.size()<2) return false;

        //region 组建Insert Sql，跳过每行的第一列
        tmpSql.append(" INSERT INTO Exam ( ");
        // Column 0 of the header is skipped, so a header of {x, s2_ExamCode, s4_ExamName} builds
        // INSERT INTO Exam ( s2_ExamCode,s4_ExamName ) VALUES(?,?).
        for (int i=1 ; i< examModels.get(0).length;i++) {
            if(i!=1){
                tmpSql.append(",");
                spSql.append(",");
            }
            tmpSql.append(examModels.get(0)[i]);
            spSql.append("?");
        }
        tmpSql.append(" ) ");
        tmpSql.append(" VALUES(");
        tmpSql.append(spSql);
        tmpSql.append(")");
        //endregion
        myDataBase.beginTransaction();
        for (int i=1; i<examModels.size(); i++){
            List<Object> tmpSqlValues = new ArrayList<Object>();
            // Data rows skip column 0 as well, so value j lines up with header name j.
            for (int j=1;j<examModels.get(i).length;j++){
                tmpSqlValues.add(examModels.get(i)[j]);
            }
            try {
                myDataBase.execSQL(tmpSql.toString(),tmpSqlValues.toArray());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // A row whose insert throws is printed and skipped while the other rows stay, because the
        // transaction is marked successful after the loop regardless.
        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
        if(ConfigConst.isDebug){
            Log.i("ExamCoreData","=====初始化。批量插入数据");
        }
        return true;
    }

    //endregion


}
