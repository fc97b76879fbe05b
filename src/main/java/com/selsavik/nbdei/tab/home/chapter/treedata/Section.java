package com.selsavik.nbdei.tab.home.chapter.treedata;

import java.util.List;

/**
 * A root section of the chapter tree (a Catalog row with parent section 0) and its child items.
 */
public class Section {
    private int code;
    private String name;
    private List<NodeItem> items;

    /**
     * isExpanded (whether the section starts open) is not kept: the tree adapter's default
     * expand level decides that.
     */
    public Section(int code, String name, List<NodeItem> items, boolean isExpanded) {
        this.code = code;
        this.name = name;
        this.items = items;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<NodeItem> getItems() {
        return items;
    }
}
