/*
 * Runs the home screen. initView finds the views, creates the error overlay whose retry reruns
 * loadContent, and starts loading. loadContent checks the network, then requests the version check
 * and the banners; BannerCallback fills bannerItems, calls showBanner and then loadNavigation, so
 * navigation is requested after every 200 banner reply. openBannerItem routes a banner item by its
 * "isjump", "url" and "jumpmode" fields. onResume reloads the user's channels only when the
 * PingIsAdd preference is raised, then lowers it.
 */
package com.quanevan.explorers.activity.index;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.bslibrary.library.view.MyGridView;
import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.activity.book.IntroActivity;
import com.quanevan.explorers.activity.book.MessageMainActivity;
import com.quanevan.explorers.activity.app.AppDetailActivity;
import com.quanevan.explorers.activity.video.VideoListActivity;
import com.quanevan.explorers.adapter.ImageTitleAdapter;
import com.quanevan.explorers.adapter.StatusAdapter;
import com.quanevan.explorers.picturebar.PictureBarActivity;
import com.quanevan.explorers.radiostation.RadioStationMainActivity;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.AppUpdater;
import com.quanevan.explorers.util.DataCache;
import com.quanevan.explorers.util.MessageOverlay;
import com.quanevan.explorers.util.UserReportApi;
import com.quanevan.explorers.view.AlertDialogBuilder;
import com.quanevan.explorers.view.ImageViewPager;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.WebUtilActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "InflateParams", "HandlerLeak" })
public class IndexActivity extends BaseActivity2 {

	private ImageView introImage;
	private TextView introText;
	private Button menuButton;
	
	ArrayList<ImageView> dotViews = new ArrayList<ImageView>();
	private LinearLayout dotContainer;
	// Shared with BannerCallback, which caches the banner array in it under bannerJsonArray.
	DataCache dataCache;
	
	ImageViewPager bannerPager;
	private MyGridView topGrid;
	MyGridView bottomGrid;
	private ArrayList<View> bannerViews = new ArrayList<View>();
	// Filled by BannerCallback from the reply's "sy" array; showBanner builds one dot and one page
	// per entry.
	ArrayList<JSONObject> bannerItems = new ArrayList<JSONObject>();
	ImageTitleAdapter topAdapter;
	// Backs topAdapter, which initView builds over this same list.
	ArrayList<Map<String, String>> topChannels = new ArrayList<Map<String, String>>();
	
	// Backs bottomAdapter and is sent whole to PinDaoGLActivity on a long press; loadChannels
	// empties it before each request.
	ArrayList<Map<String, String>> bottomChannels = new ArrayList<Map<String, String>>();
	StatusAdapter bottomAdapter;
	AppUpdater appHelper;
	// Shown when there is no network or the banner request returns other than 200; its
	// RetryListener reruns loadContent.
	MessageOverlay errorDialog;
	
	public static IndexActivity instance;

	@Override
	public void handleMessage(Message msg) {
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_index);
		instance = this;
		this.dataCache = DataCache.getInstance(this);
		this.aq.id(R.id.tv_title).text(R.string.title_index);
		this.menuButton = (Button) findViewById(R.id.iv_page_setting);
		this.bannerPager = (ImageViewPager) findViewById(R.id.pager_banner);
		this.topGrid = (MyGridView) findViewById(R.id.gv_icon);
		this.bottomGrid = (MyGridView) findViewById(R.id.gv_status);
		this.dotContainer = (LinearLayout) findViewById(R.id.img_line_container);
		this.menuButton.setBackgroundResource(R.drawable.icon_ciri);
		this.errorDialog = new MessageOverlay(this, "\u5fae\u674f",
				new RetryListener(this));
		// AQuery delivers its callbacks on the main thread, so the replies to these requests are
		// handled after initView, and the adapters below, are done.
		loadContent();
		this.topAdapter = new ImageTitleAdapter(this.context, this.topChannels);
		this.topGrid.setAdapter(this.topAdapter);
		this.bottomAdapter = new StatusAdapter(this.context, this.bottomChannels);
		this.bottomGrid.setAdapter(this.bottomAdapter);

		// Transparent selector so grid items show no highlight when pressed
		this.topGrid.setSelector(new ColorDrawable(0));
		this.bottomGrid.setSelector(new ColorDrawable(0));
		bannerPager.getViewPager().setOnPageChangeListener(
				new PagePositionListener(this));
		ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
		rootView.setTag(10);
	}

	@Override
	public void initListener() {
		this.topGrid
				.setOnItemClickListener(new NewsItemClickListener(this));
		this.bottomGrid
				.setOnItemClickListener(new ChannelItemClickListener(this));
		// A long press on the channel grid opens channel management over the user's channels.
		this.bottomGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The list goes as a Serializable extra under "name", which PinDaoGLActivity reads
				// back into its cursor; returning true consumes the long press so a normal item
				// click does not also fire.
				startActivity(new Intent(IndexActivity.this, PinDaoGLActivity.class).putExtra("name", bottomChannels));
				return true;
			}
		});
		getWindowManager().getDefaultDisplay().getWidth();
		this.menuButton.setOnClickListener(new PinDaoOpenListener(this));
	}
	final void loadContent() {
		// Without a network nothing is requested: the overlay offers a retry and the user sees the
		// network error text.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			requestVersion();
			loadBanner();
		} else {
			this.errorDialog.show();
			showMessage(getString(R.string.network_error));
		}
	}

	/**
	 * Opens the target of a tapped banner: a web page, or a screen chosen by "jumpmode" once the user is logged in.
	 */
	void openBannerItem(JSONObject item) {
		try {
			// getString throws when a key is missing, so an item lacking url, title, adid or
			// jumpid opens nothing; the catch below only logs.
			String url = item.getString("url");
			String title = item.getString("title");
			String adId = item.getString("adid");
			String jumpId = item.getString("jumpid");
			// Items whose isjump is anything but "1" are ignored.
			if (item.getString("isjump").equals("1")) {
				// A non-empty url wins: the web page opens whether or not the user is logged in.
				if (!StringUtils.isEmpty(url)) {
					UserReportApi.postUserMod(1, 1, adId);
					Intent intent = new Intent(getApplicationContext(), WebUtilActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("TITLE", title);
					startActivity(intent);
				} else if (!(Boolean) PreferencesUtil.getData("isloading", false)) {
					new AlertDialogBuilder(this).builder().setCancelable(true)
							.setMessage("\u60a8\u8fd8\u6ca1\u767b\u5f55\uff0c\u8bf7\u767b\u5f55\uff01")
							.setPositiveButton("\u786e\u5b9a", new LoginOpenListener(this)).show();
				} else {
					// Modes 1 to 3 open fixed screens, modes 4 to 6 pass jumpid as "id", "appid"
					// or "bookid"; any other mode opens nothing but is still reported below. For
					// example jumpmode "5" with jumpid "12" opens AppDetailActivity with appid
					// "12".
					switch (item.getString("jumpmode")) {
					case "1":
						startActivity(new Intent(this, PictureBarActivity.class));
						break;
					case "2":
						startActivity(new Intent(this, VideoListActivity.class));
						break;
					case "3":
						startActivity(new Intent(this, RadioStationMainActivity.class));
						break;
					case "4": {
						Intent intent = new Intent(this, MessageMainActivity.class);
						intent.putExtra("id", jumpId);
						startActivity(intent);
						break;
					}
					case "5": {
						Intent intent = new Intent(this, AppDetailActivity.class);
						intent.putExtra("appid", jumpId);
						startActivity(intent);
						break;
					}
					case "6": {
						Intent intent = new Intent(this, IntroActivity.class);
						intent.putExtra("bookid", jumpId);
						startActivity(intent);
						break;
					}
					default:
						break;
					}
					UserReportApi.postUserMod(1, 1, adId);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void requestVersion() {
		Map<String, String> params = new HashMap<String, String>();
		// Concatenation turns getAppVersion's result into a String; the check gives up after 5000
		// ms.
		params.put("version", getAppVersion(this) + "");
		this.aq.ajax(ApiUrls.BASE_URL + "version_upd", params,
				org.json.JSONObject.class, new UpdateCheckCallback(this)
						.timeout(5000));
	}
	
	// Builds one dot and one page for each bannerItems entry, with the first dot focused. The dots
	// and pages of an earlier call (a retry) are cleared first.
	public void showBanner() {
		LayoutInflater inflater = LayoutInflater.from(this);
		dotViews.clear();
		dotContainer.removeAllViews();
		bannerViews.clear();
		// Page indicator dots
		for (int i = 0; i < bannerItems.size(); i++) {
			ImageView dotImage = new ImageView(this);
			if (i == 0) {
				dotImage.setImageResource(R.drawable.dot_focused);
			} else {
				dotImage.setImageResource(R.drawable.dot_normal);
			}
			dotImage.setScaleType(ImageView.ScaleType.FIT_XY);
			// 10 by 10 pixels with 4-pixel margins, since LayoutParams take raw pixels.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
			lp.setMargins(4, 4, 4, 4);
			dotImage.setLayoutParams(lp);
			dotViews.add(dotImage);
			dotContainer.addView(dotImage);
		}

		// One page per banner item
		for (int n = 0; n < this.bannerItems.size(); n++) {
			final int index = n;
			View itemView = inflater.inflate(R.layout.item_head, null);
			// These fields are reassigned for each page, so after the loop they point at the last
			// page's views.
			this.introText = (TextView) itemView.findViewById(R.id.tv_intro);
			this.introImage = (ImageView) itemView
					.findViewById(R.id.iv_row_icon);
			itemView.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
			JSONObject item = this.bannerItems.get(index);
			try {
				this.introText.setText(item.getString("introduce"));
				this.aq.id(this.introImage).image(item.getString("img_url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			itemView.setOnClickListener(new ItemOpenListener(this, item));
			this.bannerViews.add(itemView);
		}
		this.bannerPager.setViews(bannerViews, ImageView.ScaleType.FIT_XY);
	}
	
	public void loadNavigation() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Sent with no parameters; BannerCallback calls this after any 200 banner reply.
		aq.ajax(ApiUrls.BASE_URL + "daohang", params, JSONObject.class,
				new NavCallback(this));
	}
	
	public void loadChannels() {
		// Removing the list from itself empties it, the same as clear(), so a reload does not
		// append to old channels.
		this.bottomChannels.removeAll(bottomChannels);
		HashMap<String, String> params = new HashMap<String, String>();
		// String.valueOf turns the stored uid into text; with no uid saved, the default passed
		// here is sent.
		params.put("id", String.valueOf(PreferencesUtil.getData("uid", "")));
		aq.ajax(ApiUrls.BASE_URL + "channel_see", params, JSONObject.class,
				new ChannelCallback(this));
	}
	@Override
	protected void onResume() {
		super.onResume();
		Boolean PingIsAdd = (Boolean) PreferencesUtil.getData("PingIsAdd",false);
		// It is lowered after one reload, so later resumes skip the request until it is raised
		// again.
		if (PingIsAdd) {
			this.loadChannels();
			PreferencesUtil.putData("PingIsAdd",false);
		}
	}
	public void loadBanner() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("po", "all");
		// BannerCallback dismisses this dialog on its error paths.
		showLoading("\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u540e!", true);
		this.aq.ajax(ApiUrls.BASE_URL + "banner", params,
				org.json.JSONObject.class, new BannerCallback(this));
	}
}
