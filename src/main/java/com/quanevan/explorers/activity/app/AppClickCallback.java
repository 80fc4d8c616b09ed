/*
 * Receives a tapped app's view and its app ID.
 */
package com.quanevan.explorers.activity.app;

import android.view.View;

public interface AppClickCallback {
	void onAppClick(View v, String appId);
}
