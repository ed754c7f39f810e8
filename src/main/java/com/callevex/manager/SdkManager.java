package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the channel SDKs and passes the banner from one to the next on a click or a failure.
 */
public class SdkManager {
	/**
	 * Created on first use and never reset, so current and bannerGroup carry over between calls
	 * and between tests.
	 */
	private static SdkManager sdkManager;
	private final List<ISdk> sdks = new ArrayList<ISdk>();
	private int current;
	private ViewGroup bannerGroup;

	private SdkManager() {
		sdks.add(QQSdkNat.getInstance());
	}

	public static SdkManager getInstance() {
		if (sdkManager == null) {
			sdkManager = new SdkManager();
		}
		return sdkManager;
	}

	public void init(Activity act) {
		for (ISdk sdk : sdks) {
			sdk.init(act);
		}
	}

	public void showBanner(ViewGroup viewGroup) {
		bannerGroup = viewGroup;
		sdks.get(current).showBanner(viewGroup);
	}

	/**
	 * Closes the current channel's banner and shows the next channel's; after a failure the
	 * channel that just failed is not asked again.
	 */
	public void errorOrClickNextBanner(boolean isError) {
		int last = current;
		sdks.get(last).closeBanner(bannerGroup);
		// Wraps round; with one channel it lands on the same one, so only a click shows it again.
		current = (current + 1) % sdks.size();
		if (!isError || current != last) {
			sdks.get(current).showBanner(bannerGroup);
		}
	}
}
