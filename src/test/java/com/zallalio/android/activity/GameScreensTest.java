/*
 * Drives the shake game and the scratch game through Robolectric activity lifecycles against the
 * AppServer, with ScreenSteps.reset giving each test a logged-out session. gameIntent builds the
 * Ad and GameDesc extras that both games read. openShakeGame and shake feed accelerometer readings
 * through the shadow SensorManager, while openScratchGame and scratch wait for a card and send
 * touch strokes to its GuaGuaKaView. Tests that expect a result call ScreenSteps.register first,
 * because a logged-out game shows a login dialog and sends no request.
 */
package com.zallalio.android.activity;

import static com.zallalio.android.activity.ScreenSteps.app;
import static com.zallalio.android.activity.ScreenSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalio.android.FakeLocalServerSocket;
import com.zallalio.android.R;
import com.zallalio.android.Wait;
import com.zallalio.android.model.Ad;
import com.zallalio.android.model.GameDesc;
import com.zallalio.android.util.UserSession;
import com.zallalio.android.view.GuaGuaKaView;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import stub.server.AppServer;

/** The shake game and the scratch game. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeLocalServerSocket.class)
public class GameScreensTest {

	/**
	 * Runs before every test so that the server is up, the session is logged out, and EventBus and
	 * ButterKnife's click debounce start fresh; without it, screens from an earlier test could
	 * react to this test's events.
	 */
	@Before
	public void setUp() throws Exception {
		ScreenSteps.reset();
	}

	/**
	 * gameType 1 builds an intent for YaoYaoLeActivity with the 摇摇乐 title, and any other value
	 * builds one for GuaGuaLeActivity. mappingId picks which game the server answers for, and a
	 * null guagualeDesc leaves the description empty.
	 */
	static Intent gameIntent(int gameType, int mappingId, String guagualeDesc) {
		Ad ad = new Ad();
		ad.setAd_type(6);
		ad.setGame_type(gameType);
		ad.setMapping_id(mappingId);
		ad.setTitle(gameType == 1 ? "摇摇乐" : "刮刮乐");
		GameDesc desc = new GameDesc();
		desc.guaguale_desc = guagualeDesc;
		return new Intent(app(), gameType == 1 ? YaoYaoLeActivity.class : GuaGuaLeActivity.class)
				.putExtra("ad", ad).putExtra("game_desc", desc);
	}

	static YaoYaoLeActivity openShakeGame(int mappingId) {
		// Only create runs at this point. The SensorManager is taken from the created activity,
		// and the accelerometer is added to the shadow before start and resume run; shake() later
		// finds the same sensor through getDefaultSensor.
		ActivityController<YaoYaoLeActivity> c = Robolectric.buildActivity(YaoYaoLeActivity.class, gameIntent(1, mappingId, null)).create();
		SensorManager sm = (SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return c.start().postCreate(null).resume().visible().get();
	}

	/**
	 * Delivers one reading to every listener on the shadow SensorManager. x and z stay fixed at
	 * 0.5 and 9.8, so the y value alone decides whether the game counts a shake: 12 does not,
	 * while 25 and -30 do in these tests.
	 */
	static void shake(YaoYaoLeActivity a, float y) {
		SensorManager sm = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 0.5f, y, 9.8f }).build());
	}

	@Test
	public void shakeWinsFruitAndStoresNewTotal() {
		ScreenSteps.register();
		int before = UserSession.getPoint(app());
		final YaoYaoLeActivity a = openShakeGame(1);

		shake(a, 12f); // a gentle move is no shake
		// The sound pool shows whether a shake was taken, since a shake plays R.raw.rock together
		// with the 200 ms vibration checked below.
		assertFalse(shadowOf(a.soundPool).wasResourcePlayed(R.raw.rock));

		shake(a, 25f);
		assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.rock));
		assertEquals(200L, shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// The result comes back from the server on a background task, so the result layout only
		// turns visible once that task has answered.
		Wait.until(() -> a.yaoyaole_yy_result_layout.getVisibility() == View.VISIBLE);

		// a fresh account's first shake: the server's first fruit, 荔枝 for 5 points
		assertEquals(R.drawable.lizhi, shadowOf(a.yaoyaole_yy_result_pic_iv.getDrawable()).getCreatedFromResId());
		assertEquals("5个果币", a.yaoyaole_yy_result_text_tv.getText().toString());
		assertEquals("恭喜你获得 5 个果币！", a.yaoyaole_yy_result_congruate_text_tv.getText().toString());
		assertEquals(View.GONE, a.yaoyaole_yy_start_layout.getVisibility());
		assertEquals(before + 5, UserSession.getPoint(app()));
	}

	@Test
	public void shakeWithoutResultSaysNothingWon() {
		ScreenSteps.register();
		final YaoYaoLeActivity a = openShakeGame(99); // no such game: the server answers null
		// A negative y also counts as a shake. Mapping 99 matches no game, so the null answer
		// leads to a toast, a hidden result text and the default picture.
		shake(a, -30f);
		Wait.until(() -> "很遗憾，这次什么也没摇到".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, a.yaoyaole_yy_result_text_tv.getVisibility());
		assertEquals(R.drawable.huanying, shadowOf(a.yaoyaole_yy_result_pic_iv.getDrawable()).getCreatedFromResId());
	}

	/**
	 * No register call here: reset left the session logged out, so both games start without an
	 * account.
	 */
	@Test
	public void gamesAskToLogInFirst() {
		// shake game: the dialog's button leads to the user centre; a shake asks no result
		YaoYaoLeActivity y = openShakeGame(1);
		AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您还没有登录，请先到用户中心登录", shadowOf(login).getMessage().toString());
		click(login.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertEquals(UserCenterActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		shake(y, 25f);
		// Draining the looper gives any load the shake might start a chance to be created;
		// loadTask staying null shows that no request was made.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(y.loadTask);

		// scratch game: cancelling the dialog closes the game, nothing was asked
		GuaGuaLeActivity g = Robolectric.buildActivity(GuaGuaLeActivity.class, gameIntent(2, 2, "每人每天可刮三次")).setup().get();
		// Cancelling, unlike the negative button used above, finishes the scratch activity; task
		// staying null shows that it never fetched a card.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(g.isFinishing());
		assertNull(g.task);
	}

	/** Wipes the coating with a finger row by row down to the given fraction of its height, then lifts it. */
	static void scratch(GuaGuaKaView card, float part) {
		// For a card 100 px high, part 0.2 sends moves at y 0, 10 and 20, sweeping x from w to 0
		// and back to w. Part 1.1 continues to y 110, past the bottom edge, so every row of the
		// card is covered.
		int w = card.getWidth();
		int h = card.getHeight();
		// A zero size would mean the card was never laid out, and the strokes would then cover
		// nothing.
		assertTrue("card laid out", w > 0 && h > 0);
		long t = SystemClock.uptimeMillis();
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		for (int y = 0; y <= h * part; y += 10) {
			card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (y / 10) % 2 == 0 ? w : 0, y, 0));
		}
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, h, 0));
		// Idling after the lift lets the card's handling of it reach the activity before the
		// caller checks the button.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The contrast ratio of two colours, as WCAG counts it (3 at least for a shape to be told apart). */
	static double contrast(int a, int b) {
		// Each relative luminance gets 0.05 added before the larger is divided by the smaller, so
		// the ratio runs from 1 to 21. Against white (1.05), a colour of luminance 0.3 gives 1.05
		// / 0.35 = 3.
		double la = Color.luminance(a) + 0.05;
		double lb = Color.luminance(b) + 0.05;
		return Math.max(la, lb) / Math.min(la, lb);
	}

	static GuaGuaLeActivity openScratchGame(String desc) {
		// setup runs the lifecycle through resume, and resuming asks for a card. The wait ends
		// once a result has been set and the progress dialog has closed.
		final GuaGuaLeActivity g = Robolectric.buildActivity(GuaGuaLeActivity.class, gameIntent(2, 2, desc)).setup().get();
		Wait.until(() -> g.result != null && !g.progressDialog.isShowing());
		return g;
	}

	@Test
	public void scratchOpensPrizeThenWinnerApplies() {
		ScreenSteps.register();
		final GuaGuaLeActivity g = openScratchGame("每人每天可刮三次");
		assertEquals("一等奖：电影票两张", g.guaguale_ggview.getText().toString());
		assertEquals(View.GONE, g.guaguale_apply_btn.getVisibility());
		assertEquals("每人每天可刮三次", g.guaguale_desc_tv.getText().toString());

		// the fresh card, as drawn on screen, is coated in a colour of its own: it stands apart from
		// the stand-in's grey placeholder picture behind it and from the white prize strip
		Bitmap shot = Bitmap.createBitmap(g.guaguale_ggview.getWidth(), g.guaguale_ggview.getHeight(), Bitmap.Config.ARGB_8888);
		g.guaguale_ggview.draw(new Canvas(shot));
		// The shadow bitmap keeps a text record of the draw calls made on it. The first draw color
		// entry is the coat, written as a signed ARGB int, which is why the pattern allows a minus
		// sign.
		Matcher coat = Pattern.compile("draw color (-?\\d+)").matcher(shadowOf(shot).getDescription());
		assertTrue(coat.find());
		for (int behind : new int[] { 0xFFCCCCCC, Color.WHITE }) {
			assertTrue(contrast(Integer.parseInt(coat.group(1)), behind) >= 3);
		}

		scratch(g.guaguale_ggview, 0.2f); // a corner scratched is not yet open
		assertEquals(View.GONE, g.guaguale_apply_btn.getVisibility());
		scratch(g.guaguale_ggview, 1.1f);
		assertEquals(View.VISIBLE, g.guaguale_apply_btn.getVisibility());
		assertEquals("领取奖品", g.guaguale_apply_btn.getText().toString());

		click(g.guaguale_apply_btn);
		Dialog form = ShadowDialog.getLatestDialog();
		((EditText) form.findViewById(R.id.user_name_et)).setText("张三");
		((EditText) form.findViewById(R.id.phone_no_et)).setText("13900001111");
		click(form.findViewById(R.id.ok_btn));
		// Comparing against form stops the wait from ending on the form itself; it ends only when
		// a success dialog has replaced the form after the claim is answered.
		Wait.until(() -> ShadowDialog.getLatestDialog() != form && ShadowDialog.getLatestDialog().findViewById(R.id.apply_succ_tips_tv) != null);
		assertEquals("领奖信息已提交，请等待工作人员联系",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.apply_succ_tips_tv)).getText().toString());

		// The last request the server recorded is this claim. Its prize_log_id must equal the
		// shown result's id, which ties the claim to the card that was scratched.
		Map<String, String> claim = AppServer.applications().get(AppServer.applications().size() - 1);
		assertEquals("apply_guaguale_prize", claim.get("endpoint"));
		assertEquals("" + g.result.prize_log_id, claim.get("prize_log_id"));
		assertEquals("一等奖：电影票两张", claim.get("prize"));
		assertEquals("张三", claim.get("user_name"));
	}

	@Test
	public void loserTriesAgainUntilTheDailyLimit() {
		ScreenSteps.register();
		ActivityController<GuaGuaLeActivity> c = Robolectric.buildActivity(GuaGuaLeActivity.class, gameIntent(2, 2, null)).setup();
		final GuaGuaLeActivity g = c.get();
		Wait.until(() -> g.result != null && !g.progressDialog.isShowing());
		// without a description its box hides, the card is still there to scratch
		assertEquals(View.GONE, g.yaoyaole_yy_desc_layout.getVisibility());
		assertEquals(View.VISIBLE, g.guaguale_ggview.getVisibility());

		c.pause().resume(); // each visit asks for a new card: the second is a blank
		Wait.until(() -> "谢谢参与".equals(g.guaguale_ggview.getText().toString()) && !g.progressDialog.isShowing());
		scratch(g.guaguale_ggview, 1.1f);
		// On a blank card, the same button offers another scratch instead of a prize claim.
		assertEquals("再刮一次", g.guaguale_apply_btn.getText().toString());

		click(g.guaguale_apply_btn);
		Wait.until(() -> "三等奖：饮料一瓶".equals(g.guaguale_ggview.getText().toString()) && !g.progressDialog.isShowing());
		// The new card holds a prize, so the button is hidden again until that card is scratched
		// open.
		assertEquals(View.GONE, g.guaguale_apply_btn.getVisibility());

		c.pause().resume(); // the fourth card of the day: over the limit
		Wait.until(() -> g.result.is_limit && !g.progressDialog.isShowing());
		Dialog limit = ShadowDialog.getLatestDialog();
		assertEquals("今天的次数已经用完了，明天再来吧", ((TextView) limit.findViewById(R.id.dialog_content)).getText().toString());
		click(limit.findViewById(R.id.dialog_content_dismiss));
		assertFalse(limit.isShowing());
		// Dismissing the limit dialog also finishes the game.
		assertTrue(g.isFinishing());
	}
}
