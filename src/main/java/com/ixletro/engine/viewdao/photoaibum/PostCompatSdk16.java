package com.ixletro.engine.viewdao.photoaibum;

import android.annotation.TargetApi;
import android.view.View;

/**
 * Runs the task on the next animation frame (API 16 and up).
 */
@TargetApi(16)
class PostCompatSdk16 {

	static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}
}
