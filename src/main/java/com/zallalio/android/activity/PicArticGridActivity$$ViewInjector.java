/*
 * Attaches PicArticGridItemClickListener to the list view found by resource id, so item taps reach
 * the activity. No fields are bound, so reset does nothing.
 */
package com.zallalio.android.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class PicArticGridActivity$$ViewInjector<T extends PicArticGridActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131099665, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new PicArticGridItemClickListener(this,target));
  }

  @Override public void reset(T target) {
  }
}
