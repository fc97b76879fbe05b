/*
 * Groups five FontAttr settings for title, detail, content, date and visit text. The no-arg
 * constructor gives each slot its own new default FontAttr of size 16 and color "#ffffff", while
 * the five-argument constructor keeps the references it is passed, nulls included.
 */
package com.selsavik.nbdei.models;

public class FontAttrInfo {
    public FontAttr fontAttrTitle;
    public FontAttr fontAttrDetail;
    public FontAttr fontAttrContent;
    public FontAttr fontAttrDate;
    public FontAttr fontAttrVisit;

    public FontAttrInfo() {
        this.fontAttrTitle = new FontAttr();
        this.fontAttrDetail = new FontAttr();
        this.fontAttrContent = new FontAttr();
        this.fontAttrDate = new FontAttr();
        this.fontAttrVisit = new FontAttr();
    }
    public FontAttrInfo(FontAttr fontAttrTitle, FontAttr fontAttrDetail, FontAttr fontAttrContent, FontAttr fontAttrDate, FontAttr fontAttrVisit) {
        this.fontAttrTitle = fontAttrTitle;
        this.fontAttrDetail = fontAttrDetail;
        this.fontAttrContent = fontAttrContent;
        this.fontAttrDate = fontAttrDate;
        this.fontAttrVisit = fontAttrVisit;
    }

    /**
     * Checks only for null slots; a slot holding a FontAttr whose own isEmpty is true still counts
     * as present, unlike FontAttrItem, which checks both.
     */
    public boolean isEmpty() {
        return (this.fontAttrTitle == null ||
                this.fontAttrDetail == null ||
                this.fontAttrContent == null ||
                this.fontAttrDate == null ||
                this.fontAttrVisit == null
        );
    }

    @Override
    public String toString() {
        // Nests each FontAttr's own text form, and a null slot prints as null.
        return "FontAttrInfo{" +
                "fontAttrTitle=" + fontAttrTitle +
                ", fontAttrDetail=" + fontAttrDetail +
                ", fontAttrContent=" + fontAttrContent +
                ", fontAttrDate=" + fontAttrDate +
                ", fontAttrVisit=" + fontAttrVisit +
                '}';
    }
}
