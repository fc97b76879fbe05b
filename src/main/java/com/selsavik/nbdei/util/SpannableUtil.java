/*
 * Turns text with delimited image paths into a SpannableString whose marked spans show clickable
 * images. "#p#" is first replaced by CRLF. SearchUtil then finds the delimited paths, and each one
 * is loaded with URLImageParser from ConfigConst.ServerUrl plus the path. The textView is passed
 * to the image parser and also gets a movement method, so span clicks reach ClickImgSpan.
 */
package com.selsavik.nbdei.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import com.selsavik.nbdei.appconfig.ConfigConst;
import com.selsavik.nbdei.models.SearchStrResultModel;
import com.selsavik.nbdei.span.ClickImgSpan;
import com.steven.spanntextview.imagespan.ClickableMovementMethod;
import com.steven.spanntextview.richtext.URLImageParser;

import java.util.List;

/**
 * 自定义的SpannableStringBuilder工具
 */
public class SpannableUtil {
    /**
     * 对字符串进行处理
     *
     * @param context  上下文对象
     * @param textView 使用CharSequence的TextView
     * @param s        原始的String类型文字(带图片标识符)
     * @param prefix   前缀
     * @param suffix   后缀
     * @return
     */
    public static SpannableString getSpannableString(Context context, TextView textView, String s,
                                                     String prefix, String suffix) {
        // The replacement happens before the search, so the ranges found are indices into the
        // replaced string; "#p#" is three characters and CRLF is two.
        s = s.replace("#p#", "\r\n");
        SpannableString spannableString = new SpannableString(s);
        SearchUtil su=new SearchUtil();
        List<SearchStrResultModel>list=su.searchByDelimiter(s,prefix,suffix);
        for (int i=0;i<list.size();i++){
            // Uses whatever ConfigConst.ServerUrl holds at call time, including the sentinel if
            // resolution failed.
            String path = ConfigConst.ServerUrl + list.get(i).getResult();
            Drawable drawable = new URLImageParser(textView, context, 0).getDrawable(path);
            ClickImgSpan clickImgSpan = new ClickImgSpan(drawable);
            clickImgSpan.setZoomImgUrl(path);
            clickImgSpan.setContext(context);

            // The span covers the prefix through the suffix, so the markers and the path show as
            // the image.
            spannableString.setSpan(clickImgSpan,
                    list.get(i).getRangeFlagL().getStart(),
                    list.get(i).getRangeFlagR().getEnd(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        // Without a movement method, clicks on the image spans are not delivered.
        textView.setMovementMethod(ClickableMovementMethod.getInstance());

        return spannableString;
    }
}
