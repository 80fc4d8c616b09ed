/*
 * Supplies a list with one row per book map, filling cover, name, status, author, id and intro
 * text from the map's string keys. getView inflates a row only when no recycled view is given and
 * caches its child views in a BookInfoHolder stored as the view's tag. On reuse it reads that
 * holder back before rebinding, and cover images are loaded by URL through AQuery.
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

public class BookInfoAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Each row reads the keys img_url, book_name, status, author, t_id and introduce from its map.
	 */
	private ArrayList<Map<String, String>> books;
	private AQuery imageLoader;

	public BookInfoAdapter(Context context,
			ArrayList<Map<String, String>> books) {
		this.context = context;
		this.books = books;
		imageLoader = new AQuery(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked for a position.
		return books != null ? books.size() : 0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		BookInfoHolder holder;
		// The id lookups run only for freshly inflated rows, and recycled rows take the holder
		// from their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_book_info, null);
			holder = new BookInfoHolder();
			holder.coverView = (ImageView) convertView
					.findViewById(R.id.book_cover);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.book_name);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.book_status);
			holder.authorView = (TextView) convertView
					.findViewById(R.id.book_author);
			holder.idView = (TextView) convertView.findViewById(R.id.book_id);
			holder.introView = (TextView) convertView
					.findViewById(R.id.book_intro);

			convertView.setTag(holder);
		} else {
			holder = (BookInfoHolder) convertView.getTag();
		}

		// AQuery is first pointed at the cover view with id and then loads the URL into it.
		imageLoader.id(holder.coverView).image(
				books.get(position).get("img_url"));
		holder.nameView.setText(books.get(position).get("book_name"));
		holder.statusView.setText(books.get(position).get("status"));
		holder.authorView.setText(books.get(position).get("author"));
		holder.idView.setText(books.get(position).get("t_id"));
		// The intro text always carries a fixed label in front of the map value.
		holder.introView.setText("简介:"+books.get(position).get("introduce"));
		return convertView;
	}
}
