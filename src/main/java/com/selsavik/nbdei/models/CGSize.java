package com.selsavik.nbdei.models;

/**
 * A width and a height.
 */
public class CGSize {
    public int width;
    public int height;

    public CGSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
