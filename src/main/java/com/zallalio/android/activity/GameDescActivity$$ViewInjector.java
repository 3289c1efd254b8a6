/*
 * Binds GameDescActivity's picture, time text, rule content and action button to views found by
 * numeric id, casting each one to its field type. The Finder fails with the quoted description if
 * a view is missing or mismatched. The action button also gets a listener built from this injector
 * and the target, and reset sets all four fields to null.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class GameDescActivity$$ViewInjector<T extends com.zallalio.android.activity.GameDescActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131099673, "field 'game_desc_pic_iv'");
    target.game_desc_pic_iv = finder.castView(view, 2131099673, "field 'game_desc_pic_iv'");
    view = finder.findRequiredView(source, 2131099674, "field 'game_time_tv'");
    target.game_time_tv = finder.castView(view, 2131099674, "field 'game_time_tv'");
    view = finder.findRequiredView(source, 2131099675, "field 'game_desc_content_tv'");
    target.game_desc_content_tv = finder.castView(view, 2131099675, "field 'game_desc_content_tv'");
    view = finder.findRequiredView(source, 2131099666, "field 'common_active_action_btn' and method 'onClick'");
    target.common_active_action_btn = finder.castView(view, 2131099666, "field 'common_active_action_btn'");
    view.setOnClickListener(
      new GameDescActionClickListener(
        this, target)
    );
  }

  @Override public void reset(T target) {
    target.game_desc_pic_iv = null;
    target.game_time_tv = null;
    target.game_desc_content_tv = null;
    target.common_active_action_btn = null;
  }
}
