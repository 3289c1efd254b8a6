/*
 * Binds the user center's sixteen views from source onto UserCenterActivity's fields and attaches
 * click listeners to twelve of them. Each view is located with findRequiredView, so a missing id
 * makes injection fail. Fields declared as TextView, ImageView or Button go through castView,
 * while plain View fields take the found view directly. Paired layout and text views, such as the
 * activity row and its text, each get their own listener class, built from this injector and the
 * target. reset nulls all sixteen fields.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallalio.android.R;

public class UserCenterActivity$$ViewInjector<T extends UserCenterActivity> implements Injector<T> {
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        // The username, avatar and the two state containers are only stored and get no listener,
        // so taps on them trigger nothing through this injector.
        view = finder.findRequiredView(source, R.id.user_center_hadlogin_username_tv, "field 'user_center_hadlogin_username_tv'");
        target.user_center_hadlogin_username_tv = finder.castView(view, R.id.user_center_hadlogin_username_tv, "field 'user_center_hadlogin_username_tv'");
        view = finder.findRequiredView(source, R.id.user_center_hadlogin_avtar_iv, "field 'user_center_hadlogin_avtar_iv'");
        target.user_center_hadlogin_avtar_iv = finder.castView(view, R.id.user_center_hadlogin_avtar_iv, "field 'user_center_hadlogin_avtar_iv'");
        // Both the logged-in and the logged-out containers are kept as fields because the activity
        // toggles their visibility.
        view = finder.findRequiredView(source, R.id.user_center_hadlogin_layout, "field 'user_center_hadlogin_layout'");
        target.user_center_hadlogin_layout = view;
        // Buttons get both a cast field and a listener; the listener goes on the uncast view,
        // which is the same object.
        view = finder.findRequiredView(source, R.id.user_center_login_regist_btn, "field 'user_center_login_regist_btn' and method 'onClick'");
        target.user_center_login_regist_btn = finder.castView(view, R.id.user_center_login_regist_btn, "field 'user_center_login_regist_btn'");
        view.setOnClickListener(new UserCenterRegistClickListener(this, target));
        view = finder.findRequiredView(source, R.id.user_center_login_btn, "field 'user_center_login_btn' and method 'onClick'");
        target.user_center_login_btn = finder.castView(view, R.id.user_center_login_btn, "field 'user_center_login_btn'");
        view.setOnClickListener(new UserCenterLoginClickListener(this, target));
        view = finder.findRequiredView(source, R.id.user_center_login_layout, "field 'user_center_login_layout'");
        target.user_center_login_layout = view;
        // The activity row is bound as two separately clickable views, layout and text, each with
        // its own listener; the coin and account rows below follow the same pattern.
        view = finder.findRequiredView(source, R.id.user_center_my_huodong_layout, "field 'user_center_my_huodong_layout' and method 'onClick'");
        target.user_center_my_huodong_layout = view;
        view.setOnClickListener(new UserCenterMyActiveLayoutClickListener(this, target));
        view = finder.findRequiredView(source, R.id.user_center_my_huodong_tv, "field 'user_center_my_huodong_tv' and method 'onClick'");
        target.user_center_my_huodong_tv = view;
        view.setOnClickListener(new UserCenterMyActiveTextClickListener(this, target));
        view = finder.findRequiredView(source, R.id.user_center_my_guobi_layout, "field 'user_center_my_guobi_layout' and method 'onClick'");
        target.user_center_my_guobi_layout = view;
        view.setOnClickListener(new UserCenterGuobiLayoutClickListener(this, target));
        view = finder.findRequiredView(source, R.id.user_center_my_guobi_tv, "field 'user_center_my_guobi_tv' and method 'onClick'");
        // The coin text is cast to TextView because the activity writes the coin count into it.
        target.user_center_my_guobi_tv = finder.castView(view, R.id.user_center_my_guobi_tv, "field 'user_center_my_guobi_tv'");
        view.setOnClickListener(new UserCenterGuobiTextClickListener(this, target));
        view = finder.findRequiredView(source, R.id.user_center_my_account_layout, "field 'user_center_my_account_layout' and method 'onClick'");
        target.user_center_my_account_layout = view;
        view.setOnClickListener(new UserCenterAccountLayoutClickListener(this, target));
        view = finder.findRequiredView(source, R.id.user_center_my_account_tv, "field 'user_center_my_account_tv' and method 'onClick'");
        target.user_center_my_account_tv = finder.castView(view, R.id.user_center_my_account_tv, "field 'user_center_my_account_tv'");
        view.setOnClickListener(new UserCenterAccountTextClickListener(this, target));
        view = finder.findRequiredView(source, R.id.user_center_my_pwd_layout, "field 'user_center_my_pwd_layout' and method 'onClick'");
        target.user_center_my_pwd_layout = view;
        view.setOnClickListener(new UserCenterChangePwdClickListener(this, target));
        view = finder.findRequiredView(source, R.id.user_center_hadlogin_goon_btn, "field 'user_center_hadlogin_goon_btn' and method 'onClick'");
        // This field is declared as TextView, so castView checks for a TextView even though the
        // name ends in btn.
        target.user_center_hadlogin_goon_btn = finder.castView(view, R.id.user_center_hadlogin_goon_btn, "field 'user_center_hadlogin_goon_btn'");
        view.setOnClickListener(new UserCenterCompleteInfoClickListener(this, target));
        // The logout and shop entries are plain View fields, so the found view is assigned without
        // a cast.
        view = finder.findRequiredView(source, R.id.user_center_login_out_btn, "field 'user_center_login_out_btn' and method 'onClick'");
        target.user_center_login_out_btn = view;
        view.setOnClickListener(new UserCenterLogoutClickListener(this, target));
        view = finder.findRequiredView(source, R.id.user_center_zallalio_shop_layout, "field 'user_center_zallalio_shop_layout' and method 'onClick'");
        target.user_center_zallalio_shop_layout = view;
        view.setOnClickListener(new UserCenterShopClickListener(this, target));
    }

    /**
     * Clears the same sixteen fields that inject set, in the same order, so the target keeps no
     * view references.
     */
    @Override public void reset
(T target) {
        target.user_center_hadlogin_username_tv = null;
        target.user_center_hadlogin_avtar_iv = null;
        target.user_center_hadlogin_layout = null;
        target.user_center_login_regist_btn = null;
        target.user_center_login_btn = null;
        target.user_center_login_layout = null;
        target.user_center_my_huodong_layout = null;
        target.user_center_my_huodong_tv = null;
        target.user_center_my_guobi_layout = null;
        target.user_center_my_guobi_tv = null;
        target.user_center_my_account_layout = null;
        target.user_center_my_account_tv = null;
        target.user_center_my_pwd_layout = null;
        target.user_center_hadlogin_goon_btn = null;
        target.user_center_login_out_btn = null;
        target.user_center_zallalio_shop_layout = null;
    }
}
