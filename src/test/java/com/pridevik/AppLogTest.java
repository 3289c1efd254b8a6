package com.pridevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.zallalio.android.Wait;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {

	File ext, marker, dir, today;
	final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

	@Before
	public void setUp() throws Exception {
		// the buffer lives for the process: empty what earlier tests left in it
		buffer().setLength(0);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ext = Environment.getExternalStorageDirectory();
		ext.mkdirs();
		marker = new File(ext, "app.l");
		dir = new File(ext, "applog");
		today = new File(dir, day.format(Calendar.getInstance().getTime()) + ".log");
	}

	@After
	public void tearDown() {
		marker.delete();
		AppLog.refreshFlags();
	}

	private static StringBuffer buffer() throws Exception {
		Field f = AppLog.class.getDeclaredField("buffer");
		f.setAccessible(true);
		return (StringBuffer) f.get(null);
	}

	private static void fill(String tag) {
		for (int i = 0; i < 50; i++) {
			AppLog.logWarn(tag, tag + " 0123456789012345678901234567890123456789012345678901234567890123456789");
		}
	}

	private static void joinFlushThreads() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof LogFlushThread) {
				t.join();
			}
		}
	}

	private String text(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** The file app.l switches logging on; lines are buffered, then written to today's file; only today's and yesterday's files stay. */
	@Test
	public void markerFileSwitchesOnBufferedDailyFileTwoDaysKept() throws Exception {
		assertTrue(marker.createNewFile());
		AppLog.refreshFlags();
		assertTrue(AppLog.infoEnabled && AppLog.warnEnabled && AppLog.errorEnabled && AppLog.fileLogEnabled);
		assertFalse(AppLog.verbose);
		dir.mkdirs();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, -1);
		File yesterday = new File(dir, day.format(c.getTime()) + ".log");
		final File old = new File(dir, "2000-01-01.log");
		final File other = new File(dir, "notes.txt");
		assertTrue(yesterday.createNewFile() && old.createNewFile() && other.createNewFile());

		AppLog.logInfo("t", "first line"); int line = new Throwable().getStackTrace()[0].getLineNumber();
		AppLog.flushBuffer();
		assertFalse(today.exists());
		fill("filler");
		Wait.until(() -> !old.exists() && !other.exists());
		AppLog.flushBuffer(); // waits for the flush thread to finish
		String text = text(today);
		assertTrue(text, text.startsWith("I|"));
		assertTrue(text, text.contains("|com.pridevik.AppLogTest|markerFileSwitchesOnBufferedDailyFileTwoDaysKept|" + line + "|first line\n"));
		assertTrue(text.length() >= 4096);
		assertTrue(yesterday.exists());
	}

	/** Lines wait in the buffer while storage is away and are written once it is back; without app.l nothing is logged. */
	@Test
	public void bufferWaitsForStorageAndRemovedMarkerSwitchesOff() throws Exception {
		assertTrue(marker.createNewFile());
		AppLog.refreshFlags();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		fill("kept");
		joinFlushThreads(); // none of them may flush once storage is back
		assertFalse(today.exists());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppLog.logError("t", "back");
		AppLog.flushBuffer();
		String text = text(today);
		assertTrue(text, text.contains("|kept 0123") && text.endsWith("|back\n"));

		assertTrue(marker.delete());
		AppLog.refreshFlags();
		assertFalse(AppLog.infoEnabled || AppLog.warnEnabled || AppLog.errorEnabled || AppLog.fileLogEnabled);
		fill("off");
		AppLog.flushBuffer();
		assertEquals(text, text(today));
	}

	/** Lines logged from several threads while flushes run all arrive whole, and none is lost. */
	@Test
	public void linesFromManyThreadsArriveWholeAndOnce() throws Exception {
		assertTrue(marker.createNewFile());
		AppLog.refreshFlags();
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			final String tag = "T" + t;
			threads[t] = new Thread(() -> {
				for (int i = 0; i < 3000; i++) {
					AppLog.logInfo(tag, tag + "#" + i);
				}
			});
			threads[t].start();
		}
		for (Thread t : threads) {
			t.join();
		}
		joinFlushThreads();
		String all = text(today) + buffer();
		int[] next = new int[threads.length];
		Pattern line = Pattern.compile("I\\|[-0-9 :]{19}\\|com\\.pridevik\\.AppLogTest\\|[^|]+\\|\\d+\\|T(\\d)#(\\d+)");
		for (String l : all.split("\n")) {
			Matcher m = line.matcher(l);
			assertTrue(l, m.matches());
			int t = Integer.parseInt(m.group(1));
			assertEquals(l, next[t]++, Integer.parseInt(m.group(2)));
		}
		for (int n : next) {
			assertEquals(3000, n);
		}
	}
}
