/*
 * Starts the app. onCreate copies the four ApiUrls hosts into static fields, then starts
 * SplashCheckThread off the main thread. The thread posts message 1002 to handler, which calls
 * onCheckFinished on the UI thread. That method queues 1000 or 1001 after 200 ms, depending on the
 * "HELP" setting, and sends the statistics request. SplashHandler then opens the next screen.
 * Pressing back twice within 3 seconds ends the process.
 */
package com.quanevan.explorers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.main.MainActivity;
import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.utils.SettingsUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity2 {
	/**
	 * Host values captured before the check; SplashCheckThread copies them back into ApiUrls when
	 * the domain fetch fails.
	 */
	public static String savedPrimaryHost;
	public static String savedApiHost;
	public static String savedSocketHost;
	public static String savedGalleryHost;

	/**
	 * Created with the activity on the main thread, so its messages run there; SplashCheckThread
	 * posts to it from a background thread.
	 */
	Handler handler = new SplashHandler(this);
	private WebView webView;

	private void loadHomePage() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The reply goes to SplashAjaxCallback, which ignores it; the same URL is also loaded in
		// the WebView with JavaScript enabled.
		aq.ajax(ApiUrls.googleStatUrl, params, JSONObject.class, new SplashAjaxCallback(this));
		webView = (WebView) findViewById(R.id.webview);
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		webView.loadUrl(ApiUrls.googleStatUrl);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Must be captured before startChecks, because the check thread may write ApiUrls.
		savedPrimaryHost = ApiUrls.primaryHost;
		savedApiHost = ApiUrls.apiHost;
		savedSocketHost = ApiUrls.socketHost;
		savedGalleryHost = ApiUrls.galleryHost;
		startChecks();
	}

	private void startChecks() {
		startCheckThread();
	}

	private void startCheckThread() {
		new SplashCheckThread(SplashActivity.this).start();

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	public void onBackPressed() {
		// Drops pending routing messages so a screen is not opened after the user leaves the
		// splash; a pending 1002 is not removed.
		handler.removeMessages(1000);
		handler.removeMessages(1001);
		super.onBackPressed();
	}

	final void onCheckFinished() {
		// "HELP" unset or false queues 1001 (guide path); true queues 1000 (main path); both wait
		// 200 ms.
		if (!(Boolean) SettingsUtil.getSetting("HELP", false)) {
			handler.sendEmptyMessageDelayed(1001, 200);
		} else {
			handler.sendEmptyMessageDelayed(1000, 200);
		}
		loadHomePage();
	}

	final void openMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	final void openGuideActivity() {
		startActivity(new Intent(this, GuideActivity.class));
		finish();
	}

	private long lastBackPressTime = 0l;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				long currentTime = System.currentTimeMillis();
				// A second press 2500 ms after the first ends the process; at 3000 ms or later the
				// toast shows again and the window restarts from that press.
				if ((currentTime - lastBackPressTime) < 3 * 1000) {
					System.exit(0);
					return true;
				} else {
					Toast.makeText(getApplicationContext(), "再按一次退出应用",
							Toast.LENGTH_SHORT).show();
					lastBackPressTime = currentTime;
				}
				// Each back key-down is consumed; other keys and key-up events fall through to
				// super.
				return true;
			}
		}

		return super.dispatchKeyEvent(event);
	}
}
