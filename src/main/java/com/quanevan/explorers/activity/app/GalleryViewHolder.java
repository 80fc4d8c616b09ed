/*
 * Holds the image and title views of one HorizontalAppAdapter item, along with the adapter itself.
 */
package com.quanevan.explorers.activity.app;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class GalleryViewHolder {
	final HorizontalAppAdapter owner;
	SimpleDraweeView image;
	TextView title;
	GalleryViewHolder(final HorizontalAppAdapter owner) {
		this.owner=owner;
	}
}
