/*
 * Overlay with three states: a spinner while loading, a notice with a refresh action after a
 * network failure, or hidden. Callers pass a STATUS constant to setEmptyStatus. A registered retry
 * listener is called when the refresh text is clicked, after the overlay has switched back to
 * loading.
 */
package com.lanrerio.message.dietamessage.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.lanrerio.message.dietamessage.R;

/**
 * 加载、网络异常时盖在页面上的视图：1 加载中，2 网络异常（可点击刷新），3 隐藏
 */
public class EmptyLayout extends FrameLayout {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_HIDE = 3;

    @BindView(R.id.empty_loading)
    SpinKitView spinKitView;
    @BindView(R.id.empty_layout_notices)
    View mContainer;
    @BindView(R.id.empty_layout)
    FrameLayout mFrameLayout;

    private OnRetryListener mOnRetryListener;

    public EmptyLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_empty_loading, this);
        // Must follow the inflate, because the bound views are looked up among the children it
        // just added.
        ButterKnife.bind(this);
    }

    public void setEmptyStatus(int emptyStatus) {
        // Any other value, such as 0, leaves the overlay visible with both the spinner and the
        // notice gone.
        setVisibility(emptyStatus == STATUS_HIDE ? GONE : VISIBLE);
        spinKitView.setVisibility(emptyStatus == STATUS_LOADING ? VISIBLE : GONE);
        mContainer.setVisibility(emptyStatus == STATUS_NO_NET ? VISIBLE : GONE);
    }

    public void setRetryListener(OnRetryListener retryListener) {
        mOnRetryListener = retryListener;
    }

    @OnClick(R.id.empty_text_refresh)
    public void onClick() {
        if (mOnRetryListener != null) {
            // Set before onRetry so that a status the listener sets right away is not overwritten;
            // without a listener the click does nothing.
            setEmptyStatus(STATUS_LOADING);
            mOnRetryListener.onRetry();
        }
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
