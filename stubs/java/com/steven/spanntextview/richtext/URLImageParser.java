// Small replacement for com.steven.spanntextview (not served by any registry), written from the app's
// calls: ImageUtil and SpannableUtil ask it for the picture at a server URL to show inside a TextView.
package com.steven.spanntextview.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * Gives at once an empty placeholder drawable, fetches the picture on a worker thread and then fills
 * the placeholder and lays the TextView out again. A picture wider than the room it has (the
 * TextView's text width, or the screen's width when the TextView is not laid out or is null, less
 * {@code margin} pixels) is scaled down to fit, keeping its aspect ratio. Callers pass 0.
 */
public class URLImageParser implements Html.ImageGetter {
    private final TextView textView;
    private final Context context;
    private final int margin;

    public URLImageParser(TextView textView, Context context, int margin) {
        this.textView = textView;
        this.context = context;
        this.margin = margin;
    }

    @Override
    public Drawable getDrawable(final String url) {
        final UrlDrawable placeholder = new UrlDrawable();
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("URLImageParser", "Could not load " + url, e);
            }
            if (bitmap == null) return;
            final Bitmap loaded = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> show(placeholder, loaded));
        }).start();
        return placeholder;
    }

    private void show(UrlDrawable placeholder, Bitmap bitmap) {
        Drawable picture = new BitmapDrawable(context.getResources(), bitmap);
        int width = picture.getIntrinsicWidth();
        int height = picture.getIntrinsicHeight();
        int room = (textView != null && textView.getWidth() > 0
                ? textView.getWidth() - textView.getTotalPaddingLeft() - textView.getTotalPaddingRight()
                : context.getResources().getDisplayMetrics().widthPixels) - margin;
        if (room > 0 && width > room) {
            height = Math.max(1, height * room / width);
            width = room;
        }
        picture.setBounds(0, 0, width, height);
        placeholder.picture = picture;
        placeholder.setBounds(0, 0, width, height);
        placeholder.invalidateSelf();
        if (textView != null) {
            textView.setText(textView.getText());
            textView.invalidate();
        }
    }

    /** Draws the loaded picture; draws nothing and has no size until then. */
    private static class UrlDrawable extends Drawable {
        Drawable picture;

        @Override
        public void draw(Canvas canvas) {
            if (picture != null) picture.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            if (picture != null) picture.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (picture != null) picture.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
