/*
 * Sets a new password. Two fields must be filled in and match, and then the hashed value is posted
 * with the stored uid and common parameters to the change-password URL. A delivered result shows a
 * success toast and closes the screen. onCreate inflates the login layout, injects the views and
 * then calls initView, which relabels that layout for this screen.
 */
package com.zallalio.android.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.base.crypto.Hasher;
import com.dalreto.DeviceIdManager;
import com.task.NetTask;
import com.task.TaskFactory;
import com.task.TaskStatus;
import com.zallalio.android.R;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.model.PostResult;
import com.zallalio.android.util.UiUtils;

import java.util.HashMap;

/**
 * 修改密码
 */
public class ChangePwdActivity extends
		BaseADCommonActivity {

	@InjectView(R.id.login_user_account_et)
	EditText login_user_account_et;
	@InjectView(R.id.login_user_pwd_et)
	EditText login_user_pwd_et;
	@InjectView(R.id.login_user_login_btn)
	Button login_user_login_btn;

	ProgressDialog progressDialog;
	/**
	 * Holds the last request. A new request starts only when none exists or the previous one has
	 * FINISHED, so repeated taps do not post twice.
	 */
	NetTask<PostResult> loadTask = null;


	@Override
	public Class<PostResult> getGenericClass() {
		return PostResult.class;
	}

	@Override
	public String getUrl() {
		return ApiUrls.changePwdUrl(getApplicationContext());
	}

	@Override
	public void initView() {
		rightImageView.setVisibility(View.GONE);
		this.rightTextView.setVisibility(View.VISIBLE);
		rightView.setVisibility(View.GONE);

		titleView.setText(R.string.settings_modify_password);
		login_user_login_btn.setText(R.string.next_step);
		login_user_account_et.setHint(R.string.login_user_id_hint);
		// login_user_account_et holds the new password here, so it gets masked password input.
		login_user_account_et.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);// 输入密码方式
		login_user_pwd_et.setHint(R.string.register_user_pwd_confirm_hint);
	}

	public final void finishWithSuccess() {
		UiUtils.showToast(this, R.string.change_pwd_success);
		finish();
	}

	@OnClick(R.id.login_user_login_btn)
	public void onClick() {
		String pwd = login_user_account_et.getEditableText().toString();
		String pwdConfirm = login_user_pwd_et.getEditableText().toString();
		if (pwd == null || TextUtils.isEmpty(pwd)) {
			UiUtils.showToast(this, R.string.login_user_pwd_require_msg);
			return;
		}
		if (pwdConfirm == null || TextUtils.isEmpty(pwdConfirm)) {
			UiUtils.showToast(this, R.string.login_user_pwd_confirm_require_msg);
			return;
		}
		// The checks run in order: empty password, empty confirmation, then mismatch. Each failing
		// check shows one toast and stops.
		if (!pwdConfirm.equals(pwd)) {
			UiUtils.showToast(this, R.string.login_user_pwd_confirm_error_msg);
			return;
		}

		if (loadTask == null || loadTask.getStatus() == TaskStatus.FINISHED) {
			HashMap<String, String> postParams = new HashMap<String, String>();
			postParams.put("uid", DeviceIdManager.getStoredValue(getApplicationContext(), "uid"));
			// The confirmation, equal to pwd by this point, goes through Hasher.hash twice, and
			// only that result is put in the post parameters.
			postParams.put("user_pwd", Hasher.hash(Hasher.hash(pwdConfirm)));
			ApiUrls.addCommonParams(this, postParams);
			loadTask = TaskFactory.create(this, new ChangePwdTask(this), PostResult.class, getUrl(), postParams);
			this.loadTask.execute();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_login);
		ButterKnife.inject(this);

		initView();

	}

	@Override
	public void setResult(Object result) {
		// Any result delivered here is treated as success, and its content is not inspected.
		finishWithSuccess();
	}

	@Override
	public void dispose() {
	}

}
