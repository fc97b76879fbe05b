/*
 * Wraps a bitmap in a drawable whose density comes from the system resources rather than from an
 * app context.
 */
package com.selsavik.nbdei.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片格式转换工具
 */
public class FormatTools {

    // Bitmap转换成Drawable
    public Drawable bitmap2Drawable(Bitmap bitmap) {
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
