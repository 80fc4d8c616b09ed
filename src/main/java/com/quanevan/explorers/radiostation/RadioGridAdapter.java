/*
 * Adapts a list of string maps to grid cells, each showing an image loaded from the "img" URI and
 * a title from "name". Cells are recycled through a RadioGridHolder kept in the view's tag.
 */
package com.quanevan.explorers.radiostation;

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

public class RadioGridAdapter extends BaseAdapter {

    private Context context;
    private List<HashMap<String, String>> items;
    public RadioGridAdapter(Context context, List<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers must read the
     * backing list by position.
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
        RadioGridHolder holder;
        if (convertView == null) {
            holder = new RadioGridHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_radio_grid_item, null);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.grid_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (RadioGridHolder) convertView.getTag();
        }
        // Layout is reapplied on every bind, recycled or not: the image spans the parent's width
        // with a height of half the screen width (540 px on a 1080 px screen), plus 2 dp of
        // padding on each side.
        int width = DisplayUtil.getScreenWidth(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 2);
        holder.image.setLayoutParams(params);
        int padding = DisplayUtil.dpToPxInt(2.0F, context);
        holder.image.setPadding(padding,padding,padding,padding);
        HashMap<String, String> dataMap = items.get(position);
        Uri uri = Uri.parse(items.get(position).get("img"));
        holder.image.setImageURI(uri);
        String name = dataMap.get("name");
        // Names longer than six characters are cut to their first five, with a leading space and
        // an ellipsis added, so "abcdefgh" becomes " abcde..."; a map without "name" throws here.
        if (name.length() > 6) {
            name = " " + name.substring(0, 5) + "...";
        }
        holder.titleView.setText(name);
        return convertView;
    }
}
