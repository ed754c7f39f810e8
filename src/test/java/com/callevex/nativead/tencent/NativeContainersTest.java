/*
 * Checks the Tencent native containers. It covers placement (full width, height width / scale, top
 * y × screen height), success and failure reports and close buttons. It also covers the custom
 * card's timed paging, a card whose image fails to load, and loads missing a permission. Each test
 * loads, idles the main looper, then reads the last child of content and the calls buffer filled
 * by the shared listener.
 */
package com.callevex.nativead.tencent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callevex.AdTest;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.common.container.UIListener;
import com.callevex.nativead.common.utils.CloseImageView;
import com.callevex.nativead.common.viewpager.ColorPointHintView;
import com.callevex.nativead.common.viewpager.SimpleLooperViewPager;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;

import java.util.Collections;

public class NativeContainersTest extends AdTest {
    /**
     * Appends "success" or "fail " plus the message; the message as sent puts code and text
     * together, giving "fail 5004no ad for position".
     */
    private final ADLoadListener listener = new ADLoadListener() {
        @Override
        public void onADLoadSuccess() {
            calls.append("success");
        }

        @Override
        public void onADLoadFail(String errorMsg) {
            calls.append("fail ").append(errorMsg);
        }
    };

    private View shown() {
        // attach adds each ad to content last, so the newest ad is the last child.
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Repeats the container's layout arithmetic with the same int truncation, so the values match
     * exactly.
     */
    private void assertPlaced(View view, float y, float scale) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(width, params.width);
        assertEquals((int) (width / scale), params.height);
        assertEquals((int) (y * activity.getResources().getDisplayMetrics().heightPixels), params.topMargin);
    }

    @Test
    public void templateBannerShowsAtYWithTheRatioAndItsCloseRemovesIt() {
        new TXNativeTempletContainer().loadNativeAD(activity, 0.5f, 6.4f, listener);
        idle(0);
        NativeExpressADView ad = (NativeExpressADView) shown();
        assertPlaced(ad, 0.5f, 6.4f);
        assertEquals("success", calls.toString());

        // Child 1 of the ad view is its close control; the removal happens during the click, with
        // no idle needed.
        ad.getChildAt(1).performClick();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void templateBannerWithNoAdFailsWithCodeAndMessage() {
        // An empty native id makes the load fail.
        ids("banner", "splash", "reward", "", "native-1280x720");
        new TXNativeTempletContainer().loadNativeAD(activity, 0.5f, 6.4f, listener);
        idle(0);
        assertEquals("fail 5004no ad for position", calls.toString());
        // A failed load places nothing.
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void templateBannerWithoutStorageAsksForItAndLoadsNothing() {
        // Only phone state is granted; grant() leaves storage denied.
        grant(Manifest.permission.READ_PHONE_STATE);
        new TXNativeTempletContainer().loadNativeAD(activity, 0.5f, 6.4f, listener);
        idle(0);
        // Only the missing storage permission is requested, and no callback fires.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestedPermissions());
        assertEquals("", calls.toString());
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void template1280x720ShowsInAFrameWithACloseButtonThatRemovesIt() {
        new TXNativeTempletOnePic1280x720Container().loadNativeADTemplet1280x720(activity, 0.1f, listener);
        idle(0);
        // The 1280x720 ad is wrapped in a frame whose second child is the close button.
        FrameLayout frame = (FrameLayout) shown();
        assertPlaced(frame, 0.1f, 1280f / 720);
        assertTrue(frame.getChildAt(0) instanceof NativeExpressADView);
        assertEquals("success", calls.toString());

        frame.getChildAt(1).performClick();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void customBannerCardLoopsItsPagesAndItsCloseRemovesIt() {
        TXNativeCustomBannerContainer container = new TXNativeCustomBannerContainer();
        container.loadNativeAD(activity, 0.2f, 2f, listener);
        idle(0);
        // The card is a column: a top row of description and close button, then the pager, then a
        // row holding the title.
        LinearLayout card = (LinearLayout) shown();
        assertPlaced(card, 0.2f, 2f);
        assertEquals("success", calls.toString());
        ViewGroup top = (ViewGroup) card.getChildAt(0);
        TextView desc = (TextView) top.getChildAt(0);
        SimpleLooperViewPager pager = (SimpleLooperViewPager) card.getChildAt(1);
        TextView title = (TextView) ((ViewGroup) card.getChildAt(2)).getChildAt(0);
        ViewPager viewPager = pager.getViewPager();
        assertTrue(viewPager.getChildAt(0) instanceof ImageView);
        // Pager height is width × 90 / 160 within 1 px for rounding, e.g. 1080 wide gives 607.5,
        // so 607 or 608.
        assertEquals(Math.round(pager.getLayoutParams().width * 90f / 160), pager.getLayoutParams().height, 1);
        // One dot per ad, so three ads were loaded.
        assertEquals(3, ((ColorPointHintView) pager.getChildAt(1)).getChildCount());
        assertEquals("desc 1", desc.getText().toString());
        assertEquals("title 1", title.getText().toString());

        int first = viewPager.getCurrentItem();
        // One 3000 ms interval turns one page, to the second ad.
        idle(3000);
        assertEquals(first + 1, viewPager.getCurrentItem());
        assertEquals("desc 2", desc.getText().toString());
        assertEquals("title 2", title.getText().toString());
        // Two more intervals reach first + 3, and (first + 3) % 3 wraps back to the first ad's
        // texts.
        idle(6000);
        assertEquals("desc 1", desc.getText().toString());

        // The close removes the card from its parent.
        top.getChildAt(1).performClick();
        assertTrue(top.getChildAt(1) instanceof CloseImageView);
        assertNull(card.getParent());
        idle(3000);
        // The page stays at first + 3 through another interval, so closing stopped the auto
        // paging.
        assertEquals(first + 3, viewPager.getCurrentItem());
    }

    @Test
    public void customBannerCardWhoseImageFailsIsBuiltWithAnEmptyPage() {
        // An image URL that cannot be read makes the image load fail.
        NativeADDataRef ad = new NativeADDataRef("title 1", "desc 1", "file:/missing.png");
        TXContainerBannerUI ui = new TXContainerBannerUI(activity);
        ui.initView(activity, Collections.singletonList(ad), new UIListener() {
            @Override
            public void onClosed() {
            }

            @Override
            public void onClicked(View view) {
            }

            @Override
            public void onViewInitFinished() {
                calls.append("built");
            }
        });
        // Adding to content attaches the card; idling then runs whatever the build posted.
        content.addView(ui.getView());
        idle(0);
        assertEquals("built", calls.toString());
        ViewPager viewPager = ((SimpleLooperViewPager) ((ViewGroup) ui.getView()).getChildAt(1)).getViewPager();
        // The page is still built, holding a BitmapDrawable with no bitmap.
        assertNull(((BitmapDrawable) ((ImageView) viewPager.getChildAt(0)).getDrawable()).getBitmap());
    }

    @Test
    public void customBannerWithNoAdFails() {
        // An empty native id makes the custom banner fail with the same code and text.
        ids("banner", "splash", "reward", "", "native-1280x720");
        new TXNativeCustomBannerContainer().loadNativeAD(activity, 0.2f, 2f, listener);
        idle(0);
        assertEquals("fail 5004no ad for position", calls.toString());
    }

    @Test
    public void customBannerWithoutPhoneStateAsksForBothAndLoadsNothing() {
        // With only storage granted, both permissions are requested, in this order, and nothing
        // loads.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new TXNativeCustomBannerContainer().loadNativeAD(activity, 0.2f, 2f, listener);
        idle(0);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, requestedPermissions());
        assertEquals("", calls.toString());
        assertEquals(0, content.getChildCount());
    }
}
