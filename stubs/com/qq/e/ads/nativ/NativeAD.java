// Stand-in of the Tencent ad SDK (stubs/): not the real SDK. It fetches no ad: any position id but
// an empty one gets ads whose images are the solid-colour PNG files beside this class; answers
// come later on the main thread.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {
    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError(5004, "no ad for position"));
                    return;
                }
                List<NativeADDataRef> list = new ArrayList<NativeADDataRef>();
                for (int i = 1; i <= count; i++) {
                    String image = NativeAD.class.getResource("ad" + ((i - 1) % 3 + 1) + ".png").toString();
                    list.add(new NativeADDataRef("title " + i, "desc " + i, image));
                }
                listener.onADLoaded(list);
            }
        });
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);

        void onADStatusChanged(NativeADDataRef ref);

        void onNoAD(AdError adError);

        void onADError(NativeADDataRef ref, AdError adError);
    }
}
