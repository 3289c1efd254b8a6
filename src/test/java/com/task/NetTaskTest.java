/*
 * Drives NetTask end to end against AppServer. run builds a task through TaskFactory with a
 * Recorder as its callback, executes it, and pumps the main looper until endTask fires. Along the
 * way it checks that the status goes PENDING, RUNNING, FINISHED and that both callbacks run on the
 * main looper. The two tests then read what the Recorder kept: a parsed UserInfo from a form POST,
 * or a TaskInfo failure code from each of three failed GETs.
 */
package com.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.zallalio.android.Wait;
import com.zallalio.android.model.UserInfo;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class NetTaskTest {

	/** Records what the task hands its callback, and on which thread. */
	static class Recorder extends TaskCallback2<Void, UserInfo> {
		/**
		 * Set by run right after the task is made, so each callback can read the task's status at
		 * the moment it fires.
		 */
		NetTask<?> task;
		boolean beforeOnMain, endOnMain, ended;
		TaskStatus atBefore, atEnd;
		Object result;
		TaskInfo info;

		@Override
		public void beforeDoingTask() {
			// Compares loopers, so this is true only when the callback runs on the main looper's
			// thread.
			beforeOnMain = Looper.myLooper() == Looper.getMainLooper();
			atBefore = task.getStatus();
		}

		@Override
		public void endTask(Object result, TaskInfo info) {
			endOnMain = Looper.myLooper() == Looper.getMainLooper();
			atEnd = task.getStatus();
			this.result = result;
			this.info = info;
			// Set last, after result and info, because Wait.until in run polls this flag and then
			// reads the other fields.
			ended = true;
		}
	}

	Context context;

	@Before
	public void setUp() throws Exception {
		AppServer.start();
		context = RuntimeEnvironment.getApplication();
	}

	private Recorder run(String url, HashMap<String, String> params) {
		final Recorder r = new Recorder();
		// A null map picks the GET overload; a map picks the form-POST one.
		NetTask<UserInfo> task = params == null ? TaskFactory.create(context, r, UserInfo.class, url)
				: TaskFactory.create(context, r, UserInfo.class, url, params);
		r.task = task;
		assertEquals(TaskStatus.PENDING, task.getStatus());
		task.execute();
		// execute returns before the request ends, so the status is already RUNNING here and
		// endTask has not run yet.
		assertEquals(TaskStatus.RUNNING, task.getStatus());
		// Pumps the main looper until endTask sets ended; a callback posted to the main looper
		// would not run without this idling.
		Wait.until(() -> r.ended);
		assertEquals(TaskStatus.FINISHED, task.getStatus());
		assertTrue(r.beforeOnMain && r.endOnMain);
		// beforeDoingTask already sees RUNNING, and endTask already sees FINISHED, so the status
		// changes before each callback is made.
		assertEquals(TaskStatus.RUNNING, r.atBefore);
		assertEquals(TaskStatus.FINISHED, r.atEnd);
		return r;
	}

	/** Params make a form POST in the background; the JSON answer arrives parsed on the main thread. */
	@Test
	public void formPostEndsOnMainThreadWithParsedResult() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_device_id", "device-22");
		Recorder r = run("http://api.appserver.example/register", params);
		assertNull(r.info);
		UserInfo user = (UserInfo) r.result;
		assertTrue(user.uid > 0);
		// The account follows from the uid: uid 3 gives 10000 + 3 = 10003, so "zl10003".
		assertEquals("zl" + (10000 + user.uid), user.user_account);
		assertEquals("device-22", user.user_device_id);
	}

	/** A failed GET ends with no result and failure info: 5 for a non-200 answer, 1 for an unknown host, 0 for a body that is not JSON. */
	@Test
	public void failuresEndWithInfoCode() {
		int[] codes = new int[3];
		String[] urls = { "http://api.appserver.example/no_such_api", "http://no-such-host.example/home",
				"http://img.appserver.example/pic/1.png" };
		for (int i = 0; i < urls.length; i++) {
			Recorder r = run(urls[i], null);
			assertNull(r.result);
			// The URL is the assert message, so a missing info names the case that failed.
			assertNotNull(urls[i], r.info);
			codes[i] = r.info.code;
		}
		assertEquals(5, codes[0]);
		assertEquals(1, codes[1]);
		assertEquals(0, codes[2]);
	}
}
