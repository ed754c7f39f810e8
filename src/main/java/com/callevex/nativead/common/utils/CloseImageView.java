/*
 * Draws a close mark: two round-capped diagonals across the area inside the padding, drawn over
 * whatever the ImageView itself draws.
 */
package com.callevex.nativead.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * 关闭按钮：在内边距里画一个"x"
 */
public class CloseImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CloseImageView(Context context, int color, int lineWidth) {
        super(context);
        paint.setColor(color);
        // The line width is given in dp and turned into pixels for the current density.
        paint.setStrokeWidth(ScreenUtils.dp2px(context, lineWidth));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Padding shrinks the cross: 40 px wide with 10 px padding on each side draws from x 10 to
        // x 30.
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawLine(left, top, right, bottom, paint);
        canvas.drawLine(left, bottom, right, top, paint);
    }
}
