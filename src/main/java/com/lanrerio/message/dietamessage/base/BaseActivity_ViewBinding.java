/*
 * ButterKnife binder for BaseActivity, reached through ButterKnife.bind(this) in onCreate. Its
 * constructors look up the four title views using optional lookups, so a missing id leaves the
 * field null instead of failing. unbind clears those fields and can succeed only once.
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

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Searches from the window's decor view, so matching ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.tv = Utils.findOptionalViewAsType(source, R.id.title_tv, "field 'tv'", TextView.class);
    target.back = Utils.findOptionalViewAsType(source, R.id.title_back, "field 'back'", ImageView.class);
    target.rightbtn = Utils.findOptionalViewAsType(source, R.id.title_right, "field 'rightbtn'", TextView.class);
    target.leftbtn = Utils.findOptionalViewAsType(source, R.id.title_left, "field 'leftbtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.back = null;
    target.rightbtn = null;
    target.leftbtn = null;
  }
}
