/*
 * Carries a data-version reply: a status flag, a data file value, a sequence number, a minimum app
 * version, an update-type marker and four exam identifiers. All fields are public with no
 * accessors. The constructor sets every string to "" and every int to 0, so a fresh instance reads
 * as empty.
 */
package com.selsavik.nbdei.models;

public class DataVersionServerModel {
    public String dataFlag;         //JSON调用成功与否的标志位
    public String dataFile;         //本次调用成功的详细数据版本位
    public int dataSequence;        //业务处理序号
    public int MinAdaptAppVerNo;    //本次调用成功的数据所需要的最小APP执行程序版本号
    public String DataUpdateType;   //本次调用成功的数据于APP升级时是否需要覆盖数据
    public String s2_ExamCode;          //2 - 考试代码
    public String s3_SubExamCode;       //3 - 科目代码
    public String s4_ExamPeriod;        //4 - 公布年份期号
    public String s5_ExamPaperTypeCode; //5 - 试卷分类代码
    public DataVersionServerModel() {
        dataFlag = "";
        dataFile = "";
        dataSequence = 0;
        MinAdaptAppVerNo = 0;
        DataUpdateType = "";
        s2_ExamCode = "";
        s3_SubExamCode = "";
        s4_ExamPeriod = "";
        s5_ExamPaperTypeCode = "";
    }
    /**
     * True only when all seven of the first seven fields are still at their defaults;
     * s4_ExamPeriod and s5_ExamPaperTypeCode are not checked, so an instance with only those two
     * set still reads as empty.
     */
    public boolean isEmpty() {
            return ("".equals(this.dataFlag) &&
                    "".equals(this.dataFile) &&
                    this.dataSequence== 0 &&
                    this.MinAdaptAppVerNo== 0 &&
                    "".equals(this.DataUpdateType) &&
                    "".equals(this.s2_ExamCode) &&
                    "".equals(this.s3_SubExamCode));
        }

    @Override
    public String toString() {
        // Prints all nine fields, strings in single quotes.
        return "DataVersionServerModel{" +
                "dataFlag='" + dataFlag + '\'' +
                ", dataFile='" + dataFile + '\'' +
                ", dataSequence=" + dataSequence +
                ", MinAdaptAppVerNo=" + MinAdaptAppVerNo +
                ", DataUpdateType='" + DataUpdateType + '\'' +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s3_SubExamCode='" + s3_SubExamCode + '\'' +
                ", s4_ExamPeriod='" + s4_ExamPeriod + '\'' +
                ", s5_ExamPaperTypeCode='" + s5_ExamPaperTypeCode + '\'' +
                '}';
    }
}
