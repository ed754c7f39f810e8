/*
 * Lists what one ad channel offers; SdkManager calls init on each registered channel and sends
 * banner show and close to the current one.
 */
package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 一个广告渠道的接口
 */
public interface ISdk {
	void init(Activity act);

	void showBanner(ViewGroup viewGroup);

	void closeBanner(ViewGroup viewGroup);

	void showSplash(ViewGroup view);

	void loadSpot();

	void showSpot(ViewGroup viewGroup);

	void onDestory();
}
