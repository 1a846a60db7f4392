/*
 * Abstract base for fragments, following the same pattern as BaseActivity. onCreateView inflates
 * the subclass layout and binds the title views. It then adds an EmptyLayout overlay to the host
 * activity's content, forces portrait and runs initInjector, initViews and updateViews(false). The
 * IBaseView methods switch the overlay state, and a retry reloads with updateViews(false).
 * onDestroyView takes the overlay out of the activity again, matching the add in onCreateView.
 */
package com.lanrerio.message.dietamessage.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.lanrerio.message.dietamessage.R;

/**
 * 封装fragment
 */

public abstract class BaseFragment extends RxFragment implements IBaseView, EmptyLayout.OnRetryListener {

    /**
     * Inflated root, set in onCreateView and returned to the framework.
     */
    public View view;
    /**
     * Host activity, assigned before the init hooks run so they can use it.
     */
    public Context context;
    @Nullable
    @BindView(R.id.title_tv)
    protected TextView tv;
    @Nullable
    @BindView(R.id.title_back)
    protected ImageView back;
    @Nullable
    @BindView(R.id.title_right)
    protected TextView rightbtn;
    @Nullable
    @BindView(R.id.title_left)
    protected TextView leftbtn;
    /**
     * A new overlay is created on each onCreateView and parented in the activity, not in this
     * fragment's view.
     */
    protected EmptyLayout mEmptyLayout;

    @Override
    public void onRetry() {
        // Retry reloads with isRefresh false, whereas BaseActivity retries with true.
        updateViews(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        view = inflater.inflate(attachLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        mEmptyLayout = new EmptyLayout(getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The empty layout goes into the host activity's content, not this fragment's view, so it
        // covers the whole content area, until onDestroyView takes it out. getActivity() must be
        // non-null here.
        getActivity().addContentView(mEmptyLayout, params);
        // If the orientation request throws, the trace is printed and view creation continues.
        try {
            //强制竖屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        context = getActivity();
        initInjector();
        initViews();
        initSwipeRefresh();
        updateViews(false);
        return view;
    }

    /**
     * Empty here, so, unlike BaseActivity, startup calls updateViews only once.
     */
    private void initSwipeRefresh() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
    }

    /**
     * Declared with a void return, so this is an ordinary method, not a constructor; it runs only
     * if called.
     */
    public void BaseFragment() {
    }

    @LayoutRes   //返回值为布局资源
    protected abstract int attachLayoutRes();

    protected abstract void initInjector();

    protected abstract void initViews();

    protected abstract void updateViews(boolean isRefresh);

    @Override
    public void finishRefresh() {
    }




    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_HIDE);
        }
    }

    @Override
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            // As in BaseActivity, only the no-network state wires retry back to onRetry.
            mEmptyLayout.setRetryListener(this);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return null;
    }
}
