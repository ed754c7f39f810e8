/*
 * Presents a finite list as an endless pager. getCount reports Integer.MAX_VALUE, and each page
 * index maps to the list item at index modulo list size. Subclasses build a view per item and
 * receive clicks. SimpleLooperViewPager calls onViewPageSelected with the list position whenever a
 * page is selected.
 */
package com.callevex.nativead.common.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 循环的PagerAdapter：页码超过列表长度后取模回到列表
 */
public abstract class SimpleLoopPagerAdapter<T> extends PagerAdapter {
    private final List<T> list;

    public SimpleLoopPagerAdapter(SimpleLooperViewPager viewPager, List<T> list) {
        this.list = list;
    }

    public abstract View getView(int position, T bean);

    public abstract void onItemClick(int position, View view, T bean);

    public abstract void onViewPageSelected(int position, T bean);

    public int getRealCount() {
        return list.size();
    }

    public T getItem(int realPosition) {
        return list.get(realPosition);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 items, page 3000 maps to item 0 and page 3001 to item 1; an empty list makes this
        // modulo throw ArithmeticException.
        final int realPosition = position % getRealCount();
        final T bean = list.get(realPosition);
        View view = getView(realPosition, bean);
        // The listener captures this page's list position and item, so a click reports them and
        // not the raw page index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(realPosition, v, bean);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
