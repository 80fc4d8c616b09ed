/*
 * Runs the app section's home screen. initViews builds the slideshow, the download entry and the
 * pull-to-refresh category list, then refreshData shows loading and, when online, starts a pull
 * refresh. That refresh posts an app_index request, and the response is parsed into AppCategory
 * entries for the adapter. After a non-empty load, the slideshow is filled from cached ad data
 * under key "5". App taps and slide taps open further screens only when the stored isloading flag
 * is true; otherwise a login prompt appears.
 */
package com.quanevan.explorers.activity.app;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.book.IntroActivity;
import com.quanevan.explorers.activity.book.MessageMainActivity;
import com.quanevan.explorers.activity.mine.LoginActivity;
import com.quanevan.explorers.activity.video.VideoListActivity;
import com.quanevan.explorers.picturebar.PictureBarActivity;
import com.quanevan.explorers.radiostation.RadioStationMainActivity;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.Callback;
import com.quanevan.explorers.util.MessageOverlay;
import com.quanevan.explorers.util.StoragePaths;
import com.quanevan.explorers.view.AlertDialogBuilder;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.request.json.JsonRequester;
import com.ixletro.engine.request.json.ResponseListener;
import com.ixletro.engine.utils.DateUtil;
import com.ixletro.engine.utils.DisplayUtil;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.utils.WebUtilActivity;
import com.ixletro.engine.viewdao.OnSlideClickListener;
import com.ixletro.engine.viewdao.SlideShowView;
import com.ixletro.engine.viewdao.refresh.OnRefreshListener;
import com.ixletro.engine.viewdao.refresh.PullToRefreshListView;
import com.ixletro.engine.viewdao.refresh.RefreshEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YingyongActivity extends BaseActivity2 implements
		OnRefreshListener<ListView> {

	private ListView listView;

	private SlideShowView slideShow;
	private TextView downloadEntryView;

	MessageOverlay messageHelper;

	PullToRefreshListView refreshListView;

	/**
	 * The same instance is given to CategoryAdapter and is cleared and refilled rather than
	 * replaced, so the adapter always sees the current data.
	 */
	private ArrayList<AppCategory> categories;
	private CategoryAdapter categoryAdapter;

	/**
	 * Handles a slide tap. Nothing happens unless isjump is "1". A non-empty url opens a web page;
	 * otherwise jumpmode picks an in-app screen.
	 */
	private void onAdClick(JSONObject jsonObeject) {
		try {

			// getString throws JSONException for a missing key, so an ad missing any of these keys
			// only logs a stack trace.
			String url = jsonObeject.getString("url");
			String title = jsonObeject.getString("title");
			String seq_id = jsonObeject.getString("adid");
			String jumpid = jsonObeject.getString("jumpid");
			String isjump = jsonObeject.getString("isjump");
			if ("1".equals(isjump)) {
				// 广点跳转 先判断网页 后判断内部
				if (!StringUtils.isEmpty(url)) {
					Intent intent = new Intent(getApplicationContext(),
							WebUtilActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("TITLE", title);
					startActivity(intent);
				} else {

					// 判断是用能跳转 跳登陆界面
					if ((Boolean) PreferencesUtil.getData("isloading", false)) {
						// Reached only when the isloading preference, which defaults to false, is
						// true; otherwise a dialog offers the login screen.
						String jumpmode = jsonObeject.getString("jumpmode");
						// Modes 0 and 7 do nothing, and unknown modes fall through silently. Modes
						// 4, 5 and 6 pass jumpid under the keys "id", "appid" and "bookid".
						switch (jumpmode) {
						case "0":
							break;
						case "1":
							Intent intent1 = new Intent(this,
									PictureBarActivity.class);
							startActivity(intent1);

							break;
						case "2":
							Intent intent2 = new Intent(this,
									VideoListActivity.class);
							startActivity(intent2);
							break;
						case "3":
							Intent intent3 = new Intent(this,
									RadioStationMainActivity.class);
							startActivity(intent3);
							break;
						case "4":
							Intent intent = new Intent(this,
									MessageMainActivity.class);
							intent.putExtra("id", jumpid);
							startActivity(intent);
							break;
						case "5":

							Intent appintent = new Intent(this,
									AppDetailActivity.class);
							appintent.putExtra("appid", jumpid);
							startActivity(appintent);
							break;
						case "6":

							Intent appintent1 = new Intent(this,
									IntroActivity.class);
							appintent1.putExtra("bookid", jumpid);
							startActivity(appintent1);
							break;
						case "7":

							break;
						}
					} else {
						new AlertDialogBuilder(this).builder().setCancelable(true)
								.setMessage("您还没登录，请登录！")
								.setPositiveButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// 转登陆界面
										Intent loginintent = new Intent(
												getApplicationContext(),
												LoginActivity.class);
										loginintent.putExtra("where", 5);
										startActivity(loginintent);
									}
								}).show();
					}
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds categories from the response's "data" field, which is a JSON string parsed a second
	 * time, as is each category's "app_list".
	 */
	private void onAppListLoaded(JSONObject obj) {
		// The list is cleared first, so after a parse error it holds only the categories read
		// before the failure.
		categories.clear();

		try {
			JSONArray dataAry = new JSONArray(obj.getString("data"));
			for (int i = 0; i < dataAry.length(); i++) {
				JSONObject category = dataAry.getJSONObject(i);
				AppCategory c = new AppCategory();
				c.setName(category.getString("cname"));

				// category's apps
				ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
				JSONArray apps_ary = new JSONArray(category
						.getString("app_list"));
				for (int j = 0; j < apps_ary.length(); j++) {
					AppInfo app = new AppInfo();
					JSONObject item = apps_ary.getJSONObject(j);
					app.setAppId(item.getString("id"));
					app.setName(item.getString("title"));
					// Every app gets the same download directory as its path.
					app.setPath(StoragePaths.appDir);

					app.setUrl(item.getString("file"));
					app.setImageurl(item.getString("pic"));
					Logger.debug("app", "apk:" + item.getString("file"));
					apps.add(app);
				}
				c.setApps(apps);

				categories.add(c);
			}
			if (categories.size() == 0) {
				messageHelper.showWithTitle("数据为空....");
			}
		} catch (JSONException e) {
			messageHelper.showWithTitle("数据异常....");
			e.printStackTrace();
		}
		// Notified even after an error, so the list shows whatever was parsed.
		categoryAdapter.notifyDataSetChanged();

		// The slideshow is set up only after a non-empty load. On that path, loading is dismissed
		// inside showSlideShow.
		if (!categories.isEmpty()) {
			this.afterCategoriesLoaded();
		} else {
			this.dismissLoading();
		}
		// Ends the pull refresh started by refreshData, whatever the parse result.
		refreshListView.onPullDownRefreshComplete();
	}

	/**
	 * Starts a load and also serves as the message overlay's retry action. Offline, it hides
	 * loading and shows the overlay. Online, it asks the list view to pull-refresh after 500 ms,
	 * and this activity is that view's refresh listener.
	 */
	final void refreshData() {
		showLoading("正在加载，请稍后!", false);
		if (NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
			refreshListView.doPullRefreshing(true, 500L);
		} else {
			this.dismissLoading();
			messageHelper.show();
			ToastUtil.showVibratingToast(getString(R.string.network_requeset_error));
		}
	}

	private void afterCategoriesLoaded() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("po", "sy");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		showSlideShow();
	}

	private void requestAppIndex() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("v", "app_index");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Posts {"v":"app_index"} to the default API URL. Success goes to onAppListLoaded. Failure
		// reports the error, hides loading and ends the refresh so the list can be pulled again.
		new JsonRequester().request(ApiUrls.defaultUrl, obj,
				new ResponseListener() {
					@Override
					public void onSuccess(JSONObject response) {
						onAppListLoaded(response);
					}

					@Override
					public void onFailure(JSONObject response, String error) {
						ToastUtil.showVibratingToast("获取数据失败");
						messageHelper.showWithTitle("获取数据失败....");
						YingyongActivity.this.dismissLoading();
						refreshListView.onPullDownRefreshComplete();
					}
				});
	}

	@Override
	public void onPullDownToRefresh(RefreshEvent<ListView> refreshView) {
		// Stamps the refresh header with the current time before the request goes out.
		refreshListView.setLastUpdatedLabel(DateUtil.getCurrentShortTime());
		requestAppIndex();
	}

	@Override
	public void onPullUpToRefresh(RefreshEvent<ListView> refreshView) {
		// Pull-up loading is disabled in initViews; this only ends any pull-up state at once.
		refreshListView.onPullUpRefreshComplete();
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_yingyong);

		slideShow = (SlideShowView) findViewById(R.id.yingyong_slideshowView);
		downloadEntryView = (TextView) findViewById(R.id.yingyong_download_entry);
		downloadEntryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(YingyongActivity.this,
						AppDownloadActivity.class));
			}
		});

		// The list and adapter are created before refreshData at the end of this method, since the
		// load callback clears and fills this list.
		categories = new ArrayList<AppCategory>();
		categoryAdapter = new CategoryAdapter(this.getApplicationContext(),
				categories);
		refreshListView = (PullToRefreshListView) findViewById(R.id.yingyong_list_view);
		listView = refreshListView.getRefreshableView();
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setOnRefreshListener(this);
		categoryAdapter.setListener(new AppClickCallback() {
			@Override
			public void onAppClick(View view, String appId) {
				// Opening an app's detail needs the isloading flag; otherwise a dialog offers the
				// login screen.
				if (!(Boolean) PreferencesUtil.getData("isloading", false)) {
					new AlertDialogBuilder(YingyongActivity.this).builder()
							.setCancelable(true).setMessage("您还没登录，请登录！")
							.setPositiveButton("确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// 转登陆界面
									Intent loginintent = new Intent(
											getApplicationContext(),
											LoginActivity.class);
									loginintent.putExtra("where", 5);
									startActivity(loginintent);
								}
							}).show();
				} else {

					Intent intent = new Intent(YingyongActivity.this,
							AppDetailActivity.class);
					// Concatenating with "" makes the extra a String; a null appId becomes "null".
					intent.putExtra("appid", "" + appId);
					startActivity(intent);
				}
			}
		});
		listView.setAdapter(categoryAdapter);
		messageHelper = new MessageOverlay(this, "应用", new Callback() {
			@Override
			public void onFinished() {
				refreshData();
			}
		});
		this.refreshData();
		((ViewGroup) findViewById(android.R.id.content))
				.setTag(Integer.valueOf(10));
	}

	public void showSlideShow() {
		// Gives a 16:9 box at full screen width using integer division; 1080 px wide gives
		// 1080*9/16 = 607 px tall.
		int height = DisplayUtil.getScreenWidth(this) * 9 / 16;

		slideShow.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, height));
		try {
			// Ads come from a JSON string cached under ALL_GUANGGAO; only the array under "5" is
			// used, and an empty or absent cache leaves the slideshow without data.
			String allObject = PreferencesUtil.getData("ALL_GUANGGAO", "")
					.toString();
			if (!StringUtils.isEmpty(allObject)) {

				JSONObject object = new JSONObject(allObject);
				if (object.has("5")) {
					JSONArray ar = object.getJSONArray("5");
					if (ar != null && ar.length() > 0) {
						for (int i = 0; i < ar.length(); i++) {
							// Copies each ad's img_url into a "path" field before the array goes
							// to the slideshow.
							ar.getJSONObject(i).put("path",
									ar.getJSONObject(i).getString("img_url"));
						}
						slideShow.setData(ar);
						dismissLoading();
						slideShow.setOnClickItem(new OnSlideClickListener() {
							@Override
							public void onSlideClick(View v) {
								// The tapped view's tag is cast to that ad's JSON object for
								// onAdClick.
								JSONObject jsonObeject = (JSONObject) v.getTag();
								onAdClick(jsonObeject);
							}
						});
					}
				}
			}
		} catch (JSONException e1) {

			e1.printStackTrace();
		}
		// Also hides loading when there are no ads or parsing fails.
		dismissLoading();
	}
}
