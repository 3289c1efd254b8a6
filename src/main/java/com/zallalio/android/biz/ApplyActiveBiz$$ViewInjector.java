/*
 * Binds the form dialog's views to an ApplyActiveBiz. inject looks up the name field, phone field
 * and confirm button in the inflated layout, stores them in the target's fields and routes button
 * taps to target.onClick(); reset clears those fields again. findRequiredView fails with the
 * quoted description when an id is missing from the layout.
 */
package com.zallalio.android.biz;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.android.R;

public class ApplyActiveBiz$$ViewInjector<T extends ApplyActiveBiz> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name_et, "field 'user_name_et'");
    target.user_name_et = finder.castView(view, R.id.user_name_et, "field 'user_name_et'");
    view = finder.findRequiredView(source, R.id.phone_no_et, "field 'phone_no_et'");
    target.phone_no_et = finder.castView(view, R.id.phone_no_et, "field 'phone_no_et'");
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'ok_btn' and method 'onClick'");
    target.ok_btn = finder.castView(view, R.id.ok_btn, "field 'ok_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.user_name_et = null;
    target.phone_no_et = null;
    target.ok_btn = null;
  }
}
