/*
 * Looks up each view of the book detail layout by id, checks it against its field's type and
 * stores it in the matching field of BookDtailActivity. unbind later sets those same fields back
 * to null. The parent binding runs first on bind and last on unbind. One instance serves one
 * target, and its target field being null marks the binding as spent.
 */
package com.lanrerio.book.ui.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.lanrerio.book.R;
import com.lanrerio.message.dietamessage.base.BaseActivity_ViewBinding;

/**
 * Binds the views of BookDtailActivity's layout to its fields and clears them again on unbind;
 * BaseActivity's title views, such as title_right, are bound by the parent binding.
 */
public class BookDtailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BookDtailActivity target;

  @UiThread
  public BookDtailActivity_ViewBinding(BookDtailActivity target) {
    // With no root given, the search starts at the window's decor view, so every view added by
    // setContentView can be found. Call this only after the content view is set, or the lookups
    // below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDtailActivity_ViewBinding(BookDtailActivity target, View source) {
    // The parent constructor binds its own fields before any field here is touched.
    super(target, source);

    // Kept so unbind knows which activity to clear; it is set to null there, which marks the
    // binding as used.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is not in the tree under
    // source or the view is not of the given class, and the quoted text names the field in that
    // message. A layout change that drops or retypes any of these ids therefore fails at bind time
    // rather than at first use.
    target.recyclerViewChepter = Utils.findRequiredViewAsType(source, R.id.activity_chapter_recycle, "field 'recyclerViewChepter'", RecyclerView.class);
    target.layoutDialog = Utils.findRequiredViewAsType(source, R.id.book_dtail_layout_dialog, "field 'layoutDialog'", LinearLayout.class);
    target.imgSmail = Utils.findRequiredViewAsType(source, R.id.book_dtail_img_smail, "field 'imgSmail'", YLCircleImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.book_dtail_text_title, "field 'textTitle'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.book_dtail_name, "field 'textName'", TextView.class);
    target.textType = Utils.findRequiredViewAsType(source, R.id.book_dtail_type, "field 'textType'", TextView.class);
    target.textUptime = Utils.findRequiredViewAsType(source, R.id.book_dtail_uptime, "field 'textUptime'", TextView.class);
    target.textNewChepter = Utils.findRequiredViewAsType(source, R.id.book_dtail_newchepter, "field 'textNewChepter'", TextView.class);
    target.textUrl = Utils.findRequiredViewAsType(source, R.id.book_dtail_url, "field 'textUrl'", TextView.class);
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.book_dtail_total, "field 'textTotal'", TextView.class);
    target.textDetail = Utils.findRequiredViewAsType(source, R.id.book_dtail_detail, "field 'textDetail'", TextView.class);
    target.textTitleSearch = Utils.findRequiredViewAsType(source, R.id.book_dtail_title_search, "field 'textTitleSearch'", TextView.class);
    target.layoutRead = Utils.findRequiredViewAsType(source, R.id.book_dtail_read, "field 'layoutRead'", LinearLayout.class);
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.book_dtail_layout, "field 'layoutView'", LinearLayout.class);
    target.layoutSaving = Utils.findRequiredViewAsType(source, R.id.book_dtail_saving, "field 'layoutSaving'", LinearLayout.class);
    target.imgSaving = Utils.findRequiredViewAsType(source, R.id.book_dtail_icon_saving, "field 'imgSaving'", ImageView.class);
    target.textSaving = Utils.findRequiredViewAsType(source, R.id.book_dtail_text_saving, "field 'textSaving'", TextView.class);
    target.layoutFlush = Utils.findRequiredViewAsType(source, R.id.book_dtail_layout_flush, "field 'layoutFlush'", LinearLayout.class);
    target.layoutBrowse = Utils.findRequiredViewAsType(source, R.id.book_dtail_layout_browse, "field 'layoutBrowse'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.book_dtail_recycle, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewSource = Utils.findRequiredViewAsType(source, R.id.book_dtail_recycle_surce, "field 'recyclerViewSource'", RecyclerView.class);
    target.layoutSource = Utils.findRequiredViewAsType(source, R.id.book_dtail_layout_source, "field 'layoutSource'", RelativeLayout.class);
    target.layoutChangeSource = Utils.findRequiredViewAsType(source, R.id.book_dtail_layout_changesource, "field 'layoutChangeSource'", LinearLayout.class);
    target.layoutlayout = Utils.findRequiredViewAsType(source, R.id.book_dtail_layout_layout, "field 'layoutlayout'", LinearLayout.class);
    target.layoutChepters = Utils.findRequiredViewAsType(source, R.id.book_dtail_layout_chepters, "field 'layoutChepters'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDtailActivity target = this.target;
    // A second call to unbind stops here with an exception instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so the binding no longer refers to the activity.
    this.target = null;

    // Once unbound, the activity holds none of these views, and any code that touches one of them
    // afterwards gets null.
    target.recyclerViewChepter = null;
    target.layoutDialog = null;
    target.imgSmail = null;
    target.textTitle = null;
    target.textName = null;
    target.textType = null;
    target.textUptime = null;
    target.textNewChepter = null;
    target.textUrl = null;
    target.textTotal = null;
    target.textDetail = null;
    target.textTitleSearch = null;
    target.layoutRead = null;
    target.layoutView = null;
    target.layoutSaving = null;
    target.imgSaving = null;
    target.textSaving = null;
    target.layoutFlush = null;
    target.layoutBrowse = null;
    target.recyclerView = null;
    target.recyclerViewSource = null;
    target.layoutSource = null;
    target.layoutChangeSource = null;
    target.layoutlayout = null;
    target.layoutChepters = null;
    target.scrollView = null;

    // The parent clears its own fields last, the reverse of the constructor's order. @CallSuper
    // requires any override of this method to call it too.
    super.unbind();
  }
}
