/*
 * Builds the frame that shows a native express ad view at full size with a small close button in
 * the top-right corner. The constructor creates the frame, initView fills it and reports through
 * the given UIListener, and getView returns that same frame for the caller to attach.
 */
package com.callevex.nativead.tencent;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.utils.CloseImageView;
import com.callevex.nativead.common.utils.ScreenUtils;

/**
 * 类描述：腾讯模板广告容器的UI显示
 */
public class TXTempletContainerOnePic1280x720UI {
    private FrameLayout rootView;

    public TXTempletContainerOnePic1280x720UI(Context context) {
        rootView = new FrameLayout(context);
        // 0x11000000 is black at alpha 0x11, so the frame is only faintly tinted behind the ad.
        rootView.setBackgroundColor(0x11000000);
    }

    public void initView(final Context context, View nativeExpressADView, UIListener uiListener) {
        // The ad view fills the frame and the close button is laid on top.
        rootView.addView(nativeExpressADView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        CloseImageView close = new CloseImageView(context, 0xffffffff, 4);
        close.setBackgroundColor(0x11000000);
        close.setPadding(ScreenUtils.dp2px(context, 5), ScreenUtils.dp2px(context, 5), ScreenUtils.dp2px(context, 5),
                ScreenUtils.dp2px(context, 5));
        // The button is 20dp square with 5dp padding on every side, leaving a 10dp area for the
        // icon.
        final FrameLayout.LayoutParams lp_close = new FrameLayout.LayoutParams(ScreenUtils.dp2px(context, 20),
                ScreenUtils.dp2px(context, 20));
        lp_close.gravity = Gravity.TOP | Gravity.RIGHT;
        close.setLayoutParams(lp_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uiListener.onClosed();
            }
        });
        rootView.addView(close);

        // onViewInitFinished runs synchronously after both children are added, so the listener
        // sees a complete frame.
        if (uiListener != null) {
            uiListener.onViewInitFinished();
        }
    }


    public void shutDownExecutor() {

    }

    public View getView() {
        return rootView;
    }
}
