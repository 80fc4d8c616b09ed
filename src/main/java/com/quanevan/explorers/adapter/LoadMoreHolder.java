/*
 * Holds a row's item and footer layouts plus its text and arrow views.
 */
package com.quanevan.explorers.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class LoadMoreHolder {
	RelativeLayout itemLayout;
	RelativeLayout footerLayout;
	TextView textView;
	ImageView iconView;
}
