/*
 * Holds a ViewPager and, once setAdapter runs, a dot hint centred at the bottom. setAdapter jumps
 * to a middle page and posts a Runnable on the main looper. The Runnable moves one page forward
 * each interval and posts itself again until pause() removes it. Page changes map back to the list
 * position, then notify the adapter and move the dot.
 */
package com.callevex.nativead.common.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * 自动循环翻页的ViewPager，底部带页码提示
 */
public class SimpleLooperViewPager extends FrameLayout {
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval;
    /**
     * Reads the interval field on every run, so it uses the value the latest setAdapter stored.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            handler.postDelayed(this, interval);
        }
    };

    public SimpleLooperViewPager(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Starts on the list's first item, far enough from 0 to page back; no page is reported as
     * selected before this returns.
     */
    public <T> void setAdapter(final SimpleLoopPagerAdapter<T> adapter, long intervalMs,
            final ColorPointHintView hintView) {
        final int realCount = adapter.getRealCount();
        viewPager.setAdapter(adapter);
        // Jumps without animation to realCount × 1000, e.g. 3 items gives page 3000, and 3000 % 3
        // = 0 is the first item, with 3000 pages of room to go back.
        viewPager.setCurrentItem(realCount * 1000, false);
        hintView.initView(realCount);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, page 3001 with 3 items maps to list position 1.
                int realPosition = position % realCount;
                adapter.onViewPageSelected(realPosition, adapter.getItem(realPosition));
                hintView.setCurrent(realPosition);
            }
        });
        interval = intervalMs;
        // Removing before posting keeps at most one pending page turn when setAdapter is called
        // again.
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, interval);
    }

    public void pause() {
        // Stops the auto paging; only a new setAdapter schedules it again.
        handler.removeCallbacks(nextPage);
    }
}
