package com.dbstore.sqlhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.dbstore.query.Select;
import com.renvolix.db.LogRecord;
import com.zallalio.android.model.JoinedActive;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The com.dbstore store: save then find, update, delete, where with a parameter, order; one db per @DBName. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	static LogRecord record(String key, long time) {
		LogRecord r = new LogRecord();
		r.eventKey = key;
		r.eventData = "{\"t\":" + time + "}";
		r.eventLevel = 3;
		r.eventTime = time;
		r.save();
		return r;
	}

	static List<LogRecord> withKey(String key) {
		return new Select().from(LogRecord.class).where("eventKey=?", key).orderBy("eventTime desc").execute();
	}

	@Test
	public void saveFindUpdateDelete() {
		Application app = RuntimeEnvironment.getApplication();
		DBHelper.init(app);
		LogRecord a = record("x", 9000000000L);
		LogRecord b = record("y", 1);
		LogRecord c = record("x", 10000000000L);

		// numbers are stored as numbers: 10000000000 sorts above 9000000000
		List<LogRecord> xs = withKey("x");
		assertEquals(2, xs.size());
		assertEquals(c.getId(), xs.get(0).getId());
		assertEquals(a.getId(), xs.get(1).getId());
		assertEquals(9000000000L, xs.get(1).eventTime);
		assertEquals(3, xs.get(1).eventLevel);
		assertEquals("{\"t\":9000000000}", xs.get(1).eventData);
		// the value is a parameter, never SQL
		assertTrue(withKey("x' OR '1'='1").isEmpty());

		// a second save updates the same row
		a.eventKey = "y";
		a.save();
		assertEquals(1, withKey("x").size());
		assertEquals(2, withKey("y").size());

		b.delete();
		assertEquals(a.getId(), withKey("y").get(0).getId());
		assertEquals(2, new Select().from(LogRecord.class).execute().size());

		// another @DBName is another database file
		JoinedActive joined = new JoinedActive();
		joined.setAd_id(42);
		joined.setAd_json("{}");
		joined.save();
		JoinedActive found = new Select().from(JoinedActive.class).where("ad_id=?", 42).executeSingle();
		assertEquals(joined.getId(), found.getId());
		assertNull(new Select().from(JoinedActive.class).where("ad_id=?", 43).executeSingle());
		List<String> dbs = Arrays.asList(app.databaseList());
		assertTrue(dbs.toString(), dbs.contains("logs.db") && dbs.contains("app.db"));
		Cursor tables = DBHelper.open(LogRecord.class).rawQuery("SELECT name FROM sqlite_master WHERE name='JoinedActive'", null);
		assertEquals(0, tables.getCount());
		tables.close();
	}
}
