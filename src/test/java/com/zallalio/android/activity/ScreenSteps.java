package com.zallalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.android.Wait;
import com.zallalio.android.util.UserSession;

import de.greenrobot.event.EventBus;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.server.AppServer;

/** Test support: a clean start for each screen test, taps, and fresh accounts made through the user centre. */
final class ScreenSteps {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Server up, logged out, a new default EventBus (screens left by earlier tests stay registered on
	 * the old one) and ButterKnife's click debounce open again (its re-enable post dies with the looper).
	 */
	static void reset() throws Exception {
		AppServer.start();
		setStatic(EventBus.class, "defaultInstance", null);
		setStatic(DebouncingOnClickListener.class, "enabled", true);
		UserSession.logout(app());
	}

	/** A fresh account through the user centre's one-click register; the session holds it afterwards. */
	static void register() {
		UserSession.logout(app());
		ActivityController<UserCenterActivity> c = Robolectric.buildActivity(UserCenterActivity.class).setup();
		click(c.get().user_center_login_regist_btn);
		Wait.until(() -> UserSession.isLoggedIn(app()));
		c.pause().stop().destroy();
	}

	/** A tap as a user makes it: ButterKnife's debounce opens again once the main looper runs. */
	static void click(View v) {
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen the app opened last; fails when it opened another or none. */
	static Intent opened(Class<?> screen) {
		Intent i = shadowOf(app()).getNextStartedActivity();
		assertEquals(screen.getName(), i == null ? null : i.getComponent().getClassName());
		return i;
	}

	/** A form POST straight to the server stand-in (as another device would make it); the JSON answer. */
	static JsonObject serverCall(String endpoint, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.appserver.example/" + endpoint).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		try (InputStream in = c.getInputStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** MD5 in lower-case hex, worked out here rather than by the app. */
	static String md5(String text) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}
}
