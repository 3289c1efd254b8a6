/*
 * Shake screen: while resumed it receives accelerometer events through YaoYaoLeShakeListener, and
 * requestResult sends the ad's mapping id to the result URL, with at most one request unfinished
 * at a time. setResult hands the reply to showResult, which stores the user's new point total and
 * replaces the start and description panels with the result panel. That panel shows a fruit
 * picture and point texts, or a no-result toast when nothing was won. Every onResume restores the
 * start state and asks for login if needed, and a SoundPool loaded in onCreate plays the shake
 * sound.
 */
package com.zallalio.android.activity;

import android.app.ProgressDialog;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.task.NetTask;
import com.task.TaskFactory;
import com.task.TaskStatus;
import com.zallalio.android.R;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.model.GameDesc;
import com.zallalio.android.model.YaoYaoLeResult;
import com.zallalio.android.util.ImageLoaderFactory;
import com.zallalio.android.util.UiUtils;
import com.zallalio.android.util.UserSession;

import java.util.HashMap;

/**
 * 摇摇乐游戏
 */
public class YaoYaoLeActivity extends BaseADCommonActivity {

	@InjectView(R.id.yaoyaole_bg_iv)
	ImageView yaoyaole_bg_iv;
	@InjectView(R.id.yaoyaole_yy_start_layout)
	View yaoyaole_yy_start_layout;
	@InjectView(R.id.yaoyaole_yy_result_layout)
	View yaoyaole_yy_result_layout;
	@InjectView(R.id.yaoyaole_yy_result_pic_iv)
	ImageView yaoyaole_yy_result_pic_iv;
	@InjectView(R.id.yaoyaole_yy_result_text_tv)
	TextView yaoyaole_yy_result_text_tv;
	@InjectView(R.id.yaoyaole_yy_result_congruate_text_tv)
	TextView yaoyaole_yy_result_congruate_text_tv;
	@InjectView(R.id.yaoyaole_yy_desc_layout)
	View yaoyaole_yy_desc_layout;
	@InjectView(R.id.yaoyaole_jxsm_tv)
	TextView yaoyaole_jxsm_tv;
	
	public ProgressDialog progressDialog = null;
	
	/**
	 * Holds the latest result request; requestResult checks its status to avoid overlapping
	 * requests.
	 */
	NetTask<YaoYaoLeResult> loadTask = null;
	
	/**
	 * Read from the "game_desc" intent extra; it stays null when that extra is missing, and then
	 * no background image is loaded.
	 */
	GameDesc gameDesc;
	
	Vibrator vibrator;
	
	private SensorManager sensorManager;

	public static int initialState = 2;
	
	/**
	 * Sound id returned by soundPool.load in onCreate, passed to play for every shake.
	 */
	int soundId;
	
	SoundPool soundPool;
	
	Handler handler = new YaoYaoLeHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		setContentView(R.layout.activity_yaoyaole);
		ButterKnife.inject(this);
		if (getIntent() != null && getIntent().getExtras() != null) {
			gameDesc = (GameDesc) getIntent().getExtras().get("game_desc");
		}
		// 获得SoundPool实例 
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5); 
        // 获得声音ID 
        soundId = soundPool.load(this, R.raw.rock, 1);   
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The pool is released only if onCreate got far enough to create it.
		if (soundPool != null)
			soundPool.release();
	}

	/**
	 * A single listener instance is kept so the object registered in onResume is the same one
	 * unregistered in onPause.
	 */
	private SensorEventListener sensorListener = new YaoYaoLeShakeListener(this);

	/**
	 * Unregistering here stops accelerometer events while the screen is not in the foreground.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// unregister sensor listener
		if (sensorManager != null)
			sensorManager.unregisterListener(sensorListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to the screen shows the start panel again and hides
		// any earlier result.
		initView();
		if (sensorManager != null) {
			// 注册传感器监听器
			sensorManager.registerListener(sensorListener,	sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public String getUrl() {
		// The URL is built from adData's mapping id, so adData must be set before any request; the
		// same id is also sent as a parameter.
		return ApiUrls.yaoyaoleResultUrl(this, adData.getMapping_id());
	}
	
	// 请求摇一摇结果，上一次请求未结束时不重复请求
	static void requestResult(YaoYaoLeActivity activity) {
		// A task that is pending or running makes this call do nothing, so that shake is dropped
		// rather than queued.
		if (activity.loadTask == null || activity.loadTask.getStatus() == TaskStatus.FINISHED) {
			// Common API parameters go in first, then mapping_id as a string, so 42 becomes "42".
			HashMap map = new HashMap<>();
			ApiUrls.addCommonParams(activity, map);
			map.put("mapping_id", "" + activity.adData.getMapping_id());
			// The task is stored before execute, so a shake arriving meanwhile finds it unfinished
			// and is skipped.
			activity.loadTask = TaskFactory.create(activity, new YaoYaoLeResultCallback(activity), YaoYaoLeResult.class, activity.getUrl(), map);
			activity.loadTask.execute();
		}
	}
	
	static void playShakeSound(YaoYaoLeActivity activity) {
		// Plays the loaded sound at full left and right volume, lowest priority, no loop and
		// normal rate.
		activity.soundPool.play(activity.soundId, 1.0F, 1.0F, 0, 0, 1.0F);
	}
	
	/**
	 * Used when nothing was won: the result panel stays visible, but both texts are hidden and the
	 * default picture is shown.
	 */
	final void resetResultView() {
		yaoyaole_yy_result_congruate_text_tv.setVisibility(View.GONE);
		yaoyaole_yy_result_text_tv.setVisibility(View.GONE);
		yaoyaole_yy_result_pic_iv.setImageResource(R.drawable.huanying);
		UiUtils.showToast(getApplicationContext(), R.string.yaoyaole_no_result);
	}
	
	public final void showResult(YaoYaoLeResult result) {
		yaoyaole_yy_desc_layout.setVisibility(View.GONE);
		yaoyaole_yy_start_layout.setVisibility(View.GONE);
		yaoyaole_yy_result_layout.setVisibility(View.VISIBLE);
		
		// The stored point total is replaced by the server's value even when this shake won
		// nothing.
		UserSession.setPoint(getApplicationContext(), result.user_total_point);
		
		// Only a positive point count is treated as a win; zero or a negative value goes to
		// resetResultView.
		if (result.point > 0) {
			// fruit_type values 1 to 5 each pick their own picture; any other value, such as 0 or
			// 9, gets the last drawable.
			if (1 == result.fruit_type) {
				yaoyaole_yy_result_pic_iv.setImageResource(R.drawable.lizhi);
			} else if (2 == result.fruit_type) {
				yaoyaole_yy_result_pic_iv.setImageResource(R.drawable.wuhuaguo);
			} else if (3 == result.fruit_type) {
				yaoyaole_yy_result_pic_iv.setImageResource(R.drawable.ningmeng);
			} else if (4 == result.fruit_type) {
				yaoyaole_yy_result_pic_iv.setImageResource(R.drawable.shucai);
			} else if (5 == result.fruit_type) {
				yaoyaole_yy_result_pic_iv.setImageResource(R.drawable.qianxinyi);
			} else {
				yaoyaole_yy_result_pic_iv.setImageResource(R.drawable.youyu);
			}
			// For example, point 30 shows "30" followed by the suffix string, while the second
			// text formats 30 into its own template.
			yaoyaole_yy_result_text_tv.setText(result.point + getString(R.string.yaoyaole_description_yy_result_congratulate_point));
			yaoyaole_yy_result_text_tv.setVisibility(View.VISIBLE);
			yaoyaole_yy_result_congruate_text_tv.setText(getString(R.string.yaoyaole_description_yy_result_congratulate, result.point));
			yaoyaole_yy_result_congruate_text_tv.setVisibility(View.VISIBLE);
		} else {
			resetResultView();
		}
	}

	/**
	 * Returns the same result type that requestResult passes to TaskFactory.
	 */
	@Override
	public Class<YaoYaoLeResult> getGenericClass() {
		return YaoYaoLeResult.class;
	}

	@Override
	public void initView() {
		if (gameDesc != null) {
			ImageLoaderFactory.initImageLoader(this).displayImage(gameDesc.getGame_bg_pic_url(), yaoyaole_bg_iv);
		}
		
		yaoyaole_yy_desc_layout.setVisibility(View.VISIBLE);
		yaoyaole_yy_result_congruate_text_tv.setVisibility(View.GONE);
		
		yaoyaole_yy_result_layout.setVisibility(View.GONE);
		yaoyaole_yy_start_layout.setVisibility(View.VISIBLE);
		
		// The login prompt appears on every resume while logged out, after the panels have been
		// reset.
		if (!UserSession.isLoggedIn(this)) {
			UserSession.showLoginDialog(this, true);
		}
	}

	@Override
	public void setResult(Object result) {
		// A value of any type other than YaoYaoLeResult makes this cast throw ClassCastException.
		showResult((YaoYaoLeResult) result);
		
	}
}
