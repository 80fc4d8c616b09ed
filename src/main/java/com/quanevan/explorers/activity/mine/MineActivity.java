/*
 * Runs the profile tab. initView binds the layout and shows the app version, the cache size and an
 * optional ad image. From stored preferences it shows either the saved user profile or the login
 * prompt. onResume repeats the profile and cache refresh, so changes made on screens launched from
 * here appear on return. Layout click handlers open login, registration, account and update
 * checks, and a cache-clear confirm dialog; each passes the follow-up work to a listener or
 * callback object built with this activity. handleAdClick sends an ad JSON object either to a web
 * page or to one of six in-app screens.
 */
package com.quanevan.explorers.activity.mine;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.activity.book.IntroActivity;
import com.quanevan.explorers.activity.book.MessageMainActivity;
import com.quanevan.explorers.activity.app.AppDetailActivity;
import com.quanevan.explorers.activity.video.VideoListActivity;
import com.quanevan.explorers.picturebar.PictureBarActivity;
import com.quanevan.explorers.radiostation.RadioStationMainActivity;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.AppUpdater;
import com.quanevan.explorers.util.CacheUtils;
import com.quanevan.explorers.view.AlertDialogBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.engine.database.DbHolder;
import com.ixletro.engine.imagetools.CircleImageView;
import com.ixletro.engine.imagetools.ImageLoader;
import com.ixletro.engine.utils.DisplayUtil;
import com.ixletro.engine.utils.PackageInfoUtil;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.WebUtilActivity;
import com.lidroid.xutils.DbUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineActivity extends BaseActivity2 {
	AppUpdater updater;
	DbUtils dbUtils;
	private SimpleDraweeView adImage;
	private TextView versionText;
	private TextView userInfoView;
	private RelativeLayout loginLayout;
	TextView cacheText;
	private CircleImageView avatarImage;
	private RelativeLayout cacheLayout;
	@Override
	public void handleMessage(Message msg) {
		
	}
	@Override
	public void initView() {
		setContentView(R.layout.activity_mine);
		adImage = (SimpleDraweeView) findViewById(R.id.adImage);
		versionText = (TextView)findViewById(R.id.version_info);
		userInfoView = (TextView)findViewById(R.id.skip);
		versionText.setText("V "+PackageInfoUtil.getVersionName(MineActivity.this));
		// loadAd runs before the cache and login views are looked up, which is fine because it
		// only touches adImage, and adImage is already bound.
		loadAd();
		aq.id(R.id.title_bar).text("我的");
		cacheText = (TextView) findViewById(R.id.cacheText);
		cacheLayout = (RelativeLayout) findViewById(R.id.cacheLayout);
		loginLayout = (RelativeLayout) findViewById(R.id.login_layout);
		avatarImage = (CircleImageView) findViewById(R.id.avatarImage);
    	dbUtils = DbHolder.getDbManager();
		// The cache size lookup is wrapped so that any exception from it is only logged and
		// initView still goes on to set the login state and listener; on failure the label keeps
		// its layout text.
		try {
		    cacheText.setText("当前缓存"
				    + CacheUtils.getTotalCacheSize(context));
	    } catch (Exception e) {
		    e.printStackTrace();
	    }
		// The flag is read with a false default, so with nothing stored the login layout is shown;
		// the cast means a stored value must be a Boolean.
		if((Boolean) PreferencesUtil.getData("isloading", false)){
			ImageLoader.display(avatarImage, PreferencesUtil.getData("img_url","").toString());
			 aq.id(R.id.userName).text(PreferencesUtil.getData("user_name","").toString());
			 aq.id(R.id.userSign).text(PreferencesUtil.getData("user_sign","").toString());
			userInfoView.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
		}else{
			userInfoView.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
		}
		// userInfoView is visible only in the logged-in state, so this listener can only fire
		// then.
		userInfoView.setOnClickListener(new MineAccountManageClickListener(this));
		//给activity content标记
		((ViewGroup)findViewById(android.R.id.content))
				.setTag(10);
	}
	/**
	 * The stored ad config is a JSON object keyed by slot; this screen uses slot "5" and only the
	 * first entry of its array, for example {"5":[{"img_url":"a.png"}]}. An empty preference, a
	 * missing key or an empty array leaves adImage untouched. A JSONException is logged, and the
	 * view keeps whatever state it reached.
	 */
	private void loadAd(){
		try {
			String all_guanggao = PreferencesUtil.getData("ALL_GUANGGAO", "").toString();
			if(!StringUtils.isEmpty(all_guanggao)){
				JSONObject all = new JSONObject(all_guanggao);
				if(all.has("5")) {
					JSONArray jsonBanners = all.getJSONArray("5");
					if(jsonBanners != null && jsonBanners.length() > 0){
						JSONObject banner = jsonBanners.getJSONObject(0);
						// Makes a square of half the screen width, so a 1080 px wide screen gives
						// 540 x 540. These are LinearLayout params, so adImage's parent must be a
						// LinearLayout.
						LinearLayout.LayoutParams layoutparam = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(this) / 2,DisplayUtil.getScreenWidth(this) / 2);
						adImage.setLayoutParams(layoutparam);
						ImageLoader.display(adImage, banner.getString("img_url"));
						// The listener gets the whole banner object, not just its image URL.
						adImage.setOnClickListener(new MineItemClickListener(this,banner));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void initListener() {
		
	}

	public void chipell(View view) {
		startActivity(new Intent(getApplicationContext(), ChipellActivity.class));
	}

	public void cleanClick(View view) {
		// The dialog is not cancelable, so it closes only through one of its two buttons.
		AlertDialogBuilder mDialogBuilder = new AlertDialogBuilder(MineActivity.this);
		mDialogBuilder.builder()
				.setCancelable(false)
				.setMsg("下载内容将被清除").setPositiveButton("确定", new MineClearCacheClickListener(this))
				.setNegativeButton("取消", new MineEmptyClickListener(this))
				.show();
	}

	public void checkUpdate() {
		Map<String, String> params = new HashMap<String, String>();
		// The installed version code goes as the "version" parameter; aq shows the loading dialog
		// while the request runs.
		params.put("version", getVersionCode(this) + "");
		aq
				.progress(createLoadingDialog("正在检测,请稍后!")).ajax(ApiUrls.apiPrefixUrl + "version_upd", params,
				JSONObject.class, new MineVersionCheckCallback(this));
	}

	public void login(View view) {
		Intent intent4 = new Intent(getApplicationContext(), LoginActivity.class);
		intent4.putExtra("where", R.id.regularLogin);
		// Request code 250 and the regularLogin view id in "where" go to LoginActivity; onResume
		// re-reads the stored profile when this screen comes back.
		startActivityForResult(intent4, 250);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the initView profile logic, but here user_sign falls back to a placeholder text
		// instead of an empty string.
		if((Boolean) PreferencesUtil.getData("isloading", false)){
			ImageLoader.display(avatarImage, PreferencesUtil.getData("img_url","").toString());
			 aq.id(R.id.userName).text(PreferencesUtil.getData("user_name","").toString());
			 aq.id(R.id.userSign).text(PreferencesUtil.getData("user_sign","这个人很懒，什么都没留下！").toString());
			userInfoView.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
		}else{
			userInfoView.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
		}
		try {
		    cacheText.setText("当前缓存"
            + CacheUtils.getTotalCacheSize(context));
	    } catch (Exception e) {
		    e.printStackTrace();
	    }
	}

	public void registration(View view) {
		startActivity(new Intent(getApplicationContext(),RegistrationRemindActivity.class));
		// The flag is written right after starting the reminder screen, whatever that screen then
		// does.
		PreferencesUtil.putData("IsFir", true);
	}

	public void skipinfo(View view) {
		startActivity(new Intent(getApplicationContext(),AccountManageActivity.class));
	}

	public void updateClick(View view) {
		checkUpdate();
	}
	/**
	 * 处理广告点击事件
	 * @param ad
	 */
	void handleAdClick(JSONObject ad){
		try {
		// All of url, title, adid, jumpid and isjump are read up front, so an ad missing any of
		// them throws JSONException, which is logged, and nothing opens.
		String url = ad.getString("url");
		String title= ad.getString("title");
		String adId = ad.getString("adid");
		String jumpIntent= ad.getString("jumpid");

		// Only isjump "1" acts, and a non-empty url takes priority over jumpmode. For example
		// {"isjump":"1","url":"","jumpmode":"5","jumpid":"42"} opens AppDetailActivity with appid
		// "42" for a logged-in user.
		if(ad.getString("isjump").equals("1")){
			if(!StringUtils.isEmpty(url)){
				Intent intent = new Intent(getApplicationContext(),WebUtilActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("TITLE", title);
				startActivity(intent);
			}else{
				// jumpmode is read only on this branch, so ads with a url need not carry it;
				// logged-out users get a login prompt instead.
				if((Boolean) PreferencesUtil.getData("isloading", false)){
					// Modes 1 to 3 open list screens with no extras; modes 4 to 6 pass jumpid
					// under "id", "appid" or "bookid". Any other value does nothing.
					switch (ad.getString("jumpmode")) {
					case "1":
						startActivity(new Intent(MineActivity.this,PictureBarActivity.class));
						break;
					case "2":
						startActivity(new Intent(MineActivity.this,VideoListActivity.class));
						break;
					case "3":
						startActivity(new Intent(MineActivity.this,RadioStationMainActivity.class));
						break;
					case "4":
						Intent intent4= new Intent(MineActivity.this,MessageMainActivity.class);
						intent4.putExtra("id", jumpIntent);
						startActivity(intent4);
						break;
					case "5":
						Intent detailIntent= new Intent(MineActivity.this,AppDetailActivity.class);
						detailIntent.putExtra("appid", jumpIntent);
						startActivity(detailIntent);
						break;
					case "6":
						Intent intent5= new Intent(MineActivity.this,IntroActivity.class);
						intent5.putExtra("bookid", jumpIntent);
						startActivity(intent5);
						break;
					default:
						break;
					}
				}else{
					AlertDialogBuilder mDialogBuilder = new AlertDialogBuilder(MineActivity.this);
					// This prompt can be dismissed and has only a confirm button, handled by
					// MineLoginClickListener.
					mDialogBuilder.builder()
							.setCancelable(true)
							.setMsg("您还没登录，请登录！").setPositiveButton("确定", new MineLoginClickListener(this))
							.show();
				}
			}
		}
	} catch (JSONException e) {
		e.printStackTrace();
	}
	}
}
