/*
 * Reward video callbacks: the ad is ready to show, the reward was earned, or no reward.
 */
package com.callevex.video.common;

/**
 * 视频广告监听
 */
public interface VideoADListener {
    void onReady();

    void onReward();

    void onNoReward();
}
