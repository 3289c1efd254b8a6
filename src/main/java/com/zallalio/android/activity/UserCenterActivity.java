/*
 * User center screen that switches between logged-in and logged-out layouts and routes taps to
 * login, registration, activities, coins, password change, info completion, shop and logout.
 * onCreate injects the views, and initView then reads the stored UserInfo and passes it to
 * onEventMainThread(UserInfo) to pick the layout and sets up the header's settings entry; only
 * after that does the activity register with EventBus. While it is registered, LogoutEvent resets
 * it to the logged-out layout, GuobiExchangedEvent rewrites the coin count, and a posted UserInfo
 * rebinds the logged-in view; onDestroy unregisters. getUrl returns null, so nothing is loaded
 * from the network.
 */
package com.zallalio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallalio.android.R;
import com.zallalio.android.biz.RegisterBiz;
import com.zallalio.android.event.LogoutEvent;
import com.zallalio.android.event.GuobiExchangedEvent;
import com.zallalio.android.model.UserInfo;
import com.zallalio.android.util.Navigator;
import com.zallalio.android.util.UserSession;

import de.greenrobot.event.EventBus;

/**
 * 
 * [用户中心]
 */
public class UserCenterActivity extends BaseADCommonActivity {

	@InjectView(R.id.user_center_hadlogin_username_tv)
	TextView user_center_hadlogin_username_tv; // 用户名
	@InjectView(R.id.user_center_hadlogin_avtar_iv)
	ImageView user_center_hadlogin_avtar_iv;
	@InjectView(R.id.user_center_hadlogin_layout)
	View user_center_hadlogin_layout;
	@InjectView(R.id.user_center_login_regist_btn)
	Button user_center_login_regist_btn; // 注册
	@InjectView(R.id.user_center_login_btn)
	Button user_center_login_btn; // 登录

	@InjectView(R.id.user_center_login_layout)
	View user_center_login_layout;
	@InjectView(R.id.user_center_my_huodong_layout)
	View user_center_my_huodong_layout;
	@InjectView(R.id.user_center_my_huodong_tv)
	View user_center_my_huodong_tv;
	@InjectView(R.id.user_center_my_guobi_layout)
	View user_center_my_guobi_layout;
	@InjectView(R.id.user_center_my_guobi_tv)
	TextView user_center_my_guobi_tv;
	@InjectView(R.id.user_center_my_account_layout)
	View user_center_my_account_layout;
	@InjectView(R.id.user_center_my_account_tv)
	TextView user_center_my_account_tv;
	@InjectView(R.id.user_center_my_pwd_layout)
	View user_center_my_pwd_layout;
	@InjectView(R.id.user_center_hadlogin_goon_btn)
	TextView user_center_hadlogin_goon_btn;

	@InjectView(R.id.user_center_login_out_btn)
	View user_center_login_out_btn;

	@InjectView(R.id.user_center_zallalio_shop_layout)
	View user_center_zallalio_shop_layout;

	@OnClick({ R.id.user_center_login_regist_btn, R.id.user_center_login_btn, R.id.user_center_my_huodong_layout, R.id.user_center_my_huodong_tv,
			R.id.user_center_my_guobi_layout, R.id.user_center_my_guobi_tv, R.id.user_center_zallalio_shop_layout, R.id.user_center_my_pwd_layout,
			R.id.user_center_login_out_btn, R.id.user_center_hadlogin_goon_btn, R.id.user_center_my_account_layout, R.id.user_center_my_account_tv })
	public void onClick(View view) {
		// Two switch statements split the ids: the first handles login, registration, activities
		// and coins, the second the rest. No id appears in both, so each tap runs exactly one
		// case.
		switch (view.getId()) {
		case R.id.user_center_login_regist_btn:
			// 打开注册界面
			System.out.println("UserCenterActivity.onClick() 打开注册界面");
			RegisterBiz.getInstance(this).register();
			break;
		case R.id.user_center_login_btn: {
			// 打开登录界面
			System.out.println("UserCenterActivity.onClick() 打开登录界面");
			Context applicationContext = getApplicationContext();
			Intent intent = new Intent();
			// The intent is started from the application context, which is not an Activity, so
			// FLAG_ACTIVITY_NEW_TASK is required.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(applicationContext, LoginActivity.class);
			applicationContext.startActivity(intent);
			break;
		}

		case R.id.user_center_my_huodong_layout:
		case R.id.user_center_my_huodong_tv: {

			System.out.println("UserCenterActivity.onClick() 打开我的活动");
			Context applicationContext = getApplicationContext();
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(applicationContext, MyActiveActivity.class);
			applicationContext.startActivity(intent);
			break;
		}
		case R.id.user_center_my_guobi_layout:
		case R.id.user_center_my_guobi_tv:
			// 打开我的果币
			System.out.println("UserCenterActivity.onClick() 打开我的果币");
			// The coin rows pass this activity to openGuobiShop, while the shop row below passes
			// the application context.
			Navigator.openGuobiShop(this);
			break;
		}
		switch (view.getId()) {

		case R.id.user_center_my_pwd_layout: {
			// 修改密码
			System.out.println("UserCenterActivity.onClick() 修改密码");
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(this, ChangePwdActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.user_center_login_out_btn:
			// 退出登录
			System.out.println("UserCenterActivity.onClick() 退出");
			UserSession.logout(this);
			// Resets only this screen. No LogoutEvent is posted here, unlike logout from the
			// settings screen.
			resetLoginView();
			break;
		case R.id.user_center_hadlogin_goon_btn: {
			// 完善信息
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(this, CompleteInfoActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.user_center_zallalio_shop_layout:
			// 进入微果商场
			Navigator.openGuobiShop(getApplicationContext());
			break;

		case R.id.user_center_my_account_tv:
		case R.id.user_center_my_account_layout:
			// Taps on the account row and its text only write a log line.
			System.out.println("UserCenterActivity.onClick() account");
			break;
		}
	}

	/**
	 * 重设未登录的UI展示
	 */
	private void resetLoginView() {
		// Undoes what onEventMainThread(UserInfo) sets for a logged-in user: it swaps the
		// containers back, restores the plain coin label, hides the account and password rows and
		// clears both top backgrounds.
		user_center_hadlogin_layout.setVisibility(View.GONE);
		user_center_login_layout.setVisibility(View.VISIBLE);
		user_center_my_guobi_tv.setText(R.string.user_center_my_guobi_txt);
		user_center_my_account_layout.setVisibility(View.GONE);
		user_center_my_pwd_layout.setBackgroundDrawable(null);
		user_center_my_pwd_layout.setVisibility(View.GONE);
		user_center_zallalio_shop_layout.setBackgroundDrawable(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_center_layout);

		// Views must be injected before initView writes to them, and registration with the bus
		// comes afterwards so no event reaches unbound fields.
		ButterKnife.inject(this);
		initView();
		// 事件监听器
		EventBus.getDefault().register(this);
	}

	@Override
	public void initView() {
		// 初始化--已登陆UI
		UserInfo userInfo = UserSession.loadUserInfo(this);// 读取用户登录信息
		// Calling the event handler directly reuses its binding logic for the initial state; a
		// null user, or one whose uid is 0 or less, selects the logged-out layout.
		onEventMainThread(userInfo);// 识别为用户登录事件，进行用户信息绑定

		titleView.setText(R.string.user_center_txt);
		rightView.setVisibility(View.VISIBLE);
		rightImageView.setImageResource(R.drawable.user_center_setting_icon);
		rightImageView.setOnClickListener(null); //清除已绑定的点击事件
		// 点击设置图标，进入设置
		rightImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(getApplicationContext(), SettingActivity.class);
				startActivity(intent);
			}
		});
		// 点击设置文字，进行设置
		rightView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(getApplicationContext(), SettingActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so the bus drops its reference to this
		// destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 接收登陆事件，显示已登录UI布局
	 * @param userInfo 用户登录信息，根据该参数完成UI布局的绑定
	 */
	public void onEventMainThread(UserInfo userInfo) {
		// 登录成功，显示已登录布局、隐藏未登录布局，并显示上次用户信息
		if (userInfo != null && userInfo.getUid() > 0) {
			// Reached only for a non-null user whose uid is above 0; a UserInfo with uid 0 takes
			// the logged-out branch instead.
			user_center_hadlogin_layout.setVisibility(View.VISIBLE);
			user_center_login_layout.setVisibility(View.GONE);
			user_center_hadlogin_username_tv.setText(userInfo.getNick_name());
			user_center_my_pwd_layout.setVisibility(View.VISIBLE);
			user_center_my_pwd_layout.setBackgroundResource(R.drawable.user_center_top_bg);
			user_center_zallalio_shop_layout.setBackgroundResource(R.drawable.user_center_top_bg);
			user_center_my_account_layout.setVisibility(View.VISIBLE);
			user_center_my_account_tv.setText(getString(R.string.user_center_login_success, userInfo.getUser_account()));
			
			//显示果币
			String point = "<font color='red'>"+userInfo.getPoint()+"个</font><br/>"+getString(R.string.user_center_my_guobi_txt);
			// The coin count is shown in red on the first line, with the coin label below it; e.g.
			// 30 points renders as 30个 above the label. The GuobiExchangedEvent handler builds the
			// same markup.
			user_center_my_guobi_tv.setText(Html.fromHtml(point));
		} else {
			// 重置为未登录
			user_center_hadlogin_layout.setVisibility(View.GONE);
			// Unlike resetLoginView, this branch leaves the coin text and the account row as they
			// were and does not clear the password row's background.
			user_center_login_layout.setVisibility(View.VISIBLE);
			user_center_my_pwd_layout.setVisibility(View.GONE);
			user_center_zallalio_shop_layout.setBackgroundDrawable(null);
		}
	}

	/**
	 * 退出登录事件
	 * @param event
	 */
	public void onEventMainThread(LogoutEvent event) {
		// Runs on the main thread for every LogoutEvent, including the one posted by the settings
		// screen's logout, and only changes views.
		resetLoginView();
	}
	
	/**
	 * 显示果币数量
	 * @param event
	 */
	public void onEventMainThread(GuobiExchangedEvent event) {
		// Uses the total carried by the event rather than the stored UserInfo, so the display
		// shows the result of the exchange at once.
		String point = "<font color='red'>"+event.userTotalPoint+"个</font><br/>"+getString(R.string.user_center_my_guobi_txt);
		user_center_my_guobi_tv.setText(Html.fromHtml(point));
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
