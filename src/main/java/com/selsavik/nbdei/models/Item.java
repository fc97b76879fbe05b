package com.selsavik.nbdei.models;

/**
 * A tapped function: its topicCode, a value (the section number of a one-level list) and a lock
 * flag (1 = locked). ComplyFunc routes it by topicCode.
 */
public class Item {
    public String  topicCode = "";
    public String  value = "";
    public int     lock;

    public Item() {
    }

    public void setTopicCode(String topicCode) {
        this.topicCode = topicCode;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Empty only when both topicCode and value are null or "".
     */
    public boolean isEmpty() {
        return (topicCode == null || topicCode.isEmpty()) && (value == null || value.isEmpty());
    }
}
