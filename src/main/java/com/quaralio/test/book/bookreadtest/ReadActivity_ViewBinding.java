/*
 * Binds ReadActivity's views. The constructor first lets the parent binding bind the base
 * activity's fields, then finds the reader's six views by id in the given tree and stores them.
 * Unbind clears them before handing over to the parent.
 */
package com.quaralio.test.book.bookreadtest;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lanrerio.message.dietamessage.base.BaseActivity_ViewBinding;

/**
 * Binds the reader's views; BaseActivity's title views are bound by the parent binding, so the
 * back button closes the reader.
 */
public class ReadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReadActivity target;

  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout and the
    // fields must agree.
    target.textChapterTitle = Utils.findRequiredViewAsType(source, R.id.read_chapter_title, "field 'textChapterTitle'", TextView.class);
    target.textBody = Utils.findRequiredViewAsType(source, R.id.read_chapter_body, "field 'textBody'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.read_scroll, "field 'scrollView'", ScrollView.class);
    target.btnPre = Utils.findRequiredViewAsType(source, R.id.read_pre, "field 'btnPre'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.read_next, "field 'btnNext'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.read_download, "field 'btnDownload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadActivity target = this.target;
    // A second unbind fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textChapterTitle = null;
    target.textBody = null;
    target.scrollView = null;
    target.btnPre = null;
    target.btnNext = null;
    target.btnDownload = null;

    // Called last so the parent clears its own fields after these.
    super.unbind();
  }
}
