/*
 * Builds the paper directory: a list of papers grouped by sub exam, used to show each sub exam
 * with the number of papers it holds. The two-argument constructor gathers every paper once into
 * paperModels, from grouped Question rows and from DataVersion rows. getDirPaperModels and
 * getPapersBy then filter that cached list. Each helper data class is opened for one method and
 * closed at its end.
 */
package com.selsavik.nbdei.datactrl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selsavik.nbdei.R;
import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.DirPaperModel;
import com.selsavik.nbdei.models.PaperModel;
import com.selsavik.nbdei.models.tbmodel.DataVersionModel;
import com.selsavik.nbdei.models.tbmodel.ExamModel;
import com.selsavik.nbdei.sqlite.SQLiteDbHelper;

import java.util.ArrayList;
import java.util.List;

public class DirPaperVCCoreData {
    private SQLiteDatabase myDataBase;
    private SQLiteDbHelper dbHelper;
    private Context context;
    private ExamCoreData examCoreData;
    private QuestionCoreData questionCoreData;
    private DataVersionCoreData dataVersionCoreData;
    private ExamPaperTypeCoreData examPaperTypeCoreData;

    /**
     * Filled only by the two-argument constructor and left null by the one-argument constructor.
     * getPapersBy, and through it getDirPaperModels, read it for any non-empty sub exam code.
     */
    private List<PaperModel> paperModels;

    public DirPaperVCCoreData(Context context) {
        this.context = context;
        dbHelper = new SQLiteDbHelper(context);
        myDataBase = dbHelper.getReadableDatabase();
    }

    public DirPaperVCCoreData(Context context, String examPaperTypeCode) {
        this.context = context;
        dbHelper = new SQLiteDbHelper(context);
        myDataBase = dbHelper.getReadableDatabase();

        // Groups Question rows by sub exam, period and type and counts each group, so each group
        // stands for one paper. Example: 40 questions that share sub exam, period and type become
        // one entry with count 40.
        String strSql = "SELECT s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode, count(s3_SubExamCode) as count from  Question where " + ConfigConst.AppMainFormat;
        // Only the ZhenTi code adds a type filter, a LIKE match on any type that contains it; any
        // other code keeps all types.
        if (examPaperTypeCode.equals("ZhenTi")) {//历年真题
            strSql += " AND s5_ExamPaperTypeCode like '%" + examPaperTypeCode + "%' ";
        }
        strSql += " GROUP BY s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode ";
        // Periods are listed in descending string order.
        strSql += " Order by s4_ExamPeriod desc";
        paperModels = getAllPapers(strSql);
    }

    public void closeSQLite() {
        if (dbHelper == null) {
            return;
        }
        if (myDataBase != null) {
            myDataBase.close();
            myDataBase = null;
        }
    }

    public List<DirPaperModel> getDirPaperModels() {
        List<DirPaperModel> dirPaperModels = new ArrayList<>();
        examCoreData = new ExamCoreData(context);
        String sql = "select * from Exam where " + ConfigConst.AppMainFormat;
        List<ExamModel> examModels = examCoreData.getExams(sql);
        for (int i = 0; i < examModels.size(); i++) {
            DirPaperModel dirPaperModel = new DirPaperModel();
            dirPaperModel.subExamCode = examModels.get(i).s3_SubExamCode;
            dirPaperModel.subExamName = examModels.get(i).s5_SubExamName;
            dirPaperModel.title = examModels.get(i).s5_SubExamName;
            // Example: a sub exam with three cached papers gets "3" followed by the
            // paper_unit_sets string as its detail.
            dirPaperModel.detail = getCountPaper(examModels.get(i).s3_SubExamCode) + context.getString(R.string.paper_unit_sets);
            dirPaperModel.img = "markColorOrange";
            dirPaperModels.add(dirPaperModel);
        }
        examCoreData.closeSQLite();
        return dirPaperModels;
    }

    /**
     * Returns 0 for a null or empty code without touching the cached list.
     */
    private int getCountPaper(String subExamCode) {
        if (subExamCode != null && !subExamCode.equals("")) {
            List<PaperModel> paperModelList = getPapersBy(subExamCode);
            return paperModelList.size();
        }
        return 0;
    }

    /**
     * Filters the cached list by exact sub exam code; a null or empty code gives an empty list.
     */
    public List<PaperModel> getPapersBy(String subExamCode) {
        List<PaperModel> paperModelList = new ArrayList<>();
        if (subExamCode != null && !subExamCode.equals("")) {
            for (int i = 0; i < paperModels.size(); i++) {
                if (paperModels.get(i).subExamCode.equals(subExamCode)) {
                    paperModelList.add(paperModels.get(i));
                }
            }
        }
        return paperModelList;
    }

    /**
     * Merges two sources. The first is the list that questionCoreData.getPapers returns for the
     * grouped query; after it comes one entry per DataVersion row with a non-empty period and type
     * and a sequence of 0.
     */
    private List<PaperModel> getAllPapers(String sql) {
        List<PaperModel> papers = new ArrayList<>();
        questionCoreData = new QuestionCoreData(context);
        dataVersionCoreData = new DataVersionCoreData(context);
        examCoreData = new ExamCoreData(context);
        examPaperTypeCoreData = new ExamPaperTypeCoreData(context);
        List<PaperModel> paperModels1 = questionCoreData.getPapers(sql);

        String sqlDataVersionAll = "select * from DataVersion  where " + ConfigConst.AppMainFormat;
        sqlDataVersionAll += " AND s4_ExamPeriod != '' AND s5_ExamPaperTypeCode != '' AND dataSequence==0 ";

        List<DataVersionModel> dataVersionModels = dataVersionCoreData.getDataVersions(sqlDataVersionAll);

        for (int i = 0; i < dataVersionModels.size(); i++) {
            PaperModel paper = new PaperModel();
            paper.examCode = dataVersionModels.get(i).s2_ExamCode;
            paper.examName = ConfigConst.AppModel.s4_ExamName;

            paper.subExamCode = dataVersionModels.get(i).s3_SubExamCode;
            paper.subExamName = examCoreData.getSubExamName(dataVersionModels.get(i).s3_SubExamCode);

            paper.examPeriod = dataVersionModels.get(i).s4_ExamPeriod;
            paper.typeCode = dataVersionModels.get(i).s5_ExamPaperTypeCode;
            paper.typeName = examPaperTypeCoreData.getTypeName(dataVersionModels.get(i).s5_ExamPaperTypeCode);
            // DataVersion entries get a question count of 0, unlike the counted Question groups.
            paper.questionCount = 0;
            papers.add(paper);
        }
        for (int i = 0; i < papers.size(); i++) {
            paperModels1.add(papers.get(i));
        }
        // The four helpers are closed only after the loop, once every name lookup is done.
        questionCoreData.closeSQLite();
        dataVersionCoreData.closeSQLite();
        examCoreData.closeSQLite();
        examPaperTypeCoreData.closeSQLite();
        return paperModels1;
    }
}
