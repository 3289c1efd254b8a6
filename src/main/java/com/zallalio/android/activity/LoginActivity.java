/*
 * Handles sign-in. The login button's onClick checks the typed account and password, hashes the
 * password and starts a NetTask that sends both, with the common parameters, to the login URL.
 * setResult passes the parsed UserInfo to onLoginSuccess, which saves it to UserSession, posts it
 * on the EventBus and closes the screen. initView shows a register entry in the right slot of the
 * title bar.
 */
package com.zallalio.android.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.base.crypto.Hasher;
import com.task.NetTask;
import com.task.TaskFactory;
import com.task.TaskStatus;
import com.zallalio.android.R;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.model.UserInfo;
import com.zallalio.android.util.UiUtils;
import com.zallalio.android.util.UserSession;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class LoginActivity extends BaseADCommonActivity {

	@InjectView(R.id.login_user_account_et)
	EditText login_user_account_et;

	@InjectView(R.id.login_user_pwd_et)
	EditText login_user_pwd_et;

	@InjectView(R.id.login_user_login_btn)
	Button login_user_login_btn;
	
	ProgressDialog progressDialog;
	
	@OnClick(R.id.login_user_login_btn)
	public void onClick() {
		
		String username = login_user_account_et.getEditableText().toString();
		String password = login_user_pwd_et.getEditableText().toString();
		
		
		// An empty account shows login_error2 and an empty password shows login_error3. The
		// account is checked first, so when both are empty only the account message appears.
		if (username == null || TextUtils.isEmpty(username)) {
			UiUtils.showToast(LoginActivity.this, R.string.login_error2);
			return;
		}

		if (password == null || TextUtils.isEmpty(password)) {
			UiUtils.showToast(LoginActivity.this, R.string.login_error3);
			return;
		}
		
		// A new request starts only when none exists or the previous one has FINISHED, so taps
		// during a running login are ignored.
		if (loginTask == null || loginTask.getStatus() == TaskStatus.FINISHED) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("account_name", username);
			// The password is hashed twice with Hasher before it goes into params; only the hashed
			// value is sent.
			password = Hasher.hash(Hasher.hash(password));
			params.put("account_pwd", password); 
			 
			ApiUrls.addCommonParams(this, params);
			 
			loginTask = TaskFactory.create(LoginActivity.this, new LoginTask(this), 
					UserInfo.class, this.getUrl(), params);
			loginTask.execute();
		}
	}
	
	NetTask<UserInfo> loginTask = null;
	@Override
	public String getUrl() {		
		return ApiUrls.loginUrl(getApplicationContext());
	}

	@Override
	public void setResult(Object result) {
		onLoginSuccess((UserInfo) result);
	}

	@Override
	public void initView() {
		rightImageView.setVisibility(View.GONE);
		rightTextView.setVisibility(View.VISIBLE);
		rightView.setVisibility(View.VISIBLE);

		titleView.setText(R.string.login);
		rightTextView.setText(R.string.register);

		// The right container and the register text each get their own listener.
		rightView.setOnClickListener(new LoginRightViewClickListener(this));

		rightTextView.setOnClickListener(new LoginRegisterClickListener(this));
	}

	@Override
	public Class<UserInfo> getGenericClass() {
		return UserInfo.class;
	}

	@Override
	public void dispose() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		 
		ButterKnife.inject(this);
		 
		initView();
	}
	
	/**
	 * The session is saved before the event is posted, so subscribers that read UserSession see
	 * the new user.
	 */
	public final void onLoginSuccess(UserInfo userInfo) {

		UserSession.saveUserInfo(this, userInfo);
		
		EventBus.getDefault().post(userInfo);
		
		finish();
	}
	
}
