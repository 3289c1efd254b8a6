/*
 * Binds the four input views of CompleteInfoActivity: the nick name field, the phone field and the
 * two sex radio buttons. inject looks each one up by numeric id and casts it to its field type,
 * failing with the quoted description if a view is missing or mismatched. reset sets all four
 * fields back to null.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class CompleteInfoActivity$$ViewInjector<T extends com.zallalio.android.activity.CompleteInfoActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131099668, "field 'complete_info_nick_name_et'");
    target.complete_info_nick_name_et = finder.castView(view, 2131099668, "field 'complete_info_nick_name_et'");
    view = finder.findRequiredView(source, 2131099672, "field 'complete_info_phone_no_et'");
    target.complete_info_phone_no_et = finder.castView(view, 2131099672, "field 'complete_info_phone_no_et'");
    view = finder.findRequiredView(source, 2131099670, "field 'radioMale'");
    target.radioMale = finder.castView(view, 2131099670, "field 'radioMale'");
    view = finder.findRequiredView(source, 2131099671, "field 'radioFemale'");
    target.radioFemale = finder.castView(view, 2131099671, "field 'radioFemale'");
  }

  @Override public void reset(T target) {
    target.complete_info_nick_name_et = null;
    target.complete_info_phone_no_et = null;
    target.radioMale = null;
    target.radioFemale = null;
  }
}
