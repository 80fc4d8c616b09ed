/*
 * Full-screen video player that plays the file named by the "PATH" extra in a VideoView with a
 * MediaController. It keeps the screen on and lets the orientation follow the sensor. The title
 * bar shows in portrait and hides in landscape. Playback pauses in onPause, restarts in onResume
 * and stops for good in onDestroy.
 */
package com.quanevan.explorers.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.quanevan.explorers.R;
import com.ixletro.engine.utils.ToastUtil;
import com.ixletro.engine.viewdao.WXTitle;

import java.io.File;

public class ControllerActivity extends Activity {
	private WXTitle titleBar;
	private String path;
	private VideoView videoView;
	private MediaController mediaController;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// This runs only when the activity handles configuration changes itself; otherwise Android
		// recreates it and onCreate runs again.
		super.onConfigurationChanged(newConfig);
		// 检测屏幕的方向：纵向或横向
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

			// 当前为竖屏，显示标题栏
			titleBar.setVisibility(View.VISIBLE);
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
				) { // 当前为横屏，隐藏标题栏
			titleBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Intent intent = getIntent();
		// The extra must be present, because new File(path) below needs a non-null path.
		path = intent.getStringExtra("PATH");

		// 屏幕方向随传感器变化
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		// 设置全屏
	 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.video_view);

		videoView = (VideoView) findViewById(R.id.videoView);
		titleBar = (WXTitle) findViewById(R.id.viedo_title);
		titleBar.setTitleText("视频播放");
		titleBar.setBackgroundResourceAt(1, R.drawable.wu_ban_bt);
		titleBar.getTextView(1).setOnClickListener(new FinishOnClickListener(this));
		mediaController = new MediaController(this);

		File file = new File(path);
		// When the file is missing, only a toast appears; the start() call below still runs with
		// no video path set.
		if (file.exists()) {
			videoView.setVideoPath(file.getAbsolutePath());
			videoView.setMediaController(mediaController);
			mediaController.setMediaPlayer(videoView);
		} else {
			ToastUtil.showVibratingToast("视频文件已损坏");
		}
		// Playback begins here and is requested again in onResume, which always follows onCreate
		// in the lifecycle.
		videoView.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 停止播放并释放该VideoView
		videoView.stopPlayback();
	}

	@Override
	protected void onPause() {
		// The player is paused here so that it does not keep playing while the activity is hidden.
		super.onPause();

		// 暂停播放
		videoView.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 恢复时继续播放视频
		this.videoView.start();
	}
}
