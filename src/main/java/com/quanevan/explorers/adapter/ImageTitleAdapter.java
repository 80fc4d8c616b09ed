/*
 * Binds maps to rows with an image and a title. The title entry gives the text, and img_url gives
 * the image that AQuery loads into the cover. Rows are recycled through a holder kept in the
 * view's tag.
 */
package com.quanevan.explorers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.quanevan.explorers.R;

import java.util.ArrayList;
import java.util.Map;

public class ImageTitleAdapter extends BaseAdapter {
    Context context;
    private ArrayList<Map<String, String>> items;
    private AQuery query;

    public ImageTitleAdapter(Context context,ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
        query = new AQuery(context);
    }

    @Override
    public int getCount() {
        // A null list shows as empty; rows expose no item object and use their position as their
        // id.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View _view, ViewGroup parent) {
        ImageTitleViewHolder vh = null;
        if (_view == null) {
            // Only new rows pay for inflation and findViewById; recycled rows reuse the cached
            // views.
            vh = new ImageTitleViewHolder();
            _view = LayoutInflater.from(context).inflate(R.layout.image_title_item, null);
            vh.cover = (ImageView) _view.findViewById(R.id.image_cover);
            vh.title = (TextView) _view.findViewById(R.id.image_title);
            _view.setTag(vh);
        } else {
            vh = (ImageTitleViewHolder) _view.getTag();
        }
        vh.title.setText(items.get(position).get("title"));
        AQuery aq = query.id(vh.cover);
        aq.image(items.get(position).get("img_url"));
        return _view;
    }

}
