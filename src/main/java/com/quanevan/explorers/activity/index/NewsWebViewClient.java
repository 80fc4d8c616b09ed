/*
 * Keeps every link loading inside NewsXqActivity's WebView, and dismisses the activity's progress
 * indicator when a page finishes if the activity's webView is set.
 */
package com.quanevan.explorers.activity.index;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient {

  final NewsXqActivity activity;

  NewsWebViewClient(NewsXqActivity context) {
    activity = context;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;

  }

  @Override
  public void onPageFinished(WebView view, String url) {
    if (activity.webView != null) {
      activity.dismissProgress();
    }
  }

}
