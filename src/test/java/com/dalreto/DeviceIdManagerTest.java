package com.dalreto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.LocalServerSocket;
import android.os.Environment;
import android.provider.Settings;

import com.zallalio.android.FakeLocalServerSocket;
import com.zallalio.android.util.UserSession;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeLocalServerSocket.class)
public class DeviceIdManagerTest {

	Application app;
	File ext;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// the prefs store is kept for the process: drop the one an earlier test's application made
		Field f = DeviceIdManager.class.getDeclaredField("prefsStore");
		f.setAccessible(true);
		f.set(null, null);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ext = Environment.getExternalStorageDirectory();
		ext.mkdirs();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	private String inFile(String path, String key) throws Exception {
		Properties p = new Properties();
		FileInputStream in = new FileInputStream(new File(ext, path));
		p.load(in);
		in.close();
		return p.getProperty(key);
	}

	private String inPrefs(String key) {
		return app.getSharedPreferences("ppx_ade", Context.MODE_PRIVATE).getString(key, null);
	}

	/** The app's device id is generated once, kept in prefs, the external file and its copy, and system settings, and read back. */
	@Test
	public void idGeneratedOnceKeptEverywhereAndReadBack() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
		String id = UserSession.getDeviceId(app);
		assertTrue(id, id.matches("[0-9a-f]{32}"));
		assertEquals(id, UserSession.getDeviceId(app));
		assertEquals(id, inPrefs("user_device_id"));
		assertEquals(id, inFile(".ppx_ade/ppx_ade.sb", "user_device_id"));
		assertEquals(id, inFile(".ppx_adede/ppx_ade.sb", "user_device_id"));
		assertEquals(id, Settings.System.getString(app.getContentResolver(), "user_device_id"));
	}

	/** A free lock makes an id once and keeps it; while another holder keeps the lock, the stored id comes back. */
	@Test
	public void heldLockGivesStoredIdInsteadOfNewOne() throws Exception {
		String first = DeviceIdManager.getDeviceId(app);
		assertTrue(first, first.matches("[0-9a-f]{32}"));
		assertEquals(first, DeviceIdManager.getDeviceId(app));
		LocalServerSocket other = new LocalServerSocket("com.ppx_ade");
		try {
			assertEquals(first, DeviceIdManager.getDeviceId(app));
		} finally {
			other.close();
		}
	}

	/** Read back: system settings first, then the external file (restored from its copy), then prefs; blanks are refused. */
	@Test
	public void storedValuesReadBackInOrder() throws Exception {
		assertTrue(DeviceIdManager.storeValue(app, "uid", "7"));
		assertFalse(DeviceIdManager.storeValue(app, "uid", " "));
		// without WRITE_SETTINGS nothing goes to system settings
		assertTrue(DeviceIdManager.storeValue(app, "user_device_id", "dev-a"));
		assertNull(Settings.System.getString(app.getContentResolver(), "user_device_id"));

		// the file lost and prefs changed: the copy restores the file and wins over prefs
		assertTrue(new File(ext, ".ppx_ade/ppx_ade.sb").delete());
		app.getSharedPreferences("ppx_ade", Context.MODE_PRIVATE).edit().putString("uid", "8").commit();
		assertEquals("7", DeviceIdManager.getStoredValue(app, "uid"));
		assertEquals("7", inPrefs("uid"));
		assertEquals("7", inFile(".ppx_ade/ppx_ade.sb", "uid"));

		// a system setting wins for the device id and is copied to the other stores
		Settings.System.putString(app.getContentResolver(), "user_device_id", "dev-sys");
		assertEquals("dev-sys", DeviceIdManager.getStoredValue(app, "user_device_id"));
		assertEquals("dev-sys", inFile(".ppx_ade/ppx_ade.sb", "user_device_id"));
		assertEquals("dev-sys", inPrefs("user_device_id"));

		// storage gone: prefs alone answer, "" for an unknown key
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		app.getSharedPreferences("ppx_ade", Context.MODE_PRIVATE).edit().putString("uid", "9").commit();
		assertEquals("9", DeviceIdManager.getStoredValue(app, "uid"));
		assertEquals("", DeviceIdManager.getStoredValue(app, "nothing"));
	}
}
