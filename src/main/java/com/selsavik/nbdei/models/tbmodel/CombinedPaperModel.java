/*
 * Holds one row linking a question id to a paper. The paper is identified by exam code, sub-exam
 * code, exam period, paper type code and an integer paper serial number, and the row also keeps a
 * creation date and an integer practiced flag. Fields are public and also reachable through
 * getters and setters. toString lists all nine fields in declaration order, and isEmpty looks only
 * at the two codes.
 */
package com.selsavik.nbdei.models.tbmodel;

import com.selsavik.nbdei.util.DateUtil;

public class CombinedPaperModel {
    public int s1_Id;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public String s4_ExamPeriod;
    public String s5_ExamPaperTypeCode;
    public int s6_QuestionId;
    public String s7_CreateDate;
    public int s8_HasPracticed;
    public int s9_PaperSN;

    /**
     * Builds a blank row: strings are "" and ints are 0. Only s7_CreateDate gets a real value, the
     * date from DateUtil at construction time.
     */
    public CombinedPaperModel(){
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_ExamPeriod = "";
        s5_ExamPaperTypeCode = "";
        s6_QuestionId = 0;
        s7_CreateDate = DateUtil.getCurrentStandDate();
        s8_HasPracticed = 0;
        s9_PaperSN = 0;
    }

    /**
     * Takes all nine fields in declaration order with no checks. The four leading codes are all
     * Strings, so passing period and type code in the wrong order still compiles.
     */
    public CombinedPaperModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_ExamPeriod, String s5_ExamPaperTypeCode, int s6_QuestionId, String s7_CreateDate, int s8_HasPracticed, int s9_PaperSN) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamPeriod = s4_ExamPeriod;
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
        this.s6_QuestionId = s6_QuestionId;
        this.s7_CreateDate = s7_CreateDate;
        this.s8_HasPracticed = s8_HasPracticed;
        this.s9_PaperSN = s9_PaperSN;
    }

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

    public String getS4_ExamPeriod() {
        return s4_ExamPeriod;
    }

    public void setS4_ExamPeriod(String s4_ExamPeriod) {
        this.s4_ExamPeriod = s4_ExamPeriod;
    }

    public String getS5_ExamPaperTypeCode() {
        return s5_ExamPaperTypeCode;
    }

    public void setS5_ExamPaperTypeCode(String s5_ExamPaperTypeCode) {
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }

    public int getS6_QuestionId() {
        return s6_QuestionId;
    }

    public void setS6_QuestionId(int s6_QuestionId) {
        this.s6_QuestionId = s6_QuestionId;
    }

    public String getS7_CreateDate() {
        return s7_CreateDate;
    }

    public void setS7_CreateDate(String s7_CreateDate) {
        this.s7_CreateDate = s7_CreateDate;
    }

    public int getS8_HasPracticed() {
        return s8_HasPracticed;
    }

    public void setS8_HasPracticed(int s8_HasPracticed) {
        this.s8_HasPracticed = s8_HasPracticed;
    }

    public int getS9_PaperSN() {
        return s9_PaperSN;
    }

    public void setS9_PaperSN(int s9_PaperSN) {
        this.s9_PaperSN = s9_PaperSN;
    }

    @Override
    public String toString() {
        return "CombinedPaperModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                ", s6_QuestionId=" + s6_QuestionId +
                ", s7_CreateDate='" + s7_CreateDate + '\'' +
                ", s8_HasPracticed=" + s8_HasPracticed +
                ", s9_PaperSN=" + s9_PaperSN +
                '}';
    }

    /**
     * Empty when the exam code or sub-exam code is "". A row with codes "A" and "B" but a blank
     * period and type code is still non-empty. Null codes give false, since "".equals(null) is
     * false.
     */
    public boolean isEmpty(){
        return "".equals(s2_ExamCode) || "".equals(s3_SubExamCode);
    }
}
