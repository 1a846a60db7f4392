/*
 * Connects each @BindView field of SearchingResultFragment to its view in the inflated layout, and
 * nulls the same fields again on unbind. The constructor must run before initViews uses the views,
 * and after unbind the fragment's view fields are null.
 */
package com.lanrerio.book.ui.fragment.search;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrerio.book.R;

public class SearchingResultFragment_ViewBinding implements Unbinder {
  private SearchingResultFragment target;

  @UiThread
  public SearchingResultFragment_ViewBinding(SearchingResultFragment target, View source) {
    this.target = target;

    target.wv = Utils.findRequiredViewAsType(source, R.id.frame_search_web, "field 'wv'", WebView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.frame_search_icon_left, "field 'left'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.frame_search_icon_right, "field 'right'", ImageView.class);
    target.layoutWeb = Utils.findRequiredViewAsType(source, R.id.frame_search_layout_web, "field 'layoutWeb'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.frame_search_recycle, "field 'recyclerView'", RecyclerView.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.frame_search_layout_list, "field 'layoutList'", LinearLayout.class);
    target.layoutSearchOther = Utils.findRequiredViewAsType(source, R.id.frame_search_searchWeb, "field 'layoutSearchOther'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.frame_search_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchingResultFragment target = this.target;
    // A second unbind fails here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing wv is what makes the fragment handler's wv != null check skip loading after the
    // views are gone.
    target.wv = null;
    target.left = null;
    target.right = null;
    target.layoutWeb = null;
    target.recyclerView = null;
    target.layoutList = null;
    target.layoutSearchOther = null;
    target.layout = null;
  }
}
