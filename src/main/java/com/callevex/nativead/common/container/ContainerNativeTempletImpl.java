package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callevex.nativead.common.utils.ScreenUtils;

/**
 * 原生广告容器：把广告视图放在屏幕上
 */
public abstract class ContainerNativeTempletImpl {
    private View container;

    /**
     * @param y     top of the ad as a share of the screen height
     * @param scale 广告比例 宽/高
     */
    public abstract void loadNativeAD(Activity activity, float y, float scale, ADLoadListener adLoadListener);

    public abstract void destroy();

    /**
     * Full screen width, height = width / scale, top = y x screen height.
     */
    private FrameLayout.LayoutParams layoutParams(Activity activity, float y, float scale) {
        // Example: 1080 x 1920 screen, y 0.5, scale 6.4 gives 1080 x 168 at top 960; the cast
        // drops the .75.
        int width = ScreenUtils.getScreenWidth(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, (int) (width / scale));
        layoutParams.topMargin = (int) (y * ScreenUtils.getScreenHeight(activity));
        return layoutParams;
    }

    protected void addContainer(Activity activity, View view, float y, float scale, ADLoadListener adLoadListener) {
        // Drops the previous ad first, so one container holds at most one ad.
        removeContainer();
        attach(activity, view, layoutParams(activity, y, scale));
        // A null listener leaves the success report to the caller.
        if (adLoadListener != null) {
            adLoadListener.onADLoadSuccess();
        }
    }

    /**
     * Puts the view over the activity's content.
     */
    protected void attach(Activity activity, View view, FrameLayout.LayoutParams layoutParams) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, layoutParams);
        container = view;
    }

    protected void removeContainer() {
        // The ad's own close may already have detached it, hence the parent check.
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container = null;
    }

    protected void dealRenderFail() {
        removeContainer();
    }
}
