/*
 * Holds a book list row's child views, including the content and footer layouts that getView
 * switches between.
 */
package com.quanevan.explorers.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BookListHolder {
	RelativeLayout contentLayout, moreLayout;
	TextView nameView;
	TextView downloadView;
	TextView downloadedIcon, notDownloadedIcon;
	ImageView coverImage;
}
