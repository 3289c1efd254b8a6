/*
 * On creation, builds a task through TaskFactory for a fixed address with Result.class as the
 * result type, then starts it with execute(). The callback's endTask first runs the superclass
 * handler and then prints the result and the task info to standard output.
 */
package com;

import android.app.Activity;
import android.os.Bundle;

import com.task.NetTask;
import com.task.TaskCallback;
import com.task.TaskFactory;
import com.task.TaskInfo;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final NetTask<Result> task = TaskFactory.create(this.getApplicationContext(), new TaskCallback<Result>() {

			@Override
			public void endTask(Result result, TaskInfo info) {
				super.endTask(result, info);

				System.out.println("TestActivity.onCreate(...).new TaskCallBack() {...}.endTask() " + result);
				System.out.println("TestActivity.onCreate(...).new TaskCallBack() {...}.endTask() " + info);
			}
		}, Result.class, "http://baidu.com");
		
		System.out.println("TestActivity.onCreate() " + task);
		task.execute();
	}
}
