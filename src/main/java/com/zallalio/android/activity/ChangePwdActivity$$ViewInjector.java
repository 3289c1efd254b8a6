/*
 * Binds the two EditText fields and the button of ChangePwdActivity to their layout ids through
 * findRequiredView, so a missing view stops injection. It also gives the button a click listener
 * built from this injector and the target. reset nulls all three fields.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallalio.android.R;

public class ChangePwdActivity$$ViewInjector<T extends ChangePwdActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_user_account_et, "field 'login_user_account_et'");
    target.login_user_account_et = finder.castView(view, R.id.login_user_account_et, "field 'login_user_account_et'");
    view = finder.findRequiredView(source, R.id.login_user_pwd_et, "field 'login_user_pwd_et'");
    target.login_user_pwd_et = finder.castView(view, R.id.login_user_pwd_et, "field 'login_user_pwd_et'");
    view = finder.findRequiredView(source, R.id.login_user_login_btn, "field 'login_user_login_btn' and method 'onClick'");
    target.login_user_login_btn = finder.castView(view, R.id.login_user_login_btn, "field 'login_user_login_btn'");
    // The listener is attached to the found view, not to the field, so it stays on the button even
    // after reset nulls login_user_login_btn.
    view.setOnClickListener(new ChangePwdButtonClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.login_user_account_et = null;
    target.login_user_pwd_et = null;
    target.login_user_login_btn = null;
  }
}
