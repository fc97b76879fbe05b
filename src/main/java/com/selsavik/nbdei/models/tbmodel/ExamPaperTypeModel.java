/*
 * Holds one paper type for an exam: its exam code, a type code and a type name, as public fields
 * with getters and setters.
 */
package com.selsavik.nbdei.models.tbmodel;

public class ExamPaperTypeModel {
    public int s1_Id;
    public String s2_ExamCode;
    public String s4_typeCode;
    public String s5_typeName;

    public ExamPaperTypeModel(){
        s1_Id = 0;
        s2_ExamCode = "";
        s4_typeCode = "";
        s5_typeName = "";
    }

    /**
     * Arguments map to fields in order: id, exam code, type code, type name, stored with no
     * checks.
     */
    public ExamPaperTypeModel(int s1_Id, String s2_ExamCode, String s4_typeCode, String s5_typeName) {
        this.s1_Id = s1_Id;
        this.s2_ExamCode = s2_ExamCode;
        this.s4_typeCode = s4_typeCode;
        this.s5_typeName = s5_typeName;
    }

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

    public String getS4_typeCode() {
        return s4_typeCode;
    }

    public void setS4_typeCode(String s4_typeCode) {
        this.s4_typeCode = s4_typeCode;
    }

    public String getS5_typeName() {
        return s5_typeName;
    }

    public void setS5_typeName(String s5_typeName) {
        this.s5_typeName = s5_typeName;
    }

    @Override
    public String toString() {
        return "ExamPaperTypeModel{" +
                "s1_Id=" + s1_Id +
                ", s2_ExamCode='" + s2_ExamCode + '\'' +
                ", s4_typeCode='" + s4_typeCode + '\'' +
                ", s5_typeName='" + s5_typeName + '\'' +
                '}';
    }

    /**
     * Only the exam code is checked. A type with code and name set but exam code "" is empty,
     * while a null exam code is not.
     */
    public boolean isEmpty(){
        return "".equals(s2_ExamCode);
    }
}
