/*
 * Copies WebView load progress from 0 to 100 onto the activity's wapProgress bar, whose max initUI
 * sets to 100, and hides the bar when loading reaches 100.
 */
package com.nordetia.sdk.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WapPayChromeClient extends WebChromeClient {

	final WapPayActivity activity;

	WapPayChromeClient(WapPayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.wapProgress.setProgress(newProgress);
		if (newProgress == 100)
			activity.wapProgress.setVisibility(View.GONE);
		super.onProgressChanged(view, newProgress);
	}

}
