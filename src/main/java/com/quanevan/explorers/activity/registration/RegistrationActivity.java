/*
 * Check-in screen that shows a banner carousel and the user's sign-in statistics, and lets the
 * user sign in. With a network, loadBanner requests banners, BannerListCallback builds them and
 * calls loadSignInfo, and SignInfoCallback fills the views, caches the reply and hides the loading
 * indicator. Offline, loadBannerFromCache and showSignInfo rebuild the same screen from DataCache.
 * Signing in goes through doSign and SignCallback, which reloads sign info on success, and
 * onResume reloads it again whenever the IsChange preference is true.
 */
package com.quanevan.explorers.activity.registration;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.DataCache;
import com.quanevan.explorers.view.ImageViewPager;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity
  extends BaseActivity2
{
  private LinearLayout bannerDotContainer;
  ImageViewPager bannerPager;
  /**
   * One map per banner with keys img_url, url, introduce, sort and title, filled by
   * BannerListCallback or loadBannerFromCache.
   */
  ArrayList<Map<String, String>> bannerData = new ArrayList();
  DataCache cacheStore;
  /**
   * One dot per bannerData entry in the same order, so the page listener can index both with the
   * same position.
   */
  ArrayList<ImageView> dotImages = new ArrayList();
  TextView lastSignText;
  TextView levelNameText;
  TextView levelText;
  TextView nextLevelPercentText;
  ProgressBar nextLevelProgress;
  TextView nextLevelText;
  ArrayList<View> pageViews = new ArrayList();
  Button signButton;
  TextView signStreakText;
  TextView signTotalText;
  Button signedButton;
  TextView signedLabel;
  TextView unsignedLabel;
  TextView userNameText;
  TextView vipPercentText;
  ProgressBar vipProgress;
  TextView vipText;
  
  /**
   * Builds one indicator dot and one page per bannerData entry, with the first dot selected.
   * Nothing is cleared first, so a second call would add a second set of dots and pages.
   */
  final void buildBanner()
  {
    int i = 0;
    while (i < this.bannerData.size())
    {
      ImageView dot = new ImageView(this);
      if (i == 0) {
        dot.setImageResource(R.drawable.dot_selected);
      } else {
        dot.setImageResource(R.drawable.dot_normal);
      }
      dot.setScaleType(ImageView.ScaleType.FIT_XY);
      // These sizes are in pixels, so each dot is 10 by 10 pixels with a 4 pixel margin on every
      // side.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
      params.setMargins(4, 4, 4, 4);
      dot.setLayoutParams(params);
      this.dotImages.add(dot);
      this.bannerDotContainer.addView(dot);
      i += 1;
    }
    i = 0;
    while (i < this.bannerData.size())
    {
      ImageView page = new ImageView(this);
      page.setScaleType(ImageView.ScaleType.CENTER_CROP);
      page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      this.aq.id(page).image(this.bannerData.get(i).get("img_url"));
      String url = this.bannerData.get(i).get("url");
      String title = this.bannerData.get(i).get("title");
      page.setOnClickListener(new BannerClickListener(this, url, title));
      this.pageViews.add(page);
      i += 1;
    }
    this.bannerPager.setViews(this.pageViews, ImageView.ScaleType.FIT_XY);
  }
  
  /**
   * Sends the stored uid, or an empty string when none is stored, to the is_sign endpoint;
   * SignInfoCallback handles the reply.
   */
  final void loadSignInfo()
  {
    Map map = new HashMap();
    map.put("id", PreferencesUtil.getData("uid", "").toString());
    this.aq.ajax(ApiUrls.apiPrefixUrl + "is_sign", map, JSONObject.class, new SignInfoCallback(this));
  }
  
  /**
   * Offline path: rebuilds bannerData from the array BannerListCallback cached, then shows sign
   * info from the cached reply.
   */
  private void loadBannerFromCache()
  {
    JSONArray cached = this.cacheStore.getJSONArray("regBanJsonArray");
    if ((cached != null) && (cached.length() > 0))
    {
      int i = 0;
      while (i < cached.length())
      {
        // The try sits inside the loop, so an entry missing a required key is skipped while the
        // rest still load. Title uses optString, so a missing title becomes an empty string
        // instead of dropping the entry.
        try
        {
          JSONObject entry = cached.getJSONObject(i);
          HashMap item = new HashMap();
          item.put("img_url", entry.getString("img_url"));
          item.put("url", entry.getString("url"));
          item.put("introduce", entry.getString("introduce"));
          item.put("sort", entry.getString("sort"));
          item.put("title", entry.optString("title"));
          this.bannerData.add(item);
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        i += 1;
      }
      buildBanner();
    }
    else
    {
      // With no cached banners a network-error toast is shown, but cached sign info is still
      // displayed.
      showToast(getString(R.string.net_error));
    }
    showSignInfo();
  }
  
  /**
   * Fills the sign-in views from the cached is_sign reply in the same way as SignInfoCallback,
   * except that last_sign always gets " !" appended, with no special case for "0".
   */
  private void showSignInfo()
  {
    JSONObject info = this.cacheStore.getJSONObject("regInfoJSONObject");
    if (info == null) return; // nothing cached yet (first start offline)
    try
    {
      if (info.getInt("status") == 1)
      {
        this.unsignedLabel.setVisibility(View.GONE);
        this.signedLabel.setVisibility(View.VISIBLE);
        this.signButton.setVisibility(View.GONE);
        this.signedButton.setVisibility(View.VISIBLE);
      }
      else
      {
        this.unsignedLabel.setVisibility(View.VISIBLE);
        this.signedLabel.setVisibility(View.GONE);
        this.signButton.setVisibility(View.VISIBLE);
        this.signedButton.setVisibility(View.GONE);
      }
      // A missing data or lev object throws here, and the catch then leaves every text and bar
      // below unchanged after the button state was already set.
      JSONObject data = info.getJSONObject("data");
      JSONObject level = info.getJSONObject("lev");
      this.userNameText.setText(data.optString("user_name"));
      this.levelText.setText("LV." + data.optString("leve"));
      this.levelNameText.setText(data.optString("leve_china"));
      this.signedLabel.setText(data.optString("sign_rank"));
      this.unsignedLabel.setText(data.optString("sign_rank"));
      this.signStreakText.setText(data.optString("sign_con_sum"));
      this.lastSignText.setText(data.optString("last_sign") + " !");
      this.signTotalText.setText(data.optString("sign_sum"));
      this.nextLevelText.setText(level.optString("next_lev"));
      this.vipText.setText(level.optString("vip"));
      this.nextLevelPercentText.setText(level.optString("next_lev_b") + "%");
      this.vipPercentText.setText(level.optString("vip_b") + "%");
      this.nextLevelProgress.setProgress(level.optInt("next_lev_b"));
      // optInt gives 0 when vip is absent or not numeric, which sets this bar to 1095.
      this.vipProgress.setProgress(1095 - level.optInt("vip"));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Posts the stored uid to the sign endpoint with a progress dialog attached to the request;
   * SignCallback handles the reply.
   */
  private void doSign()
  {
    Map map = new HashMap();
    map.put("id", PreferencesUtil.getData("uid", "").toString());
    this.aq.progress(createProgressDialog("正在签到，请稍后!")).ajax(ApiUrls.apiPrefixUrl + "sign", map, JSONObject.class, new SignCallback(this));
  }
  
  @Override
  public void handleMessage(Message msg) {}
  
  @Override
  public void initView()
  {
    setContentView(R.layout.activity_qiandao);
    this.aq.id(R.id.tv_title).text("签到");
    this.cacheStore = DataCache.getInstance(this);
    this.bannerPager = (ImageViewPager) findViewById(R.id.qi_pager_categroy);
    this.signButton = (Button) findViewById(R.id.qiandao_qd);
    this.signedButton = (Button) findViewById(R.id.qiandao_yqd);
    this.unsignedLabel = (TextView) findViewById(R.id.qiandao_no);
    this.signedLabel = (TextView) findViewById(R.id.qiandao_yes);
    this.userNameText = (TextView) findViewById(R.id.qiandao_name);
    this.levelText = (TextView) findViewById(R.id.qiandao_lv);
    this.levelNameText = (TextView) findViewById(R.id.qiandao_rank);
    this.signStreakText = (TextView) findViewById(R.id.qiandao_day);
    this.lastSignText = (TextView) findViewById(R.id.qiandao_time);
    this.signTotalText = (TextView) findViewById(R.id.qiandao_addday);
    this.nextLevelText = (TextView) findViewById(R.id.qiandao_next_lv);
    this.vipText = (TextView) findViewById(R.id.qiandao_vip_next_lv);
    this.nextLevelPercentText = (TextView) findViewById(R.id.qiandao_baifen);
    this.vipPercentText = (TextView) findViewById(R.id.qiandao_baifen2);
    this.nextLevelProgress = (ProgressBar) findViewById(R.id.progressBar1);
    this.vipProgress = (ProgressBar) findViewById(R.id.progressBar2);
    this.bannerDotContainer = (LinearLayout) findViewById(R.id.linearLayout);
    // Online, loading starts in loadBanner and ends in SignInfoCallback. Offline, everything comes
    // from DataCache and no loading indicator is shown.
    if (NetworkUtil.isNetworkAvailable(this.context)) {
      loadBanner();
    } else {
      loadBannerFromCache();
    }
    this.bannerPager.getViewPager().setOnPageChangeListener(new BannerPageChangeListener(this));
    findViewById(android.R.id.content).setTag(10);
  }
  
  @Override
  public void onPostInit() {}
  
  /**
   * Shows a loading indicator and requests banners with po set to qd. The indicator stays up until
   * SignInfoCallback hides it after the follow-up sign-info request.
   */
  public void loadBanner()
  {
    Map map = new HashMap();
    map.put("po", "qd");
    showLoading("正在加载，请稍后!", false);
    this.aq.ajax(ApiUrls.apiPrefixUrl + "banner", map, JSONObject.class, new BannerListCallback(this));
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    this.aq.id(R.id.qiandao_img).image(PreferencesUtil.getData("img_url", "").toString());
    // IsChange is reset after the reload, so sign info is fetched once each time the flag is set
    // to true.
    if ((Boolean) PreferencesUtil.getData("IsChange", false))
    {
      loadSignInfo();
      PreferencesUtil.putData("IsChange", false);
    }
  }
  
  public void qiandao(View view)
  {
    doSign();
  }
}
