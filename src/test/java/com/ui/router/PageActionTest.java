/*
 * Checks PageAction's routing. setUp puts "shop" and "setting" into the static modules table. The
 * tests launch through goActivityByModuleCodeWithParams and goPageByUri, then read the intent the
 * shadow application recorded. They check its component, action, flags, its "tyh" URI with module
 * code, from or back module, position and params, and the extras copied over. They also check that
 * an unknown module, a missing module code or a null URI starts nothing.
 */
package com.ui.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zallalio.android.activity.GuobiShopActivity;
import com.zallalio.android.activity.SettingActivity;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** A module code opens its screen with position, back module and extras. */
@RunWith(RobolectricTestRunner.class)
public class PageActionTest {

	Application app;
	ShadowApplication started;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		started = shadowOf(app);
		// the caller's module table
		PageAction.modules.put("shop", new ActionModule("com.zallalio.SHOP", GuobiShopActivity.class, 2, 1));
		// Given no position, this module's intents carry position 0, as
		// backModuleAndUnknownModules checks.
		PageAction.modules.put("setting", new ActionModule(Intent.ACTION_VIEW, SettingActivity.class));
	}

	@Test
	public void moduleCodeOpensItsScreen() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ad_id", "7");
		PageAction.goActivityByModuleCodeWithParams(app, "shop", "home", params);

		Intent intent = started.getNextStartedActivity();
		assertEquals(GuobiShopActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("com.zallalio.SHOP", intent.getAction());
		// Flags are compared exactly, so NEW_TASK is the only one; starting an activity from an
		// Application context needs it.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
		Uri uri = intent.getData();
		assertEquals("tyh", uri.getScheme());
		assertEquals("shop", uri.getQueryParameter(PageAction.MODULE_CODE));
		assertEquals("home", uri.getQueryParameter(PageAction.FROM_MODULE));
		assertEquals("7", uri.getQueryParameter("ad_id"));
		assertEquals("2", uri.getQueryParameter(PageAction.POSITION));
		// Each param lands twice, as a URI query parameter and as a string extra.
		assertEquals("7", intent.getStringExtra("ad_id"));
		// getIndexCode reads the URI's position back from the intent, which gives 2 here.
		assertEquals(2, PageAction.getIndexCode(intent));
	}

	@Test
	public void backModuleAndUnknownModules() {
		Bundle extras = new Bundle();
		extras.putInt("count", 3);
		assertTrue(PageAction.goPageByUri(app, Uri.parse(PageAction.URI + "?module_code=setting"), "shop", extras));
		Intent intent = started.getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
		// The third argument of goPageByUri becomes back_to_module, and the Bundle's values become
		// intent extras.
		assertEquals("shop", intent.getData().getQueryParameter(PageAction.BACK_TO_MODULE));
		assertEquals("0", intent.getData().getQueryParameter(PageAction.POSITION));
		assertEquals(3, intent.getIntExtra("count", 0));

		// an unknown or missing module code, or no uri, starts nothing
		assertFalse(PageAction.goPageByUri(app, Uri.parse(PageAction.URI + "?module_code=nowhere"), null));
		assertFalse(PageAction.goPageByUri(app, Uri.parse(PageAction.URI + "?from_module=home"), null));
		assertFalse(PageAction.goPageByUri(app, null, null));
		PageAction.goActivityByModuleCodeWithBundle(app, "nowhere", null, null);
		assertNull(started.getNextStartedActivity());
		// An unregistered code gives 0 even with position=4 in the URI.
		assertEquals(0, PageAction.getIndexCode(new Intent(Intent.ACTION_VIEW, Uri.parse(PageAction.URI + "?module_code=nowhere&position=4"))));
	}
}
