/*
 * Checks the gdt channel through SdkManager and QQSdkNat. A banner shows, and a click swaps in a
 * new one. An empty banner id leaves the area empty and asks no more, and closeBanner empties the
 * area. The splash stays for 4999 ms and is gone at 5000, while an empty splash id clears the view
 * at once. The interstitial appears only on showSpot, in a dialog a quarter of the screen height
 * from the top.
 */
package com.callevex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callevex.AdTest;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SdkManagerTest extends AdTest {

    private BannerView bannerIn(ViewGroup area) {
        // The banner is the first child of a wrapper that is the area's first child.
        return (BannerView) ((ViewGroup) area.getChildAt(0)).getChildAt(0);
    }

    private FrameLayout showBanner() {
        FrameLayout area = new FrameLayout(activity);
        content.addView(area);
        // SdkManager is a process-wide singleton, so each test calls init again with its own
        // activity.
        SdkManager.getInstance().init(activity);
        SdkManager.getInstance().showBanner(area);
        idle(0);
        return area;
    }

    @Test
    public void bannerShowsAndAClickBringsAFreshOne() {
        FrameLayout area = showBanner();
        BannerView banner = bannerIn(area);
        assertEquals("banner", ((TextView) banner.getChildAt(0)).getText().toString());

        banner.getChildAt(0).performClick();
        idle(0);
        // One child means the old wrapper left before the new one was added.
        assertEquals(1, area.getChildCount());
        // Checked by reference: equal text alone would not prove a new banner.
        assertNotSame(banner, bannerIn(area));
        assertEquals("banner", ((TextView) bannerIn(area).getChildAt(0)).getText().toString());
    }

    @Test
    public void bannerWithNoAdEmptiesTheAreaAndAsksNoMore() {
        ids("", "splash", "reward", "native", "native-1280x720");
        FrameLayout area = showBanner();
        assertEquals(0, area.getChildCount());
        // In errorOrClickNextBanner(true) with one channel, current wraps to 0, equal to last, so
        // no banner is requested again, even after a minute.
        idle(60000);
        assertEquals(0, area.getChildCount());
    }

    @Test
    public void closeBannerEmptiesTheArea() {
        FrameLayout area = showBanner();
        QQSdkNat.getInstance().closeBanner(area);
        assertEquals(0, area.getChildCount());
    }

    @Test
    public void splashShowsAndIsClearedFiveSecondsLater() {
        QQSdkNat.getInstance().init(activity);
        FrameLayout view = new FrameLayout(activity);
        QQSdkNat.getInstance().showSplash(view);
        // Still showing 1 ms before the 5000 ms mark.
        idle(4999);
        assertEquals("splash", ((TextView) view.getChildAt(0)).getText().toString());
        // The extra millisecond reaches 5000 ms, and the splash is cleared.
        idle(1);
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void splashWithNoAdIsClearedAtOnce() {
        ids("banner", "", "reward", "native", "native-1280x720");
        QQSdkNat.getInstance().init(activity);
        FrameLayout view = new FrameLayout(activity);
        // A view placed here beforehand shows that clearing removes every child, not just the ad.
        view.addView(new TextView(activity));
        QQSdkNat.getInstance().showSplash(view);
        idle(0);
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void loadSpotShowsNothingAndShowSpotShowsTheAdInADialog() {
        QQSdkNat.getInstance().init(activity);
        // Clears the latest dialog left by earlier tests, so the check below sees only this test's
        // dialogs.
        ShadowDialog.reset();
        QQSdkNat.getInstance().loadSpot();
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        QQSdkNat.getInstance().showSpot(content);
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)
                instanceof NativeExpressADView);
        // The window y is the topMargin for y 0.25, e.g. 200 on an 800 px high screen.
        assertEquals((int) (0.25f * activity.getResources().getDisplayMetrics().heightPixels),
                dialog.getWindow().getAttributes().y);
    }
}
