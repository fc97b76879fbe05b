package com.selsavik.nbdei.util;

import java.util.Arrays;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * null gives the literal "", any other string is returned as it is.
     */
    public static String getRidOfNull(String str) {
        if (str == null) return "";
        return str;
    }

    /**
     * 判断两个答案是否相同: the letters are compared without regard to order, since a multi-pick
     * answer is recorded in tap order ("CA" equals "AC"). null counts as "".
     */
    public static boolean isEqualAnswer(String answer1, String answer2) {
        return sortChars(answer1).equals(sortChars(answer2));
    }

    private static String sortChars(String str) {
        char[] chars = getRidOfNull(str).trim().toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }
}
