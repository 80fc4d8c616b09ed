/*
 * Feeds a grid of square photo tiles from a list of paths. Position 0 is drawn as an add-picture
 * button, and the other positions are loaded through ImageLoader. Recycled item views keep their
 * ImageView in a ViewHolder stored as the view tag.
 */
package com.ixletro.engine.viewdao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixletro.engine.R;
import com.ixletro.engine.imagetools.ImageLoader;
import com.ixletro.engine.utils.DisplayUtil;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {
	private ArrayList<String> paths;
	private LayoutInflater inflater;
	private int itemSize;
	public PhotoGridAdapter(Context context, ArrayList<String> paths) {
		this.paths = paths;
		inflater = LayoutInflater.from(context);
		// Tile side in pixels: a third of the screen width minus 10dp, e.g. 1080px wide at density
		// 3 gives 360 - 30 = 330.
		itemSize = DisplayUtil.getScreenWidth(inflater.getContext()) / 3 - DisplayUtil.dpToPxInt(10, context) ;
	}
	
	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return paths.hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Sizing is done once per inflated view; recycled views keep it.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.select_photo_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_image_select_photo);
			holder.imageView.getLayoutParams().width = itemSize;
			holder.imageView.getLayoutParams().height = itemSize;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position == 0) {
			holder.imageView.setImageResource(R.drawable.bt_photo_select_add_pic);
		} else {
			ImageLoader.display(holder.imageView, paths.get(position));
		}
		return convertView;
	}

}
