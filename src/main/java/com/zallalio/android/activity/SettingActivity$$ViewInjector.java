/*
 * Wires up SettingActivity's settings rows. For each of seven row layouts it looks up the required
 * view in source, stores it in the matching target field, and attaches a dedicated click listener
 * built from this injector and the target. The version text view is only stored, cast to its field
 * type, with no listener. reset nulls all eight fields so the activity no longer holds its views.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallalio.android.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source; the quoted description names
        // the field and method for that error message.
        view = finder.findRequiredView(source, R.id.setting_about_us_layout, "field 'setting_about_us_layout' and method 'onClick'");
        target.setting_about_us_layout = view;
        view.setOnClickListener(new SettingAboutUsClickListener(this, target));
        view = finder.findRequiredView(source, R.id.setting_user_protocal_layout, "field 'setting_user_protocal_layout' and method 'onClick'");
        target.setting_user_protocal_layout = view;
        view.setOnClickListener(new SettingUserProtocalClickListener(this, target));
        view = finder.findRequiredView(source, R.id.setting_check_update_layout, "field 'setting_check_update_layout' and method 'onClick'");
        target.setting_check_update_layout = view;
        view.setOnClickListener(new SettingCheckUpdateClickListener(this, target));
        view = finder.findRequiredView(source, R.id.setting_feedback_layout, "field 'setting_feedback_layout' and method 'onClick'");
        target.setting_feedback_layout = view;
        view.setOnClickListener(new SettingFeedbackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.setting_contact_us_layout, "field 'setting_contact_us_layout' and method 'onClick'");
        target.setting_contact_us_layout = view;
        view.setOnClickListener(new SettingContactUsClickListener(this, target));
        view = finder.findRequiredView(source, R.id.setting_exit_layout, "field 'setting_exit_layout' and method 'onClick'");
        target.setting_exit_layout = view;
        view.setOnClickListener(new SettingExitClickListener(this, target));
        view = finder.findRequiredView(source, R.id.setting_weibo_layout, "field 'setting_weibo_layout' and method 'onClick'");
        target.setting_weibo_layout = view;
        view.setOnClickListener(new SettingWeiboClickListener(this, target));
        view = finder.findRequiredView(source, R.id.setting_version_tv, "field 'setting_version_tv'");
        // castView converts the found view to the field's declared type, TextView here, and fails
        // with a message using the same description if the view has another type.
        target.setting_version_tv = finder.castView(view, R.id.setting_version_tv, "field 'setting_version_tv'");
    }

    /**
     * Once this runs every field is null, so activity code must not touch these views until inject
     * runs again.
     */
    @Override public void reset(T target) {
        target.setting_about_us_layout = null;
        target.setting_user_protocal_layout = null;
        target.setting_check_update_layout = null;
        target.setting_feedback_layout = null;
        target.setting_contact_us_layout = null;
        target.setting_exit_layout = null;
        target.setting_weibo_layout = null;
        target.setting_version_tv = null;
    }
}
