package com.zallalio.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.pridevik.AppLog;
import com.zallalio.android.R;
import com.zallalio.android.srv.RemoteReceiver;

/**
 * 启动页: reads the log flags, starts the push service, and opens the home screen after a short
 * delay.
 */
public class SplashActivity extends Activity {

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// 日志开关在此读取
		AppLog.refreshFlags();
		RemoteReceiver.startRemoteService(getApplicationContext());

		handler.postDelayed(new SplashToMainRunnable(this), 2000);
	}
}
