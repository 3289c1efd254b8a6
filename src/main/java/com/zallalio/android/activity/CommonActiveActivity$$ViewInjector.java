/*
 * Binds CommonActiveActivity's view fields to the views of its layout and attaches click listeners
 * to three of them. inject looks up each view by numeric id through the Finder, which fails with
 * the quoted description when a view is absent or of the wrong type, and stores it on the target.
 * reset clears the same eight fields back to null.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class CommonActiveActivity$$ViewInjector<T extends com.zallalio.android.activity.CommonActiveActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131099665, "field 'mContentListView'");
    target.mContentListView = finder.castView(view, 2131099665, "field 'mContentListView'");
    view = finder.findRequiredView(source, 2131099658, "field 'common_active_pic_iv'");
    target.common_active_pic_iv = finder.castView(view, 2131099658, "field 'common_active_pic_iv'");
    view = finder.findRequiredView(source, 2131099660, "field 'common_active_shop_nav_desc_tv' and method 'onClick'");
    target.common_active_shop_nav_desc_tv = finder.castView(view, 2131099660, "field 'common_active_shop_nav_desc_tv'");
    // The listener goes on the raw view found above, after the field is set; the description
    // string names the target's onClick method, and the listener is built from this injector and
    // the target.
    view.setOnClickListener(
      new CommonActiveNavDescClickListener(
        this, target)
    );
    view = finder.findRequiredView(source, 2131099661, "field 'common_active_shop_nav_comment_tv' and method 'onClick'");
    target.common_active_shop_nav_comment_tv = finder.castView(view, 2131099661, "field 'common_active_shop_nav_comment_tv'");
    view.setOnClickListener(
      new CommonActiveNavCommentClickListener(
        this, target)
    );
    view = finder.findRequiredView(source, 2131099662, "field 'commom_active_shop_desc_sv'");
    // This field is declared as a plain View, so the found view is stored without castView.
    target.commom_active_shop_desc_sv = view;
    view = finder.findRequiredView(source, 2131099663, "field 'commom_active_shop_desc_tv'");
    target.commom_active_shop_desc_tv = finder.castView(view, 2131099663, "field 'commom_active_shop_desc_tv'");
    view = finder.findRequiredView(source, 2131099664, "field 'commom_active_shop_comment_layout'");
    target.commom_active_shop_comment_layout = view;
    view = finder.findRequiredView(source, 2131099666, "field 'common_active_action_btn' and method 'onClick'");
    target.common_active_action_btn = finder.castView(view, 2131099666, "field 'common_active_action_btn'");
    view.setOnClickListener(
      new CommonActiveActionClickListener(
        this, target)
    );
  }

  @Override public void reset(T target) {
    // Clears every field that inject assigned, so the target no longer holds its views; listeners
    // already set on the views are not removed here.
    target.mContentListView = null;
    target.common_active_pic_iv = null;
    target.common_active_shop_nav_desc_tv = null;
    target.common_active_shop_nav_comment_tv = null;
    target.commom_active_shop_desc_sv = null;
    target.commom_active_shop_desc_tv = null;
    target.commom_active_shop_comment_layout = null;
    target.common_active_action_btn = null;
  }
}
