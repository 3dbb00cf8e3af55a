/*
 * A base Fragment that merges every signal about whether it is on screen into one visible or
 * invisible state, and fires onFragmentFirstVisible, onFragmentResume and onFragmentPause only
 * when that state really changes. Those signals are setUserVisibleHint, onHiddenChanged,
 * onPause/onResume and view creation or destruction. dispatchUserVisibleHint is the single gate:
 * it ignores repeats of the current state and passes each change on to visible child
 * BaseLazyLoadFragments. onCreateView also registers a network observer, calls initView and builds
 * the title bar. onDestroyView undoes the per-view setup so the next view starts fresh.
 */
package com.yf.module_basetool.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yf.module_basetool.utils.networkutil.NetChangeObserver;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.widget.TitleBarHelper;

import dagger.android.support.AndroidSupportInjection;
import com.yf.module_basetool.log.DebugLog;

import java.util.List;

public abstract class BaseLazyLoadFragment<T extends IPresenter> extends Fragment implements TitleBarHelper.OnBackListener {

    /**
     * Rebuilt by initBaseBar on every onCreateView, so it is null until the first view is created.
     */
    public TitleBarHelper.Builder mBarBuilder;
    /**
     * Never cleared by this class, so later onCreateView calls skip inflation and return this same
     * View, re-running initView and initBaseBar on it.
     */
    public View rootView = null;
    public T mPresenter;
    /**
     * True until the first dispatch to visible, and reset in onDestroyView, so each new view gets
     * exactly one onFragmentFirstVisible.
     */
    private boolean mIsFirstVisible = true;
    /**
     * 视图是否已创建
     */
    private boolean isViewCreated = false;
    /**
     * 当前 Fragment 是否处于可见状态标志
     */
    private boolean currentVisibleState = false;
    /**
     * 监听网络状态变化
     */
    public NetChangeObserver mNetChangeObserver = null;

    /**
     * For a subclass MyFragment this returns "MyFragment"; onDestroyView uses it in its log line.
     */
    public String getClassName() {
        return getClass().getSimpleName();
    }

    public void initBaseBar(View rootView) {
        // Requires the host activity to be a BaseActivity; any other host makes this cast throw
        // ClassCastException.
        mBarBuilder = new TitleBarHelper.Builder(((BaseActivity) getActivity()));
        mBarBuilder.setView(rootView);
        mBarBuilder.setOnBackListener(this);
        // Runs last, so the subclass's initBar sees a builder that already has the view and back
        // listener.
        initBar();
    }

    /**
     * Empty by default; subclasses override it to react to the title bar's back button.
     */
    @Override
    public void onBackClick() {

    }

    /**
     * 与 Activity 建立关联的时候调用
     *
     * @param context Fragment 所在的 Activity
     */
    @Override
    public void onAttach(Context context) {

        // Injection runs before super.onAttach, so injected fields are set before any later
        // lifecycle callback uses them.
        AndroidSupportInjection.inject(this);

        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);

        super.onAttach(context);
    }

    /**
     * 与 Fragment 建立关联一次性操作
     *
     * @param savedInstanceState 缓存数据
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        // The view is only now marked ready. A visible hint that arrived earlier was ignored by
        // setUserVisibleHint, so it is replayed here.
        if (isFragmentVisible(this)) {
            dispatchUserVisibleHint(true);
        }
    }

    /**
     * 创建视图时调用
     *
     * @param inflater 加载器
     * @param container 父容器
     * @param savedInstanceState 缓存数据
     * @return 对应布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutRes(), container, false);
        }

        //网络监听
        initNewWorkStatus();

        //子布局
        initView(rootView);

        //标题栏
        initBaseBar(rootView);

        return rootView;
    }

    /**
     * Fragment 视图销毁后调用
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugLog.log(getClassName() + "-> onDestroyView");
        // A subclass may never set a presenter, so a null one is simply skipped.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        //当isViewCreated为 false 时不会回调dispatchUserVisibleHint
        isViewCreated = false;
        //view 销毁后 重置状态为初始状态
        mIsFirstVisible = true;

        //移除netchage
        NetChangeObserver.NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
    }

    /**
     * 当用户可见时的操作
     *
     * @param hidden 可见标志
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //fragment的hide方法会导致setUserVisibleHint不会回调（fragment的hide和show的区别），
        // 所以需要的在onHiddenChanged中对用户可见设置逻辑进行处理
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    /**
     * 当可见时 生命周期被中断(Activity回到后台)时，需要设置当前不可见状态
     */
    @Override
    public void onPause() {
        super.onPause();
        // The visible-state check keeps a fragment that was never shown, or is already hidden,
        // from dispatching a second pause.
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    /**
     * 当不可见时 到前台时，需要恢复状态
     */
    @Override
    public void onResume() {
        super.onResume();
        // Before the first visible dispatch, showing is left to onActivityCreated or
        // setUserVisibleHint. This branch only handles returning from the background.
        if (!mIsFirstVisible) {
            //当 APP 在后台再回到前台时
            if (isFragmentVisible(this)) {
                if (!currentVisibleState) {
                    dispatchUserVisibleHint(true);
                }
            }
        }
    }

    /**
     * The fragment's view; only valid between onCreateView and onDestroyView.
     */
    public View requireView() {
        // Throws outside the span between onCreateView and onDestroyView, instead of returning
        // null the way getView does.
        if (getView() == null) {
            throw new IllegalStateException("Fragment " + this + " has no view yet.");
        }
        return getView();
    }

    public void setPresenter(T presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 获取布局
     *
     * @return 布局id
     */
    public abstract int getLayoutRes();

    /**
     * 初始化控件
     *
     * @param rootView 主布局View
     */
    public abstract void initView(View rootView);

    /**
     * 网络断开时回调
     */
    public abstract void onNetworkDisConnected();

    /**
     * 网络连接时回调
     */
    public abstract void onNetworkConnected(NetWorkTool.NetworkType type);

    /**
     * 用于决定 fragment 是否可见
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, super only stores the hint; onActivityCreated later replays it
        // through isFragmentVisible.
        if (isViewCreated) {
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    /**
     * @return 获取 V4 下fragment
     */

    public abstract BaseLazyLoadFragment getFragment();

    /**
     * @return 获取泛型T对象
     */

    public abstract T getPresenter();

    /**
     * 第一次可见时调用，此方法在第一次可见时会被回调一次
     */
    public void onFragmentFirstVisible(boolean mIsFirstVisible) {
    }

    /**
     * 每次可见都会回调
     */
    public void onFragmentResume(boolean mIsFirstVisible) {
    }

    public void onFragmentPause() {
    }

    /**
     * Fragment 可见状态改变时调用
     *
     * @param currentVisibleState 当前可见状态
     */
    private void dispatchUserVisibleHint(boolean currentVisibleState) {
        // Repeated signals, such as onPause followed by setUserVisibleHint(false), stop here, so
        // each callback fires once per real change.
        if (this.currentVisibleState == currentVisibleState) {
            return;
        }
        this.currentVisibleState = currentVisibleState;
        if (currentVisibleState) {
            if (mIsFirstVisible) {
                // On the first show the calls are onFragmentFirstVisible(true) then
                // onFragmentResume(true); every later show calls only onFragmentResume(false).
                onFragmentFirstVisible(mIsFirstVisible);
            }
            onFragmentResume(mIsFirstVisible);
            mIsFirstVisible = false;
            // Showing notifies this fragment before its children, while hiding notifies the
            // children before onFragmentPause runs.
            dispatchChildVisibleState(true);
        } else {
            dispatchChildVisibleState(false);
            onFragmentPause();
        }
    }

    /**
     * 判断 Fragment 是否可见
     */
    private boolean isFragmentVisible(Fragment fragment) {
        // Depends only on the hidden flag and the user hint, not on whether a view exists.
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    /**
     * 用于分发可见时间的时候，父获取焦点，子也获取焦点
     */
    private void dispatchChildVisibleState(boolean state) {
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (!childFragments.isEmpty()) {
            for (Fragment child : childFragments) {
                // Children that are hidden, have a false hint, or are not BaseLazyLoadFragments
                // are skipped; instanceof is false for null entries.
                if (child instanceof BaseLazyLoadFragment && isFragmentVisible(child)) {
                    ((BaseLazyLoadFragment) child).dispatchUserVisibleHint(state);
                }
            }
        }
    }

    /**
     * 存在父 Fragment 且当前不可见
     */
    private boolean isParentInvisible() {
        // Throws ClassCastException when the parent is some other Fragment type. Returns true only
        // when a parent exists and this fragment's own state is invisible.
        BaseLazyLoadFragment parentFragment = (BaseLazyLoadFragment) getParentFragment();
        return parentFragment != null && !currentVisibleState;
    }

    /**
     * 当前Fragment是否可见
     *
     * @return 是否可见
     */

    private boolean isSupportVisible() {
        return currentVisibleState;
    }

    /**
     * 监听网络变化
     */
    private void initNewWorkStatus() {
        // A new observer is registered on each onCreateView and kept in the field, so
        // onDestroyView can remove that same instance.
        NetChangeObserver.NetStateReceiver.registerObserver(mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetWorkTool.NetworkType type) {
                onNetworkConnected(type);
            }

            @Override
            public void onNetDisConnect() {
                onNetworkDisConnected();
            }
        });
    }

    /**
     * Called at the end of initBaseBar, after mBarBuilder has its view and back listener.
     */
    public abstract void initBar();
}
