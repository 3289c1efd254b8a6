/*
 * Runs a scratch-card game for an ad. onCreate binds the views, takes the GameDesc passed in the
 * intent and registers on the default EventBus. Each onResume calls initView, which shows the
 * background picture and then either asks for a login or requests the game result. The
 * GuaGuaLeResult reaches showResult through setResult, which shows a limit dialog or starts the
 * scratch view with the prize text. A later GameFinishedEvent reveals the apply button, whose
 * String tag decides between applying for the prize and requesting a new result.
 */
package com.zallalio.android.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.task.TaskCallback2;
import com.zallalio.android.R;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.biz.ApplyActiveBiz;
import com.zallalio.android.event.GameFinishedEvent;
import com.zallalio.android.model.GameDesc;
import com.zallalio.android.model.GuaGuaLeResult;
import com.zallalio.android.util.ImageLoaderFactory;
import com.zallalio.android.util.UiUtils;
import com.zallalio.android.util.UserSession;
import com.zallalio.android.view.GuaGuaKaView;
import com.zallalio.android.view.WebTextView;

import de.greenrobot.event.EventBus;

/**
 * 刮刮乐游戏
 * 
 */
public class GuaGuaLeActivity extends BaseADCommonActivity {

	@InjectView(R.id.guaguale_bg_iv)
	ImageView guaguale_bg_iv = null;

	@InjectView(R.id.guaguale_apply_btn)
	Button guaguale_apply_btn = null;

	@InjectView(R.id.guaguale_desc_tv)
	WebTextView guaguale_desc_tv = null;

	@InjectView(R.id.guaguale_ggview)
	GuaGuaKaView guaguale_ggview = null;

	@InjectView(R.id.yaoyaole_yy_desc_layout)
	View yaoyaole_yy_desc_layout = null;

	GuaGuaLeResult result = null;
	ProgressDialog progressDialog;
	GameDesc gameDesc = null;

	// Creates the progress dialog if needed and configures it; it is not shown here
	static void prepareProgressDialog(GuaGuaLeActivity activity) {
		// The message and cancel flags are set only while the dialog is not showing, so a visible
		// dialog keeps its current settings.
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
		}
		if (!activity.progressDialog.isShowing()) {
			activity.progressDialog.setMessage(activity.getString(R.string.guagua_loading));
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.setCanceledOnTouchOutside(false);
		}
	}

	@Override
	public TaskCallback2<Void, GuaGuaLeResult> getCallback() {
		// Each call builds a new GuaGuaLeTask bound to this activity.
		return new GuaGuaLeTask(this);
	}

	@Override
	public Class<GuaGuaLeResult> getGenericClass() {
		return GuaGuaLeResult.class;
	}

	@Override
	public String getUrl() {
		return ApiUrls.guaguaResultUrl(this,
				adData.getMapping_id());
	}

	@Override
	public void initView() {

		if (gameDesc != null) {
			ImageLoaderFactory.initImageLoader(this).displayImage(
					gameDesc.getGame_bg_pic_url(), guaguale_bg_iv);
		}

		// Because initView runs from onResume, the result is requested again on every resume while
		// the user is logged in.
		if (!UserSession.isLoggedIn(getApplicationContext())) {
			UserSession.showLoginDialog(this, true);
		} else {
			loadData();
		}

	}

	@OnClick({ R.id.guaguale_apply_btn })
	public void onClick() {

		// Tag "1" applies using the stored result and tag "2" requests a new one; any other tag,
		// including none, is ignored.
		if ("1".equals(guaguale_apply_btn.getTag())) {
			ApplyActiveBiz biz = new ApplyActiveBiz(this, adData, result);
			biz.showDialog();
		} else if ("2".equals(guaguale_apply_btn.getTag())) {
			
			loadData();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.guaguale_activity);

		ButterKnife.inject(this);

		if (getIntent() != null && getIntent().getExtras() != null) {
			gameDesc = (GameDesc) getIntent().getExtras().get("game_desc");
		}

		EventBus.getDefault().register(this);
	}

	public final void showResult(GuaGuaLeResult guaguale) {

		this.result = guaguale;

		// A limited result shows only a full-width dialog. The scratch view is not started, but
		// the result is still stored.
		if (guaguale.isIs_limit()) {
			final Dialog dialog = new Dialog(this,
					R.style.dialog_fullscreen_dim_enable);

			View layout = LayoutInflater.from(this).inflate(
					R.layout.game_yaoyale_how_play_dialog, null);
			TextView text = (TextView) layout.findViewById(R.id.dialog_content);
			text.setText(R.string.yaoyao_limit);

			int width = UiUtils.getContentWidth(this);
			dialog.setContentView(layout, new ViewGroup.LayoutParams(width,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			layout.findViewById(R.id.dialog_content_dismiss).setOnClickListener(new GuaGuaLeDialogCloseListener(this, dialog));
			dialog.show();
		} else {
			System.out.println("GuaGuaLeActivity.setResult() "
					+ guaguale.is_winner + "  " + guaguale.prize_text);

			guaguale_ggview.start(guaguale.prize_text);
			
			guaguale_apply_btn.setVisibility(View.GONE);

			// The description block is hidden when the game description is missing or blank after
			// trimming.
			if (gameDesc == null || gameDesc.getGuaguale_desc() == null
					|| TextUtils.isEmpty(gameDesc.getGuaguale_desc().trim())) {
				yaoyaole_yy_desc_layout.setVisibility(View.GONE);
			} else {
				yaoyaole_yy_desc_layout.setVisibility(View.VISIBLE);
				guaguale_desc_tv.setText(gameDesc.getGuaguale_desc());
			}

		}
	}

	/**
	 * EventBus delivers this on the main thread. It always reveals the button, but sets text and
	 * tag only once a result is stored: winners get the apply label with tag "1", everyone else
	 * gets request-again with tag "2".
	 */
	public void onEventMainThread(GameFinishedEvent event) {

		guaguale_apply_btn.setVisibility(View.VISIBLE);

		if (result != null) {

			if (result.isIs_winner()) {
				guaguale_apply_btn.setText(R.string.yaoyao_apply);
				guaguale_apply_btn
						.setTag("1");
			} else {
				guaguale_apply_btn.setText(R.string.yaoyao_requestagain);
				guaguale_apply_btn
						.setTag("2");

			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with the register call in onCreate, so events keep arriving while
		// the activity is paused or stopped, until it is destroyed.
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		initView();
	 
	}

	@Override
	public void setResult(Object object) {
		showResult((GuaGuaLeResult) object);
	}

}
