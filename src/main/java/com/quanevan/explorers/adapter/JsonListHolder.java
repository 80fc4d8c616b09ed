/*
 * Caches a JSON list row's child views: the cover used by image-only items, plus the picture,
 * title, tag strip and detail layout used by bindItem.
 */
package com.quanevan.explorers.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class JsonListHolder {
	private final JsonListAdapter adapter;

	SimpleDraweeView coverView;
	SimpleDraweeView picView;
	TextView titleView;
	LinearLayout tagsLayout;
	RelativeLayout detailLayout;
	
	JsonListHolder(JsonListAdapter adapter) {
		this.adapter = adapter;
	}
}
