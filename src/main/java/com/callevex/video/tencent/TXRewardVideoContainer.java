/*
 * Loads and shows a Tencent rewarded video ad and relays its readiness and reward events to a
 * VideoADListener. loadVideoAD checks permissions, drops any earlier ad via destroy(), creates a
 * RewardVideoAD with the GDT app and reward position IDs and starts loading, while show() plays
 * whatever instance the shared field holds. Callbacks from an instance no longer in the field are
 * ignored, so only the most recent load can report readiness.
 */
package com.callevex.video.tencent;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import com.callevex.entry.AdIdModel;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.callevex.video.common.LogUtils;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.common.VideoContainerImpl;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class TXRewardVideoContainer extends VideoContainerImpl{
    /**
     * Most recent ad instance; null before loading and after destroy().
     */
    private RewardVideoAD rewardVideoAD;

    @Override
    public void show() {
        if (rewardVideoAD != null){
            rewardVideoAD.showAD();
        }
    }

    @Override
    public void destroy(){
        rewardVideoAD = null;
    }

    /**
     * 加载广告
     */
    @Override
    public void loadVideoAD(final Activity activity, final VideoADListener videoADListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){//6.0才用动态权限
            // Both WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE must be granted; if either is
            // missing, both are requested with code 0 and the method returns without loading.
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED  || activity.checkSelfPermission(Manifest.permission
                    .READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ,Manifest.permission.READ_PHONE_STATE}, 0);
                return;
            }
        }
        destroy();
        AdIdModel adIdModel = MySDK.getIdModel(PChannel.TAG_GDT);
        String appID = adIdModel.getAppid();
        String posID = adIdModel.getAwardid();
        // The one-element array lets the anonymous listener refer to the instance it was created
        // for, which is not yet assigned when the listener is built; onADLoad compares it with the
        // field.
        final RewardVideoAD[] loading = new RewardVideoAD[1];
        rewardVideoAD = loading[0] = new RewardVideoAD(activity, appID, posID, new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                // An ad that destroy() or a later load has dropped is not reported.
                if (rewardVideoAD != loading[0]){
                    return;
                }
                if (!rewardVideoAD.hasShown()){
                    long delta = 1000;//提前1秒展示
                    // The ad counts as ready only if it expires more than 1000 ms from now: with
                    // an expire time of 50000, a clock of 48500 passes (48500 < 49000) while 49500
                    // is only logged.
                    if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                        videoADListener.onReady();
                    } else {
                        LogUtils.log("激励视频广告已过期，请再次请求广告后进行广告展示！");
                    }
                }else{
                    LogUtils.log("此条广告已经展示过，请再次请求广告后进行广告展示！");
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward() {
                if (videoADListener != null){
                    videoADListener.onReward();
                }
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
            }

            @Override
            public void onError(AdError adError) {
                // Errors reach the caller only as onNoReward, then the code and message are
                // logged.
                if (videoADListener != null){
                    videoADListener.onNoReward();
                }
                LogUtils.log("视频广告加载失败", adError.getErrorCode() + adError.getErrorMsg());

            }
        });
        rewardVideoAD.loadAD();
    }
}
