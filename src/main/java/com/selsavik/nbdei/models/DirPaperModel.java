/*
 * Describes one paper directory entry: subject code and name, title, detail and an image string.
 * The five-argument constructor stores its arguments as given, and the no-arg one sets all five to
 * "".
 */
package com.selsavik.nbdei.models;

public class DirPaperModel {
    public String  subExamCode;
    public String  subExamName;
    public String title;
    public String detail;
    public String img;

    public DirPaperModel(String subExamCode, String subExamName, String title, String detail, String img) {
        this.subExamCode = subExamCode;
        this.subExamName = subExamName;
        this.title = title;
        this.detail = detail;
        this.img = img;
    }

    public DirPaperModel() {
        this.subExamCode = "";
        this.subExamName = "";
        this.title = "";
        this.detail = "";
        this.img = "";
    }
    /**
     * Empty only when subExamCode, title, detail and img are all ""; subExamName is ignored, and a
     * null in any checked field makes this false.
     */
    public boolean isEmpty() {
            return ("".equals(this.subExamCode) && "".equals(this.title) && "".equals(this.detail) && "".equals(img));
        }
    @Override
    public String toString() {
        return "DirPaperModel{" +
                "subExamCode='" + subExamCode + '\'' +
                ", subExamName='" + subExamName + '\'' +
                ", title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
