/*
 * Puts ViewPager's touch handling behind one flag. With scanScroll false, both touch methods
 * return false without calling ViewPager, so drags never move the pages.
 */
package com.yf.module_basetool.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off (pages then change only through setCurrentItem).
 * Swiping is off until setScanScroll(true).
 */
public class MainViewPager extends ViewPager {

    private boolean scanScroll = false;

    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Enables (true) or disables (false) changing pages by swiping.
     */
    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here also leaves touches to the page's children, so their clicks keep
        // working.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because of the short-circuit, super is not called when swiping is off, so ViewPager
        // never starts a drag.
        return scanScroll && super.onTouchEvent(ev);
    }
}
