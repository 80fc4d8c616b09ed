/*
 * Grid adapter that shows each picture group as a cover image with a line of publish time and
 * picture count, reading rows straight from the list it was given.
 */
package com.quanevan.explorers.picturebar;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.engine.utils.DisplayUtil;

import java.util.HashMap;
import java.util.List;

public class PictureBarAdapter extends BaseAdapter {
	private Context context;
	/**
	 * This is the same list object the activity fills, so getCount follows it after each
	 * notifyDataSetChanged.
	 */
	private List<HashMap<String, String>> items;

	public PictureBarAdapter(Context context,
			List<HashMap<String, String>> items){
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// No row objects are exposed here; the item click listener reads the activity's list by
		// position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        PictureBarViewHolder holder;
		if (convertView == null) {
            holder = new PictureBarViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_picture_bar_item, null);
            holder.image = (SimpleDraweeView)convertView.findViewById(R.id.image);
            holder.date = ((TextView)convertView.findViewById(R.id.date));

			convertView.setTag(holder);
		} else {
            holder = (PictureBarViewHolder)convertView.getTag();
		}

        // The cover fills the cell width and is half the screen width tall; for example, a 1080 px
        // wide screen gives a 540 px high cover.
        int screenWidth = DisplayUtil.getScreenWidth(context); //屏幕宽
        int picHeight = screenWidth / 2; //单图封面高度是宽度一半

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                picHeight
        );
        holder.image.setLayoutParams(lp);

        int padding = DisplayUtil.dpToPxInt(2.0f, context);
        holder.image.setPadding(padding, padding, padding, padding);

        HashMap<String, String> hashMapItem = items.get(position);
        Uri uri = Uri.parse(hashMapItem.get("img"));
        holder.image.setImageURI(uri);

        // Example: a publish_time of "" and a total of "12" show "  12张".
        holder.date.setText(hashMapItem.get("publish_time") + "  " + hashMapItem.get("total") + "张");
		return convertView;
	}

}
