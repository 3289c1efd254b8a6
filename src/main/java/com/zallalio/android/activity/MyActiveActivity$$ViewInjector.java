/*
 * Attaches MyActiveItemLongClickListener to the list view found by resource id, so long presses
 * reach MyActiveActivity. No fields are bound, so reset has nothing to clear.
 */
package com.zallalio.android.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class MyActiveActivity$$ViewInjector<T extends MyActiveActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131099665, "method 'onLongClick'");
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new MyActiveItemLongClickListener(this,target));
  }

  @Override public void reset(T target) {
  }
}
