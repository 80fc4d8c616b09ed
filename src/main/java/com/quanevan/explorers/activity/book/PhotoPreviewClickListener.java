/*
 * Opens PhotoActivity from a tapped slide. The activity's picList goes in as "data", the slide's
 * index as "ID", and ISDELANDCEN is set to true.
 */
package com.quanevan.explorers.activity.book;

import android.content.Intent;
import android.view.View;

import com.quanevan.explorers.R;
import com.ixletro.engine.imagetools.moader.PhotoActivity;
import com.ixletro.engine.viewdao.OnSlideClickListener;

class PhotoPreviewClickListener implements OnSlideClickListener {
	final MessageMainActivity activity;

	PhotoPreviewClickListener(MessageMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSlideClick(View v) {
		// The slide's index is stored as an Integer under R.id.dotLayout; a missing tag fails on
		// unboxing.
		int index = (Integer) v.getTag(R.id.dotLayout);
		Intent intent = new Intent(this.activity, PhotoActivity.class);
		// The whole list is passed, so "ID" is the position within picList that PhotoActivity
		// starts at.
		intent.putStringArrayListExtra("data", this.activity.picList);
		intent.putExtra("ID", index);
		intent.putExtra("ISDELANDCEN", true);
		this.activity.startActivity(intent);
	}
}
