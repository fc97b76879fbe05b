/*
 * Reports how many bytes a bitmap's pixels take, as Bitmap.getByteCount counts them.
 */
package com.selsavik.nbdei.util;

import android.graphics.Bitmap;

/**
 * 图片工具类
 */
public class BitmapUtil {

    /**
     * 图片所占字节数, 0 for null.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (bitmap == null) return 0;
        return bitmap.getByteCount();
    }
}
