/*
 * Holds one record that ties an exam code and sub-exam code to a question id, with a creation date
 * and an integer practiced flag. These are public fields with getters and setters. isEmpty tests
 * only the two codes.
 */
package com.selsavik.nbdei.models.tbmodel;

import com.selsavik.nbdei.util.DateUtil;

public class CollectModel {
    public int s1_Id ;
    public String s2_ExamCode ;
    public String s3_SubExamCode ;
    public int s4_QuestionId ;
    public String s5_CreateDate ;
    public int s6_HasPracticed ;

    /**
     * Sets s5_CreateDate to the date from DateUtil when the object is built and leaves
     * s6_HasPracticed at 0.
     */
    public CollectModel(){
        s1_Id  = 0;
        s2_ExamCode  = "";
        s3_SubExamCode  = "";
        s4_QuestionId  = 0;
        s5_CreateDate  = DateUtil.getCurrentStandDate();
        s6_HasPracticed  = 0;
    }

    /**
     * Copies the arguments as given, so the creation date is whatever the caller passes, with no
     * fallback to the current date.
     */
    public CollectModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_QuestionId, String s5_CreateDate, int s6_HasPracticed) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_QuestionId = s4_QuestionId;
        this.s5_CreateDate = s5_CreateDate;
        this.s6_HasPracticed = s6_HasPracticed;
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

    @Override
    public String toString() {
        return "CollectModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_QuestionId=" + s4_QuestionId +
                ", s5_CreateDate='" + s5_CreateDate + '\'' +
                ", s6_HasPracticed=" + s6_HasPracticed +
                '}';
    }

    /**
     * True when either code is "". A question id of 0 does not by itself make a record empty. Null
     * codes return false because "".equals(null) is false.
     */
    public boolean isEmpty(){
        return "".equals(s2_ExamCode) || "".equals(s3_SubExamCode);
    }
}
