package com.selsavik.nbdei.util;

import java.util.regex.Pattern;

/**
 * 校验工具类
 */
public class Validate {

    private static final Pattern URL_PATTERN = Pattern.compile("^(https?|ftp)://\\S+$", Pattern.CASE_INSENSITIVE);

    /**
     * 是否网址: true for an http, https or ftp URL, false for an asset path or null.
     */
    public static boolean checkUrl(String str) {
        return str != null && URL_PATTERN.matcher(str.trim()).matches();
    }
}
