/*
 * Runs one network request per load and sends its outcome to the activity's loading, error and
 * result hooks. loadData builds a task from the subclass's result class and URL. It starts the
 * task only when none exists or the previous one has finished, so loadResource calls made while a
 * request is running are ignored.
 */
package com.ui;

import android.app.Activity;
import android.os.Bundle;

import com.task.NetTask;
import com.task.TaskCallback2;
import com.task.TaskFactory;
import com.task.TaskInfo;
import com.task.TaskStatus;

public abstract class BaseNetworkCommonActivity<F> extends BaseActivity implements LoadResourceListener {

	public NetTask<F> task = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public TaskCallback2<Void, F> getCallback() {
		return new TaskCallback2<Void, F>() {

			@Override
			public void beforeDoingTask() {
				addLoadingLayout();
			}

			@SuppressWarnings("unchecked")
			@Override
			public void endTask(Object result, TaskInfo info) {
				removeLoadingLayout();
				if (info != null) {
					addErrorLayout(info);
				} else {
					if (result != null) {
						setResult((F) result);
					} else {
						noDataError();
					}
				}
			}
		};
	}

	public abstract Class<F> getGenericClass();

	public abstract String getUrl();

	public void loadData() {
		if ((task == null) || (task.getStatus() == TaskStatus.FINISHED)) {
			task = TaskFactory.create(this.getActivity(), getCallback(), getGenericClass(), getUrl());
			task.execute();
		}
	}

	public void noDataError() {

	}

	public abstract void setResult(F result);

	public Activity getActivity() {
		return this;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void loadResource() {
		loadData();
	}

}
