/*
 * Pages ImageViews that the caller creates. Each is added to the pager when its page is built and
 * removed when it is destroyed, so the same instances are reused.
 */
package com.yf.module_basetool.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages a fixed list of ImageViews (the guide pages).
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private final List<ImageView> views;

    public MyViewPagerAdapter(List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so a page's key and its view are the same
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
