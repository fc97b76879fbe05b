/*
 * Holds one information entry as public fields: its type and function, a title, brief and full
 * text, a link, up to three image links, a creation date, a visit count, and the exam and subject
 * codes it belongs to. An entry is built either with placeholder defaults or from a full set of
 * values, then read and written through the accessors or directly on the fields. isEmpty judges
 * the entry by its two scope codes alone, and toString prints every field.
 */
package com.selsavik.nbdei.models.tbmodel;

import com.selsavik.nbdei.util.DateUtil;

/**
 * 信息模型
 */
public class InfoModel {
    //序号
    public int s1_Id;
    //信息类型
    public String s2_CellType;
    //单元类型/功能类型
    public String s3_Func;
    //单元标题
    public String s4_Title;
    //简要内容
    public String s5_Detail;
    //详细内容
    public String s6_Content;
    //url
    public String s7_Url;
    //图文图片的url
    public String s8_Image1;
    //图文图片的url2
    public String s9_Image2;
    //图文图片的url3
    public String s10_Image3;
    //创建日期
    public String s11_Date;
    //访问次数
    public int s12_Visit;
    //考试 Code：
    public String s2_ExamCode;
    //科目 Code：
    public String s3_SubExamCode;

    //----------- 构造方法 ---------------
    public InfoModel() {
        // Text fields start as empty strings rather than null and counts start at zero, so a
        // default entry can be compared with "".equals or concatenated without null checks.
        s1_Id = 0;
        s2_CellType = "";
        s3_Func = "";
        s4_Title = "";
        s5_Detail = "";
        s6_Content = "";
        s7_Url = "";
        s8_Image1 = "";
        s9_Image2 = "";
        s10_Image3 = "";
        // The date is the one default with a live value, taken from DateUtil when the object is
        // built, so two defaults made at different moments can carry different dates.
        s11_Date = DateUtil.getCurrentStandDate();
        s12_Visit = 0;
        s2_ExamCode = "";
        s3_SubExamCode = "";
    }

    /**
     * Stores each argument as given with no checks, so a null passed here stays null, unlike the
     * empty-string defaults above. The parameter order follows the field numbers up to s12_Visit,
     * and the exam and subject codes come last even though their prefixes repeat s2_ and s3_.
     */
    public InfoModel(int s1_Id, String s2_CellType, String s3_Func,
                     String s4_Title, String s5_Detail, String s6_Content,
                     String s7_Url, String s8_Image1, String s9_Image2,
                     String s10_Image3, String s11_Date, int s12_Visit,
                     String s2_ExamCode, String s3_SubExamCode) {
        this.s1_Id = s1_Id;
        this.s2_CellType = s2_CellType;
        this.s3_Func = s3_Func;
        this.s4_Title = s4_Title;
        this.s5_Detail = s5_Detail;
        this.s6_Content = s6_Content;
        this.s7_Url = s7_Url;
        this.s8_Image1 = s8_Image1;
        this.s9_Image2 = s9_Image2;
        this.s10_Image3 = s10_Image3;
        this.s11_Date = s11_Date;
        this.s12_Visit = s12_Visit;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
    }

    //------------ get和set方法 -------------

    public int getS1_Id() {
        return s1_Id;
    }

    public void setS1_Id(int s1_Id) {
        this.s1_Id = s1_Id;
    }

    public String getS2_CellType() {
        return s2_CellType;
    }

    public void setS2_CellType(String s2_CellType) {
        this.s2_CellType = s2_CellType;
    }

    public String getS3_Func() {
        return s3_Func;
    }

    public void setS3_Func(String s3_Func) {
        this.s3_Func = s3_Func;
    }

    public String getS4_Title() {
        return s4_Title;
    }

    public void setS4_Title(String s4_Title) {
        this.s4_Title = s4_Title;
    }

    public String getS5_Detail() {
        return s5_Detail;
    }

    public void setS5_Detail(String s5_Detail) {
        this.s5_Detail = s5_Detail;
    }

    public String getS6_Content() {
        return s6_Content;
    }

    public void setS6_Content(String s6_Content) {
        this.s6_Content = s6_Content;
    }

    public String getS7_Url() {
        return s7_Url;
    }

    public void setS7_Url(String s7_Url) {
        this.s7_Url = s7_Url;
    }

    public String getS8_Image1() {
        return s8_Image1;
    }

    public void setS8_Image1(String s8_Image1) {
        this.s8_Image1 = s8_Image1;
    }

    public String getS9_Image2() {
        return s9_Image2;
    }

    public void setS9_Image2(String s9_Image2) {
        this.s9_Image2 = s9_Image2;
    }

    public String getS10_Image3() {
        return s10_Image3;
    }

    public void setS10_Image3(String s10_Image3) {
        this.s10_Image3 = s10_Image3;
    }

    public String getS11_Date() {
        return s11_Date;
    }

    public void setS11_Date(String s11_Date) {
        this.s11_Date = s11_Date;
    }

    public int getS12_Visit() {
        return s12_Visit;
    }

    public void setS12_Visit(int s12_Visit) {
        this.s12_Visit = s12_Visit;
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

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes and the two ints are not, so a default entry
        // prints s1_Id=0 and s4_Title=''. A null text field prints as 'null'.
        return "InfoModel{" +
                "s1_Id=" + s1_Id +
                ", s2_CellType='" + s2_CellType + '\'' +
                ", s3_Func='" + s3_Func + '\'' +
                ", s4_Title='" + s4_Title + '\'' +
                ", s5_Detail='" + s5_Detail + '\'' +
                ", s6_Content='" + s6_Content + '\'' +
                ", s7_Url='" + s7_Url + '\'' +
                ", s8_Image1='" + s8_Image1 + '\'' +
                ", s9_Image2='" + s9_Image2 + '\'' +
                ", s10_Image3='" + s10_Image3 + '\'' +
                ", s11_Date='" + s11_Date + '\'' +
                ", s12_Visit=" + s12_Visit +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                '}';
    }

    /**
     * True when either the exam code or the subject code is the empty string, whatever the other
     * fields hold. A default entry is empty, and setting only s2_ExamCode to "A" still leaves it
     * empty until s3_SubExamCode is set. A null code makes "".equals return false, so a code left
     * null by the full constructor does not count as empty.
     */
    public boolean isEmpty() {
        if ("".equals(s2_ExamCode) || "".equals(s3_SubExamCode))
            return true;
        return false;
    }
}
