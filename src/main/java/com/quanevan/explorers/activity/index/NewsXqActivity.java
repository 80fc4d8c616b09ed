/*
 * Shows the articles passed as a JSON array in the "array" extra as swipeable pages, one WebView
 * per article, each loading the article's "content" value as a URL. initView registers the page
 * listener, builds every page through initPages, then calls the listener itself for the page shown
 * first. The pager opens at the "current" extra, and Back walks the shown page's web history
 * before leaving.
 */
package com.quanevan.explorers.activity.index;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.view.NewsViewPagerLoading;
import com.ixletro.engine.utils.NetworkUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("NewApi")
public class NewsXqActivity extends BaseActivity2 {
	JSONArray articles = null;
	private ArrayList<View> pageViews = new ArrayList<View>();
	private NewsViewPagerLoading pagerView;
	
	/**
	 * Holds the WebView of the page built last. loadPage acts only on this one.
	 */
	WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	private void initPages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// One directory under the app's files dir serves as both the database path and the app
		// cache path.
		String path = this.getFilesDir().getAbsolutePath() + "/webcache";
		try {
			articles = new JSONArray(getIntent().getStringExtra("array"));
			for (int i = 0; i < articles.length(); i++) {
				View pageView = inflater.inflate(R.layout.frm_web, null);
				this.webView = (WebView) pageView.findViewById(R.id.wv_content);

				WebSettings webSetting = this.webView.getSettings();
				// 8 * 1024 * 1024 caps the app cache at 8 MiB.
				webSetting.setAppCacheMaxSize(8 * 1024 * 1024);
				webSetting.setAllowFileAccess(false);
				webSetting.setAllowFileAccessFromFileURLs(false);
				webSetting.setAllowUniversalAccessFromFileURLs(false);
				// Cache mode is picked per page when the pages are built, not when the network
				// later changes.
				if (NetworkUtil.isNetworkAvailable(this.context)) {  
					webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
				} else {  
					// Offline: prefer cached content
				    webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				}	 
				webSetting.setDomStorageEnabled(true);
				webSetting.setDatabaseEnabled(true);  
				String dbPath=path ;
				webSetting.setDatabasePath(dbPath);
				webSetting.setAppCachePath(path);  
				webSetting.setAppCacheEnabled(true);  
				webSetting.setSupportZoom(true);  
				webSetting.setBuiltInZoomControls(true);
				webSetting.setDisplayZoomControls(false);  
				webSetting.setJavaScriptEnabled(true);  
				webSetting.setLoadWithOverviewMode(true);  
				webSetting.setUseWideViewPort(true);   
				    
				webSetting.setJavaScriptCanOpenWindowsAutomatically(true);    
				  
				webSetting.setLayoutAlgorithm( WebSettings.LayoutAlgorithm. SINGLE_COLUMN);   

				if (this.webView != null) {
					this.webView.setWebViewClient(new NewsWebViewClient(this));					   
				}
				pageView.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
				// loadPage acts on this.webView, so it must run after that field is set to this
				// page's WebView; each call also shows the loading dialog.
				loadPage(articles.getJSONObject(i).getString("content"));
				pageViews.add(pageView);
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		pagerView.setViews(pageViews, ImageView.ScaleType.FIT_XY);
		// With no "current" extra the pager opens at index 1, the second page.
		pagerView.setCurrentItem(getIntent().getIntExtra("current", 1));
	}

	@Override
	public void handleMessage(Message msg) {
	}

	public void loadPage(String content) {
		showLoading("\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u540e", true);
		if (this.webView != null) {
			this.webView.loadUrl(content);
			this.webView.reload();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initView() {
		setContentView(R.layout.activity_author_book);
		this.aq.id(R.id.tv_title).text(getIntent().getStringExtra("title"));
		this.pagerView = (NewsViewPagerLoading) findViewById(R.id.vp_author_book);
		NewsPageListener pageListener = new NewsPageListener(this);
		this.pagerView.getViewPager().addOnPageChangeListener(pageListener);
		initPages();
		// Called by hand so the listener also runs for the page shown at start.
		pageListener.onPageSelected(this.pagerView.getViewPager().getCurrentItem());
	}
	@Override
	public void initListener() {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the history of the shown page's WebView before leaving the screen.
		WebView shown = this.pageViews.isEmpty() ? null : (WebView) this.pageViews.get(
				this.pagerView.getViewPager().getCurrentItem()).findViewById(R.id.wv_content);
		// pageViews stays empty when the array could not be parsed, so there may be no WebView to
		// go back in.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && shown != null && shown.canGoBack()) {
			shown.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
