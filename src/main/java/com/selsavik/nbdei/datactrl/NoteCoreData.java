/*
 * Reads and writes rows of the Note table through one SQLiteDatabase handle. That handle is either
 * opened here from a SQLiteDbHelper or borrowed from another data object. Queries and deletes run
 * complete SQL strings supplied by the caller, and reads map each cursor row onto a NoteModel by
 * column name. Every database call catches and prints its own exceptions, so a failure shows up as
 * an empty list, a zero count, false or no change. After closeSQLite() the field is null, so later
 * calls fail inside those same catch blocks.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.NoteModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 对Note表的增删改查
 */
public class NoteCoreData{

	private SQLiteDbHelper dbHelper;
	//new备注 : 在构造函数中new 可获得数据库喔
	private SQLiteDatabase myDataBase;
	
	/**
	 * 如果使用这个构造函数，其实是引用其他CoreData实例的数据库 用来操作该数据端
	 * 最后不要调用closeSQLite()
	 */
	public NoteCoreData(SQLiteDatabase myDataBase) {
		this.myDataBase = myDataBase;
	}
	
	public NoteCoreData(Context context) {
		dbHelper = new SQLiteDbHelper(context);
		// The readable handle also serves the inserts and updates below; no separate writable
		// handle is opened.
		myDataBase = dbHelper.getReadableDatabase();
	}
	
	public void closeSQLite() {
		if (myDataBase != null) {
			myDataBase.close();
			// Clearing the field makes a second call do nothing.
			myDataBase = null;
		}
	}
	
	/**
	 * 根据条件返回所查询的note列表
	 */
	public List<NoteModel> getNotes(String sql){
		List<NoteModel> noteModels = new ArrayList<NoteModel>();
		try {
			// A column missing from the result makes getColumnIndex return -1 and the read throw,
			// so the list then holds only the rows mapped before that point.
			Cursor cursor = myDataBase.rawQuery(sql, null);
			while (cursor.moveToNext()){
				NoteModel noteModel = new NoteModel();
				noteModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
				noteModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
				noteModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
				noteModel.setS4_QuestionId(cursor.getInt(cursor.getColumnIndex("s4_QuestionId")));
				noteModel.setS5_CreateDate(cursor.getString(cursor.getColumnIndex("s5_CreateDate")));
				noteModel.setS6_HasPracticed(cursor.getInt(cursor.getColumnIndex("s6_HasPracticed")));
				noteModel.setS7_Content(cursor.getString(cursor.getColumnIndex("s7_Content")));
				noteModels.add(noteModel);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return noteModels;
	}
	
	/**
	 * 根据条件返回所查询note对应的questionId数组
	 */
	public int[] getQuestionIdsOfNotes(String sql){
		// Stays {0}, a one-element array holding 0, if the query throws before the sized array
		// replaces it; an empty result instead gives a zero-length array.
		int[] ids = {0};
		try {
			Cursor cursor = myDataBase.rawQuery(sql, null);
			int i = 0;
			// Sized to the row count, so index i, advanced once per row, fills it exactly.
			ids = new int[cursor.getCount()];
			while (cursor.moveToNext()){
				ids[i] = cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
				i++;
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ids;
	}	
	/**
	 * 返回note的个数
	 */
	public int countNotes(String sql){
		int countDatas = 0;
		try {
			Cursor cursor = myDataBase.rawQuery(sql, null);
			// Counts the rows the query returns, so a SELECT COUNT(*) query would give 1 rather
			// than the stored count.
			countDatas = cursor.getCount();
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return countDatas;
	}
	
	/**
	 * 插入一条note数据到Note表
	 */
	public boolean insertNote(NoteModel noteModel){
		if (noteModel.isEmpty()) {
			Log.e("NoteCoreData", "=====NoteCoreData->insertNote 保存数据失败,参数 noteModel 为Empty");
			return false;
		}
		// s1_Id is not put, so the insert leaves that column to the table.
		ContentValues values=new ContentValues();
		values.put("s2_ExamCode", noteModel.s2_ExamCode);
		values.put("s3_SubExamCode", noteModel.s3_SubExamCode);
		values.put("s4_QuestionId", noteModel.s4_QuestionId);
		values.put("s5_CreateDate", noteModel.s5_CreateDate);
		values.put("s6_HasPracticed", noteModel.s6_HasPracticed);
		values.put("s7_Content", noteModel.s7_Content);

		boolean isSaved = false;
		try {
			// SQLiteDatabase.insert returns -1 on failure, which becomes false here; the debug log
			// below runs either way.
			isSaved = myDataBase.insert("Note", null, values) != -1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(ConfigConst.isDebug) Log.i("NoteCoreData", "=====插入一条数据到Note表:" + noteModel.toString());
		return isSaved;		
	}
	
	public void update(String sql){
		try {
			myDataBase.execSQL(sql);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void update(String table,ContentValues values,String whereClause, String[] whereArgs ){
		try {
			// The number of changed rows is discarded, and table may name any table, not only
			// Note.
			myDataBase.update(table, values, whereClause, whereArgs);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 通过 sql 语句删除 Note
	 */
	public void deleteNotesBy(String sql){
		try {
			myDataBase.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(ConfigConst.isDebug) Log.i("NoteCoreData", "=====删除数据" + sql);
	}
}
