/*
 * Turns a fetched Push into a status-bar notification. endTask clears the service's pushing flag
 * first. For a non-null push, it builds the notification from the push title and description, with
 * a tap intent chosen by the ad's type. A push with an ad uses the ad's mapping id as the
 * notification id, so different ads show side by side. A push without an ad reuses id 100.
 */
package com.zallalio.android.srv;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;

import com.task.TaskCallback2;
import com.task.TaskInfo;
import com.pridevik.AppLog;
import com.zallalio.android.R;
import com.zallalio.android.activity.CommonActiveActivity;
import com.zallalio.android.activity.GameDescActivity;
import com.zallalio.android.activity.PicArticDetailActivity;
import com.zallalio.android.activity.PicArticGridActivity;
import com.zallalio.android.activity.PicArticListActivity;
import com.zallalio.android.activity.TableActiveActivity;
import com.zallalio.android.model.Ad;
import com.zallalio.android.model.Push;

final class PushTask extends TaskCallback2 {

	final RemoteService service;

	PushTask(RemoteService service) {
		super();
		this.service = service;
	}

	@Override
	public final void endTask(Object result, TaskInfo taskInfo) {
		Push push = ((Push) result);
		// Cleared even when the result is null, so the next heartbeat can fetch again.
		service.pushing = false;
		AppLog.logInfo("result push ", push + "");
		if (push != null) {
			if (service.notificationManager == null) {
				service.notificationManager = (NotificationManager) service
						.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			service.notification = new Notification(R.drawable.logo1,
					Html.fromHtml(push.title), System.currentTimeMillis());
			// Tapping the notification also removes it.
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			PendingIntent pendingIntent;
			Ad ad = push.ad;
			Context context = service.getApplicationContext();
			if (ad == null) {
				// Without an ad, the tap target is an empty intent.
				pendingIntent = PendingIntent.getActivity(context, 0,
						new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
			} else {
				int adType = ad.getAd_type();
				Intent intent = new Intent();
				intent.putExtra("ad", ad);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Each ad type picks an activity. For type 6, only game types 1 and 2 set one, and
				// any unlisted value leaves the intent with no target class.
				if (1 == adType) {
					intent.setClass(context, PicArticDetailActivity.class);
				} else if (6 == adType) {
					int gameType = ad.getGame_type();
					if (1 == gameType) {
						intent.setClass(context, GameDescActivity.class);
					} else if (2 == gameType) {
						intent.setClass(context, GameDescActivity.class);
					}

				} else if (3 == adType) {
					intent.setClass(context, TableActiveActivity.class);
				} else if (4 == adType) {
					intent.setClass(context, PicArticListActivity.class);
				} else if (5 == adType) {
					intent.setClass(context, PicArticGridActivity.class);
				} else if (2 == adType) {
					intent.setClass(context, CommonActiveActivity.class);
				}

				// Keyed by the mapping id like the notification, so each keeps its own ad.
				pendingIntent = PendingIntent.getActivity(context, ad.getMapping_id(), intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
			}
			service.notification.setLatestEventInfo(
					service.getApplicationContext(),
					Html.fromHtml(push.title), Html.fromHtml(push.desc),
					pendingIntent);
			// A failure to post is printed and swallowed rather than thrown to the task.
			try {
				int notiId = 100;
				if (push.ad != null) {
					notiId = push.ad.getMapping_id();
				}
				service.notificationManager.notify(notiId, service.notification);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
