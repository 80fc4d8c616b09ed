/*
 * Binds maps to VIP rows with a cover, title, subtitle and badge. The cover comes from a drawable
 * resource id stored as text under img_url. A badge appears on the first and fourth rows only, and
 * rows are recycled through a holder in the view's tag.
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

public class VipAdapter extends BaseAdapter {
    Context context;
    private ArrayList<Map<String, String>> items;
    private AQuery query;

    public static boolean vipMode = false;

    public VipAdapter(Context context,ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
        query = new AQuery(context);
    }

    @Override
    public int getCount() {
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
        VipViewHolder vh = null;
        if (_view == null) {
            _view = LayoutInflater.from(context).inflate(R.layout.vip_item, null);
            vh = new VipViewHolder();
            vh.cover = (ImageView) _view.findViewById(R.id.vip_cover);
            vh.title = (TextView) _view.findViewById(R.id.vip_title);
            vh.subtitle = (TextView) _view.findViewById(R.id.vip_sub_title);
            vh.badge = (TextView) _view.findViewById(R.id.vip_badge);
            _view.setTag(vh);
        } else {
            vh = (VipViewHolder) _view.getTag();
        }

        // Fixed labels go on positions 0 and 3, and every other position hides the badge, which
        // matters because a recycled row may still show one.
        if(position==0){
            vh.badge.setText("VIP 专享");
            vh.badge.setVisibility(View.VISIBLE);
        }else if(position==3){
            vh.badge.setText("会员专享");
            vh.badge.setVisibility(View.VISIBLE);
        }else{
            vh.badge.setVisibility(View.GONE);
        }

        // Here img_url must hold a decimal resource id, not a URL; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        vh.cover.setImageResource(Integer.valueOf(items.get(position).get("img_url")));

        vh.title.setText(items.get(position).get("name"));
        // The position stored on the subtitle lets a listener identify the row.
        vh.subtitle.setTag(position);
        return _view;
    }

}
