/*
 * Settings screen that handles taps on its seven rows in one onClick switch. Three rows call
 * Navigator.openProtocol with a title and a numeric code; the others start an update check, open a
 * feedback screen, share fixed text, or log out. onCreate sets the layout, injects the views and
 * then calls initView, which shows the logout row only when a stored user exists, sets the title,
 * hides the header's right view and shows the app version. Nothing is loaded from the network:
 * getUrl returns null, and setResult and dispose do nothing.
 */
package com.zallalio.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.b.pkg.PackageUtils;
import com.toolkit.share.ShareHelper;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.zallalio.android.R;
import com.zallalio.android.event.LogoutEvent;
import com.zallalio.android.model.UserInfo;
import com.zallalio.android.util.Navigator;
import com.zallalio.android.util.UiUtils;
import com.zallalio.android.util.UserSession;

import de.greenrobot.event.EventBus;

public class SettingActivity extends BaseADCommonActivity {

	@InjectView(R.id.setting_about_us_layout)
	View setting_about_us_layout;
	@InjectView(R.id.setting_user_protocal_layout)
	View setting_user_protocal_layout;
	@InjectView(R.id.setting_version_tv)
	TextView setting_version_tv;
	@InjectView(R.id.setting_check_update_layout)
	View setting_check_update_layout;
	@InjectView(R.id.setting_feedback_layout)
	View setting_feedback_layout;
	@InjectView(R.id.setting_contact_us_layout)
	View setting_contact_us_layout;
	@InjectView(R.id.setting_weibo_layout)
	View setting_weibo_layout;
	@InjectView(R.id.setting_exit_layout)
	View setting_exit_layout;

	/**
	 * One handler serves every listed row, so a new row must be added both to this id list and to
	 * the switch.
	 */
	@OnClick({ R.id.setting_about_us_layout, R.id.setting_user_protocal_layout, R.id.setting_check_update_layout, R.id.setting_feedback_layout,
			R.id.setting_contact_us_layout, R.id.setting_exit_layout, R.id.setting_weibo_layout })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.setting_about_us_layout:
			// 关于我们
			Navigator.openProtocol(this, getString(R.string.setting_about_us_txt), 1);
			break;
		case R.id.setting_user_protocal_layout:
			// 使用协议
			Navigator.openProtocol(this, getString(R.string.setting_user_protocal_txt), 3);
			break;
		case R.id.setting_check_update_layout:
			// 检查更新
			UiUtils.showToast(getApplicationContext(), R.string.setting_check_update_toast);
			UmengUpdateAgent.update(this);
			break;
		case R.id.setting_contact_us_layout:
			// 联系我们
			Navigator.openProtocol(this, getString(R.string.setting_contact_us_txt), 2);
			break;
		case R.id.setting_exit_layout:
			// 退出登录
			UserSession.logout(this);
			EventBus.getDefault().post(new LogoutEvent());
			setting_exit_layout.setVisibility(View.GONE);
			break;
		case R.id.setting_feedback_layout:
			// 意见反馈
			FeedbackAgent agent = new FeedbackAgent(this);
			agent.startFeedbackActivity();
			break;
		case R.id.setting_weibo_layout:
			String text = getString(R.string.msg_share_content);
			ShareHelper.share(getApplicationContext(), text);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		// Injection must come before initView, which dereferences setting_exit_layout and
		// setting_version_tv.
		ButterKnife.inject(this);
		initView();
	}

	@Override
	public void initView() {
		UserInfo userInfo = UserSession.loadUserInfo(this);
		if (userInfo == null) {
			// 没有登录，不显示退出登录的布局
			setting_exit_layout.setVisibility(View.GONE);
		} else {
			setting_exit_layout.setVisibility(View.VISIBLE);
		}
		titleView.setText(R.string.setting_user_center_txt);
		rightView.setVisibility(View.GONE);
		String versionName = PackageUtils.getVersionName(getApplicationContext(), getPackageName());
		setting_version_tv.setText(getString(R.string.setting_version_txt, versionName));
	}

	@Override
	public Class<Void> getGenericClass() {
		return Void.class;
	}

	@Override
	public String getUrl() {
		return null;
	}

	@Override
	public void setResult(Object response) {

	}

	@Override
	public void dispose() {

	}

}
