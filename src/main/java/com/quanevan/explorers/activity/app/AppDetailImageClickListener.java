/*
 * Opens ImagePagerActivity on an image tap, passing the activity's full imageUrls list as
 * "image_urls" and the tapped index as "image_index" so paging starts there.
 */
package com.quanevan.explorers.activity.app;

import android.content.Intent;
import android.view.View;

class AppDetailImageClickListener implements ImageClickCallback{
	final AppDetailActivity activity;
	AppDetailImageClickListener(final AppDetailActivity owner) {
		this.activity=owner;
	}
	@Override
	public void onImageClick(View view, int index) {
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putStringArrayListExtra("image_urls", activity.imageUrls);
		intent.putExtra("image_index", index);
		activity.startActivity(intent);
	}
}
