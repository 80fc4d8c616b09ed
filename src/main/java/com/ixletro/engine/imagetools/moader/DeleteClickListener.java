/*
 * Removes the photo currently shown from PhotoActivity's shared path and view lists. When only one
 * photo is left, it instead empties paths and returns that empty list as the result.
 */
package com.ixletro.engine.imagetools.moader;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	DeleteClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.views.size() == 1) { // 刪除照片时候,只剩下最后一张照片的处理
			activity.paths.clear();
			activity.removedCount = 0;
			activity.returnResult();
		} else { // 刪除照片时候,有多张
			activity.paths.remove(activity.currentIndex);
			activity.removedCount--;
			activity.viewPager.removeAllViews();
			activity.views.remove(activity.currentIndex);
			activity.adapter.setViews(activity.views);
			activity.adapter.notifyDataSetChanged();
			// Example: deleting the second of four photos leaves currentIndex at 1 and shows
			// (2/3).
			activity.titleBar2.setTitleText("大图浏览" + "(" + (activity.currentIndex + 1)
					+ "/" + activity.views.size() + ")");
		}
	}
}
