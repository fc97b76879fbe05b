package com.selsavik.nbdei.thirdparty.polyline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * A line chart on a grid: one column per x label, one row per y label. The data maps an x index
 * to a grid step (the index of a y label). A view given no line colour draws in blue, so the
 * reference series stays apart from the user's green one.
 */
public class PolyLineView extends View {

    private int lineColor = Color.parseColor("#2299DD");
    private String[] xItem = new String[0];
    private String[] yItem = new String[0];
    private HashMap<Integer, Integer> data = new HashMap<Integer, Integer>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;

    public PolyLineView(Context context) {
        this(context, null);
    }

    public PolyLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setXItem(String[] xItem) {
        this.xItem = xItem;
        invalidate();
    }

    public void setYItem(String[] yItem) {
        this.yItem = yItem;
        invalidate();
    }

    public void setData(HashMap<Integer, Integer> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = 6 * density;
        float textSize = paint.getTextSize();
        float labelWidth = 0;
        for (String label : yItem) {
            labelWidth = Math.max(labelWidth, paint.measureText(label));
        }
        // The plot area leaves room for the y labels on the left and the x labels below.
        float left = getPaddingLeft() + labelWidth + gap;
        float top = getPaddingTop() + textSize;
        float right = getWidth() - getPaddingRight() - gap;
        float bottom = getHeight() - getPaddingBottom() - textSize - gap;
        float xStep = (right - left) / Math.max(xItem.length - 1, 1);
        float yStep = (bottom - top) / Math.max(yItem.length - 1, 1);

        // grid
        paint.setStrokeWidth(density);
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < yItem.length; i++) {
            canvas.drawLine(left, bottom - i * yStep, right, bottom - i * yStep, paint);
        }
        for (int i = 0; i < xItem.length; i++) {
            canvas.drawLine(left + i * xStep, top, left + i * xStep, bottom, paint);
        }

        // labels
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < yItem.length; i++) {
            canvas.drawText(yItem[i], left - gap / 2, bottom - i * yStep + textSize / 3, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xItem.length; i++) {
            canvas.drawText(xItem[i], left + i * xStep, bottom + gap + textSize, paint);
        }

        // line and dots, in x order
        paint.setColor(lineColor);
        paint.setStrokeWidth(2 * density);
        float lastX = 0;
        float lastY = 0;
        boolean hasLast = false;
        for (int i = 0; i < xItem.length; i++) {
            Integer step = data.get(i);
            if (step == null) {
                continue;
            }
            float x = left + i * xStep;
            float y = bottom - step * yStep;
            if (hasLast) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            canvas.drawCircle(x, y, 3 * density, paint);
            lastX = x;
            lastY = y;
            hasLast = true;
        }
    }
}
