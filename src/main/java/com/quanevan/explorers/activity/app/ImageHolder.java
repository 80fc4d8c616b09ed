package com.quanevan.explorers.activity.app;

import android.support.v7.widget.cr;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds one item's image view, which ImageAdapter.createHolder fills in.
 */
public class ImageHolder extends cr {
	SimpleDraweeView image;
	
	public ImageHolder(View itemView) {
		super(itemView);
	}
	
}
