/*
 * Shows the description of a game attached to an ad and launches the game itself. initView hides
 * the header's right view and starts loadData with the URL from getUrl. The GameDesc handed to
 * setResult fills in the picture, time and rules, and it is kept so onClick can pass it, together
 * with the ad, to the game screen chosen by the ad's game type.
 */
package com.zallalio.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallalio.android.R;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.model.Ad;
import com.zallalio.android.model.GameDesc;
import com.zallalio.android.util.ImageLoaderFactory;
import com.zallalio.android.view.WebTextView;

/**
 * 游戏活动详情页
 * 
 */
public class GameDescActivity extends BaseADCommonActivity {

	@InjectView(R.id.game_desc_pic_iv)
	ImageView game_desc_pic_iv = null;

	@InjectView(R.id.game_time_tv)
	TextView game_time_tv = null;

	@InjectView(R.id.game_desc_content_tv)
	WebTextView game_desc_content_tv = null;

	@InjectView(R.id.common_active_action_btn)
	Button common_active_action_btn = null;

	private GameDesc gameDesc = null;

	@Override
	public Class<GameDesc> getGenericClass() {
		return GameDesc.class;
	}

	@Override
	public String getUrl() {

		// Without ad data there is no detail request to build, so an empty URL is returned.
		if (adData == null) {
			return "";
		}

		return ApiUrls.gameDetailUrl(this,
				adData.getMapping_id(), adData.getGame_type());
	}

	@Override
	public void initView() {
		rightView.setVisibility(View.GONE);
		loadData();
	}

	@OnClick({ R.id.common_active_action_btn })
	public void onClick() {
		Ad ad = this.adData;

		if (ad != null) {
			Intent intent = new Intent();

			intent.putExtra("ad", ad);
			// gameDesc may still be null if the detail request has not returned. GuaGuaLeActivity
			// checks for a null game_desc.
			intent.putExtra("game_desc", gameDesc);

			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Game type 1 opens YaoYaoLeActivity and type 2 opens GuaGuaLeActivity; both receive
			// the same intent extras.
			if (ad.getGame_type() == 1) {
				intent.setClass(GameDescActivity.this, YaoYaoLeActivity.class);
			} else if (ad.getGame_type() == 2) {
				intent.setClass(GameDescActivity.this, GuaGuaLeActivity.class);
			}

			startActivity(intent);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game_desc_activity);

		ButterKnife.inject(this);

		initView();
	}

	@Override
	public void setResult(Object result) {

		GameDesc gameDesc = (GameDesc) result;

		if (gameDesc == null) {
			return;
		}

		this.gameDesc = gameDesc;

		ImageLoaderFactory.initImageLoader(this).displayImage(
				gameDesc.getPic_url(), game_desc_pic_iv);

		game_time_tv.setText(getString(R.string.game_time)
				+ gameDesc.getGame_time());

		// The rule text follows its label after an HTML line break.
		String content = getString(R.string.game_rule) + "<br/>"
				+ gameDesc.getGame_rule();

		game_desc_content_tv.setText(content);

		// The button is only disabled when status is not 1 and never re-enabled here, so for
		// status 1 it keeps its layout state.
		if (gameDesc.getStatus() != 1) {
			common_active_action_btn.setEnabled(false);
		}

	}
}
