/*
 * Covers the joined-events list and the points shop against the AppServer, with ScreenSteps.reset
 * run before each test. openMyEvents clears the local ActiveDao records and saves two joined
 * events: ad 10 with mapping 1, which the server accepts, and ad 99 with mapping 99, which it
 * refuses. The tests then report, delete or keep rows reached through row(), which scrolls a list
 * position into view. openShop waits for the first page of products, and product() finds one by
 * id, so the exchange tests can compare points, stock and the requests the server recorded.
 */
package com.zallalio.android.activity;

import static com.zallalio.android.activity.ScreenSteps.app;
import static com.zallalio.android.activity.ScreenSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalio.android.FakeLocalServerSocket;
import com.zallalio.android.R;
import com.zallalio.android.Wait;
import com.zallalio.android.dao.ActiveDao;
import com.zallalio.android.model.Ad;
import com.zallalio.android.model.GuobiProduct;
import com.zallalio.android.model.JoinedActive;
import com.zallalio.android.util.UserSession;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.AppServer;

/** My events and the points shop. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeLocalServerSocket.class)
public class ShopScreensTest {

	@Before
	public void setUp() throws Exception {
		ScreenSteps.reset();
	}

	/** The list row at a list position (the header is position 0), scrolled into view. */
	static View row(ListView lv, int position) {
		// setSelection alone does not lay the list out; idling the looper does, so the row exists
		// as a child. Children are indexed from the first visible position, so position 4 with
		// position 2 first visible is child 2.
		lv.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		View v = lv.getChildAt(position - lv.getFirstVisiblePosition());
		assertNotNull("row " + position, v);
		return v;
	}

	/** An event joined as the event screen records it. */
	static void joined(String adId, String title, int mappingId) {
		Ad ad = new Ad();
		ad.setAdId(adId);
		ad.setAd_type(2);
		ad.setTitle(title);
		ad.setDesc(title);
		ad.setMapping_id(mappingId);
		JoinedActive j = new JoinedActive();
		j.setAd(ad);
		// Every record starts with is_exchange 1, the state in which the tests expect its report
		// button to be enabled; the title is also used as the description.
		j.setIs_exchange(1);
		ActiveDao.getInstance(app());
		j.save();
	}

	static MyActiveActivity openMyEvents() {
		ActiveDao.getInstance(app());
		// Records left by an earlier test are deleted first, so the list holds exactly the two
		// saved below.
		for (JoinedActive old : ActiveDao.findAll()) {
			old.delete();
		}
		joined("10", "读书会报名", 1);
		// Saved last, this record is listed first, at position 1 under the header; ad 10 sits at
		// position 2.
		joined("99", "没有的活动", 99);
		final MyActiveActivity a = Robolectric.buildActivity(MyActiveActivity.class).setup().get();
		Wait.until(() -> a.adapter.getCount() == 2);
		return a;
	}

	@Test
	public void myEventsReportOneAndDeleteAnother() {
		MyActiveActivity a = openMyEvents();
		assertEquals("长按可删除活动记录", ((TextView) a.listView.findViewById(R.id.tv_head)).getText().toString());
		assertEquals("没有的活动", a.adapter.getItem(0).getAd().getTitle()); // newest first

		// The report for ad 10 succeeds: the server records it, the stored is_exchange drops from
		// 1 to 0, and the row's button is disabled.
		View button = row(a.listView, 2).findViewById(R.id.joined_action_btn);
		click(button);
		Wait.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> report = AppServer.applications().get(AppServer.applications().size() - 1);
		assertEquals("active_exchange_log", report.get("endpoint"));
		assertEquals("10", report.get("ad_id"));
		assertEquals("1", report.get("mapping_id"));
		assertEquals(0, ActiveDao.findByAdId(10).getIs_exchange());
		assertFalse(row(a.listView, 2).findViewById(R.id.joined_action_btn).isEnabled());

		View first = row(a.listView, 1);
		// The long-click listener is called directly with the row for ad 99. Confirming deletes
		// that record from both the adapter and the DAO, which leaves one.
		a.listView.getOnItemLongClickListener().onItemLongClick(a.listView, first, 1, 0);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定删除这条活动记录吗？", ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
		click(confirm.findViewById(R.id.dialog_ok));
		assertFalse(confirm.isShowing());
		assertEquals(1, a.adapter.getCount());
		assertNull(ActiveDao.findByAdId(99));
		assertEquals(1, ActiveDao.findAll().size());
	}

	@Test
	public void myEventsCancelKeepsRowAndRefusedReportLeavesItOpen() {
		MyActiveActivity a = openMyEvents();
		a.listView.getOnItemLongClickListener().onItemLongClick(a.listView, row(a.listView, 1), 1, 0);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
		assertEquals(2, a.adapter.getCount());

		int reports = AppServer.applications().size();
		// Ad 99's report is refused: nothing new is recorded, is_exchange stays 1, and the button
		// stays enabled so the user can retry.
		click(row(a.listView, 1).findViewById(R.id.joined_action_btn));
		Wait.until(() -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(reports, AppServer.applications().size());
		assertEquals(1, ActiveDao.findByAdId(99).getIs_exchange());
		assertTrue(row(a.listView, 1).findViewById(R.id.joined_action_btn).isEnabled());
	}

	static GuobiShopActivity openShop() {
		final GuobiShopActivity s = Robolectric.buildActivity(GuobiShopActivity.class).setup().get();
		// Three loaded rows are enough to show that page 1 has arrived.
		Wait.until(() -> s.listAdapter.getCount() >= 3);
		return s;
	}

	static GuobiProduct product(GuobiShopActivity s, int id) {
		// Searches the loaded rows in order by product id and returns null when no loaded row has
		// that id.
		for (int i = 0; i < s.listAdapter.getCount(); i++) {
			if (((GuobiProduct) s.listAdapter.getItem(i)).id == id) {
				return (GuobiProduct) s.listAdapter.getItem(i);
			}
		}
		return null;
	}

	@Test
	public void shopPagesProductsAndExchangeUpdatesPointsAndStock() {
		ScreenSteps.register();
		String nick = UserSession.getNickName(app());
		// The user centre is opened before the shop, so its point display has to follow an
		// exchange made on the other screen.
		UserCenterActivity uc = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		final GuobiShopActivity s = openShop();
		assertEquals("你好，" + nick + "！你现在有 20 个果币", s.user_center_hadlogin_username_tv.getText().toString());
		// showing the last row of page 1 brings page 2; the last page's end asks for no more
		Wait.until(() -> s.listAdapter.getCount() == 4);
		// Scrolling to the fourth and last row leaves currentPage equal to totalPage and the task
		// finished, so no third page is requested.
		row(s.listView, 4);
		assertEquals(2, s.currentPage);
		assertEquals(2, s.totalPage);
		assertEquals(com.task.TaskStatus.FINISHED, s.task.getStatus());

		int left = product(s, 1).prod_left;
		// Product 1 costs 10 points. Exchanging it takes the new account from 20 points to 10 and
		// lowers the product's stock by one, both in the session and on the list row.
		click(row(s.listView, 1).findViewById(R.id.action_btn));
		Dialog form = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, form.findViewById(R.id.guobi_tips_content).getVisibility());
		((EditText) form.findViewById(R.id.user_name_et)).setText("李四");
		((EditText) form.findViewById(R.id.phone_no_et)).setText("13700002222");
		click(form.findViewById(R.id.ok_btn));
		Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.apply_succ_tips_tv) != null);
		assertEquals("兑换成功，奖品将寄往：兑换地址：市中心服务台，凭手机号领取",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.apply_succ_tips_tv)).getText().toString());

		assertEquals(10, UserSession.getPoint(app()));
		assertEquals("你好，" + nick + "！你现在有 10 个果币", s.user_center_hadlogin_username_tv.getText().toString());
		assertEquals(left - 1, product(s, 1).prod_left);
		assertEquals("剩余：" + (left - 1), ((TextView) row(s.listView, 1).findViewById(R.id.left)).getText().toString());
		assertEquals("10个\n我的果币", uc.user_center_my_guobi_tv.getText().toString());
		Map<String, String> exchange = AppServer.applications().get(AppServer.applications().size() - 1);
		assertEquals("guobi_exchange", exchange.get("endpoint"));
		assertEquals("1", exchange.get("prod_id"));
	}

	@Test
	public void exchangeRefusedWhenPointsOrStockShort() {
		ScreenSteps.register();
		final GuobiShopActivity s = openShop();
		// A refused exchange that opened a form would replace this dialog as the latest one; the
		// final check shows that neither tap opened a form.
		Dialog before = ShadowDialog.getLatestDialog();
		click(row(s.listView, 3).findViewById(R.id.action_btn)); // 钥匙扣: 5 points, none left
		assertEquals("该商品已兑换完", ShadowToast.getTextOfLatestToast());
		// The fourth product is on page 2, so the wait lets that page load before its row is
		// tapped.
		Wait.until(() -> s.listAdapter.getCount() == 4);
		click(row(s.listView, 4).findViewById(R.id.action_btn)); // 自行车: 9999 points
		assertEquals("果币不足，无法兑换", ShadowToast.getTextOfLatestToast());
		assertEquals(before, ShadowDialog.getLatestDialog());
	}
}
