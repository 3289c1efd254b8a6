/*
 * Binds the comment dialog's views to a PostCommentBiz. inject finds the comment field and the
 * confirm and cancel buttons in the inflated layout and stores them in the target. Taps on either
 * button go to the same target.onClick(View), which tells them apart by id; reset nulls the three
 * fields. Each listener debounces, so a burst of taps reaches onClick once.
 */
package com.zallalio.android.biz;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.android.R;

public class PostCommentBiz$$ViewInjector<T extends PostCommentBiz> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_et, "field 'comment_et'");
    target.comment_et = finder.castView(view, R.id.comment_et, "field 'comment_et'");
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onClick'");
    target.ok_btn = finder.castView(view, R.id.ok_btn, "field 'ok_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'onClick'");
    target.cancel_btn = finder.castView(view, R.id.cancel_btn, "field 'cancel_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override public void reset(T target) {
    target.comment_et = null;
    target.ok_btn = null;
    target.cancel_btn = null;
  }
}
