/*
 * Records one wrongly answered question as an exam code, a sub-exam code, a question id and the
 * date it was practiced. The fields are public with plain getters and setters and no validation.
 * isEmpty reports true whenever either exam code is "", which covers any instance straight from
 * the no-arg constructor.
 */
package com.selsavik.nbdei.models.tbmodel;

import com.selsavik.nbdei.util.DateUtil;

/**
 * @Description 个人错题数据模型
 */

public class WrongQuestionModel {
    public int s1_Id;//－－唯一性主键
    public String s2_ExamCode;//－－考试编号
    public String s3_SubExamCode;//－－具体考试编号
    public int s4_QuestionId;//－－题目编号
    /**
     * The no-arg constructor sets this from DateUtil.getCurrentStandDate() when the object is
     * created; otherwise it holds whatever string the caller passes.
     */
    public String s5_OperateDate;//－－练习日期

    /**
     * The exam codes start as "" and s4_QuestionId as 0, so this object is empty by isEmpty's test
     * until both codes are set.
     */
    public WrongQuestionModel() {
        this.s1_Id = 0;
        this.s2_ExamCode = "";
        this.s3_SubExamCode = "";
        this.s4_QuestionId = 0;
        this.s5_OperateDate = DateUtil.getCurrentStandDate();
    }

    /**
     * Stores its five arguments by position without checking that the question id is positive or
     * that the codes are non-empty.
     */
    public WrongQuestionModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode, int s4_QuestionId, String s5_OperateDate) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_QuestionId = s4_QuestionId;
        this.s5_OperateDate = s5_OperateDate;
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
        return s4_QuestionId;
    }

    public void setS4_QuestionId(int s4_QuestionId) {
        this.s4_QuestionId = s4_QuestionId;
    }

    public String getS5_OperateDate() {
        return this.s5_OperateDate;
    }

    public void setS5_OperateDate(String s5_OperateDate) {
        this.s5_OperateDate = s5_OperateDate;
    }

    @Override
    public String toString() {
        return "WrongQuestionModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_QuestionId=" + s4_QuestionId +
                ", s5_OperateDate='" + s5_OperateDate + '\'' +
                '}';
    }

    /**
     * 此对象是否为空
     *
     * @return true 是
     */
    public boolean isEmpty() {
        boolean result = false;
        // For example, s2_ExamCode "X" with s3_SubExamCode "" gives true, and "X" with "Y" gives
        // false; a null code counts as non-empty.
        if ("".equals(this.s2_ExamCode) || "".equals(this.s3_SubExamCode)) {
            result = true;
        }
        return result;
    }
}
