/*
 * Looks up each of the search screen's fifteen views by resource ID in a root view and stores it
 * in the matching package-visible field of a SearchingActivity, then clears all of those fields
 * again when unbound. The constructor does every lookup at once, so the layout must already be set
 * on the activity when it runs. unbind reverses the work and may run only once per instance.
 */
package com.lanrerio.book.ui.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanrerio.book.R;

public class SearchingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private SearchingActivity target;

  @UiThread
  public SearchingActivity_ViewBinding(SearchingActivity target) {
    // Uses the window's decor view as the search root, so every ID below is looked up across the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchingActivity_ViewBinding(SearchingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or the view is not of the given class.
    // The quoted field name only goes into that error message.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.activity_search_edit_search, "field 'editSearch'", EditText.class);
    target.recyclerViewhot = Utils.findRequiredViewAsType(source, R.id.activity_search_hot_recycle, "field 'recyclerViewhot'", RecyclerView.class);
    target.recyclerViewdel = Utils.findRequiredViewAsType(source, R.id.activity_search_del_recycle, "field 'recyclerViewdel'", RecyclerView.class);
    target.imgBacks = Utils.findRequiredViewAsType(source, R.id.activity_search_back, "field 'imgBacks'", ImageView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.activity_search_btn_search, "field 'btnSearch'", ImageView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.activity_search_record_del, "field 'imgDel'", ImageView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.activity_search_layout_type, "field 'layoutType'", LinearLayout.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.activity_search_layout_record, "field 'layoutRecord'", LinearLayout.class);
    target.layoutPage = Utils.findRequiredViewAsType(source, R.id.activity_search_layout_page, "field 'layoutPage'", LinearLayout.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.activity_search_layout_list, "field 'layoutList'", LinearLayout.class);
    target.layoutResult = Utils.findRequiredViewAsType(source, R.id.activity_search_layout_resuld, "field 'layoutResult'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_searchresult_viewpage, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.activity_searchresult_tab, "field 'tabs'", TabLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_searchlayout, "field 'searchLayout'", LinearLayout.class);
    target.layoutDel = Utils.findRequiredViewAsType(source, R.id.activity_search_layout_dellayout, "field 'layoutDel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchingActivity target = this.target;
    // The field is read and cleared before the view fields are nulled, so a repeated call fails
    // here instead of silently redoing the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected with the activity's layout. Any use of
    // them after unbind sees null.
    target.editSearch = null;
    target.recyclerViewhot = null;
    target.recyclerViewdel = null;
    target.imgBacks = null;
    target.btnSearch = null;
    target.imgDel = null;
    target.layoutType = null;
    target.layoutRecord = null;
    target.layoutPage = null;
    target.layoutList = null;
    target.layoutResult = null;
    target.viewPager = null;
    target.tabs = null;
    target.searchLayout = null;
    target.layoutDel = null;
  }
}
