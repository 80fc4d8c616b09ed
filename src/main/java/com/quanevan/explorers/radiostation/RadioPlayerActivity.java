/*
 * Drives the playback screen for the work held in APPContext.productInfo. Buttons become string
 * command codes sent to RadioService through startService (10 play, 20 pause, 40 seek, 70 stop).
 * Previous and next ask the server for a neighbouring work through requestSwitch, and
 * handleProductInfo matches a reply against the local database. A work not yet downloaded is
 * fetched with xUtils HttpUtils into its computed path behind a progress dialog. The static
 * APPContext.playing and lastPlayedIndex, shared with RadioService, decide whether a play request
 * resumes the loaded track or loads a new file.
 */
package com.quanevan.explorers.radiostation;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;
import com.quanevan.explorers.ad.ProgressAdDialog;
import com.quanevan.explorers.receiver.NotificationBroadCast;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.FileNameUtils;
import com.quanevan.explorers.util.StoragePaths;
import com.quanevan.explorers.util.UserReportApi;
import com.ixletro.engine.base.BaseEngineActivity;
import com.ixletro.engine.database.DbHolder;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.ToastUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioPlayerActivity extends BaseEngineActivity implements View.OnClickListener, ProgressListener {


    TextView titleView;                     // 电台标题
    TextView currentTimeView, totalTimeView;           // 已播放时间/总时间
    Button playButton;
    DbUtils dbUtils;         // 数据库操作
    private NotificationBroadCast cancelReceiver;
    private Button backButton, previousButton, nextButton;
    ProductInfo currentProduct;
    ProgressAdDialog downloadDialog;
    HttpHandler downloadHandler;
    private int radioId;
    private HttpUtils httpUtils;
    CircleSeekBar progressBar;
    boolean firstLaunch = true;
    private int playIndex = 0;

    /**
     * Messages 1, 2 and 3 posted in this class go to PlayerHandler, which is built around this
     * activity.
     */
    Handler handler = new PlayerHandler(this);

    /**
     * The download starts first; the dialog is shown only if it exists and is not already open.
     */
    void showDownloadDialog() {
        downloadCurrentFile();
        if (downloadDialog != null && !downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    /**
     * 下载当前文件
     */
    private void downloadCurrentFile() {

        // The directory is created on demand because the download writes straight into
        // currentProduct's path under saveDir.
        File dir = new File(StoragePaths.saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        UserReportApi.postUserMod(6, 2, currentProduct.getPid() + "");
        // The true flag is xUtils' auto-resume option; the handle is kept so onBackPressed can
        // cancel an unfinished download.
        downloadHandler = httpUtils.download(currentProduct.getDownUrl(), currentProduct.getPath(), true, new DownloadCallback(this));
    }

    // 播放进度监听
    @Override
    public void onProgress(final int progress) {
        //播放进度
        Intent intent = new Intent(APPContext.applicationContext, RadioService.class);
        // Command 40 makes RadioService seek to this position and start playing; the service
        // parses the parameter with Integer.parseInt, so it must stay a decimal string.
        intent.putExtra(RadioService.commandExtraKey, "40");
        intent.putExtra(RadioService.parameterExtraKey, progress + "");
        startService(intent);
    }

    /**
     * Only status 1 is acted on. Any key the typed getters cannot find throws JSONException, which
     * ends in the toast in the catch block.
     */
    public void handleProductInfo(JSONObject jsonObject) {
        try {
            int status = jsonObject.getInt("status");
            if (status == 1) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if (dataObject != null) {
                    ProductInfo info = new ProductInfo();
                    int id = dataObject.getInt("radio_id");
                    info.setPid(id);
                    radioId = id;
                    String title = dataObject.getString("name");
                    info.setDisplayName(title);
                    String url = dataObject.getString("url");
                    info.setDownUrl(url);
                    // A stored row for this radio id becomes the current product and is published
                    // to APPContext. Otherwise the fresh info gets the same computed path as in
                    // AnchorItemClickListener and stays local to this activity.
                    currentProduct = findProductByPid(id + "");
                    if (currentProduct == null) {
                        currentProduct = info;
                        currentProduct.setPath(StoragePaths.saveDir + currentProduct.getPid() + FileNameUtils.getFileName(currentProduct.getDownUrl()) + "");
                        handler.sendEmptyMessage(2);
                    } else {
                        APPContext.getInstance().setProductInfo(currentProduct);
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    ToastUtil.showVibratingToast("没有更多数据啦！");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showVibratingToast("没有更多作品啦！");
        }
    }

    /**
     * Returns the first row whose pid equals the argument, or null when none exists or the query
     * throws; it needs dbUtils, which initViews assigns last.
     */
    public ProductInfo findProductByPid(String pid) {
        ProductInfo productInfo = null;
        try {
            productInfo = dbUtils.findFirst(Selector.from(ProductInfo.class).where("pid", "=", pid));
        } catch (DbException e) {
            e.printStackTrace();
            Logger.error("query", e + "");
        }
        return productInfo;
    }

    @Override
    protected void onCancelPlayback() {
        // The "cancel" broadcast reaches the receiver that initViews registers for that action.
        sendBroadcast(new Intent("cancel"));
        super.onCancelPlayback();
    }

    /**
     * op 1 asks for the previous work and 0 for the next one, matching the buttons; the current
     * pid tells the server where to step from.
     */
    public void requestSwitch(int op) {
        if (NetworkUtil.isConnected(APPContext.applicationContext)) {
            AQuery aq = new AQuery(this);
            HashMap<String, String> params = new HashMap<>();
            params.put("radio_id", currentProduct.getPid() + "");
            params.put("op", op + "");
            aq.ajax(ApiUrls.radioUrl, params, JSONObject.class, new PlayerInfoCallback(this));
        } else {
            ToastUtil.showToastResId(R.string.network_not_connected_toast);
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_radio_player);
        initDownloadDialog();
        progressBar = (CircleSeekBar) findViewById(R.id.progress_bar);
        progressBar.setProgressListener(this);
        currentTimeView = (TextView) findViewById(R.id.current_postion);
        backButton = (Button) findViewById(R.id.back);
        previousButton = (Button) findViewById(R.id.previous);
        playButton = (Button) findViewById(R.id.play_pause);
        nextButton = (Button) findViewById(R.id.next);
        titleView = (TextView) findViewById(R.id.title);
        totalTimeView = (TextView) findViewById(R.id.total);
        backButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        APPContext.getInstance().getMediaPlayer();
        // currentProduct must be taken from APPContext before refreshUi and the radioId
        // conversion, since both dereference it.
        currentProduct = APPContext.productInfo;
        httpUtils = new HttpUtils();
        radioId = Integer.valueOf(currentProduct.getPid() + "");

        refreshUi();
        cancelReceiver = new NotificationBroadCast();
        handler.sendEmptyMessage(1);
        progressBar.setIsShowProgressText(false);
        // If this radio is already the playing one, the seek bar becomes draggable and nothing
        // restarts; otherwise dragging is off and message 3 is posted after 500 ms.
        if (radioId == APPContext.lastPlayedIndex && APPContext.playing) {
            progressBar.setIsDrag(true);
        } else {
            progressBar.setIsDrag(false);
            handler.sendEmptyMessageDelayed(3, 500);
        }
        cancelReceiver = new NotificationBroadCast();
        IntentFilter cancelFilter = new IntentFilter();
        cancelFilter.addAction("cancel");
        registerReceiver(cancelReceiver, cancelFilter);
        dbUtils = DbHolder.getDbManager();
    }

    public void initDownloadDialog() {
        downloadDialog = new ProgressAdDialog(this);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setCancelable(false);
        // Neither back nor a touch outside closes the dialog, so it stays until code dismisses it.
        downloadDialog.setListener(new PlaybackCancelListener(this));
    }

    /**
     * Resets the screen for a track: the title from currentProduct, placeholder times, zero
     * progress and the play icon.
     */
    public void refreshUi() {
        titleView.setText(currentProduct.getDisplayName());
        currentTimeView.setText("--:--");
        totalTimeView.setText("/--:--");
        progressBar.setProgress(0);
        playButton.setBackgroundResource(R.drawable.play_b);
    }

    public void stopService() {
        Intent playIntent = new Intent(APPContext.applicationContext, RadioService.class);
        // Command 70 makes RadioService call stopSelf, and its onDestroy then releases the player
        // and removes the notification.
        playIntent.putExtra(RadioService.commandExtraKey, "70");
        APPContext.applicationContext.startService(playIntent);
    }

    /**
     * Pausing first keeps the old track silent while the new file downloads; showDownloadDialog
     * starts that download.
     */
    public void reloadAndPlay() {
        // 更新页面UI
        refreshUi();
        if (APPContext.playing) {
            pausePlayback();
        }
        showDownloadDialog();
    }

    public void pausePlayback() {
        // 暂停音频播放
        Intent playIntent = new Intent(APPContext.applicationContext, RadioService.class);
        // In RadioService, command 20 pauses the player, clears APPContext.playing and cancels the
        // notification.
        playIntent.putExtra(RadioService.commandExtraKey, "20");
        startService(playIntent);
    }

    public void fetchProductInfo() {
        AQuery aq = new AQuery(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pid", currentProduct.getPid() + "");
        aq.ajax(ApiUrls.addRecordUrl, params, JSONObject.class, new StatusLogCallback(this));
    }

    /**
     * 播放本地音频文件
     */
    public void startPlayback() {
        Intent playIntent = new Intent(APPContext.applicationContext, RadioService.class);
        playIntent.putExtra(RadioService.commandExtraKey, "10");
        // If this radio is already playing, an empty parameter makes RadioService.playUrl toggle
        // between pause and start on the loaded track. Otherwise the file path is sent, so the
        // service resets and prepares the new file. The shared flag and lastPlayedIndex are set
        // before the intent goes out, so the next call sees this track as loaded.
        if (APPContext.playing && radioId == APPContext.lastPlayedIndex) {
            playIntent.putExtra(RadioService.parameterExtraKey, "");
            trackChanged = false;
        } else {
            playIntent.putExtra(RadioService.parameterExtraKey, currentProduct.getPath());
            trackChanged = true;
            APPContext.playing = true;
            APPContext.lastPlayedIndex = radioId;
            UserReportApi.postUserMod(6, 3, radioId + "");
        }
        APPContext.applicationContext.startService(playIntent);
    }

    private boolean trackChanged = false;

    //返回时取消下载
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has begun finishing the screen; an unfinished download is cancelled.
        if (downloadHandler != null && !downloadHandler.isFinished()) {
            downloadHandler.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.play_pause:
                // A downloaded work (status 1) goes straight to message 3; any other status
                // downloads it first through reloadAndPlay.
                if (currentProduct.getDownloadStatus() == 1) {
                    handler.sendEmptyMessage(3);
                } else {
                    ToastUtil.showVibratingToast("文件未下载!");
                    reloadAndPlay();
                }
                break;
            case R.id.previous:
                ToastUtil.showVibratingToast("正在获取上一首信息");
                // Pausing before the request stops the old track while the neighbouring work is
                // fetched.
                pausePlayback();
                requestSwitch(1);
                break;
            case R.id.next:
                ToastUtil.showVibratingToast("正在获取下一首信息");
                pausePlayback();
                requestSwitch(0);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        getWindow().closeAllPanels();
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.cancel();
            downloadDialog = null;
        }
        super.onDestroy();
        unregisterReceiver(cancelReceiver);
        // Only a playing track stops the service; after a pause APPContext.playing is false, so
        // RadioService keeps running.
        if (APPContext.playing) {
            stopService();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
