/*
 * Adapter for the album grid of PhotoAlbumActivity: reads PhotoAibum entries from the list it was
 * given and fills recycled cells, loading each cover through ImageLoader.
 */
package com.ixletro.engine.viewdao.photoaibum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletro.engine.R;
import com.ixletro.engine.imagetools.ImageLoader;

import java.util.List;

/**
 * Album grid: each cell shows the album's cover and "name(count)".
 */
public class PhotoAlbumAdapter extends BaseAdapter {
	private final List<PhotoAibum> albums;
	private final LayoutInflater inflater;

	public PhotoAlbumAdapter(List<PhotoAibum> albums, Context context) {
		// The list is held by reference, so changes to it show after notifyDataSetChanged.
		this.albums = albums;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused; its image and label are both set again below, for example to
		// "Camera(12)".
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.photoalbum_item, parent, false);
		}
		PhotoAibum album = albums.get(position);
		ImageLoader.display((ImageView) convertView.findViewById(R.id.photoalbum_item_image), album.getPath());
		((TextView) convertView.findViewById(R.id.photoalbum_item_name)).setText(album.getName() + "(" + album.getCount() + ")");
		return convertView;
	}
}
