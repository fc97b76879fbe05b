/*
 * Holds one answered question: its identifying codes, the reply text, the correct option, the
 * chosen option and start and end time strings. Every field is public and also has a getter and
 * setter, so both routes read and change the same state. The no-arg constructor sets every string
 * to "", every int to 0 and both times to DateUtil's current-date string, so no field starts null.
 * isEmpty then reports the answer as empty until both the correct and the chosen option hold text.
 */
package com.selsavik.nbdei.models;

import com.selsavik.nbdei.util.DateUtil;

public class AnswerModel {
    public int id;                 //编号
    public int questionNum;           //题号
    public String examCode;          //2 - 考试代码
    public String subExamCode;       //3 - 科目代码
    public  String topicCode;        //4 - 章节代码
    public int sectionNum;         //5 - 节次号
    public String questionTypeCode;  //6 - 题型代码
    public String replyContent;      //答题内容
    public String  correctOption;    //标准答案
    /**
     * The chosen option, compared with correctOption's slot in isEmpty; it starts as "" like the
     * other strings.
     */
    public String myOption;
    public String startTime;
    public String endTime;

    public AnswerModel() {
        id = 0;
        questionNum = 0;
        examCode = "";
        subExamCode = "";
        topicCode = "";
        sectionNum = 0;
        questionTypeCode = "";
        replyContent = "";
        correctOption = "";
        myOption = "";
        // Both times are filled at construction, so callers that need a real start or end must
        // overwrite them through setStartTime and setEndTime.
        startTime = DateUtil.getCurrentStandDate();
        endTime = DateUtil.getCurrentStandDate();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public String getExamCode() {
        return examCode;
    }

    public void setExamCode(String examCode) {
        this.examCode = examCode;
    }

    public String getSubExamCode() {
        return subExamCode;
    }

    public void setSubExamCode(String subExamCode) {
        this.subExamCode = subExamCode;
    }

    public String getTopicCode() {
        return topicCode;
    }

    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    public int getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(int sectionNum) {
        this.sectionNum = sectionNum;
    }

    public String getQuestionTypeCode() {
        return questionTypeCode;
    }

    public void setQuestionTypeCode(String questionTypeCode) {
        this.questionTypeCode = questionTypeCode;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getCorrectOption() {
        return correctOption;
    }

    public void setCorrectOption(String correctOption) {
        this.correctOption = correctOption;
    }

    public String getMyOption() {
        return myOption;
    }

    public void setMyOption(String myOption) {
        this.myOption = myOption;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * True when either option is "", so both must be set before the answer counts; for example
     * correctOption "A" with myOption "" gives true. A null option is not caught, because
     * "".equals(null) is false.
     */
    public boolean isEmpty() {
            return ("".equals(this.correctOption) || "".equals(this.myOption));
        }

    @Override
    public String toString() {
        // Lists all twelve fields; each string is wrapped in single quotes, so a null one prints
        // as 'null'.
        return "AnswerModel{" +
                "id=" + id +
                ", questionNum=" + questionNum +
                ", examCode='" + examCode + '\'' +
                ", subExamCode='" + subExamCode + '\'' +
                ", topicCode='" + topicCode + '\'' +
                ", sectionNum=" + sectionNum +
                ", questionTypeCode='" + questionTypeCode + '\'' +
                ", replyContent='" + replyContent + '\'' +
                ", correctOption='" + correctOption + '\'' +
                ", myOption='" + myOption + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
