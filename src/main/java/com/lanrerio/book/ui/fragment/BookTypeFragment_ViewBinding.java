/*
 * Binds the five views BookTypeFragment uses from its inflated layout into its fields, and clears
 * them again on unbind.
 */
package com.lanrerio.book.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrerio.book.R;

public class BookTypeFragment_ViewBinding implements Unbinder {
  private BookTypeFragment target;

  @UiThread
  public BookTypeFragment_ViewBinding(BookTypeFragment target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to the given class; the quoted field name is
    // used in the error if the view is missing or of another type.
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.mian_search_btn, "field 'layoutSearch'", LinearLayout.class);
    target.recyclerViewhottype = Utils.findRequiredViewAsType(source, R.id.fragment_hotlist_type_recycle, "field 'recyclerViewhottype'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_hotlist_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.detailrecycle = Utils.findRequiredViewAsType(source, R.id.fragment_hotlist_detail_recycle, "field 'detailrecycle'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.frag_searching_edit, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTypeFragment target = this.target;
    // Only the first unbind can succeed, because it clears target; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the fragment that touches these fields (listeners included) sees
    // null.
    target.layoutSearch = null;
    target.recyclerViewhottype = null;
    target.refreshLayout = null;
    target.detailrecycle = null;
    target.editText = null;
  }
}
