/*
 * Background service that polls a server over UDP and turns positive replies into push
 * notifications. A Timer fires HeartbeatTask every 60 seconds, which calls pollServer on the timer
 * thread. A reply of "1" makes it post message 1 to PushHandler, which fetches push data for
 * PushTask. The pushing flag, set by PushHandler and cleared by PushTask, keeps fetches from
 * overlapping. An intent with the "close" extra cancels the timer and stops the service.
 */
package com.zallalio.android.srv;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.dalreto.DeviceIdManager;
import com.base.net.NetworkUtils;
import com.b.pkg.PackageUtils;
import com.task.TaskCallback2;
import com.pridevik.AppLog;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.model.Push;
import com.zallalio.android.util.UserSession;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Timer;
import java.util.TimerTask;

public class RemoteService extends Service {

	private static final String TAG= RemoteService.class.getSimpleName();

	NotificationManager notificationManager;

	boolean pushing = false;

	private Timer heartbeatTimer = null;
	private RemoteViews remoteViews = null;
	Notification notification = null;
	public TimerTask heartbeatTask = null;

	@Override
    public IBinder onBind(Intent intent) {
	    return null;
    }

	@Override
    public void onCreate() {
		super.onCreate();

		// Drops any earlier timer so only one heartbeat loop runs after a re-create.
		cancelTimers();

		heartbeatTimer = new Timer();
		heartbeatTask = new HeartbeatTask(this);
		if (heartbeatTimer != null) {
			if (heartbeatTask != null) {
				// The first beat fires at once, then every 60,000 ms.
				heartbeatTimer.schedule(heartbeatTask, 0L,
						60 * 1000);
			}
		}

	}

	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		 if (intent != null && intent.getBooleanExtra("close", false)) {
			cancelTimers();

			stopSelf();

			return super.onStartCommand(intent, flags, startId);
		}
	    // Asks the system to restart the service and redeliver the last intent if its process is
	    // killed.
	    return START_REDELIVER_INTENT;
    }

	private void cancelTimers() {

		try {
			if (heartbeatTimer != null) {
				heartbeatTimer.cancel();
			}

			if (heartbeatTask != null) {
				heartbeatTask.cancel();
			}

		} catch (Exception e) {

		}

		heartbeatTimer = null;

		heartbeatTask = null;

	}

	/**
	 * Created during construction, so it posts to the thread that built the service rather than to
	 * the timer thread.
	 */
	private Handler handler = new PushHandler(this);

	protected String deviceId = null;

	private boolean sendHeartbeat() {

		byte[] payloadBytes;
		byte[] replyBuffer;

		DatagramSocket socket = null;
		try {
			if (deviceId == null) {
				deviceId = UserSession.getDeviceId(getApplicationContext());
			}

			// The payload is "uid,deviceId,versionCode" as comma-separated text.
			String payload = DeviceIdManager.getStoredValue(
					getApplicationContext(), "uid") + "," + deviceId + ","
					+ PackageUtils.getVersionCode(getApplicationContext(), getApplicationContext().getPackageName());

			payloadBytes = payload.getBytes();

			replyBuffer = new byte[100];

			socket = new DatagramSocket();
			// Bounds the blocking receive to 60 seconds; a timeout throws and the method returns
			// false.
			socket.setSoTimeout(60000);

			DatagramPacket requestPacket = new DatagramPacket(payloadBytes, payloadBytes.length);
			InetAddress addr = InetAddress.getByName(ApiUrls.getHost());
			requestPacket.setAddress(addr);
			requestPacket.setPort(ApiUrls.getPort());

			DatagramPacket replyPacket = new DatagramPacket(replyBuffer, replyBuffer.length);

			AppLog.logInfo("RemoteService:hbeat", "socket "
					+ new String(payloadBytes) + " to " + addr.getHostAddress()
					+ " " + ApiUrls.getPort());
			socket.send(requestPacket);

			AppLog.logInfo("RemoteService:hbeat", "socket send ok");
			socket.receive(replyPacket);
			AppLog.logInfo("RemoteService:hbeat", "socket receive ok");
			String reply = new String(replyBuffer);
			// The 100-byte buffer is zero-filled past the reply, and trim strips those trailing
			// zero chars before the compare.
			reply = reply.trim();
			AppLog.logInfo("RemoteService:hbeat", "receive result " + reply);
			if (reply != null && "1".equals(reply.trim()))
				return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (socket != null) {
				socket.close();
			}
		}

		return false;

	}

	public final void pollServer() {
		if (!pushing && NetworkUtils.isNetworkAvailable(getApplicationContext())) {

			if (sendHeartbeat()) {

				// Checked again because the heartbeat may block for up to a minute, during which a
				// fetch may have begun or the network dropped.
				if (!pushing && NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					handler.sendEmptyMessage(1);
				}
			} else {
				pushing = false;
			}
		}
	}

	public final TaskCallback2<Void, Push> createPushTask() {

		return new PushTask(this);
	}

}
