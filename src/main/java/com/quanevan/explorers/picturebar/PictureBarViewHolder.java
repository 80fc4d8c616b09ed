/*
 * Holds a grid cell's cover and date views so that recycled cells can skip findViewById.
 */
package com.quanevan.explorers.picturebar;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 图片组列表容器
 */
class PictureBarViewHolder {
	final PictureBarAdapter adapter;
	SimpleDraweeView image; //封面
	TextView date; // 发表日期
    PictureBarViewHolder(PictureBarAdapter adapter){
		this.adapter = adapter;
	}
}
