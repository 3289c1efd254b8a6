/*
 * Keeps link taps inside AboutUsProtocalActivity's web view. A URL that contains "tel:" anywhere
 * is neither loaded nor passed on, and any other URL is loaded there.
 */
package com.zallalio.android.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AboutUsWebViewClient
  extends WebViewClient
{
  final AboutUsProtocalActivity activity;

  AboutUsWebViewClient(AboutUsProtocalActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    if (url.indexOf("tel:") < 0) {
      this.activity.webview.loadUrl(url);
    }
    return true;
  }
}
