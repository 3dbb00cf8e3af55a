/*
 * Stand-in for RollingLayout (com.jkb.rollinglayout): shows one row of its adapter (an
 * android.widget.BaseAdapter) at a time and, once startRolling() is called, rolls to the next row
 * every few seconds while it is attached, wrapping round at the end. Each roll builds the next row
 * with the adapter's getView, tells the OnRollingChangedListeners, then shows it; a tap on the
 * shown row goes to the OnRollingItemClickListener.
 */
package com.jkb.rollinglayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.jkb.rollinglayout.listener.OnRollingChangedListener;
import com.jkb.rollinglayout.listener.OnRollingItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RollingLayout extends FrameLayout {

    private static final long ROLLING_INTERVAL_MS = 3000;

    private BaseAdapter mAdapter;
    private int mCurrentIndex;
    /** The two row views used in turn, so the adapter can recycle the one not shown. */
    private final View[] mRows = new View[2];
    private int mShownRow;
    private boolean mRolling;
    private final List<OnRollingChangedListener> mChangedListeners = new ArrayList<>();
    private OnRollingItemClickListener mItemClickListener;

    private final Runnable mRollTask = new Runnable() {
        @Override
        public void run() {
            rollToNext();
            scheduleNext();
        }
    };

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showRow(mAdapter.getCount() == 0 ? 0 : mCurrentIndex % mAdapter.getCount());
        }
    };

    public RollingLayout(Context context) {
        this(context, null);
    }

    public RollingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null && mAdapter != null && mAdapter.getCount() > 0) {
                    mItemClickListener.onItemClick(getChildAt(0), RollingLayout.this, mCurrentIndex);
                }
            }
        });
    }

    /** Shows the adapter's first row. */
    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mRows[0] = null;
        mRows[1] = null;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        showRow(0);
    }

    public void startRolling() {
        mRolling = true;
        removeCallbacks(mRollTask);
        scheduleNext();
    }

    public void stopRolling() {
        mRolling = false;
        removeCallbacks(mRollTask);
    }

    public void addOnRollingChangedListener(OnRollingChangedListener listener) {
        mChangedListeners.add(listener);
    }

    public void setOnRollingItemClickListener(OnRollingItemClickListener listener) {
        mItemClickListener = listener;
    }

    private void scheduleNext() {
        if (mRolling && isAttachedToWindow()) {
            postDelayed(mRollTask, ROLLING_INTERVAL_MS);
        }
    }

    private void rollToNext() {
        if (mAdapter == null || mAdapter.getCount() < 2) {
            return;
        }
        int current = mCurrentIndex;
        int next = (current + 1) % mAdapter.getCount();
        int slot = 1 - mShownRow;
        View row = mAdapter.getView(next, mRows[slot], this);
        mRows[slot] = row;
        for (OnRollingChangedListener listener : new ArrayList<>(mChangedListeners)) {
            listener.onRollingChanged(row, next, current);
        }
        display(row, slot, next);
    }

    private void showRow(int index) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            removeAllViews();
            mCurrentIndex = 0;
            return;
        }
        View row = mAdapter.getView(index, mRows[mShownRow], this);
        mRows[mShownRow] = row;
        display(row, mShownRow, index);
    }

    /**
     * The new row replaces the old one at once. This stub plays no rolling animation between rows,
     * unlike the library's layout.
     */
    private void display(View row, int slot, int index) {
        if (getChildCount() != 1 || getChildAt(0) != row) {
            removeAllViews();
            if (row.getParent() instanceof ViewGroup) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            addView(row);
        }
        mShownRow = slot;
        mCurrentIndex = index;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mRollTask);
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mRollTask);
        super.onDetachedFromWindow();
    }
}
