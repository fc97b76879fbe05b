/*
 * Holds one key-value setting scoped to an exam and subject, with a numeric id. Unlike the log and
 * note records, it carries no date. It is built either all-empty or from five values, and counts
 * as empty when either scope code is blank.
 */
package com.selsavik.nbdei.models.tbmodel;

/**
 * 属性、配置项
 */

public class PropertyModel {
    //序号
    public int s1_Id;

    //考试Code
    public String s2_ExamCode;

    //科目Code
    public String s3_SubExamCode;

    //键key
    public String s4_propKey;

    //键value
    public String s5_propValue;

    //-----------构造方法 ---------------

    public PropertyModel() {
        // All text defaults to the empty string and the id to zero. No date is involved, so two
        // default instances hold identical values.
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_propKey = "";
        s5_propValue = "";
    }

    /**
     * Stores the five arguments unchecked. A null key or value stays null instead of taking the
     * empty-string default.
     */
    public PropertyModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode,
                         String s4_propKey, String s5_propValue) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_propKey = s4_propKey;
        this.s5_propValue = s5_propValue;
    }
    //--------------- get 和 set方法 ----------------------------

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

    public String getS4_propKey() {
        return s4_propKey;
    }

    public void setS4_propKey(String s4_propKey) {
        this.s4_propKey = s4_propKey;
    }

    public String getS5_propValue() {
        return s5_propValue;
    }

    public void setS5_propValue(String s5_propValue) {
        this.s5_propValue = s5_propValue;
    }

    @Override
    public String toString() {
        return "PropertyModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_propKey='" + s4_propKey + '\'' +
                ", s5_propValue='" + s5_propValue + '\'' +
                '}';
    }

    /**
     * Checks only the scope codes, so a property with key "k" and value "v" but an empty
     * s3_SubExamCode still returns true. A null code returns false.
     */
    public boolean isEmpty() {
        if("".equals(s2_ExamCode)||"".equals(s3_SubExamCode))
            return true;
        return false;
    }
}
