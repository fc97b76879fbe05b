package com.selsavik.nbdei.thirdparty.treeview.bean;

import com.selsavik.nbdei.thirdparty.treeview.utils.annotation.TreeNodeId;
import com.selsavik.nbdei.thirdparty.treeview.utils.annotation.TreeNodeLable;
import com.selsavik.nbdei.thirdparty.treeview.utils.annotation.TreeNodePid;

/**
 * One row of the tree. The adapter reads the annotated fields by reflection.
 */
public class FileBean {

    @TreeNodeId
    private int id;
    @TreeNodePid
    private int pId;
    @TreeNodeLable
    private String label;

    public FileBean(int id, int pId, String label) {
        this.id = id;
        this.pId = pId;
        this.label = label;
    }
}
