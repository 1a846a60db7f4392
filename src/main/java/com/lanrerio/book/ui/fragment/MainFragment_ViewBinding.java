/*
 * Binds MainFragment's eight views from its inflated layout into its fields, each required by id
 * and type, and nulls them all on unbind.
 */
package com.lanrerio.book.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrerio.book.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Every click target that initViews wires up is looked up here, so a layout missing any of
    // these ids fails at bind time rather than at the first click.
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.frag_searching_edit, "field 'searchBtn'", EditText.class);
    target.recyclerViewHot = Utils.findRequiredViewAsType(source, R.id.fragment_bookcity_hot, "field 'recyclerViewHot'", RecyclerView.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.fragment_bookcity_change, "field 'btnChange'", LinearLayout.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.search_book_change, "field 'btnShare'", ImageView.class);
    target.layoutSource = Utils.findRequiredViewAsType(source, R.id.book_dtail_layout_source, "field 'layoutSource'", RelativeLayout.class);
    target.layoutlayout = Utils.findRequiredViewAsType(source, R.id.book_dtail_layout_layout, "field 'layoutlayout'", LinearLayout.class);
    target.imgMM = Utils.findRequiredViewAsType(source, R.id.main_share_mm, "field 'imgMM'", ImageView.class);
    target.imgQQ = Utils.findRequiredViewAsType(source, R.id.main_share_qq, "field 'imgQQ'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and then cleared before the fields are nulled, so a repeated unbind finds it
    // null and throws instead of running twice.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any onClick branch or delayed hide runnable that still runs would see
    // null views, so nothing should use them after unbind.
    target.searchBtn = null;
    target.recyclerViewHot = null;
    target.btnChange = null;
    target.btnShare = null;
    target.layoutSource = null;
    target.layoutlayout = null;
    target.imgMM = null;
    target.imgQQ = null;
  }
}
