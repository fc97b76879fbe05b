/*
 * Pairs a cell type string with an array of FontAttrItem; the no-arg constructor leaves both null,
 * and the other one stores them as given.
 */
package com.selsavik.nbdei.models;

import java.util.Arrays;

public class FontAttrItemCellModel {
    public String cellType;
    public FontAttrItem[] fontAttrItems;

    public FontAttrItemCellModel() {
    }

    public FontAttrItemCellModel(String cellType, FontAttrItem[] fontAttrItems) {
        this.cellType = cellType;
        this.fontAttrItems = fontAttrItems;
    }

    /**
     * A zero-length array counts as not empty; only a null array or a cellType of "" does. A null
     * cellType alone does not.
     */
    public boolean isEmpty() {
            return ("".equals(this.cellType) || this.fontAttrItems == null);
        }
    @Override
    public String toString() {
        return "FontAttrItemCellModel{" +
                "cellType='" + cellType + '\'' +
                ", fontAttrItems=" + Arrays.toString(fontAttrItems) +
                '}';
    }
}
