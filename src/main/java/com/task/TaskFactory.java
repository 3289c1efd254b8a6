/*
 * Static factories for NetTask: one plain, one that sets form parameters through the
 * package-private params field, and one that adapts a typed TaskCallback into a TaskCallback2.
 * None of them starts the task; the caller must call execute.
 */
package com.task;

import android.content.Context;

import java.util.HashMap;

/**
 * 创建网络任务：无参数时 GET，有参数时表单 POST
 */
public final class TaskFactory {

	public static <R> NetTask<R> create(Context context, TaskCallback2<?, ?> callback, Class<R> resultClass, String url) {
		return new NetTask<R>(callback, context, url, resultClass);
	}

	public static <R> NetTask<R> create(Context context, TaskCallback2<?, ?> callback, Class<R> resultClass, String url, HashMap<String, String> params) {
		NetTask<R> task = new NetTask<R>(callback, context, url, resultClass);
		// A null map leaves params null, so the task behaves like the overload without params.
		task.params = params;
		return task;
	}

	public static <R> NetTask<R> create(Context context, final TaskCallback<R> callback, Class<R> resultClass, String url) {
		// Only endTask is forwarded; beforeDoingTask keeps its empty default, since TaskCallback
		// has no such method.
		return create(context, new TaskCallback2<Void, R>() {

			@SuppressWarnings("unchecked")
			@Override
			public void endTask(Object result, TaskInfo info) {
				// On success the cast matches, because fetchResult parses into resultClass; on
				// failure the value comes from fetchCachedResult, which is null by default.
				callback.endTask((R) result, info);
			}
		}, resultClass, url);
	}
}
