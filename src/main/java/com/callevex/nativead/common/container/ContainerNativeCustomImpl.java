/*
 * Places a custom-built ad view with a null listener, so addContainer skips onADLoadSuccess and
 * the subclass reports success itself.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.View;

/**
 * 自定义原生广告容器：成功由调用者报告
 */
public abstract class ContainerNativeCustomImpl extends ContainerNativeTempletImpl {

    protected void addContainer(Activity activity, View view, float y, float scale) {
        addContainer(activity, view, y, scale, null);
    }
}
