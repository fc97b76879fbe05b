/*
 * Reads, inserts and deletes BookIn rows through a SQLiteDbHelper. Only getBookIns opens the
 * database, storing the readable handle in myDataBase. insertBookIn and deleteBookInsBy use that
 * stored handle, so on each instance getBookIns must run before them. closeSQLite releases the
 * handle.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.BookInModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

public class BookInCoreData {
    private SQLiteDatabase myDataBase;
    private SQLiteDbHelper dbHelper;

    public BookInCoreData(Context context) {
        dbHelper = new SQLiteDbHelper(context);
    }

    public void closeSQLite() {
        if(myDataBase != null) {
            myDataBase.close();
            myDataBase = null;
        }

    }

    public List<BookInModel> getBookIns(String sql) {
        // Each call opens the readable database again and replaces the stored handle.
        myDataBase = dbHelper.getReadableDatabase();
        List<BookInModel> listModels = new ArrayList<BookInModel>();
        try {
            // Any exception is caught and printed, and the rows read up to that point are
            // returned.
            Cursor cursor = myDataBase.rawQuery(sql,null);
            while(cursor.moveToNext()) {
                BookInModel bookInModel = new BookInModel();
                bookInModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                bookInModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                bookInModel.setS3_CreateDate(cursor.getString(cursor.getColumnIndex("s3_CreateDate")));
                listModels.add(bookInModel);
            }
            cursor.close();
        }catch(Exception e) {
            e.printStackTrace();
        }
        return listModels;
    }

    public boolean insertBookIn(BookInModel bookInModel) {
        // An empty model is rejected and logged before the database is touched.
        if(bookInModel.isEmpty()) {
            Log.e("BookInCoreData","=====BookInCoreData->insertBookIn 保存数据失败,参数 bookInModel 为Empty");
            return false;
        }
        ContentValues cv = new ContentValues();
        cv.put("s2_ExamCode",bookInModel.s2_ExamCode);
        cv.put("s3_CreateDate",bookInModel.s3_CreateDate);
        boolean isSaved = false;
        try {
            // SQLiteDatabase.insert returns -1 on failure, so the comparison turns the result into
            // success or failure.
            isSaved = myDataBase.insert("BookIn",null,cv) != -1;
        }catch(Exception e) {
            e.printStackTrace();
        }
        if(ConfigConst.isDebug) {
            Log.i("BookInCoreData", "=====插入一条数据到BookIn表:" + bookInModel.toString());
        }
        // True only when the insert wrote a row; false when it threw or returned -1.
        return isSaved;
    }

    public void deleteBookInsBy(String sql) {
        try {
            // Runs the caller's full SQL statement. Failures are only printed, and the caller is
            // not told about them.
            myDataBase.execSQL(sql);
        }catch(Exception e) {
            e.printStackTrace();
        }
        if(ConfigConst.isDebug) {
            Log.i("BookInCoreData", "=====删除数据"+sql);
        }
    }


}
