/*
 * Holds the outcome of a string search: a result string, an optional Drawable with a CGSize, and
 * two NSRange values named L and R. Every field is private and reached only through its getter and
 * setter. The string starts as "", the size and both ranges start from (0,0) values, and the
 * Drawable starts null.
 */
package com.selsavik.nbdei.models;

import android.graphics.drawable.Drawable;

public class SearchStrResultModel {
    private String          result = "";
    /**
     * No initializer, so it stays null until setResultUIImg is called, and toString then prints
     * null.
     */
    private Drawable          resultUIImg;
    private CGSize          sizeResultUIImg = new CGSize(0,0);
    private NSRange         rangeFlagL = new NSRange(0,0);
    private NSRange         rangeFlagR = new NSRange(0,0);

    /**
     * Each instance gets its own range objects at (0,0).
     */
    public SearchStrResultModel() {
        this.rangeFlagL       = new NSRange(0,0);
        this.rangeFlagR      = new NSRange(0,0);
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Drawable getResultUIImg() {
        return resultUIImg;
    }

    public void setResultUIImg(Drawable resultUIImg) {
        this.resultUIImg = resultUIImg;
    }

    /**
     * Returns the stored object itself, so changing the returned size changes this model; the
     * range getters behave the same way.
     */
    public CGSize getSizeResultUIImg() {
        return sizeResultUIImg;
    }

    public void setSizeResultUIImg(CGSize sizeResultUIImg) {
        this.sizeResultUIImg = sizeResultUIImg;
    }

    public NSRange getRangeFlagL() {
        return rangeFlagL;
    }

    public void setRangeFlagL(NSRange rangeFlagL) {
        this.rangeFlagL = rangeFlagL;
    }

    public NSRange getRangeFlagR() {
        return rangeFlagR;
    }

    public void setRangeFlagR(NSRange rangeFlagR) {
        this.rangeFlagR = rangeFlagR;
    }

    @Override
    public String toString() {
        return "SearchStrResultModel{" +
            "result='" + result + '\'' +
            ", resultUIImg=" + resultUIImg +
            ", sizeResultUIImg=" + sizeResultUIImg +
            ", rangeFlagL=" + rangeFlagL +
            ", rangeFlagR=" + rangeFlagR +
            '}';
    }
}
