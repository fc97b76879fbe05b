package com.selsavik.nbdei.models;

/**
 * Reduced record holding only the id, question type and correct option, with no isEmpty.
 */
public class PartQuestModel2 {

    public int s1_Id;              //1 - 题库顺序号码
    public String s8_QuestionTypeCode; // 字符型题库 题型代码
    public String s18_CorrectOption;             // 字符型题库 正确选项
    public PartQuestModel2() {
        s1_Id = 0;              //1 - 题库顺序号码
        s8_QuestionTypeCode = "";// 字符型题库 题型代码
        s18_CorrectOption = "";             // 字符型题库 正确选项
    }
}
