/*
 * Plugin market screen: a grid of built-in plugin tiles, a text ad, a countdown popup ad and a VIP
 * dialog ad. The ads are parsed from the cached "ALL_GUANGGAO" JSON under keys "7", "2" and "8".
 * initViews builds the views, parses the ads and fills the grid, and onResume parses the ads
 * again. Tile clicks go to ADTItemClickListener, and the user-type lookup posts to user_sel with
 * ADTUserPermissionCallback. tiaozhuan first requires a gesture password, then shows the countdown
 * ad or navigates by userType. Helper listeners and CountdownHandler share the package-visible
 * fields.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.BaseActivity2;
import com.quanevan.explorers.activity.app.AppDetailActivity;
import com.quanevan.explorers.activity.video.VideoListActivity;
import com.quanevan.explorers.ad.CountdownAdDialog;
import com.quanevan.explorers.adapter.VipAdapter;
import com.quanevan.explorers.lock.GuideGesturePasswordActivity;
import com.quanevan.explorers.picturebar.PictureBarActivity;
import com.quanevan.explorers.radiostation.RadioStationMainActivity;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.DataCache;
import com.quanevan.explorers.util.StoragePaths;
import com.quanevan.explorers.view.AlertDialogBuilder;
import com.quanevan.explorers.view.ButtonDialogBuilder;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.WebUtilActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 插件市场
 */
public class ADTActivity extends BaseActivity2 {
    private GridView gridView;
    /**
     * Tile data in grid order; each map has id, name, img_url and is_sys.
     */
    ArrayList<Map<String, String>> itemList;
    private VipAdapter gridAdapter;
    private Button topLeftButton;
    private Button topRightButton;

    private DataCache dataCache;
    CountdownAdDialog adDialog;
    // 广告文字
    TextView adTextView;
    /**
     * True when the last parsed ad image URL is non-empty; when key "8" is present its result
     * replaces the one from key "2".
     */
    private boolean hasAdImage = false;
    /**
     * Starts at StoragePaths.threadCount and is reset to it whenever an ad with isjump "1" is
     * clicked.
     */
    int countdown = StoragePaths.threadCount;
    /**
     * 0 matches no case in navigateByUserType, so nothing opens until it is set.
     */
    int userType = 0;
    JSONObject adObject;
    private String adImageUrl;
    /**
     * Set true on every resume and false when a jumping ad is clicked.
     */
    boolean shouldRefresh = true;

    /**
     * Gets message 1 with the text-ad string and message 2 when the countdown ad opens.
     */
    Handler handler = new CountdownHandler(this);

    /**
     * 跳转
     *
     * @param box
     */
    void handleAdClick(JSONObject box) {
        if (box != null) {
            String url = box.optString("url");
            String title = box.optString("title");
            String adid = box.optString("adid");
            String jumpId = box.optString("jumpid");
            // optString gives "" for missing keys, so a box without isjump, or with any value but
            // "1", does nothing.
            if (box.optString("isjump").equals("1")) {
                // 广告
                shouldRefresh = false;
                countdown = StoragePaths.threadCount;

                // Dismissed before navigating so the dialog does not stay over the next screen;
                // there is none without a countdown ad (key "2").
                if (adDialog != null) adDialog.dismiss();
                // A non-empty url wins over jumpmode and opens WebUtilActivity with the url and
                // the TITLE extra.
                if (!StringUtils.isEmpty(url)) {
                    // 外部跳转
                    Intent intent = new Intent(getApplicationContext(),
                            WebUtilActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("TITLE", title);
                    startActivity(intent);
                } else {
                    // In-app targets need the "isloading" flag. Without it a login notice is shown,
                    // whose button opens login. An unknown jumpmode does nothing.
                    if ((Boolean) PreferencesUtil.getData("isloading", false)) {
                        // Modes "4", "5" and "6" pass jumpid under "id", "appid" and "bookid";
                        // modes "1" to "3" pass nothing.
                        switch (box.optString("jumpmode")) {
                            case "1":
                                startActivity(new Intent(ADTActivity.this,
                                        PictureBarActivity.class));
                                break;
                            case "2":
                                Intent intent2 = new Intent(ADTActivity.this,
                                        VideoListActivity.class);
                                startActivity(intent2);
                                break;
                            case "3":
                                startActivity(new Intent(ADTActivity.this,
                                        RadioStationMainActivity.class));
                                break;
                            case "4":
                                Intent intent = new Intent(ADTActivity.this,
                                        MessageMainActivity.class);
                                intent.putExtra("id", jumpId);
                                startActivity(intent);
                                break;
                            case "5":
                                Intent intent3 = new Intent(ADTActivity.this,
                                        AppDetailActivity.class);
                                intent3.putExtra("appid", jumpId);
                                startActivity(intent3);
                                break;
                            case "6":
                                Intent intent4 = new Intent(ADTActivity.this, IntroActivity.class);
                                intent4.putExtra("bookid", jumpId);
                                startActivity(intent4);
                                break;
                            default:
                                break;
                        }
                    } else {
                        new AlertDialogBuilder(ADTActivity.this)
                                .builder()
                                .setCancelable(true)
                                .setMsg("您还没登录，请登录！")
                                .setPositiveButton("确定", new ADTLoginClickListener(this)).show();
                    }

                }
            }
        }
    }

    /**
     * 显示消息对话框
     *
     * @param msg
     */
    public final void showMessageDialog(String msg) {
        new AlertDialogBuilder(ADTActivity.this).builder().setCancelable(true).setMsg(msg)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }

    /**
     * 显示VIP对话框
     */
    final void showVipDialog() {
        // adImageUrl comes from key "8"; the image, pay and close buttons each get their own
        // listener.
        new ButtonDialogBuilder(ADTActivity.this).builder().setCancelable(true)
                .setTitle(getResources().getString(R.string.app_name))
                .setImage(adImageUrl, new ADTAdClickListener(this))
                .setPositiveButton("充值成为VIP", new ADTPaySeClickListener(this))
                .setNegativeButton("关闭", new ADTEmptyClickListener(this)).show();
    }

    /** The server's userType does not open the picked VIP tile. */
    final void showPermissionDenied() {
        showVipDialog();
    }

    final void showError(String msg) {
        showMessageDialog(msg);
    }

    /**
     * 加载广告数据
     */
    private void loadAdData() {
        // An empty cache skips all three blocks below; each block parses the string again inside
        // its own try, so bad data under one key still lets the others load.
        String json = PreferencesUtil.getData("ALL_GUANGGAO", "").toString();
        try {
            // 键"7"下的文字广告
            if (!StringUtils.isEmpty(json)) {
                JSONObject jsonobj = new JSONObject(json);
                Message m = new Message();
                if (jsonobj.has("7")) {
                    JSONArray jsonarray7 = jsonobj.getJSONArray("7");
                    if (jsonarray7 != null && jsonarray7.length() > 0) {
                        JSONObject obj = jsonarray7.getJSONObject(0);
                        // getString throws if "introduce" is missing; the catch then skips the
                        // message and the click listener.
                        String ad = obj.getString("introduce");
                        m.what = 1;
                        m.obj = ad;
                        // The text goes through the handler as message 1; only the first array
                        // element is used.
                        handler.sendMessage(m);
                        String adid = obj.optString("adid");
                        adTextView
                                .setOnClickListener(new ADTDownloadClickListener(
                                        this, adid, obj));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // 键"2"下的弹窗广告
            if (!StringUtils.isEmpty(json)) {
                JSONObject jsonboj = new JSONObject(json);
                if (jsonboj.has("2")) {
                    JSONArray array = jsonboj.optJSONArray("2");
                    if (array != null && array.length() > 0) {
                        JSONObject object = array.optJSONObject(0);
                        String img_url = object.optString("img_url");
                        // Reset before each check, so an empty img_url leaves it false.
                        hasAdImage = false;
                        if (!StringUtils.isEmpty(img_url))
                            hasAdImage = true;
                        String adid = object.optString("adid");

                        // A new dialog replaces the old one whenever key "2" has an element, even
                        // with an empty URL; whether tiaozhuan shows it depends on hasAdImage.
                        adDialog = new CountdownAdDialog(
                                ADTActivity.this, "" + img_url,
                                new ADTDownloadConfirmListener(this, adid, object));
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // 键"8"下的VIP对话框广告
            if (!StringUtils.isEmpty(json)) {
                JSONObject jsonboj = new JSONObject(json);
                if (jsonboj.has("8")) {
                    JSONArray array = jsonboj.optJSONArray("8");
                    if (array != null && array.length() > 0) {
                        // adObject and adImageUrl are kept for showVipDialog.
                        adObject = array.optJSONObject(0);
                        adImageUrl = adObject.optString("img_url");
                        hasAdImage = false;
                        if (!StringUtils.isEmpty(adImageUrl))
                            hasAdImage = true;
                        String adid = adObject.optString("adid");
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 检测用户权限
     */
    final void loadUserPermissions() {
        Map<String, Object> params = new HashMap<String, Object>();
        // An unset uid becomes "", which means not logged in: only the notice shows and no request
        // is sent.
        String uid = String.valueOf(PreferencesUtil.getData("uid", ""));
        if (StringUtils.isEmpty(uid)) {
            showMessageDialog("请登录后使用该模块！");
        } else {
            params.put("id", uid);
            // The loading indicator is shown before the request; the reply goes to
            // ADTUserPermissionCallback.
            showLoading("正在获取用户权限!", true);
            aq.ajax(ApiUrls.indexPhpUrl + "?m=index&v=user_sel", params,
                    JSONObject.class, new ADTUserPermissionCallback(this));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        // Reset before parsing so each return to the screen starts refresh-enabled with ads from
        // the current cache.
        shouldRefresh = true;
        loadAdData();
        super.onResume();

    }

    private void initPluginList() {
        // Built fresh on each call; a tile's position in itemList is its grid position.
        itemList = new ArrayList<Map<String,String>>();
        Map<String,String> map = new HashMap<String, String>();
        map.put("id","1");
        map.put("name","图吧");
        // img_url holds a drawable resource id as decimal text, not a URL.
        map.put("img_url", R.drawable.leftBtn+"");
        map.put("is_sys", "1");
        itemList.add(map);

        Map<String, String> map3 = new HashMap<String, String>();
        map3.put("id", "2");
        map3.put("name", "电台");
        map3.put("img_url", R.drawable.diantai + "");
        map3.put("is_sys", "1");
        itemList.add(map3);

        Map<String, String> map4 = new HashMap<String, String>();
        map4.put("id", "3");
        map4.put("name", "影吧");
        map4.put("img_url", R.drawable.yingba + "");
        map4.put("is_sys", "1");
        itemList.add(map4);

        Map<String, String> map5 = new HashMap();
        map5.put("id", "4");
        map5.put("name", "书城");
        map5.put("img_url", R.drawable.shucheng + "");
        map5.put("is_sys", "1");

        Map<String, String> map6 = new HashMap();
        map6.put("id", "5");
        map6.put("name", "信息吧");
        map6.put("img_url", R.drawable.info + "");
        map6.put("is_sys", "1");

        Map<String, String> map7 = new HashMap<String, String>();
        map7.put("id", "6");
        map7.put("name", "图吧");
        map7.put("img_url", R.drawable.leftBtn + "");
        map7.put("is_sys", "1");
        itemList.add(map7);

        Map<String, String> map8 = new HashMap<String, String>();
        map8.put("id", "7");
        map8.put("name", "电台");
        map8.put("img_url", R.drawable.diantai + "");
        map8.put("is_sys", "1");
        itemList.add(map8);

        Map<String, String> map9 = new HashMap<String, String>();
        map9.put("id", "8");
        map9.put("name", "影吧");
        map9.put("img_url", R.drawable.yingba + "");
        map9.put("is_sys", "1");
        itemList.add(map9);

        Map<String, String> map10 = new HashMap<String, String>();
        map10.put("id", "9");
        map10.put("name", "书城");
        map10.put("img_url", R.drawable.shucheng + "");
        map10.put("is_sys", "1");
        itemList.add(map10);

        Map<String, String> map11 = new HashMap<String, String>();
        map11.put("id", "10");
        map11.put("name", "信息吧");
        map11.put("img_url", R.drawable.info + "");
        map11.put("is_sys", "1");
        itemList.add(map11);

        gridAdapter = new VipAdapter(this,itemList);
        gridView.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();

    }

    final void tiaozhuan()
    {
        // Without a gesture password the user is sent to set one up, and neither the ad nor the
        // navigation runs.
        if (!APPContext.getInstance().getLockManager().hasGesturePassword()) {//无手势密码
            startActivity(new Intent(ADTActivity.this, GuideGesturePasswordActivity.class));
        }else {
            // The ad shows only if key "2" produced a dialog and hasAdImage is true; otherwise
            // navigation happens at once.
            if (adDialog != null && hasAdImage) {
                // 判断是否有广告图片
                adDialog.show();
                handler.sendEmptyMessage(2);
            } else {
                navigateByUserType();
            }
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    public void initViews() {
        setContentView(R.layout.adt_plugin_market);
        aq.id(R.id.main_view_title).text("插件");
        dataCache = DataCache.getInstance(this);
        topLeftButton = (Button) findViewById(R.id.adt_top_left);
        topLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ADTActivity.this, ForumActivity.class));
            }
        });

        gridView = (GridView) findViewById(R.id.adt_grid_item);
        topRightButton = (Button) findViewById(R.id.adt_top_right);
        topRightButton.setOnClickListener(v -> startActivity(new Intent(this, AddNewAdtActivity.class)));
        // 0x000000 has alpha 0, so the grid's press highlight is transparent.
        gridView.setSelector(new ColorDrawable(0x000000));
        // Must be found before loadAdData, which attaches the text ad's click listener to it.
        adTextView = (TextView) findViewById(R.id.adt_ad_textview);

        loadAdData();

        initPluginList();

        // The click listener is set after initPluginList has filled itemList.
        gridView.setOnItemClickListener(new ADTItemClickListener(this));

        ((ViewGroup) findViewById(android.R.id.content)).setTag(10);
    }

    /**
     * 跳转
     */
	public void navigateByUserType() {
		// 按userType跳转
		switch (userType) {
		// Cases 1 to 3 pass userType 2 and cases 4 to 10 pass 1; for example, 1 and 6 both open
		// PictureBarActivity, with extras 2 and 1. Any other value, including the initial 0, opens
		// nothing.
		case 1:
			Intent i = new Intent(getApplicationContext(),
					PictureBarActivity.class);
			i.putExtra("userType", 2);
			startActivity(i);
			break;
		case 2:
			Intent i2 = new Intent(getApplicationContext(),
					RadioStationMainActivity.class);
			i2.putExtra("userType", 2);
			startActivity(i2);
			break;
		case 3:
			Intent i3 = new Intent(getApplicationContext(),
					VideoListActivity.class);
			i3.putExtra("userType", 2);
			startActivity(i3);
			break;
		case 4:
			Intent i4 = new Intent(getApplicationContext(),
					MyBookShelfActivity.class);
			i4.putExtra("userType", 1);
			startActivity(i4);
			break;
		case 5:
			Intent i5 = new Intent(getApplicationContext(), MessageActivity.class);
			i5.putExtra("userType", 1);
			startActivity(i5);
			break;

		case 6:
			Intent i6 = new Intent(getApplicationContext(), PictureBarActivity.class);
			i6.putExtra("userType", 1);
			startActivity(i6);
			break;
		case 7:
			Intent i7 = new Intent(getApplicationContext(), RadioStationMainActivity.class);
			i7.putExtra("userType", 1);
			startActivity(i7);
			break;
		case 8:
			Intent i8 = new Intent(getApplicationContext(), VideoListActivity.class);
			i8.putExtra("userType", 1);
			startActivity(i8);
			break;
		case 9:
			Intent i9 = new Intent(getApplicationContext(), MyBookShelfActivity.class);
			i9.putExtra("userType", 1);
			startActivity(i9);
			break;
		case 10:
			Intent i10 = new Intent(getApplicationContext(), MessageActivity.class);
			i10.putExtra("userType", 1);
			startActivity(i10);
			break;

		default:
			break;
		}
	}
}
