/*
 * Caches one grid cell's thumbnail, status and time views so VideoListAdapter can reuse them on
 * recycled cells.
 */
package com.quanevan.explorers.activity.video;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class VideoListViewHolder {
	final VideoListAdapter adapter;
	SimpleDraweeView thumbView;
	TextView statusText;
	TextView timeText;
	VideoListViewHolder(VideoListAdapter adapter) {
		this.adapter = adapter;
	}
}
