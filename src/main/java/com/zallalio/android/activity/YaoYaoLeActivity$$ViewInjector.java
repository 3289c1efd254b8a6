/*
 * ButterKnife view injector for YaoYaoLeActivity. inject looks up each of the eight views by
 * resource id in the given source and stores it in the matching field, and reset sets those same
 * fields back to null. Every lookup goes through findRequiredView, so a layout missing any of
 * these ids makes inject throw, naming the quoted field. The five image and text views also pass
 * through castView, so a view of the wrong type fails with the same name. The three layout fields
 * are stored as plain View.
 */
package com.zallalio.android.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallalio.android.R;

public class YaoYaoLeActivity$$ViewInjector<T extends YaoYaoLeActivity>
		implements
		Injector<T> {
	@Override
	public void inject(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.yaoyaole_bg_iv, "field 'yaoyaole_bg_iv'");
		target.yaoyaole_bg_iv = finder.castView(view,
				R.id.yaoyaole_bg_iv,
				"field 'yaoyaole_bg_iv'");
		view = finder.findRequiredView(source, R.id.yaoyaole_yy_start_layout, "field 'yaoyaole_yy_start_layout'");
		target.yaoyaole_yy_start_layout = view;
		view = finder.findRequiredView(source, R.id.yaoyaole_yy_result_layout, "field 'yaoyaole_yy_result_layout'");
		target.yaoyaole_yy_result_layout = view;
		view = finder.findRequiredView(source, R.id.yaoyaole_yy_result_pic_iv, "field 'yaoyaole_yy_result_pic_iv'");
		target.yaoyaole_yy_result_pic_iv = finder.castView(view,
				R.id.yaoyaole_yy_result_pic_iv,
				"field 'yaoyaole_yy_result_pic_iv'");
		view = finder.findRequiredView(source, R.id.yaoyaole_yy_result_text_tv, "field 'yaoyaole_yy_result_text_tv'");
		target.yaoyaole_yy_result_text_tv = finder.castView(view,
				R.id.yaoyaole_yy_result_text_tv,
				"field 'yaoyaole_yy_result_text_tv'");
		view = finder.findRequiredView(source, R.id.yaoyaole_yy_result_congruate_text_tv, "field 'yaoyaole_yy_result_congruate_text_tv'");
		target.yaoyaole_yy_result_congruate_text_tv = finder.castView(view,
				R.id.yaoyaole_yy_result_congruate_text_tv,
				"field 'yaoyaole_yy_result_congruate_text_tv'");
		view = finder.findRequiredView(source, R.id.yaoyaole_yy_desc_layout, "field 'yaoyaole_yy_desc_layout'");
		target.yaoyaole_yy_desc_layout = view;
		view = finder.findRequiredView(source, R.id.yaoyaole_jxsm_tv, "field 'yaoyaole_jxsm_tv'");
		target.yaoyaole_jxsm_tv = finder.castView(view,
				R.id.yaoyaole_jxsm_tv,
				"field 'yaoyaole_jxsm_tv'");
	}
 
	/**
	 * Clears exactly the eight fields that inject sets; when a view is added to one method, add it
	 * to the other as well.
	 */
	@Override
	public void reset(T target) {
		target.yaoyaole_bg_iv = null;
		target.yaoyaole_yy_start_layout = null;
		target.yaoyaole_yy_result_layout = null;
		target.yaoyaole_yy_result_pic_iv = null;
		target.yaoyaole_yy_result_text_tv = null;
		target.yaoyaole_yy_result_congruate_text_tv = null;
		target.yaoyaole_yy_desc_layout = null;
		target.yaoyaole_jxsm_tv = null;
	}
}
