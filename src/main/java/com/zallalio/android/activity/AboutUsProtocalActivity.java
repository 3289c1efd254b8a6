/*
 * Shows one of three bundled HTML pages in a WebView. The page is chosen by the intent's int extra
 * "type", and the header title comes from its string extra "title". onCreate reads both extras
 * before initView runs, because initView uses them for the title and the page. The back key walks
 * the WebView history before it closes the screen.
 */
package com.zallalio.android.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallalio.android.R;
import com.zallalio.android.model.AboutUs;

/**
 * 关于我们/联系我们及用户协议Activity
 */
public class AboutUsProtocalActivity extends BaseADCommonActivity {

	private String pageTitle;
	private int pageType;

	@InjectView(R.id.webview)
	WebView webview;

	@Override
	public Class<AboutUs> getGenericClass() {
		return AboutUs.class;
	}

	@Override
	public String getUrl() {
		return null;
	}

	@Override
	public void initView() {
		rightView.setVisibility(View.GONE);
		titleView.setText(pageTitle);

		// 启用支持javascript
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		webview.setWebViewClient(new AboutUsWebViewClient(this));
		settings.setDomStorageEnabled(true);
		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// 1: 关于我们, 2: 联系我们, 3: 用户协议
		if (1 == pageType) {
			// Type 1 loads about_us, and types 2 and 3 load contact_us and user_protocal. Any
			// other value leaves the WebView blank, including the default 0 used when the extra is
			// missing.
			webview.loadUrl("file:///android_asset/www/about_us.html");
		} else if (2 == pageType) {
			webview.loadUrl("file:///android_asset/www/contact_us.html");
		} else if (3 == pageType) {
			webview.loadUrl("file:///android_asset/www/user_protocal.html");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before ButterKnife.inject and initView. The base override fills
		// titleView and rightView there, and injection needs the webview to be in the layout.
		setContentView(R.layout.fragment_webview);
		ButterKnife.inject(this);

		if (getIntent() != null && getIntent().getExtras() != null) {
			pageType = getIntent().getIntExtra("type", 0);
			pageTitle = getIntent().getStringExtra("title");
		}

		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back goes to the previous WebView page first and closes the activity only when there
			// is no history left. In both cases the event is reported as handled.
			if (webview != null && webview.canGoBack()) {
				webview.goBack();
				result = true;
			} else {
				finish();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public void setResult(Object result) {
	}

}
