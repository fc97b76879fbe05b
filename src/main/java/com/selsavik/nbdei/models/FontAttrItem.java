package com.selsavik.nbdei.models;

public class FontAttrItem {
    public FontAttr fontAttrTitle;
    public FontAttr fontAttrDetail;
    public FontAttr FontAttrImg;

    /**
     * Leaves all three fields null.
     */
    public FontAttrItem() {
    }

    public FontAttrItem(FontAttr fontAttrTitle, FontAttr fontAttrDetail, FontAttr fontAttrImg) {
        this.fontAttrTitle = fontAttrTitle;
        this.fontAttrDetail = fontAttrDetail;
        this.FontAttrImg = fontAttrImg;
    }

    /**
     * Calls isEmpty on each field, so all three must be non-null first. An instance from the
     * no-arg constructor throws NullPointerException here.
     */
    public boolean isEmpty() {
            return (this.fontAttrTitle.isEmpty() || this.fontAttrDetail.isEmpty() || this.FontAttrImg.isEmpty());
        }

    @Override
    public String toString() {
        return "FontAttrItem{" +
                "fontAttrTitle=" + fontAttrTitle +
                ", fontAttrDetail=" + fontAttrDetail +
                ", FontAttrImg=" + FontAttrImg +
                '}';
    }
}
