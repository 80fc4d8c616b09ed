/*
 * Receives a tapped image view and its index in the URL list.
 */
package com.quanevan.explorers.activity.app;

import android.view.View;

public interface ImageClickCallback {
	public void onImageClick(View v, int position);
}
