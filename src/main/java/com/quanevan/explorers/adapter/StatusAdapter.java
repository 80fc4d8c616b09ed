/*
 * Binds maps to rows showing a name, an image that AQuery loads from img_url, and a status icon
 * shown only when the status entry is the string 1. Rows are recycled through a holder in the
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

public class StatusAdapter extends BaseAdapter {
    Context context;
    private ArrayList<Map<String, String>> items;
    private AQuery query;

    public StatusAdapter(Context context,ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
        query = new AQuery(context);
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem returns null and ids are positions.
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
        StatusViewHolder vh = null;
        if (_view == null) {
            _view = LayoutInflater.from(context).inflate(R.layout.status_item, null);
            vh = new StatusViewHolder();
            vh.cover = (ImageView) _view.findViewById(R.id.status_cover);
            vh.statusIcon = (ImageView) _view.findViewById(R.id.status_icon);
            vh.title = (TextView) _view.findViewById(R.id.status_title);
            _view.setTag(vh);
        } else {
            vh = (StatusViewHolder) _view.getTag();
        }
        vh.title.setText(items.get(position).get("name"));
        AQuery aq = query.id(vh.cover);
        aq.image(items.get(position).get("img_url"));
        // Every map must contain status, since equals is called on its value, and any value other
        // than 1 hides the icon. Both branches set visibility because a recycled row keeps the
        // previous row's state.
        if(items.get(position).get("status").equals("1")){
            vh.statusIcon.setVisibility(View.VISIBLE);
        }else{
            vh.statusIcon.setVisibility(View.GONE);
        }
        return _view;
    }

}
