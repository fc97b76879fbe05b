package com.selsavik.nbdei.util;

/**
 * 加解密工具: deliberately NOT a cipher. By the project's rule it decodes and encodes nothing;
 * both methods return the text unchanged (null gives ""), so data read through MiUtil must be
 * plain text.
 */
public class DESUtil {

    public static String decrypt(String key, String text) {
        return StringUtil.getRidOfNull(text);
    }

    public static String encrypt(String key, String text) {
        return StringUtil.getRidOfNull(text);
    }
}
