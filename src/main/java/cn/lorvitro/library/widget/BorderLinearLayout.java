/*
 * Draws a light gray outline around a LinearLayout after its children are drawn.
 */
package cn.lorvitro.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 带一像素边框的 LinearLayout
 */
public class BorderLinearLayout extends LinearLayout {
    private Paint paint = new Paint();

    public BorderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the outline sits on top; the right and bottom edges are
        // pulled in by one pixel to stay inside the view's bounds.
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
    }
}
