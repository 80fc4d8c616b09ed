/*
 * Shows recommended books in a list loaded from the book_hot_select endpoint, using the intent's
 * "tag". A header above it holds up to two promotion tiles read from the cached ALL_GUANGGAO
 * preference under "rm". Each visible tile keeps its JSON entry as a view tag, and recimgclick1 or
 * recimgclick2 passes that entry to openRecommendTarget. openRecommendTarget opens a web page or a
 * section screen, or asks the user to log in. Row taps go to RecommendItemClickListener and the
 * list request result to RecommendLoadCallback.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.activity.app.AppDetailActivity;
import com.quanevan.explorers.activity.video.VideoListActivity;
import com.quanevan.explorers.adapter.BookInfoAdapter;
import com.quanevan.explorers.picturebar.PictureBarActivity;
import com.quanevan.explorers.radiostation.RadioStationMainActivity;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.UserReportApi;
import com.quanevan.explorers.view.AlertDialogBuilder;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.WebUtilActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendActivity extends BaseActivity2 {

	/**
	 * The list that BookInfoAdapter is built from in initView; it starts empty.
	 */
	ArrayList<Map<String, String>> items = new ArrayList<>();
	BookInfoAdapter adapter;
	private ListView listView;

	private RelativeLayout firstContainer, secondContainer;
	private TextView firstTitle, secondTitle;
	private ImageView firstImage, secondImage;

	@Override
	public void handleMessage(Message msg) {
	}

	@Override
	public void initView() {
		setContentView(R.layout.booklist);
		LayoutInflater inflater = LayoutInflater.from(this);
		View recview = inflater.inflate(R.layout.rec_header_item, null);
		ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
		contentView.setTag(Integer.valueOf(10));
		listView = (ListView) findViewById(R.id.lv_first_pull_refresh_comment);
		// The header is added before setAdapter is called below; older Android versions throw if a
		// header is added after an adapter is set.
		listView.addHeaderView(recview);

		firstTitle = (TextView) recview.findViewById(R.id.title001);
		secondTitle = (TextView) recview.findViewById(R.id.title002);
		firstImage = (ImageView) recview.findViewById(R.id.rec_img_1);
		secondImage = (ImageView) recview.findViewById(R.id.rec_img_2);
		firstContainer = (RelativeLayout) recview
				.findViewById(R.id.rec_item_1);
		secondContainer = (RelativeLayout) recview
				.findViewById(R.id.rec_item_2);

		loadHotBooks();
		adapter = new BookInfoAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecommendItemClickListener(this));

		// Two or more "rm" entries fill both tiles from entries 0 and 1, and later entries are
		// ignored. Exactly one entry shows only the first tile. An empty array, a missing key, an
		// empty preference or any exception while parsing hides both tiles.
		try {
			// The stored value defaults to an empty string, which the emptiness check below turns
			// into the hide-both branch.
			String adJsonString = PreferencesUtil.getData("ALL_GUANGGAO", "")
					.toString();
			if (!StringUtils.isEmpty(adJsonString)) {
				JSONObject jsonObject = new JSONObject(adJsonString);
				if (jsonObject.has("rm")) {
					JSONArray jsonArray = jsonObject.getJSONArray("rm");
					if (jsonArray != null) {
						if (jsonArray.length() > 1) {
							firstContainer.setVisibility(View.VISIBLE);
							JSONObject object01 = jsonArray.getJSONObject(0);
							firstTitle.setText(object01
									.optString("introduce"));
							AQuery ajaxImage = aQuery
									.id(firstImage);
							ajaxImage.image(object01.optString("img_url"));
							// The tag holds the entry that recimgclick1 reads when the tile is
							// tapped.
							firstContainer.setTag(object01);

							secondContainer.setVisibility(View.VISIBLE);
							JSONObject object02 = jsonArray.getJSONObject(1);
							secondTitle.setText(object02
									.optString("introduce"));
							secondContainer.setTag(object02);
							ajaxImage = aQuery
									.id(secondImage);
							ajaxImage.image(object02.optString("img_url"));

						} else if (jsonArray.length() > 0) {
							firstContainer.setVisibility(View.VISIBLE);
							JSONObject object01 = jsonArray.getJSONObject(0);
							firstTitle.setText(object01
									.optString("introduce"));
							AQuery ajaxImage = aQuery
									.id(firstImage);
							ajaxImage.image(object01.optString("img_url"));
							firstContainer.setTag(object01);
							secondContainer.setVisibility(View.GONE);
						} else {
							firstContainer.setVisibility(View.GONE);
							secondContainer.setVisibility(View.GONE);
						}

					} else {
						firstContainer.setVisibility(View.GONE);
						secondContainer.setVisibility(View.GONE);
					}
				} else {
					firstContainer.setVisibility(View.GONE);
					secondContainer.setVisibility(View.GONE);
				}

			} else {
				firstContainer.setVisibility(View.GONE);
				secondContainer.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			firstContainer.setVisibility(View.GONE);
			secondContainer.setVisibility(View.GONE);
		}

	}

	@Override
	public void initListener() {
	}

	/**
	 * Reads "url", "title", "adid" and "jumpid" with getString, so a missing key throws before
	 * anything happens, and the exception is only printed. Only "isjump" equal to "1" acts; any
	 * other value does nothing. A non-empty url opens WebUtilActivity and reports event 10 with
	 * adid. An empty url requires the "isloading" preference to be true; otherwise a login dialog
	 * is shown and the method returns without reporting.
	 */
	private void openRecommendTarget(JSONObject promotionItem) {
		try {
			String targetUrl = promotionItem.getString("url");
			String sectionTitle = promotionItem.getString("title");
			String advertisementId = promotionItem.getString("adid");
			String targetId = promotionItem.getString("jumpid");

			if (promotionItem.getString("isjump").equals("1")) {
				if (!StringUtils.isEmpty(targetUrl)) {
					Intent intent = new Intent(getApplicationContext(),
							WebUtilActivity.class);
					intent.putExtra("url", targetUrl);
					intent.putExtra("TITLE",
							sectionTitle);
					UserReportApi.postUserMod(10, 1, advertisementId);
					startActivity(intent);
				} else {
					// The preference defaults to false, so a missing value is treated as not
					// logged in.
					if (!(Boolean) PreferencesUtil.getData("isloading", false)) {
						AlertDialogBuilder builder = new AlertDialogBuilder(
								this).builder()
								.setCancelable(true)
								.setMessage("您还没登录，请登录！")
								.setPositiveButton("确定", new RecommendLoginClickListener(this));
						builder.show();
						return;
					}

					String jumpMode = promotionItem.getString("jumpmode");
					Intent intent = null;

					// Modes "4", "5" and "6" pass jumpid as "id", "appid" or "bookid"
					// respectively. Modes "1" to "3" open their screen with no extras, and any
					// other mode starts nothing.
					switch (jumpMode) {
					case "1":
						intent = new Intent(this, PictureBarActivity.class);
						startActivity(intent);
						break;
					case "2":
						intent = new Intent(this, VideoListActivity.class);
						startActivity(intent);
						break;
					case "3":
						intent = new Intent(this, RadioStationMainActivity.class);
						startActivity(intent);
						break;
					case "4":
						intent = new Intent(this, MessageMainActivity.class);
						intent.putExtra("id", targetId);
						startActivity(intent);
						break;
					case "5":
						intent = new Intent(this, AppDetailActivity.class);
						intent.putExtra("appid", targetId);
						startActivity(intent);
						break;
					case "6":
						intent = new Intent(this, IntroActivity.class);
						intent.putExtra("bookid", targetId);
						startActivity(intent);
						break;
					}

					// Runs after the switch whether or not a case matched, so an unknown mode is
					// still reported.
					UserReportApi.postUserMod(10, 1, advertisementId);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the intent's "tag" extra, which is null if the extra is absent. The loading dialog is
	 * attached as AQuery's progress view for the duration of the request.
	 */
	private void loadHotBooks() {
		Map<String, Object> params = new HashMap<String, Object>();
		Intent intent = getIntent();
		String tag = intent.getStringExtra("tag");
		params.put("tag", tag);
		AQuery ajax = aQuery
				.progress(createLoadingDialog("正在加载,请稍后!"));
		ajax.ajax(ApiUrls.apiPrefixUrl + "book_hot_select", params,
				JSONObject.class, new RecommendLoadCallback(this));
	}

	/**
	 * Each tile is made visible only where initView also sets its tag, so the tag read here is
	 * that tile's entry.
	 */
	public void recimgclick1(View view) {
		JSONObject object = (JSONObject) view.getTag();
		openRecommendTarget(object);
	}

	public void recimgclick2(View view) {
		JSONObject object = (JSONObject) view.getTag();
		openRecommendTarget(object);
	}
}
