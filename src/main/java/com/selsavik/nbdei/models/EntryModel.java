/*
 * Wraps one string, param1, which starts null, so isEmpty returns false until it is set to "".
 */
package com.selsavik.nbdei.models;

public class EntryModel {
    public String param1;

    public boolean isEmpty() {
        return ("".equals(this.param1));
    }

    @Override
    public String toString() {
        return "EntryModel{" +
                "param1='" + param1 + '\'' +
                '}';
    }
}
