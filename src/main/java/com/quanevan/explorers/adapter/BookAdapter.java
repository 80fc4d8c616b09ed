/*
 * Binds a list of book maps to rows with a cover image, a title and a buy button. Each map
 * supplies simg_url for the cover, which AQuery loads, and name for the title.
 */
package com.quanevan.explorers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.quanevan.explorers.R;

import java.util.ArrayList;
import java.util.Map;

public class BookAdapter extends BaseAdapter {

    Context context;
    private ArrayList<Map<String, String>> items;
    private AQuery query;

    public BookAdapter(Context context,
                       ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
        query = new AQuery(context);

    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item object, and getItemId just echoes the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View _view, ViewGroup parent) {

        BookViewHolder vh = null;
        // A new row is inflated and its child views are cached in a holder stored as the view's
        // tag. Recycled rows take the holder back from the tag and skip inflation and lookups.
        if (_view == null) {
            _view = LayoutInflater.from(context).inflate(R.layout.book_item,
                    null);
            vh = new BookViewHolder();
            vh.cover = (ImageView) _view.findViewById(R.id.book_cover);
            vh.title = (TextView) _view.findViewById(R.id.book_title);
            vh.buyButton = (ImageButton) _view.findViewById(R.id.book_buy);
            _view.setTag(vh);
        } else {
            vh = (BookViewHolder) _view.getTag();
        }
        /*
         * 设置控件内容
         */
        AQuery aq = query.id(vh.cover);
        aq.image(items.get(position).get("simg_url"));
        vh.title.setText(items.get(position).get("name"));
        // Storing the position on the buy button lets a click handler read which row's button was
        // pressed.
        vh.buyButton.setTag(position);
        return _view;
    }
}
