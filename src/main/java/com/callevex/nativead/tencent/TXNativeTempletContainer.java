/*
 * Loads one Tencent native express ad as a full-width, auto-height banner and hands the rendered
 * view to the inherited container logic. loadNativeAD checks storage permission, calls destroy()
 * to drop any earlier ad, then builds a NativeExpressAD with the GDT app and position IDs and
 * requests a single ad. The listener stores the returned view in the shared field, renders it and
 * passes it to addContainer, while the ad's close event runs destroy() to release the view and
 * remove the container.
 */
package com.callevex.nativead.tencent;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeTempletImpl;
import com.callevex.nativead.common.utils.CYLogUtils;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 类描述：腾讯模板条幅容器
 */
public class TXNativeTempletContainer extends ContainerNativeTempletImpl {
    /**
     * Ad view currently shown; null before the first load and after destroy(), and replaced on
     * each successful load.
     */
    private NativeExpressADView nativeExpressADView;

    /**
     * 释放资源
     */
    @Override
    public void destroy() {
        // The null check lets destroy() run repeatedly, since loadNativeAD calls it before every
        // request and onADClosed calls it again; removeContainer runs even when no view is held.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
        removeContainer();
    }

    /**
     * 请求条幅模板广告
     *
     * @param scale          广告比例 宽/高
     * @param adLoadListener 广告加载监听
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void loadNativeAD(final Activity activity, final float y, final float scale, final ADLoadListener adLoadListener) {
        // Below API 23 no runtime check is made; from API 23 the ad loads only if
        // WRITE_EXTERNAL_STORAGE is already granted, otherwise the else branch requests it with
        // code 0 and this call returns without loading, and the method does not retry by itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (activity.checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            String appID = MySDK.getIdModel(PChannel.TAG_GDT).getAppid();
            String posID = MySDK.getIdModel(PChannel.TAG_GDT).getNatid();
            // Releases any previous ad view and container before the new request starts.
            destroy();
            NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH,
                    ADSize.AUTO_HEIGHT), appID, posID, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    // The error text joins the integer code and the message with no separator,
                    // e.g. code 123 and message "abc" give "123abc".
                    CYLogUtils.log("加载广告失败", adError.getErrorCode() + adError.getErrorMsg());
                    if (adLoadListener != null) {
                        adLoadListener.onADLoadFail(adError.getErrorCode() + adError.getErrorMsg());
                    }
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    // Only one ad is requested by loadAD(1), so element 0 is used; a view still
                    // held from an earlier callback is destroyed before the field is overwritten.
                    if (nativeExpressADView != null) {
                        nativeExpressADView.destroy();
                    }
                    nativeExpressADView = adList.get(0);
                    CYLogUtils.log("广告条数", adList.size());
                    nativeExpressADView.render();
                    addContainer(activity, nativeExpressADView, y, scale, adLoadListener);
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    // Inside this callback the parameter named nativeExpressADView shadows the
                    // field; the failure reaches the caller with an empty message.
                    dealRenderFail();
                    if (adLoadListener != null) {
                        adLoadListener.onADLoadFail("");
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    destroy();
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                }

                @Override
                public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                }
            });
            // Video creatives autoplay only on Wi-Fi and start muted.
            nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI).setAutoPlayMuted(true).build());
            nativeExpressAD.loadAD(1);
        } else {
            activity.requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }
}
