/*
 * Holds one reply record tied to an exam code, a sub-exam code and a question id, together with a
 * creation date, a practiced flag and the reply content. The fields are public and mirrored by
 * plain getters and setters that do no checking. isEmpty treats a reply as empty when either exam
 * code equals "", which is true for any instance built with the no-arg constructor.
 */
package com.selsavik.nbdei.models.tbmodel;

import com.selsavik.nbdei.util.DateUtil;

/**
 * @Description 回复数据模型
 */

public class ReplyModel {
    public int s1_Id;//－－唯一性主键
    public String s2_ExamCode;//－－考试编号
    public String s3_SubExamCode;//－－具体考试编号
    public int s4_QuestionId;//－－题目编号
    /**
     * The no-arg constructor fills this from DateUtil.getCurrentStandDate() at the moment of
     * construction; the full constructor stores whatever string it is given.
     */
    public String s5_CreateDate;//－－回复时间
    /**
     * An int defaulting to 0; nothing in this class limits which values it may hold.
     */
    public int s6_HasPracticed;//－－是否已练习
    public String s7_Content;//－－评论内容

    /**
     * Sets both exam codes to "", so a fresh reply reports isEmpty true until both codes are
     * assigned non-empty values.
     */
    public ReplyModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_QuestionId = 0;
        this.s5_CreateDate = DateUtil.getCurrentStandDate();
        this.s6_HasPracticed = 0;
        this.s7_Content = "";
    }

    /**
     * Stores the seven arguments by position without checks; s4_QuestionId is just an int, and
     * nothing here confirms that a matching question exists.
     */
    public ReplyModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_QuestionId, String s5_CreateDate, int s6_HasPracticed, String s7_Content) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_QuestionId = s4_QuestionId;
        this.s5_CreateDate = s5_CreateDate;
        this.s6_HasPracticed = s6_HasPracticed;
        this.s7_Content = s7_Content;
    }

    public int getS1_Id() {
        return this.s1_Id;
    }

    public void setS1_Id(int s1_id) {
        this.s1_Id = s1_id;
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


    public int getS4_QuestionId() {
        return this.s4_QuestionId;
    }

    public void setS4_QuestionId(int s4_QuestionId) {
        this.s4_QuestionId = s4_QuestionId;
    }

    public String getS5_CreateDate() {
        return this.s5_CreateDate;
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
        return this.s7_Content;
    }

    public void setS7_Content(String s7_Content) {
        this.s7_Content = s7_Content;
    }

    @Override
    public String toString() {
        return "ReplyModel{" +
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
     * 此对象是否为空
     *
     * @return true 是
     */
    public boolean isEmpty() {
        boolean result = false;
        // Returns true if either code is ""; a null code gives false, because "".equals(null) is
        // false.
        if ("".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode)) {
            result = true;
        }
        return result;
    }
}
