/*
 * Binds GuaGuaLeActivity's background image, apply button, description text, scratch-card view and
 * description container by numeric id, casting each typed field. The Finder fails with the quoted
 * description if a view is missing or mismatched. Only the apply button gets a click listener,
 * built from this injector and the target, and reset sets all five fields to null.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class GuaGuaLeActivity$$ViewInjector<T extends com.zallalio.android.activity.GuaGuaLeActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131099676, "field 'guaguale_bg_iv'");
    target.guaguale_bg_iv = finder.castView(view, 2131099676, "field 'guaguale_bg_iv'");
    view = finder.findRequiredView(source, 2131099678, "field 'guaguale_apply_btn' and method 'onClick'");
    target.guaguale_apply_btn = finder.castView(view, 2131099678, "field 'guaguale_apply_btn'");
    view.setOnClickListener(
      new GuaGuaLeApplyClickListener(
        this, target)
    );
    view = finder.findRequiredView(source, 2131099680, "field 'guaguale_desc_tv'");
    target.guaguale_desc_tv = finder.castView(view, 2131099680, "field 'guaguale_desc_tv'");
    view = finder.findRequiredView(source, 2131099677, "field 'guaguale_ggview'");
    target.guaguale_ggview = finder.castView(view, 2131099677, "field 'guaguale_ggview'");
    view = finder.findRequiredView(source, 2131099679, "field 'yaoyaole_yy_desc_layout'");
    // The container field is a plain View, so no cast is applied.
    target.yaoyaole_yy_desc_layout = view;
  }

  @Override public void reset(T target) {
    target.guaguale_bg_iv = null;
    target.guaguale_apply_btn = null;
    target.guaguale_desc_tv = null;
    target.guaguale_ggview = null;
    target.yaoyaole_yy_desc_layout = null;
  }
}
