package com.selsavik.nbdei.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Draws up to n distinct random integers in the inclusive range low to high. It makes at most 10
 * draws per step of an outer loop that runs high − low times. It returns as soon as n distinct
 * values are collected, and returns an empty list if the draws run out first. Return order follows
 * the order of the draws.
 */
public class RandomUtil2 {
    /**
     * 生成从low到high 的n个不重复随机数的方法
     *
     * @param low
     * @param high
     * @param n
     * @return
     */
    public static List<Integer> getIntRandoms(int low, int high, int n) {
        List<Integer> list = new ArrayList<Integer>();
        Random random = new Random();
        for (int i = low; i < high; ++i) {
            //随机范围
            for (int j = 0; j < 10; j++) {
                // nextInt(high + 1 - low) yields 0 to high − low, so with low 1 and high 3 the
                // values are 1, 2 or 3.
                int nextInt = random.nextInt(high + 1 - low) + low;
                if (!list.contains(nextInt)) {
                    list.add(nextInt);
                    if (list.size() == n) {
                        return list;
                    }
                }
                //循环10次没获取到n个指定范围随机数，说明不存在
                if (j == 10) {
                    return new ArrayList<Integer>();
                }
            }
        }
        // With high <= low no draws happen, so the list stays empty.
        if (list.size() < n) {
            return new ArrayList<Integer>();
        } else {
            return list;
        }

    }
}
