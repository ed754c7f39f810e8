/*
 * Shows a horizontal row of round dots, one per page. initView rebuilds the dots and marks the
 * first one. setCurrent recolours every dot so only the given index uses focusColor. Sizes are
 * converted from dp once, in the constructor.
 */
package com.callevex.nativead.common.viewpager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.callevex.nativead.common.utils.ScreenUtils;

/**
 * 页码提示：一页一个圆点，当前页用focusColor
 */
public class ColorPointHintView extends LinearLayout {
    private final int focusColor;
    private final int normalColor;
    private final int pointSize;
    private final int spacing;

    public ColorPointHintView(Context context, int focusColor, int normalColor, int pointSizeDp, int spacingDp,
            float alpha) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        pointSize = ScreenUtils.dp2px(context, pointSizeDp);
        spacing = ScreenUtils.dp2px(context, spacingDp);
        setOrientation(HORIZONTAL);
        setAlpha(alpha);
    }

    /**
     * Clears any old dots first, so calling it again does not add to them; a count of 0 leaves the
     * row empty.
     */
    public void initView(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            point.setBackground(drawable);
            LayoutParams layoutParams = new LayoutParams(pointSize, pointSize);
            // Each dot has the margin on all four sides, so neighbouring dots sit 2 × spacing
            // apart.
            layoutParams.setMargins(spacing, spacing, spacing, spacing);
            addView(point, layoutParams);
        }
        setCurrent(0);
    }

    /**
     * An index outside 0..count-1 leaves every dot in normalColor.
     */
    public void setCurrent(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == position ? focusColor : normalColor);
        }
    }
}
