// Small replacement for com.steven.spanntextview (not served by any registry), written from the app's
// calls: CustomPagerAdapter and SpannableUtil set it on a TextView so that a tap on a ClickImgSpan
// picture (or a ClickableSpan) reaches that span's onClick.
package com.steven.spanntextview.imagespan;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.selsavik.nbdei.span.ClickImgSpan;

public class ClickableMovementMethod extends LinkMovementMethod {
    private static ClickableMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) instance = new ClickableMovementMethod();
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event);
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) return super.onTouchEvent(widget, buffer, event);
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return super.onTouchEvent(widget, buffer, event);
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickImgSpan[] images = buffer.getSpans(offset, offset, ClickImgSpan.class);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (images.length == 0 && links.length == 0) return super.onTouchEvent(widget, buffer, event);
        if (action == MotionEvent.ACTION_UP) {
            if (images.length > 0) images[0].onClick(widget);
            else links[0].onClick(widget);
        }
        return true;
    }
}
