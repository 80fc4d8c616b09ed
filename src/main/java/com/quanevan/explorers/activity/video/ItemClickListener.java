/*
 * Handles taps on grid cells. A cell whose status tag is 1 and whose stored file path exists opens
 * the player on that file. Any other cell slides up the download popup carrying that video's JSON.
 */
package com.quanevan.explorers.activity.video;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quanevan.explorers.APPContext;
import com.quanevan.explorers.R;
import com.quanevan.explorers.radiostation.RadioService;
import com.quanevan.explorers.util.ControllerActivity;
import com.quanevan.explorers.util.UserReportApi;

import java.io.File;

import org.json.JSONException;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final VideoListActivity activity;

	ItemClickListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
		// 发送UV统计广播
		activity.sendBroadcast(new Intent("com.quanevan.explorers.broadcast.uv"));

		TextView statusView = (TextView) view.findViewById(R.id.download_status);
		// VideoListAdapter.getView writes these tags: the plain tag holds the download status, and
		// the grid_img-keyed tag holds the local file path. A null tag goes straight to the popup.
		if(statusView.getTag()!=null&&(Integer)statusView.getTag()==1&&new File(String.valueOf(statusView.getTag(R.id.grid_img))).exists()) {
			//播放
			Intent intent = new Intent(activity,ControllerActivity.class);
			intent.putExtra("PATH", String.valueOf(statusView.getTag(R.id.grid_img)));
			try {
				UserReportApi.postUserMod(7, 3, activity.videoObjects.get(position).getString("video_id"));//影吧点击播放记录
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.startActivity(intent);
			// The radio service is stopped after the player activity is launched.
			activity.stopService(new Intent(APPContext.getInstance(),RadioService.class));
		} else {
			Animation animation = AnimationUtils.loadAnimation(activity,R.anim.abc_slide_in_bottom);
			activity.popupLayout.startAnimation(animation);
			// DownloadConfirmListener reads this JSON back from the popup layout's tag.
			activity.popupLayout.setTag(activity.videoObjects.get(position));
			activity.popupWindow.showAtLocation(activity.rootView, Gravity.BOTTOM, 0, 0);
		}
		
	}
}
