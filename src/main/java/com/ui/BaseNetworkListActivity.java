/*
 * Loads a list page by page, one request at a time, counting loaded pages in currentPage and
 * reading the page total from each result. loadData starts a task only if none is running and
 * currentPage is still below totalPage, so once the last page is loaded further calls do nothing.
 */
package com.ui;

import android.app.Activity;
import android.os.Bundle;

import com.task.NetTask;
import com.task.TaskCallback2;
import com.task.TaskFactory;
import com.task.TaskInfo;
import com.task.TaskStatus;

import java.lang.reflect.Method;

public abstract class BaseNetworkListActivity<T, F> extends BaseActivity implements LoadResourceListener {

	public int currentPage = 0;
	/**
	 * Starts at 1 so the first request is allowed before any total is known.
	 */
	public int totalPage = 1;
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

			@Override
			public void endTask(Object r, TaskInfo info) {
				removeLoadingLayout();
				if (info != null) {
					addErrorLayout(info);
				} else {
					@SuppressWarnings("unchecked")
					final F result = (F) r;
					// The counter goes up on every response without error, even one with a null
					// body.
					currentPage++;
					if (result != null) {
						setTotalPageByResult(result);
					}
					if (result != null) {
						setResult(result);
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
		if (((task == null) || (task.getStatus() == TaskStatus.FINISHED)) && (currentPage < totalPage)) {
			task = TaskFactory.create(this.getActivity(), getCallback(), getGenericClass(), getUrl());
			task.execute();
		}
	}

	public abstract AndBaseAdapter<T> newAdapter();

	public void noDataError() {

	}

	public abstract void setResult(F result);

	public Activity getActivity() {
		return this;
	}

	/**
	 * Reads the total through reflection, calling a public no-argument getTotal_page on the result
	 * and parsing its string form. A returned 5 lets loading continue until currentPage reaches 5.
	 * Any exception is swallowed and the old total is kept.
	 */
	public void setTotalPageByResult(F result) {
		if (result != null) {
			try {
				final Method method = getGenericClass().getMethod("getTotal_page");
				if (method != null) {
					final Object totalPageValue = method.invoke(result);
					if (totalPageValue != null) {
						totalPage = Integer.parseInt(totalPageValue.toString());
					}
				}
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void dispose() {
	}

	@Override
	public void loadResource() {
		loadData();
	}

}
