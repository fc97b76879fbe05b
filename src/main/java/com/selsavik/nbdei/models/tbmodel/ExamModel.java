/*
 * Holds one exam entry pairing an exam code and sub-exam code with their display names, as public
 * fields with getters and setters.
 */
package com.selsavik.nbdei.models.tbmodel;

public class ExamModel {
    public int s1_Id;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public String s4_ExamName;
    public String s5_SubExamName;

    /**
     * All strings start as "", so a default instance is empty by isEmpty.
     */
    public ExamModel(){
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_ExamName = "";
        s5_SubExamName = "";
    }

    /**
     * Stores the five arguments as given; passing "" for either name yields an instance that
     * isEmpty reports as empty.
     */
    public ExamModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_ExamName, String s5_SubExamName) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamName = s4_ExamName;
        this.s5_SubExamName = s5_SubExamName;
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

    public String getS4_ExamName() {
        return s4_ExamName;
    }

    public void setS4_ExamName(String s4_ExamName) {
        this.s4_ExamName = s4_ExamName;
    }

    public String getS5_SubExamName() {
        return s5_SubExamName;
    }

    public void setS5_SubExamName(String s5_SubExamName) {
        this.s5_SubExamName = s5_SubExamName;
    }

    @Override
    public String toString() {
        return "ExamModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamName='" + s4_ExamName + '\'' +
                ", s5_SubExamName='" + s5_SubExamName + '\'' +
                '}';
    }

    /**
     * Any of the four strings being "" makes the entry empty. For example, with both codes set but
     * s5_SubExamName "", the result is true. s1_Id is ignored, and null strings count as present
     * because "".equals(null) is false.
     */
    public boolean isEmpty(){
        return "".equals(s2_ExamCode) || "".equals(s3_SubExamCode) || "".equals(s4_ExamName) || "".equals(s5_SubExamName);
    }

}
