/*
 * Runs the player screen's message loop on the activity's thread. Message 1 polls the shared
 * APPContext media player and reposts itself every 100 ms to keep the title, times, progress bar
 * and play button current. Message 2 refreshes the UI and shows the download dialog. Message 3
 * decides, after a download, whether to play, reload or stop.
 */
package com.quanevan.explorers.radiostation;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.quanevan.explorers.R;
import com.quanevan.explorers.APPContext;
import com.ixletro.engine.utils.DateUtil;
import com.ixletro.engine.utils.ToastUtil;

class PlayerHandler extends Handler {

    final RadioPlayerActivity activity;
    PlayerHandler(RadioPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                MediaPlayer mp = APPContext.mediaPlayer;
                try {
                    // While playing, the screen adopts the globally playing product and clears
                    // firstLaunch; when stopped, it sets firstLaunch and refreshes only if
                    // APPContext.playing is also false.
                    if (mp.isPlaying()) {
                        activity.firstLaunch = false;
                        activity.currentProduct = APPContext.productInfo;
                        activity.titleView.setText(activity.currentProduct.getDisplayName());
                        activity.progressBar.setProgressMax(mp.getDuration());
                        activity.currentTimeView.setText("" + DateUtil.formatDuration(mp.getCurrentPosition()));
                        activity.totalTimeView.setText("/" + DateUtil.formatDuration(mp.getDuration()));
                        activity.progressBar.setProgress(mp.getCurrentPosition());
                        activity.playButton.setBackgroundResource(R.drawable.pause_btn);
                    } else {
                        if (!APPContext.playing) {
                            activity.refreshUi();
                        }
                        activity.firstLaunch = true;
                        activity.playButton.setBackgroundResource(R.drawable.play_btn);
                    }
                    // The repost sits inside the try, so an exception from the player ends the 100
                    // ms polling loop until message 1 is sent again.
                    sendEmptyMessageDelayed(1, 100);
                } catch (Exception e) {
                }
                break;
            case 2:
                activity.refreshUi();
                activity.showDownloadDialog();
                break;
            case 3:
                // Status 1 means the file is downloaded, so seeking is enabled and playback
                // starts; otherwise an .mp3 link is reloaded and played, and any other link pauses
                // with an error toast.
                if (activity.currentProduct.getDownloadStatus() == 1) {
                    activity.progressBar.setIsDrag(true);
                    activity.startPlayback();
                } else {
                    activity.progressBar.setIsDrag(false);
                    if (activity.currentProduct.getDownUrl().contains(".mp3")) {
                        activity.reloadAndPlay();
                    } else {
                        activity.pausePlayback();
                        ToastUtil.showVibratingToast("下载失败，下载链接出错！");
                    }
                }
                break;
        }
    }
}
