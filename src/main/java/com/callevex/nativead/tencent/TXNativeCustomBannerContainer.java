/*
 * Loads up to three native ads and shows them as a custom banner card built by
 * TXContainerBannerUI. The card is attached through the inherited addContainer at the given y and
 * scale. On API 23 and later, a missing storage-write or phone-state permission only triggers a
 * permission request and no load, so the caller has to call again once access is granted. Each
 * load destroys the previous card first. Success is reported only after the card is built and
 * attached, and failures pass on the SDK error code and message.
 */
package com.callevex.nativead.tencent;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.ContainerNativeCustomImpl;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.utils.CYLogUtils;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 自定义原生Banner广告容器
 */

public class TXNativeCustomBannerContainer extends ContainerNativeCustomImpl {
    /**
     * Holds the card being shown; null before the first load and after destroy.
     */
    private TXContainerBannerUI containerUI;


    @Override
    public void destroy() {
        // Acts only when a card exists: it stops the pager and the image pool, then removes the
        // container through the base class.
        if (containerUI!=null){
            containerUI.shutDownExecutor();
            removeContainer();
            containerUI=null;
        }

    }

    @Override
    public void loadNativeAD(final Activity activity, final float y, final float scale, final ADLoadListener adLoadListener) {
        // Requests both permissions under request code 0; nothing in this class handles the
        // result.
        if (Build.VERSION.SDK_INT >= 23&& (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED||activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)!= PackageManager.PERMISSION_GRANTED)) {
            activity.requestPermissions
                    (new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission
                            .READ_PHONE_STATE}, 0);
        }else {
            String  appID= MySDK.getIdModel(PChannel.TAG_GDT).getAppid();
            String posID=MySDK.getIdModel(PChannel.TAG_GDT).getNatid();
            // The old card is removed before the request, so it is gone even if the new load
            // fails.
            destroy();
            NativeAD nativeAD=new NativeAD(activity, appID, posID, new NativeAD.NativeAdListener() {
                @Override
                public void onADLoaded(List<NativeADDataRef> list) {
                    // A null or empty list shows nothing and calls neither listener method.
                    if (list!=null&&list.size()>0){
                        CYLogUtils.log("广告条数",list.size());
                        containerUI=new TXContainerBannerUI(activity);
                        containerUI.initView(activity, list, new UIListener() {
                            @Override
                            public void onClosed() {
                                destroy();
                            }

                            @Override
                            public void onClicked(View view) {
                            }

                            @Override
                            public void onViewInitFinished() {
                                // The card is attached before success is reported, so the listener
                                // sees an ad that is already on screen.
                                addContainer(activity,containerUI.getView(),y,scale);
                                if (adLoadListener!=null){
                                    adLoadListener.onADLoadSuccess();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

                }

                @Override
                public void onNoAD(AdError adError) {
                    // The error code and message are joined without a separator, for example code
                    // 123 and message "x" give "123x".
                    CYLogUtils.log("原生广告加载失败",adError.getErrorCode()+adError.getErrorMsg());
                    if (adLoadListener!=null){
                        adLoadListener.onADLoadFail(adError.getErrorCode()+adError.getErrorMsg());
                    }
                }

                @Override
                public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
                    CYLogUtils.log("原生广告加载失败",adError.getErrorCode()+adError.getErrorMsg());
                    if (adLoadListener!=null){
                        adLoadListener.onADLoadFail(adError.getErrorCode()+adError.getErrorMsg());
                    }
                }
            });
            // Asks for three ads; all that arrive become pages of the looping pager.
            nativeAD.loadAD(3);
        }

    }
}
