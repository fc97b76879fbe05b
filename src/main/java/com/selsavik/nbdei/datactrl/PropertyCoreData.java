/*
 * Gives query, insert, delete and raw-SQL update access to the Property table, whose rows hold a
 * key/value string pair per exam and sub-exam code. The constructor always opens its own handle
 * through SQLiteDbHelper, so each instance should end with closeSQLite(). Each method catches and
 * prints its own errors, leaving an empty list, false or no change for the caller.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.tbmodel.PropertyModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 属性表的增删改查
 */
public class PropertyCoreData{

	private SQLiteDbHelper dbHelper;
	private Context context;
	private SQLiteDatabase myDataBase;
	
	public PropertyCoreData(Context context) {
		this.context = context;
		this.dbHelper = new SQLiteDbHelper(context);
		// A readable handle is the only one kept; inserts and raw SQL also go through it.
		this.myDataBase = dbHelper.getReadableDatabase();
	}

	public void closeSQLite() {
		if (myDataBase != null) {
			myDataBase.close();
			myDataBase = null;
		}
	}
	
	/**
	 * 根据条件返回所查询的property列表
	 */
	public List<PropertyModel> getPropertys(String sql){
		List<PropertyModel> propertyModels = new ArrayList<PropertyModel>();
		try {
			// Columns are looked up by name, so the query must select s1_Id through s5_propValue;
			// a missing one ends the loop through the catch.
			Cursor cursor = myDataBase.rawQuery(sql, null);
			while (cursor.moveToNext()){
				PropertyModel propertyModel = new PropertyModel();
				propertyModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
				propertyModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
				propertyModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
				propertyModel.setS4_propKey(cursor.getString(cursor.getColumnIndex("s4_propKey")));
				propertyModel.setS5_propValue(cursor.getString(cursor.getColumnIndex("s5_propValue")));
				propertyModels.add(propertyModel);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return propertyModels;
	}
	
	/**
	 * 插入一条property数据到Property表
	 */
	public boolean insertProperty(PropertyModel propertyModel){
		// An empty model is rejected before any ContentValues are built, and nothing is written.
		if (propertyModel.isEmpty()) {
			Log.e("PropertyCoreData", "=====PropertyCoreData->insertProperty 保存数据失败,参数 propertyModel 为Empty");
			return false;
		}
		ContentValues values=new ContentValues();
		values.put("s2_ExamCode", propertyModel.s2_ExamCode);
		values.put("s3_SubExamCode", propertyModel.s3_SubExamCode);
		values.put("s4_propKey", propertyModel.s4_propKey);
		values.put("s5_propValue", propertyModel.s5_propValue);

		boolean isSaved = false;
		try {
			// -1 from insert means the row was not written and becomes false.
			isSaved = myDataBase.insert("Property", null, values) != -1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(ConfigConst.isDebug) Log.i("PropertyCoreData", "=====插入一条数据到Property表:" + propertyModel.toString());
		return isSaved;		
	}
	
	/**
	 * 通过 sql 语句删除 property
	 */
	public void deletePropertysBy(String sql){
		try {
			// Runs whatever statement it is given, not only DELETE; the debug log prints the SQL
			// even when it failed.
			myDataBase.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(ConfigConst.isDebug) Log.i("PropertyCoreData", "=====删除数据" + sql);
	}
	
	public void update(String sql){
		try {
			myDataBase.execSQL(sql);			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
