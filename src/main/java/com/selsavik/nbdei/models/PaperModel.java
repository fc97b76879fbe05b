/*
 * Describes one exam paper: exam and subject codes with their names, a period, a type code and
 * name, a question count, a serial number and a creation date string. All fields are public. The
 * constructor sets the strings to "" and the ints to 0, and takes createDate from DateUtil, so a
 * fresh paper has a date but reads as empty.
 */
package com.selsavik.nbdei.models;

import com.selsavik.nbdei.util.DateUtil;

public class PaperModel {
    public String examCode;            //  1 - 考试代码
    public String examName;
    public String subExamCode;         //  2 - 科目代码
    public String subExamName;
    public String examPeriod;          //  3 - 考试年月期号
    public String typeCode;            //  4 - 试卷分类代码
    public String typeName;
    public int    questionCount;       //  5 - 总题数
    public int    paperSN;             //  试卷的SN号
    public String createDate;          //  7 - 当前日期

    public PaperModel() {
        examCode = "";
        examName = "";
        subExamCode = "";
        subExamName = "";
        examPeriod = "";
        typeCode = "";
        typeName = "";
        questionCount = 0;
        paperSN = 0;
        // Captured when the object is built, so it keeps that moment until the field is
        // reassigned.
        createDate = DateUtil.getCurrentStandDate();
    }

    /**
     * True when any one of the three codes is "", so all three must be set before a paper counts;
     * for example examCode "X" and subExamCode "Y" with typeCode "" still gives true. Names,
     * period and counts are not checked.
     */
    public boolean isEmpty() {
            return ("".equals(this.examCode) || "".equals(this.subExamCode) || "".equals(this.typeCode));
        }

    @Override
    public String toString() {
        return "PaperModel{" +
                "examCode='" + examCode + '\'' +
                ", examName='" + examName + '\'' +
                ", subExamCode='" + subExamCode + '\'' +
                ", subExamName='" + subExamName + '\'' +
                ", examPeriod='" + examPeriod + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", typeName='" + typeName + '\'' +
                ", questionCount=" + questionCount +
                ", paperSN=" + paperSN +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
