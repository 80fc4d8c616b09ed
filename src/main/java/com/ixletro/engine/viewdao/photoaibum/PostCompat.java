/*
 * Runs a runnable on the view's next animation frame through PostCompatSdk16 on API 16 and later.
 * On earlier versions it posts the runnable with a fixed 16 ms delay.
 */
package com.ixletro.engine.viewdao.photoaibum;

import android.os.Build;
import android.view.View;

public class PostCompat {
	
	public static void postOnAnimation(View view, Runnable runnable) {
         if (Build.VERSION.SDK_INT >= 16) {
                 PostCompatSdk16.postOnAnimation(view, runnable);
         } else {
                 view.postDelayed(runnable, 16);
         }
	}
	
}
