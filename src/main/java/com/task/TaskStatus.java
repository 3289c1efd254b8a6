/*
 * Lifecycle states of a NetTask: PENDING at construction, RUNNING in execute, FINISHED before
 * endTask.
 */
package com.task;

/**
 * 任务状态：未开始、执行中、已结束
 */
public enum TaskStatus {
	PENDING, RUNNING, FINISHED
}
