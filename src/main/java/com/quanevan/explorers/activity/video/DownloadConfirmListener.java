/*
 * Handles the popup's confirm button. It turns the video JSON stored on the popup into a saved
 * VideoBean, starts that video's download with the progress dialog, then closes the popup.
 */
package com.quanevan.explorers.activity.video;

import android.view.View;

import com.ixletro.engine.database.DbHolder;

import org.json.JSONObject;

class DownloadConfirmListener implements View.OnClickListener {
	final VideoListActivity activity;

	DownloadConfirmListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		JSONObject obj = (JSONObject) activity.popupLayout.getTag();
		
			try {
				activity.saveVideoBean(obj);
				String id = obj.getString("video_id");
				// Reads back the row that saveVideoBean just wrote, keyed by the same video_id.
				VideoBean bean = DbHolder.getDbManager().findById(VideoBean.class,id);
				
				activity.downloadVideo(bean);
				activity.downloadDialog.show();
			}catch (Exception e) {
			    e.printStackTrace();
			}
		
		// The popup closes even when the steps above fail, since their errors are only printed.
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
