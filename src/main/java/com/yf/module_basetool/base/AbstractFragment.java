/*
 * Ties a support fragment to its Dagger-injected presenter for the lifetime of the fragment's
 * view, and reports the first moment the fragment is actually on screen. Injection happens in
 * onAttach, the presenter is attached in onViewCreated and released in onDestroyView. Two flags,
 * reset with the view, gate the first-visible callback.
 */
package com.yf.module_basetool.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yf.module_basetool.utils.ToastTool;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * Fragment with an injected presenter: the presenter takes this view once the view exists, then
 * initView and initData run; onFragmentFirstVisible(true) is called the first time the fragment
 * is both created and visible to the user (pages of a pager become visible one by one).
 */
public abstract class AbstractFragment<P extends BasePresenter<?>> extends Fragment implements BaseViewRefactor {

    @Inject
    public P mPresenter;

    public Activity mActivity;

    private boolean mViewCreated = false;
    private boolean mFirstVisibleDone = false;

    @Override
    public void onAttach(Context context) {
        // Injected before super.onAttach so the presenter field is set before any later lifecycle
        // callback reads it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // The context is cast to Activity, so the fragment must be hosted by an activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    /**
     * The presenter is cast to BasePresenter<Object> because P's view type is a wildcard. This
     * view is then attached before initView, so the init hooks can already use the presenter.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BasePresenter<Object>) mPresenter).takeView(this);
        initView(view);
        initData();
        // Set only after initData, so a visibility callback that arrives during initialisation
        // cannot fire the first-visible hook early.
        mViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchFirstVisible();
    }

    private void dispatchFirstVisible() {
        // All five conditions must hold at once. In a pager, a neighbouring page is resumed with a
        // false visible hint and waits for setUserVisibleHint(true), while the current page fires
        // from onResume.
        if (mViewCreated && !mFirstVisibleDone && isResumed() && getUserVisibleHint() && !isHidden()) {
            mFirstVisibleDone = true;
            onFragmentFirstVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        mPresenter.dropView();
        mViewCreated = false;
        // Both flags reset so a view recreated from the back stack gets its own first-visible
        // call.
        mFirstVisibleDone = false;
        super.onDestroyView();
    }

    /**
     * The fragment's view; only valid between onCreateView and onDestroyView.
     */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    public abstract int getLayoutRes();

    public abstract void initView(View view);

    public abstract void initData();

    public abstract AbstractFragment<? extends BasePresenter<?>> getFragment();

    public void onFragmentFirstVisible(boolean isFirstVisible) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNormal() {
    }

    @Override
    public void showError(String message) {
        ToastTool.showToast(message);
    }

    @Override
    public void showError(int messageId) {
        showError(getString(messageId));
    }

    @Override
    public void showErrorPage(String message) {
        showError(message);
    }
}
