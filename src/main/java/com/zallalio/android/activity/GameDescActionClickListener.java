/*
 * Forwards debounced clicks to GameDescActivity.onClick(), which takes no view, so every accepted
 * click runs the same action whichever view was bound.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GameDescActionClickListener extends DebouncingOnClickListener {
  final GameDescActivity$$ViewInjector injector;
  final GameDescActivity activity;

  GameDescActionClickListener(GameDescActivity$$ViewInjector injector, GameDescActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {

    activity.onClick();
  }
}
