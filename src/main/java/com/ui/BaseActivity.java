/*
 * Base activity that reads the launch intent's module parameters in onCreate and calls dispose
 * after super.onDestroy; initView, dispose and the loading and error layout methods are empty
 * hooks for subclasses.
 */
package com.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.task.TaskInfo;

/**
 * 所有页面的基类：读取启动intent中的模块参数，提供加载/错误界面和销毁时的钩子
 */
public class BaseActivity extends Activity {
	public String mModuleCode;
	public String mFromModule;

	// 解析intent参数，与BaseFragmentLayout共用readModuleParams
	private BaseFragmentLayout intentReader = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntent(getIntent());
	}

	public void handleIntent(Intent intent) {
		// The reader is created on first use and reused for later intents; its initView returns
		// null because it is only used for parsing and never shows a view.
		if (intentReader == null) {
			intentReader = new BaseFragmentLayout(this) {
				@Override
				public View initView(LayoutInflater inflater) {
					return null;
				}
			};
		}
		intentReader.readModuleParams(intent);
		// Copied after each read, so these fields always hold the values from the most recent
		// intent passed in.
		mModuleCode = intentReader.mModuleCode;
		mFromModule = intentReader.mFromModule;
	}

	public void initView() {
	}

	public void dispose() {
	}

	public void addLoadingLayout() {
	}

	public void removeLoadingLayout() {
	}

	public void addErrorLayout(TaskInfo taskInfo) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// dispose runs only after the framework's onDestroy has returned.
		dispose();
	}
}
