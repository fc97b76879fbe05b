/*
 * Pairs a float size with a color string; the no-arg form gives 16 and "#ffffff". isEmpty is true
 * when size is exactly 0 or color is "".
 */
package com.selsavik.nbdei.models;

public class FontAttr {
    public float size;
    public String  color;
    public FontAttr() {
        this.size = 16f;
        this.color = "#ffffff";
    }

    public FontAttr(float size, String color) {
        this.size = size;
        this.color = color;
    }

    public boolean isEmpty() {
        return (this.size == 0 || "".equals(this.color));
    }


    @Override
    public String toString() {
        return "FontAttr{" +
                "size=" + size +
                ", color='" + color + '\'' +
                '}';
    }
}
