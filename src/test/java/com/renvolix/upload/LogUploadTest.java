package com.renvolix.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dbstore.query.Select;
import com.google.gson.JsonElement;
import com.renvolix.HostProvider;
import com.renvolix.ParamsProvider;
import com.renvolix.db.LogRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.AppServer;

/** Report policy (saved file, bundled asset, policy server) and the upload of stored log records. */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {

	static final String SERVER = "http://api.appserver.example";
	Application app;
	int before;

	@Before
	public void setUp() throws Exception {
		AppServer.start();
		before = AppServer.logCount();
		app = RuntimeEnvironment.getApplication();
		SendDataUtil.getInstance().hostProvider = host("/log/upload");
	}

	static HostProvider host(final String path) {
		return new HostProvider() {
			public String getHost() {
				return SERVER + path;
			}
		};
	}

	static LogRecord save(String key, String data, int level) {
		LogRecord r = new LogRecord();
		r.eventKey = key;
		r.eventData = data;
		r.eventLevel = level;
		r.eventTime = System.nanoTime();
		r.save();
		return r;
	}

	static void run(AbstractLogThread t) throws InterruptedException {
		t.start();
		t.join();
	}

	List<String> received() {
		List<String> out = new ArrayList<String>();
		List<JsonElement> all = AppServer.logs();
		for (JsonElement e : all.subList(before, all.size())) {
			out.add(e.toString());
		}
		return out;
	}

	static List<LogRecord> stored() {
		return new Select().from(LogRecord.class).orderBy("eventTime").execute();
	}

	@Test
	public void policyFromAssetThenServerThenSavedFile() throws Exception {
		ReportPolicyUtil.context = app;
		ReportPolicyUtil util = ReportPolicyUtil.getInstance();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof PolicyLoadThread) {
				t.join();
			}
		}
		// no saved file yet: the bundled asset, then saved
		assertTrue(util.getPolicy().toString(), util.getPolicy().toString().contains("app_log=Policy:[is_close:false,collect_log_time:10,max_data_size:1000,rts_network:[wifi]]"));
		File saved = new File(app.getFilesDir(), "report_policy_file.conf");
		assertTrue(saved.exists());

		ParamsProvider params = new ParamsProvider() {
			public HashMap<String, String> getParams() {
				HashMap<String, String> m = new HashMap<String, String>();
				m.put("app", "zallalio");
				return m;
			}
		};
		assertTrue(util.updatePolicyFromNet(params, host("/log/policy")));
		assertTrue(util.getPolicy().toString().contains("page_view=Policy:[is_close:false,collect_log_time:30,max_data_size:500,rts_network:[wifi]]"));

		// the server's policy was saved: a later start reads it from the file
		util.policy = null;
		util.updatePolicyFromLocalFile();
		assertTrue(util.getPolicy().toString().contains("app_start=Policy:[is_close:false,collect_log_time:10,max_data_size:1000,rts_network:[wifi, 4g]]"));

		// a file holding another class is refused and the asset takes over
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(saved));
		out.writeObject(new Date());
		out.close();
		util.policy = null;
		util.updatePolicyFromLocalFile();
		assertTrue(util.getPolicy().toString().contains("app_log="));
		assertFalse(util.getPolicy().toString().contains("page_view"));

		// a server answering without a policy, or no providers: not updated
		assertFalse(util.updatePolicyFromNet(params, host("/log/nothing")));
		assertFalse(util.updatePolicyFromNet(null, host("/log/policy")));
		assertFalse(util.getPolicy().toString().contains("page_view"));
	}

	@Test
	public void recordsSentByKeyAndDeletedOnSuccess() throws Exception {
		DBLogEventThread thread = new DBLogEventThread(app, false, 10);
		save("app_start", "{\"n\":1}", 1);
		save("app_start", "{\"n\":2}", 2);
		save("app_start", "not json", 0);
		StringBuilder big = new StringBuilder();
		for (int i = 0; i < 60; i++) {
			big.append("page").append(i).append(' ');
		}
		save("page_view", "{\"text\":\"" + big + "\"}", 0);
		save("", "{\"n\":4}", 0);

		run(thread);

		List<String> got = received();
		assertEquals(got.toString(), 3, got.size());
		assertTrue(got.contains("{\"n\":1}") && got.contains("{\"n\":2}"));
		assertTrue(got.contains("{\"text\":\"" + big + "\"}")); // over 400 chars: sent gzipped
		// every record of a sent group is gone (the unparsable one too); the keyless one stays
		List<LogRecord> left = stored();
		assertEquals(1, left.size());
		assertEquals("", left.get(0).eventKey);
		assertTrue(DBLogEventThread.sentIds.isEmpty());
	}

	@Test
	public void encryptedHighestLevelFirstAndKeptOnFailure() throws Exception {
		DBLogEventThread thread = new DBLogEventThread(app, true, 1);
		save("app_start", "{\"lvl\":0}", 0);
		save("app_start", "{\"lvl\":5}", 5);
		save("", "{\"lvl\":9}", 9); // keyless, never sent: it takes no other record's place

		run(thread);
		assertEquals("[{\"lvl\":5}]", received().toString());
		assertEquals(2, stored().size());

		// the server refuses: the record stays for a later run
		SendDataUtil.getInstance().hostProvider = host("/log/nothing");
		run(new DBLogEventThread(app, false, 0));
		assertEquals(1, received().size());
		assertEquals("{\"lvl\":0}", stored().get(0).eventData);
		assertTrue(DBLogEventThread.sentIds.isEmpty());

		// a record that another run is still sending is skipped, and that run's claim stays
		Long busy = stored().get(0).getId();
		DBLogEventThread.sentIds.add(busy);
		run(new DBLogEventThread(app, false, 0));
		assertEquals(2, stored().size());
		assertEquals("[" + busy + "]", DBLogEventThread.sentIds.toString());
		DBLogEventThread.sentIds.clear();
	}
}
