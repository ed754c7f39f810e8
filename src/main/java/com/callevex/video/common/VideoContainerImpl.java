/*
 * Represents a reward video: loadVideoAD starts a load that reports to the listener, and show and
 * destroy act on it afterward; the example calls show only from onReady.
 */
package com.callevex.video.common;

import android.app.Activity;

/**
 * 视频广告容器
 */
public abstract class VideoContainerImpl {
    public abstract void show();

    public abstract void destroy();

    public abstract void loadVideoAD(Activity activity, VideoADListener videoADListener);
}
