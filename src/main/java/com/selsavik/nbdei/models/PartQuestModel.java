/*
 * Holds an ID plus exam, subject, period and paper-type codes, named by position with the s1 to s5
 * prefixes. Each field is public and also has a getter and setter, so both routes share the same
 * state. The no-arg constructor sets the ID to 0 and each code to "", which makes a fresh instance
 * read as empty.
 */
package com.selsavik.nbdei.models;

public class PartQuestModel {
    public int s1_Id;                   //1 - ID
    public String s2_ExamCode;          //2 - 考试代码
    public String s3_SubExamCode;       //3 - 科目代码
    public String s4_ExamPeriod;        //4 - 公布期号
    public String s5_ExamPaperTypeCode; //5 - 试卷分类代码

    public PartQuestModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_ExamPeriod = "";
        this.s5_ExamPaperTypeCode = "";
    }

    /**
     * Stores each argument as given, so a null code passed here stays null and is not caught by
     * isEmpty.
     */
    public PartQuestModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, String s4_ExamPeriod, String s5_ExamPaperTypeCode) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamPeriod = s4_ExamPeriod;
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }
    public int getS1_Id() {
        return s1_Id;
    }

    public String getS2_ExamCode() {
        return s2_ExamCode;
    }

    public String getS3_SubExamCode() {
        return s3_SubExamCode;
    }

    public String getS4_ExamPeriod() {
        return s4_ExamPeriod;
    }

    public String getS5_ExamPaperTypeCode() {
        return s5_ExamPaperTypeCode;
    }

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public void setS3_SubExamCode(String s3_SubExamCode) {
        this.s3_SubExamCode = s3_SubExamCode;
    }

    public void setS4_ExamPeriod(String s4_ExamPeriod) {
        this.s4_ExamPeriod = s4_ExamPeriod;
    }

    public void setS5_ExamPaperTypeCode(String s5_ExamPaperTypeCode) {
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }

    @Override
    public String toString() {
        // Prints the ID unquoted and the four codes in single quotes.
        return "PartQuestModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                '}';
    }
    /**
     * True when the exam code or the subject code is ""; ID, period and paper type are ignored. A
     * null in either code is not counted, since "".equals(null) is false.
     */
    public boolean isEmpty() {
            return ("".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode));
        }
}
