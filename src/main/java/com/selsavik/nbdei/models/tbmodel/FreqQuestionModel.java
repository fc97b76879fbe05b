/*
 * Holds one record of exam and sub-exam codes, a question id, a creation date, an integer
 * practiced flag and an integer s7_Rate, as public fields with getters and setters. toString lists
 * all seven fields, and isEmpty tests only the two codes.
 */
package com.selsavik.nbdei.models.tbmodel;

import com.selsavik.nbdei.util.DateUtil;

public class FreqQuestionModel {
    public int s1_Id;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public int s4_QuestionId;
    public String s5_CreateDate;
    public int s6_HasPracticed;
    public int s7_Rate;

    /**
     * A default instance has s7_Rate 0, practiced flag 0 and a creation date taken from DateUtil
     * at construction time.
     */
    public FreqQuestionModel(){
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_QuestionId = 0;
        s5_CreateDate = DateUtil.getCurrentStandDate();
        s6_HasPracticed = 0;
        s7_Rate = 0;
    }

    /**
     * Argument order matches field order. s7_Rate comes last, after the practiced flag, and both
     * are ints, so swapping them compiles unnoticed.
     */
    public FreqQuestionModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_QuestionId, String s5_CreateDate, int s6_HasPracticed, int s7_Rate) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_QuestionId = s4_QuestionId;
        this.s5_CreateDate = s5_CreateDate;
        this.s6_HasPracticed = s6_HasPracticed;
        this.s7_Rate = s7_Rate;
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

    public int getS4_QuestionId() {
        return s4_QuestionId;
    }

    public void setS4_QuestionId(int s4_QuestionId) {
        this.s4_QuestionId = s4_QuestionId;
    }

    public String getS5_CreateDate() {
        return s5_CreateDate;
    }

    public void setS5_CreateDate(String s5_CreateDate) {
        this.s5_CreateDate = s5_CreateDate;
    }

    public int getS6_HasPracticed() {
        return s6_HasPracticed;
    }

    public void setS6_HasPracticed(int s6_HasPracticed) {
        this.s6_HasPracticed = s6_HasPracticed;
    }

    public int getS7_Rate() {
        return s7_Rate;
    }

    public void setS7_Rate(int s7_Rate) {
        this.s7_Rate = s7_Rate;
    }

    @Override
    public String toString() {
        return "FreqQuestionModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_QuestionId=" + s4_QuestionId +
                ", s5_CreateDate='" + s5_CreateDate + '\'' +
                ", s6_HasPracticed=" + s6_HasPracticed +
                ", s7_Rate=" + s7_Rate +
                '}';
    }

    /**
     * Empty when the exam or sub-exam code is "". A record with a nonzero s7_Rate but sub-exam
     * code "" is still empty. Null codes give false because "".equals(null) is false.
     */
    public boolean isEmpty(){
        return "".equals(s2_ExamCode) || "".equals(s3_SubExamCode);
    }
}
