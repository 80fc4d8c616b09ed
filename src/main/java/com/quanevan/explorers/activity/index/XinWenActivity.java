/*
 * Shows one news category, named by the "tag" extra, as pages that each hold a group of six items.
 * With a network it requests head_news for that tag; handleResponse caches the reply's data by tag
 * and turns each inner array into a newsGroups entry, and offline loadCachedNews does the same
 * from the cache. showPages then builds one page per group. A tap on an item opens either a book
 * intro or the article pager, depending on the "tilte" extra.
 */
package com.quanevan.explorers.activity.index;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.activity.book.IntroActivity;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.DataCache;
import com.quanevan.explorers.view.ImageViewPagerLoading;
import com.ixletro.engine.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XinWenActivity extends BaseActivity2 implements View.OnClickListener{

	private ImageViewPagerLoading pagerView;
	private DataCache dataCache;
	/**
	 * Each entry holds one group as a JSON array string under "array"; page i is built from entry
	 * i.
	 */
	private ArrayList<Map<String, String>> newsGroups = new ArrayList<Map<String, String>>();
	private ArrayList<View> pageViews = new ArrayList<View>();
	private ImageView headImage;
	private RelativeLayout item0Layout;
	private LinearLayout item1Layout;
	private LinearLayout item2Layout;
	private LinearLayout item3Layout;
	private LinearLayout item4Layout;
	private LinearLayout item5Layout;
	private TextView titleText1;
	private TextView titleText2;
	private TextView titleText3;
	private TextView titleText4;
	private TextView titleText5;
	private TextView titleText6;
	
	/**
	 * Fills the item fields with this page's views, so bindClicks must run right after it, before
	 * the next page replaces them.
	 */
	private View createPage(LayoutInflater inflater,int i) {
		View view = inflater.inflate(R.layout.item_bangn, null);
		this.titleText1 = (TextView) view.findViewById(R.id.title1);
		this.titleText2 = (TextView) view.findViewById(R.id.title2);
		this.titleText3 = (TextView) view.findViewById(R.id.title3);
		this.titleText4 = (TextView) view.findViewById(R.id.title4);
		this.titleText5 = (TextView) view.findViewById(R.id.title5);
		this.titleText6 = (TextView) view.findViewById(R.id.title6);
		this.headImage = (ImageView) view.findViewById(R.id.img_header);
		// Tags hold the item index within the group, read back in onClick
		this.item0Layout =(RelativeLayout) view.findViewById(R.id.item0Layout);
		item0Layout.setTag(0);
		this.item1Layout =(LinearLayout) view.findViewById(R.id.item1Layout);
		item1Layout.setTag(1);
		this.item2Layout =(LinearLayout) view.findViewById(R.id.item2Layout);
		item2Layout.setTag(2);
		this.item3Layout =(LinearLayout) view.findViewById(R.id.item3Layout);
		item3Layout.setTag(3);
		this.item4Layout =(LinearLayout) view.findViewById(R.id.item4Layout);
		item4Layout.setTag(4);
		this.item5Layout =(LinearLayout) view.findViewById(R.id.item5Layout);
		item5Layout.setTag(5);
		view.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
		try {
			JSONArray group = new  JSONArray(newsGroups.get(i).get("array"));
			// The group needs at least six items: getJSONObject throws past the end, so a
			// five-item group keeps titles 1 to 5 and leaves the sixth at its layout default.
			JSONObject first = group.getJSONObject(0);
			this.aq.id(this.headImage).image(first.getString("img_url"));
			this.titleText1.setText(group.getJSONObject(0).getString("title"));
			this.titleText2.setText(group.getJSONObject(1).getString("title"));
			this.titleText3.setText(group.getJSONObject(2).getString("title"));
			this.titleText4.setText(group.getJSONObject(3).getString("title"));
			this.titleText5.setText(group.getJSONObject(4).getString("title"));
			this.titleText6.setText(group.getJSONObject(5).getString("title"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return view;
	}
	/**
	 * The group comes from the static ImageViewPagerLoading.lastPosition, not from the page the
	 * view sits on. index is the tapped item's tag, 0 to 5.
	 */
	private void openItem(int index) {
		try {			
			// For example lastPosition 2 and tag 3 open the fourth item of the third group.
			JSONArray group = new  JSONArray(newsGroups.get(ImageViewPagerLoading.lastPosition).get("array"));
			// getStringExtra returns null when "tilte" is missing, so the extra must be present.
			if (this.getIntent().getStringExtra("tilte").equals("\u5c0f\u8bf4\u63a8\u8350")) {
				Intent intent = new Intent(this.getApplicationContext(),IntroActivity.class);
				intent.putExtra("bookid", group.getJSONObject(index).getString("content"));
				intent.putExtra("tag", "xinwen");
				startActivity(intent);
			}else{
				Intent intent = new Intent(this.getApplicationContext(), NewsXqActivity.class);
				intent.putExtra("url", group.getJSONObject(index).getString("content"));
				intent.putExtra("array", group.toString());
				intent.putExtra("title", group.getJSONObject(index).getString("introduce"));
				// NewsXqActivity builds a page for every item in "array" and opens at "current",
				// so tapping item 3 opens the fourth article with the rest a swipe away.
				intent.putExtra("current", index);
				startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	void handleResponse(JSONObject response) {
		try {
			// No reply (a failed request) shows the empty view, as any status but 1 does.
			int status = response == null ? 0 : response.getInt("status");
			if (status == 1) {
				JSONArray data = response.getJSONArray("data");
				// Cached before the length check, so even an empty reply replaces what
				// loadCachedNews would read for this tag.
				dataCache.putJSONArray(this.getIntent().getStringExtra("tag"),
						data);
				if (data != null && data.length() > 0) {
					for (int i = 0; i < data.length(); i++) {
						// Each element of data must itself be an array; a non-array element throws
						// and stops the loop.
						JSONArray obj = data.getJSONArray(i);
						Map<String, String> map = new HashMap<String, String>();
						map.put("array", obj.toString());
						newsGroups.add(map);
					}
				
					// An empty data array adds no pages and shows no empty view.
					showPages();
				}
			}else {
				this.aq.id( R.id.tv_empty).visibility(View.VISIBLE);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void loadHeadNews() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("tag", this.getIntent().getStringExtra("tag"));
		// aq.progress shows the loading dialog for the length of this request.
		this.aq.progress(createLoadingDialog("\u6b63\u5728\u52a0\u8f7d,\u8bf7\u7a0d\u540e!"))
				.ajax(ApiUrls.BASE_URL + "head_news", params, org.json.JSONObject.class,
						new XinWenCallback(this));
	}
	
	@Override
	public void handleMessage(Message msg) {}

	private void showPages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Builds a page for every group in newsGroups and appends it to pageViews.
		for (int i = 0; i < this.newsGroups.size(); i++) {
			View pageView = createPage(inflater, i);
			// Wires the six item layouts of the page just built; called after the loop, it would
			// reach only the last page.
			bindClicks();
			this.pageViews.add(pageView);
		}
		this.pagerView.setViews(pageViews, ImageView.ScaleType.FIT_XY);
	}
	
	private void bindClicks() {
		this.item0Layout.setOnClickListener(this);
		this.item1Layout.setOnClickListener(this);
		this.item2Layout.setOnClickListener(this);
		this.item3Layout.setOnClickListener(this);
		this.item4Layout.setOnClickListener(this);
		this.item5Layout.setOnClickListener(this);
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_news);
		this.aq.id(R.id.tv_title).text(getIntent().getStringExtra("tilte"));
		this.pagerView = (ImageViewPagerLoading) findViewById(R.id.pager_news);
		this.dataCache = DataCache.getInstance(this);
		// The network state is checked once here to choose between the request and the cache.
		if (NetworkUtil.isNetworkAvailable(this.context)) {
			loadHeadNews();
		}else{
			loadCachedNews();
		}
	}
	@Override
	public void initListener() {
		
	}
	public void loadCachedNews() {
		JSONArray data = dataCache.getJSONArray(this.getIntent().getStringExtra("tag"));
		if (data != null && data.length() > 0) {
			for (int i = 0; i < data.length(); i++) {
				JSONArray group;
				try {
					// A bad element is skipped and the rest are still added.
					group = data.getJSONArray(i);
					Map<String, String> map = new HashMap<String, String>();
					map.put("array", group.toString());
					newsGroups.add(map);
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
			}
			showPages();
		} else {
			// An empty or missing cache shows the network error message.
			showMessage(getString(R.string.network_error));
		}
	}
	@Override
	public void onClick(View v) {
		// Only views tagged in createPage carry an Integer from 0 to 5; other views are ignored.
		if(v.getTag() != null){
			openItem((Integer)v.getTag());
		}
	}
}
