/*
 * Binds the six view fields of a PicArticleViewHolder from a view source and clears them again.
 * inject looks up each required view by its id, passing the field name for the error message, and
 * casts it to the field's type. reset sets every field back to null, so the holder no longer
 * references those views.
 */
package com.zallalio.android.holder;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class PicArticleViewHolder$$ViewInjector<T extends PicArticleViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    target.picImageView = finder.castView(finder.findRequiredView(source, 2131099781, "field 'picImageView'"), 2131099781, "field 'picImageView'");
    target.descTextView = finder.castView(finder.findRequiredView(source, 2131099783, "field 'descTextView'"), 2131099783, "field 'descTextView'");
    target.titleTextView = finder.castView(finder.findRequiredView(source, 2131099782, "field 'titleTextView'"), 2131099782, "field 'titleTextView'");
    target.actionBtn = finder.castView(finder.findRequiredView(source, 2131099784, "field 'actionBtn'"), 2131099784, "field 'actionBtn'");
    // No cast is needed here because catdescLayout is declared as a plain View.
    target.catdescLayout = finder.findRequiredView(source, 2131099779, "field 'catdescLayout'");
    target.catdescTextView = finder.castView(finder.findRequiredView(source, 2131099780, "field 'catdescTextView'"), 2131099780, "field 'catdescTextView'");
  }

  @Override public void reset(T target) {
    target.picImageView = null;
    target.descTextView = null;
    target.titleTextView = null;
    target.actionBtn = null;
    target.catdescLayout = null;
    target.catdescTextView = null;
  }
}
