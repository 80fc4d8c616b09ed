/*
 * Colours the status bar by API level. On API 21 and above it sets the window's status bar colour.
 * On API 19 and 20 it makes the bar translucent and paints a view of status-bar height at the top
 * of the content view. Below API 19 it changes nothing. -1 means no colour was passed.
 */
package com.quanevan.bslibrary.library.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

//状态栏设置工具类
public class StatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        // Reads the platform's status bar height resource and returns 0 if the lookup finds
        // nothing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private static final int maskColor = Color.parseColor("#20000000");

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            //android5.0以上原生支持
            if (color != -1) {
                // With -1 the window's current colour is left unchanged.
                activity.getWindow().setStatusBarColor(color);
            }

        } else {
            if (Build.VERSION.SDK_INT >= 19)
                activity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                //android 4.4以上，android5.0以下
                int drawColor = maskColor;
                ViewGroup decorView = (ViewGroup) activity
                        .findViewById(android.R.id.content);
                if (color != -1) {
                    drawColor = color;
                }
                View statusBar = decorView.getChildAt(0);
                // An existing first child whose measured height equals the status bar height is
                // treated as the bar view and only recoloured. This avoids adding a second one.
                if (statusBar != null
                        && statusBar.getMeasuredHeight() == getStatusBarHeight(activity)) {
                    statusBar.setBackgroundColor(drawColor);
                } else if (decorView.getTag() == null) {
                    // Otherwise it appends a full-width view that is exactly as tall as the status
                    // bar.
                    View statusBarView = new View(activity);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            getStatusBarHeight(activity));
                    statusBarView.setBackgroundColor(drawColor);
                    decorView.addView(statusBarView, lp);
                }

            }
        }
    }
}
