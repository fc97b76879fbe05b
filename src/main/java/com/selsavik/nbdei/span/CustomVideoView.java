package com.selsavik.nbdei.span;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 题目中的视频播放控件 (video_view in view_vp_item), shown when a video marker is tapped.
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
