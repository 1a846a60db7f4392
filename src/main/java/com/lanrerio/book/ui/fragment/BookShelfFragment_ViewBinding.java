/*
 * Binds the shelf grid and the add panel into BookShelfFragment's fields from the given root view
 * and clears them on unbind, which may run only once per instance.
 */
package com.lanrerio.book.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrerio.book.R;

public class BookShelfFragment_ViewBinding implements Unbinder {
  private BookShelfFragment target;

  @UiThread
  public BookShelfFragment_ViewBinding(BookShelfFragment target, View source) {
    this.target = target;

    // Throws if either ID is missing from source or the view has another class.
    target.recycleHot = Utils.findRequiredViewAsType(source, R.id.fragment_bookshelf_hot, "field 'recycleHot'", RecyclerView.class);
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.fragment_shelf_add, "field 'layoutAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfFragment target = this.target;
    // A null target shows that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleHot = null;
    target.layoutAdd = null;
  }
}
