/*
 * Grid adapter over photos, working in one of two modes. With items null it shows the album's
 * bitList and sets each cell's checked state. With an items list it shows those items and does not
 * touch the checked state. PhotoSelectAPIActivity uses the first mode for its main grid and the
 * second, with its selected list, for the bottom strip.
 */
package com.ixletro.engine.viewdao.photoaibum;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ixletro.engine.imagetools.ImageLoader;

import java.util.ArrayList;

/**
 * 图片适配器
 * 
 */
public class PhotoGridAdapter extends BaseAdapter {

	private PhotoAibum album;
	private Context context;
	private ArrayList<PhotoItem> items;

	public PhotoGridAdapter(Context context, PhotoAibum album,ArrayList<PhotoItem> items) {
		this.context = context;
		this.album = album;
		// The list is kept by reference, so items the caller adds later appear once the grid
		// rebuilds its cells.
		this.items = items;
	}

	public PhotoItem getPhotoItem(int position) {
		return items==null?album.getBitList().get(position):items.get(position);
	}

	public int getCount() {
		return items==null?album.getBitList().size():items.size();
	}

	public Object getItem(int position) {
		return getPhotoItem(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InlinedApi")
	@TargetApi(8)
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoItemView itemView = null;
		// New cells are created as PhotoItemView filling the cell. Recycled cells are cast back,
		// so convertView must come from this adapter.
		if(convertView==null){
			itemView = new PhotoItemView(context);
			itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		}else{
			itemView = (PhotoItemView) convertView;
		}
		if(items==null){
			ImageLoader.display(itemView.getImageView(),album.getBitList().get(position).getPath());
			itemView.setChecked(album.getBitList().get(position).isSelect());
		}else{
			ImageLoader.display(itemView.getImageView(),items.get(position).getPath());
		}
		return itemView;
	}

}
