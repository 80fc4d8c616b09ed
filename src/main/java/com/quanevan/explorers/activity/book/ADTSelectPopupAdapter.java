/*
 * Adapter for the select popup's list: it takes count and rows from the popup's items and shows
 * each entry's "name" in a dialog_item view tagged with its JSON object.
 */
package com.quanevan.explorers.activity.book;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import com.quanevan.explorers.R;

class ADTSelectPopupAdapter extends BaseAdapter {
	final ADTSelectPopup popup;

	ADTSelectPopupAdapter(ADTSelectPopup popup) {
		this.popup = popup;
	}

	@Override
	public int getCount() {
		return popup.items.size();
	}

	@Override
	public Object getItem(int position) {
		return popup.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row gets the same id, the hash of the whole list.
		return popup.items.hashCode();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call; convertView is not reused.
		convertView = LayoutInflater.from(popup.context).inflate(R.layout.dialog_item, null);
		TextView textView = (TextView) convertView.findViewById(R.id.textview);
		JSONObject object = popup.items.get(position);
		// The tag lets a click handler get the row's JSON object back from the view.
		convertView.setTag(object);
		try {
			// An entry without "name" throws here; the error is logged and the text stays as
			// inflated.
			textView.setText(object.getString("name"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}
}
