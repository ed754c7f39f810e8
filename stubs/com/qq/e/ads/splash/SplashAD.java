// Stand-in of the Tencent ad SDK (stubs/): not the real SDK. It fetches no ad: any position id but
// an empty one gets a plain coloured placeholder in the container; answers come later on the main
// thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    public SplashAD(final Activity activity, final ViewGroup container, String appId, final String posId,
            final SplashADListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError(5004, "no ad for position"));
                    return;
                }
                TextView ad = new TextView(activity);
                ad.setText(posId);
                ad.setTextColor(Color.WHITE);
                ad.setBackgroundColor(0xFF6A1B9A);
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                listener.onADExposure();
            }
        });
    }
}
