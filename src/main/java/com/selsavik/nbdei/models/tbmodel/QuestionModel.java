/*
 * Holds one exam question as a plain record: identifying codes, section and question numbers, the
 * question text, options A to E plus X (each with a value and a description), the correct option,
 * an analysis and a note. Every field is public and also has a getter and setter, so both routes
 * read and write the same state, and nothing validates what is stored. The no-arg constructor
 * fills every string with "" and every int with 0, which makes isEmpty report true until
 * s2_ExamCode and s3_SubExamCode both hold non-empty text.
 */
package com.selsavik.nbdei.models.tbmodel;

/**
 * @Description 题目数据模型
 */

public class QuestionModel {
    /**
     * Defaults to 0 in the no-arg constructor; isEmpty ignores it, so a question with a real id
     * can still report empty.
     */
    public int s1_Id;//－－唯一性主键
    /**
     * Has no numeric prefix, yet it is the second parameter of the full constructor, between s1_Id
     * and s2_ExamCode, and appears in that position in toString as well.
     */
    public String dataFlag;//－－数据状态标识
    /**
     * This field and s3_SubExamCode are the only fields isEmpty looks at.
     */
    public String s2_ExamCode;//－－考试编号
    public String s3_SubExamCode;//－－具体考试编号
    public String s4_ExamPeriod;//－－考试时间
    public String s5_ExamPaperTypeCode;//－－试卷类型
    /**
     * s6_SectionNum and s7_QuestionNum are plain ints defaulting to 0, with no range enforced
     * here.
     */
    public int s6_SectionNum;//－－试卷部分
    public int s7_QuestionNum;//－－题目编号
    public String s8_QuestionTypeCode;//－－题型编号
    public String s9_Question;//－－题目描述
    public String s10_OptionA;//－－选项A
    public String s11_OptionA_Desc;//－－选项A描述
    public String s12_OptionB;//－－选项B
    public String s13_OptionB_Desc;//－－选项B描述
    public String s14_OptionC;//－－选项C
    public String s15_OptionC_Desc;//－－选项C描述
    public String s16_OptionD;//－－选项D
    public String s17_OptionD_Desc;//－－选项D描述
    /**
     * A free string; nothing in this class compares it with the option fields or restricts its
     * content.
     */
    public String s18_CorrectOption;//－－正确选项
    public String s19_Analysis;//－－解析

    /**
     * s20 to s24 follow s19_Analysis in the full constructor's parameter list and in toString, so
     * callers passing arguments by position must keep that order.
     */
    public String s20_OptionE;//－－选项E
    public String s21_OptionE_Desc;//－－选项E描述
    public String s22_Note;//－－备注
    public String s23_OptionX;//－－选项X
    public String s24_OptionX_Desc;//－－选项X描述

    /**
     * Starts every string at "" rather than null, so toString never prints null for a fresh
     * instance and isEmpty returns true for it.
     */
    public QuestionModel() {
        this.s1_Id = 0;
        this.dataFlag = "";
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_ExamPeriod = "";
        this.s5_ExamPaperTypeCode = "";
        this.s6_SectionNum = 0;
        this.s7_QuestionNum = 0;
        this.s8_QuestionTypeCode = "";
        this.s9_Question = "";
        this.s10_OptionA = "";
        this.s11_OptionA_Desc = "";
        this.s12_OptionB = "";
        this.s13_OptionB_Desc = "";
        this.s14_OptionC = "";
        this.s15_OptionC_Desc = "";
        this.s16_OptionD = "";
        this.s17_OptionD_Desc = "";
        this.s18_CorrectOption = "";
        this.s19_Analysis = "";

        this.s20_OptionE = "";
        this.s21_OptionE_Desc = "";
        this.s22_Note = "";
        this.s23_OptionX = "";
        this.s24_OptionX_Desc = "";
    }

    /**
     * Assigns all 25 arguments by position with no checks, so null is stored as given; because
     * most parameters are adjacent Strings, swapping two of them still compiles and silently puts
     * values in the wrong fields.
     */
    public QuestionModel(int s1_Id, String dataFlag, String s2_ExamCode, String s3_SubExamCode, String s4_ExamPeriod, String s5_ExamPaperTypeCode, int s6_SectionNum, int s7_QuestionNum, String s8_QuestionTypeCode, String s9_Question, String s10_OptionA, String s11_OptionA_Desc, String s12_OptionB, String s13_OptionB_Desc, String s14_OptionC, String s15_OptionC_Desc, String s16_OptionD, String s17_OptionD_Desc, String s18_CorrectOption, String s19_Analysis, String s20_OptionE, String s21_OptionE_Desc, String s22_Note, String s23_OptionX, String s24_OptionX_Desc) {
        this.s1_Id = s1_Id;
        this.dataFlag = dataFlag;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamPeriod = s4_ExamPeriod;
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
        this.s6_SectionNum = s6_SectionNum;
        this.s7_QuestionNum = s7_QuestionNum;
        this.s8_QuestionTypeCode = s8_QuestionTypeCode;
        this.s9_Question = s9_Question;
        this.s10_OptionA = s10_OptionA;
        this.s11_OptionA_Desc = s11_OptionA_Desc;
        this.s12_OptionB = s12_OptionB;
        this.s13_OptionB_Desc = s13_OptionB_Desc;
        this.s14_OptionC = s14_OptionC;
        this.s15_OptionC_Desc = s15_OptionC_Desc;
        this.s16_OptionD = s16_OptionD;
        this.s17_OptionD_Desc = s17_OptionD_Desc;
        this.s18_CorrectOption = s18_CorrectOption;
        this.s19_Analysis = s19_Analysis;

        this.s20_OptionE = s20_OptionE;
        this.s21_OptionE_Desc = s21_OptionE_Desc;
        this.s22_Note = s22_Note;
        this.s23_OptionX = s23_OptionX;
        this.s24_OptionX_Desc = s24_OptionX_Desc;
    }

    /**
     * The getters and setters copy the reference or value straight through; a setter accepts null
     * or "" unchanged, and a direct write to the public field has exactly the same effect.
     */
    public int getS1_Id() {
        return this.s1_Id;
    }

    public void setS1_Id(int s1_id) {
        this.s1_Id = s1_id;
    }

    public String getDataFlag() {
        return this.dataFlag;
    }

    public void setDataFlag(String dataFlag) {
        this.dataFlag = dataFlag;
    }


    public String getS2_ExamCode() {
        return this.s2_ExamCode;
    }

    public void setS2_ExamCode(String s2_ExamCode) {
        this.s2_ExamCode = s2_ExamCode;
    }

    public String getS3_SubExamCode() {
        return this.s3_SubExamCode;
    }

    public void setS3_SubExamCode(String s3_SubExamCode) {
        this.s3_SubExamCode = s3_SubExamCode;
    }

    public String getS4_ExamPeriod() {
        return this.s4_ExamPeriod;
    }

    public void setS4_ExamPeriod(String s4_ExamPeriod) {
        this.s4_ExamPeriod = s4_ExamPeriod;
    }

    public String getS5_ExamPaperTypeCode() {
        return this.s5_ExamPaperTypeCode;
    }

    public void setS5_ExamPaperTypeCode(String s5_ExamPaperTypeCode) {
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }

    public int getS6_SectionNum() {
        return s6_SectionNum;
    }

    public void setS6_SectionNum(int s6_SectionNum) {
        this.s6_SectionNum = s6_SectionNum;
    }

    public int getS7_QuestionNum() {
        return this.s7_QuestionNum;
    }

    public void setS7_QuestionNum(int s7_QuestionNum) {
        this.s7_QuestionNum = s7_QuestionNum;
    }

    public String getS8_QuestionTypeCode() {
        return this.s8_QuestionTypeCode;
    }

    public void setS8_QuestionTypeCode(String s8_QuestionTypeCode) {
        this.s8_QuestionTypeCode = s8_QuestionTypeCode;
    }

    public String getS9_Question() {
        return this.s9_Question;
    }

    public void setS9_Question(String s9_Question) {
        this.s9_Question = s9_Question;
    }

    public String getS10_OptionA() {
        return this.s10_OptionA;
    }

    public void setS10_OptionA(String s10_OptionA) {
        this.s10_OptionA = s10_OptionA;
    }

    public String getS11_OptionA_Desc() {
        return this.s11_OptionA_Desc;
    }

    public void setS11_OptionA_Desc(String s11_OptionA_Desc) {
        this.s11_OptionA_Desc = s11_OptionA_Desc;
    }

    public String getS12_OptionB() {
        return this.s12_OptionB;
    }

    public void setS12_OptionB(String s12_OptionB) {
        this.s12_OptionB = s12_OptionB;
    }

    public String getS13_OptionB_Desc() {
        return this.s13_OptionB_Desc;
    }

    public void setS13_OptionB_Desc(String s13_OptionB_Desc) {
        this.s13_OptionB_Desc = s13_OptionB_Desc;
    }

    public String getS14_OptionC() {
        return this.s14_OptionC;
    }

    public void setS14_OptionC(String s14_OptionC) {
        this.s14_OptionC = s14_OptionC;
    }

    public String getS15_OptionC_Desc() {
        return this.s15_OptionC_Desc;
    }

    public void setS15_OptionC_Desc(String s15_OptionC_Desc) {
        this.s15_OptionC_Desc = s15_OptionC_Desc;
    }

    public String getS16_OptionD() {
        return s16_OptionD;
    }

    public void setS16_OptionD(String s16_OptionD) {
        this.s16_OptionD = s16_OptionD;
    }

    public String getS17_OptionD_Desc() {
        return this.s17_OptionD_Desc;
    }

    public void setS17_OptionD_Desc(String s17_OptionD_Desc) {
        this.s17_OptionD_Desc = s17_OptionD_Desc;
    }

    public String getS18_CorrectOption() {
        return this.s18_CorrectOption;
    }

    public void setS18_CorrectOption(String s18_CorrectOption) {
        this.s18_CorrectOption = s18_CorrectOption;
    }

    public String getS19_Analysis() {
        return this.s19_Analysis;
    }

    public void setS19_Analysis(String s19_Analysis) {
        this.s19_Analysis = s19_Analysis;
    }


    public String getS20_OptionE() {
        return this.s20_OptionE;
    }

    public void setS20_OptionE(String s20_OptionE) {
        this.s20_OptionE = s20_OptionE;
    }

    public String getS21_OptionE_Desc() {
        return this.s21_OptionE_Desc;
    }

    public void setS21_OptionE_Desc(String s21_OptionE_Desc) {
        this.s21_OptionE_Desc = s21_OptionE_Desc;
    }

    public String getS22_Note() {
        return this.s22_Note;
    }

    public void setS22_Note(String s22_Note) {
        this.s22_Note = s22_Note;
    }

    public String getS23_OptionX() {
        return s23_OptionX;
    }

    public void setS23_OptionX(String s23_OptionX) {
        this.s23_OptionX = s23_OptionX;
    }

    public String getS24_OptionX_Desc() {
        return s24_OptionX_Desc;
    }

    public void setS24_OptionX_Desc(String s24_OptionX_Desc) {
        this.s24_OptionX_Desc = s24_OptionX_Desc;
    }

    @Override
    public String toString() {
        // Quotes string fields with single quotes and leaves ints bare; a null field prints as
        // 'null', which looks the same as the literal text "null".
        return "QuestionModel{" +
                "s1_Id=" + s1_Id +
                ", dataFlag='" + dataFlag + '\'' +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                ", s6_SectionNum=" + s6_SectionNum +
                ", s7_QuestionNum=" + s7_QuestionNum +
                ", s8_QuestionTypeCode='" + s8_QuestionTypeCode + '\'' +
                ", s9_Question='" + s9_Question + '\'' +
                ", s10_OptionA='" + s10_OptionA + '\'' +
                ", s11_OptionA_Desc='" + s11_OptionA_Desc + '\'' +
                ", s12_OptionB='" + s12_OptionB + '\'' +
                ", s13_OptionB_Desc='" + s13_OptionB_Desc + '\'' +
                ", s14_OptionC='" + s14_OptionC + '\'' +
                ", s15_OptionC_Desc='" + s15_OptionC_Desc + '\'' +
                ", s16_OptionD='" + s16_OptionD + '\'' +
                ", s17_OptionD_Desc='" + s17_OptionD_Desc + '\'' +
                ", s18_CorrectOption='" + s18_CorrectOption + '\'' +
                ", s19_Analysis='" + s19_Analysis + '\'' +
                ", s20_OptionE='" + s20_OptionE + '\'' +
                ", s21_OptionE_Desc='" + s21_OptionE_Desc + '\'' +
                ", s22_Note='" + s22_Note + '\'' +
                ", s23_OptionX='" + s23_OptionX + '\'' +
                ", s24_OptionX_Desc='" + s24_OptionX_Desc + '\'' +
                '}';
    }

    /**
     * 此对象是否为空
     *
     * @return true 是
     */
    public boolean isEmpty() {
        // Worked cases: new QuestionModel() gives s2_ExamCode "" so the result is true; setting
        // s2_ExamCode to "X" while s3_SubExamCode stays "" still gives true; only when both are
        // non-empty does it return false.
        boolean result = false;
        // "".equals(x) returns false for null, so a null code does not count as empty here, and
        // neither does a whitespace-only string such as " ".
        if ("".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode)) {
            result = true;
        }
        return result;
    }
}
