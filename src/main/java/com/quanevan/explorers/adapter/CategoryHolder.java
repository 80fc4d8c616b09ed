/*
 * Caches a category cell's tag image, thumbnail and name views.
 */
package com.quanevan.explorers.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryHolder {
	ImageView tagView;
	ImageView thumbView;
	TextView nameView;
}
