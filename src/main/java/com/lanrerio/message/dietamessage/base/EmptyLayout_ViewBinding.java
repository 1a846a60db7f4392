/*
 * ButterKnife binder for EmptyLayout. It looks up the loading spinner, the notice container and
 * the frame with required lookups, which fail at bind time if an id is missing from the layout. It
 * also wires the refresh text to EmptyLayout.onClick through a debouncing listener. unbind clears
 * the fields and detaches that listener.
 */
package com.lanrerio.message.dietamessage.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.lanrerio.message.dietamessage.R;

public class EmptyLayout_ViewBinding implements Unbinder {
  private EmptyLayout target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewRefresh;

  @UiThread
  public EmptyLayout_ViewBinding(EmptyLayout target) {
    // The layout binds itself, so it serves as both the target and the root searched for ids.
    this(target, target);
  }

  @UiThread
  public EmptyLayout_ViewBinding(final EmptyLayout target, View source) {
    this.target = target;

    View view;
    target.spinKitView = Utils.findRequiredViewAsType(source, R.id.empty_loading, "field 'spinKitView'", SpinKitView.class);
    target.mContainer = Utils.findRequiredView(source, R.id.empty_layout_notices, "field 'mContainer'");
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_text_refresh, "method 'onClick'");
    viewRefresh = view;
    // The debouncing listener ignores taps that arrive before the previous one has been handled,
    // so a double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinKitView = null;
    target.mContainer = null;
    target.mFrameLayout = null;

    // Detaching the listener drops the anonymous class's reference to the cleared target.
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
