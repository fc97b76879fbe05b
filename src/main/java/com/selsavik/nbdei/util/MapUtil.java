/*
 * Copies a String-to-Integer map into a TreeMap ordered by ascending key. Null or empty input
 * returns null rather than an empty map.
 */
package com.selsavik.nbdei.util;

import java.util.Map;
import java.util.TreeMap;

public class MapUtil {

    public MapUtil() {
    }

    /*
     * 使用Map按key进行升序排序
     * map 要排序的Map对象
     * @return 排序后的Map，map为空时返回null
     */
    public static Map<String, Integer> sortMapByKey(Map<String, Integer> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<String, Integer> sortMap = new TreeMap<String, Integer>(new MapKeyComparator());
        sortMap.putAll(map);

        return sortMap;
    }
}
