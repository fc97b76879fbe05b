/*
 * Pairs a cell type string with an array of Item; the no-arg constructor leaves both null.
 */
package com.selsavik.nbdei.models;

import java.util.Arrays;

public class ItemCellModel {
    public String cellType;
    public Item[] items;

    public ItemCellModel() {
    }

    public ItemCellModel(String cellType, Item[] items) {
        this.cellType = cellType;
        this.items = items;
    }

    /**
     * A zero-length array is not empty; only a null array or a cellType of "" is.
     */
    public boolean isEmpty() {
            return ("".equals(this.cellType) || this.items == null);
        }
    @Override
    public String toString() {
        return "ItemCellModel{" +
                "cellType='" + cellType + '\'' +
                ", items=" + Arrays.toString(items) +
                '}';
    }
}
