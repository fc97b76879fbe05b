/*
 * getSortedNodes is the entry point. Beans become Nodes through reflection, each Node is linked to
 * its parent by id, and a depth-first walk from the roots yields the display order and sets the
 * starting expand flags. filterVisibleNodes is then applied to that list each time an expand flag
 * changes.
 */
package com.selsavik.nbdei.thirdparty.treeview.utils;

import com.selsavik.nbdei.thirdparty.treeview.utils.annotation.TreeNodeId;
import com.selsavik.nbdei.thirdparty.treeview.utils.annotation.TreeNodeLable;
import com.selsavik.nbdei.thirdparty.treeview.utils.annotation.TreeNodePid;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns annotated beans into a tree of nodes, flattened in display order.
 */
public class TreeHelper {

    /**
     * Returns all nodes, each parent followed by its children, siblings in input order. Nodes
     * above defaultExpandLevel start expanded.
     */
    public static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        List<Node> nodes = new ArrayList<Node>();
        Map<Integer, Node> nodeMap = new HashMap<Integer, Node>();
        for (T data : datas) {
            Node node = convertBean(data);
            nodes.add(node);
            // A repeated id replaces the earlier node in the map, so children naming that id
            // attach to the later node.
            nodeMap.put(node.getId(), node);
        }
        List<Node> roots = new ArrayList<Node>();
        for (Node node : nodes) {
            // A parent id of 0, or one that matches no node, makes the node a root instead of
            // dropping it.
            Node parent = node.getpId() == 0 ? null : nodeMap.get(node.getpId());
            if (parent == null) {
                roots.add(node);
            } else {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        List<Node> result = new ArrayList<Node>();
        // Roots keep their input order, and each is followed by its full subtree before the next
        // root.
        for (Node root : roots) {
            addNode(result, root, defaultExpandLevel);
        }
        return result;
    }

    /**
     * Returns the nodes whose parents are all expanded.
     */
    public static List<Node> filterVisibleNodes(List<Node> nodes) {
        List<Node> result = new ArrayList<Node>();
        for (Node node : nodes) {
            if (node.isVisible()) {
                result.add(node);
            }
        }
        return result;
    }

    private static <T> Node convertBean(T data) throws IllegalAccessException {
        int id = 0;
        int pId = 0;
        String label = null;
        // Only the bean class's own fields are scanned, not inherited ones. A missing id or
        // parent-id field leaves 0, which makes the node a root, and a missing label field leaves
        // the name null.
        for (Field field : data.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (field.getAnnotation(TreeNodeId.class) != null) {
                id = field.getInt(data);
            } else if (field.getAnnotation(TreeNodePid.class) != null) {
                pId = field.getInt(data);
            } else if (field.getAnnotation(TreeNodeLable.class) != null) {
                label = (String) field.get(data);
            }
        }
        return new Node(id, pId, label);
    }

    private static void addNode(List<Node> result, Node node, int defaultExpandLevel) {
        result.add(node);
        // Levels start at 0 for roots. With defaultExpandLevel 1, roots start open and their
        // children closed, so roots and their children show; with 0, only the roots show.
        if (node.getLevel() < defaultExpandLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addNode(result, child, defaultExpandLevel);
        }
    }
}
