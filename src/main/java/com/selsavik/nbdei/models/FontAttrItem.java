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
     * Empty when any of the three is null or empty itself, so an instance from the no-arg
     * constructor reads as empty.
     */
    public boolean isEmpty() {
            return (this.fontAttrTitle == null || this.fontAttrTitle.isEmpty() || this.fontAttrDetail == null || this.fontAttrDetail.isEmpty()
                    || this.FontAttrImg == null || this.FontAttrImg.isEmpty());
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
