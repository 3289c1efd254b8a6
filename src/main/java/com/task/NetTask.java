/*
 * Runs one HTTP request per execute on a new background thread and hands the outcome to a
 * TaskCallback2 through a main-looper Handler. beforeDoingTask runs at once on the thread that
 * calls execute. fetchResult then requests the URL and parses the JSON body into resultClass with
 * Gson. On any exception, fetchCachedResult supplies the result and a TaskInfo explains the
 * failure.
 */
package com.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.network.NetworkManager;
import com.network.exception.NetworkException;
import com.network.util.RequestParams;

import java.util.HashMap;

/**
 * 在后台线程请求 url，把 JSON 转成 resultClass；beforeDoingTask 和 endTask 在主线程调用
 */
public class NetTask<R> {

	private final TaskCallback2<?, ?> callback;
	protected final Context context;
	protected final String url;
	protected final Class<R> resultClass;
	HashMap<String, String> params = null;// 有参数时用表单POST
	/**
	 * Volatile so a read from any thread sees the latest change: RUNNING is set in execute, and
	 * FINISHED is set on the main thread just before endTask.
	 */
	private volatile TaskStatus status = TaskStatus.PENDING;

	public NetTask(TaskCallback2<?, ?> callback, Context context, String url, Class<R> resultClass) {
		this.callback = callback;
		this.context = context;
		this.url = url;
		this.resultClass = resultClass;
	}

	public final TaskStatus getStatus() {
		return status;
	}

	public final void execute(Void... args) {
		status = TaskStatus.RUNNING;
		callback.beforeDoingTask();
		// The Handler is created before the thread starts and is bound to the main looper, so the
		// posted endTask runs on the UI thread whichever thread called execute.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				Object result = null;
				TaskInfo info = null;
				try {
					result = fetchResult();
				} catch (Exception e) {
					e.printStackTrace();
					info = new TaskInfo();
					if (e instanceof NetworkException) {
						info.code = ((NetworkException) e).errorCode;
					}
					result = fetchCachedResult();
				}
				// Copied into final locals so the anonymous Runnable can capture them.
				final Object r = result;
				final TaskInfo i = info;
				handler.post(new Runnable() {
					@Override
					public void run() {
						status = TaskStatus.FINISHED;
						callback.endTask(r, i);
					}
				});
			}
		}.start();
	}

	// 后台线程执行：请求网络并解析结果，非200的响应按服务错误(5)处理
	protected Object fetchResult() throws Exception {
		NetworkManager manager = NetworkManager.ofHttpClient(context);
		if (params != null) {
			// Setting params alone switches the manager to method 1 and attaches the pairs as
			// RequestParams; without params the manager keeps its default.
			manager.setMethod(1);
			manager.setParams(new RequestParams(params));
		}
		String[] response = manager.request(url);
		// Index 0 holds the status text and index 1 the body. A null response, or any status other
		// than 200, becomes NetworkException code 5, so a 404 reaches endTask with info.code 5.
		if (response == null || !"200".equals(response[0])) {
			throw new NetworkException(5, "status " + (response == null ? null : response[0]), null);
		}
		return new Gson().fromJson(response[1], resultClass);
	}

	// 请求失败时的结果，默认没有
	protected Object fetchCachedResult() {
		// A subclass can return fallback data here; whatever it returns is passed to endTask
		// together with the non-null info.
		return null;
	}
}
