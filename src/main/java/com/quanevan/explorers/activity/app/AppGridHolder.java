/*
 * Caches a grid cell's icon and title views, which AppGridAdapter.createHolder fills in after
 * construction.
 */
package com.quanevan.explorers.activity.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class AppGridHolder extends RecyclerView.ViewHolder {
		SimpleDraweeView imageView;
		TextView titleView;
		
		public AppGridHolder(View itemView) {
			super(itemView);
		}
	}
