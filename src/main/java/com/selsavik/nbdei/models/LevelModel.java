/*
 * Describes a level with a code, value, int total, title, detail, image string and int lock. The
 * seven-argument constructor stores its arguments as given, and the no-arg one sets the strings to
 * "" and the ints to 0.
 */
package com.selsavik.nbdei.models;

public class LevelModel {
    public String  code;
    public String  value;
    public int     total;
    public String title;
    public String detail;
    public String img;
    public int     lock;

    public LevelModel(String code, String value, int total, String title, String detail, String img, int lock) {
        this.code = code;
        this.value = value;
        this.total = total;
        this.title = title;
        this.detail = detail;
        this.img = img;
        this.lock = lock;
    }

    public LevelModel() {
        this.code = "";
        this.value= "";
        this.total= 0;
        this.title = "";
        this.detail = "";
        this.img = "";
        this.lock = 0;
    }
    /**
     * Empty only when code, title, detail and img are all ""; value, total and lock are ignored.
     */
    public boolean isEmpty() {
            return ("".equals(this.code) && "".equals(this.title) && "".equals(this.detail) && "".equals(img));
        }
    @Override
    public String toString() {
        // Labelled "Item", leaves out value and total, and prints the int lock inside quotes.
        return "Item{" +
                "code='" + code + '\'' +
                ", title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", img='" + img + '\'' +
                ", lock='" + lock + '\'' +
                '}';
    }
}
