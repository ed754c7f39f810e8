/*
 * Drives each of the library's ad requests once from a single Robolectric activity and prints what
 * each one leaves on screen. It grants both permissions and registers ids under the gdt tag. It
 * then runs the SdkManager banner, a click and a close, the splash, the interstitial ("spot"), the
 * two template banners, the custom banner card and the reward video, in that order. After each
 * request it idles the main looper so posted results arrive before the views are read. The shared
 * calls buffer gathers listener callbacks, and print() empties it, so each printed line shows only
 * the calls since the previous print.
 */
package com.callevex.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callevex.entry.AdIdModel;
import com.callevex.manager.QQSdkNat;
import com.callevex.manager.SdkManager;
import com.callevex.nativead.common.container.ADLoadListener;
import com.callevex.nativead.tencent.TXNativeCustomBannerContainer;
import com.callevex.nativead.tencent.TXNativeTempletContainer;
import com.callevex.nativead.tencent.TXNativeTempletOnePic1280x720Container;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.callevex.video.common.VideoADListener;
import com.callevex.video.tencent.TXRewardVideoContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Plays the app's part: one plain Activity that asks for every ad of the library once, on the
 * stand-in ad SDK of stubs/, and prints what came out.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Callback names in arrival order, shared by every listener made here; print() clears it, but
     * the final reward video line prints it without clearing.
     */
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Permissions are granted before any ad is requested; the tests show that without storage
        // the template banner requests the permission and loads nothing.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // Ids live in MySDK's static map keyed by channel tag, so this must run before the channel
        // reads them.
        MySDK.setIdModel(PChannel.TAG_GDT, new AdIdModel("app-1", "banner-1", "splash-1", "reward-1",
                "native-1", "native-1280x720-1"));
        FrameLayout area = new FrameLayout(activity);
        activity.setContentView(area);

        SdkManager.getInstance().init(activity);
        SdkManager.getInstance().showBanner(area);
        // Runs tasks already due on the main looper without moving the clock, so results posted by
        // the load are in place before the area is read.
        idle(0);
        View banner = child(area);
        print("banner", banner);
        // With one channel registered, SdkManager.errorOrClickNextBanner wraps (0 + 1) % 1 = 0, so
        // any next banner comes from the same channel; the reference check below tells a new view
        // from the old one.
        firstText(area).performClick();
        idle(0);
        // Compares by reference, so only a replaced view counts as fresh.
        System.out.println("banner after a click: " + (child(area) != banner ? "a fresh " : "the same ")
                + describe(area));

        QQSdkNat.getInstance().closeBanner(area);
        System.out.println("close banner: the area holds " + area.getChildCount() + " views");

        // The splash gets its own layer on top of the content, apart from the banner area.
        FrameLayout splash = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(splash);
        QQSdkNat.getInstance().showSplash(splash);
        idle(0);
        print("splash", splash);
        // Moves the clock 5000 ms; the tests show the splash is still there at 4999 ms and gone at
        // 5000 ms.
        idle(5000);
        System.out.println("splash 5 s later: " + splash.getChildCount() + " views");

        // Loading alone opens no dialog, so this prints false.
        QQSdkNat.getInstance().loadSpot();
        idle(0);
        System.out.println("loadSpot: dialog showing " + showing());
        QQSdkNat.getInstance().showSpot(area);
        idle(0);
        // The newest dialog is the one showSpot opened; its window y comes from the layout's
        // topMargin in ContainerNativeTempletDialogImpl.attach.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("showSpot: dialog showing " + showing() + ", "
                + describe(dialog.getWindow().getDecorView()) + ", y " + dialog.getWindow().getAttributes().y);

        TXNativeTempletContainer templet = new TXNativeTempletContainer();
        // The top sits at half the screen height, and the height is width / 6.4, e.g. 1280 wide
        // gives 200 high.
        templet.loadNativeAD(activity, 0.5f, 6.4f, listener());
        idle(0);
        View content = activity.findViewById(android.R.id.content);
        // attach adds to the content view last, so last() picks the newest ad.
        print("template banner", last(content));

        new TXNativeTempletOnePic1280x720Container().loadNativeADTemplet1280x720(activity, 0.1f, listener());
        idle(0);
        print("1280x720 template", last(content));
        templet.destroy();

        TXNativeCustomBannerContainer custom = new TXNativeCustomBannerContainer();
        custom.loadNativeAD(activity, 0.2f, 2f, listener());
        idle(0);
        print("custom banner card", last(content));
        // After 3000 ms the card's pager has turned one page, so its texts show the second ad.
        idle(3000);
        print("custom banner card 3 s later", last(content));
        custom.destroy();

        final TXRewardVideoContainer video = new TXRewardVideoContainer();
        // onReady calls show() on the same container, so any reward callbacks follow " onReady" in
        // the buffer.
        video.loadVideoAD(activity, new VideoADListener() {
            @Override
            public void onReady() {
                calls.append(" onReady");
                video.show();
            }

            @Override
            public void onReward() {
                calls.append(" onReward");
            }

            @Override
            public void onNoReward() {
                calls.append(" onNoReward");
            }
        });
        idle(0);
        System.out.println("reward video:" + calls);
    }

    private ADLoadListener listener() {
        return new ADLoadListener() {
            @Override
            public void onADLoadSuccess() {
                calls.append(" load:success");
            }

            @Override
            public void onADLoadFail(String errorMsg) {
                calls.append(" load:fail ").append(errorMsg);
            }
        };
    }

    /**
     * Prints the view tree, its laid-out size and its y offset, then the callbacks since the last
     * print, and clears them.
     */
    private void print(String ad, View view) {
        System.out.println(ad + ": " + describe(view) + " " + view.getWidth() + "x" + view.getHeight()
                + " at y " + (int) view.getY() + ";" + calls);
        calls.setLength(0);
    }

    /**
     * Runs every main looper task due within ms, advancing the clock by ms; 0 runs only those due
     * now.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Checks for null first, since no dialog may have been made yet.
     */
    private static boolean showing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    private static View child(View view) {
        return ((ViewGroup) view).getChildAt(0);
    }

    /**
     * Returns null for an empty group, because getChildAt(-1) is out of range.
     */
    private static View last(View view) {
        return ((ViewGroup) view).getChildAt(((ViewGroup) view).getChildCount() - 1);
    }

    /**
     * Searches depth-first in child order and returns the first TextView it meets, or null if the
     * tree has none.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** The class names and texts of the views in the tree. */
    private static String describe(View view) {
        // Output looks like "FrameLayout [TextView 'banner']": the simple class name, the text in
        // quotes for a TextView, and the children in brackets.
        StringBuilder out = new StringBuilder(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            out.append(" '").append(((TextView) view).getText()).append("'");
        }
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            out.append(" [");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(i > 0 ? ", " : "").append(describe(((ViewGroup) view).getChildAt(i)));
            }
            out.append("]");
        }
        return out.toString();
    }
}
