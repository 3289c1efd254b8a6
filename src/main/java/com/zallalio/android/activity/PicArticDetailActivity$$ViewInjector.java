/*
 * Binds PicArticDetailActivity's picture view and content view by resource id, casting each found
 * view to the type of its field. reset sets both fields back to null so the target no longer holds
 * the views.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class PicArticDetailActivity$$ViewInjector<T extends PicArticDetailActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131099687, "field 'picarticle_detail_pic_iv'");
    target.picarticle_detail_pic_iv = finder.castView(view, 2131099687, "field 'picarticle_detail_pic_iv'");
    view = finder.findRequiredView(source, 2131099688, "field 'picarticle_detail_content_tv'");
    target.picarticle_detail_content_tv = finder.castView(view, 2131099688, "field 'picarticle_detail_content_tv'");
  }

  @Override public void reset(T target) {
    target.picarticle_detail_pic_iv = null;
    target.picarticle_detail_content_tv = null;
  }
}
