/*
 * Grid cell for the photo picker: inflates its layout into itself and exposes the image view for
 * loading and the check box for the selection state.
 */
package com.ixletro.engine.viewdao.photoaibum;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixletro.engine.R;

/**
 * Square grid cell: the photo with a check mark over its corner.
 */
public class PhotoItemView extends FrameLayout {
	private final ImageView imageView;
	private final CheckBox checkBox;

	public PhotoItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.photoalbum_gridview_item, this, true);
		imageView = (ImageView) findViewById(R.id.photo_img_view);
		checkBox = (CheckBox) findViewById(R.id.photo_select);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// As tall as it is wide.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
