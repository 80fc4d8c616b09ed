/*
 * A started service that owns audio playback for the radio screens. onBind returns null, so
 * clients reach it only through intents: the "CtrlCommand" extra holds a numeric code and the
 * "CommandParameter" extra holds an optional argument. onStartCommand dispatches each code to a
 * MediaPlayer taken from APPContext, so the activity and the service share one player, together
 * with APPContext.playing, lastPlayedIndex and productInfo. Loading runs asynchronously through
 * reset, setDataSource and prepareAsync, with the prepared, error and completion listeners
 * attached in onCreate. An ongoing notification mirrors the current work, and its buttons, like
 * the noisy-audio broadcast, go to a NotificationBroadCast registered in onCreate.
 */
package com.quanevan.explorers.radiostation;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import com.androidquery.AQuery;
import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;
import com.quanevan.explorers.receiver.NotificationBroadCast;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.FileNameUtils;
import com.quanevan.explorers.util.StoragePaths;
import com.ixletro.engine.database.DbHolder;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.ToastUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioService extends Service {

    /**
     * 媒体播放器对象
     */
    MediaPlayer mediaPlayer;

    private AudioManager audioManager;
    /**
     * 数据库操作
     */
    DbUtils dbUtils;
    private NotificationBroadCast noisyReceiver;
    private NotificationManager notificationManager;
    /**
     * One fixed id, so every showNotification call replaces the same entry and cancel removes it.
     */
    private static final int NOTIFICATION_ID = 2;
    public static String commandExtraKey = "CtrlCommand";
    public static String parameterExtraKey = "CommandParameter";


    //播放Url
    private void playUrl(String urlString) {
        // An empty or null argument keeps the loaded track: a playing player is paused, and a
        // stopped one starts only while APPContext.playing is set.
        if (urlString == null || "".equals(urlString)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else if (APPContext.playing) {
                mediaPlayer.start();
            }
            showNotification();
            return;
        }

        try {
            try {
                // reset returns the player to idle so that setDataSource is legal; if reset
                // throws, a new player replaces the shared one in APPContext as well.
                mediaPlayer.reset();
            } catch (Exception e) {
                mediaPlayer = new MediaPlayer();
                APPContext.mediaPlayer = mediaPlayer;
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(urlString);
            // prepareAsync returns at once; the exceptions caught below are only printed, and the
            // player is left unprepared.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //暂停播放
    final void pauseService() {
        // Unlike pausePlayer, this clears APPContext.playing, so a later empty play request does
        // not restart the track, and it removes the notification.
        if (APPContext.playing) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            APPContext.playing = false;
        }
        notificationManager.cancel(NOTIFICATION_ID);
    }

    //暂停播放
    final void pausePlayer() {
        // Leaves APPContext.playing unchanged and refreshes the notification only when something
        // was actually playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            showNotification();
        }
    }

    /**
     * 跳转到指定位置
     *
     * @param parameter 目标位置
     */
    private void seekToPosition(String parameter) {
        //跳转到指定位置
        int n = Integer.parseInt(parameter);
        // The parameter must be a decimal string, read as milliseconds by MediaPlayer.seekTo;
        // playback then starts from there even if it was paused.
        mediaPlayer.seekTo(n);
        mediaPlayer.start();
        showNotification();
    }

    //播放当前内容
    private void playCurrentProduct() {
        try {

            // Reloads from APPContext.productInfo's path, and reset drops whatever source was
            // loaded before.
            ProductInfo productInfo = APPContext.productInfo;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(productInfo.getPath());
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void replayCurrentProduct() {
        try {

            // Runs the same steps as playCurrentProduct, so commands 50 and 60 behave alike.
            ProductInfo productInfo = APPContext.productInfo;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(productInfo.getPath());
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //根据pid查找产品对象
    public ProductInfo findProductByPid(String pid) {
        ProductInfo productInfo = null;
        try {
            // Returns the first row with a matching pid, or null when none exists or the query
            // throws.
            productInfo = dbUtils.findFirst(Selector.from(ProductInfo.class).where("pid", "=", pid));
        } catch (DbException e) {
            e.printStackTrace();
            Logger.error("query", e + "");
        }
        return productInfo;
    }

    // 初始化监听
    public void initAudioManager() {
        // Also registers a CallStateListener built with this service for phone call-state changes.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 定义电话监听管理者对象
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        //监听来电状态的改变
        tm.listen(new CallStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void requestOperation(int op) {
        // Does nothing when offline; otherwise asks the server for the work next to the current
        // pid, op 1 for previous and 0 for next, and ServiceInfoCallback gets the reply.
        if (NetworkUtil.isConnected(APPContext.applicationContext)) {
            AQuery aq = new AQuery(APPContext.applicationContext);
            HashMap<String, String> params = new HashMap<>();
            params.put("radio_id", APPContext.productInfo.getPid() + "");
            params.put("op", op + "");
            aq.ajax(ApiUrls.radioUrl, params, JSONObject.class, new ServiceInfoCallback(this));
        }
    }

    /**
     * 处理电台信息的返回数据
     */
    public void handleRadioInfo(JSONObject jsonObject) {
        try {
            int status = jsonObject.getInt("status");
            // Only status 1 is handled; a missing key throws JSONException, which is only logged.
            if (status == 1) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if (dataObject != null) {
                    ProductInfo info = new ProductInfo();
                    int id = dataObject.getInt("radio_id");
                    info.setPid(id);
                    String title = dataObject.getString("name");
                    info.setDisplayName(title);
                    String url = dataObject.getString("url");
                    info.setDownUrl(url);
                    ProductInfo product = findProductByPid(id + "");
                    // lastPlayedIndex moves to the new id in both branches below, even when the
                    // work is not downloaded.
                    APPContext.lastPlayedIndex = id;
                    // A downloaded item becomes current and plays from its path with the flag set;
                    // otherwise the unsaved info with a computed path becomes current and playback
                    // pauses with the flag cleared.
                    if (product != null) {
                        APPContext.getInstance().setProductInfo(product);
                        APPContext.playing = true;
                        playUrl(product.getPath());
                    } else {
                        ToastUtil.showLongToast("未下载该作品!");
                        info.setPath(StoragePaths.saveDir + info.getPid() + FileNameUtils.getFileName(info.getDownUrl()));
                        APPContext.getInstance().setProductInfo(info);
                        pauseService();
                    }
                    showNotification();
                } else {
                    ToastUtil.showLongToast("没有更多数据!");
                }
            }
        } catch (JSONException e) {
            Logger.error("服务器出错");
        }
    }


    /**
     * 通知栏: the current work's name and its play state; the buttons send "prew", "play", "next"
     * and "close" to NotificationBroadCast. Posting again under the same id updates it.
     */
    void showNotification() {
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.radio_player_notifaction);
        views.setTextViewText(R.id.radio_product_name, APPContext.productInfo.getDisplayName());
        // The icon follows isPlaying at the moment of the call, so a track that is still preparing
        // shows the play icon.
        views.setImageViewResource(R.id.radio_product_play, mediaPlayer.isPlaying() ? R.drawable.pause_btn : R.drawable.play_btn);
        // The two arrays are parallel: index i pairs a view id with its broadcast action and also
        // serves as the PendingIntent request code.
        int[] buttons = {R.id.radio_product_pre, R.id.radio_product_play, R.id.radio_product_next, R.id.radio_player_close};
        String[] actions = {"prew", "play", "next", "close"};
        for (int i = 0; i < buttons.length; i++) {
            // setPackage keeps each broadcast inside this app; the receiver registered in onCreate
            // listens for these four actions.
            views.setOnClickPendingIntent(buttons[i], PendingIntent.getBroadcast(this, i, new Intent(actions[i]).setPackage(getPackageName()), 0));
        }
        notificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.radio_notification_title)).setContent(views).setOngoing(true).build());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A new service instance starts with a null field, so it takes the shared player from
        // APPContext, and the three listeners are then attached to it.
        if (mediaPlayer == null) {
            mediaPlayer = APPContext.getInstance().getMediaPlayer();
        }
        mediaPlayer.setOnPreparedListener(new ServicePreparedListener(this));
        mediaPlayer.setOnErrorListener(new ServiceErrorListener(this));
        mediaPlayer.setOnCompletionListener(new ServiceCompletionListener(this));
        noisyReceiver = new NotificationBroadCast();
        IntentFilter noisyFilter = new IntentFilter();
        // The audio-becoming-noisy broadcast, sent for example when headphones are unplugged,
        // shares one receiver with the notification buttons.
        noisyFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        noisyFilter.addAction("play");
        noisyFilter.addAction("next");
        noisyFilter.addAction("prew");
        noisyFilter.addAction("close");
        registerReceiver(noisyReceiver, noisyFilter);
        initAudioManager();
        dbUtils = DbHolder.getDbManager();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // reset and release free the player's native resources; the field is then nulled so
            // this service no longer touches it.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        APPContext.getInstance().resetMediaPlayer();
        unregisterReceiver(noisyReceiver);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is skipped; a non-numeric command makes parseInt throw, and a code that
        // matches no case does nothing.
        if (intent != null) {
            String commandString = intent.getStringExtra(commandExtraKey);
            if (commandString != null) {
                int command = Integer.parseInt(commandString);
                switch (command) {
                    case 10:      // 播放
                        playUrl(intent.getStringExtra(parameterExtraKey));
                        break;
                    case 20:     // 暂停
                        pauseService();
                        break;
                    case 30:     // 暂停
                        pausePlayer();
                        break;
                    case 40:      // 进度跳转
                        seekToPosition(intent.getStringExtra(parameterExtraKey));
                        break;
                    case 50:     // 播放当前产品
                        playCurrentProduct();
                        break;
                    case 60:     // 重播当前产品
                        replayCurrentProduct();
                        break;
                    case 70:      // 停止
                        stopSelf();
                        break;
                    case 80:      // 上一首
                        requestOperation(1);
                        break;
                    case 90:      // 下一首
                        requestOperation(0);
                        break;
                }
            }
        }
        // Returns Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
