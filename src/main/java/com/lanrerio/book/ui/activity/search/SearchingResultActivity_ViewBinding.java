/*
 * Binds the six views of the search-result screen into SearchingResultActivity's package-visible
 * fields by resource ID and nulls them again on unbind. All lookups happen in the constructor, so
 * the layout must be set before it runs, and unbind may be called only once.
 */
package com.lanrerio.book.ui.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanrerio.book.R;

public class SearchingResultActivity_ViewBinding implements Unbinder {
  private SearchingResultActivity target;

  @UiThread
  public SearchingResultActivity_ViewBinding(SearchingResultActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchingResultActivity_ViewBinding(SearchingResultActivity target, View source) {
    this.target = target;

    // Throws if an ID is missing or the view has another class. Note that btnSearch is bound as a
    // TextView here.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.activity_searchresult_edit_search, "field 'editSearch'", EditText.class);
    target.imgBacks = Utils.findRequiredViewAsType(source, R.id.activity_searchresult_back, "field 'imgBacks'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_searchresult_viewpage, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.activity_searchresult_tab, "field 'tabs'", TabLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.activity_searchresult_btn_search, "field 'btnSearch'", TextView.class);
    target.textDisclaimer = Utils.findRequiredViewAsType(source, R.id.activity_searchresult_disclaimer, "field 'textDisclaimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchingResultActivity target = this.target;
    // A cleared target marks an instance that is already unbound, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read null.
    target.editSearch = null;
    target.imgBacks = null;
    target.viewPager = null;
    target.tabs = null;
    target.btnSearch = null;
    target.textDisclaimer = null;
  }
}
