/*
 * Connects ArticleActivity's annotated fields to their views by id, and makes taps on the back
 * view call close(); unbind() reverses both. The one-argument constructor searches from the
 * window's decor view. Each lookup throws if the id is missing or the view has the wrong type.
 * unbind() may run only once, because it clears target first and a second call finds it null and
 * throws IllegalStateException.
 */
package com.callelio.mall.ui.mvp.review;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callelio.mall.R;
import com.google.android.material.appbar.AppBarLayout;

public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;

  /**
   * Kept only so unbind() can detach the click listener it set.
   */
  private View backView;

  public ArticleActivity_ViewBinding(ArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", AppCompatImageView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'bar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back view is looked up once and used both for the field and for the click listener,
    // hence the combined description used in error messages.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'close'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops taps that arrive in rapid succession, so close() is
    // not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.tv, "field 'articleTitle'", AppCompatTextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later unbind() call fails fast instead of touching the
    // activity again.
    this.target = null;

    target.iv = null;
    target.bar = null;
    target.toolbar = null;
    target.back = null;
    target.title = null;
    target.articleTitle = null;
    target.timestamp = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
