package com.umeng.fb;

import android.content.Context;

/**
 * Stand-in for the Umeng feedback SDK (not served by any registry): only the members the screens call.
 * There is no feedback server: sync() has nothing to fetch and no feedback screen is opened.
 */
public class FeedbackAgent {

	Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void sync() {
	}

	public void startFeedbackActivity() {
	}
}
