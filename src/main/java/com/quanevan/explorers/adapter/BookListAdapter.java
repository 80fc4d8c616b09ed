/*
 * Backs a list of books with one extra trailing row that shows a load-more layout instead of book
 * content. Every row view holds both layouts, and getView switches their visibility so a recycled
 * view can serve either kind of row. Book rows show a cover, name and download text, plus a
 * downloaded or not-downloaded icon chosen by whether a .txt file named after the book exists in
 * the download directory.
 */
package com.quanevan.explorers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.quanevan.explorers.R;
import com.quanevan.explorers.util.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class BookListAdapter extends BaseAdapter {
	Context context;
	private ArrayList<Map<String, String>> books;
	
	private AQuery imageLoader;

	public BookListAdapter(Context context, ArrayList<Map<String, String>> books) {
		this.context = context;
		this.books = books;
		imageLoader = new AQuery(context);
	}

	@Override
	public int getCount() {
		// One row is always added past the books: 3 books give 4 rows with position 3 as the
		// footer, and a null list gives a single footer row.
		return books != null ? (books.size() + 1) : 1;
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
		BookListHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_booklist_layout, null);
			holder = new BookListHolder();
			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.itemLayout);
			holder.moreLayout = (RelativeLayout) convertView
					.findViewById(R.id.moreLayout);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.book_list_name);
			holder.downloadView = (TextView) convertView
					.findViewById(R.id.book_download);
			holder.downloadedIcon = (TextView) convertView
					.findViewById(R.id.downloadedIcon);
			holder.notDownloadedIcon = (TextView) convertView
					.findViewById(R.id.notDownloadedIcon);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.cover_image);

			convertView.setTag(holder);
		} else {
			holder = (BookListHolder) convertView.getTag();
		}

		// With a null or empty list only the footer row exists, so the count is 1 and position 0
		// takes the else branch below.
		if (books != null && books.size() > 0) {
			// Position equals the list size only for the extra last row.
			if (position == books.size()) {
				// show more view
				holder.contentLayout.setVisibility(View.GONE);
				holder.moreLayout.setVisibility(View.VISIBLE);
			} else {
				// Both layouts are set on every bind because the recycled view may last have been
				// shown as the footer.
				holder.contentLayout.setVisibility(View.VISIBLE);
				holder.moreLayout.setVisibility(View.GONE);

				imageLoader.id(holder.coverImage).image(
						books.get(position).get("img_url"));
				holder.downloadView.setText(books.get(position).get("download"));
				holder.nameView.setText(books.get(position).get("book_name"));

				// The path is the directory string joined directly to the book name and .txt with
				// no separator added here, so a book named A maps to bookDownloadDir + A.txt.
				File file = new File(StoragePaths.bookDownloadDir + (String)books.get(position).get("book_name") + ".txt");
				// Only the file's existence decides which icon shows, and the check hits the file
				// system on each bind.
				if (!file.exists()) {
					holder.downloadedIcon.setVisibility(View.GONE);
					holder.notDownloadedIcon.setVisibility(View.VISIBLE);
				}else {
					holder.downloadedIcon.setVisibility(View.VISIBLE);
					holder.notDownloadedIcon.setVisibility(View.GONE);
				}
			}
		} else if (position == getCount() - 1) {
			// show more view
			holder.contentLayout.setVisibility(View.GONE);
			holder.moreLayout.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
