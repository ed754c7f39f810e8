/*
 * Callbacks from an ad view: closed, clicked with the view, and finished building.
 */
package com.callevex.nativead.common.container;

import android.view.View;

/**
 * 广告界面的监听
 */
public interface UIListener {
    void onClosed();

    void onClicked(View view);

    void onViewInitFinished();
}
