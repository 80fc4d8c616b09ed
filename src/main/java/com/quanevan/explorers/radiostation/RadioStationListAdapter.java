/*
 * Binds a list of string maps to station rows that show an image from "img", the "name" and "desc"
 * values, and a download status. Rows are inflated once and then recycled through a
 * RadioItemHolder stored in the view's tag.
 */
package com.quanevan.explorers.radiostation;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

public class RadioStationListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, String>> items;

    public RadioStationListAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Items are not exposed through getItem or getItemId; both return constants regardless of
     * position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadioItemHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // child views are looked up once and cached in the tag.
        if (convertView == null) {
            holder = new RadioItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_radio_item, null);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.image);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.descView = (TextView) convertView.findViewById(R.id.desc);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        } else {
            holder = (RadioItemHolder) convertView.getTag();
        }
        HashMap<String, String> dataMap = items.get(position);
        Uri uri = Uri.parse(dataMap.get("img"));
        holder.image.setImageURI(uri);
        holder.nameView.setText(dataMap.get("name"));
        holder.descView.setText(dataMap.get("desc"));
        // Only a "status" of exactly "1" shows the downloaded label in red; any other value shows
        // the not-downloaded label in black, and a missing key throws because equals is called on
        // null.
        if (dataMap.get("status").equals("1")) {
            holder.statusView.setText("已下载");
            holder.statusView.setTextColor(Color.RED);
        } else {
            holder.statusView.setText("未下载");
            holder.statusView.setTextColor(Color.BLACK);
        }
        return convertView;
    }
}
