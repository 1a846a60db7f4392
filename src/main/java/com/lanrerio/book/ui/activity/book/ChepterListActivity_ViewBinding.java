/*
 * Finds ChepterListActivity's five views by id under the given root, type-checks them and stores
 * them in its fields. unbind nulls them, and the parent binding then clears its own.
 */
package com.lanrerio.book.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lanrerio.book.R;
import com.lanrerio.message.dietamessage.base.BaseActivity_ViewBinding;

/**
 * Binds ChepterListActivity's views to its fields and clears them on unbind; BaseActivity's title
 * views are bound by the parent binding, so the back button closes the list.
 */
public class ChepterListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChepterListActivity target;

  @UiThread
  public ChepterListActivity_ViewBinding(ChepterListActivity target) {
    // The search starts from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChepterListActivity_ViewBinding(ChepterListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if the id is missing or the view has another class, naming the
    // field from the quoted text.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_chapter_recycle, "field 'recyclerView'", RecyclerView.class);
    target.layoutReflush = Utils.findRequiredViewAsType(source, R.id.activity_chapter_layout_reflush, "field 'layoutReflush'", LinearLayout.class);
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.activity_chapter_layout_order, "field 'layoutOrder'", LinearLayout.class);
    target.textOrder = Utils.findRequiredViewAsType(source, R.id.activity_chapter_text, "field 'textOrder'", TextView.class);
    target.imgOrder = Utils.findRequiredViewAsType(source, R.id.activity_chapter_icon, "field 'imgOrder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChepterListActivity target = this.target;
    // Unbinding twice fails here, and clearing target first marks the binding as spent before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutReflush = null;
    target.layoutOrder = null;
    target.textOrder = null;
    target.imgOrder = null;

    super.unbind();
  }
}
