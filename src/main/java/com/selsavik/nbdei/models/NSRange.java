package com.selsavik.nbdei.models;

/**
 * A range in a string: start is the first offset, end the offset just after the last one
 * (exclusive, as String.substring takes it), not a length.
 */
public class NSRange {
    private int start;
    private int end;

    public NSRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
