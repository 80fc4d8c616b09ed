/*
 * Shows one app's details for the "appid" intent extra and drives its download button. initViews
 * binds the views, posts an "app_detail" request whose callback is given this activity, and sets
 * up the picture list and the button listener. bindDetail fills the views, stores the apk url and
 * icon url, and refreshes the picture adapter, which shares imageUrls. On each resume the stored
 * AppInfo row for this appid is read from the local database to choose the button label.
 * startDownload packs the loaded urls into a new AppInfo, sends it to DownloadService with flag 0
 * and moves on to the download list.
 */
package com.quanevan.explorers.activity.app;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.ApkUtils;
import com.quanevan.explorers.util.FileNameUtils;
import com.quanevan.explorers.util.StoragePaths;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.engine.database.DbHolder;
import com.ixletro.engine.picker.BaseActivity2;
import com.ixletro.engine.request.json.JsonRequester;
import com.ixletro.engine.utils.DateUtil;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.ToastUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDetailActivity extends BaseActivity2 {

    private static final String TAG = "app";

    /**
     * This is the same list passed to ImageAdapter in setupPictureList, so bindDetail appends to
     * it in place and notifies the adapter instead of replacing the list.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();

    private TextView nameView;// 应用名称

    private TextView titleView;// 页面标题

    private SimpleDraweeView iconView;// 应用图标

    private TextView sizeView;// 大小
    private TextView versionView; // 版本号
    private TextView updateTimeView;// 更新时间
    private TextView categoryView; // 分类

    private TextView briefText; // 简介
    private TextView fullText; // 简介
    private TextView expandButton; // 展开 简介
    private TextView collapseButton; // 折叠 简介

    private RecyclerView picturesList; // 图片列表

    private ImageAdapter pictureAdapter; // 图片适配器

    TextView actionButton; // 安装按钮

    private String appId;

    /**
     * Null until bindDetail reads the "file" field; startDownload reads it to choose between a
     * wait prompt, an error toast and a new download.
     */
    private String appFileUrl;


    private String iconUrl;

    /**
     * Download row last read by loadDownloadState; updateActionButton reads its path and may
     * delete it.
     */
    AppInfo appInfo;
    private DbUtils dbUtils;

    /**
     * Null when no download row exists for this appid; updateActionButton then leaves the label
     * unchanged.
     */
    HttpHandler.State downloadState = null;

    /**
     * Checked against the installed packages to decide whether a finished download shows "打开".
     */
    String packageName;

    @Override
    public void initViews() {
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_app_detail);

        dbUtils = DbHolder.getDbManager();
        this.showLoading("正在加载，请稍后!", false);
        appId = getIntent().getStringExtra("appid");
        nameView = (TextView) findViewById(R.id.app_name);
        titleView = (TextView) findViewById(R.id.page_title);
        sizeView = (TextView) findViewById(R.id.app_size);
        versionView = (TextView) findViewById(R.id.app_version);
        updateTimeView = (TextView) findViewById(R.id.app_update_time);
        categoryView = (TextView) findViewById(R.id.app_category);
        actionButton = (TextView) findViewById(R.id.app_action);
        picturesList = (RecyclerView) findViewById(R.id.pictures_list);
        briefText = (TextView) findViewById(R.id.breif);
        fullText = (TextView) findViewById(R.id.full_text);
        expandButton = (TextView) findViewById(R.id.expand);
        collapseButton = (TextView) findViewById(R.id.collapse);

        iconView = (SimpleDraweeView) findViewById(R.id.app_icon);

        // bindDetail calls notifyDataSetChanged on pictureAdapter, so setupPictureList must have
        // run by the time a response is bound.
        requestAppDetail();
        setupActionClick();
        setupPictureList();

    }

    /**
     * 绑定详情数据
     */
    void bindDetail(JSONObject json) {
        Logger.log(json + "");
        try {
            // Only the first element of "data" is used. getString and getJSONArray throw on a
            // missing key, which skips every later line of the try, including dismissLoading.
            JSONObject jsonObject = json.getJSONArray("data").getJSONObject(0);
            categoryView.setText(jsonObject.getString("cname"));
            sizeView.setText(jsonObject.getString("size"));
            versionView.setText(jsonObject.getString("version"));
            titleView.setText(jsonObject.getString("title"));
            nameView.setText(jsonObject.getString("title"));
            // The "update" text must match yyyy-MM-dd or parseDate raises the ParseException
            // caught below; DateUtil.formatDate then chooses the displayed form.
            updateTimeView.setText("" + DateUtil.formatDate(DateUtil.parseDate(jsonObject.getString("update"), "yyyy-MM-dd")));
            appFileUrl = jsonObject.getString("file");
            // Both views get the same text; showMore and hidden only switch which pair of views is
            // visible.
            fullText.setText(jsonObject.getString("content"));
            briefText.setText(jsonObject.getString("content"));

            // Each element holds its url under its own "pic" key. imageUrls is not cleared first,
            // so a second call appends to the earlier urls.
            JSONArray picArray = jsonObject.getJSONArray("pic");
            for (int i = 0; i < picArray.length(); i++) {
                JSONObject pic = picArray.getJSONObject(i);
                imageUrls.add(pic.getString("pic"));
            }
            // The first screenshot doubles as the icon and as the image saved with a new download;
            // an app without screenshots has an empty one.
            iconUrl = imageUrls.isEmpty() ? "" : imageUrls.get(0);
            iconView.setImageURI(Uri.parse(iconUrl));
            Logger.log(TAG, "images:" + imageUrls);
            Logger.log(TAG, "appDownUrl:" + appFileUrl);
            pictureAdapter.notifyDataSetChanged();
            dismissLoading();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    /**
     * Back finishes the activity and returns false, which reports the key as not consumed; every
     * other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {

            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Must run before updateActionButton, which reads the downloadState, appInfo and
        // packageName set here.
        loadDownloadState();
        updateActionButton();
    }

    private void loadDownloadState() {

        try {
            // Looks up the first row whose appid matches. With no row (none yet, or deleted since),
            // downloadState goes back to null and packageName keeps its earlier value.
            appInfo = dbUtils
                    .findFirst(Selector.from(
                            AppInfo.class)
                            .where("appid", "=", appId));
            if (appInfo != null) {

                // The row stores the state as an int, and HttpHandler.State.valueOf(int) maps it
                // back to the enum constant.
                downloadState = HttpHandler.State
                        .valueOf(appInfo.getState());
                packageName = appInfo.getPackageName();

            } else {
                downloadState = null;
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts {"v": "app_detail", "app_id": appId} to ApiUrls.defaultUrl and hands the reply to
     * AppDetailCallback. The string concatenation sends a null appId as the text "null".
     */
    private void requestAppDetail() {

        JSONObject params = new JSONObject();
        try {
            params.put("v", "app_detail");
            params.put("app_id", "" + appId);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        new JsonRequester()
                .request(ApiUrls.defaultUrl,
                        params, new AppDetailCallback(this));
    }

    /**
     * 更新下载按钮
     */
    private void updateActionButton() {
        if (downloadState != null) {

            switch (downloadState) {
                // FAILURE and STARTED fall through with LOADING and WAITING, so a failed download
                // also reads "下载中".
                case LOADING:// 下载
                case FAILURE:// 错误
                case STARTED:

                case WAITING:// 等待
                    actionButton.setText("下载中");
                    break;
                case CANCELLED:// 取消
                    actionButton.setText("继续");

                    break;
                case SUCCESS: // 已下载完成
                    // appInfo is non-null here, because downloadState is only set from a row that
                    // was found.
                    File file = new File(appInfo.getPath());// 判断下载后的文件是否存在
                    // The install check comes first, so an installed app shows "打开" even when its
                    // apk file is gone.
                    if (ApkUtils.isPackageInstalled(
                            getApplicationContext(), packageName)) {
                        actionButton.setText("打开");
                    } else if (file.exists()) {

                        actionButton.setText("安装");
                    } else {

                        // When the app is neither installed nor on disk, the stale row is deleted
                        // and DownloadService gets flag 3 to drop the matching entry from its
                        // manager. A DbException on delete skips the service call, but the label
                        // still returns to "下载".
                        try {
                            dbUtils.delete(appInfo);
                            Intent intent = new Intent(this,
                                    DownloadService.class);
                            intent.putExtra("flag", 3);
                            intent.putExtra("appinfo", appInfo);
                            startService(intent);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        actionButton.setText("下载");

                    }
                    break;
            }
        }
    }

    private void setupPictureList() {
        // Builds a horizontal strip of screenshots backed by imageUrls; clicks go to
        // AppDetailImageClickListener with this activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager
                .setOrientation(LinearLayoutManager.HORIZONTAL);
        picturesList.setLayoutManager(layoutManager);
        pictureAdapter = new ImageAdapter(this, imageUrls);

        pictureAdapter.setListener(
                new AppDetailImageClickListener(this));
        picturesList.setAdapter(pictureAdapter);
    }

    private void setupActionClick() {
        actionButton.setOnClickListener(
                new DownloadButtonListener(this));
    }


    /**
     * back, showMore and hidden are public and take a single View, the signature that
     * android:onClick handlers need.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Swaps the brief text and expand button for the full text and collapse button; hidden
     * restores the brief pair.
     */
    public void showMore(View view) {
        briefText.setVisibility(View.GONE);
        expandButton.setVisibility(View.GONE);
        fullText.setVisibility(View.VISIBLE);
        collapseButton.setVisibility(View.VISIBLE);
    }

    public void hidden(View view) {
        briefText.setVisibility(View.VISIBLE);
        expandButton.setVisibility(View.VISIBLE);
        fullText.setVisibility(View.GONE);
        collapseButton.setVisibility(View.GONE);
    }

    final void startDownload() {
        // 地址尚未加载时进入内层分支提示稍后
        if (appFileUrl == null || appFileUrl.contains(".apk")) {
            if (appFileUrl == null
                    || appFileUrl.length() == 0) {
                ToastUtil.showVibratingToast("正在加载数据，请稍后");
            } else {
                AppInfo info = new AppInfo();
                info.setImageurl(iconUrl);

                info.setUrl(appFileUrl);

                info.setAppId(appId);

                info.setName("" + nameView.getText());

                // The local file name is taken from the url by FileNameUtils and placed under
                // StoragePaths.appDir; packageName and state stay unset on this new record.
                info.setPath(
                        StoragePaths.appDir
                                + FileNameUtils.getFileName(appFileUrl));
                Intent intent = new Intent(this,
                        DownloadService.class);
                // Flag 0 tells DownloadService to start this record as a new download.
                intent.putExtra("flag", 0);
                intent.putExtra("appinfo", info);
                startService(intent);
                ToastUtil.showVibratingToast("已添加到下载列表");
                actionButton.setText("下载中");
                // The activity then opens the download list and finishes, so the "下载中" label is
                // visible only briefly.
                startActivity(new Intent(this,
                        AppDownloadActivity.class));
                finish();

            }
        } else {
            ToastUtil.showVibratingToast("下载地址错误！");
        }
    }
}
