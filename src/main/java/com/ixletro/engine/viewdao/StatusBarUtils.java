/*
 * Colors the status bar according to API level. On 21 and later it uses Window.setStatusBarColor.
 * On 19 and 20 it makes the bar translucent and places a colored view of status-bar height in the
 * content frame, and below 19 it does nothing. The bar height comes from the system dimension
 * resource status_bar_height and is 0 if that resource is absent.
 */
package com.ixletro.engine.viewdao;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏 工具类
 *
 */
public class StatusBarUtils {

    /**
     * Tint used on API 19–20 when the caller passes -1.
     */
    private static final int translucentColor = Color.parseColor("#20000000") ;

    /**
     * @param activity
     * @param color 颜色  -1代表 透明色
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            // As an int color, -1 is also opaque white, so white cannot be set through this
            // method. On API 21 and later, -1 leaves the bar as it is.
            if (color != -1) {
                Window window = activity.getWindow();
                window.setStatusBarColor(color);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 19) {
                // On API 19–20 the status bar turns translucent, so the tint view shows through it.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                int tranColor;
                if (color == -1) {
                    tranColor = StatusBarUtils.translucentColor;
                } else {
                    tranColor = color;
                }

                ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                View statusBarTintView = contentView.getChildAt(0);
                // If the first child of the content frame has a measured height equal to the
                // status bar height, it is recolored. Otherwise a new tint view is appended at the
                // end of the frame.
                if (statusBarTintView != null && statusBarTintView.getMeasuredHeight() == StatusBarUtils.getStatusBarHeight(activity)) {
                    statusBarTintView.setBackgroundColor(tranColor);
                } else if (contentView.getTag() == null) {
                    // tag为null 说明没有设置过状态栏颜色
                    statusBarTintView = new View(activity);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(activity));
                    statusBarTintView.setBackgroundColor(tranColor);
                    contentView.addView(statusBarTintView, lp);
                }
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, and the height then stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height","dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }
}
