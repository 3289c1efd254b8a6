/*
 * Opens each content screen as the app does, through Navigator.openAd with an Ad read from
 * stubs/catalogue.json. It checks what each screen loads from AppServer and the taps that open
 * further screens or send applications and comments. open, apply and click are shared helpers, and
 * Wait.until pumps the main looper until a screen's NetTask finishes or its adapter reaches a
 * count. AppServer's list of applications is read from a count taken before the action, and idle
 * after each test runs leftover posted work.
 */
package com.zallalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.task.NetTask;
import com.task.TaskStatus;
import com.zallalio.android.FakeLocalServerSocket;
import com.zallalio.android.R;
import com.zallalio.android.Wait;
import com.zallalio.android.biz.RegisterBiz;
import com.zallalio.android.dao.ActiveDao;
import com.zallalio.android.holder.ParentCatHolder;
import com.zallalio.android.holder.PicArticleViewHolder;
import com.zallalio.android.model.Ad;
import com.zallalio.android.model.GameDesc;
import com.zallalio.android.util.Navigator;
import com.zallalio.android.util.UserSession;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stub.server.AppServer;

/** The screens an ad opens, and the about page, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeLocalServerSocket.class)
public class ContentScreensTest {

	Application app;

	@Before
	public void server() throws Exception {
		// Started before each test; every screen here loads its content from it.
		AppServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void articleDetailShowsTheNews() {
		final PicArticDetailActivity a = open(PicArticDetailActivity.class, ad("2"));
		// Polls this screen's own task, so the test waits for that request and not for a fixed
		// time.
		Wait.until(() -> a.task.getStatus() == TaskStatus.FINISHED);
		assertEquals("美食推荐：老街小吃", a.titleView.getText().toString());
		assertEquals("老街十家老店，味道几十年不变。", a.picarticle_detail_content_tv.getText().toString().trim());
		assertEquals(View.GONE, a.findViewById(R.id.loadingContainer).getVisibility());
	}

	@Test
	public void unknownArticleShowsErrorViewAndRetries() {
		Ad missing = ad("2");
		// Mapping id 99 is not an article AppServer knows, so the detail request fails.
		missing.setMapping_id(99);
		final PicArticDetailActivity a = open(PicArticDetailActivity.class, missing);
		Wait.until(() -> a.task.getStatus() == TaskStatus.FINISHED);
		View error = a.findViewById(R.id.errorView);
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals(a.getString(R.string.something_error_msg), ((TextView) error.findViewById(R.id.errorTextView)).getText().toString());
		NetTask<?> first = a.task;
		error.findViewById(R.id.reloadButton).performClick();
		// Reload makes a new task instead of rerunning the old one; the reference comparison shows
		// that.
		assertTrue(first != a.task);
		Wait.until(() -> a.task.getStatus() == TaskStatus.FINISHED);
		assertEquals(View.VISIBLE, error.getVisibility());
	}

	@Test
	public void articleListPagesShowsCategoryAndOpensRows() {
		final PicArticListActivity a = open(PicArticListActivity.class, ad("13"));
		Wait.until(() -> a.listAdapter.getCount() > 0);
		assertEquals(3, a.listAdapter.getCount());
		assertEquals("本地资讯", a.titleView.getText().toString());
		assertEquals(1, ((ViewGroup) a.bannerLayout.getView().findViewById(R.id.mPageControlItemContainer)).getChildCount());
		PicArticleViewHolder first = (PicArticleViewHolder) a.listAdapter.getView(0, null, a.listView).getTag();
		assertEquals(View.VISIBLE, first.catdescLayout.getVisibility());
		assertEquals("身边的新鲜事", first.catdescTextView.getText().toString());
		// Only the first row shows the category description; the second hides it.
		assertEquals(View.GONE, ((PicArticleViewHolder) a.listAdapter.getView(1, null, a.listView).getTag()).catdescLayout.getVisibility());

		// binding the last row loads page 2 of 2; binding the new last row asks for nothing more
		a.listAdapter.getView(2, null, a.listView);
		Wait.until(() -> a.listAdapter.getCount() == 5);
		// The task that fetched page 2; after binding row 4 the same task is still there, so no
		// third page was asked for.
		NetTask<?> last = a.task;
		PicArticleViewHolder fifth = (PicArticleViewHolder) a.listAdapter.getView(4, null, a.listView).getTag();
		assertSame(last, a.task);

		a.listView.performItemClick(null, 0, 0); // the banner header row opens nothing
		assertNull(shadowOf(app).getNextStartedActivity());
		a.listView.performItemClick(null, 2, 0);
		HomeScreensTest.assertOpened(a, PicArticDetailActivity.class, "2");
		fifth.actionBtn.performClick();
		HomeScreensTest.assertOpened(a, PicArticDetailActivity.class, "5");
	}

	@Test
	public void categoryGridShowsCategoriesWithTheirAdsAndOpensThem() {
		final PicArticGridActivity a = open(PicArticGridActivity.class, ad("14"));
		Wait.until(() -> a.listAdapter.getCount() > 0);
		assertEquals(3, a.listAdapter.getCount());
		// This ad's cat_type gives the banner_sb picture; categoryGridHeaderPictureFollowsCatType
		// covers other values.
		assertEquals(R.drawable.banner_sb, shadowOf(a.headerView.getBackground()).getCreatedFromResId());

		ParentCatHolder row = (ParentCatHolder) a.listAdapter.getView(0, null, a.listView).getTag();
		assertEquals("本地资讯", row.titleTextView.getText().toString());
		// Each category row holds a grid of five ads, and tapping its second ad opens the detail
		// for ad "2".
		assertEquals(5, row.gv.getAdapter().getCount());
		row.gv.performItemClick(null, 1, 0);
		HomeScreensTest.assertOpened(a, PicArticDetailActivity.class, "2");

		// a tapped category (under the banner header) and a row's "more" open the category's list;
		// the header row itself opens nothing
		a.listView.performItemClick(null, 0, 0);
		assertNull(shadowOf(app).getNextStartedActivity());
		// List position 2 opens the list screen for the category with mapping id 2 and its title.
		a.listView.performItemClick(null, 2, 0);
		Intent list = shadowOf(app).getNextStartedActivity();
		assertEquals(PicArticListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(2, ((Ad) list.getSerializableExtra("ad")).getMapping_id());
		assertEquals("美食", ((Ad) list.getSerializableExtra("ad")).getTitle());
		row.moreTextView.performClick();
		assertEquals(1, ((Ad) shadowOf(app).getNextStartedActivity().getSerializableExtra("ad")).getMapping_id());

		a.listAdapter.getView(2, null, a.listView);
		// Binding the last row fetches the next page, which adds one category.
		Wait.until(() -> a.listAdapter.getCount() == 4);
	}

	@Test
	public void categoryGridHeaderPictureFollowsCatType() {
		// Pairs of cat_type and expected drawable; 0 marks the case where the header keeps a
		// ColorDrawable background.
		int[][] pictures = { { 3, R.drawable.banner_bx }, { 4, R.drawable.banner_jrjh }, { 1, 0 } };
		for (int[] p : pictures) {
			Ad grid = ad("14");
			grid.setCat_type(p[0]);
			Drawable header = open(PicArticGridActivity.class, grid).headerView.getBackground();
			if (p[1] == 0) {
				assertTrue(header instanceof ColorDrawable); // the title bar's own colour
			} else {
				assertEquals(p[1], shadowOf(header).getCreatedFromResId());
			}
		}
	}

	@Test
	public void eventShowsDescriptionAndPagedComments() {
		final CommonActiveActivity a = open(CommonActiveActivity.class, ad("10"));
		Wait.until(() -> a.task.getStatus() == TaskStatus.FINISHED);
		assertEquals("读书会报名", a.titleView.getText().toString());
		assertTrue(a.commom_active_shop_desc_tv.getText().toString().contains("城市图书馆三楼"));
		assertEquals(View.VISIBLE, a.commom_active_shop_desc_sv.getVisibility());
		// On the description tab the action button applies; the comment tab relabels it to post a
		// comment.
		assertEquals(a.getString(R.string.title_apply_active), a.common_active_action_btn.getText().toString());
		assertTrue(a.common_active_action_btn.isEnabled());

		click(a.common_active_shop_nav_comment_tv);
		assertEquals(View.VISIBLE, a.commom_active_shop_comment_layout.getVisibility());
		assertEquals(View.GONE, a.commom_active_shop_desc_sv.getVisibility());
		assertEquals(a.getString(R.string.title_post_comment), a.common_active_action_btn.getText().toString());
		Wait.until(() -> a.commentAdapter.getCount() == 3);
		a.commentAdapter.getView(2, null, a.mContentListView);
		// Binding row 2, the last of the first three, loads comment page 2.
		Wait.until(() -> a.commentAdapter.getCount() > 3);
		assertEquals(2, a.currentPage);

		// an ended event cannot be joined
		final CommonActiveActivity ended = open(CommonActiveActivity.class, ad("11"));
		Wait.until(() -> ended.task.getStatus() == TaskStatus.FINISHED);
		// Ad 11 is an ended event, so its action button is disabled.
		assertFalse(ended.common_active_action_btn.isEnabled());
	}

	@Test
	public void applyingToAnEventIsSentAndRememberedInMyEvents() {
		final CommonActiveActivity a = open(CommonActiveActivity.class, ad("10"));
		Wait.until(() -> a.task.getStatus() == TaskStatus.FINISHED);
		// The count before tapping is the index where this test's application will appear.
		final int before = AppServer.applications().size();
		click(a.common_active_action_btn);
		Dialog d = apply("读者甲", "13800000001");
		Wait.until(() -> AppServer.applications().size() > before);
		Map<String, String> sent = AppServer.applications().get(before);
		assertEquals("join_active", sent.get("endpoint"));
		assertEquals("读者甲", sent.get("user_name"));
		assertEquals("13800000001", sent.get("phone_no"));
		assertEquals("1", sent.get("mapping_id"));
		// The success dialog takes the apply dialog's place; both conditions keep the wait from
		// matching the apply dialog.
		Wait.until(() -> ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog().findViewById(R.id.apply_succ_tips_tv) != null);
		assertEquals(a.getString(R.string.apply_active_succ),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.apply_succ_tips_tv)).getText().toString());
		assertFalse(d.isShowing());
		// The joined event is kept locally under its ad id 10.
		assertEquals("读书会报名", ActiveDao.findByAdId(10).getAd().getTitle());
	}

	@Test
	public void commentNeedsLoginThenIsPosted() {
		// Starts logged out, so the comment button first shows the login dialog.
		UserSession.logout(app);
		final CommonActiveActivity a = open(CommonActiveActivity.class, ad("10"));
		Wait.until(() -> a.task.getStatus() == TaskStatus.FINISHED);
		click(a.common_active_action_btn); // the apply dialog, for the width a dialog needs
		// The apply dialog's window width is the lower bound for the comment dialog.
		int applyWidth = laidOut(ShadowDialog.getLatestDialog()).getWidth();
		ShadowDialog.getLatestDialog().dismiss();
		click(a.common_active_shop_nav_comment_tv);
		Wait.until(() -> a.commentAdapter.getCount() == 3);
		click(a.common_active_action_btn);
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.login_dialog_title), shadowOf(login).getTitle().toString());
		login.dismiss();

		// Registration ends asynchronously, so the session is polled until it is logged in.
		RegisterBiz.getInstance(a).register();
		Wait.until(() -> UserSession.isLoggedIn(a));
		click(a.common_active_action_btn);
		Dialog post = ShadowDialog.getLatestDialog();
		// as wide as the apply dialog, both button labels whole
		assertTrue(laidOut(post).getWidth() >= applyWidth);
		for (int id : new int[] { R.id.ok_btn, R.id.cancel_btn }) {
			TextView b = post.findViewById(id);
			// A button is wide enough when its width covers its left and right padding plus its
			// label's measured text width.
			assertTrue(b.getWidth() >= b.getTotalPaddingLeft() + b.getTotalPaddingRight() + b.getPaint().measureText(b.getText().toString()));
		}
		((EditText) post.findViewById(R.id.comment_et)).setText("我也想参加");
		click(post.findViewById(R.id.ok_btn));
		// The toast comes after the server replies, so it is polled.
		Wait.until(() -> "提交评论成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(post.isShowing());

		// the server keeps it first, under the new user's nickname
		final CommonActiveActivity again = open(CommonActiveActivity.class, ad("10"));
		click(again.common_active_shop_nav_comment_tv);
		Wait.until(() -> again.commentAdapter.getCount() == 3);
		// The new comment is item 0 under the nickname that registration gave.
		assertEquals("我也想参加", again.commentAdapter.getItem(0).comment);
		assertEquals(UserSession.getNickName(a), again.commentAdapter.getItem(0).nick_name);
	}

	@Test
	public void tableEventShowsDetailsAndApplies() {
		final TableActiveActivity a = open(TableActiveActivity.class, ad("12"));
		Wait.until(() -> a.task.getStatus() == TaskStatus.FINISHED);
		assertEquals("桌游之夜 每周五晚", a.table_label_tv.getText().toString());
		assertEquals("狼人杀、三国杀，新手有人教。", a.table_desc_tv.getText().toString().trim());

		// name and phone are both needed
		int before = AppServer.applications().size();
		click(a.common_active_action_btn);
		// An empty name only gives a toast; apply then finds the same dialog still newest for the
		// next attempt.
		apply("", "13800000002");
		assertEquals(a.getString(R.string.please_input_your_name), ShadowToast.getTextOfLatestToast());
		Dialog d = apply("玩家乙", "");
		assertEquals(a.getString(R.string.please_input_your_phone), ShadowToast.getTextOfLatestToast());
		assertEquals(before, AppServer.applications().size());

		apply("玩家乙", "13800000002");
		Wait.until(() -> ShadowDialog.getLatestDialog() != d && ShadowDialog.getLatestDialog().findViewById(R.id.apply_succ_tips_tv) != null);
		Map<String, String> sent = AppServer.applications().get(before);
		assertEquals("join_table", sent.get("endpoint"));
		assertEquals("玩家乙", sent.get("user_name"));
		assertEquals(a.getString(R.string.apply_table_succ),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.apply_succ_tips_tv)).getText().toString());
	}

	@Test
	public void gameDescriptionOpensTheGameOfItsType() {
		String[] ads = { "15", "16" };
		Class<?>[] games = { YaoYaoLeActivity.class, GuaGuaLeActivity.class };
		for (int i = 0; i < 2; i++) {
			final GameDescActivity a = open(GameDescActivity.class, ad(ads[i]));
			Wait.until(() -> a.task.getStatus() == TaskStatus.FINISHED);
			// Both game ads share this time text and rules prefix; only the game they open
			// differs.
			assertEquals("活动时间：每天 8:00-22:00", a.game_time_tv.getText().toString());
			assertTrue(a.game_desc_content_tv.getText().toString().startsWith("游戏规则："));
			click(a.common_active_action_btn);
			Intent game = shadowOf(a).getNextStartedActivity();
			assertEquals(games[i].getName(), game.getComponent().getClassName());
			// The game screen gets the ad and a GameDesc whose id is 1 for the first game and 2
			// for the second.
			assertEquals(ads[i], ((Ad) game.getSerializableExtra("ad")).getAdId());
			assertEquals(i + 1, ((GameDesc) game.getSerializableExtra("game_desc")).getId());
		}
	}

	@Test
	public void aboutPageShowsBundledHtmlAndBackWalksItsHistory() throws Exception {
		// Opens the screen through Navigator, then starts it from the intent the shadow
		// application recorded.
		Navigator.openProtocol(app, "关于我们", 1);
		AboutUsProtocalActivity a = Robolectric.buildActivity(AboutUsProtocalActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		assertEquals("关于我们", a.titleView.getText().toString());
		ShadowWebView web = shadowOf(a.webview);
		String about = "file:///android_asset/www/about_us.html";
		assertEquals(about, web.getLastLoadedUrl());
		// Reads the bundled asset directly to check that the file exists and has its heading.
		assertTrue(new Scanner(a.getAssets().open("www/about_us.html"), "UTF-8").useDelimiter("\\A").next().contains("<h3>关于我们</h3>"));
		// The shadow does not record history on load, so each load is pushed by hand to build the
		// back stack.
		web.pushEntryToHistory(about);

		// a followed link loads in the page (and is kept in its history); a phone link does not
		String contact = "file:///android_asset/www/contact_us.html";
		// True means the client handled the tel link itself, and the last loaded URL stays the
		// about page.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(a.webview, "tel:4000000000"));
		assertEquals(about, web.getLastLoadedUrl());
		web.getWebViewClient().shouldOverrideUrlLoading(a.webview, contact);
		assertEquals(contact, web.getLastLoadedUrl());
		web.pushEntryToHistory(contact);

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With two history entries, back goes back in the WebView and is consumed; the second
		// back, with one entry left, finishes the activity.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(about, a.webview.getOriginalUrl());
		assertFalse(a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(a.isFinishing());
	}

	/** Opens the ad the way the app does, then starts the screen with the intent Navigator made. */
	<T extends Activity> T open(Class<T> screen, Ad ad) {
		Navigator.openAd(app, ad);
		Intent i = shadowOf(app).getNextStartedActivity();
		// Checking the component first makes a routing mistake fail here and not during activity
		// setup.
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	/** The window of a dialog that is showing, once the window manager has laid it out. */
	static View laidOut(Dialog d) {
		// Idling runs the posted layout, so the decor view has a real width.
		shadowOf(Looper.getMainLooper()).idle();
		return d.getWindow().getDecorView();
	}

	/** Fills the apply dialog that is showing and taps its OK button. */
	static Dialog apply(String name, String phone) {
		// Takes the newest dialog, so it must be called while the apply dialog is on top.
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.user_name_et)).setText(name);
		((EditText) d.findViewById(R.id.phone_no_et)).setText(phone);
		click(d.findViewById(R.id.ok_btn));
		return d;
	}

	@After
	public void idle() {
		// Runs work a test left posted, so it does not spill into the next test.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Taps a view as a separate tap: ButterKnife's debounce is one static flag, turned on again by a
	 * runnable that is lost when a test ends right after a tap, so it is set here.
	 */
	static void click(View v) {
		try {
			Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			// A static field, so the target object is null.
			enabled.setBoolean(null, true);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		v.performClick();
	}

	static Ad ad(String id) {
		try {
			// Reads and parses the catalogue on each call, with the path taken relative to the
			// working directory, and walks its "ads" array.
			for (Ad ad : new Gson().fromJson(JsonParser.parseReader(new FileReader("stubs/catalogue.json"))
					.getAsJsonObject().get("ads"), Ad[].class)) {
				if (ad.getAdId().equals(id)) {
					return ad;
				}
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// Reached when no ad has the id; the message names it.
		throw new AssertionError("no ad " + id);
	}
}
