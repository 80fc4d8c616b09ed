package com.ixletro.engine.viewdao.photoaibum;

import android.view.View;
import android.widget.AdapterView;

import com.ixletro.engine.utils.ToastUtil;

/**
 * Toggles the tapped photo, up to maxCount selected photos.
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoSelectAPIActivity activity;

	PhotoItemClickListener(PhotoSelectAPIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PhotoItem item = activity.album.getBitList().get(position);
		// Matched by path, so a photo chosen in another album counts as selected here too.
		int index = activity.selectedPaths.indexOf(item.getPath());
		if (index >= 0) {
			BottomItemClickListener.unselect(activity, index);
		} else if (activity.selectedItems.size() >= activity.maxCount) {
			ToastUtil.showVibratingToast("您最多只能选择" + activity.maxCount + "张照片!");
		} else {
			item.setSelect(true);
			activity.selectedItems.add(item);
			activity.selectedPaths.add(item.getPath());
			activity.selectedIds.add("" + item.getPhotoID());
			activity.refreshBottomBar();
			activity.photoAdapter.notifyDataSetChanged();
		}
	}
}
