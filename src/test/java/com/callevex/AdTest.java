/*
 * Base for the Robolectric tests. Before each test it builds an activity, grants both permissions
 * and registers a full id set under the gdt tag. Subclasses change permissions with grant() and
 * ids with ids(). They then idle the main looper so posted results arrive, and read
 * requestedPermissions() to see what was asked for.
 */
package com.callevex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.callevex.entry.AdIdModel;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** An activity with both permissions granted and every id set, as the app hands them in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTest {
    protected Activity activity;
    protected ViewGroup content;
    /**
     * Each test method runs on a new instance under JUnit, so the buffer starts empty.
     */
    protected final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ids("banner", "splash", "reward", "native", "native-1280x720");
    }

    protected void grant(String... permissions) {
        // Both permissions are denied first, so grant() leaves exactly the listed ones;
        // grant(READ_PHONE_STATE) keeps storage denied.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        shadowOf(activity.getApplication()).grantPermissions(permissions);
    }

    protected static void ids(String bid, String spsid, String awardid, String natid, String natid1280x720) {
        // MySDK's map is static and keeps its value between tests, so setUp registers the full set
        // again before each one; the app id is always "app".
        MySDK.setIdModel(PChannel.TAG_GDT, new AdIdModel("app", bid, spsid, awardid, natid, natid1280x720));
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Only the most recent permission request is returned.
     */
    protected String[] requestedPermissions() {
        return shadowOf(activity).getLastRequestedPermission().requestedPermissions;
    }
}
