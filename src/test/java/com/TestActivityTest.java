package com;

import static org.junit.Assert.assertTrue;

import com.zallalio.android.Wait;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

	/** The screen sends one request through the task framework and prints the task, then result and info. */
	@Test
	public void requestEndsWithResultAndInfoPrinted() throws Exception {
		AppServer.start();
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Robolectric.buildActivity(TestActivity.class).setup();
			Wait.until(() -> out.toString().contains("endTask() com.task.TaskInfo@"));
		} finally {
			System.setOut(old);
		}
		String printed = out.toString("UTF-8");
		assertTrue(printed, printed.contains("TestActivity.onCreate() com.task.NetTask@"));
		// baidu.com is the stand-in here, which answers 404: no result, failure info instead
		assertTrue(printed, printed.contains("endTask() null\n"));
	}
}
