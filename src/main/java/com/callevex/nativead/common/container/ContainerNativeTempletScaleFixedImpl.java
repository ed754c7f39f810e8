/*
 * Fixes the ratio at 1280 / 720 (about 1.78), so height = width × 720 / 1280. loadNativeAD ignores
 * its scale argument and forwards to loadNativeADTemplet1280x720.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.View;

/**
 * 固定比例(1280x720)的模板广告容器
 */
public abstract class ContainerNativeTempletScaleFixedImpl extends ContainerNativeTempletImpl {

    public abstract void loadNativeADTemplet1280x720(Activity activity, float y, ADLoadListener adLoadListener);

    @Override
    public void loadNativeAD(Activity activity, float y, float scale, ADLoadListener adLoadListener) {
        loadNativeADTemplet1280x720(activity, y, adLoadListener);
    }

    protected void addContainer(Activity activity, View view, float y, ADLoadListener adLoadListener) {
        // For example, 1080 px wide gives (int)(1080 / 1.7778) = 607 px high.
        addContainer(activity, view, y, 1280f / 720, adLoadListener);
    }
}
