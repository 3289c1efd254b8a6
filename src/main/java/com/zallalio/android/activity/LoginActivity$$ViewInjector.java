/*
 * Binds LoginActivity's account field, password field and login button by resource id, and
 * attaches a LoginInjectorClick listener to the button's view. reset nulls the three fields but
 * leaves the listener on the view.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131099684, "field 'login_user_account_et'");
    target.login_user_account_et = finder.castView(view, 2131099684, "field 'login_user_account_et'");
    view = finder.findRequiredView(source, 2131099685, "field 'login_user_pwd_et'");
    target.login_user_pwd_et = finder.castView(view, 2131099685, "field 'login_user_pwd_et'");
    // The description names both the field and onClick because this one view serves both bindings.
    view = finder.findRequiredView(source, 2131099686, "field 'login_user_login_btn' and method 'onClick'");
    target.login_user_login_btn = finder.castView(view, 2131099686, "field 'login_user_login_btn'");
    view.setOnClickListener(new LoginInjectorClick(this, target));
  }

  @Override public void reset(T target) {
    target.login_user_account_et = null;
    target.login_user_pwd_et = null;
    target.login_user_login_btn = null;
  }
}
