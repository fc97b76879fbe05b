/*
 * Logs that a topic type was practised for a given exam and subject, keeping an id, the two scope
 * codes, the topic code and the date it was done. It is built either with placeholder defaults or
 * from all five values. Like the other log records, it counts as empty when either scope code is
 * blank.
 */
package com.selsavik.nbdei.models.tbmodel;

import com.selsavik.nbdei.util.DateUtil;

/**
 * 做题历史
 */
public class LogTopicModel {
    //序号
    public int s1_Id;
    //考试代码
    public String s2_ExamCode;
    //科目代码
    public String s3_SubExamCode;
    //所做题目的类型
    public String s4_TopicCode;
    //做题日期
    public String s5_CreateDate;
    //------------ 构造方法 --------------

    public LogTopicModel() {
        // Codes default to empty strings and the id to zero. The date is taken from DateUtil when
        // the object is built.
        s1_Id = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_TopicCode = "";
        s5_CreateDate= DateUtil.getCurrentStandDate();
    }

    /**
     * Copies the five arguments unchecked, so nulls pass straight into the fields. The caller
     * supplies the date here instead of getting the current one.
     */
    public LogTopicModel(int s1_Id, String s2_ExamCode, String s3_SubExamCode,
                         String s4_TopicCode, String s5_CreateDate) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_TopicCode = s4_TopicCode;
        this.s5_CreateDate = s5_CreateDate;
    }
    //---------------- get和set方法 --------------------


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

    public String getS4_TopicCode() {
        return s4_TopicCode;
    }

    public void setS4_TopicCode(String s4_TopicCode) {
        this.s4_TopicCode = s4_TopicCode;
    }

    public String getS5_CreateDate() {
        return s5_CreateDate;
    }

    public void setS5_CreateDate(String s5_CreateDate) {
        this.s5_CreateDate = s5_CreateDate;
    }

    @Override
    public String toString() {
        return "LogTopicModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_TopicCode='" + s4_TopicCode + '\'' +
                ", s5_CreateDate='" + s5_CreateDate + '\'' +
                '}';
    }

    /**
     * True if the exam code or the subject code equals "", even when a topic code is set. A null
     * code returns false because "".equals(null) is false.
     */
    public boolean isEmpty() {
        if("".equals(s2_ExamCode)||"".equals(s3_SubExamCode))
            return true;
        return false;
    }
}
