/*
 * Works on the Question table: maps query rows to QuestionModel or PartQuestModel, builds
 * PaperModel summaries from grouped queries, and reads MIN/MAX ids and counts. It also inserts
 * rows one at a time, or as a batch from a header-plus-rows string table. Like the other data
 * classes, it holds one SQLiteDatabase handle, either opened here or borrowed, and each method
 * runs the caller's full SQL. Only an instance built from a Context closes its handle in
 * closeSQLite(), since a null dbHelper marks a borrowed one. getPapers also opens an ExamCoreData
 * from the stored context to look up sub-exam names.
 */
package com.selsavik.nbdei.datactrl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.PaperModel;
import com.selsavik.nbdei.models.PartQuestModel;
import com.selsavik.nbdei.models.tbmodel.QuestionModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 对Question表的增删改查
 */
public class QuestionCoreData{

	private Context context;
	private SQLiteDbHelper dbHelper;
	//new备注 : 在构造函数中new 可获得数据库喔
	private SQLiteDatabase myDataBase;

	@SuppressWarnings("unused")
	private int offsetQuestion = 0;
	
	/**
	 * 如果使用这个构造函数，其实是引用其他CoreData实例的数据库 用来操作该数据端
	 * 此时closeSQLite()不会关闭数据库
	 */
	public QuestionCoreData(SQLiteDatabase myDataBase) {
		// context and dbHelper stay null here; the null dbHelper is what makes closeSQLite() leave
		// the borrowed handle open.
		this.myDataBase = myDataBase;		
	}
	
	public QuestionCoreData(Context context) {
		this.context = context;
		this.dbHelper = new SQLiteDbHelper(context);
		this.myDataBase = dbHelper.getReadableDatabase();
	}	
	public void closeSQLite() {
		// A borrowed handle is left open, so the instance that opened it can keep using it.
		if (dbHelper == null)
		{
			return;
		}
		if (myDataBase != null) {
			myDataBase.close();
			myDataBase = null;
		}
	}
	
	/**
	 * 根据条件返回所查询的question列表
	 */
	public List<QuestionModel> getQuestions(String sql){
		List<QuestionModel> questionModels = new ArrayList<QuestionModel>();
		try {
			// All 23 columns plus dataFlag are read by name, so the query must select each of
			// them, e.g. SELECT *; a missing one stops mapping at that row.
			Cursor cursor = myDataBase.rawQuery(sql, null);
			while (cursor.moveToNext()){
				QuestionModel questionModel = new QuestionModel();
				questionModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
				questionModel.setDataFlag(cursor.getString(cursor.getColumnIndex("dataFlag")));
				questionModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
				questionModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
				questionModel.setS4_ExamPeriod(cursor.getString(cursor.getColumnIndex("s4_ExamPeriod")));
				questionModel.setS5_ExamPaperTypeCode(cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode")));
				questionModel.setS6_SectionNum(cursor.getInt(cursor.getColumnIndex("s6_SectionNum")));
				questionModel.setS7_QuestionNum(cursor.getInt(cursor.getColumnIndex("s7_QuestionNum")));
				questionModel.setS8_QuestionTypeCode(cursor.getString(cursor.getColumnIndex("s8_QuestionTypeCode")));
				questionModel.setS9_Question(cursor.getString(cursor.getColumnIndex("s9_Question")));
				questionModel.setS10_OptionA(cursor.getString(cursor.getColumnIndex("s10_OptionA")));
				questionModel.setS11_OptionA_Desc(cursor.getString(cursor.getColumnIndex("s11_OptionA_Desc")));
				questionModel.setS12_OptionB(cursor.getString(cursor.getColumnIndex("s12_OptionB")));
				questionModel.setS13_OptionB_Desc(cursor.getString(cursor.getColumnIndex("s13_OptionB_Desc")));
				questionModel.setS14_OptionC(cursor.getString(cursor.getColumnIndex("s14_OptionC")));
				questionModel.setS15_OptionC_Desc(cursor.getString(cursor.getColumnIndex("s15_OptionC_Desc")));
				questionModel.setS16_OptionD(cursor.getString(cursor.getColumnIndex("s16_OptionD")));
				questionModel.setS17_OptionD_Desc(cursor.getString(cursor.getColumnIndex("s17_OptionD_Desc")));
				questionModel.setS18_CorrectOption(cursor.getString(cursor.getColumnIndex("s18_CorrectOption")));
				questionModel.setS19_Analysis(cursor.getString(cursor.getColumnIndex("s19_Analysis")));
				questionModel.setS20_OptionE(cursor.getString(cursor.getColumnIndex("s20_OptionE")));
				questionModel.setS21_OptionE_Desc(cursor.getString(cursor.getColumnIndex("s21_OptionE_Desc")));
				questionModel.setS22_Note(cursor.getString(cursor.getColumnIndex("s22_Note")));
				questionModel.setS23_OptionX(cursor.getString(cursor.getColumnIndex("s23_OptionX")));
				questionModel.setS24_OptionX_Desc(cursor.getString(cursor.getColumnIndex("s24_OptionX_Desc")));
				questionModels.add(questionModel);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return questionModels;
	}
	/**
	 * 根据条件返回试卷列表，typeName 通过 ExamPaperTypeCoreData 查询
	 * */
	public List<PaperModel> getPapers(String sql){
		// The exam data object opens its own handle from context, while the paper-type object
		// shares this one; both are closed after the loop, even when the query threw.
		ExamCoreData examCoreData = new ExamCoreData(context);
		ExamPaperTypeCoreData paperTypeCoreData = new ExamPaperTypeCoreData(myDataBase);
		List<PaperModel> papers = new ArrayList<PaperModel>();
		
		try {
			Cursor cursor = myDataBase.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				String subExamCode;
				String subExamName;
				String examPeriod;
				String typeCode; 
				String typeName; 
				int questionCount;
				
				// Exam code and name come from the app-wide ConfigConst.AppModel, not from the
				// row, so every paper in the list carries the same pair.
				String examCode = ConfigConst.AppModel.s2_ExamCode;
				String examName = ConfigConst.AppModel.s4_ExamName;
				
				subExamCode = cursor.getString(cursor.getColumnIndex("s3_SubExamCode"));
				// One lookup per row turns the sub-exam code into its display name.
				subExamName = examCoreData.getSubExamName(subExamCode);
				examPeriod = cursor.getString(cursor.getColumnIndex("s4_ExamPeriod"));
				typeCode = cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode"));
				typeName = paperTypeCoreData.getTypeName(typeCode);
				// The query must alias its per-group total as count, e.g. COUNT(*) AS count with
				// GROUP BY on the paper columns; a group of 30 questions gives questionCount 30.
				questionCount = cursor.getInt(cursor.getColumnIndex("count"));
				
				PaperModel paper = new PaperModel();
				paper.examCode = examCode;
				paper.examName = examName;
				paper.subExamCode = subExamCode;
				paper.subExamName = subExamName;
				paper.examPeriod = examPeriod;
				paper.typeCode = typeCode;
				paper.typeName = typeName;
				paper.questionCount = questionCount;
				
				papers.add(paper); 
			}			
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		examCoreData.closeSQLite();
		paperTypeCoreData.closeSQLite();
		return papers;
	}
	
	//	获取最大值id
	public int getMaxId(String sql){
		// Stays 0 when the query throws or returns no row.
		int maxId = 0;
		
		try {
			Cursor cursor = myDataBase.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				// Reads the alias maxS1_Id, so the query must name its aggregate that way, e.g.
				// SELECT MAX(s1_Id) AS maxS1_Id FROM Question; a NULL maximum from an empty match
				// reads as 0.
				maxId = cursor.getInt(cursor.getColumnIndex("maxS1_Id"));
			}			
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return maxId;
	}
	//	获取最小值id
	public int getMinId(String sql){
		int minId = 0;
		
		try {
			Cursor cursor = myDataBase.rawQuery(sql, null);
			if (cursor.moveToNext()) {
				// Same pattern as getMaxId, with the alias minS1_Id and 0 for no row or a NULL
				// minimum.
				minId = cursor.getInt(cursor.getColumnIndex("minS1_Id"));
			}			
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return minId;
	}
	
	
	
	/**
	 * 根据条件返回所查询的PartQuestModel列表
	 */
	public List<PartQuestModel> getPartQuestModels(String sql){
		List<PartQuestModel> partQuestModels = new ArrayList<PartQuestModel>();
		try {
			Cursor cursor = myDataBase.rawQuery(sql, null);
			while (cursor.moveToNext()){
				PartQuestModel partQuestModel = new PartQuestModel();
				// Only these five columns are read, so the query may select just them.
				partQuestModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
				partQuestModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
				partQuestModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
				partQuestModel.setS4_ExamPeriod(cursor.getString(cursor.getColumnIndex("s4_ExamPeriod")));
				partQuestModel.setS5_ExamPaperTypeCode(cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode")));
				partQuestModels.add(partQuestModel);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return partQuestModels;
	}
	
	/**
	 * 插入一条question数据到Question表
	 */
	public boolean insertQuestion(QuestionModel questionModel){
		if (questionModel.isEmpty()) {
			Log.e("QuestionCoreData", "=====QuestionCoreData->insertQuestion 保存数据失败,参数 questionModel 为Empty");
			return false;
		}
		ContentValues values=new ContentValues();
		// s1_Id is not copied; dataFlag and the 23 columns from s2 to s24 are.
		values.put("dataFlag", questionModel.dataFlag);
		values.put("s2_ExamCode", questionModel.s2_ExamCode);
		values.put("s3_SubExamCode", questionModel.s3_SubExamCode);
		values.put("s4_ExamPeriod", questionModel.s4_ExamPeriod);
		values.put("s5_ExamPaperTypeCode", questionModel.s5_ExamPaperTypeCode);
		values.put("s6_SectionNum", questionModel.s6_SectionNum);
		values.put("s7_QuestionNum", questionModel.s7_QuestionNum);
		values.put("s8_QuestionTypeCode", questionModel.s8_QuestionTypeCode);
		values.put("s9_Question", questionModel.s9_Question);
		values.put("s10_OptionA", questionModel.s10_OptionA);
		values.put("s11_OptionA_Desc", questionModel.s11_OptionA_Desc);
		values.put("s12_OptionB", questionModel.s12_OptionB);
		values.put("s13_OptionB_Desc", questionModel.s13_OptionB_Desc);
		values.put("s14_OptionC", questionModel.s14_OptionC);
		values.put("s15_OptionC_Desc", questionModel.s15_OptionC_Desc);
		values.put("s16_OptionD", questionModel.s16_OptionD);
		values.put("s17_OptionD_Desc", questionModel.s17_OptionD_Desc);
		values.put("s18_CorrectOption", questionModel.s18_CorrectOption);
		values.put("s19_Analysis", questionModel.s19_Analysis);
		values.put("s20_OptionE", questionModel.s20_OptionE);
		values.put("s21_OptionE_Desc", questionModel.s21_OptionE_Desc);
		values.put("s22_Note", questionModel.s22_Note);
		values.put("s23_OptionX", questionModel.s23_OptionX);
		values.put("s24_OptionX_Desc", questionModel.s24_OptionX_Desc);

		boolean isSaved = false;
		try {
			// -1 from insert becomes false; the debug log below runs either way.
			isSaved = myDataBase.insert("Question", null, values) != -1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(ConfigConst.isDebug) Log.i("QuestionCoreData", "=====插入一条数据到Question表:" + questionModel.toString());
		return isSaved;		
	}
	
	/**
	 * 通过 sql 语句删除 Question
	 */
	public void deleteQuestionsBy(String sql){
		try {
			myDataBase.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(ConfigConst.isDebug) Log.i("QuestionCoreData", "=====删除数据" + sql);
	}
	
	/**
	 * 批量插入数据 使用事务
	 * @param strList 首行表示表头的字段名，后面行数代表数据的值；每行第一列不参与插入
	 */	
	public boolean batchInsertQuestionWithHead(List<String[]> strList){		
		StringBuffer sbField = new StringBuffer();
		StringBuffer sbWenHao = new StringBuffer();
		// A header alone, or an empty list, returns false before any SQL is built; at least one
		// data row is needed.
		if(strList.size() < 2){
			return false;
		}
		sbField.append(" INSERT INTO Question ( ");
		// Header column 0 is skipped, matching the skipped first column of each data row, so
		// placeholders and values line up.
		for (int i = 1; i < strList.get(0).length; i++) {
			if(i != 1){
				sbField.append(",");
				sbWenHao.append(",");
			}
			String columnName  = strList.get(0)[i];
			// A trailing U+FEFF on the last header name is cut off so it does not end up inside
			// the column name.
			if(i == strList.get(0).length -1 && columnName.charAt(columnName.length() -1) == '\ufeff'){
				columnName = columnName.substring(0,columnName.length() -1);
			}
			sbField.append(columnName);
			sbWenHao.append("?");
		}
		sbField.append(") ");
		sbField.append(" VALUES(");
		sbField.append(sbWenHao);
		// Header {"id","dataFlag","s2_ExamCode"} yields " INSERT INTO Question (
		// dataFlag,s2_ExamCode)  VALUES(?,?)".
		sbField.append(")");
		//使用事务插入数据
		myDataBase.beginTransaction();
		// All rows share one transaction. A row whose execSQL throws, for example one with a
		// different value count than placeholders, is printed and skipped. The other rows are
		// still committed, because setTransactionSuccessful runs regardless.
		for (int j = 1; j < strList.size(); j++) {
			List<String> list = new ArrayList<String>();
			for (int i = 1; i < strList.get(j).length; i++) {
				list.add(strList.get(j)[i]);
			}
			try {
				// Row {"7","1","EX01"} binds "1" and "EX01"; every value is bound as a string,
				// leaving conversion to the column's type affinity.
				myDataBase.execSQL(sbField.toString(), list.toArray());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		myDataBase.setTransactionSuccessful();
		myDataBase.endTransaction();
		if(ConfigConst.isDebug) Log.i("QuestionCoreData", "=====初始化。批量插入数据");
		// True whenever at least one data row was given, even if some of its inserts failed.
		return true;		
	}
		
	/**
	 * 返回question数目
	 */
	public int countQuestions(String sql){
		int countQuestion = 0;
		try {
			Cursor cursor = myDataBase.rawQuery(sql, null);
			// Counts returned rows, so a SELECT COUNT(*) query would yield 1.
			countQuestion = cursor.getCount();
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return countQuestion;		
	}
	
}
