/*
 * Holds one record of an exam code with a creation date, as public fields plus matching getters
 * and setters, toString and an emptiness check.
 */
package com.selsavik.nbdei.models.tbmodel;

import com.selsavik.nbdei.util.DateUtil;

public class BookInModel {
    public int s1_Id;
    public String s2_ExamCode;
    public String s3_CreateDate;

    public BookInModel(){
        s1_Id = 0;
        s2_ExamCode = "";
        // The default constructor stamps s3_CreateDate with the date from DateUtil at the moment
        // the object is built, not when it is later saved.
        s3_CreateDate = DateUtil.getCurrentStandDate();
    }

    public BookInModel(int s1_Id, String s2_ExamCode, String s3_CreateDate) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_CreateDate = s3_CreateDate;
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

    public String getS3_CreateDate() {
        return s3_CreateDate;
    }

    public void setS3_CreateDate(String s3_CreateDate) {
        this.s3_CreateDate = s3_CreateDate;
    }

    @Override
    public String toString() {
        return "BookInModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_CreateDate='" + s3_CreateDate + '\'' +
                '}';
    }

    /**
     * Only the exam code decides emptiness; a null code returns false because "".equals(null) is
     * false.
     */
    public boolean isEmpty(){
        return "".equals(s2_ExamCode);
    }
}
