/*
 * Records one answered question as public fields: the exam and subject, the topic and question it
 * came from, the chosen and correct options, its section and place in the paper, the answering
 * mode, creation and end times, two question totals, the exam period and the paper type. A record
 * comes either from the default constructor, which fills placeholders, or from the full
 * constructor, which takes every value in field order. isEmpty tests only the exam and subject
 * codes, and toString prints all seventeen fields.
 */
package com.selsavik.nbdei.models.tbmodel;

import com.selsavik.nbdei.util.DateUtil;

/**
 * 做题历史 记录
 */

public class LogQuestionModel {
    //序号
    public int s1_Id;
    //考试代码
    public String s2_ExamCode ;
    //科目代码
    public String s3_SubExamCode ;
    //题目类型
    public String s4_TopicCode;
    //问题id
    public int s5_QuestionId;
    //我的选项
    public String s6_MyOption ;
    //题目记录id
    public int s7_TopicRecordId ;
    //节号
    public int s8_SectionNum ;
    //题序
    public int s9_PaperSN ;
    //做题模式
    public String s10_DoQuestMode;
    //创建日期
    public String s11_CreateDate ;
    //做题结束时间
    public String s12_EndTime ;
    //正确选项
    public String s13_CorrectOption ;
    //题目总数
    public int s14_NumOfTotalQuests ;
    //总试题
    public int s15_TotalQuests ;
    //考试周期
    public String s16_ExamPeriod ;
    //试卷类型
    public String s17_ExamPaperTypeCode ;

    //------------ 构造函数 -----------------

    public LogQuestionModel() {
        // Text fields default to the empty string and numeric fields to zero, so an unfilled
        // record holds no nulls. It reads 0 for the question id, topic record id, section, paper
        // position and both totals.
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_TopicCode = "";
        s5_QuestionId = 0;
        s6_MyOption = "";
        s7_TopicRecordId = 0;
        s8_SectionNum = 0;
        s9_PaperSN = 0;
        s10_DoQuestMode = "";
        // Only the creation date gets a live value, taken from DateUtil at construction. The end
        // time stays empty, so a default record has a creation date but no end time until
        // s12_EndTime is set.
        s11_CreateDate = DateUtil.getCurrentStandDate();
        s12_EndTime = "";
        s13_CorrectOption = "";
        s14_NumOfTotalQuests = 0;
        s15_TotalQuests = 0;
        s16_ExamPeriod = "";
        s17_ExamPaperTypeCode = "";
    }

    /**
     * Arguments are stored as given with no null or range checks, in the order of the field
     * numbers s1 through s17. Many neighbouring parameters share a type, such as s8_SectionNum and
     * s9_PaperSN, so swapping them still compiles but stores each value in the wrong field.
     */
    public LogQuestionModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode,
                            String s4_TopicCode, int s5_QuestionId, String s6_MyOption,
                            int s7_TopicRecordId, int s8_SectionNum, int s9_PaperSN,
                            String s10_DoQuestMode, String s11_CreateDate, String s12_EndTime,
                            String s13_CorrectOption, int s14_NumOfTotalQuests,
                            int s15_TotalQuests, String s16_ExamPeriod,
                            String s17_ExamPaperTypeCode) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_TopicCode = s4_TopicCode;
        this.s5_QuestionId = s5_QuestionId;
        // The chosen option and the correct option (s13_CorrectOption) are kept as separate
        // strings, and nothing in this class compares them. Whether an answer was right has to be
        // worked out by the caller.
        this.s6_MyOption = s6_MyOption;
        this.s7_TopicRecordId = s7_TopicRecordId;
        this.s8_SectionNum = s8_SectionNum;
        this.s9_PaperSN = s9_PaperSN;
        this.s10_DoQuestMode = s10_DoQuestMode;
        this.s11_CreateDate = s11_CreateDate;
        this.s12_EndTime = s12_EndTime;
        this.s13_CorrectOption = s13_CorrectOption;
        // The two totals are independent ints, and the class neither relates them nor checks one
        // against the other.
        this.s14_NumOfTotalQuests = s14_NumOfTotalQuests;
        this.s15_TotalQuests = s15_TotalQuests;
        this.s16_ExamPeriod = s16_ExamPeriod;
        this.s17_ExamPaperTypeCode = s17_ExamPaperTypeCode;
    }

    //-------------- get和set方法 -------------------
    public int getS1_Id() {
        return s1_Id;
    }

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public String getS3_SubExamCode() {
        return s3_SubExamCode;
    }

    public void setS3_SubExamCode(String s3_SubExamCode) {
        this.s3_SubExamCode = s3_SubExamCode;
    }

    public String getS4_TopicCode() {
        return s4_TopicCode;
    }

    public void setS4_TopicCode(String s4_TopicCode) {
        this.s4_TopicCode = s4_TopicCode;
    }

    public int getS5_QuestionId() {
        return s5_QuestionId;
    }

    public void setS5_QuestionId(int s5_QuestionId) {
        this.s5_QuestionId = s5_QuestionId;
    }

    public String getS6_MyOption() {
        return s6_MyOption;
    }

    public void setS6_MyOption(String s6_MyOption) {
        this.s6_MyOption = s6_MyOption;
    }

    public int getS7_TopicRecordId() {
        return s7_TopicRecordId;
    }

    public void setS7_TopicRecordId(int s7_TopicRecordId) {
        this.s7_TopicRecordId = s7_TopicRecordId;
    }

    public int getS8_SectionNum() {
        return s8_SectionNum;
    }

    public void setS8_SectionNum(int s8_SectionNum) {
        this.s8_SectionNum = s8_SectionNum;
    }

    public int getS9_PaperSN() {
        return s9_PaperSN;
    }

    public void setS9_PaperSN(int s9_PaperSN) {
        this.s9_PaperSN = s9_PaperSN;
    }

    public String getS10_DoQuestMode() {
        return s10_DoQuestMode;
    }

    public void setS10_DoQuestMode(String s10_DoQuestMode) {
        this.s10_DoQuestMode = s10_DoQuestMode;
    }

    public String getS11_CreateDate() {
        return s11_CreateDate;
    }

    public void setS11_CreateDate(String s11_CreateDate) {
        this.s11_CreateDate = s11_CreateDate;
    }

    public String getS12_EndTime() {
        return s12_EndTime;
    }

    public void setS12_EndTime(String s12_EndTime) {
        this.s12_EndTime = s12_EndTime;
    }

    public String getS13_CorrectOption() {
        return s13_CorrectOption;
    }

    public void setS13_CorrectOption(String s13_CorrectOption) {
        this.s13_CorrectOption = s13_CorrectOption;
    }

    public int getS14_NumOfTotalQuests() {
        return s14_NumOfTotalQuests;
    }

    public void setS14_NumOfTotalQuests(int s14_NumOfTotalQuests) {
        this.s14_NumOfTotalQuests = s14_NumOfTotalQuests;
    }

    public int getS15_TotalQuests() {
        return s15_TotalQuests;
    }

    public void setS15_TotalQuests(int s15_TotalQuests) {
        this.s15_TotalQuests = s15_TotalQuests;
    }

    public String getS16_ExamPeriod() {
        return s16_ExamPeriod;
    }

    public void setS16_ExamPeriod(String s16_ExamPeriod) {
        this.s16_ExamPeriod = s16_ExamPeriod;
    }

    public String getS17_ExamPaperTypeCode() {
        return s17_ExamPaperTypeCode;
    }

    public void setS17_ExamPaperTypeCode(String s17_ExamPaperTypeCode) {
        this.s17_ExamPaperTypeCode = s17_ExamPaperTypeCode;
    }

    @Override
    public String toString() {
        // Text fields are quoted and ints are not, so a default record prints s5_QuestionId=0 next
        // to s6_MyOption=''. A null text field prints as 'null'.
        return "LogQuestionModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_TopicCode='" + s4_TopicCode + '\'' +
                ", s5_QuestionId=" + s5_QuestionId +
                ", s6_MyOption='" + s6_MyOption + '\'' +
                ", s7_TopicRecordId=" + s7_TopicRecordId +
                ", s8_SectionNum=" + s8_SectionNum +
                ", s9_PaperSN=" + s9_PaperSN +
                ", s10_DoQuestMode='" + s10_DoQuestMode + '\'' +
                ", s11_CreateDate='" + s11_CreateDate + '\'' +
                ", s12_EndTime='" + s12_EndTime + '\'' +
                ", s13_CorrectOption='" + s13_CorrectOption + '\'' +
                ", s14_NumOfTotalQuests=" + s14_NumOfTotalQuests +
                ", s15_TotalQuests=" + s15_TotalQuests +
                ", s16_ExamPeriod='" + s16_ExamPeriod + '\'' +
                ", s17_ExamPaperTypeCode='" + s17_ExamPaperTypeCode + '\'' +
                '}';
    }

    /**
     * True when either scope code is the empty string, regardless of question id or options. A
     * record with s2_ExamCode "A" and an empty s3_SubExamCode is empty. A null code is not equal
     * to "" and so is not counted as empty.
     */
    public boolean isEmpty() {
        if("".equals(s2_ExamCode)||"".equals(s3_SubExamCode))
            return true;
        return false;
    }
}
