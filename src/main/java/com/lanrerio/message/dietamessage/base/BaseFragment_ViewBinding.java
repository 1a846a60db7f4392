/*
 * ButterKnife binder for BaseFragment, reached through ButterKnife.bind(this, view) in
 * onCreateView. It searches the inflated view for the four title views with optional lookups,
 * leaving a field null when its id is absent. unbind nulls the fields and throws on a second call.
 */
package com.lanrerio.message.dietamessage.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrerio.message.dietamessage.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.tv = Utils.findOptionalViewAsType(source, R.id.title_tv, "field 'tv'", TextView.class);
    target.back = Utils.findOptionalViewAsType(source, R.id.title_back, "field 'back'", ImageView.class);
    target.rightbtn = Utils.findOptionalViewAsType(source, R.id.title_right, "field 'rightbtn'", TextView.class);
    target.leftbtn = Utils.findOptionalViewAsType(source, R.id.title_left, "field 'leftbtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // Guards against double unbinding; target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.back = null;
    target.rightbtn = null;
    target.leftbtn = null;
  }
}
