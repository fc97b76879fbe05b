// Small replacement for com.steven.spanntextview (not served by any registry), written from the app's
// calls: ImageUtil shrinks a large asset picture with transform() before showing it.
package com.steven.spanntextview.imageload;

import android.graphics.Bitmap;

public class CompressTransformation {
    /** Longest side, in pixels, that a transformed picture keeps. */
    private static final int MAX_SIDE = 1024;

    /** Scales the bitmap down to at most MAX_SIDE on its longest side, keeping its aspect ratio. */
    public Bitmap transform(Bitmap source) {
        int longest = Math.max(source.getWidth(), source.getHeight());
        if (longest <= MAX_SIDE) return source;
        float scale = (float) MAX_SIDE / longest;
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
