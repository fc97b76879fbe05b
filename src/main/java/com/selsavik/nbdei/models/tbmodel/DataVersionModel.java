/*
 * Records download progress for one data set: a flag naming the data, a data file and a sequence
 * counter. Each record is scoped by exam code, sub-exam code, exam period and paper type code.
 * Fields are public, with getters and setters that read and write the same fields. It keeps no id
 * or creation date field.
 */
package com.selsavik.nbdei.models.tbmodel;

public class DataVersionModel {
    public  String DataFlag; //数据标识，目前对应表名
    public  String dataFile; //数据文件，只用于例题数据文件
    public  int DataSequence;//当前针对dataFile的数据序号，记录上次下载的到第几个
    public String s2_ExamCode;//考试编码
    public String s3_SubExamCode; //考试科目编码
    public String s4_ExamPeriod; //考试届别
    public String s5_ExamPaperTypeCode; //试卷种类 MN、SZ

    /**
     * DataSequence starts at 0, so a fresh instance reports 0 as the position last reached in
     * dataFile.
     */
    public DataVersionModel(){
        DataFlag = "";
        dataFile = "";
        DataSequence = 0;
        s2_ExamCode = "";//考试编码
        s3_SubExamCode = ""; //考试科目编码
        s4_ExamPeriod = ""; //考试届别
        s5_ExamPaperTypeCode = ""; //试卷种类 MN、SZ
    }

    /**
     * The parameters dataFlag and dataSequence differ from the capitalised fields only by case, so
     * their assignments need no this prefix. dataFile shares its field's exact name, so its
     * assignment does need one.
     */
    public DataVersionModel(String dataFlag, String dataFile, int dataSequence, String s2_ExamCode, String s3_SubExamCode, String s4_ExamPeriod, String s5_ExamPaperTypeCode) {
        DataFlag = dataFlag;
        this.dataFile = dataFile;
        DataSequence = dataSequence;
        this.s2_ExamCode = s2_ExamCode;
        this.s3_SubExamCode = s3_SubExamCode;
        this.s4_ExamPeriod = s4_ExamPeriod;
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }

    public String getDataFlag() {
        return DataFlag;
    }

    public void setDataFlag(String dataFlag) {
        DataFlag = dataFlag;
    }

    public String getDataFile() {
        return dataFile;
    }

    public void setDataFile(String dataFile) {
        this.dataFile = dataFile;
    }

    public int getDataSequence() {
        return DataSequence;
    }

    public void setDataSequence(int dataSequence) {
        DataSequence = dataSequence;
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

    public String getS4_ExamPeriod() {
        return s4_ExamPeriod;
    }

    public void setS4_ExamPeriod(String s4_ExamPeriod) {
        this.s4_ExamPeriod = s4_ExamPeriod;
    }

    public String getS5_ExamPaperTypeCode() {
        return s5_ExamPaperTypeCode;
    }

    public void setS5_ExamPaperTypeCode(String s5_ExamPaperTypeCode) {
        this.s5_ExamPaperTypeCode = s5_ExamPaperTypeCode;
    }

    @Override
    public String toString() {
        return "DataVersionModel{" +
                "DataFlag='" + DataFlag + '\'' +
                ", dataFile='" + dataFile + '\'' +
                ", DataSequence=" + DataSequence +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                '}';
    }

    /**
     * Only the two exam codes decide emptiness; a model with DataFlag and DataSequence set but
     * exam code "" still reports empty.
     */
    public boolean isEmpty(){
        return "".equals(s2_ExamCode) || "".equals(s3_SubExamCode);
    }
}
