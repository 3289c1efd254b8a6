/*
 * Collects a user's nick name, phone number and sex and sends them to the complete-info URL.
 * initView turns the header's right-hand view into a text save button with a click listener.
 * submitInfo validates the fields and starts one request at a time. The returned UserInfo comes
 * back through setResult to onInfoSaved, which stores it in the user session and posts it on the
 * default EventBus.
 */
package com.zallalio.android.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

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

/**
 * 完成资料
 * 
 */
public class CompleteInfoActivity extends BaseADCommonActivity {

	ProgressDialog progressDialog;

	@InjectView(R.id.complete_info_nick_name_et)
	EditText complete_info_nick_name_et;

	@InjectView(R.id.complete_info_phone_no_et)
	EditText complete_info_phone_no_et;

	@InjectView(R.id.radioMale)
	RadioButton radioMale;
	@InjectView(R.id.radioFemale)
	RadioButton radioFemale;

	NetTask<UserInfo> userInfoTask = null;

	protected final void submitInfo() {

		String nick_name = complete_info_nick_name_et.getEditableText()
				.toString();
		String phone_no = complete_info_phone_no_et.getEditableText()
				.toString();

		// Both fields are required: an empty nick name or phone number shows a toast and sends
		// nothing. Input made only of spaces is not rejected, because isEmpty does not trim.
		if (nick_name == null || TextUtils.isEmpty(nick_name)) {

			UiUtils.showToast(CompleteInfoActivity.this, R.string.nick_name_required);

			return;

		}
		

		if (phone_no == null || TextUtils.isEmpty(phone_no)) {
			UiUtils.showToast(CompleteInfoActivity.this, R.string.phone_no_required);
			return;
		}

		// A submit made while an earlier request is still running is ignored.
		if (userInfoTask == null || userInfoTask.getStatus() == TaskStatus.FINISHED) {
			HashMap<String, String> parameters = new HashMap<String,String>();
			parameters.put("nick_name", nick_name);
			parameters.put("phone_no", phone_no);
			// If neither radio button is checked, the sex key is left out; if both were checked,
			// the female value would replace the male one.
			if(radioMale.isChecked()){
				parameters.put("sex", getString(R.string.male));
			}
			if(radioFemale.isChecked()){
				parameters.put("sex", getString(R.string.female));
			}
			
			// The common request parameters go into the same map before it is handed to the task.
			ApiUrls.addCommonParams(this, parameters);

			userInfoTask = TaskFactory.create(this, new CompleteInfoTask(this),
					UserInfo.class, getUrl(), parameters);

			userInfoTask.execute();

		}

	}

	public final void onInfoSaved(UserInfo userInfo) {

		UiUtils.showToast(CompleteInfoActivity.this,
				R.string.complete_info_submit_success);

		// The user info is saved before the event is posted, so subscribers that read the session
		// see the new data.
		UserSession.saveUserInfo(this, userInfo);

		EventBus.getDefault().post(userInfo);
	}

	@Override
	public Class<UserInfo> getGenericClass() {
		return UserInfo.class;
	}

	@Override
	public String getUrl() {
		return ApiUrls.completeInfoUrl(getApplicationContext());
	}

	@Override
	public void initView() {
		rightImageView.setVisibility(View.GONE);
		rightTextView.setVisibility(View.VISIBLE);
		rightView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.title_complete_info); 
		rightTextView.setText(R.string.save_info); 
		rightView.setOnClickListener(null);
		rightView.setOnClickListener(new CompleteInfoClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.complete_info_ui);

		ButterKnife.inject(this);

		initView();
	}
	 
	@Override
	public void setResult(Object object) {
		onInfoSaved((UserInfo) object);
	}


}
