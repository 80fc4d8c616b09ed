/*
 * Caches a book row's child views so a recycled row needs no findViewById lookups.
 */
package com.quanevan.explorers.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BookInfoHolder {
	ImageView coverView;
	TextView nameView;
	TextView statusView;
	TextView authorView;
	TextView idView;
	TextView introView;
}
