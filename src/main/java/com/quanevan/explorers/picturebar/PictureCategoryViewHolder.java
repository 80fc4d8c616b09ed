/*
 * Keeps a category cell's label view so that recycled cells can skip findViewById.
 */
package com.quanevan.explorers.picturebar;

import android.widget.TextView;

class PictureCategoryViewHolder {
	final PictureCategoryAdapter adapter;
	TextView label; // 版面名称

	PictureCategoryViewHolder(PictureCategoryAdapter adapter){
		this.adapter = adapter;
	}
}
