package com.task;

/**
 * 任务失败信息。code 为 NetworkException 的错误码(1-5)，其他失败为 0
 */
public class TaskInfo {

	public int code = 0;
}
