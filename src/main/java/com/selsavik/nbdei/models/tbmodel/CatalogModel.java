/*
 * Holds one catalog row: exam and sub-exam codes, a section number with its parent section number,
 * a section name and an integer lock flag. These are public fields with getters and setters.
 * Callers may read the fields directly or through the accessors, and both reach the same state.
 */
package com.selsavik.nbdei.models.tbmodel;

public class CatalogModel {
    public int s1_Id;
    public String s2_ExamCode;
    public String s3_SubExamCode;
    public int s4_SectionNum;
    public int s5_ParentSectionNum;
    public String s6_SectionName;
    public int s7_Lock;

    /**
     * Sets every int to 0, so a fresh row has both section number and parent section number 0, and
     * every string to "".
     */
    public CatalogModel(){
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_SectionNum = 0;
        s5_ParentSectionNum = 0;
        s6_SectionName = "";
        s7_Lock = 0;
    }

    /**
     * Stores the arguments as given with no validation, so null strings pass straight into the
     * fields.
     */
    public CatalogModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_SectionNum, int s5_ParentSectionNum, String s6_SectionName, int s7_Lock) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_SectionNum = s4_SectionNum;
        this.s5_ParentSectionNum = s5_ParentSectionNum;
        this.s6_SectionName = s6_SectionName;
        this.s7_Lock = s7_Lock;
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

    public int getS4_SectionNum() {
        return s4_SectionNum;
    }

    public void setS4_SectionNum(int s4_SectionNum) {
        this.s4_SectionNum = s4_SectionNum;
    }

    public int getS5_ParentSectionNum() {
        return s5_ParentSectionNum;
    }

    public void setS5_ParentSectionNum(int s5_ParentSectionNum) {
        this.s5_ParentSectionNum = s5_ParentSectionNum;
    }

    public String getS6_SectionName() {
        return s6_SectionName;
    }

    public void setS6_SectionName(String s6_SectionName) {
        this.s6_SectionName = s6_SectionName;
    }

    public int getS7_Lock() {
        return s7_Lock;
    }

    public void setS7_Lock(int s7_Lock) {
        this.s7_Lock = s7_Lock;
    }

    @Override
    public String toString() {
        return "CatalogModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_SectionNum=" + s4_SectionNum +
                ", s5_ParentSectionNum=" + s5_ParentSectionNum +
                ", s6_SectionName='" + s6_SectionName + '\'' +
                ", s7_Lock='" + s7_Lock + '\'' +
                '}';
    }

    /**
     * Empty when either code equals "". For example, exam code "X" with sub-exam code "" counts as
     * empty. Null codes do not, since "".equals(null) is false. The section numbers, name and lock
     * flag are never checked.
     */
    public boolean isEmpty(){
        return "".equals(s2_ExamCode) || "".equals(s3_SubExamCode);
    }
}
