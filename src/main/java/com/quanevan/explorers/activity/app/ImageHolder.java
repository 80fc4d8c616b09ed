/*
 * Holds an image cell's view, which ImageAdapter.createHolder assigns after construction.
 */
package com.quanevan.explorers.activity.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageHolder extends RecyclerView.ViewHolder {
	SimpleDraweeView image;
	
	public ImageHolder(View itemView) {
		super(itemView);
	}
	
}
