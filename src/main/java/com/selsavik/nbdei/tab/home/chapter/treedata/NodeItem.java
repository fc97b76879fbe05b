package com.selsavik.nbdei.tab.home.chapter.treedata;

/**
 * A child section of the chapter tree with the number of questions in it.
 */
public class NodeItem {
    private int code;
    private String name;
    private String detail;
    private int count;

    public NodeItem(int code, String name, String detail, int count) {
        this.code = code;
        this.name = name;
        this.detail = detail;
        this.count = count;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public int getCount() {
        return count;
    }
}
