package com.quanevan.explorers.activity.registration;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

/**
 * Sign-in screen with a banner pager, dot indicators, sign-in status and level and VIP progress.
 * Online, the data is fetched; offline, it is read from DataCache.
 */
public class RegistrationActivity
  extends BaseActivity2
{
  private LinearLayout bannerDotContainer;
  ImageViewPager bannerPager;
  ArrayList<Map<String, String>> bannerData = new ArrayList();
  DataCache cacheStore;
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
   * Adds one dot and one page per bannerData entry, with the first dot highlighted. dotImages and
   * pageViews are appended to and never cleared.
   */
  final void buildBanner()
  {
    int i = 0;
    while (i < this.bannerData.size())
    {
      ImageView localImageView = new ImageView(this);
      if (i == 0) {
        localImageView.setImageResource(2130837686);
      } else {
        localImageView.setImageResource(2130837684);
      }
      localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
      // Each dot is 10x10 with a margin of 4 on every side, so it takes 4 + 10 + 4 = 18 pixels
      // across.
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(10, 10);
      localLayoutParams.setMargins(4, 4, 4, 4);
      localImageView.setLayoutParams(localLayoutParams);
      this.dotImages.add(localImageView);
      this.bannerDotContainer.addView(localImageView);
      i += 1;
    }
    i = 0;
    while (i < this.bannerData.size())
    {
      ImageView localImageView = new ImageView(this);
      localImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      localImageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
      this.aq.id(localImageView).image(this.bannerData.get(i).get("img_url"));
      String url = this.bannerData.get(i).get("url");
      String title = this.bannerData.get(i).get("title");
      // Each page keeps its own url and title for the web view opened on tap.
      localImageView.setOnClickListener(new BannerClickListener(this, url, title));
      this.pageViews.add(localImageView);
      i += 1;
    }
    this.bannerPager.setViews(this.pageViews, ImageView.ScaleType.FIT_XY);
  }
  
  /**
   * Requests is_sign for the stored uid, or "" when none is stored. SignInfoCallback applies the
   * result and caches it.
   */
  final void loadSignInfo()
  {
    Map map = new HashMap();
    map.put("id", PreferencesUtil.getData("uid", "").toString());
    this.aq.ajax(ApiUrls.apiPrefixUrl + "is_sign", map, JSONObject.class, new SignInfoCallback(this));
  }
  
  /**
   * Offline path that reads the banner array cached by BannerListCallback. An entry that lacks
   * img_url, url, introduce or sort is skipped, while title is optional. Sign info is shown from
   * the cache either way.
   */
  private void loadBannerFromCache()
  {
    JSONArray localJSONArray = this.cacheStore.getJSONArray("regBanJsonArray");
    if ((localJSONArray != null) && (localJSONArray.length() > 0))
    {
      int i = 0;
      while (i < localJSONArray.length())
      {
        try
        {
          JSONObject localJSONObject = localJSONArray.getJSONObject(i);
          HashMap localHashMap = new HashMap();
          localHashMap.put("img_url", localJSONObject.getString("img_url"));
          localHashMap.put("url", localJSONObject.getString("url"));
          localHashMap.put("introduce", localJSONObject.getString("introduce"));
          localHashMap.put("sort", localJSONObject.getString("sort"));
          localHashMap.put("title", localJSONObject.optString("title"));
          this.bannerData.add(localHashMap);
        }
        catch (JSONException localJSONException)
        {
          localJSONException.printStackTrace();
        }
        i += 1;
      }
      buildBanner();
    }
    else
    {
      showToast(getString(2131099829));
    }
    showSignInfo();
  }
  
  /**
   * Fills the same views as SignInfoCallback, from the cached is_sign reply. Here a last_sign of
   * "0" is shown as-is, not replaced with a prompt.
   */
  private void showSignInfo()
  {
    JSONObject localInfo = this.cacheStore.getJSONObject("regInfoJSONObject");
    if (localInfo == null) return; // nothing cached yet (first start offline)
    try
    {
      // status 1 swaps the sign button for the signed one; any other value shows the sign button.
      if (localInfo.getInt("status") == 1)
      {
        this.unsignedLabel.setVisibility(8);
        this.signedLabel.setVisibility(0);
        this.signButton.setVisibility(8);
        this.signedButton.setVisibility(0);
      }
      else
      {
        this.unsignedLabel.setVisibility(0);
        this.signedLabel.setVisibility(8);
        this.signButton.setVisibility(0);
        this.signedButton.setVisibility(8);
      }
      JSONObject localData = localInfo.getJSONObject("data");
      JSONObject localLevel = localInfo.getJSONObject("lev");
      this.userNameText.setText(localData.optString("user_name"));
      this.levelText.setText("LV." + localData.optString("leve"));
      this.levelNameText.setText(localData.optString("leve_china"));
      this.signedLabel.setText(localData.optString("sign_rank"));
      this.unsignedLabel.setText(localData.optString("sign_rank"));
      this.signStreakText.setText(localData.optString("sign_con_sum"));
      this.lastSignText.setText(localData.optString("last_sign") + " !");
      this.signTotalText.setText(localData.optString("sign_sum"));
      this.nextLevelText.setText(localLevel.optString("next_lev"));
      this.vipText.setText(localLevel.optString("vip"));
      this.nextLevelPercentText.setText(localLevel.optString("next_lev_b") + "%");
      this.vipPercentText.setText(localLevel.optString("vip_b") + "%");
      this.nextLevelProgress.setProgress(localLevel.optInt("next_lev_b"));
      // Progress is 1095 minus "vip"; for example, a vip of 95 gives 1000.
      this.vipProgress.setProgress(1095 - localLevel.optInt("vip"));
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
  
  /**
   * Posts a sign-in for the stored uid with a progress dialog shown; SignCallback reloads the sign
   * info on success.
   */
  private void doSign()
  {
    Map map = new HashMap();
    map.put("id", PreferencesUtil.getData("uid", "").toString());
    this.aq.progress(createProgressDialog("正在签到，请稍后!")).ajax(ApiUrls.apiPrefixUrl + "sign", map, JSONObject.class, new SignCallback(this));
  }
  
  @Override
  public void handleMessage(Message paramMessage) {}
  
  @Override
  public void initView()
  {
    setContentView(2130903101);
    this.aq.id(2131558522).text((CharSequence)"签到");
    this.cacheStore = DataCache.getInstance(this);
    this.bannerPager = ((ImageViewPager)findViewById(2131558652));
    this.signButton = ((Button)findViewById(2131558668));
    this.signedButton = ((Button)findViewById(2131558669));
    this.unsignedLabel = ((TextView)findViewById(2131558660));
    this.signedLabel = ((TextView)findViewById(2131558661));
    this.userNameText = ((TextView)findViewById(2131558654));
    this.levelText = ((TextView)findViewById(2131558655));
    this.levelNameText = ((TextView)findViewById(2131558656));
    this.signStreakText = ((TextView)findViewById(2131558657));
    this.lastSignText = ((TextView)findViewById(2131558658));
    this.signTotalText = ((TextView)findViewById(2131558659));
    this.nextLevelText = ((TextView)findViewById(2131558662));
    this.vipText = ((TextView)findViewById(2131558665));
    this.nextLevelPercentText = ((TextView)findViewById(2131558664));
    this.vipPercentText = ((TextView)findViewById(2131558667));
    this.nextLevelProgress = ((ProgressBar)findViewById(2131558663));
    this.vipProgress = ((ProgressBar)findViewById(2131558666));
    this.bannerDotContainer = ((LinearLayout)findViewById(2131558561));
    // Online, the banner callback goes on to load sign info. Offline, both the banner and the sign
    // info come from the cache.
    if (NetworkUtil.isNetworkAvailable(this.context)) {
      loadBanner();
    } else {
      loadBannerFromCache();
    }
    // Keeps the dots and the wrap-around in step with the pager.
    this.bannerPager.getViewPager().setOnPageChangeListener(new BannerPageChangeListener(this));
    ((ViewGroup)findViewById(16908290)).setTag(Integer.valueOf(10));
  }
  
  @Override
  public void onPostInit() {}
  
  /**
   * Shows loading, which SignInfoCallback hides at the end of the banner and sign-info request
   * chain.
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
    this.aq.id(2131558653).image(PreferencesUtil.getData("img_url", "").toString());
    // IsChange makes the screen reload sign info once; the flag is then cleared so later resumes
    // do not fetch again.
    if (((Boolean)PreferencesUtil.getData("IsChange", Boolean.valueOf(false))).booleanValue())
    {
      loadSignInfo();
      PreferencesUtil.putData("IsChange", Boolean.valueOf(false));
    }
  }
  
  /**
   * View click handler that starts a sign-in.
   */
  public void qiandao(View paramView)
  {
    doSign();
  }
}
