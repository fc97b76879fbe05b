/*
 * Loads pages of questions for a practice screen, picking the source by the topic code of an
 * InquireParamModel, and records wrong answers. Most topic codes first read up to ten question ids
 * from a list table such as Note, WrongQuestion, Collect, FreqQuestion or CombinedPaper. Each full
 * question is then fetched from the Question table by id. Every QuestionCoreData and list-table
 * helper is opened for one use and closed inside the branch that used it. The instance counter
 * offsetQuestion grows by ten on each getDoQuestModels call, so repeated calls on one controller
 * walk through the rows page by page.
 */
package com.selsavik.nbdei.datactrl;

import android.content.Context;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.parammodel.InquireParamModel;
import com.selsavik.nbdei.models.tbmodel.QuestionModel;
import com.selsavik.nbdei.models.tbmodel.WrongQuestionModel;

import java.util.ArrayList;
import java.util.List;

public class DoQuestVC_DataCtrl {
    //region 私有变量
    private Context context;
    /**
     * 已加载的题目数量
     */
    private int offsetQuestion = 0;

    /**
     * 收集表，数据库操作类
     */
    CollectCoreData collectCoreData;
    /**
     * 智能出题,数据库类
     */
    Intelligent_DataCtrl intelligent_DataCtrl;
    /**
     * 常见试题,数据库类
     */
    FreqQuestionCoreData freqQuestionCoreData;
    /**
     * 综合定制试卷
     */
    CombinedPaperCoreData combinedPaperCoreData;
    /**
     * 题目。数据库操作类
     */
    QuestionCoreData questionCoreData;
    /**
     * 笔记
     */
    NoteCoreData noteCoreData;

    /**
     * Each method that uses this field assigns a fresh WrongQuestionCoreData and closes it before
     * returning, so the field never carries an open database from one call to the next.
     */
    WrongQuestionCoreData wrongQuestionCoreData;
    //endregion



    /**
     * 构造函数
     *
     * @param _context
     */
    public DoQuestVC_DataCtrl(Context _context) {
        context = _context;
        // A new controller always starts paging at the first row; keep using the same instance to
        // get later pages.
        offsetQuestion = 0;
    }

    //region 外部调用函数

    /**
     * 根据业务类型分页加载题目，每次 10 条
     * @param inquireParamModel
     * @return
     */
    public  List<QuestionModel>    getDoQuestModels (InquireParamModel inquireParamModel){
        List<QuestionModel> questionModels = new ArrayList<QuestionModel>();
        // Every paging branch uses this clause. The first call reads rows 0 to 9; after two calls
        // the offset is 20, so rows 20 to 29 are read.
        String tmpLimit = " limit 10 offset "+offsetQuestion+" ";
        //region 分支语句:根据不同的业务加载数据
        switch (inquireParamModel.topicCode){
            // The caller's format must already be a complete select on Question, because the limit
            // clause is appended straight after it.
            case "ZhenTi": //上年真题
                questionCoreData = new QuestionCoreData(context);
                questionModels = questionCoreData.getQuestions(inquireParamModel.format+tmpLimit);
                questionCoreData.closeSQLite();
                break;
            case "Intelligent"://智能
                intelligent_DataCtrl = new Intelligent_DataCtrl(context);
                // This branch replaces the caller's format with a select over Question and hands
                // paging to Intelligent_DataCtrl, so neither tmpLimit nor offsetQuestion is passed
                // on.
                inquireParamModel.format = "select * from Question where " + ConfigConst.AppMainFormat;
                questionModels = intelligent_DataCtrl.getQuestions(inquireParamModel);
                break;
            case "Note"://笔记
                noteCoreData = new NoteCoreData(context);
                String mainFormat = ConfigConst.AppMainFormat;
                String tmpSelectSql = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from Note where "+mainFormat + tmpLimit;
                int[] questionIds = noteCoreData.getQuestionIdsOfNotes(tmpSelectSql);
                noteCoreData.closeSQLite();
                // On a null id array the branch ends with the empty list created above.
                if(questionIds==null) break;
                //获取全部questionModel
                questionCoreData = new QuestionCoreData(context);
                // Questions are fetched one at a time in the order the list table returned their
                // ids, so the page keeps that order. A page of ten ids costs ten separate queries
                // on one open QuestionCoreData.
                for (int i=0; i<questionIds.length;i++){
                    String toSql = "select * from Question where "+ ConfigConst.AppMainFormat + " And s1_Id="+questionIds[i];
                    List<QuestionModel> tmpqList = questionCoreData.getQuestions(toSql);
                    // An id is kept only when exactly one Question row matches it under the app
                    // filter. An id with no match is dropped, so the page can hold fewer than ten
                    // questions.
                    if(tmpqList.size()==1)questionModels.add(tmpqList.get(0));
                }
                questionCoreData.closeSQLite();
                break;
            case "WrongPractice"://错题
            // Both wrong-question codes read the same WrongQuestion table and page through it with
            // the same offset.
            case "WrongQuestion"://错题
                wrongQuestionCoreData = new WrongQuestionCoreData(context);
                mainFormat = ConfigConst.AppMainFormat;
                tmpSelectSql = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from WrongQuestion where "+mainFormat + tmpLimit;
                questionIds = wrongQuestionCoreData.getQuestionIdsOfWrongQuestions(tmpSelectSql);
                wrongQuestionCoreData.closeSQLite();
                if(questionIds==null) break;
                //获取全部questionModel
                questionCoreData = new QuestionCoreData(context);
                for (int i=0; i<questionIds.length;i++){
                    String toSql = "select * from Question where "+ ConfigConst.AppMainFormat + " And s1_Id="+questionIds[i];
                    List<QuestionModel> tmpqList = questionCoreData.getQuestions(toSql);
                    if(tmpqList.size()==1)questionModels.add(tmpqList.get(0));
                }
                questionCoreData.closeSQLite();
                break;
            case "Collect"://收藏
                collectCoreData  = new CollectCoreData(context);
                mainFormat = ConfigConst.AppMainFormat;
                tmpSelectSql = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from Collect where "+mainFormat + tmpLimit;
                questionIds = collectCoreData.getQuestionIdsOfCollects(tmpSelectSql);
                collectCoreData.closeSQLite();
                if(questionIds==null) break;
                //获取全部questionModel
                questionCoreData = new QuestionCoreData(context);
                for (int i=0; i<questionIds.length;i++){
                    String toSql = "select * from Question where "+ ConfigConst.AppMainFormat + " And s1_Id="+questionIds[i];
                    List<QuestionModel> tmpqList = questionCoreData.getQuestions(toSql);
                    if(tmpqList.size()==1)questionModels.add(tmpqList.get(0));
                }
                questionCoreData.closeSQLite();
                break;
            case "SimulationContest":// 模拟竞赛
            case "DailyContest": //每日竞赛
            case "YaTi": //压题
            case "SimulationTest": //模拟考试
            case "DailyPractice": //每日一练
                //可查询的字段有:s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s9_PaperSN
                combinedPaperCoreData = new CombinedPaperCoreData(context);
                // paperModel and its subExamCode, examPeriod and typeCode must all be non-null,
                // since equals is called on each of them.
                String tmpSubExamCode = inquireParamModel.paperModel.subExamCode;
                String tmpFormat = ConfigConst.AppMainFormat;
                tmpSelectSql = "select s1_Id,s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode,s6_QuestionId,s7_CreateDate,s8_HasPracticed,s9_PaperSN from CombinedPaper  where "+tmpFormat;
                // Each filter is added only when it is set; an empty string or a paperSN of 0
                // leaves it out. For example, subExamCode A with an empty period and type and
                // paperSN 2 gives where <app format> AND s3_SubExamCode='A' AND s9_PaperSN=2 limit
                // 10 offset 0 on the first call.
                if (!tmpSubExamCode.equals("")) tmpSelectSql += " AND s3_SubExamCode='"+tmpSubExamCode+"'";
                if (!inquireParamModel.paperModel.examPeriod.equals("")) tmpSelectSql += " AND s4_ExamPeriod='"+inquireParamModel.paperModel.examPeriod+"'";
                if (!inquireParamModel.paperModel.typeCode.equals("")) tmpSelectSql += " AND s5_ExamPaperTypeCode='"+inquireParamModel.paperModel.typeCode+"'";
                if (inquireParamModel.paperModel.paperSN!=0) tmpSelectSql += " AND s9_PaperSN="+inquireParamModel.paperModel.paperSN;
                tmpSelectSql += tmpLimit;
                // 查询试卷中的题目 Id
                int[] questionIdOfCombinedPapers =  combinedPaperCoreData.getQuestionIdOfCombinedPapers(tmpSelectSql);
                combinedPaperCoreData.closeSQLite();
                //依照试卷转化为试题
                if(questionIdOfCombinedPapers==null) break;
                //获取全部questionModel
                questionCoreData = new QuestionCoreData(context);
                for (int i=0; i<questionIdOfCombinedPapers.length;i++){
                    String toSql = "select * from Question where "+ ConfigConst.AppMainFormat + " And s1_Id="+questionIdOfCombinedPapers[i];
                    List<QuestionModel> tmpqList = questionCoreData.getQuestions(toSql);
                    if(tmpqList.size()==1)questionModels.add(tmpqList.get(0));
                }
                questionCoreData.closeSQLite();
                break;
            case "HighTest"://常见试题
                freqQuestionCoreData = new FreqQuestionCoreData(context);
                mainFormat = ConfigConst.AppMainFormat;
                tmpSelectSql = "select s2_ExamCode,s3_SubExamCode,s4_QuestionId from FreqQuestion where "+mainFormat + tmpLimit;
                questionIds = freqQuestionCoreData.getQuestionIdsOfFreqQuestions(tmpSelectSql);
                freqQuestionCoreData.closeSQLite();
                if(questionIds==null) break;
                //获取全部questionModel
                questionCoreData = new QuestionCoreData(context);
                for (int i=0; i<questionIds.length;i++){
                    String toSql = "select * from Question where "+ ConfigConst.AppMainFormat + " And s1_Id="+questionIds[i];
                    List<QuestionModel> tmpqList = questionCoreData.getQuestions(toSql);
                    if(tmpqList.size()==1)questionModels.add(tmpqList.get(0));
                }
                questionCoreData.closeSQLite();
                break;
            case "ChapterPractice": //章节练习
                questionCoreData = new QuestionCoreData(context);
                //有Section的情况
                tmpFormat = ConfigConst.AppMainFormat;
                // Chapter practice reads Question directly, filtered to the requested section
                // number and paged with the shared limit clause.
                tmpSelectSql = "select * from Question where "+tmpFormat +
                        " AND s6_SectionNum="+inquireParamModel.sectionNum+" "
                        + tmpLimit;
                questionModels =  questionCoreData.getQuestions(tmpSelectSql);
                questionCoreData.closeSQLite();

            // This code has no loading step and returns the empty list, although the offset still
            // advances.
            case "Day_Random": //每日推荐任务
                break;
        }
        //endregion
        offsetQuestion += 10;
        // An unknown topic code also returns an empty list. The offset has grown by ten whatever
        // branch ran, so a short or empty page still moves the next call forward.
        return questionModels;
    }
    //endregion

    /**
     * 插入错题，数据库判断是否存在，存在的话，就不必再插入新的了
     * @param wrongQuestionModel
     */
    public void insertWrongQuestion(WrongQuestionModel wrongQuestionModel){
        // Existence is checked by question id within the app filter before inserting. Recording
        // the same question twice therefore leaves a single WrongQuestion row, and the fields of
        // the later model are not saved.
        wrongQuestionCoreData = new WrongQuestionCoreData(context);
        String mainFormat = ConfigConst.AppMainFormat;
        String tmpSelectSql = "select * from WrongQuestion where "+ mainFormat + " AND s4_QuestionId="+wrongQuestionModel.s4_QuestionId;
        boolean isExist = wrongQuestionCoreData.isExist(tmpSelectSql);
        if(!isExist){
            wrongQuestionCoreData.insertWrongQuestion(wrongQuestionModel);
        }
        wrongQuestionCoreData.closeSQLite();
    }

    /**
     * Opens a question store, counts the rows the given query returns and closes the store, so
     * each call stands on its own.
     */
    public  int countQuestions(String sql){
        questionCoreData = new QuestionCoreData(context);
        int count = questionCoreData.countQuestions(sql);
        questionCoreData.closeSQLite();
        return count;
    }

}
