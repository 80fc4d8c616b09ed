/*
 * Grid adapter for category labels that marks the chosen label, reading it from the
 * PICTURE_CHOICE_TYPE preference on every getView call.
 */
package com.quanevan.explorers.picturebar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.ixletro.engine.utils.PreferencesUtil;

import java.util.HashMap;
import java.util.List;

public class PictureCategoryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The same list object the activity fills; it is not copied here.
	 */
	private List<HashMap<String, String>> items;		// 区分类

	public PictureCategoryAdapter(Context context,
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
		// No item objects are exposed; the click listener reads the activity's list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PictureCategoryViewHolder holder;
		if (convertView == null) {
            holder = new PictureCategoryViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.list_picture_category_item, null);
            holder.label = (TextView)convertView.findViewById(R.id.category_label);
			convertView.setTag(holder);
		} else {
            holder = (PictureCategoryViewHolder)convertView.getTag();
		}

        holder.label.setText(items.get(position).get("label_text"));
        // The label view carries its row's label_id as its tag.
        holder.label.setTag(items.get(position).get("label_id"));
        // Highlights the cell whose label_id matches the stored choice, the others plain; getData
        // gives "0" when nothing is stored.
        if (items.get(position).get("label_id").equals(PreferencesUtil.getData("PICTURE_CHOICE_TYPE", "0"))) {
            View labelMark = convertView.findViewById(R.id.category_label_bg);
            labelMark.setBackgroundResource(R.drawable.shape_rec_column_orange);
        } else {
            // Both branches set the background because cells are recycled; without the white
            // reset, a reused cell could keep the orange mark of an earlier row.
            convertView.findViewById(R.id.category_label_bg).setBackgroundColor(Color.WHITE);
        }

		return convertView;
	}

}
