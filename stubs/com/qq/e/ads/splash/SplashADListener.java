// Stand-in of the Tencent ad SDK (stubs/): not the real SDK, only what this library calls.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADPresent();

    void onADExposure();

    void onNoAD(AdError error);

    void onADDismissed();

    void onADClicked();

    void onADTick(long ms);
}
