/*
 * Performs one-tap registration through a single shared instance. register sends the common device
 * parameters plus a device id to the register endpoint. On success it saves the returned user
 * through UserSession and posts that user on EventBus. A new request starts only when none exists
 * or the previous one has finished, so calls made while a request is running are ignored.
 */
package com.zallalio.android.biz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.task.NetTask;
import com.task.TaskCallback2;
import com.task.TaskFactory;
import com.task.TaskInfo;
import com.task.TaskStatus;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.model.UserInfo;
import com.zallalio.android.util.UserSession;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public final class RegisterBiz {
	private NetTask<UserInfo> userTask = null;
	public ProgressDialog progressDialog = null;

	Activity activity;

	private static RegisterBiz instance = null;

	private RegisterBiz(Activity activity) {
		this.activity = activity;
	}

	public static RegisterBiz getInstance(Activity activity) {
		if (instance == null) {
			instance = new RegisterBiz(activity);
		}
		// Each call replaces the stored activity, and the callbacks read this field when they run.
		// Toasts and saving therefore use the activity passed most recently.
		instance.activity = activity;
		return instance;
	}

	public final void register() {
		if (userTask == null || userTask.getStatus() == TaskStatus.FINISHED) {
			HashMap<String, String> params = new HashMap<String, String>();
			params = ApiUrls.addCommonParams(activity, params);
			params.put("user_device_id", UserSession.getDeviceId(activity));
			userTask = TaskFactory.create(activity, new TaskCallback2() {

				@Override
				public void beforeDoingTask() {
					progressDialog = new ProgressDialog(activity);
					progressDialog.setMessage("正在注册...请稍候");
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.show();
				}

				@Override
				public void endTask(Object result, TaskInfo task) {
					UserInfo user = (UserInfo) result;
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// A response counts as a registration only when it has a positive uid; for
					// example, uid 0 or a missing user shows the same failure toast as a failed
					// request.
					if (task != null || user == null || user.uid <= 0) {
						Toast.makeText(activity, "一键注册失败，请重试", Toast.LENGTH_LONG).show();
					} else {
						// 保存用户注册信息
						UserSession.saveUserInfo(activity, user);
						EventBus.getDefault().post(user);
					}
				}
			}, UserInfo.class, ApiUrls.registerUrl(activity), params);
			userTask.execute();
		}
	}
}
