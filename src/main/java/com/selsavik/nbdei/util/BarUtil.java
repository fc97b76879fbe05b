/*
 * Sets the window's status bar color on Lollipop and newer. It also fills a header layout's image
 * view and text views from resource ids or a string. Each setStatusBarContent variant looks up
 * fixed child ids inside the layout it is given, so that layout must contain those views.
 */
package com.selsavik.nbdei.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavik.nbdei.R;

/**
 * NavigationBar工具类
 */

public class BarUtil {

    /**
     * @param statusBarColor
     * @Description: change color of statusBar.
     */
    public static void setStatusBarColor(Activity activity, int statusBarColor) {
        // On versions below Lollipop neither branch changes the window, so the call has no effect
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status flag would keep the bar from showing a solid color, and the bar
            // background is drawn only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so both flags
            // are set before the color.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // statusBarColor is a color resource id resolved through getColor, not a packed ARGB
            // value.
            window.setStatusBarColor(activity.getResources().getColor(statusBarColor));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

        }
    }

    /**
     * @param activity
     * @param relativeLayout
     * @param image_ResId
     * @param title_ResId
     * @Description Set the content of StatusBar.
     */
    public static void setStatusBarContent(Activity activity,
                                           RelativeLayout relativeLayout, int image_ResId, int title_ResId) {
        // If the layout lacks iv_navi_img or tv_navi_title, findViewById returns null and the
        // setter calls below throw a NullPointerException.
        ImageView iv_img = (ImageView) relativeLayout
                .findViewById(R.id.iv_navi_img);
        TextView tv_title = (TextView) relativeLayout
                .findViewById(R.id.tv_navi_title);
        //设置图片
        iv_img.setImageResource(image_ResId);
        // setText(int) treats the argument as a string resource id, not as a number to display.
        tv_title.setText(title_ResId);
    }

    /**
     * Same as the id-based variant, but the title is a literal string shown as given.
     */
    public static void setStatusBarContent(Activity activity,
                                           RelativeLayout relativeLayout, int image_ResId, String title) {
        ImageView iv_img = (ImageView) relativeLayout
                .findViewById(R.id.iv_navi_img);
        TextView tv_title = (TextView) relativeLayout
                .findViewById(R.id.tv_navi_title);
        //设置图片
        iv_img.setImageResource(image_ResId);
        tv_title.setText(title);
    }

    /**
     * @param activity
     * @param relativeLayout
     * @param image_ResId
     * @param title_ResId
     * @param left_ResId
     * @Description Set the content of StatusBar.
     */
    public static void setStatusBarContent(Activity activity,
                                           RelativeLayout relativeLayout, int image_ResId, int title_ResId, int left_ResId) {
        ImageView iv_img = (ImageView) relativeLayout
                .findViewById(R.id.iv_navi_img);
        TextView tv_title = (TextView) relativeLayout
                .findViewById(R.id.tv_navi_title);
        // This variant also requires a tv_navi_left view, which it fills from a string resource.
        TextView tv_left = (TextView) relativeLayout
                .findViewById(R.id.tv_navi_left);
        //设置图片
        iv_img.setImageResource(image_ResId);
        tv_left.setText(left_ResId);
        tv_title.setText(title_ResId);
    }
}
