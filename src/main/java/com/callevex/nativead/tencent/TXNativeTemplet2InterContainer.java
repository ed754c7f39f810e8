/*
 * Loads a single express template ad and shows it through the inherited dialog-style container. On
 * API 23 and later, a missing storage-write permission only triggers a request and no load. The
 * class holds at most one NativeExpressADView; destroy releases it and removes the container, and
 * closing the ad also calls destroy. After loading, the view is rendered and handed to
 * addContainer along with the listener, while render failures go to dealRenderFail and report an
 * empty message.
 */
package com.callevex.nativead.tencent;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeTempletDialogImpl;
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
 * 模板2.0广告容器
 */

public class TXNativeTemplet2InterContainer extends ContainerNativeTempletDialogImpl {
    /**
     * The single ad view currently held; null when nothing is loaded.
     */
    private NativeExpressADView nativeExpressADView;

    @Override
    public void destroy() {
        // removeContainer runs even when no view is held, so destroy can be called before any
        // load.
        if (nativeExpressADView!=null){
            nativeExpressADView.destroy();
            nativeExpressADView=null;
        }
        removeContainer();
    }

    @Override
    public void loadNativeAD(final Activity activity, final float y,final float scale, final ADLoadListener adLoadListener) {
        if (Build.VERSION.SDK_INT >= 23&& activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions
                    (new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }else {
            String  appID= MySDK.getIdModel(PChannel.TAG_GDT).getAppid();
            String posID=MySDK.getIdModel(PChannel.TAG_GDT).getNatid();
            // Clears any earlier ad before the new request is made.
            destroy();
            // A match-parent width and wrap-content height let the template fill the width and
            // size its height to its content.
            final NativeExpressAD nativeExpressAD=new NativeExpressAD(activity, new ADSize(
                    MATCH_PARENT,
                    WRAP_CONTENT
            ), appID, posID, new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    CYLogUtils.log("加载广告失败",adError.getErrorCode()+adError.getErrorMsg());
                    if (adLoadListener!=null){
                        // The error code and message are joined without a separator, as in the log
                        // line above.
                        adLoadListener.onADLoadFail(adError.getErrorCode() + adError.getErrorMsg());
                    }
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    // Non-null here only if another load's callback filled the field after the
                    // destroy() above.
                    if (nativeExpressADView!=null){
                        nativeExpressADView.destroy();
                    }
                    // Only one ad is requested, so the first element is the one used.
                    nativeExpressADView=list.get(0);
                    CYLogUtils.log("广告条数",list.size());
                    // Rendering is started here, and its outcome arrives through onRenderSuccess
                    // or onRenderFail.
                    nativeExpressADView.render();
                    // The listener is passed on to the container, so reporting success is left to
                    // addContainer.
                    addContainer(activity,nativeExpressADView,y,scale,adLoadListener);
                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    // The base class handles the failed view first, and then the listener gets an
                    // empty failure message.
                    dealRenderFail();
                    if (adLoadListener!=null){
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
                    // Closing the ad releases the view and removes its container.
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
            // 设置视频参数
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .build());
            nativeExpressAD.loadAD(1); // 请求1条广告
        }

    }
}
