/*
 * Shows one row per category, each with its name and a grid of tag cells. The map's tag_c value is
 * parsed as a JSON array of strings. The result feeds a new TagGridAdapter, which is set on the
 * row's grid each time the row is bound.
 */
package com.quanevan.explorers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanevan.bslibrary.library.view.MyGridView;
import com.quanevan.explorers.R;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class CategoryAdapter extends BaseAdapter {
    /**
     * Rebuilt on every getView call, so it only holds the tags of the row bound last.
     */
    private ArrayList<String> tags = null;
    private Context context;
    private ArrayList<Map<String, String>> items;

    public CategoryAdapter(Context context,
                           ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View _view, final ViewGroup parent) {

        CategoryViewHolder vh = null;
        if (_view == null) {
            _view = LayoutInflater.from(context).inflate(R.layout.category_item, null);
            vh = new CategoryViewHolder();
            vh.title = (TextView) _view.findViewById(R.id.category_title);
            vh.grid = (MyGridView) _view.findViewById(R.id.category_grid);

            _view.setTag(vh);
        } else {
            vh = (CategoryViewHolder) _view.getTag();
        }

        /*
         * 设置控件内容
         */
        vh.title.setText(items.get(position).get("cate_name"));

        try {
            // A parse failure is printed and leaves the list with whatever was read before it; for
            // example, the list stays empty if tag_c is not a JSON array. By contrast, ["A","B"]
            // yields two tags and a two-cell grid.
            tags = new ArrayList<String>();
            JSONArray array = new JSONArray(items.get(position).get("tag_c"));
            if (array != null && array.length() > 0) {
                for (int x = 0; x < array.length(); x++) {
                    tags.add(array.getString(x));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (vh.grid != null) {
            TagGridAdapter adapter = new TagGridAdapter(context, tags);
            vh.grid.setAdapter(adapter);
        }
        // A transparent selector hides the grid's press highlight.
        vh.grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        return _view;
    }
}
