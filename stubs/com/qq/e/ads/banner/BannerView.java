// Stand-in of the Tencent ad SDK (stubs/): not the real SDK. It fetches no ad: any position id but
// an empty one gets a plain coloured placeholder that shows the id; the answer comes later on the
// main thread, as a network SDK's does.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.posId = posId;
    }

    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError(5004, "no ad for position"));
                    return;
                }
                TextView ad = new TextView(getContext());
                ad.setText(posId);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(0xFF1565C0);
                ad.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                float density = getResources().getDisplayMetrics().density;
                addView(ad, new LayoutParams((int) (320 * density), (int) (50 * density)));
                listener.onADReceiv();
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        removeAllViews();
    }
}
