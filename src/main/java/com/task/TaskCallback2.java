package com.task;

/**
 * 任务回调，两个方法都在主线程执行。P 为参数类型，R 为结果类型
 */
public abstract class TaskCallback2<P, R> {

	// 任务开始前
	public void beforeDoingTask() {
	}

	// 任务结束：成功时 info 为 null，失败时 info 说明原因
	public abstract void endTask(Object result, TaskInfo info);
}
