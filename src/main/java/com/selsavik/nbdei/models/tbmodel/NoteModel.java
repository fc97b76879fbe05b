/*
 * Stores a note attached to one question within an exam and subject: the question id, a creation
 * date, a practised marker held as an int, and the note text. It is built with placeholder
 * defaults or from every value, and accessed through plain getters and setters or the public
 * fields. It counts as empty when either scope code is blank.
 */
package com.selsavik.nbdei.models.tbmodel;

import com.selsavik.nbdei.util.DateUtil;

/**
 * 题库中题目的笔记
 */

public class NoteModel {
    //序号
    public int s1_Id;
    //考试Code
    public String s2_ExamCode;
    //科目Code
    public String s3_SubExamCode;
    //试题的id
    public int s4_QuestionId;
    //创建日期
    public String s5_CreateDate;
    //是否练过该题
    public int s6_HasPracticed;
    //笔记内容
    public String s7_Content;
    //-----------构造方法 ---------------

    public NoteModel() {
        // Text defaults to empty strings and numbers to zero, so a new note has no question id (0)
        // and no content until the caller sets them.
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_QuestionId = 0;
        // The creation date comes from DateUtil at construction, so it records when the object was
        // made, not when the note text is later set.
        s5_CreateDate = DateUtil.getCurrentStandDate();
        // The practised marker is an int that starts at 0. No code here limits it to particular
        // values.
        s6_HasPracticed = 0;
        s7_Content = "";
    }

    /**
     * Takes all seven values in field order and stores them unchecked. A null s7_Content stays
     * null and prints as 'null' in toString.
     */
    public NoteModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode,
                     int s4_QuestionId, String s5_CreateDate, int s6_HasPracticed,
                     String s7_Content) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_QuestionId = s4_QuestionId;
        this.s5_CreateDate = s5_CreateDate;
        this.s6_HasPracticed = s6_HasPracticed;
        this.s7_Content = s7_Content;
    }
    //----------- get和set方法 ---------------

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

    public String getS7_Content() {
        return s7_Content;
    }

    public void setS7_Content(String s7_Content) {
        this.s7_Content = s7_Content;
    }

    @Override
    public String toString() {
        // The note text is placed between single quotes as is, so a quote or line break inside the
        // content appears unescaped in the output.
        return "NoteModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_QuestionId=" + s4_QuestionId +
                ", s5_CreateDate='" + s5_CreateDate + '\'' +
                ", s6_HasPracticed=" + s6_HasPracticed +
                ", s7_Content='" + s7_Content + '\'' +
                '}';
    }

    /**
     * True if either scope code is "", whatever the note says. A note with text but no subject
     * code counts as empty, while a null code does not.
     */
    public boolean isEmpty() {
        if("".equals(s2_ExamCode)||"".equals(s3_SubExamCode))
            return true;
        return false;
    }
}
