/*
 * Drives banner, splash and interstitial ("spot") ads through the ad SDK, as one shared instance
 * behind the ISdk interface. init must run first, because it stores the activity and the id model
 * that the splash and spot paths read. Banner no-fill and click events go to SdkManager so it can
 * move on to the next banner. Spot ads go through a TXNativeTemplet2InterContainer held in a
 * field, and isReady records how the last load ended. Splash views are cleared from their
 * container after a fixed 5 second delay.
 */
package com.callevex.manager;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.callevex.entry.AdIdModel;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.tencent.TXNativeTemplet2InterContainer;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 安卓原生
 * 
 */
public class QQSdkNat implements ISdk {

	private static String TAG = "gdtnat-my";
	/**
	 * Created on the first getInstance call, and the same object is returned after that.
	 */
	private static QQSdkNat qqSdk;
	private BannerView adv;
	private Activity mAct;
	private AdIdModel ai;
	private QQSdkNat() {
	}

	public static QQSdkNat getInstance() {
		if (qqSdk == null) {
			qqSdk = new QQSdkNat();
		}
		return qqSdk;
	}

	@Override
	public void init(Activity act) {
		// Both fields stay null until init runs; the splash, banner and spot paths pass mAct into
		// ad views, and showSplash reads ai.
		mAct = act;
		ai = MySDK.getIdModel(PChannel.TAG_GDT);
	}

	void log(String str) {
		Log.d(TAG, str);
	}

	@Override
	public void showBanner(ViewGroup viewGroup) {
		try {
			// Each call adds a fresh wrap-content container anchored bottom-center in viewGroup;
			// closeBanner is what removes it.
			FrameLayout bannerContainer = new FrameLayout(mAct);
			LayoutParams lpFull = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lpFull.gravity = Gravity.BOTTOM | Gravity.CENTER;
			viewGroup.addView(bannerContainer, lpFull);
			// Any earlier banner is destroyed first so adv only ever refers to the banner
			// currently being built.
			if (adv != null) {
				adv.destroy();
				adv = null;
			}
			if (adv == null) {
				// Reads its own id model on every call, so the banner does not depend on the ai
				// field set by init.
				AdIdModel ai = MySDK.getIdModel(PChannel.TAG_GDT);
				adv = new BannerView(mAct, ADSize.BANNER, ai.getAppid(),
						ai.getBid());
				// 设置广告轮播时间，单位为s
				adv.setRefresh(31);
				adv.setADListener(new AbstractBannerADListener() {

					@Override
					public void onNoAD(AdError adError) {
						log("showBanner onNoAD code:" + adError);
						// true marks a failed load and false a click; both let SdkManager pick the
						// next banner.
						SdkManager.getInstance().errorOrClickNextBanner(true);
					}

					@Override
					public void onADReceiv() {
						log("showBanner onADReceiv");
					}

					@Override
					public void onADClicked() {
						super.onADClicked();
						log("showBanner onADClicked");
						SdkManager.getInstance().errorOrClickNextBanner(false);
					}

				});
			}
			// The load is started before the view is attached; both happen inside the try, so a
			// failure is only logged.
			adv.loadAD();
			bannerContainer.addView(adv);
			log("showBanner");
		} catch (Exception e) {
			log(e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void closeBanner(ViewGroup viewGroup) {
		// Clears every child of viewGroup, not only the container that showBanner added.
		if (adv != null) {
			adv.destroy();
			adv = null;
		}
		viewGroup.removeAllViews();
	}

	@Override
	public void showSplash(final ViewGroup view) {
		log("showSplash");
		try {
			// The splash ad uses view as its container; each terminal callback (no ad, dismissed,
			// clicked) clears view and sets close.
			new SplashAD(mAct, view, ai.getAppid(), ai.getSpsid(), new SplashADListener() {

				@Override
				public void onADPresent() {
					close = false;
				}

				@Override
				public void onADExposure() {
				}

				@Override
				public void onNoAD(AdError error) {
					view.removeAllViews();
					close = true;
				}

				@Override
				public void onADDismissed() {
					view.removeAllViews();
					close = true;
				}

				@Override
				public void onADClicked() {
					view.removeAllViews();
					close = true;
				}

				@Override
				public void onADTick(long ms) {
				}
			});
			// Clears view 5000 ms later in any case, even while the splash is still showing.
			removeAd(view, true);
		} catch (Exception e) {

		}
	}
	
	/**
	 * Created on first use and shared by loadSpot and loadSpotShow, so both load into the same
	 * container.
	 */
	TXNativeTemplet2InterContainer nat;
	/**
	 * Set by the load listeners: true after a successful load, false after a failure.
	 */
	boolean isReady = false;

	@Override
	public void loadSpot() {
		if (nat == null) {
			nat = new TXNativeTemplet2InterContainer();
		}
		// Preloads with position 0 and scale 1 and does not show the ad on success.
		nat.loadNativeAD(mAct, 0, 1, new ADLoadListener() {
			@Override
			public void onADLoadSuccess() {
				isReady = true;
			}
			
			@Override
			public void onADLoadFail(String errorMsg) {
				isReady = false;
			}
		});
	}
	
	private void loadSpotShow() {
		if (nat == null) {
			nat = new TXNativeTemplet2InterContainer();
		}
		// Unlike loadSpot, this uses position 0.25 and shows the ad as soon as it has loaded.
		nat.loadNativeAD(mAct, 0.25f, 1, new ADLoadListener() {
			@Override
			public void onADLoadSuccess() {
				isReady = true;
				nat.show();
			}
			
			@Override
			public void onADLoadFail(String errorMsg) {
				isReady = false;
			}
		});
	}

	@Override
	public void showSpot(ViewGroup viewGroup) {
		// isReady is only logged; the ad shown comes from the new load that loadSpotShow starts.
		log("showSpot isReady:" + isReady);
			loadSpotShow();
	}

	@Override
	public void onDestory() {
	}

	/**
	 * Written by the splash callbacks: false once the ad is presented, true once it is gone.
	 */
	boolean close;

	private void removeAd(final ViewGroup view, boolean isDelay) {
		log("removeAd splashad isDelay:" + isDelay);
		if (!isDelay) {
			view.removeAllViews();
		} else {
			// new Handler() binds to the calling thread's Looper, so removeAd must run on a thread
			// that has one.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					log("removeAd splashad");
					view.removeAllViews();
				}
			}, 5000);
		}
	}
}
