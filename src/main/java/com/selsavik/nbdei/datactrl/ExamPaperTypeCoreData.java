/*
 * Gives access to the ExamPaperType table, which pairs a paper type code with a type name. It
 * offers row queries, a name lookup by code, single and header-driven bulk inserts, and raw
 * deletes. The object either opens its own database through SQLiteDbHelper or works on one the
 * caller supplies, and closeSQLite closes only the one it opened. Callers run their queries and
 * inserts, then call closeSQLite when done with a helper-opened instance.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.ExamPaperTypeModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

public class ExamPaperTypeCoreData {
    //region 结构
    private SQLiteDatabase myDataBase;

    private SQLiteDbHelper dbHelper;

    /**
     * The supplied database stays owned by the caller: dbHelper remains null, so closeSQLite
     * returns without closing it.
     */
    public ExamPaperTypeCoreData(SQLiteDatabase _myDataBase){
        myDataBase = _myDataBase;
    }
    public ExamPaperTypeCoreData(Context context){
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
    public List<ExamPaperTypeModel> getExamPaperTypes(String sql){
        List<ExamPaperTypeModel> examPaperTypeModels = new ArrayList<ExamPaperTypeModel>();
        try {
            // The query must return s1_Id, s2_ExamCode, s4_typeCode and s5_typeName, since each is
            // read by column name. Any error is printed and the rows collected so far are
            // returned.
            Cursor cursor = myDataBase.rawQuery(sql,null);
            while(cursor.moveToNext()){
                ExamPaperTypeModel examPaperTypeModel = new ExamPaperTypeModel();
                examPaperTypeModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                examPaperTypeModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                examPaperTypeModel.setS4_typeCode(cursor.getString(cursor.getColumnIndex("s4_typeCode")));
                examPaperTypeModel.setS5_typeName(cursor.getString(cursor.getColumnIndex("s5_typeName")));
                examPaperTypeModels.add(examPaperTypeModel);
            }
            cursor.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return examPaperTypeModels;
    }
    //endregion

    /**
     * 根据试卷类型代码获取类型名称
     * @param typeCode
     * @return
     */
    public String getTypeName(String  typeCode)
    {
        String name = "";
        // typeCode must not be null because equals is called on it; an empty code returns an empty
        // name with no query.
        if (typeCode.equals("")) return name;
        String appFormat = ConfigConst.AppExamCodeFormat;
        String appStr = "select s1_Id,s2_ExamCode,s4_typeCode,s5_typeName from ExamPaperType ";
        // For code T the query ends in where <app exam-code filter> AND s4_typeCode='T'. The first
        // matching row gives the name, and no match leaves the empty string.
        String toSql = appStr + " where "+ appFormat + " AND s4_typeCode='"+typeCode+"' ";
        List<ExamPaperTypeModel> examPaperTypeModels = getExamPaperTypes(toSql);
        if (examPaperTypeModels.size() > 0) name = examPaperTypeModels.get(0).s5_typeName;
        return name;
    }

    //region 数据插入
    /**
     * 单条数据插入
     * @param examPaperTypeModel
     * @return
     */
    public boolean insertExamPaperType(ExamPaperTypeModel examPaperTypeModel){
        // The method returns true only when the insert wrote a row, and false for an empty model
        // or a failed insert.
        if(examPaperTypeModel.isEmpty()){
            Log.e("ExamPaperTypeCoreData","=====ExamPaperTypeCoreData->insertExamPaperType 保存数据失败,参数 examPaperTypeModel 为Empty");
            return false;
        }
        ContentValues sqLiteValues = new ContentValues();
        sqLiteValues.put("s2_ExamCode",examPaperTypeModel.s2_ExamCode);
        sqLiteValues.put("s4_typeCode",examPaperTypeModel.s4_typeCode);
        sqLiteValues.put("s5_typeName",examPaperTypeModel.s5_typeName);
        boolean isSaved = false;
        try {
            // insert reports failure by returning -1 rather than by throwing, so this comparison
            // catches failures the catch block would not see.
            isSaved = myDataBase.insert("ExamPaperType",null,sqLiteValues) != -1;
        }catch (Exception e){
            e.printStackTrace();
        }
        if(ConfigConst.isDebug){
            Log.i("ExamPaperTypeCoreData","=====插入一条数据到ExamPaperType表:"+examPaperTypeModel.toString());
        }
        return isSaved;
    }

    //endregion

    /**
     * 删除数据，谨慎使用
     * @param sql
     */
    public  void deleteExamPaperTypesBy(String sql){
        try {
            // Whatever statement is passed runs as is, so it can delete any rows; errors are
            // printed, not thrown.
            myDataBase.execSQL(sql);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(ConfigConst.isDebug){
            Log.i("ExamPaperTypeCoreData","=====删除数据:"+ sql);
        }
    }
    //endregion

    /**
     *
     * @param examPaperTypeModels 第一个元素,说明了有哪几个字段
     */
    public boolean batchInsertExamPaperTypeWithHead(List<String[]> examPaperTypeModels){
        StringBuffer tmpSql = new StringBuffer();
        StringBuffer spSql = new StringBuffer();
        // A list shorter than two rows has no data after the header, so false is returned and
        // nothing is written.
        if(examPaperTypeModels.size()<2) return false;

        //region 组建Insert Sql，跳过每行的第一列
        tmpSql.append(" INSERT INTO ExamPaperType ( ");
        // Header names from index 1 onward become the column list, with one ? per name; a
        // three-entry header gives two columns and VALUES(?,?).
        for (int i=1 ; i< examPaperTypeModels.get(0).length;i++) {
            if(i!=1){
                tmpSql.append(",");
                spSql.append(",");
            }
            tmpSql.append(examPaperTypeModels.get(0)[i]);
            spSql.append("?");
        }
        tmpSql.append(" ) ");
        tmpSql.append(" VALUES(");
        tmpSql.append(spSql);
        tmpSql.append(")");
        //endregion
        myDataBase.beginTransaction();
        // Each data row also starts at index 1, so its values bind in the same order as the header
        // names.
        for (int i=1; i<examPaperTypeModels.size(); i++){
            List<Object> tmpSqlValues = new ArrayList<Object>();
            for (int j=1;j<examPaperTypeModels.get(i).length;j++){
                tmpSqlValues.add(examPaperTypeModels.get(i)[j]);
            }
            try {
                myDataBase.execSQL(tmpSql.toString(),tmpSqlValues.toArray());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The transaction commits after the loop even when some rows threw. The rows that
        // succeeded are kept and true is returned.
        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();
        if(ConfigConst.isDebug){
            Log.i("ExamPaperTypeCoreData","=====初始化。批量插入数据");
        }
        return true;
    }

    //endregion

}
