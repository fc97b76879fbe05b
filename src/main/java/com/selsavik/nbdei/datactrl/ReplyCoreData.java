/*
 * Reads and writes the Reply table, whose rows carry the same seven columns as Note rows: exam and
 * sub-exam codes, question id, creation date, a practiced flag and content. It keeps one
 * SQLiteDatabase handle, opened here through SQLiteDbHelper or borrowed from another data object.
 * Each method runs the caller's SQL or ContentValues against that handle. Exceptions are caught
 * and printed inside each method, so callers see an empty list, false or no change. closeSQLite()
 * closes the handle whichever constructor set it.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.ReplyModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 对Reply表的增删改查
 */
public class ReplyCoreData{

	private SQLiteDbHelper dbHelper;
	//new备注 : 在构造函数中new 可获得数据库喔
	private SQLiteDatabase myDataBase;
	
	/**
	 * 如果使用这个构造函数，其实是引用其他CoreData实例的数据库 用来操作该数据端
	 * 最后不要调用closeSQLite()
	 */
	public ReplyCoreData(SQLiteDatabase myDataBase) {
		this.myDataBase = myDataBase;
	}
	
	public ReplyCoreData(Context context) {
		dbHelper = new SQLiteDbHelper(context);
		// The readable handle is also used for the writes below.
		myDataBase = dbHelper.getReadableDatabase();
	}	
	public void closeSQLite() {
		if (myDataBase != null) {
			myDataBase.close();
			myDataBase = null;
		}
	}
	
	/**
	 * 根据条件返回所查询的reply列表
	 */
	public List<ReplyModel> getReplys(String sql){
		List<ReplyModel> replyModels = new ArrayList<ReplyModel>();
		// Declared outside the try so the catch can close a cursor that was opened before a row
		// read failed.
		Cursor cursor = null;
		try {
			cursor = myDataBase.rawQuery(sql, null);
			while (cursor.moveToNext()){
				ReplyModel replyModel = new ReplyModel();
				// Each column is found by name, so the query must select all seven; a missing one
				// sends control to the catch with the rows mapped so far.
				replyModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
				replyModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
				replyModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
				replyModel.setS4_QuestionId(cursor.getInt(cursor.getColumnIndex("s4_QuestionId")));
				replyModel.setS5_CreateDate(cursor.getString(cursor.getColumnIndex("s5_CreateDate")));
				replyModel.setS6_HasPracticed(cursor.getInt(cursor.getColumnIndex("s6_HasPracticed")));
				replyModel.setS7_Content(cursor.getString(cursor.getColumnIndex("s7_Content")));
				replyModels.add(replyModel);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (cursor != null) cursor.close();
		}
		return replyModels;
	}
	
	/**
	 * 插入一条reply数据到Reply表
	 */
	public boolean insertReply(ReplyModel replyModel){
		if (replyModel.isEmpty()) {
			Log.e("ReplyCoreData", "=====ReplyCoreData->insertReply 保存数据失败,参数 replyModel 为Empty");
			return false;
		}
		ContentValues values=new ContentValues();
		// s1_Id is not put, so the insert leaves that column to the table.
		values.put("s2_ExamCode", replyModel.s2_ExamCode);
		values.put("s3_SubExamCode", replyModel.s3_SubExamCode);
		values.put("s4_QuestionId", replyModel.s4_QuestionId);
		values.put("s5_CreateDate", replyModel.s5_CreateDate);
		values.put("s6_HasPracticed", replyModel.s6_HasPracticed);
		values.put("s7_Content", replyModel.s7_Content);

		boolean isSaved = false;
		try {
			// insert returns -1 when the row is not written, giving false; the debug log still
			// runs.
			isSaved = myDataBase.insert("Reply", null, values) != -1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(ConfigConst.isDebug) Log.i("ReplyCoreData", "=====插入一条数据到Reply表:" + replyModel.toString());
		return isSaved;		
	}
	
	public void update(String sql){
		try {
			// Runs any statement given and reports nothing back to the caller.
			myDataBase.execSQL(sql);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void update(String table,ContentValues values,String whereClause, String[] whereArgs ){
		try {
			// The changed-row count is discarded, and table may name any table, not only Reply.
			myDataBase.update(table, values, whereClause, whereArgs);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 通过 sql 语句删除 Reply
	 */
	public void deleteReplysBy(String sql){
		try {
			// The debug log prints the SQL whether or not execSQL succeeded.
			myDataBase.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(ConfigConst.isDebug) Log.i("ReplyCoreData", "=====删除数据" + sql);
	}

}
