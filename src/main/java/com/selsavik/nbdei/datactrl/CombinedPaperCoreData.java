/*
 * Stores and reads the CombinedPaper table, where each row ties one question ID to a generated
 * paper, identified by exam code, sub exam, period, paper type and a paper serial number.
 * createOneSetPaperData builds a new paper in three steps: it picks questions not yet used in a
 * paper of the same sub exam, period and type, gets the next serial through getMaxPaperSN, and
 * inserts one row per question in a single transaction. getPapers turns grouped rows into
 * PaperModel summaries and looks up display names through short-lived ExamCoreData and
 * ExamPaperTypeCoreData instances. Callers supply finished SQL to the query and delete methods and
 * must call closeSQLite when done.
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
import com.selsavik.nbdei.models.tbmodel.CombinedPaperModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;
import com.selsavik.nbdei.util.DateUtil;
import com.selsavik.nbdei.util.RandomUtil2;

import java.util.ArrayList;
import java.util.List;

public class CombinedPaperCoreData {
    /**
     * Shared by every method and set to null by closeSQLite, so no method may be called after
     * closing.
     */
    private SQLiteDatabase myDataBase;
    private SQLiteDbHelper dbHelper;
    /**
     * Set only by the Context constructor; getPapers and createOneSetPaperData pass it to the
     * helper classes they create.
     */
    private Context context;
    private ExamCoreData examCoreData;
    private ExamPaperTypeCoreData examPaperTypeCoreData;
    private QuestionCoreData questionCoreData;

    /**
     * Uses a database opened by the caller and keeps no helper or context.
     */
    public CombinedPaperCoreData(SQLiteDatabase td) {
        myDataBase = td;
    }

    public CombinedPaperCoreData(Context context) {
        this.context = context;
        dbHelper = new SQLiteDbHelper(context);
        // Opened through SQLiteDbHelper, owned by this instance and released with closeSQLite.
        myDataBase = dbHelper.getReadableDatabase();
    }

    public void closeSQLite() {
        if (myDataBase != null) {
            myDataBase.close();
            myDataBase = null;
        }
    }

    /**
     * The query must select all nine columns read below under these names. A missing column makes
     * getColumnIndex return -1, the read throws, and the rows collected so far are returned.
     * Failures are printed rather than thrown, so an empty list can mean either no rows or an
     * error.
     */
    public List<CombinedPaperModel> getCombinedPapers(String sql) {
        List<CombinedPaperModel> combinedPaperModels = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = myDataBase.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                CombinedPaperModel combinedPaperModel = new CombinedPaperModel();
                combinedPaperModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                combinedPaperModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                combinedPaperModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                combinedPaperModel.setS4_ExamPeriod(cursor.getString(cursor.getColumnIndex("s4_ExamPeriod")));
                combinedPaperModel.setS5_ExamPaperTypeCode(cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode")));
                combinedPaperModel.setS6_QuestionId(cursor.getInt(cursor.getColumnIndex("s6_QuestionId")));
                combinedPaperModel.setS7_CreateDate(cursor.getString(cursor.getColumnIndex("s7_CreateDate")));
                combinedPaperModel.setS8_HasPracticed(cursor.getInt(cursor.getColumnIndex("s8_HasPracticed")));
                combinedPaperModel.setS9_PaperSN(cursor.getInt(cursor.getColumnIndex("s9_PaperSN")));

                combinedPaperModels.add(combinedPaperModel);
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (cursor != null) cursor.close();
        }
        return combinedPaperModels;
    }

    public boolean insertCombinedPaper(CombinedPaperModel combinedPaperModel) {
        // An empty model is refused with false before anything is written.
        if (combinedPaperModel.isEmpty()) {
            Log.e("CombinedPaperCoreData", "=====CombinedPaperCoreData->insertCombinedPaper 保存数据失败,参数 combinedPaperModel 为Empty");
            return false;
        }
        //将记录以字段名、字段值的形式存放在ContentValues中
        ContentValues cv = new ContentValues();
        cv.put("s2_ExamCode", combinedPaperModel.s2_ExamCode);
        cv.put("s3_SubExamCode", combinedPaperModel.s3_SubExamCode);
        cv.put("s4_ExamPeriod", combinedPaperModel.s4_ExamPeriod);
        cv.put("s5_ExamPaperTypeCode", combinedPaperModel.s5_ExamPaperTypeCode);
        cv.put("s6_QuestionId", combinedPaperModel.s6_QuestionId);
        cv.put("s7_CreateDate", combinedPaperModel.s7_CreateDate);
        cv.put("s8_HasPracticed", combinedPaperModel.s8_HasPracticed);
        cv.put("s9_PaperSN", combinedPaperModel.s9_PaperSN);

        try {
            // An exception from insert is only printed and the method still returns true, so the
            // result reflects just the emptiness check.
            myDataBase.insert("CombinedPaper", null, cv);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (ConfigConst.isDebug) {
            Log.i("CombinedPaperCoreData", "=====插入一条数据到CombinedPaper表:" + combinedPaperModel.toString());
        }
        return true;
    }


    /**
     * Runs the caller's statement as it is; errors are printed, not reported.
     */
    public void deleteCombinedPapersBy(String sql) {
        try {
            myDataBase.execSQL(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (ConfigConst.isDebug) {
            Log.i("CombinedPaperCoreData", "=====删除数据" + sql);
        }
    }

    /**
     * Each row must carry s3_SubExamCode, s4_ExamPeriod, s5_ExamPaperTypeCode, s7_CreateDate,
     * s9_PaperSN and an aggregate column named count, which becomes questionCount.
     */
    public List<PaperModel> getPapers(String sql) {
        List<PaperModel> paperModels = new ArrayList<>();
        // Opened on each call for the name lookups and closed on both the success path and the
        // exception path.
        examCoreData = new ExamCoreData(context);
        examPaperTypeCoreData = new ExamPaperTypeCoreData(context);

        Cursor cursor = null;
        try {
            cursor = myDataBase.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                PaperModel paperModel = new PaperModel();
                // The exam code and exam name come from ConfigConst.AppModel, not from the row.
                String examCode = ConfigConst.AppModel.s2_ExamCode;
                String subExamCode = cursor.getString(cursor.getColumnIndex("s3_SubExamCode"));
                String examPaperTypeCode = cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode"));

                paperModel.examCode = examCode;
                paperModel.examName = ConfigConst.AppModel.s4_ExamName;

                paperModel.subExamCode = subExamCode;
                // When the row's sub exam code equals the app's exam code, the app's exam name is
                // reused and no lookup is made; any other code is resolved through examCoreData.
                paperModel.subExamName = subExamCode != null && subExamCode.equals(examCode) ? ConfigConst.AppModel.s4_ExamName : examCoreData.getSubExamName(subExamCode);

                paperModel.examPeriod = cursor.getString(cursor.getColumnIndex("s4_ExamPeriod"));

                paperModel.typeCode = examPaperTypeCode;
                paperModel.typeName = examPaperTypeCoreData.getTypeName(examPaperTypeCode);

                paperModel.questionCount = cursor.getInt(cursor.getColumnIndex("count"));

                paperModel.paperSN = cursor.getInt(cursor.getColumnIndex("s9_PaperSN"));

                paperModel.createDate = cursor.getString(cursor.getColumnIndex("s7_CreateDate"));

                paperModels.add(paperModel);
            }
            cursor.close();
            examCoreData.closeSQLite();
            examPaperTypeCoreData.closeSQLite();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (cursor != null) cursor.close();
            examCoreData.closeSQLite();
            examPaperTypeCoreData.closeSQLite();
        }
        return paperModels;
    }

    public int[] getQuestionIdOfCombinedPapers(String sql) {
        // If the query throws before the array is allocated, this value is returned, so a failure
        // yields a one-element array holding 0 rather than an empty one.
        int[] questionIdArray = {0};
        try {
            Cursor cursor = myDataBase.rawQuery(sql, null);
            // Sized from the row count so that each row fills one slot, in cursor order.
            questionIdArray = new int[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                questionIdArray[index] = cursor.getInt(cursor.getColumnIndex("s6_QuestionId"));
                index++;
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return questionIdArray;
    }

    /**
     * Reads only the first row, so the caller's query must sort by s9_PaperSN descending to get
     * the maximum. With no rows or on an error it returns 0.
     */
    public int getMaxPaperSN(String sql) {
        int paperSN = 0;
        try {
            Cursor cursor = myDataBase.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                paperSN = cursor.getInt(cursor.getColumnIndex("s9_PaperSN"));
                break;
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return paperSN;
    }

    /**
     * Returns false without writing when too few unused questions exist. Otherwise it inserts
     * questionCount rows that share one new serial and returns true.
     */
    public boolean createOneSetPaperData(PaperModel paperModel) {
        /*
        简单随机抽取题目
         */
        String strExceptQuestionSql1 = "select s6_QuestionId from CombinedPaper where " + ConfigConst.AppMainFormat;
        String subExamCode = paperModel.subExamCode;
        String examPeriod = paperModel.examPeriod;
        String examPaperTypeCode = paperModel.typeCode;
        // An empty filter value drops that condition, so already used questions are then excluded
        // across every sub exam, period or type.
        if (!subExamCode.equals("")) {
            strExceptQuestionSql1 = strExceptQuestionSql1 + " AND s3_SubExamCode='" + subExamCode + "'";
        }
        if (!examPeriod.equals("")) {
            strExceptQuestionSql1 = strExceptQuestionSql1 + " AND s4_ExamPeriod='" + examPeriod + "'";
        }
        if (!examPaperTypeCode.equals("")) {
            strExceptQuestionSql1 = strExceptQuestionSql1 + " AND s5_ExamPaperTypeCode='" + examPaperTypeCode + "'";
        }
        switch (examPaperTypeCode) {
            case "DailyContest":
                break;
        }

        questionCoreData = new QuestionCoreData(context);
        // The correlated NOT EXISTS keeps only Question rows whose s1_Id is absent from the
        // matching CombinedPaper rows. InfoShow and FlipCard question types are never drawn.
        String secQuestionExceptSql = "select s1_Id,s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode" +
                " from Question where " + ConfigConst.AppMainFormat +
                " AND s8_QuestionTypeCode <> 'InfoShow' AND s8_QuestionTypeCode <> 'FlipCard'" +
                " AND not exists (" + strExceptQuestionSql1 + " AND Question.s1_Id=CombinedPaper.s6_QuestionId ) ";

        List<PartQuestModel> partQuestModelList = questionCoreData.getPartQuestModels(secQuestionExceptSql);
        questionCoreData.closeSQLite();
        int count = partQuestModelList.size();
        // Fewer candidates than requested ends the call with false before any serial is computed
        // or any row is written.
        if (count < paperModel.questionCount) {
            return false;
        }
        // Example: with 50 unused questions and questionCount 20, this asks for 20 indices in the
        // range 0 to 49, and each index is mapped back to an entry of partQuestModelList.
        List<Integer> randomIntList = RandomUtil2.getIntRandoms(0, count - 1, paperModel.questionCount);
        /*
        随机抽取题目完成
         */

        /*
        计算本法题目的试卷号
         */
        String strPaperSNSql = "select s9_PaperSN from CombinedPaper where " + ConfigConst.AppMainFormat;
        if (!subExamCode.equals("")) {
            strPaperSNSql = strPaperSNSql + " AND s3_SubExamCode='" + subExamCode + "'";
        }
        if (!examPeriod.equals("")) {
            strPaperSNSql = strPaperSNSql + " AND s4_ExamPeriod='" + examPeriod + "'";
        }
        if (!examPaperTypeCode.equals("")) {
            strPaperSNSql = strPaperSNSql + " AND s5_ExamPaperTypeCode='" + examPaperTypeCode + "'";
        }
        strPaperSNSql += " Order BY s9_PaperSN desc limit 1 ";
        // Uses the same filters as the exclusion query. Example: existing serials 1, 2 and 3 give
        // 4, and no earlier paper gives 0 + 1 = 1.
        int paperSN = getMaxPaperSN(strPaperSNSql) + 1;
        /*
        插入试卷
         */
        //批量插入

        StringBuffer insertSql = new StringBuffer();
        insertSql.append(" INSERT INTO CombinedPaper (s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s6_QuestionId,s7_CreateDate,s8_HasPracticed,s9_PaperSN) ");
        insertSql.append(" VALUES(?,?,?,?,?,?,?,?)");

        // All rows go in one transaction. A row whose execSQL throws is printed and skipped, and
        // because the transaction is always marked successful, the remaining rows are committed.
        myDataBase.beginTransaction();
        for (int i = 0; i < randomIntList.size(); i++) {
            int no = randomIntList.get(i);
            // Every row gets the same paperSN, the current date from DateUtil and HasPracticed 0.
            Object[] insertParams1 = {paperModel.examCode,
                    paperModel.subExamCode,
                    paperModel.examPeriod,
                    paperModel.typeCode,
                    partQuestModelList.get(no).s1_Id,
                    DateUtil.getCurrentStandDate(),
                    0,
                    paperSN};
            try {
                myDataBase.execSQL(insertSql.toString(), insertParams1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        myDataBase.setTransactionSuccessful();
        myDataBase.endTransaction();

        if (ConfigConst.isDebug) {
            Log.i("CombinedPaperCoreData", "=====批量插入一套模拟或押题试卷");
        }


        return true;
    }
}
