/*
 * Drives the account screens under Robolectric and checks, for each one, what it shows, which
 * toast it raises and which next screen it starts. Each screen is built fresh through
 * buildActivity().setup(). ScreenSteps supplies the shared steps (click, opened, register,
 * serverCall, md5) and is reset before every test. The static type* helpers fill a form, press its
 * button and return the screen, so a test can then wait on its task, on its finishing or on the
 * latest toast. Several tests keep a UserCenterActivity open while another screen changes the
 * session, to prove the user centre updates its own views.
 */
package com.zallalio.android.activity;

import static com.zallalio.android.activity.ScreenSteps.app;
import static com.zallalio.android.activity.ScreenSteps.click;
import static com.zallalio.android.activity.ScreenSteps.md5;
import static com.zallalio.android.activity.ScreenSteps.opened;
import static com.zallalio.android.activity.ScreenSteps.serverCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zallalio.android.FakeLocalServerSocket;
import com.zallalio.android.Wait;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.model.UserInfo;
import com.zallalio.android.util.PreferenceHolder;
import com.zallalio.android.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** User centre, login, change password, complete profile and settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeLocalServerSocket.class)
public class UserScreensTest {

	@Before
	public void setUp() throws Exception {
		// Every test begins from this reset. Tests that need an account make one with
		// ScreenSteps.register(); tests that expect a logged-out user register nothing.
		ScreenSteps.reset();
	}

	/**
	 * setup() runs the whole create, start and resume cycle, so the views exist and their
	 * listeners are set before a test clicks them.
	 */
	static UserCenterActivity openUserCenter() {
		return Robolectric.buildActivity(UserCenterActivity.class).setup().get();
	}

	@Test
	public void userCentreRegistersShowsAccountAndOpensItsScreens() {
		UserCenterActivity uc = openUserCenter();
		// Before any account exists, only the login block shows; the logged-in block and the
		// password row stay hidden.
		assertEquals(View.VISIBLE, uc.user_center_login_layout.getVisibility());
		assertEquals(View.GONE, uc.user_center_hadlogin_layout.getVisibility());
		assertEquals(View.GONE, uc.user_center_my_pwd_layout.getVisibility());
		click(uc.user_center_login_btn);
		opened(LoginActivity.class);

		// The register button works in the background and the layout switches later, so the test
		// waits for the logged-in block rather than checking at once.
		click(uc.user_center_login_regist_btn);
		Wait.until(() -> uc.user_center_hadlogin_layout.getVisibility() == View.VISIBLE);
		// The account that registering saved is the reference for the texts checked below; a uid
		// above 0 shows the registration went through.
		UserInfo me = UserSession.loadUserInfo(app());
		assertTrue(me.uid > 0);
		assertEquals(View.GONE, uc.user_center_login_layout.getVisibility());
		assertEquals(me.nick_name, uc.user_center_hadlogin_username_tv.getText().toString());
		assertEquals("我的账号：" + me.user_account, uc.user_center_my_account_tv.getText().toString());
		assertEquals("20个\n我的果币", uc.user_center_my_guobi_tv.getText().toString());

		// With an account in place, each row opens its own screen; the points row and the shop row
		// both lead to GuobiShopActivity.
		click(uc.user_center_my_huodong_layout);
		opened(MyActiveActivity.class);
		click(uc.user_center_my_guobi_layout);
		opened(GuobiShopActivity.class);
		click(uc.user_center_zallalio_shop_layout);
		opened(GuobiShopActivity.class);
		click(uc.user_center_my_pwd_layout);
		opened(ChangePwdActivity.class);
		click(uc.user_center_hadlogin_goon_btn);
		opened(CompleteInfoActivity.class);
		click(uc.rightImageView);
		opened(SettingActivity.class);

		// Logging out switches the layout back at once, with no wait, and the points text drops
		// its count line.
		click(uc.user_center_login_out_btn);
		assertFalse(UserSession.isLoggedIn(app()));
		assertEquals(View.VISIBLE, uc.user_center_login_layout.getVisibility());
		assertEquals(View.GONE, uc.user_center_hadlogin_layout.getVisibility());
		assertEquals("我的果币", uc.user_center_my_guobi_tv.getText().toString());
	}

	@Test
	public void shopNeedsLogin() {
		UserCenterActivity uc = openUserCenter();
		// Logged out, the shop row only shows a toast and starts no screen, unlike the logged-in
		// case above, where it opens GuobiShopActivity.
		click(uc.user_center_zallalio_shop_layout);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	/**
	 * Opens a new login screen, types both fields and presses login; the request the button starts
	 * may still be running when this returns.
	 */
	static LoginActivity typeLogin(String account, String pwd) {
		LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
		l.login_user_account_et.setText(account);
		l.login_user_pwd_et.setText(pwd);
		click(l.login_user_login_btn);
		return l;
	}

	@Test
	public void loginSendsPasswordHashedTwiceAndTellsUserCentre() throws Exception {
		// The password is stored through serverCall as md5(md5("secret1")), while the user types
		// only "secret1". The login can therefore match only if the screen hashes the typed text
		// the same way twice.
		ScreenSteps.register();
		UserInfo me = UserSession.loadUserInfo(app());
		// the password is set on the server as the twice-hashed text
		serverCall("change_pwd", "uid=" + me.uid + "&user_pwd=" + md5(md5("secret1")));
		// Logging out before the user centre opens makes it start in its logged-out layout, so its
		// switch to the logged-in block below can only come from this login.
		UserSession.logout(app());
		UserCenterActivity uc = openUserCenter();

		LoginActivity l = typeLogin(me.user_account, "secret1");
		// On success the login screen finishes itself; waiting for that covers the whole server
		// round trip.
		Wait.until(l::isFinishing);
		assertTrue(UserSession.isLoggedIn(app()));
		assertTrue(ApiUrls.loginUrl(app()).startsWith("https://")); // the credentials went over TLS
		assertEquals(me.uid, UserSession.loadUserInfo(app()).uid);
		assertEquals(View.VISIBLE, uc.user_center_hadlogin_layout.getVisibility());
		assertEquals(me.nick_name, uc.user_center_hadlogin_username_tv.getText().toString());
	}

	@Test
	public void loginRefusesEmptyFieldsAndWrongPassword() {
		// An empty account, and then an empty password, are each refused by a toast before any
		// request is made, so loginTask stays null.
		LoginActivity l = typeLogin("", "x");
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		l.login_user_account_et.setText("zl10001");
		l.login_user_pwd_et.setText("");
		click(l.login_user_login_btn);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertNull(l.loginTask);

		// A wrong password does start a task. Once that task has FINISHED, the screen stays open
		// with a failure toast and no session is stored.
		final LoginActivity wrong = typeLogin("zl10001", "not-the-password");
		Wait.until(() -> wrong.loginTask.getStatus() == com.task.TaskStatus.FINISHED);
		assertEquals("登录失败，请检查账号和密码", ShadowToast.getTextOfLatestToast());
		assertFalse(wrong.isFinishing());
		assertFalse(UserSession.isLoggedIn(app()));
	}

	/**
	 * The change-password screen reuses the login screen's field names: the first field holds the
	 * new password and the second holds its repeat.
	 */
	static ChangePwdActivity typeNewPassword(String pwd, String again) {
		ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
		a.login_user_account_et.setText(pwd);
		a.login_user_pwd_et.setText(again);
		click(a.login_user_login_btn);
		return a;
	}

	@Test
	public void changePasswordSendsItHashedTwice() throws Exception {
		ScreenSteps.register();
		UserInfo me = UserSession.loadUserInfo(app());
		// After the change, the test logs in through serverCall with md5(md5("abc123")). Getting
		// the registered uid back proves the screen sent the new password hashed twice.
		ChangePwdActivity a = typeNewPassword("abc123", "abc123");
		Wait.until(a::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

		JsonObject login = serverCall("login", "account_name=" + me.user_account + "&account_pwd=" + md5(md5("abc123")));
		assertEquals(me.uid, login.get("uid").getAsInt());
	}

	@Test
	public void changePasswordRefusesEmptyAndMismatchAndReportsFailure() {
		// The three bad inputs are checked in the order empty, missing repeat, mismatch. Each gets
		// its own toast and leaves loadTask null, so no request goes out.
		assertEquals(null, typeNewPassword("", "").loadTask);
		assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
		assertEquals(null, typeNewPassword("abc123", "").loadTask);
		assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());
		assertEquals(null, typeNewPassword("abc123", "abc124").loadTask);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

		// logged out: the server has no such user and refuses
		final ChangePwdActivity a = typeNewPassword("abc123", "abc123");
		Wait.until(() -> "修改密码失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
	}

	/**
	 * Fills in the nickname and phone, always checks the female button, and presses the title
	 * bar's right view, which acts as the save button.
	 */
	static CompleteInfoActivity typeProfile(String nick, String phone) {
		CompleteInfoActivity a = Robolectric.buildActivity(CompleteInfoActivity.class).setup().get();
		a.complete_info_nick_name_et.setText(nick);
		a.complete_info_phone_no_et.setText(phone);
		a.radioFemale.setChecked(true);
		click(a.rightView);
		return a;
	}

	@Test
	public void completeProfileSavesAndShowsNewNickname() {
		ScreenSteps.register();
		UserCenterActivity uc = openUserCenter();
		// The nickname, phone and sex all end up in the preferences. Sex is stored as the text 女
		// because typeProfile checks the female button. The user centre left open shows the new
		// nickname.
		typeProfile("小明", "13800000000");
		Wait.until(() -> "资料保存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("小明", UserSession.getNickName(app()));
		assertEquals("13800000000", PreferenceHolder.getPrefs(app()).getString("phone_no", null));
		assertEquals("女", PreferenceHolder.getPrefs(app()).getString("sex", null));
		assertEquals("小明", uc.user_center_hadlogin_username_tv.getText().toString());
	}

	@Test
	public void completeProfileRefusesEmptyFieldsAndReportsFailure() {
		// An empty nickname or an empty phone number is refused before any task starts, which
		// leaves userInfoTask null.
		assertNull(typeProfile("", "13800000000").userInfoTask);
		assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
		assertNull(typeProfile("小明", "").userInfoTask);
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		// logged out: the server knows no such user
		typeProfile("小明", "13800000000");
		Wait.until(() -> "保存资料失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void settingsOpenPagesShareAndLogOut() {
		ScreenSteps.register();
		UserCenterActivity uc = openUserCenter();
		// Opened while logged in, the settings screen shows the exit row; a settings screen built
		// after the logout below hides it.
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("当前版本：1.0", s.setting_version_tv.getText().toString());
		assertEquals(View.VISIBLE, s.setting_exit_layout.getVisibility());

		click(s.setting_about_us_layout);
		// The three info rows all open AboutUsProtocalActivity and differ only in the int extra
		// "type": 1, 2 and 3 in row order.
		Intent page = opened(AboutUsProtocalActivity.class);
		assertEquals(1, page.getIntExtra("type", 0));
		assertEquals("关于我们", page.getStringExtra("title"));
		click(s.setting_contact_us_layout);
		assertEquals(2, opened(AboutUsProtocalActivity.class).getIntExtra("type", 0));
		click(s.setting_user_protocal_layout);
		assertEquals(3, opened(AboutUsProtocalActivity.class).getIntExtra("type", 0));

		click(s.setting_check_update_layout);
		assertEquals("正在检查更新...", ShadowToast.getTextOfLatestToast());
		click(s.setting_weibo_layout);
		// The started intent wraps the send intent under EXTRA_INTENT, as a chooser does, so the
		// check unwraps it before reading its action and text.
		Intent share = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("我在用 Zallalio"));

		// The exit row logs out and hides itself. It also turns the user centre opened earlier
		// back to its logged-out layout.
		click(s.setting_exit_layout);
		assertFalse(UserSession.isLoggedIn(app()));
		assertEquals(View.GONE, s.setting_exit_layout.getVisibility());
		assertEquals(View.VISIBLE, uc.user_center_login_layout.getVisibility());
		assertEquals(View.GONE, uc.user_center_hadlogin_layout.getVisibility());

		SettingActivity loggedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(View.GONE, loggedOut.setting_exit_layout.getVisibility());
	}
}
