/*
 * Holds what a tapped picture needs: the URL, an optional context, and a video view with its
 * container and controller. All of these are set through setters after construction and read only
 * when onClick runs, so they must be set before the span can be tapped. A URL ending in a listed
 * video suffix goes to the video view when one is set. Any other URL, and a video URL when no
 * video view is set, goes out as an ACTION_VIEW intent.
 */
package com.selsavik.nbdei.span;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;

import java.util.Locale;

/**
 * 可点击的图片Span: draws the picture of a "[#...#]" marker in place of the marker text. A tap,
 * delivered by ClickableMovementMethod through onClick, opens the picture at its zoom URL, or plays
 * the URL in the video view when it names a video and a video view is set.
 */
public class ClickImgSpan extends ImageSpan {

    /**
     * Matched against the lower-cased path with any query cut off, so "CLIP.MP4?t=3" counts as a
     * video.
     */
    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".webm", ".mkv", ".m4v"};

    private String zoomImgUrl = "";
    private Context context;
    private LinearLayout l_layer_video_view;
    private CustomVideoView videoView;
    private MediaController mediaController;

    /**
     * A null drawable gives an empty (zero-size) picture.
     */
    public ClickImgSpan(Drawable drawable) {
        super(drawable != null ? drawable : new ColorDrawable(Color.TRANSPARENT));
    }

    public void setZoomImgUrl(String zoomImgUrl) {
        this.zoomImgUrl = zoomImgUrl;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setL_layer_video_view(LinearLayout l_layer_video_view) {
        this.l_layer_video_view = l_layer_video_view;
    }

    public void setVideoView(CustomVideoView videoView) {
        this.videoView = videoView;
    }

    public void setMediaController(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    public void onClick(View widget) {
        // The URL starts as "", so a span whose URL was never set ignores taps.
        if (zoomImgUrl == null || zoomImgUrl.trim().isEmpty()) return;
        // Trimmed before parsing so that spaces around the marker text do not end up inside the
        // URI.
        Uri uri = Uri.parse(zoomImgUrl.trim());

        if (isVideo(zoomImgUrl) && videoView != null) {
            // The container is optional; when it is null only the video view itself is made
            // visible.
            if (l_layer_video_view != null) {
                l_layer_video_view.setVisibility(View.VISIBLE);
            }
            videoView.setVisibility(View.VISIBLE);
            videoView.setEnabled(true);
            videoView.setVideoURI(uri);
            videoView.setMediaController(mediaController);
            videoView.start();
            return;
        }

        // The context given through setContext wins; otherwise the tapped widget's own context
        // starts the viewer.
        Context ctx = context != null ? context : widget.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, and throws without it.
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app can open the URI, the tap is only logged and nothing appears
            // to the user.
            Log.e("ClickImgSpan", "No activity to view " + zoomImgUrl, e);
        }
    }

    private static boolean isVideo(String url) {
        String path = url.trim().toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        for (String suffix : VIDEO_SUFFIXES) {
            if (path.endsWith(suffix)) return true;
        }
        return false;
    }
}
