/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout). Built on the support
 * SwipeRefreshLayout, which gives the pull-down gesture and spinner; it hosts one content child.
 * A refresh (pull-down or autoRefresh()) calls the OnRefreshListener; a load-more starts when the
 * content RecyclerView is scrolled to its end (or autoLoadMore() is called) and calls the
 * OnLoadMoreListener. Load-more is enabled once a load-more listener is set, stops after
 * finishLoadMoreWithNoMoreData() and is re-opened by finishRefresh(), as in the library.
 * XML attributes of the library (srl*) are not read.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // Inside this class the simple name OnRefreshListener is SwipeRefreshLayout's own; the
    // library's listener is written out in full.

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore;
    private boolean mNoMoreData;
    private int mState = STATE_NONE;
    private RecyclerView mScrollTarget;

    private final RecyclerView.OnScrollListener mEndWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The user pulled the content down.
                startRefresh();
            }
        });
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !isEnabled()) {
            return false;
        }
        setRefreshing(true);
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != STATE_NONE || !mEnableLoadMore || mNoMoreData || mLoadMoreListener == null) {
            return false;
        }
        mState = STATE_LOADING;
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    /** Ends the refresh and re-opens load-more after a "no more data". */
    @Override
    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
        }
        mNoMoreData = false;
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
        }
        return this;
    }

    /** Ends the load-more; no further load-more starts until the next refresh. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        return this;
    }

    @Override
    public boolean isLoading() {
        return mState == STATE_LOADING;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            // With no refresh listener set, this stub ends the refresh at once, while
            // SmartRefreshLayout 1.x, when no refresh or multi-purpose listener is set, ends it by
            // itself after 3 seconds.
            finishRefresh();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a RecyclerView inside the content is watched for reaching its end, so other
        // scrolling content never starts a load-more here; SmartRefreshLayout itself works with
        // any scrolling content view and also loads more when the content is pulled up past its
        // end.
        mScrollTarget = findRecyclerView(contentView());
        if (mScrollTarget != null) {
            mScrollTarget.addOnScrollListener(mEndWatcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mScrollTarget != null) {
            mScrollTarget.removeOnScrollListener(mEndWatcher);
            mScrollTarget = null;
        }
        super.onDetachedFromWindow();
    }

    /** The hosted child: the last child that is not the spinner SwipeRefreshLayout adds. */
    private View contentView() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (!(child instanceof ImageView)) {
                return child;
            }
        }
        return null;
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
