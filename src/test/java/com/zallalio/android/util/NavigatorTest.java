/*
 * Checks Navigator.openAd against every ad in stubs/catalogue.json. It is called with the
 * Application, not an Activity, so each intent it starts must carry FLAG_ACTIVITY_NEW_TASK.
 * SCREEN_BY_TYPE gives the expected screen for each ad type, and type 20 is expected as an
 * ACTION_VIEW of the ad's link. A TreeSet of type/game-type pairs proves the catalogue reaches
 * every case. The last part checks inputs that must start nothing.
 */
package com.zallalio.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.zallalio.android.activity.CommonActiveActivity;
import com.zallalio.android.activity.GameDescActivity;
import com.zallalio.android.activity.PicArticDetailActivity;
import com.zallalio.android.activity.PicArticGridActivity;
import com.zallalio.android.activity.PicArticListActivity;
import com.zallalio.android.activity.TableActiveActivity;
import com.zallalio.android.model.Ad;

import java.io.FileReader;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Navigator.openAd picks the screen by ad type (and game type), from a non-Activity context. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

	/**
	 * Indexed by ad type: index 0 has no screen and 1 to 6 name the screen for that type. Type 20
	 * is handled apart and never indexes this array.
	 */
	static final Class<?>[] SCREEN_BY_TYPE = { null, PicArticDetailActivity.class, CommonActiveActivity.class,
			TableActiveActivity.class, PicArticListActivity.class, PicArticGridActivity.class, GameDescActivity.class };

	@Test
	public void openAdOpensTheScreenOfEachTypeOfTheCatalogue() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Ad[] ads = new Gson().fromJson(JsonParser.parseReader(new FileReader("stubs/catalogue.json"))
				.getAsJsonObject().get("ads"), Ad[].class);
		TreeSet<String> seen = new TreeSet<String>();
		for (Ad ad : ads) {
			Navigator.openAd(app, ad);
			Intent i = shadowOf(app).getNextStartedActivity();
			assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
			// Type 20 opens the ad's link in whatever handles ACTION_VIEW, not in an app screen.
			if (ad.getAd_type() == 20) {
				assertEquals(Intent.ACTION_VIEW, i.getAction());
				assertEquals(ad.getLink_url(), i.getDataString());
			} else {
				assertEquals(SCREEN_BY_TYPE[ad.getAd_type()].getName(), i.getComponent().getClassName());
				assertEquals(ad.getAdId(), ((Ad) i.getSerializableExtra("ad")).getAdId());
			}
			seen.add(ad.getAd_type() + "/" + ad.getGame_type());
		}
		// The TreeSet sorts its keys as strings, which is why 20/0 falls between 2/0 and 3/0. Type
		// 6 appears with game types 1 and 2, while game type 3 is refused below.
		assertEquals("[1/0, 2/0, 20/0, 3/0, 4/0, 5/0, 6/1, 6/2]", seen.toString());

		// no ad, a game of another type and an unknown ad type open nothing
		Navigator.openAd(app, null);
		Ad other = new Ad();
		other.setAd_type(6);
		other.setGame_type(3);
		Navigator.openAd(app, other);
		other.setAd_type(7);
		Navigator.openAd(app, other);
		// One check after all three calls: none of them may have queued an activity start.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
