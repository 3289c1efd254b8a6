package com.task;

/**
 * 带结果类型的任务回调，由 TaskFactory 包装成 TaskCallback2
 */
public abstract class TaskCallback<T> {

	public void endTask(T result, TaskInfo info) {
	}
}
