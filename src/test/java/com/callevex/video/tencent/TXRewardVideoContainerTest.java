/*
 * Tests that TXRewardVideoContainer turns the stub reward-video SDK's callbacks into
 * VideoADListener calls, which the listener records as words in the shared calls buffer so each
 * test can check their order. The cases cover a normal load and show, a load error, destroy during
 * loading, a nearly expired ad, and missing permissions.
 */
package com.callevex.video.tencent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;

import com.callevex.AdTest;
import com.callevex.video.common.VideoADListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class TXRewardVideoContainerTest extends AdTest {
    private final TXRewardVideoContainer container = new TXRewardVideoContainer();
    /**
     * Each callback appends one word and a space, so a sequence such as ready then reward reads
     * "ready reward " and any extra or reordered call fails the string check.
     */
    private final VideoADListener listener = new VideoADListener() {
        @Override
        public void onReady() {
            calls.append("ready ");
        }

        @Override
        public void onReward() {
            calls.append("reward ");
        }

        @Override
        public void onNoReward() {
            calls.append("noReward ");
        }
    };

    @Test
    public void loadGivesReadyAndShowGivesReward() {
        container.loadVideoAD(activity, listener);
        // The stub SDK answers only through posts to the main looper, so nothing reaches the
        // listener until the test idles it.
        idle(0);
        assertEquals("ready ", calls.toString());
        container.show();
        idle(0);
        assertEquals("ready reward ", calls.toString());
    }

    @Test
    public void loadErrorGivesNoReward() {
        // The third id is empty, and the stub RewardVideoAD reports onError for an empty position
        // id; the container has to turn that into onNoReward.
        ids("banner", "splash", "", "native", "native-1280x720");
        container.loadVideoAD(activity, listener);
        idle(0);
        assertEquals("noReward ", calls.toString());
    }

    @Test
    public void destroyBeforeTheAdLoadsGivesNoReady() {
        container.loadVideoAD(activity, listener);
        // Destroy runs before the posted load answer, so the container must drop that later answer
        // rather than report ready.
        container.destroy();
        idle(0);
        assertEquals("", calls.toString());
    }

    @Test
    public void adWithinASecondOfItsExpiryGivesNoReady() {
        container.loadVideoAD(activity, listener);
        // The stub sets expiry to the load time plus 30 minutes, captured before the clock moves;
        // advancing 30 minutes less 999 ms leaves the ad 999 ms from expiry when its load answer
        // runs, inside the one-second margin.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30).minusMillis(999));
        idle(0);
        assertEquals("", calls.toString());
    }

    @Test
    public void withoutThePermissionsItAsksForThemAndLoadsNothing() {
        grant();
        container.loadVideoAD(activity, listener);
        idle(0);
        // The expected array checks both which permissions are asked for and their order.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, requestedPermissions());
        assertEquals("", calls.toString());
    }
}
