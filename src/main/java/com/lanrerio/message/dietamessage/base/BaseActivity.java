/*
 * Abstract base for activities. onCreate sets the layout, portrait orientation, status bar styling
 * and view binding. It then lays a full-size EmptyLayout overlay over the content and runs the
 * subclass hooks in a fixed order. Subclasses supply the layout and the initInjector, initViews
 * and updateViews hooks. The IBaseView methods switch the overlay between loading, hidden and
 * no-network states, and a retry from the overlay calls updateViews(true). Rx streams can be tied
 * to the activity lifecycle through bindToLife, and onResume and onPause report to Umeng
 * analytics.
 */
package com.lanrerio.message.dietamessage.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cy.translucentparent.StatusNavUtils;
import com.jaeger.library.StatusBarUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.lanrerio.message.dietamessage.R;
import com.lanrerio.message.dietamessage.util.ToolUtils;

/**
 * 封装activity：通过 RxLifecycle 管理RxJava生命周期
 */

public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView, EmptyLayout.OnRetryListener {
    protected Context context;
    /**
     * The title bar fields are optional bindings: a layout without the id leaves the field null,
     * so callers must null-check them, as onCreate does for back.
     */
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
     * Overlay for loading and error states, created in onCreate and added above the subclass
     * layout.
     */
    protected EmptyLayout mEmptyLayout;

    @Override
    public void onRetry() {
        updateViews(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(attachLayoutRes());
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // If the orientation request throws, the stack trace is printed and startup continues.
        try {
            //强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //沉浸式状态栏
        StatusNavUtils.setStatusBarColor(BaseActivity.this, Color.TRANSPARENT);
        // Runs after setContentView so the layout's views exist when the title fields are looked
        // up.
        ButterKnife.bind(this);
        mEmptyLayout = new EmptyLayout(this);
        context = this;
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // addContentView after setContentView stacks the overlay on top of the layout, filling the
        // content area.
        addContentView(mEmptyLayout, params);
        initInjector();
        initViews();
        // initSwipeRefresh calls onRetry, so startup runs updateViews(true) here and then
        // updateViews(false) on the next line: subclasses get two calls.
        initSwipeRefresh();
        updateViews(false);

        //动态设置为白色状态栏
        ToolUtils.setAndroidNativeLightStatusBar(this, true);
    }

    @LayoutRes   //返回值为布局资源
    protected abstract int attachLayoutRes();

    protected abstract void initInjector();

    protected abstract void initViews();

    protected abstract void updateViews(boolean isRefresh);

    private void initSwipeRefresh() {
        onRetry();
    }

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
            // The retry listener is attached only in the no-network state; a retry then reaches
            // onRetry, which calls updateViews(true).
            mEmptyLayout.setRetryListener(this);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // RxLifecycle transformer that ends a stream at the lifecycle event opposite to the one at
        // which it was subscribed.
        return bindToLifecycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so analytics records each period the activity is in
        // the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
