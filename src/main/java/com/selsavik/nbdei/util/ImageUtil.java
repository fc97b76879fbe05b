package com.selsavik.nbdei.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.selsavik.nbdei.R;
import com.steven.spanntextview.imageload.CompressTransformation;
import com.steven.spanntextview.richtext.URLImageParser;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    private static AssetManager mAsset = null;

    /**
     * Takes an Assets Image name or an URL and returns a Drawable representation.
     *
     * @param context   The Context
     * @param container The TextView that will contain the Drawable
     * @param filename  The Filename to Search for
     * @return The Drawable Representation of the Image.
     * If the string is empty, it returns null; if the asset could not be
     * read, it returns the error drawable.
     */
    public static Drawable getDrawable(Context context, TextView container, String filename) {
        Drawable d;
        String theFileName = StringUtil.getRidOfNull(filename);
        //如果文件名为空，返回null
        if ("".equals(theFileName)) return null;

        // 如果theFileName 是URL形式，则去服务器获取
        if (Validate.checkUrl(theFileName)) {
            URLImageParser p = new URLImageParser(container, context, 0);
            d = p.getDrawable(theFileName);
        } else {
            mAsset = context.getAssets();
            InputStream stream = null;

            try {
                stream = mAsset.open(theFileName);
                Bitmap img = BitmapFactory.decodeStream(stream);
                int bitmapSizeKb = BitmapUtil.getBitmapSize(img);
                bitmapSizeKb = (bitmapSizeKb / 1024);
                // 针对大图进行压缩
                if (bitmapSizeKb > 300) {
                    img = new CompressTransformation().transform(img);
                }

                d = new FormatTools().bitmap2Drawable(img);
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), img);

                int width_limit;
                int width;
                int height;
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                width_limit = dm.widthPixels - 110;//屏幕宽度（像素）减去110作为最大宽度

                // 图片宽度超过限制时按比例缩小，否则保持原尺寸
                if (drawable.getIntrinsicWidth() > width_limit) {
                    float scale = (float) width_limit / drawable.getIntrinsicWidth();
                    width = width_limit;
                    height = (int) (drawable.getIntrinsicHeight() * scale);
                } else {
                    width = drawable.getIntrinsicWidth();
                    height = drawable.getIntrinsicHeight();
                }

                d.setBounds(0, 0, width, height);

                stream.close();
            } catch (IOException e) {
                Log.e("ImageUtil","getImageFromAssetsFile: Could not get assets ",e);
                d = context.getResources().getDrawable(R.drawable.error);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            }
        }
        return d;
    }
}
