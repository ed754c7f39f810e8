/*
 * Loads one Tencent native express ad for the 1280x720 picture slot and shows it inside a frame
 * that adds a close button. loadNativeADTemplet1280x720 checks storage permission, calls destroy()
 * to clear the previous ad, then requests a single full-width, auto-height ad with the GDT app ID
 * and the 1280x720 position ID. On load the view is rendered and wrapped by
 * TXTempletContainerOnePic1280x720UI, whose onViewInitFinished callback hands the frame to
 * addContainer. The wrapper's close button and the ad's own close event both end in destroy().
 */
package com.callevex.nativead.tencent;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeTempletScaleFixedImpl;
import com.callevex.nativead.common.container.UIListener;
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
 * 类描述：腾讯模板图文容器
 */
public class TXNativeTempletOnePic1280x720Container extends ContainerNativeTempletScaleFixedImpl {
    /**
     * Current ad view; replaced on each load and set to null by destroy().
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * Wrapper created in onADLoaded; it stays null until the first ad loads, which is why
     * destroy() checks it before calling shutDownExecutor.
     */
    private TXTempletContainerOnePic1280x720UI containerUI;

    @Override
    public void destroy() {
        if (containerUI != null) {
            containerUI.shutDownExecutor();
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
        removeContainer();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void loadNativeADTemplet1280x720(final Activity activity, final float y, final ADLoadListener
            adLoadListener) {
        // Same gate as the banner container: below API 23 the ad loads directly; otherwise
        // WRITE_EXTERNAL_STORAGE must already be granted, or it is requested with code 0 and
        // nothing loads on this call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (activity.checkSelfPermission(permission
                .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            String appID = MySDK.getIdModel(PChannel.TAG_GDT).getAppid();
            // Uses the position ID for the 1280x720 picture slot rather than the banner one.
            String posID = MySDK.getIdModel(PChannel.TAG_GDT).getNatid_pic_1280x720();
            destroy();
            NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH,
                    ADSize.AUTO_HEIGHT), appID, posID, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    CYLogUtils.log("加载广告失败", adError.getErrorCode() + adError.getErrorMsg());
                    if (adLoadListener != null) {
                        // Error text is the integer code followed directly by the message.
                        adLoadListener.onADLoadFail(adError.getErrorCode() + adError.getErrorMsg());
                    }
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    if (nativeExpressADView != null) {
                        nativeExpressADView.destroy();
                    }
                    // One ad is requested by loadAD(1), so element 0 is taken once any earlier
                    // view has been destroyed.
                    nativeExpressADView = adList.get(0);
                    CYLogUtils.log("广告条数", adList.size());
                    nativeExpressADView.render();
                    // A new wrapper is built per ad; initView adds the ad view and close button
                    // and calls onViewInitFinished before returning, so addContainer runs inside
                    // this callback.
                    containerUI = new TXTempletContainerOnePic1280x720UI(activity);
                    containerUI.initView(activity, nativeExpressADView, new UIListener() {
                        @Override
                        public void onClicked(View view) {
                        }

                        @Override
                        public void onViewInitFinished() {
                            // addContainer receives the wrapper frame rather than the bare ad view
                            // and takes no scale argument, unlike the banner container.
                            addContainer(activity, containerUI.getView(), y, adLoadListener);
                        }

                        @Override
                        public void onClosed() {
                            // The overlay close button goes through destroy(), the same path as
                            // the ad's onADClosed event.
                            destroy();
                        }
                    });
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    // The callback parameter shadows the field; the failure is reported with an
                    // empty message.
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
            // Autoplay is limited to Wi-Fi and starts muted.
            nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy
                    .WIFI).setAutoPlayMuted(true).build());
            nativeExpressAD.loadAD(1);
        } else {
            activity.requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }
}
