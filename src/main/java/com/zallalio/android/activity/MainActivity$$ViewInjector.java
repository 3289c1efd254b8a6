/*
 * Binds MainActivity's user and setting views by resource id and gives each a click listener, then
 * attaches an item-click listener to the shared list view. reset clears only the two view fields;
 * the listeners stay on their views.
 */
package com.zallalio.android.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class MainActivity$$ViewInjector<T extends MainActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131099765, "field 'userView' and method 'onClick'");
    target.userView = view;
    view.setOnClickListener(new MainUserClickListener(this, target));
    view = finder.findRequiredView(source, 2131099764, "field 'settingView' and method 'onClick'");
    target.settingView = view;
    view.setOnClickListener(new MainSettingClickListener(this, target));
    // The list view is looked up only for its item clicks, so no field is assigned.
    view = finder.findRequiredView(source, 2131099665, "method 'onItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new MainActivityItemClickListener(this,target));
  }

  @Override public void reset(T target) {
    target.userView = null;
    target.settingView = null;
  }
}
