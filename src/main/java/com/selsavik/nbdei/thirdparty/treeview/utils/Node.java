package com.selsavik.nbdei.thirdparty.treeview.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree node. A parent id of 0 marks a root.
 */
public class Node {

    private int id;
    private int pId = 0;
    private String name;
    private boolean isExpand = false;
    private List<Node> children = new ArrayList<Node>();
    private Node parent;

    public Node(int id, int pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public List<Node> getChildren() {
        return children;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * A node shows when it is a root, or when every node above it is expanded.
     */
    public boolean isVisible() {
        return parent == null || (parent.isExpand() && parent.isVisible());
    }
}
